/*
 * Shows a short message banner centered on the dialog stage of MainGame's main screen. showNotice
 * moves the banner to the top of that stage and sets the text. It then plays a fade and vertical
 * stretch in, a brief hold, and a fade and squash out that ends by hiding it. A touch on the
 * banner, or a call to hide, fades it out early.
 */
package com.game.kaola.player.groups;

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

public class Notice extends Group {

	MainGame mainGame;
	Image bkg;
	MyLabel lb_thongbao;
	
	public Notice(MainGame mainGame) {
		this.mainGame = mainGame;
		bkg = new Image(ResourceManager.shared().atlasMainBum.findRegion("hieu-ung"));
		// The width is half the region width and the height is 0.3 of the region height. For
		// example, a 400 x 200 region gives a 200 x 60 banner.
		bkg.setSize(0.5f*bkg.getWidth(), 0.5f*bkg.getHeight()*0.6f);
		
		lb_thongbao = new MyLabel("This is Notice", new Label.LabelStyle(ResourceManager.shared().fontGameTitle, Color.WHITE));
		lb_thongbao.setSize(bkg.getWidth(), bkg.getHeight());
		lb_thongbao.setAlignment(Align.center);
		lb_thongbao.setWrap(true);
		
		setSize(bkg.getWidth(), bkg.getHeight());
		// The centered origin makes the scaleY animation open and close from the middle.
		setOrigin(Align.center);
		setPosition(MainGame._WIDGTH / 2 -getWidth() / 2, MainGame._HEIGHT / 2 - getHeight() / 2);
		addActor(bkg);
		addActor(lb_thongbao);
		
		setVisible(false);
		
		addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				addAction(Actions.sequence(Actions.fadeOut(0.5f),Actions.run(new Runnable() {
					@Override
					public void run() {
						setVisible(false);
					}
				})));
				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}
	
	public void hide(){
		// A hidden banner is left alone so no second fade is queued.
		if(!isVisible())
			return;
		addAction(Actions.sequence(Actions.fadeOut(0.5f),Actions.run(new Runnable() {
			@Override
			public void run() {
				setVisible(false);
			}
		})));
	}
	
	public void showNotice(String data){
		// Removing and re-adding puts the banner last among the dialog stage's actors, so it draws
		// above them.
		remove();
		// Alpha starts at 0 so that fadeIn has something to animate.
		setColor(1, 1, 1, 0);
		mainGame.mainScreen.stageDialog.addActor(this);
		lb_thongbao.setText(data);
		
		setVisible(true);
		// Clearing first stops a running sequence from hiding the new message.
		clearActions();
		// Each show starts the banner 10 px above the vertical center.
		setPosition(getX(), MainGame._HEIGHT / 2 - getHeight() / 2 + 10);
		setScaleY(0.1f);
		// The whole run takes 1.1 s: 0.3 s in, a 0.5 s hold and 0.3 s out.
		addAction(Actions.sequence(Actions.parallel(Actions.fadeIn(0.3f),Actions.scaleTo(1, 1,0.3f)),Actions.delay(0.5f),Actions.parallel(Actions.fadeOut(0.3f),Actions.scaleTo(1, 0.1f,0.3f)),
				Actions.run(new Runnable() {				
					@Override
					public void run() {
						setVisible(false);
					}
				})));
	}
}
