/*
 * Animates the dealing of a Chan table and then handles picking a pile. Two card images travel in
 * parallel, one across piles 1 to 5 and one across piles 6 to 10. On each stop they drop a small
 * face-down card into that pile, then each returns to the centre and stacks five cards on group 0.
 * When the second dealer ends, the piles merge in pairs, the centre and piles 6 to 10 become
 * clickable, and the seat-0 player's click sends its index to the server. Later, onMoCard and
 * onDealToPlayer reveal a card and move a pile pair to a player; they share groupSmall, pos and
 * isReady with startDealing.
 */
package com.game.kaola.group;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.stagegame.casino.ChanStage4;
import com.game.kaola.statics.BaseInfo;

import java.util.ArrayList;
import java.util.Random;

public class ChiaBaiChan extends Group {
	private MainGame mainGame;
	/**
	 * Number of passes each dealer makes over its five piles: 3 passes drop 15 small cards per
	 * dealer.
	 */
	private int numCardChia = 3;
	private float durChia = 0.12f;
	private float durDelay = 0.03f;
	private float durFinish = 0.5f;
	/**
	 * Set true once the piles merge, and cleared by the first accepted click, so only one pick is
	 * sent per deal.
	 */
	private boolean isReady;
	Random random = new Random();

	/**
	 * Index 0 is the centre stack; indexes 1 to 10 are the piles, placed at posCard[i - 1].
	 */
	private Group[] groupSmall;

	private Vector2[] posCard;
	/**
	 * Seat index of the player named in startDealing; pile clicks act only when it is 0.
	 */
	int pos;
	public ChiaBaiChan(MainGame mainGame) {
		this.mainGame = mainGame;
		isReady = false;
		groupSmall = new Group[11];
		for (int i = 0; i < groupSmall.length; i++) {
			groupSmall[i] = new Group();
			addActor(groupSmall[i]);
			groupSmall[i].setRotation(300);
			// Each group is as wide as the card region and half its height, matching the half-size
			// images added to it.
			groupSmall[i].setSize(ResourceManager.shared().atlasMain.findRegion("chanbaiup").getRegionWidth(), ResourceManager.shared().atlasMain.findRegion("chanbaiup").getRegionHeight()*0.5f);
		}
		
		posCard = new Vector2[10];
		
		// posCard[0] to posCard[4] zigzag across the left side; each step is +50 in x and -70 in
		// y, except the +60/+90 jump to posCard[2].
		posCard[0] = new Vector2(MainGame._WIDGTH/4-20, 250);
		
		posCard[1] = new Vector2(posCard[0].x + 50, posCard[0].y - 70);
		
		posCard[2] = new Vector2(posCard[0].x + 60, posCard[0].y + 90);
		
		posCard[3] = new Vector2(posCard[2].x + 50, posCard[2].y - 70);
		
		posCard[4] = new Vector2(posCard[3].x + 50, posCard[3].y - 70);
		
		// Mirrors the left piles through the screen centre: i = 5 uses posCard[4] and i = 9 uses
		// posCard[0], giving x = WIDTH - x - 20 and y = HEIGHT - 30 - y.
		for (int i = 5; i < posCard.length; i++) {
			posCard[i] = new Vector2((MainGame._WIDGTH - posCard[9 - i].x) - 20, (MainGame._HEIGHT - 30) - posCard[9 - i].y);
		}
		
		groupSmall[0].setPosition(MainGame._WIDGTH / 2 - 10, MainGame._HEIGHT / 2);
		for (int i = 1; i < groupSmall.length; i++) {
			groupSmall[i].setPosition(posCard[i - 1].x, posCard[i - 1].y);
		}
	}

