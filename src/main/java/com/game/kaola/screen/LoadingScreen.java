/*
 * Shows a progress bar while the game's asset manager loads, then connects to the server and hands
 * over to the main screen. The constructor counts launches in preferences, builds the stage, and
 * starts a thread that prepares the language data and label styles. Each update eases the shown
 * percent toward the real progress. Past 0.99 it builds MainScreen and sends the connect message
 * once, guarded by isSend, then switches screens when isConnect is true. getDomain and GetDoMain
 * fetch a host over HTTP, and getIPSuccess holds back the connect step until that lookup ends.
 */
package com.game.kaola.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Json;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.HostInfo;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.NetworkUtil;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.CMDClient;
import com.game.kaola.statics.InfoGame;
import com.game.kaola.statics.Res;

public class LoadingScreen extends DefaultScreen {

    /**
     * These flags are static, so their values outlive the instance; show and resume reset both to
     * false.
     */
    public static boolean isSend;
    public static boolean isConnect;

    private float percent = 0;

    private final Stage stage;

    TextureAtlas atlas;

    private final Image bkg, bar1, bar2, bkg_load;
    private final Label lb_percen;
    BitmapFont font;
    /**
     * This is false from the start of a host lookup until a callback or the retry loop sets it
     * back, and update does not connect while it is false.
     */
    boolean getIPSuccess;

