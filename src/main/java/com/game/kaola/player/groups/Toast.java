/*
 * Shows a short message panel that slides down from the top of the dialog stage, stays five
 * seconds, then slides back up and hides. showToast resolves the text through the language bundle.
 * On desktop it runs that animation itself through showToastHandle, and on other platforms it
 * passes the text to the game's ui. A touch on the panel or a call to hide ends it early with the
 * same upward slide.
 */
package com.game.kaola.player.groups;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.utils.MyLabel;

public class Toast extends Group {
    Image bkg;
    MyLabel lb_thongbao;
    MainGame mainGame;

    public Toast(MainGame mainGame) {
        super();
        this.mainGame = mainGame;

        bkg = new Image(ResourceManager.shared().atlasMainBum.findRegion("kieu-ung-xanh"));
        // The background is drawn at half its region size, and the panel and label sizes below are
        // all taken from it.
        bkg.setSize(bkg.getWidth() * 0.5f, bkg.getHeight() * 0.5f);

        // tao label
        lb_thongbao = new MyLabel("This is Toast", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));

        lb_thongbao.setPosition(10, 0);
        // The label is inset 10 units on each side, so text wraps within the background width
        // minus 20.
        lb_thongbao.setSize(bkg.getWidth() - 20, bkg.getHeight());
        lb_thongbao.setAlignment(Align.center);
        lb_thongbao.setWrap(true);
        lb_thongbao.setFontScale(1f);
        this.setSize(bkg.getWidth(), bkg.getHeight());
        this.setPosition(MainGame._WIDGTH / 2 - this.getWidth() / 2, MainGame._HEIGHT / 2 - this.getHeight());

        addActor(bkg);
        addActor(lb_thongbao);
        this.setVisible(false);

        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Sliding to y = _HEIGHT puts the panel's bottom edge at the top of the screen in
                // stage coordinates, and the panel is hidden once it is out of view.
                addAction(Actions.sequence(Actions.moveTo(getX(), MainGame._HEIGHT, 0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setVisible(false);

                    }
                })));
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    public void hide() {
        // The slide-out only starts while the panel is shown, so calls made while it is hidden add
        // no actions.
        if (isVisible()) {
            addAction(Actions.sequence(Actions.moveTo(getX(), MainGame._HEIGHT, 0.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    setVisible(false);
                }
            })));
        }

    }

    //showToast
    public void showToast(String content) {
        String msg;
        try {
            msg = ResourceManager.shared().BundleLang.get(content);
        } catch (Exception e) {
            msg = content;
        }

        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            System.out.println("This is show toast Desktop");
            showToastHandle(msg);
        } else {
            System.out.println("This is show toast for IOS");
            mainGame.ui.showToast(msg);
        }
    }

    public void showToastHandle(String content) {
        // Removing and then re-adding makes the toast the last child of stageDialog, so it draws
        // above the other dialogs.
        remove();
        mainGame.mainScreen.stageDialog.addActor(this);
        lb_thongbao.setText(content);
        this.setVisible(true);
        // Clearing pending actions stops an earlier sequence's final setVisible(false) from hiding
        // this new message partway through.
        clearActions();

        lb_thongbao.setSize(bkg.getWidth() - 20, bkg.getHeight());
        this.setSize(bkg.getWidth(), bkg.getHeight());
        this.setPosition(getX(), MainGame._HEIGHT);
        // Example: with a background 100 high, the panel slides from y = _HEIGHT to _HEIGHT - 80,
        // which shows 80 units and keeps 20 above the screen edge; it then waits 5 s and slides
        // back.
        this.addAction(Actions.sequence(Actions.moveTo(getX(), MainGame._HEIGHT - bkg.getHeight() + 20, 0.5f), Actions.delay(5), Actions.moveTo(getX(), MainGame._HEIGHT, 0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                setVisible(false);
            }
        })));
    }
}