	public void startDealing(final String name) {
		// Stored in the field so the click listeners added later can check the seat.
		pos = mainGame.mainScreen.curentCasino.getPlayer(name);
		// moc cho nguoi choi 1
		
		final Image img = new Image(ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
		
		img.setPosition(posCard[0].x + 10, posCard[0].y + 10);
		img.setSize(img.getWidth()*0.5f, img.getHeight()*0.5f);
		img.setRotation(300);
		img.setOrigin(img.getWidth() / 2, 10);
		addActor(img);
		
		
		
		// For each pass and pile the sequence is move (0.12 s), drop a card, then wait 0.03 s;
		// that is 15 stops, about 2.25 s, before the 0.2 s trip to the centre.
		ArrayList<Action> arr = new ArrayList<Action>();
		for (int i = 0; i < numCardChia; i++) {
			for (int j = 0; j < 5; j++) {
				arr.add(Actions.moveTo(posCard[j].x + 10, posCard[j].y + 10, durChia));
				final int cardIndex = j;
				arr.add(Actions.run(new Runnable() {
					@Override
					public void run() {
						BaseInfo.gI().startchiabaiAudio();
						Image img = new Image(ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
						img.setSize(img.getWidth()*0.5f, img.getHeight()*0.5f);
						img.setRotation(random.nextInt(10));
						img.setOrigin(img.getWidth() / 2, random.nextInt(10));
						// Adds one because groupSmall is shifted by one from posCard.
						groupSmall[cardIndex + 1].addActor(img);
					}
				}));
				arr.add(Actions.delay(durDelay));
			}
		}
		
		arr.add(Actions.moveTo(MainGame._WIDGTH / 2 - 10, MainGame._HEIGHT / 2, 0.2f));
		arr.add(Actions.run(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < 5; i++) {
					Image img = new Image(ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
					img.setSize(img.getWidth()*0.5f, img.getHeight()*0.5f);
					img.setRotation(random.nextInt(10));
					img.setOrigin(img.getWidth() / 2, random.nextInt(10));
					groupSmall[0].addActor(img);
				}
				// Hides the moving image once its last card lands on the centre stack.
				img.setVisible(false);
			}
		}));
		
		// Copied to an array because Actions.sequence takes varargs.
		Action[] actions = new Action[arr.size()];
		for (int i = 0; i < actions.length; i++) {
			actions[i] = arr.get(i);
		}
		img.addAction(Actions.sequence(actions));
		
		// moc cho nguoi choi 2
		
		final Image imageThuNhat = new Image(ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
		
		// The second dealer starts on posCard[5] and serves piles 6 to 10 with the same timings as
		// the first.
		imageThuNhat.setPosition(posCard[5].x + 10, posCard[5].y + 10);
		imageThuNhat.setSize(imageThuNhat.getWidth()*0.5f, imageThuNhat.getHeight()*0.5f);
		imageThuNhat.setRotation(300);
		imageThuNhat.setOrigin(imageThuNhat.getWidth() / 2, 10);
		addActor(imageThuNhat);
		
		ArrayList<Action> arr2 = new ArrayList<Action>();
		for (int i = 0; i < numCardChia; i++) {
			for (int j = 5; j < 10; j++) {
				arr2.add(Actions.moveTo(posCard[j].x + 10, posCard[j].y + 10, durChia));
				final int cardIndex = j;
				arr2.add(Actions.run(new Runnable() {
					@Override
					public void run() {
						BaseInfo.gI().startchiabaiAudio();
						Image img = new Image(ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
						img.setSize(img.getWidth()*0.5f, img.getHeight()*0.5f);
						img.setRotation(random.nextInt(10));
						img.setOrigin(img.getWidth() / 2, random.nextInt(10));
						groupSmall[cardIndex + 1].addActor(img);
					}
				}));
				arr2.add(Actions.delay(durDelay));
			}
		}
		arr2.add(Actions.moveTo(MainGame._WIDGTH / 2 - 10, MainGame._HEIGHT / 2, 0.2f));
		arr2.add(Actions.run(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < 5; i++) {
					Image img = new Image(ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
					img.setSize(img.getWidth()*0.5f, img.getHeight()*0.5f);
					img.setRotation(random.nextInt(10));
					img.setOrigin(img.getWidth() / 2, random.nextInt(10));
					groupSmall[0].addActor(img);
				}
				imageThuNhat.setVisible(false);
			}
		}));
		// Added after the second dealer's return to the centre, so the merge runs only once that
		// dealer has finished.
		arr2.add(Actions.run(new Runnable() {
			@Override
			public void run() {
				BaseInfo.gI().startchiabaiAudio();
				// Target positions are read when this runs, so piles 1 to 3 slide onto 6 to 8,
				// while 9 and 10 slide onto 4 and 5.
				groupSmall[1].addAction(Actions.moveTo(groupSmall[6].getX(), groupSmall[6].getY(), durFinish));
				groupSmall[2].addAction(Actions.moveTo(groupSmall[7].getX(), groupSmall[7].getY(), durFinish));
				groupSmall[3].addAction(Actions.moveTo(groupSmall[8].getX(), groupSmall[8].getY(), durFinish));
				
				groupSmall[9].addAction(Actions.moveTo(groupSmall[4].getX(), groupSmall[4].getY(), durFinish));
				groupSmall[10].addAction(Actions.moveTo(groupSmall[5].getX(), groupSmall[5].getY(), durFinish));
				
				// Enables picking; the listeners below read this flag together with pos.
				isReady = true;
				if (mainGame.mainScreen.curentCasino.getPlayer(name) == 0) {
					mainGame.mainScreen.toast.showToast("Mời bạn chọn nọc làm cái!");
				}
				else {
					mainGame.mainScreen.toast.showToast("Chờ " + mainGame.mainScreen.curentCasino.players[mainGame.mainScreen.curentCasino.getPlayer(name)].full_name + " chọn nọc.");
				}
				
				// Only the centre and piles 6 to 10 get a listener; piles 1 to 5 are made
				// untouchable.
				for (int i = 0; i < 11; i++) {
					if (i == 0 || i >= 6) {
						final int groupIndex = i;
						groupSmall[i].addListener(new ClickListener() {
							@Override
							public void clicked(InputEvent event, float x, float y) {
								// Checking and clearing the flag together lets a single click
								// through; players at other seats are ignored.
								if(isReady == true && pos == 0)
								{
									isReady = false;
									((ChanStage4)mainGame.mainScreen.curentCasino).idGroupTemp = groupIndex;
									// The index, 0 to 10, fits in a byte.
									SendData.bocCai((byte) groupIndex);
									// Pulses the chosen pile to 1.1 and eases it back to 1 with
									// pow3Out.
									ScaleToAction scale = Actions.scaleTo(1, 1, 0.2f);
									scale.setInterpolation(Interpolation.pow3Out);
									groupSmall[groupIndex].addAction(
											Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), scale)
											);
								}
							}
						});
					}
					else {
						groupSmall[i].setTouchable(Touchable.disabled);
					}
				}
			}
		}));
		
		Action[] actions2 = new Action[arr2.size()];
		for (int i = 0; i < actions2.length; i++) {
			actions2[i] = arr2.get(i);
		}
		imageThuNhat.addAction(Actions.sequence(actions2));
	}
	
	/**
	 * Puts the revealed card, at 0.7 scale, on the given pile and records the pile index on the
	 * stage. It then moves the pile pair to the player and runs act on this group after a 1 s
	 * delay.
	 */
	public void onMoCard(int cardId, int idGroupTemp, int player,Action act)
	{
		ChanCard card = new ChanCard();
		card.setId(cardId);
		card.setScale(0.7f);
		groupSmall[idGroupTemp].addActor(card);
		((ChanStage4)mainGame.mainScreen.curentCasino).idGroupTemp = idGroupTemp;
		onDealToPlayer(player, idGroupTemp);
		addAction(Actions.sequence(Actions.delay(1f),act));
	}
	
	/**
	 * Maps either member of a pair to both indexes, so 3 or 8 moves piles 3 and 8. Any other
	 * value, including 0, leaves both at 0, which moves the centre stack instead.
	 */
	public void onDealToPlayer(int player, int idGroupTemp2) {
		// groups n and n + 5 are stacked together and move to the player as a pair
		int idGroup1 = 0;
		int idGroup2 = 0;
		if(idGroupTemp2 == 1 || idGroupTemp2 == 6)
		{
			idGroup1 = 1;
			idGroup2 = 6;
		}
		else if(idGroupTemp2 == 2 || idGroupTemp2 == 7)
		{
			idGroup1 = 2;
			idGroup2 = 7;
		}
		else if(idGroupTemp2 == 3 || idGroupTemp2 == 8)
		{
			idGroup1 = 3;
			idGroup2 = 8;
		}
		else if(idGroupTemp2 == 4 || idGroupTemp2 == 9)
		{
			idGroup1 = 4;
			idGroup2 = 9;
		}
		else if(idGroupTemp2 == 5 || idGroupTemp2 == 10)
		{
			idGroup1 = 5;
			idGroup2 = 10;
		}
		// Both piles land at the same point, 30 units above the player's actor, over durFinish
		// seconds.
		groupSmall[idGroup1].addAction(Actions.moveTo(mainGame.mainScreen.curentCasino.players[player].getX(), 
				mainGame.mainScreen.curentCasino.players[player].getY() + 30, durFinish));
		groupSmall[idGroup2].addAction(Actions.moveTo(mainGame.mainScreen.curentCasino.players[player].getX(), 
				mainGame.mainScreen.curentCasino.players[player].getY() + 30, durFinish));
	}
}
