/*
 * Base for the game's screens. The constructor fixes the virtual height from the window's aspect
 * ratio and builds a camera and a FitViewport for it. Each frame, render clears the screen and
 * then calls update and the subclass's draw, in that order.
 */
package com.game.kaola.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.game.kaola.MainGame;

public abstract class DefaultScreen implements Screen {
    public MainGame game;
    protected OrthographicCamera camera;
    public Viewport viewport;

    public DefaultScreen(final MainGame game) {
        this.game = game;
        // The virtual width stays fixed and the height follows the window ratio. For example, if
        // _WIDGTH were 720 and the window were 1080×1920, _HEIGHT would be 1920/1080×720 = 1280,
        // and scaleScreen below would become 1920/1280 = 1.5.
        MainGame._HEIGHT = (int) (((float) Gdx.graphics.getHeight() / Gdx.graphics.getWidth()) * MainGame._WIDGTH);
        camera = new OrthographicCamera();
        camera.setToOrtho(false, MainGame._WIDGTH, MainGame._HEIGHT);
        camera.position.set(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2, 0);
        camera.update();

        viewport = new FitViewport(MainGame._WIDGTH, MainGame._HEIGHT, camera);
        MainGame.scaleScreen = (float) Gdx.graphics.getHeight() / (float) MainGame._HEIGHT;
    }

    @Override
    public void resize(int width, int height) {
        camera.update();
        viewport.update(width, height);

        MainGame.scaleScreen = (float) Gdx.graphics.getHeight() / (float) MainGame._HEIGHT;
    }

    @Override
    public void render(float delta) {
        try {

            // If the GL30 calls throw, for example when there is no GL 3.0 context, the fallback
            // clears to black through Gdx.gl, and any error there is ignored.
            Gdx.graphics.getGL30().glClearColor(1, 0, 0, 1);
            Gdx.graphics.getGL30().glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        } catch (Exception e) {
            try {
                Gdx.gl.glClearColor(0, 0, 0, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            } catch (Exception e1) {
            }
        }
        update(delta);
        draw(delta);
    }

    protected void update(float delta) {
    }

    protected abstract void draw(float delta);
}