    public LoadingScreen(final MainGame game) {
        super(game);
        BaseInfo.gI().game = game;
        // The stored launch count plus one is written straight back, so each construction adds
        // one.
        BaseInfo.gI().numAppear = game.myPref.getNumAppear() + 1;
        game.myPref.putNumAppear(BaseInfo.gI().numAppear);

        stage = new Stage(viewport);
        atlas = new TextureAtlas(Gdx.files.internal("main/atlas/load.atlas"));

        bkg = new Image(atlas.findRegion("bg"));
        bkg.setSize(MainGame._WIDGTH, MainGame._HEIGHT);
        bar1 = new Image(atlas.findRegion("loadingbar1"));
        bar1.setSize(bar1.getWidth() * 0.5f, bar1.getHeight() * 0.5f);
        // The 20 and 5 unit borders keep the bar's ends unstretched as its width changes, and the
        // patch is scaled to half like bar1.
        NinePatch np = new NinePatch(atlas.findRegion("loadingbar2"), 20, 20, 5, 5);
        np.scale(0.5f, 0.5f);
        bar2 = new Image(np);
        bkg_load = new Image(atlas.findRegion("logo"));

        BitmapFontLoader.BitmapFontParameter parameter = new BitmapFontLoader.BitmapFontParameter();
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.minFilter = Texture.TextureFilter.Linear;
        font = new BitmapFont(Gdx.files.internal("font/font.fnt"));
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        Label.LabelStyle ls = new Label.LabelStyle(font, Color.WHITE);
        lb_percen = new Label("LOADING...", ls);
        lb_percen.setFontScale(0.8f);
        lb_percen.setAlignment(Align.center);

        bkg_load.setOrigin(bkg_load.getWidth() / 2, bkg_load.getHeight() / 2);
        bkg_load.setScale(0.5f);
        bkg_load.setPosition(MainGame._WIDGTH / 2 - bkg_load.getWidth() / 2, MainGame._HEIGHT / 2 - bkg_load.getHeight() / 2 + 50);
        lb_percen.setSize(bkg_load.getWidth(), 100);
        lb_percen.setPosition(bkg_load.getX(), 45);

        bar1.setPosition(MainGame._WIDGTH / 2 - bar1.getWidth() / 2, 35);
        bar2.setPosition(bar1.getX() + 3, bar1.getY() + 1.5f);
        stage.addActor(bkg);
        stage.addActor(bkg_load);
        stage.addActor(lb_percen);
        stage.addActor(bar1);
        stage.addActor(bar2);
        getIPSuccess = true;
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The thread polls every 20 ms until the language asset manager reports loading
                // done and preferences exist, because getLang and initLabelStyle run after it.
                while (!game.managerLang.update() || BaseInfo.gI().game.myPref == null) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                ResourceManager.shared().getLang(game.managerLang);
                ResourceManager.shared().initLabelStyle();

            }

        }).start();
    }

    @Override
    public void dispose() {
        atlas.dispose();
        font.dispose();
    }

    @Override
    protected void update(float delta) {
        super.update(delta);
        stage.act();
        // Each frame moves percent a tenth of the way toward the real progress. With progress at 1
        // it goes 0, 0.1, 0.19, 0.271 and so on, only nearing 1, so the 0.99 test below is what
        // ends loading.
        percent = Interpolation.linear.apply(percent, game.manager.getProgress(), 0.1f);
        game.manager.update();

        // The fill is kept at least 50 wide. For example, with bar1 400 wide, percent 0.1 gives
        // 40, so 50 is used, while percent 0.5 gives 0.5 × 395 = 197.5.
        if (percent * bar1.getWidth() < 50) {
            bar2.setWidth(50);
        } else {
            bar2.setWidth(percent * (bar1.getWidth() - 5));
        }
        if (percent > 0.99f) {
            // isSend makes resource setup, MainScreen creation and the connect message happen once
            // per show or resume.
            if (!isSend && getIPSuccess) {
                ResourceManager.shared().getResource(game.manager);
                game.mainScreen = new MainScreen(game);

                NetworkUtil.GI().connect(SendData.getMessageInfoGame(CMDClient.PROVIDER_ID, Res.versionToInt(Res.version)));
                isSend = true;
            }
            if (isConnect) {
                game.setScreen(game.mainScreen);
                game.mainScreen.login.openStage();
                game.mainScreen.login.auToLogin(game);
            }

            // The loading text is replaced with the translated connecting message while the screen
            // waits for isConnect.
            lb_percen.setStyle(ResourceManager.shared().LabelStyle1);
            lb_percen.setText(ResourceManager.shared().BundleLang.format("connectingToServer"));
        } else {
            bkg_load.setVisible(true);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void show() {
        // Clearing both flags after closing the network lets the next pass past 0.99 connect
        // again.
        isSend = false;
        isConnect = false;
        NetworkUtil.GI().close();
    }

    @Override
    public void resume() {
        isSend = false;
        isConnect = false;
        NetworkUtil.GI().close();
    }

    @Override
    public void hide() {
    }

    @Override
    protected void draw(float delta) {
        stage.draw();
    }

    // Retries the host lookup until it succeeds or the attempts run out
    class GetDoMain implements Runnable {
        /**
         * The count starts at 1 and the loop runs only while it is below 9, so there are at most
         * eight lookups.
         */
        private int maxretry = 1;

        @Override
        public void run() {
            getIPSuccess = false;
            // getDomain returns before its response arrives, so each pass waits one second and
            // then checks whether a callback has set getIPSuccess.
            while (maxretry < 9 && !getIPSuccess) {
                try {
                    System.out.println("Get domain " + maxretry);
                    getDomain();
                    maxretry++;
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
            }
            // The flag is set to true after the loop even when every try failed, so update can go
            // on to connect.
            getIPSuccess = true;
        }
    }

    public void getDomain() {
        getIPSuccess = false;
        final String json = "{\"version\":\"" + Res.version_code + "\",\"build\":\"" + CMDClient.PROVIDER_ID + "\"}";
        final Net.HttpRequest request = new Net.HttpRequest("POST");
        request.setUrl("http://api.example:2994/api/info");
        request.setHeader("Content-Type", "application/json");
        request.setContent(json);
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // Any callback, whether success, failure or cancel, ends the wait, but only a
                // parsed response changes the host.
                getIPSuccess = true;
                try {
                    String response = httpResponse.getResultAsString();
                    HostInfo hostInfo = new Json().fromJson(HostInfo.class, response);
                    InfoGame.hostInfo.setHost(hostInfo.getHost());
                    InfoGame.hostInfo.setForeign(hostInfo.isForeign());

                    // Both server addresses are set to the host from the response.
                    Res.IP = hostInfo.getHost();
                    Res.IP2 = hostInfo.getHost();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Throwable t) {
                getIPSuccess = true;
            }

            @Override
            public void cancelled() {
                getIPSuccess = true;
            }
        });
    }
}
