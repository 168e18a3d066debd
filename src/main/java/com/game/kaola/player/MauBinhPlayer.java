/*
 * Builds the on-table display of a Mau Binh player: three card rows kept in one group (one 3-card
 * row and two 5-card rows), a result banner image and a hand-type label. initPlayer lays the rows
 * out per seat. Seat 0 gets larger cards that carry input listeners, and seats 1 to 3 get smaller
 * rows. setCardHandType later re-lays seat 0 depending on whether the local user is seated.
 * CreateInfoPlayer and resetData empty the rows, so they need initPlayer to have filled all three
 * first. The setThangTrang, setLoaiBai and setTextMDSmall methods show animated results near the
 * avatar.
 */
package com.game.kaola.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.components.PlayerInfo;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.stagegame.casino.MauBinhStage;
import com.game.kaola.stagegame.inputcard.MauBinhInput;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyLabel;

public class MauBinhPlayer extends ABSUser{
	public MauBinhPlayer(int pos, CasinoStage table) {
		super(pos, table);
		
		// Starts from the first region so the image has a size, and stays hidden until
		// setThangTrang picks the real region.
		ani_thangtrang = new Image(ResourceManager.shared().thangTrangRegions[0]);
		ani_thangtrang.setVisible(false);
		ani_thangtrang.setPosition(-ani_thangtrang.getWidth()/2, 0);;
		this.addActor(ani_thangtrang);
		sp_typeCard = new Group();
		bg_typeCard = new Image(ResourceManager.shared().atlasMainBum.findRegion("bgLose"));
		// The background is halved, and the group and label are sized to match, so the centred
		// label covers the whole background.
		bg_typeCard.setSize(bg_typeCard.getWidth()*0.5f, bg_typeCard.getHeight()*0.5f);
		sp_typeCard.setSize(bg_typeCard.getWidth(), bg_typeCard.getHeight());
		sp_typeCard.addActor(bg_typeCard);
		lb_typeCard = new MyLabel("HighCard", ResourceManager.shared().fontLose, Color.WHITE);
		lb_typeCard.setFontScale(0.5f);
		lb_typeCard.setSize(sp_typeCard.getWidth(), sp_typeCard.getHeight());
		lb_typeCard.setAlignment(Align.center);
		sp_typeCard.addActor(lb_typeCard);
		sp_typeCard.setVisible(false);
		this.addActor(sp_typeCard);
	}
	@Override
	protected void initCardHand() {
		cardHand = new ArrayCard(0, 200,false, 0, false, false, casinoStage.screen.game, MainScreen.getTypeCard(110));
	}
	@Override
	protected void initPlayer() {
		super.initPlayer();
		// These 80% sizes are used only by seat 0; seats 1 to 3 overwrite them with 44% of the
		// card size minus fixed margins.
		int cardWidth = (int) (Card._W()*0.8f);
		int cardHeight = (int) (Card._H()*0.8f);
		groupCardMauBinh = new Group();
		this.addActor(groupCardMauBinh);
		cardMauBinh = new ArrayCard[3];
		switch (pos) {
			case 0:
				groupCardMauBinh.setPosition(this.avatar.getWidth()/2, 0);	
				for (int i=0; i<3; i++) {
					if(i == 0) {
						cardMauBinh[i] = new ArrayCard(1, 3*cardWidth,false, 3, false, true, casinoStage.screen.game, MainScreen.getTypeCard(110));
						// Rows stack from the top: row i sits at (2-i)*cardHeight. With cardHeight
						// 100, the 3-card row is at y 200 and the two 5-card rows at 100 and 0.
						cardMauBinh[i].setPosition(0, (2-i)*cardHeight);
					}else{
						cardMauBinh[i] = new ArrayCard(1, 5*cardWidth,false, 5, false, true, casinoStage.screen.game, MainScreen.getTypeCard(110));
						cardMauBinh[i].setPosition(0, (2-i)*cardHeight);
					}
					groupCardMauBinh.addActor(cardMauBinh[i]);
					// Every card slot in seat 0's rows gets a MauBinhInput listener bound to the
					// stage. The cast fails with ClassCastException unless the stage is a
					// MauBinhStage.
					for (int j=0; j<cardMauBinh[i].getSizeArrayCard(); j++) {
						cardMauBinh[i].getCardbyPos(j).addListener(new MauBinhInput(cardMauBinh[i].getCardbyPos(j), (MauBinhStage)casinoStage));
					}
				}
				// A hidden card the size of one seat-0 card is added to the same group, only for
				// seat 0.
				cardMauBinhTouch = new Card(MainScreen.getTypeCard(110));
				cardMauBinhTouch.setSize(cardWidth, cardHeight);
				cardMauBinhTouch.setVisible(false);
				groupCardMauBinh.addActor(cardMauBinhTouch);
				break;
			case 1:
				// Seat 1 differs from seats 2 and 3 only in its group position, pulled left of the
				// avatar, and in the first ArrayCard argument.
				groupCardMauBinh.setPosition(-this.avatar.getWidth()+10, -this.avatar.getHeight()/2 + 50);
				cardWidth = (int) (Card._W()*0.44f)-25;
				cardHeight = (int) (Card._H()*0.44f)-30;
				for (int i=0; i<3; i++) {
					if(i == 0) {
						cardMauBinh[i] = new ArrayCard(2, 3*cardWidth,true, 3, false, true, casinoStage.screen.game, MainScreen.getTypeCard(110));
						cardMauBinh[i].setPosition(0, (2-i)*cardHeight);
					}else{
						cardMauBinh[i] = new ArrayCard(2, 5*cardWidth,true, 5, false, true, casinoStage.screen.game, MainScreen.getTypeCard(110));
						cardMauBinh[i].setPosition(0, (2-i)*cardHeight);
					}
					groupCardMauBinh.addActor(cardMauBinh[i]);
					
				}
				break;
			case 2:
				groupCardMauBinh.setPosition(this.avatar.getWidth()/2, -this.avatar.getHeight()/2+50);
				cardWidth = (int) (Card._W()*0.44f)-25;
				cardHeight = (int) (Card._H()*0.44f)-30;
				for (int i=0; i<3; i++) {
					if(i == 0) {
						cardMauBinh[i] = new ArrayCard(1, 3*cardWidth,true, 3, false, true, casinoStage.screen.game, MainScreen.getTypeCard(110));
						cardMauBinh[i].setPosition(0, (2-i)*cardHeight);
					}else{
						cardMauBinh[i] = new ArrayCard(1, 5*cardWidth,true, 5, false, true, casinoStage.screen.game, MainScreen.getTypeCard(110));
						cardMauBinh[i].setPosition(0, (2-i)*cardHeight);
					}
					groupCardMauBinh.addActor(cardMauBinh[i]);
				}
				break;
			case 3:
				groupCardMauBinh.setPosition(this.avatar.getWidth()/2, -this.avatar.getHeight()/2+50);
				cardWidth = (int) (Card._W()*0.44f)-25;
				cardHeight = (int) (Card._H()*0.44f)-30;
				for (int i=0; i<3; i++) {
					if(i == 0) {
						cardMauBinh[i] = new ArrayCard(1, 3*cardWidth,true, 3, false, true, casinoStage.screen.game, MainScreen.getTypeCard(110));
						cardMauBinh[i].setPosition(0, (2-i)*cardHeight);
					}else{
						cardMauBinh[i] = new ArrayCard(1, 5*cardWidth,true, 5, false, true, casinoStage.screen.game, MainScreen.getTypeCard(110));
						cardMauBinh[i].setPosition(0, (2-i)*cardHeight);
					}
					groupCardMauBinh.addActor(cardMauBinh[i]);
				}
				break;
		}
	}
	public void setCardHandType(int sizecard) {
		int cardWidth = (int) (Card._W()*0.8f);
		int cardHeight = (int) (Card._H()*0.8f);
		// Only seat 0 is re-laid. A viewer who is not seated gets the small layout used by seats 2
		// and 3; a seated user gets the full-size layout from initPlayer. reAddAllCard runs after
		// each setTypeCard so the row's cards take the new settings.
		switch (pos) {
			case 0:
				if(!BaseInfo.gI().mainInfo.isSit) {
					groupCardMauBinh.setPosition(this.avatar.getWidth()/2, -this.avatar.getHeight()/2+50);
					cardWidth = (int) (Card._W()*0.44f)-25;
					cardHeight = (int) (Card._H()*0.44f)-30;
					for (int i=0; i<3; i++) {
						if(i == 0) {
							cardMauBinh[i].setTypeCard(1, 3*cardWidth, true);
							cardMauBinh[i].setPosition(0, (2-i)*cardHeight);
						}else{
							cardMauBinh[i].setTypeCard(1, 5*cardWidth, true);
							cardMauBinh[i].setPosition(0, (2-i)*cardHeight);
						}
						cardMauBinh[i].reAddAllCard();
					}
				}else{
					groupCardMauBinh.setPosition(this.avatar.getWidth()/2, 0);	
					for (int i=0; i<3; i++) {
						if(i == 0) {
							cardMauBinh[i].setTypeCard(1, 3*cardWidth, false);
							cardMauBinh[i].setPosition(0, (2-i)*cardHeight);
						}else{
							cardMauBinh[i].setTypeCard(1, 5*cardWidth, false);
							cardMauBinh[i].setPosition(0, (2-i)*cardHeight);
						}
						cardMauBinh[i].reAddAllCard();
					}
				}
				
				break;
		}
	}
	@Override
	public void setExit(){
		super.setExit();
	}
	@Override
	public void CreateInfoPlayer(PlayerInfo info) {
		super.CreateInfoPlayer(info);
		// A new player's info empties all three rows and drops their pending actions, so no
		// earlier animation acts on the fresh rows.
		cardMauBinh[0].removeAllCard();
		cardMauBinh[1].removeAllCard();
		cardMauBinh[2].removeAllCard();
		cardMauBinh[0].clearActions();
		cardMauBinh[1].clearActions();
		cardMauBinh[2].clearActions();
	}
	@Override
	public void resetData() {
		super.resetData();
		// Seat 0 is moved back to the stage's horizontal centre on every reset.
		if(pos == 0) {
			this.setX(casinoStage.xCenter);	
		}
		if(ani_thangtrang != null) {
			ani_thangtrang.setVisible(false);
		}
		cardMauBinh[0].removeAllCard();
		cardMauBinh[1].removeAllCard();
		cardMauBinh[2].removeAllCard();
		// Resetting loaibai to 0 clears any -1 stored by setLoaiBai.
		loaibai = 0;
	}
	
