/*
 * Captures the whole back buffer as a PNG and writes it on a background thread into a fixed
 * folder, using external storage when available and local storage otherwise. File names get a
 * number from a static counter that only grows during a run. The handler receives the absolute
 * path once the write finishes; if writing throws, the handler is never called.
 */
package com.game.kaola.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ScreenshotFactory {
    private static int counter = 1;
    private static final String folder ="bum888-screenshot/";

    public interface ScreenshotHandler {
        void onComplete(String path);
    }

    public static void saveScreenshot(String name, final ScreenshotHandler handler) {
        FileHandle file;

        // Each try uses the counter and then advances it until a name with no file is found; e.g.
        // with the counter at 1 and "x - 1.png" present, the loop ends on "x - 2.png" and leaves
        // the counter at 3.
        do {
            if (Gdx.files.isExternalStorageAvailable())
                file = Gdx.files.external(folder + name + " - " + (counter++) + ".png");
            else
                file = Gdx.files.local(folder + name + " - " + (counter++) + ".png");
        } while (file.exists());

        // The pixels are read on the calling thread, which must hold the GL context; only encoding
        // and writing move to the worker, which also disposes the pixmap.
        final Pixmap pixmap = getScreenshot(0, 0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight(), true);
        final FileHandle fileHandle = file;
        new Thread() {
            @Override
            public void run() {
                try {
                    PixmapIO.writePNG(fileHandle, pixmap);
                    pixmap.dispose();
                    // The handler runs on the worker thread, not the render thread.
                    handler.onComplete(fileHandle.file().getAbsolutePath());
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * GL reads rows bottom-up; with yDown the rows are copied in reverse into a scratch array and
     * written back, so the first row becomes the top of the screen. For example, with h = 3,
     * scratch row 0 takes source row 2. Four bytes per pixel matches the RGBA8888 pixmap that
     * ScreenUtils returns.
     */
    private static Pixmap getScreenshot(int x, int y, int w, int h, boolean yDown) {
        Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(x, y, w, h);

        if (yDown) {
            // Flip the pixmap upside down
            ByteBuffer pixels = pixmap.getPixels();
            int numBytes = w * h * 4;
            byte[] lines = new byte[numBytes];
            int numBytesPerLine = w * 4;
            for (int i = 0; i < h; i++) {
                ((Buffer) pixels).position((h - i - 1) * numBytesPerLine);
                pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
            }
            ((Buffer) pixels).clear();
            pixels.put(lines);
        }

        return pixmap;
    }
}
