/*
 * Seat view for Xito that builds a five-card hand and places it and the chip for each seat. It
 * also adds a hand-type banner, sp_typeCard, which floats up briefly when setLoaiBai gets a type
 * from 0 to 8. Seat 0's cards get XitoInput listeners when built, and setCardHandType re-lays them
 * out and either rebinds or strips those listeners, depending on whether the user is sitting.
 * Reset, exit, new player info and rank visibility all hide the banner.
 */
package com.game.kaola.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.components.PlayerInfo;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.stagegame.casino.XitoStage;
import com.game.kaola.stagegame.inputcard.XitoInput;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyLabel;

public class XitoPlayer extends ABSUser {
	protected void initCardHand() {
		// Seat 0 gets a 250-wide hand with touch listeners. Other seats get a 150-wide hand, with
		// the third argument true and no listeners.
		if (pos == 0) {
			cardHand = new ArrayCard(1, 250, false, 5,
					false, true, casinoStage.screen.game, MainScreen.getTypeCard(2));
			// add listener for card
			for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
				cardHand.getCardbyPos(i).addListener(
						new XitoInput((XitoStage) casinoStage, cardHand, cardHand
								.getCardbyPos(i)));
			}
		} else {
			cardHand = new ArrayCard(1, 150, true, 5,
					false, false, casinoStage.screen.game, MainScreen.getTypeCard(2));
		}
	}
	public XitoPlayer(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
		// The banner is a group holding a half-size background and a centred half-scale label
		// sized to that background, and it starts hidden.
		sp_typeCard = new Group();
		bg_typeCard = new Image(ResourceManager.shared().atlasMainBum
				.findRegion("bgLose"));
		bg_typeCard.setSize(bg_typeCard.getWidth() * 0.5f, bg_typeCard.getHeight() * 0.5f);
		sp_typeCard.setSize(bg_typeCard.getWidth(), bg_typeCard.getHeight());
		sp_typeCard.addActor(bg_typeCard);
		lb_typeCard = new MyLabel("HighCard", ResourceManager.shared().fontLose,
				Color.WHITE);
		lb_typeCard.setFontScale(0.5f);
		lb_typeCard.setSize(sp_typeCard.getWidth(), sp_typeCard.getHeight());
		lb_typeCard.setAlignment(Align.center);
		sp_typeCard.addActor(lb_typeCard);
		sp_typeCard.setVisible(false);
		addActor(sp_typeCard);
	}
	
	protected void initPlayer() {
		super.initPlayer();
		soBai.setVisible(false);
		// Default hand position, which case 0 replaces.
		cardHand.setPosition(-Card._W()*0.44f/2,30);
		switch (pos) {
		case 0:
			cardHand.setPosition(-Card._W() * 0.8f / 2, 30);
			cardHand.setTypeCard(0, 300, false);
			cardHand.setScale(0.9f);
			
			chip.setPosition(0, khung_avatar.getHeight());
			break;

		// Chip offsets come from the avatar size: seats 1 and 2 sit left, 3 and 4 right, 1 and 4
		// above, and 2 and 3 below.
		case 1:
			cardHand.setTypeCard(0, 160, true);
			chip.setPosition(-khung_avatar.getWidth() / 2, khung_avatar
					.getHeight() * 2 / 3 + 20);
			
			break;

		case 2:
			cardHand.setTypeCard(0, 160, true);
			chip.setPosition(-khung_avatar.getWidth() / 2, -khung_avatar
					.getHeight() * 2 / 3 + 20);
			break;

		case 3:
			cardHand.setTypeCard(0, 160, true);
			chip.setPosition(khung_avatar.getWidth() / 2, -khung_avatar
					.getHeight() * 2 / 3 + 20);
			break;

		case 4:
			cardHand.setTypeCard(0, 160, true);
			chip.setPosition(khung_avatar.getWidth() / 2, khung_avatar
					.getHeight() * 2 / 3 + 20);
			
			break;

		
		default:
			break;
		}
	}

	public void setCardHandType(int type) {
		if (pos == 0) {
			if (BaseInfo.gI().mainInfo.isSit) {
				cardHand.setTypeCard(0, 300, false);
				cardHand.setPosition(-Card._W() * 0.8f / 2, 30);
				cardHand.setScale(0.9f);
				// Clearing before adding keeps repeated calls from stacking several XitoInput
				// listeners on one card.
				for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
					cardHand.getCardbyPos(i).clearListeners();
					cardHand.getCardbyPos(i).addListener(
							new XitoInput((XitoStage) casinoStage, cardHand, cardHand
							.getCardbyPos(i)));	
				}				
			}
			else {
				// A user who is not sitting gets the other-seat style: smaller offset, full scale
				// and no listeners.
				cardHand.setTypeCard(0, 300, true);
				cardHand.setPosition(-Card._W() * 0.44f / 2, 30);
				cardHand.setScale(1f);
				for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
					cardHand.getCardbyPos(i).clearListeners();
				}
			}
		}
	}
	

	public void setRank(int rank) {
		sp_typeCard.clearActions();
		sp_typeCard.setPosition(0, -25);
		// Ranks 1 and 5 show img_xoay and play the win sound on seat 0. Ranks 0, 2, 3 and 4 play
		// the lost sound on seat 0, and any other rank only moves the banner.
		switch (rank) {
		case 0:
			if (pos == 0)
				BaseInfo.gI().startLostAudio();
			break;
		case 1:
			img_xoay.setVisible(true);
			if (pos == 0)
				BaseInfo.gI().startWinAudio();
			break;
		case 2:
			if (pos == 0)
				BaseInfo.gI().startLostAudio();
			break;
		case 3:
			if (pos == 0)
				BaseInfo.gI().startLostAudio();
			break;
		case 4:
			if (pos == 0)
				BaseInfo.gI().startLostAudio();
			break;
		case 5:
			img_xoay.setVisible(true);
			if (pos == 0)
				BaseInfo.gI().startWinAudio();
			break;
		default:
			break;
		}
	}

	public void resetData()
	{
		super.resetData();
		// sp_typeCard is assigned only after super(...) returns, so these null checks cover calls
		// made before then.
		if( sp_typeCard!=null)
		sp_typeCard.setVisible(false);
	}
	public void setExit()
	{  super.setExit();
	if( sp_typeCard!=null)
	sp_typeCard.setVisible(false);
	}
	
	public void CreateInfoPlayer(PlayerInfo info) {
		super.CreateInfoPlayer(info);
		if( sp_typeCard!=null)
		sp_typeCard.setVisible(false);
	}
	
	@Override
	public void setVisibleRank(boolean visible) {
		super.setVisibleRank(visible);
		if( sp_typeCard!=null)
		sp_typeCard.setVisible(false);
		ani_thang.setVisible(false);
	}
	
	public void setLoaiBai(int type)
	{
		super.setLoaiBai(type);
		// Only types 0 to 8 are looked up in typeCardText; other values leave the banner
		// untouched.
		if( type>=0 && type<=8)
		{
			sp_typeCard.clearActions();
			sp_typeCard.setVisible(true);
			lb_typeCard.setText(ResourceManager.shared().typeCardText[type]);
			sp_typeCard.setPosition(-sp_typeCard.getWidth()/2, -10);
			// The banner rises from y -10 to 120 on seat 0 or to 100 elsewhere over half a second,
			// holds for two seconds, then hides.
			float ty = 120;
			if (pos != 0)  ty = 100 ;
			sp_typeCard.addAction(Actions.sequence(Actions.moveTo(sp_typeCard.getX(), ty, 0.5f) , 
					Actions.delay(2),
					Actions.run(new Runnable() {
				
				@Override
				public void run() {
					sp_typeCard.setVisible(false);					
				}
			})));
		}
	}
	
	
	
	public void addToCardHand(int index, boolean up) {
		super.addToCardHand(index, up);
		// After the parent's handling, the card also goes through addToCard with the third
		// argument true.
		addToCard(cardHand, index, true, up, false);
	}
	
	public void setMaster(boolean mastercold)
	{
		// The argument is ignored, and false is always passed up.
		super.setMaster(false);
	}

}