	@Override
	public void setThangTrang(int id_trang){
		// Ids are 1-based: ids 1 to 7 map to regions 0 to 6, and any other id leaves the banner
		// unchanged. For example, id 3 shows region 2.
		id_trang -=1;
		if(id_trang >= 0 && id_trang <= 6){
			TextureRegionDrawable trdAni = new TextureRegionDrawable(ResourceManager.shared().thangTrangRegions[id_trang]);
			ani_thangtrang.setDrawable(trdAni);
			ani_thangtrang.setSize(trdAni.getRegion().getRegionWidth(), trdAni.getRegion().getRegionHeight());
			ani_thangtrang.setOrigin(ani_thangtrang.getWidth()/2, ani_thangtrang.getHeight()/2);
			// The banner starts at y -70, then drops to -30 over one second with a bounce while
			// keeping its x.
			ani_thangtrang.setPosition(-ani_thangtrang.getWidth()/2+ 20, -70);
			ani_thangtrang.setScale(0.65f);
			ani_thangtrang.setVisible(true);
			MoveToAction move = Actions.moveTo(ani_thangtrang.getX(), -30, 1);
			move.setInterpolation(Interpolation.bounceOut);
			ani_thangtrang.addAction(move);

		}
	}

	@Override
	public void setLoaiBai(int loaibai) {
		super.setLoaiBai(loaibai);
		this.loaibai = loaibai; 
		// Only -1 changes the display, putting the sixth region on ani_thang at y 30; other values
		// are just stored.
		if(loaibai == -1) {
			TextureRegionDrawable trdAni = new TextureRegionDrawable(ResourceManager.shared().thangRegions[5]);
			ani_thang.setDrawable(trdAni);
			ani_thang.setSize(trdAni.getRegion().getRegionWidth(), trdAni.getRegion().getRegionHeight());
			ani_thang.setOrigin(ani_thang.getWidth()/2, ani_thang.getHeight()/2);
			ani_thang.setPosition(-ani_thang.getWidth()/2, 30);
			ani_thang.setVisible(true);
		} 
		
	}
	@Override
	public void setRank(int rank) {
		super.setRank(rank);
		// Showing a rank hides the ani_thang banner that setLoaiBai may have shown.
		ani_thang.setVisible(false);
	}
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	@Override
	public void setTextMDSmall(String text, boolean isfoul) {
		text_MD_small_am.setFontScale(0.7f);;
		text_MD_small_duong.setFontScale(0.7f);
		// A foul uses the am label and otherwise the duong label, and the other one is hidden so
		// only one shows. The text rises from y -30 to 40 over one second, stays 4 seconds, then
		// hides itself.
		if(isfoul) {
			text_MD_small_duong.setVisible(false);
			text_MD_small_am.setVisible(true);
			// Clearing actions first stops a sequence from an earlier call from hiding this new
			// text early.
			text_MD_small_am.clearActions();
			text_MD_small_am.setText(text);
			// The text's x follows the avatar frame's x.
			text_MD_small_am.setPosition(khung_avatar.getX(), -30);
			MoveToAction move = Actions.moveTo(text_MD_small_am.getX(), 40, 1);
			move.setInterpolation(Interpolation.bounceOut);
			text_MD_small_am.addAction(Actions.sequence(move, Actions.delay(4), Actions.run(new Runnable() {
				
				@Override
				public void run() {
					text_MD_small_am.setVisible(false);
				}
			})));
		}else{
			text_MD_small_am.setVisible(false);
			text_MD_small_duong.clearActions();
			text_MD_small_duong.setText(text);
			text_MD_small_duong.setVisible(true);
			text_MD_small_duong.setPosition(khung_avatar.getX(), -30);
			MoveToAction move = Actions.moveTo(text_MD_small_duong.getX(), 40, 1);
			move.setInterpolation(Interpolation.bounceOut);
			text_MD_small_duong.addAction(Actions.sequence(move, Actions.delay(4), Actions.run(new Runnable() {
				
				@Override
				public void run() {
					text_MD_small_duong.setVisible(false);
				}
			})));
		}
	}
}
