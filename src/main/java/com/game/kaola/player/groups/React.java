/*
 * Pops up a round menu over a player, with Kick and Info buttons in the middle and eight reaction
 * icons around the rim. show stores the player's name, positions the menu and scales it in. Each
 * button sends its request through SendData with that stored name and then calls hide. show must
 * therefore run before any button is pressed, and the group starts hidden.
 */
package com.game.kaola.player.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.player.ABSUser;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.utils.MyButton;

public class React extends Group {

	private String namePlayer;
	CasinoStage casino;
	Image bkg;
	MyButton btn_duoi ,btn_info,buttonsReact[];

	public React(CasinoStage casino) {
		bkg = new Image(ResourceManager.shared().atlasMain.findRegion("popup_minigame2"));
		bkg.setTouchable(Touchable.disabled);
		bkg.setOrigin(Align.center);
		bkg.setSize(210, 210);
		// The background is centered on the group's origin, so scaling from the default origin
		// grows the menu from its center.
		bkg.setPosition(-bkg.getWidth()/2, -bkg.getHeight()/2);
		addActor(bkg);
		
		this.casino = casino;
		
		btn_duoi = new MyButton(ResourceManager.shared().atlasMain.findRegion("react_info_btn2"),
				"Kick", ResourceManager.shared().fontbutton, Color.WHITE,0.75f) {
			@Override
			public void precessClicked() {
				SendData.onKick(namePlayer);
				React.this.hide();
			}
		};
		btn_info = new MyButton(ResourceManager.shared().atlasMain.findRegion("react_info_btn1"),
				"Info", ResourceManager.shared().fontbutton, Color.WHITE,0.75f) {
			@Override
			public void precessClicked() {
				SendData.onViewInfoFriend(namePlayer);
				React.this.hide();
			}
		};
		btn_info.myLabel.setFontScale(0.75f);
		btn_duoi.setSize(80, 35);
		btn_info.setSize(80, 35);
		btn_info.myLabel.setFontScale(0.75f);
		btn_info.myLabel.setAlignment(Align.center);
		
		addActor(btn_duoi);
		addActor(btn_info);
		btn_duoi.setPosition(-btn_duoi.getWidth()/2,  2);
		btn_info.setPosition(-btn_info.getWidth()/2,  -btn_info.getHeight()-2);
		
		String  imgRegions[] = new String[]{"react_icon_tanghoa","react_icon_cungbia","react_icon_dog","react_icon_nembom",
											"react_icon_nemcachua","react_icon_nemtrung","react_icon_battay","react_icon_nemgach"};
		buttonsReact = new MyButton[8];
		for(int i = 0 ; i < 8 ; i ++){
			// Reaction types run from 1 to 8 in the same order as imgRegions. The final byte is
			// captured by the click handler.
			final byte typeReact = (byte)(i+1);
			TextureAtlas.AtlasRegion region = ResourceManager.shared().atlasMain.findRegion(imgRegions[i]);
			buttonsReact[i] = new MyButton(region) {
				@Override
				public void precessClicked() {
					SendData.onUseItem(typeReact,namePlayer);
					React.this.hide();
				} 
			};
			buttonsReact[i].setSize(45, 45);
			addActor(buttonsReact[i]);
			float centerX = -bkg.getWidth()/2 + 5;
			float centerY = -buttonsReact[i].getHeight()/2;
			// With the 210 px background, gap1_4 is 52.5.
			float gap1_4 = bkg.getWidth()/4;
			float width = buttonsReact[i].getWidth();
			// Indices go clockwise from the left: 0 left, 1 upper left, 2 top, 3 upper right, 4
			// right, 5 lower right, 6 bottom, 7 lower left. For i = 1, x = -105 + 5 + 26.25 =
			// -73.75 and y = -22.5 + 52.5 = 30.
			switch (i) {
			case 0:
				centerX = -bkg.getWidth()/2 + 5;				
				break;
			case 1:
				centerX = -bkg.getWidth()/2 + 5 + gap1_4/2;
				centerY += gap1_4;
				break;
			case 2:
				centerX = -width/2;				
				centerY = bkg.getHeight()/2 - width - 5;		
				break;
			case 3:
				centerX = -bkg.getWidth()/2 + 5 + gap1_4*5/2;
				centerY +=  gap1_4;
				break;
			case 4:
				centerX = bkg.getWidth()/2 - width - 5;	
				break;
			case 5:				
				centerX = -bkg.getWidth()/2 + 5 + gap1_4*5/2;
				centerY -= gap1_4;
				break;
			case 6:		
				centerX = -width/2;			
				centerY = -bkg.getHeight()/2 + 5;	
				break;
			case 7:	
				centerX = -bkg.getWidth()/2 + 5 + gap1_4/2;
				centerY -= gap1_4;
				break;
			}
			
			
			buttonsReact[i].setPosition(centerX, centerY);
		}
		
		setVisible(false);
	}
	
	public void show(boolean isBoss, ABSUser user){
		namePlayer = user.getName();
		setVisible(true);
		clearActions();
		// The scale starts at 0 and grows to full over 0.2 s. Clearing actions first cancels a
		// hide that is still running.
		setScale(0);
		addAction(Actions.scaleTo(1, 1, 0.2f));
		if(isBoss){
			btn_duoi.setVisible(false);
		}else{
			btn_duoi.setVisible(false);
		}
		// The menu opens 40 px above the player's position.
		setPosition(user.getX(), user.getY() + 40);
		// Clamping keeps the center at least half the background (105 px) from each screen edge,
		// so the ring stays on screen. For example, a player at x 40 gives x 105. The vertical
		// checks use the width, which equals the height for this square background.
		if(getX() < bkg.getWidth()/2) 
			setX(bkg.getWidth()/2);
		if(getX() > MainGame._WIDGTH - bkg.getWidth()/2) 
			setX(MainGame._WIDGTH - bkg.getWidth()/2);
		if(getY() < bkg.getWidth()/2) 
			setY(bkg.getWidth()/2);
		if(getY() > MainGame._HEIGHT - bkg.getWidth()/2) 
			setY(MainGame._HEIGHT - bkg.getWidth()/2);
	}
	
	public void hide(){
		// Nothing happens if the menu is already hidden.
		if(!isVisible())
			return;
		clearActions();
		// Shrinks the menu to 0 over 0.2 s, then hides it.
		addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f),Actions.visible(false)));
	}
	
}
