/*
 * Shows a player's chat bubble: either a text message on a background image, or an animated emoji
 * without the background. setText picks the mode and restarts the emoji animation. It then plays a
 * pop-in, hold and pop-out sequence on the whole group that ends by hiding it. setPos places the
 * bubble relative to its parent from the player's screen position, choosing the background region
 * and the label offset. Both methods work on the three child actors built in the constructor.
 */
package com.game.kaola.player.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.manager.ResourceManager;

public  class Chat extends Group {

	private Label lblContent ;
	Image bkg;
	private Image img_emo;
	
	public Chat() {
		bkg = new Image(ResourceManager.shared().atlasMainBum.findRegion("catte_card_bg"));
		// The background is drawn at half its region size, and the group takes that size so the
		// scale actions and label layout match it.
		bkg.setSize(0.5f*bkg.getWidth(), bkg.getHeight()*0.5f);
		setWidth(bkg.getWidth());
		bkg.setOriginX(bkg.getWidth()/2);
		setHeight(bkg.getHeight());
		bkg.setOriginY(bkg.getHeight()/2);
		addActor(bkg);
		img_emo = new Image(ResourceManager.shared().skinMain.getDrawable("emo1"));
		addActor(img_emo);
		img_emo.setOrigin(Align.center | Align.bottom);
		img_emo.setX(50);
		// Only the horizontal origin is centered. originY stays 0, so the pop scaling grows from
		// the bubble's bottom middle.
		setOriginX(getWidth()/2);
		
		Label.LabelStyle lblStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.BLACK);
		lblContent = new Label("Content", lblStyle);
		lblContent.setPosition(5, 10);
		// The label is inset 5 px on each side (x 5, width minus 10) and wraps inside the bubble.
		lblContent.setSize(bkg.getWidth()-10, bkg.getHeight());
		lblContent.setWrap(true);
		lblContent.setFontScale(0.8f);
		lblContent.setAlignment(Align.center);
		addActor(lblContent);
		
		// Touches pass through the bubble to the actors beneath it.
		setTouchable(Touchable.disabled);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
	public void setText(String text , Vector2 posPlayer){
		// The reset is needed because the previous looping action may have left the emoji
		// mid-pulse, mid-swing or mid-bob.
		img_emo.clearActions();
		img_emo.setScale(1);
		img_emo.setY(-40);
		img_emo.setRotation(0);
		// Any text containing "emo" is treated as an emoji region name in atlasMain rather than as
		// a message.
		if(text.contains("emo")) {
			try {
				img_emo.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion(text)));
				if(text.contains("emo1") || text.contains("emo5") || text.contains("emo8") || text.contains("emo10") 
						|| text.contains("emo11") || text.contains("emo17") || text.contains("emo18")|| text.contains("emo20") 
						|| text.contains("emo26") || text.contains("emo30") ) {
					// There are three looping animations: a 1.1x pulse, a swing between plus and
					// minus 20 degrees, or a vertical bob between y -45 and -35. Each leg takes
					// 0.5 s.
					img_emo.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f),Actions.scaleTo(1f, 1f, 0.5f))));
				} else if(text.contains("emo2") || text.contains("emo9") || text.contains("emo13") || text.contains("emo14")
						|| text.contains("emo16") || text.contains("emo19") || text.contains("emo22")|| text.contains("emo24") 
						|| text.contains("emo25") || text.contains("emo29") ) {
					img_emo.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(20, 0.5f),Actions.rotateTo(-20, 0.5f))));
				} else {
					img_emo.addAction(Actions.forever(Actions.sequence(Actions.moveTo(img_emo.getX(), -45, 0.5f),Actions.moveTo(img_emo.getX(), -35, 0.5f))));
				}
			} catch (Exception e) {
				// If setting the drawable or the action throws, the emoji falls back to the emo1
				// region with the swing animation.
				img_emo.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(20, 0.5f),Actions.rotateTo(-20, 0.5f))));
				img_emo.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("emo1")));
			}
			img_emo.setVisible(true);
			lblContent.setVisible(false);
			bkg.setVisible(false);
		} else {
			lblContent.setVisible(true);
			bkg.setVisible(true);
			img_emo.setVisible(false);
			// Long messages are cut: a 35-character text shows its first 30 characters followed by
			// "..".
			if(text.length() > 30){
				lblContent.setText(text.substring(0, 30)+"..");
			} else
				lblContent.setText(text);
		}
		setVisible(true);
		clearActions();
		// Timeline: snap to 0.1 scale, grow to full size in 0.2 s, hold 3 s, shrink in 0.2 s, then
		// the inline action hides the group. The inline action returns true, so it finishes in one
		// frame. Clearing actions first means a new message restarts the 3 s hold.
		addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f),Actions.scaleTo(1, 1, 0.2f),Actions.delay(3), Actions.scaleTo(0.1f, 0.1f, 0.2f),new Action(){

			@Override
			public boolean act(float delta) {
				setVisible(false);
				return true;
			}
			
		}));
	}
	
	void setPos(Vector2 worldPos){
		// By default x centers the bubble on the parent's origin and y 50 puts it above.
		float x = -getWidth()/2;
		String drawableName = "chat_bkg";
		float y =  50;
		// In the right half of the screen, with room for half the bubble, x is shifted left by an
		// amount that grows as the player nears the right edge.
		if(worldPos.x > MainGame._WIDGTH /2 && worldPos.x + getWidth()/2 < MainGame._WIDGTH){
			System.out.println("-----> ben phai");
			x = MainGame._WIDGTH -worldPos.x - getWidth()-10;
		}
		System.out.println("Pos X: "+worldPos.x);
		// In the left half, where the bubble's left side plus a 30 px margin would fall below 0,
		// this formula replaces centering.
		if(worldPos.x < MainGame._WIDGTH /2 && worldPos.x - getWidth()/2+30 < 0){
			System.out.println("-----> ben trai");
			x = worldPos.x -getWidth()/2-30;
		}
		// Within 100 px of the vertical middle neither branch runs. y stays 50 and the label keeps
		// whatever y an earlier call set.
		if(worldPos.y < MainGame._HEIGHT /2-100 ){
			System.out.println("-----> ben duoi");
			lblContent.setY(10);
		}else if(worldPos.y > MainGame._HEIGHT /2+100){
			System.out.println("-----> ben tren");
			// Near the top, the bubble moves below the player, switches to the chat_bkg_top region
			// and drops the label 10 px.
			y = -getHeight()+40;
			drawableName = "chat_bkg_top";
			lblContent.setY(-10);
		}
		
		setPosition(x, y);
		
		bkg.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(drawableName)));
	}
	
	
}
