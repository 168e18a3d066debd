/*
 * Loads images and resource files by URL, using a copy already on disk if there is one and
 * otherwise downloading it over HTTP with libGDX networking. Both requestImage overloads look for
 * the file in external storage, then local storage, and build a linear-filtered Texture for the
 * given Image. A download is streamed to local storage, and the texture is then built in a
 * runnable posted to the render thread. The three-argument overload also hides a covering Group
 * once the texture is set, and DownloadResource follows the same path but only increments
 * BaseInfo's numAssetsDownloaded counter. The name on disk is the URL's last path segment, formed
 * by linkImage or linkResource.
 */
package com.game.kaola.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.StreamUtils;
import com.game.kaola.statics.BaseInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpImageNew {
    /**
     * A file found on disk gets its Texture built right here, so this must be called on the thread
     * that owns the GL context; only the download path hands texture creation to postRunnable.
     */
    public void requestImage(final String url, final Image image) {

        final String path = linkImage(url);
        // External storage is checked first, then local, but the download below writes only to
        // local storage.
        FileHandle fileHandle = Gdx.files.external(path);
        if (!fileHandle.exists()) {
            fileHandle = Gdx.files.local(path);
        }
        if (fileHandle.exists()) {
            try {
                // Each call creates a new Texture that is handed to the drawable; nothing in this
                // class disposes it.
                Texture t = new Texture(fileHandle);
                t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                image.setDrawable(new TextureRegionDrawable(new TextureRegion(t)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Net.HttpRequest httpGet = new Net.HttpRequest(Net.HttpMethods.GET);
            httpGet.setUrl(url);
            Gdx.net.sendHttpRequest(httpGet, new Net.HttpResponseListener() {
                @Override
                public void handleHttpResponse(Net.HttpResponse httpResponse) {
                    HttpStatus status = httpResponse.getStatus();
                    // Only 2xx responses are saved; any other status does nothing, so the image
                    // keeps its current drawable.
                    if (status.getStatusCode() >= 200 && status.getStatusCode() < 300) {
                        InputStream inputStream = httpResponse.getResultAsStream();
                        try {
                            // This is recomputed in the callback but always equals the outer path,
                            // since linkImage depends only on url.
                            String path = linkImage(url);
                            final FileHandle imgFile = Gdx.files.local(path);
                            // write(false) truncates an existing file instead of appending to it.
                            BufferedOutputStream outputStream = new BufferedOutputStream(imgFile.write(false));
                            BufferedInputStream bis = new BufferedInputStream(inputStream);
                            byte[] buff = new byte[16384];
                            int len;
                            try {
                                // read returns -1 at the end of the stream, which ends the copy
                                // loop.
                                while ((len = bis.read(buff)) > 0) {
                                    outputStream.write(buff, 0, len);
                                }
                                outputStream.flush();
                                outputStream.close();
                            } catch (IOException e) {
                                // A failed copy deletes the partial file so that a later call does
                                // not find a truncated file and treat it as cached; the rethrow
                                // sends the error to the outer catch, which logs it.
                                StreamUtils.closeQuietly(outputStream);
                                imgFile.delete();
                                throw e;
                            }
                            bis.close();
                            // The response callback does not run on the render thread, and
                            // creating a Texture needs the GL context, so that step is posted to
                            // the render thread.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // If decoding fails, the exception is dropped: the image keeps
                                    // its previous drawable and the file stays on disk.
                                    if (imgFile.exists()) {
                                        try {
                                            Texture t = new Texture(imgFile);
                                            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                                            image.setDrawable(new TextureRegionDrawable(new TextureRegion(t)));
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println(e.getMessage());
                        } finally {
                            try {
                                // This closes the response stream even when the copy failed; on
                                // success bis.close() has already closed it.
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            } catch (IOException e) {

                            }
                        }

                    }
                }

                @Override
                public void failed(Throwable t) {
                    // Network failures are only logged and leave the image unchanged.
                    t.printStackTrace();
                }

                @Override
                public void cancelled() {

                }
            });
        }
    }


    /**
     * Works like the two-argument overload, but coverOff is hidden only after the drawable is set,
     * so a load failure or a non-2xx response leaves the cover visible.
     */
    public void requestImage(final String url, final Image image, final Group coverOff) {

        final String path = linkImage(url);
        FileHandle fileHandle = Gdx.files.external(path);
        if (!fileHandle.exists()) {
            fileHandle = Gdx.files.local(path);
        }
        if (fileHandle.exists()) {
            try {
                Texture t = new Texture(fileHandle);
                t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                image.setDrawable(new TextureRegionDrawable(new TextureRegion(t)));
                // This comes after setDrawable, so an exception from Texture creation skips it and
                // the cover stays shown.
                coverOff.setVisible(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Net.HttpRequest httpGet = new Net.HttpRequest(Net.HttpMethods.GET);
            httpGet.setUrl(url);
            Gdx.net.sendHttpRequest(httpGet, new Net.HttpResponseListener() {
                @Override
                public void handleHttpResponse(Net.HttpResponse httpResponse) {
                    HttpStatus status = httpResponse.getStatus();
                    if (status.getStatusCode() >= 200 && status.getStatusCode() < 300) {
                        InputStream inputStream = httpResponse.getResultAsStream();
                        try {
                            String path = linkImage(url);
                            final FileHandle imgFile = Gdx.files.local(path);
                            BufferedOutputStream outputStream = new BufferedOutputStream(imgFile.write(false));
                            BufferedInputStream bis = new BufferedInputStream(inputStream);
                            byte[] buff = new byte[16384];
                            int len;
                            try {
                                while ((len = bis.read(buff)) > 0) {
                                    outputStream.write(buff, 0, len);
                                }
                                outputStream.flush();
                                outputStream.close();
                            } catch (IOException e) {
                                StreamUtils.closeQuietly(outputStream);
                                imgFile.delete();
                                throw e;
                            }
                            bis.close();
                            // Texture creation and the cover hiding both run on the render thread,
                            // in that order.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    if (imgFile.exists()) {
                                        try {
                                            Texture t = new Texture(imgFile);
                                            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                                            image.setDrawable(new TextureRegionDrawable(new TextureRegion(t)));
                                            coverOff.setVisible(false);
                                        } catch (Exception e) {
                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println(e.getMessage());
                        } finally {
                            try {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            } catch (IOException e) {

                            }
                        }

                    }
                }

                @Override
                public void failed(Throwable t) {
                    t.printStackTrace();
                }

                @Override
                public void cancelled() {

                }
            });
        }
    }

    /**
     * Makes sure the file named by the URL's last segment is on disk and counts each file found or
     * fully written in numAssetsDownloaded; a failed or non-2xx download is never counted.
     */
    public void DownloadResource(final String url) {

        final String path = linkResource(url);
        FileHandle fileHandle = Gdx.files.external(path);
        if (!fileHandle.exists()) {
            fileHandle = Gdx.files.local(path);
        }
        if (fileHandle.exists()) {
            try {
                // A file already on disk is counted at once, on the calling thread.
                BaseInfo.gI().numAssetsDownloaded++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Net.HttpRequest httpGet = new Net.HttpRequest(Net.HttpMethods.GET);
            httpGet.setUrl(url);
            Gdx.net.sendHttpRequest(httpGet, new Net.HttpResponseListener() {
                @Override
                public void handleHttpResponse(Net.HttpResponse httpResponse) {
                    HttpStatus status = httpResponse.getStatus();
                    if (status.getStatusCode() >= 200 && status.getStatusCode() < 300) {

                        InputStream inputStream = httpResponse.getResultAsStream();
                        // Any exception in this block, including a rethrown copy failure, is
                        // dropped without logging, and no count is added.
                        try {
                            String path = linkResource(url);
                            final FileHandle imgFile;
                            // Unlike images, resources are saved to external storage when it is
                            // available, which matches the external-first lookup above.
                            if (Gdx.files.isExternalStorageAvailable()) {
                                imgFile = Gdx.files.external(path);
                            } else {
                                imgFile = Gdx.files.local(path);
                            }
                            BufferedOutputStream outputStream = new BufferedOutputStream(imgFile.write(false));
                            BufferedInputStream bis = new BufferedInputStream(inputStream);
                            byte[] buff = new byte[16384];
                            int len;
                            try {
                                while ((len = bis.read(buff)) > 0) {
                                    outputStream.write(buff, 0, len);
                                }
                                outputStream.flush();
                                outputStream.close();
                            } catch (IOException e) {
                                StreamUtils.closeQuietly(outputStream);
                                imgFile.delete();
                                throw e;
                            }
                            bis.close();
                            // The increment is posted to the render thread, so after a download
                            // the counter changes there and not on the network thread.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    if (imgFile.exists()) {
                                        try {
                                            BaseInfo.gI().numAssetsDownloaded++;
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                        } finally {
                            try {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            } catch (IOException e) {

                            }
                        }

                    }
                }

                @Override
                public void failed(Throwable t) {
                    t.printStackTrace();
                }

                @Override
                public void cancelled() {

                }
            });
        }
    }

    private String linkImage(String url) {
        String[] arr = url.split("/");
        return "mymyiii/data" + arr[arr.length - 1];
    }

    private String linkResource(String url) {
        String[] arr = url.split("/");
        return "mymyiii/data/" + arr[arr.length - 1];
    }
}
