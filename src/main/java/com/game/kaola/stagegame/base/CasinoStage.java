/*
 * Sets up and runs a shared casino card-table screen on libGDX scene2d, which concrete game stages
 * extend. The constructor picks the background and table art from the subclass and the table bet.
 * It then builds the common HUD buttons and effect layers and calls the player and card-table init
 * methods in an order that depends on the game. Server messages arrive through handlers such as
 * onJoinTableSuccess, startTableOk, setTurn, onUpdateMoneyTbl and onFinishGame. Each reads its
 * fields from the Message reader in a fixed order and maps player names to view seats through
 * getPlayer, with seat 0 kept for the local player while seated. The players array, nUsers,
 * posPlayer and the BaseInfo singleton are shared by all handlers; act(float) drives the
 * auto-start countdown and draw paints the sprites before the actors.
 */
package com.game.kaola.stagegame.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.InfoWin;
import com.game.kaola.components.InfoWinTo;
import com.game.kaola.components.PlayerInfo;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.HistoryChat;
import com.game.kaola.group.VatPham;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.player.ABSUser;
import com.game.kaola.player.groups.React;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.casino.BaCayStage5;
import com.game.kaola.stagegame.casino.BaCayStage9;
import com.game.kaola.stagegame.casino.BacaratStage;
import com.game.kaola.stagegame.casino.BauCuaStage;
import com.game.kaola.stagegame.casino.CatteStage;
import com.game.kaola.stagegame.casino.ChanStage4;
import com.game.kaola.stagegame.casino.DoDenCardStage;
import com.game.kaola.stagegame.casino.MauBinhStage;
import com.game.kaola.stagegame.casino.PhomStage;
import com.game.kaola.stagegame.casino.PhomStage2;
import com.game.kaola.stagegame.casino.PokerStage5;
import com.game.kaola.stagegame.casino.PokerStage9;
import com.game.kaola.stagegame.casino.TLMNStage;
import com.game.kaola.stagegame.casino.TLMNStage2;
import com.game.kaola.stagegame.casino.TaiXiuCardStage;
import com.game.kaola.stagegame.casino.XamStage;
import com.game.kaola.stagegame.casino.XamStage2;
import com.game.kaola.stagegame.casino.XitoStage;
import com.game.kaola.stagegame.casino.XocDiaStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.InfoGame;
import com.game.kaola.utils.BrigdeToLogic;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;
import com.game.kaola.utils.MySpineAnimation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

public abstract class CasinoStage extends GameStage {

	/**
	 * Seat count of the table. getPlayer, setMaster and the counting loops iterate up to nUsers
	 * and dereference players[i] without null checks, so initPlayer must fill at least nUsers
	 * non-null seats.
	 */
	public int nUsers = 4;
	public ArrayCard cardTable;
	public boolean isStart, isExit, isPlaying = false;
	/**
	 * View seats, not server positions; index 0 holds the local player when seated, and
	 * setPlayerInfo rotates the other server positions around it.
	 */
	public ABSUser[] players;

	/**
	 * Localized rule names indexed by the rule byte from the server in setLuatChoi; with two
	 * entries, only rule values 0 and 1 index it without an ArrayIndexOutOfBoundsException.
	 */
	protected String[] rules = { ResourceManager.shared().BundleLang.format("Beginner"),
			ResourceManager.shared().BundleLang.format("Advanced") };
	/**
	 * Screen anchor per view seat, filled by initPos for the current nUsers; rotateDenPinToPlayer
	 * reads it while the local player is seated.
	 */
	public Vector2[] posPlayer;
	protected int turntime = 30;
	protected String turnName = "";
	protected boolean isReceiveInFoWinPlayer = false;
	public int tableArrCard[];
	/**
	 * Set back to -1 by startTableOk and by both finish handlers, so every round begins with no
	 * previous card or player.
	 */
	public int preCard = -1;
	public int prevPlayer = -1;
	protected String nickFire = "";
	public boolean hasU = false;
	public boolean hasUDen = false;
	/**
	 * Seconds accumulated since the last countdown tick; act(float) compares it against 1 and
	 * resets it on each tick.
	 */
	protected float timecount = 0f;
	/**
	 * Wraps back to 0 each time it reaches one second in act(float).
	 */
	float timePingpong = 0;
	protected int count=1;
 	public ArrayCard tableArrCard1;
	public ArrayCard tableArrCard2;
	/**
	 * Name of the table master, stored on join and by setMaster and passed back to
	 * onJoinTableSuccess(String) when a game finishes.
	 */
	public String masterID;
	protected boolean finishTurn;
	public Image[] regionPlayerCard;
	public MyButton otherPlayer;



	/**
	 * Seconds left on the auto-start countdown; onTimeAuToStart sets it and act(float) decrements
	 * it once per second.
	 */
	protected byte timeCountdown;
	public byte rule;
	public Sprite sp_background;
	public Sprite sp_table;
 	protected Label lblTableName, lblMatchId, luatChoi;
	public MyButton btnNapxu, btnSetting, btnJackPot;
	public Label lbJackPot;
	public MyButton btnExit, btnStandUp, btnChat, btnResult;
	public Image img_focus;
 	public React groupReact;
	/**
	 * Last jackpot amount shown, kept so updateJackpot can animate the label from the old value to
	 * the new one.
	 */
	public long currentMoneyPot;


	/**
	 * Builds all shared visuals. The order matters: initBan adds the tap-catching layer first, the
	 * buttons exist before initOther sizes the jackpot animation from btnJackPot, and groupReact
	 * is added last so it draws on top and is ready for resetData.
	 */
	public CasinoStage(final MainScreen screen) {
		super(screen);
 		// set background
		sp_background = new Sprite(ResourceManager.shared().atlasMainBum.findRegion("gamebg"));
		sp_background.setSize(MainGame._WIDGTH, MainGame._HEIGHT);

		// set table
		if (this instanceof XocDiaStage) {
			// Xoc dia uses the tablebc art at half its atlas size, centred on the screen.
			sp_table = new Sprite(ResourceManager.shared().atlasMainBum.findRegion("tablebc"));
			sp_table.setSize(sp_table.getWidth() * 0.5f, sp_table.getHeight() * 0.5f);
			sp_table.setPosition((MainGame._WIDGTH) / 2 - sp_table.getWidth() / 2,
					(MainGame._HEIGHT) / 2 - sp_table.getHeight() / 2);
		 	sp_background.setSize(MainGame._WIDGTH, MainGame._HEIGHT);
		} else {
			// table1 is the default, and the branches below may replace it. Every case then goes
			// through the half-scale and centring at the end, so Catte's 0.9 factor gives 0.45 of
			// the atlas size and the baccarat group's 0.95 gives 0.475.
			sp_table = new Sprite(ResourceManager.shared().atlasMainBum.findRegion("table1"));
			if (this instanceof CatteStage) {
				sp_table = new Sprite(ResourceManager.shared().atlasMainBum.findRegion("tablecatte"));
				sp_table.setSize(sp_table.getWidth() * 0.9f, sp_table.getHeight() * 0.9f);
			} else if (this instanceof BauCuaStage) {
				sp_table = new Sprite(ResourceManager.shared().atlasMainBum.findRegion("tablebc"));
			} else if (this instanceof BacaratStage || this instanceof DoDenCardStage
					|| this instanceof TaiXiuCardStage) {
				sp_table = new Sprite(ResourceManager.shared().atlasMainBum.findRegion("tablebc"));
				sp_table.setSize(sp_table.getWidth() * 0.95f, sp_table.getHeight() * 0.95f);
			} else if (this instanceof BaCayStage5 || this instanceof BaCayStage9 || this instanceof TLMNStage
					|| this instanceof TLMNStage2) {
				// The table art depends on the table bet. For example, a moneyTable of 5000 fails
				// the first test and passes the second, giving table2, and 250000 falls through to
				// table4. setupTable repeats these thresholds once the real bet is known after
				// joining.
				if (BaseInfo.gI().moneyTable < 1000) {
					sp_table = new Sprite(ResourceManager.shared().atlasMainBum.findRegion("table1"));
				} else if (BaseInfo.gI().moneyTable < 10000) {
					sp_table = new Sprite(ResourceManager.shared().atlasMainBum.findRegion("table2"));
				} else if (BaseInfo.gI().moneyTable < 100000) {
					sp_table = new Sprite(ResourceManager.shared().atlasMainBum.findRegion("table3"));
				} else {
					sp_table = new Sprite(ResourceManager.shared().atlasMainBum.findRegion("table4"));
				}
			}
			// Halves the chosen sprite and centres it; the size is read from the sprite after any
			// earlier scaling, so the factors multiply.
			sp_table.setSize(sp_table.getWidth() * 0.5f, sp_table.getHeight() * 0.5f);
			sp_table.setPosition((MainGame._WIDGTH) / 2 - sp_table.getWidth() / 2,
					(MainGame._HEIGHT) / 2 - sp_table.getHeight() / 2);
		}
		// Added before every other actor, so the invisible full-screen image sits underneath and
		// only receives taps that land on empty table.
		initBan(); 
		// A 200 by 50 group pinned to the top-left edge at x = 70, holding the bet label and the
		// match-id label.
		Group group = new Group();
 		group.setSize(200, 50);
		group.setPosition(70, MainGame._HEIGHT - group.getHeight());
		addActor(group);

		 
		// Its text is replaced by setTableName once the table is joined.
		lblTableName = new Label("", new LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lblTableName.setPosition(10, 10);
		lblTableName.setTouchable(Touchable.disabled);
		lblTableName.setFontScale(0.8f); 
		group.addActor(lblTableName);

		// Shows "--" until startTableOk or onStartForView writes the match id.
		lblMatchId = new Label("--", new LabelStyle(ResourceManager.shared().font,
				new Color(0, 204, 254, 1f)));
		lblMatchId.setPosition(10, 30);
		lblMatchId.setTouchable(Touchable.disabled);
		lblMatchId.setFontScale(0.8f);
		group.addActor(lblMatchId);

		group.addActor(lblMatchId);

 		// The rule label is created for every stage, and setLuatChoi updates it for all of them,
 		// but only ChanStage4 adds it to the stage.
 		luatChoi = new Label(rules[0], new LabelStyle(ResourceManager.shared().fontbutton, Color.WHITE));
		luatChoi.setPosition(group.getX() + 10, group.getY() - 30);
		luatChoi.setAlignment(Align.left);
		luatChoi.setTouchable(Touchable.disabled);
		luatChoi.setFontScale(0.8f); 
		if (this instanceof ChanStage4)
			addActor(luatChoi);

		// add btn
		btnNapxu = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btnshop"),0.5f) {

			@Override
			public void precessClicked() {
				screen.dialogDeposit.onShow();
			}

		};
		
		btnSetting = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btn_setting"),0.5f) {

			@Override
			public void precessClicked() {
 				screen.dialogSetting.onShow();
			}
			
		};
		// Asks the server for the top list of the current game id; the button stays hidden until
		// addButton or updateJackpot shows it.
		btnJackPot = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("JACKPOT"),0.5f) {

			@Override
			public void precessClicked() {
 				SendData.onGetTopGameMain(screen.game.gameID);
			}
			
		};

		// The jackpot amount label is later made a child of btnJackPot with the button's width, so
		// centred text sits 15 px under the button.
		lbJackPot = new Label(BaseInfo.formatMoneyDetailNoUnit(0),
				new LabelStyle(ResourceManager.shared().fontGameTitle, Color.WHITE));
		lbJackPot.setFontScale(0.4f);
		lbJackPot.setWidth(btnJackPot.getWidth());
		lbJackPot.setAlignment(Align.center);

		// Asks the server to leave the table immediately, unlike sendExit, which waits 1.5 s.
		btnExit = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btn_back"),0.5f) {

			@Override
			public void precessClicked() {
 				SendData.onOutTable();
			}
			
		};  
 
 		btnStandUp = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btn_back"),0.5f) {

			@Override
			public void precessClicked() {
 				// Only a seated player can ask to stand up; a spectator just gets the watching
 				// toast.
 				if(BaseInfo.gI().mainInfo.isSit) {
					SendData.standUp();
					screen.toast.showToast("RegisterStandUp");
				}else
					screen.toast.showToast("StandingWatch");
			}
			
		}; 


 		btnChat = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btn_chat"),0.5f) {

			@Override
			public void precessClicked() {
  				screen.dialogCauThoai.onShow(screen.game.gameID);
			}
			
		}; 


		btnResult = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btn_history"),0.5f) {

			@Override
			public void precessClicked() {
  				// Spectators cannot open the result history. Xoc dia shows its own result list,
  				// and every other stage shows BaseInfo.infoWin as filled by onFinishGame.
  				if(!BaseInfo.gI().mainInfo.isSit) return;
  				if(CasinoStage.this instanceof XocDiaStage) {
  					screen.dialogKQXocDia.onShow(BaseInfo.gI().kqXocDia);
  				}else
  					screen.dialogKetQua.onShow(BaseInfo.gI().infoWin);
			}
			
		};   


 		// Arrow that setFocus moves over a button; it stays hidden and ignores touches until then.
 		img_focus = new Image(ResourceManager.shared().atlasMain.findRegion("gameplay_arrow"));
 		img_focus.setTouchable(Touchable.disabled);
 		img_focus.setVisible(false);
 		img_focus.setY(70);

		// The back button sits 5 px from the left and top edges; its height offset uses btnNapxu,
		// built from a different region.
		btnExit.setPosition(5, MainGame._HEIGHT - btnNapxu.getHeight() - 5);
		btnStandUp.setRotation(-90);
		btnStandUp.setPosition(5, MainGame._HEIGHT/2 - btnStandUp.getHeight() - 10);

 		// Setting and jackpot buttons share the right edge at the back button's height, and the
 		// shop button sits just left of the jackpot button.
 		btnSetting.setPosition(MainGame._WIDGTH - btnSetting.getWidth(), btnExit.getY());
  		btnJackPot.setPosition(MainGame._WIDGTH - btnJackPot.getWidth(), btnExit.getY());
  		lbJackPot.setPosition(0, -15);

		btnResult.setPosition(5, btnExit.getY() - btnResult.getHeight() - 10);
		btnChat.setPosition(btnResult.getX(), btnResult.getY() - btnChat.getHeight() - 5);
		btnNapxu.setPosition(btnJackPot.getX() - btnNapxu.getWidth(), btnExit.getY()+1); 

		// Xoc dia and bau cua move the shop, result and chat buttons into one column down the
		// right edge, each 5 px below the previous one.
		if (this instanceof XocDiaStage) {

			btnNapxu.setPosition(MainGame._WIDGTH - 5 -btnResult.getWidth(), btnExit.getY() - btnResult.getHeight() - 10);
			btnResult.setPosition(btnNapxu.getX(), btnNapxu.getY() - btnResult.getHeight() - 5);
			btnChat.setPosition(btnNapxu.getX(), btnResult.getY() - btnResult.getHeight() - 5);
		}

		if (this instanceof BauCuaStage) {
			btnNapxu.setPosition(MainGame._WIDGTH - 5 -btnResult.getWidth(), btnExit.getY() - btnResult.getHeight() - 10);
			btnResult.setPosition(btnNapxu.getX(), btnNapxu.getY() - btnResult.getHeight() - 5);
			btnChat.setPosition(btnNapxu.getX(), btnResult.getY() - btnResult.getHeight() - 5);
		}

		// The baccarat-style stages move only result and chat to the right column; the shop stays
		// beside the jackpot button.
		if (this instanceof BacaratStage || this instanceof DoDenCardStage
				|| this instanceof TaiXiuCardStage) { 

			btnResult.setPosition(MainGame._WIDGTH - 5 -btnResult.getWidth(), btnExit.getY() - btnResult.getHeight() - 10);
			btnChat.setPosition(btnResult.getX(), btnResult.getY() - btnChat.getHeight() - 5); 
		}

		addActor(btnNapxu);
		addActor(btnExit);
		addActor(btnChat);
		addActor(btnResult);
		// The amount label is attached to the jackpot button so it moves and hides together with
		// it.
		addActor(btnJackPot);
		btnJackPot.addActor(lbJackPot);
		
		btnJackPot.setVisible(false);

		// Only stages that are a PhomStage build the card table before the players; Xam, TLMN and
		// every other stage create the players first.
		if (this instanceof XamStage || this instanceof TLMNStage) {
			initPlayer();
			initCardTable();
		} else {
			if (this instanceof PhomStage) {
				initCardTable();
				initPlayer();
			} else {
				initPlayer();
				initCardTable();
			}
		}

		 

		// addButton can be overridden; by default it shows the jackpot button. initOther must
		// follow it because the jackpot animation is sized from btnJackPot.
		addButton();
		initOther();

		addActor(img_focus);
		// groupReact is added last so reactions draw above every other actor on the stage.
		addActor(groupReact = new React(this)); 
	} 
	
	
	
	/**
	 * Delegates to the chat dialog, which owns the chat history shown in every game.
	 */
	public HistoryChat getHistoryChat()
	{
		return screen.dialogCauThoai.getHistoryChat();
	}
	

 
	/**
	 * Effect actors built by initOther; several are created for every stage but only added to the
	 * stage for some games.
	 */
	public Image denpin, bgSpecialwin , imgOtherSpecialWin , imgSpecialWin;
 	public MyLabel lbOtherSpecialWin;
	public Group otherSpecialWin,groupSpecialWin,groupBlowJackpot;
	public Label lbSpecialWin, lableOtherPlayer,titleBlowJackPot,moneyBlowJackPot;
	protected Label countdownLabel;
 	public MySpineAnimation blowUpJackPot;
	private Image bgTimeCountDown;
	protected Container<Label> containerLabelCountdown;

	/**
	 * Creates the spotlight, the special-win layers, the auto-start countdown and the jackpot
	 * burst. Each is created hidden or not added at all, so nothing shows until a handler turns it
	 * on.
	 */
	protected void initOther() {

		denpin = new Image(ResourceManager.shared().atlasMainBum.findRegion("light"));
		denpin.setSize(80, denpin.getHeight()*0.5f);
		// The origin is at the bottom centre and the image is placed with its base at the screen
		// centre, so rotating it swings the beam around the middle of the table.
		denpin.setOrigin(denpin.getWidth()/2, 0);
		denpin.setPosition(MainGame._WIDGTH/2 - denpin.getWidth()/2, MainGame._HEIGHT/2);
		denpin.setTouchable(Touchable.disabled);
		
		// The spotlight is only added for Xam, TLMN, Catte, Xito and the poker stages. Elsewhere
		// it exists off-stage, so the rotate calls still work but nothing is drawn.
		if(this instanceof XamStage || this instanceof TLMNStage || 
				this instanceof CatteStage || this instanceof XitoStage || 
				this instanceof PokerStage5  || this instanceof PokerStage9) {
			addActor(denpin);
			denpin.setVisible(false);
		}
		
		// Full-screen group for the centred special-win banner; only TLMN and Catte add it to the
		// stage.
		groupSpecialWin = new Group();
		groupSpecialWin.setTouchable(Touchable.disabled);
		groupSpecialWin.setSize(MainGame._WIDGTH, MainGame._HEIGHT);
		groupSpecialWin.setOrigin(groupSpecialWin.getWidth()/2, groupSpecialWin.getHeight()/2);
		groupSpecialWin.setPosition(0, 0);
		
		bgSpecialwin = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_congtienbg_glow"));
		bgSpecialwin.setSize(bgSpecialwin.getWidth()*0.5f, bgSpecialwin.getHeight()*0.5f);
		bgSpecialwin.setOrigin(bgSpecialwin.getWidth()/2, bgSpecialwin.getHeight()/2);
		bgSpecialwin.setPosition(MainGame._WIDGTH/2 - bgSpecialwin.getWidth()/2, MainGame._HEIGHT/2 - bgSpecialwin.getHeight()/2 - 10);
		// Keeps the glow colour but draws it at 60 % opacity.
		bgSpecialwin.setColor(bgSpecialwin.getColor().r,bgSpecialwin.getColor().g,bgSpecialwin.getColor().b, 0.6f);
		 
		imgSpecialWin = new Image(ResourceManager.shared().atlasMainBum.findRegion("Dragon"));
		imgSpecialWin.setOrigin(imgSpecialWin.getWidth()/2, imgSpecialWin.getHeight()/2);
		imgSpecialWin.setPosition(MainGame._WIDGTH/2 - imgSpecialWin.getWidth()/2, MainGame._HEIGHT/2 - imgSpecialWin.getHeight()/2 - 5);
		 
		
		if(this instanceof TLMNStage || this instanceof CatteStage) {
			groupSpecialWin.addActor(bgSpecialwin);
			groupSpecialWin.addActor(imgSpecialWin);
			addActor(groupSpecialWin);
			groupSpecialWin.setVisible(false);
			
			// The glow spins one full turn every 6 seconds for as long as it lives.
			bgSpecialwin.addAction(Actions.forever(Actions.rotateBy(360, 6)));
		}
		
		// Small banner that showOtherSpecialWin places over a given player's seat.
		otherSpecialWin = new Group();
		
		imgOtherSpecialWin = new Image(ResourceManager.shared().atlasMainBum.findRegion("bg_type_card_win1"));
		imgOtherSpecialWin.setSize(imgOtherSpecialWin.getWidth()*0.5f, imgOtherSpecialWin.getHeight()*0.5f);
		imgOtherSpecialWin.setOrigin(imgOtherSpecialWin.getWidth()/2, imgOtherSpecialWin.getHeight()/2);
		
		lbOtherSpecialWin = new MyLabel("", ResourceManager.shared().fontGameTitle, Color.WHITE);
		lbOtherSpecialWin.setSize(imgOtherSpecialWin.getWidth(), imgOtherSpecialWin.getHeight() - 10);
		lbOtherSpecialWin.setFontScale(0.5f);
		lbOtherSpecialWin.setAlignment(Align.center);
		
		otherSpecialWin.setSize(imgOtherSpecialWin.getWidth(), imgOtherSpecialWin.getHeight());
		otherSpecialWin.addActor(imgOtherSpecialWin);
		otherSpecialWin.addActor(lbOtherSpecialWin);
		addActor(otherSpecialWin);
		otherSpecialWin.setVisible(false);
		
 		countdownLabel = new Label("5", new LabelStyle(ResourceManager.shared().fontCountDown,Color.GOLD));
		 
		// Transform is enabled so the scale actions in onTimeAuToStart and act(float) actually
		// scale the wrapped label; the origin sits 20 px below the centre.
		containerLabelCountdown = new Container<Label>(countdownLabel);
		containerLabelCountdown.setSize(MainGame._WIDGTH/2, MainGame._HEIGHT/2);
		containerLabelCountdown.setTransform(true);
		containerLabelCountdown.setOrigin(containerLabelCountdown.getWidth()/2, containerLabelCountdown.getHeight()/2 - 20);
		containerLabelCountdown.setPosition(MainGame._WIDGTH/2 - containerLabelCountdown.getWidth()/2, MainGame._HEIGHT/2 - containerLabelCountdown.getHeight()/2);
		containerLabelCountdown.setTouchable(Touchable.disabled);
		
		// The countdown label starts hidden. act(float) treats its visibility as the flag that a
		// countdown is running.
		countdownLabel.setFontScale(0.5f);
		countdownLabel.setVisible(false);
		
		
		bgTimeCountDown = new Image(ResourceManager.shared().atlasMainBum.findRegion("demnguocBG"));
		bgTimeCountDown.setSize(bgTimeCountDown.getWidth()*0.5f, bgTimeCountDown.getHeight()*0.5f);
		bgTimeCountDown.setOrigin(bgTimeCountDown.getWidth()/2, bgTimeCountDown.getHeight()/2);
		// The countdown backdrop spins a full turn every 2 seconds, underneath the pulsing number.
		bgTimeCountDown.addAction(Actions.forever(Actions.rotateBy(360, 2)));
		
		bgTimeCountDown.setPosition(MainGame._WIDGTH/2 - bgTimeCountDown.getWidth()/2, MainGame._HEIGHT/2 - bgTimeCountDown.getHeight()/2);
		addActor(bgTimeCountDown);
		bgTimeCountDown.setVisible(false);
		
		containerLabelCountdown.toFront();
		countdownLabel.toFront();
		
		// Added after bgTimeCountDown, so the number draws over the spinning backdrop.
		addActor(containerLabelCountdown);
		 
 		// The jackpot spine is sized to the jackpot button and centred 40 px above screen centre
 		// inside its own group, so showJackpot can scale it around that centre.
 		blowUpJackPot = new MySpineAnimation("main/spine/jackpot", (int)btnJackPot.getWidth(), (int)btnJackPot.getHeight());
 		
 		groupBlowJackpot = new Group();
 		groupBlowJackpot.setSize(blowUpJackPot.getWidth(), blowUpJackPot.getHeight());
 		groupBlowJackpot.addActor(blowUpJackPot);
 		groupBlowJackpot.setOrigin(groupBlowJackpot.getWidth()/2, groupBlowJackpot.getHeight()/2);
 		groupBlowJackpot.setPosition(MainGame._WIDGTH/2 - groupBlowJackpot.getWidth()/2, MainGame._HEIGHT/2 - groupBlowJackpot.getHeight()/2 + 40);
 		
 		addActor(groupBlowJackpot);
 		blowUpJackPot.setEff(false);
 		groupBlowJackpot.setVisible(false);
 		
 		titleBlowJackPot = new Label(ResourceManager.shared().BundleLang.format("CgrYouGot"), 
 				new LabelStyle(ResourceManager.shared().fontGameTitle, Color.WHITE));
 		titleBlowJackPot.setWidth(groupBlowJackpot.getWidth());
 		titleBlowJackPot.setFontScale(0.6f);
 		titleBlowJackPot.setAlignment(Align.center);
 		// The title sits 100 px and the amount 160 px below the jackpot group, both centred across
 		// its width.
 		titleBlowJackPot.setPosition(groupBlowJackpot.getX(), groupBlowJackpot.getY() - 100);
 		addActor(titleBlowJackPot);
 		titleBlowJackPot.setVisible(false);
 		
 		// Its text is set by onBlowJackPot in the same call that makes it visible.
 		moneyBlowJackPot = new Label("1,000,000", new LabelStyle(ResourceManager.shared().fontNumber, Color.WHITE));
 		moneyBlowJackPot.setWidth(groupBlowJackpot.getWidth());
 		moneyBlowJackPot.setFontScale(0.6f);
 		moneyBlowJackPot.setAlignment(Align.center);
 		moneyBlowJackPot.setPosition(groupBlowJackpot.getX(), groupBlowJackpot.getY() - 160);
 		addActor(moneyBlowJackPot);
 		moneyBlowJackPot.setVisible(false); 
 	 
	}

	/**
	 * Called once from the constructor; the default makes the jackpot button visible.
	 */
	protected void addButton() {
		btnJackPot.setVisible(true);
	}

	/**
	 * Empty by default; it runs before or after initPlayer depending on the subclass, as set in
	 * the constructor.
	 */
	protected void initCardTable() {

	}

	/**
	 * Must fill players (at least nUsers non-null entries) before any handler runs; most methods
	 * here index players without null checks.
	 */
	public abstract void initPlayer();

 	protected void testCommand() {
	}

	/**
	 * Marks only the first seat whose name matches as exited; it skips null seats and does nothing
	 * when no seat matches.
	 */
	public void removePlayer(String name) {
		for (int i = 0; i < nUsers; i++) {
			if (players[i] != null && players[i].getName().equals(name)) {
				players[i].setExit();
				break;
			}
		}
	}

	/**
	 * Resolves a name to a view seat in three steps: the first seated player with that name, else
	 * the first empty seat, else 0. For example, with seats 0 and 1 occupied and seat 2 empty, an
	 * unknown name yields 2. Callers use the result directly as an index, so a missing name lands
	 * on a free seat or seat 0 instead of failing.
	 */
	public int getPlayer(String name) {
		for (int i = 0; i < nUsers; i++) {
			if (players[i].isSit() && players[i].getName().equals(name)) {
				return i;
			}
		}

		for (int i = 0; i < nUsers; i++) {
			if (!players[i].isSit()) {
				return i;
			}
		}

		return 0;
	}

	/**
	 * Reads the join snapshot in this fixed order: rule byte, master name, player count byte, turn
	 * timer int, playing flag, min and max money longs. Then, per player, it reads name, position
	 * byte, money long, gender byte, follow money long, full name and avatar url. Any change to
	 * the server format must match this order.
	 */
	public void onJoinTableSuccess(Message message) {

		try {

			// Background music stops as soon as a table is entered.
			BaseInfo.gI().media_bg_music.stop();
			boolean isMyRoom = InfoGame.inChargingEvent;
			// Clears every seat and the HUD state left from a previous table before the new
			// snapshot is applied.
			resetData();

			for (int i = 0; i < players.length; i++) {
				players[i].setExit();
			}
			rule = message.reader().readByte();
			// Only rule values 0 or 1 index the two-entry rules array.
			setLuatChoi(rule);

			masterID = message.reader().readUTF();
			byte size = message.reader().readByte();
			BaseInfo.gI().timerTurnTable = message.reader().readInt();
			isPlaying = message.reader().readBoolean();
			BaseInfo.gI().currentMinMoney = message.reader().readLong();
			BaseInfo.gI().currentMaxMoney = message.reader().readLong();
			System.out.println("Leght Player In Tbale: " + size);
			// Stays 0 when the local player is not in the list, so spectators see seats at their
			// raw server positions.
			int indexMe = 0;

			PlayerInfo[] playerInfo = new PlayerInfo[size];

			for (int i = 0; i < playerInfo.length; i++) {

				String name = message.reader().readUTF();// name
				byte posServer = message.reader().readByte();// pos
				long money = message.reader().readLong();
				byte gender = message.reader().readByte();
				long folowMoney = message.reader().readLong();
				String full_name = message.reader().readUTF();
				String url_avatar = message.reader().readUTF();
				playerInfo[i] = new PlayerInfo();
				playerInfo[i].name = name;
				playerInfo[i].posServer = posServer;
				playerInfo[i].money = money;
				playerInfo[i].gender = gender;
				playerInfo[i].folowMoney = folowMoney;
				playerInfo[i].full_name = full_name;
				playerInfo[i].url_avatar = url_avatar;
				System.out.println("--> Player: " + posServer + " "+ name+" "+money);

				// The master row gets the invite button only if the master is the local player;
				// every other row is marked ready.
				if (playerInfo[i].name.equals(masterID)) {
					playerInfo[i].isMaster = true;

					if (playerInfo[i].name.equals(BaseInfo.gI().mainInfo.idPlayer)) {
						playerInfo[i].isVisibleInvite = true;
					}else
						playerInfo[i].isVisibleInvite = false;
				}
				else 
					playerInfo[i].isReady = true;
	 

				// The local player always goes into view seat 0, and its server position becomes
				// the pivot for the others.
				if (playerInfo[i].name.equals(BaseInfo.gI().mainInfo.idPlayer)) {
					playerInfo[i].isVisibleInvite = false;
					players[0].CreateInfoPlayer(playerInfo[i]);
					indexMe = playerInfo[i].posServer;
					BaseInfo.gI().mainInfo.isSit = true;
				}
			}
			// Empty seats other than seat 0 show an invite button; setPlayerInfo turns it off
			// again for any seat it fills.
			for (int i = 1; i < nUsers; i++) {
				if (!players[i].isSit())
					players[i].setInvite(true);
			}
			/////////////////// ORDER PLAYER///////////////////////
			for (int i = 0; i < playerInfo.length; i++) { 
				// A seated player skips their own row because seat 0 is already filled; spectators
				// place every row with indexMe 0.
				if(BaseInfo.gI().mainInfo.isSit) {
				if (playerInfo[i].posServer != indexMe)
					setPlayerInfo(playerInfo[i], indexMe);
				}
				else
					setPlayerInfo(playerInfo[i], indexMe);
			}

			// Lets the subclass react once all seats are filled; it is also called again by the
			// finish handlers with the stored master name.
			onJoinTableSuccess(masterID);
			
			setTableName(BaseInfo.gI().nameTale, BaseInfo.gI().idTable, BaseInfo.gI().moneyTable);
			// Re-picks the table art from the bet, which may differ from the value read in the
			// constructor.
			setupTable(BaseInfo.gI().moneyTable);
			screen.dialogWaitting.onHide();
			// Points the spotlight straight up again for the new table.
			denpin.setRotation(0);
	 
		} catch (IOException e) {
			// A read failure leaves the seats filled up to the row that failed.
			e.printStackTrace();
		}
	}

	public abstract void onJoinTableSuccess(String masterID);

	/**
	 * Returns the table to an empty state: every seat exited, all table buttons disabled, the back
	 * buttons restored through type 0, and every overlay hidden. It relies on initOther and the
	 * constructor having created these actors.
	 */
	public void resetData() {
 		
		for (int i = 0; i < players.length; i++) {
			players[i].setExit();
		}
 		disableAllBtnTable();
 		img_focus.setVisible(false);
 		changeBackButton((byte)0);
		isExit = false;
		groupReact.setVisible(false); 
 		timeCountdown = 0;
		countdownLabel.setVisible(false);
		groupSpecialWin.setVisible(false);
		otherSpecialWin.setVisible(false); 
		btnJackPot.setVisible(false);

	}

	/**
	 * Maps a server position to a view seat by rotating around the local player's position. For
	 * example, with nUsers 4 and indexMe 2, position 1 gives -1 + 4 = 3 and position 2 gives 0.
	 * posServer must be in 0..nUsers-1, or the result leaves the array.
	 */
	public void setPlayerInfo(PlayerInfo playerInfo, int indexMe) {

		if (players != null) {
			int index = playerInfo.posServer - indexMe;
			if (index < 0)
				index += nUsers;
			players[index].CreateInfoPlayer(playerInfo);
			players[index].setInvite(false);

		}

	}

	/**
	 * Stores the master and flags exactly the seats whose name matches. Invite buttons on seats
	 * 1..nUsers-1 are turned on only when the master is the local player, and the master seat is
	 * set not ready. An empty name clears the master flag on every seat; setMasterSecond runs in
	 * both cases.
	 */
	public void setMaster(String nameMaster) {
		this.masterID=nameMaster;
		if (!nameMaster.equals("")) {
 			if (players != null) {
				for (int i = 0; i < nUsers; i++) {
					if (players[i] != null) {
						if (players[i].getName().equals(nameMaster)) {
							players[i].setMaster(true);
							if (players[i].getName().equals(BaseInfo.gI().mainInfo.idPlayer)) {

								for (int i1 = 1; i1 < nUsers; i1++) {
									players[i1].setInvite(true);
								}

							} else {
								for (int i1 = 1; i1 < nUsers; i1++) {
									players[i1].setInvite(false);
								}
							}

 							players[i].setReady(false);
						} else {
							players[i].setMaster(false);
 						}
					}
				}
			}
		} else {
			if (players != null) {
				for (int i = 0; i < nUsers; i++) {
					if (players[i] != null) {
						players[i].setMaster(false);
					}

				}
			}

		}

 
 
		setMasterSecond(nameMaster);
		
	 
	}

	public abstract void setMasterSecond(String nameMaster);
	/**
	 * Adds a fully transparent full-screen image whose only job is to hide the reaction panel when
	 * the player taps anywhere else.
	 */
	protected void initBan() {
		Image bkg_dialog = new Image(ResourceManager.shared().atlasMain.findRegion("dialog_bkg"));
		bkg_dialog.setSize(MainGame._WIDGTH, MainGame._HEIGHT);
		bkg_dialog.setColor(1, 1, 1, 0);
		bkg_dialog.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				groupReact.hide();
			}
		});

		addActor(bkg_dialog);
	}

	public float xCenter;

	/**
	 * Builds screen anchors for 2, 4, 5, 6 or 9 seats, then lets several stages override them.
	 * Other seat counts leave the array entries null. The xoc dia block writes indices up to 8 and
	 * the bau cua and baccarat blocks up to 4, so those stages need at least that many seats.
	 */
	public void initPos() {
		posPlayer = new Vector2[nUsers];
		xCenter = MainGame._WIDGTH / 2;
		if (nUsers == 2) {
			// Two-seat layout: the local player bottom centre and the opponent above the table
			// centre.
			posPlayer[0] = new Vector2((MainGame._WIDGTH / 2), 30);
			posPlayer[1] = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + 135 + 20);
			
			if(this instanceof TLMNStage2 || this instanceof XamStage2 || this instanceof PhomStage2) {
				posPlayer[0] = new Vector2((83), 30);
				posPlayer[1] = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + 135 - 10);
			}
		}
		else if (nUsers == 4) {
			// Four seats go counter-clockwise from the bottom: seat 1 is 331.5 px right of centre,
			// seat 2 at the top and seat 3 mirrored on the left.
			posPlayer[0] = new Vector2((83), 30);
			posPlayer[1] = new Vector2(MainGame._WIDGTH / 2 + 290 + 41.5f, MainGame._HEIGHT / 2);
			posPlayer[2] = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + 135 - 10);
			posPlayer[3] = new Vector2(MainGame._WIDGTH / 2 - 290 - 41.5f, MainGame._HEIGHT / 2);
 			
			if(this instanceof ChanStage4) {
 				posPlayer[0] = new Vector2(MainGame._WIDGTH / 2 , 30);
				posPlayer[1] = new Vector2(MainGame._WIDGTH / 2 + 290 + 41.5f + 41.5f - 20, MainGame._HEIGHT / 2);
				posPlayer[3] = new Vector2(MainGame._WIDGTH / 2 - 290 - 41.5f - 41.5f + 20, MainGame._HEIGHT / 2);
			}
			
			if(this instanceof MauBinhStage) {
 				posPlayer[0] = new Vector2(MainGame._WIDGTH / 2 - 170, 30);
 			}
			
			
		} else if (nUsers == 5) {
			// Five seats: two on each side, 310 px from the centre line, with the upper pair 50 px
			// below and the lower pair 95 px below the 135 px offset.
			posPlayer[0] = new Vector2((MainGame._WIDGTH / 2), 30);
			posPlayer[1] = new Vector2(MainGame._WIDGTH / 2 + 290 + 20, MainGame._HEIGHT / 2 - 135 + 40);
			posPlayer[2] = new Vector2(MainGame._WIDGTH / 2 + 290 + 20, MainGame._HEIGHT / 2 + 135 - 50);
			posPlayer[3] = new Vector2(MainGame._WIDGTH / 2 - 290 - 20, MainGame._HEIGHT / 2 + 135 - 50);
			posPlayer[4] = new Vector2(MainGame._WIDGTH / 2 - 290 - 20, MainGame._HEIGHT / 2 - 135 + 40);

			if(this instanceof BaCayStage5) {
 			}
			
		} else if (nUsers == 6) {
			// Six seats: two on each side 350 px from the centre, one at the top and the local
			// player at the bottom.
			posPlayer[0] = new Vector2((MainGame._WIDGTH / 2), 30);
			posPlayer[1] = new Vector2(MainGame._WIDGTH / 2 + 290 + 60, MainGame._HEIGHT / 2 - 90);
			posPlayer[2] = new Vector2(MainGame._WIDGTH / 2 + 290 + 60, MainGame._HEIGHT / 2 + 60);
			posPlayer[3] = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + 135 - 10);        
			posPlayer[4] = new Vector2(MainGame._WIDGTH / 2 - 290 - 60, MainGame._HEIGHT / 2 + 60);
			posPlayer[5] = new Vector2(MainGame._WIDGTH / 2 - 290 - 60, MainGame._HEIGHT / 2 - 90);

			if (this instanceof CatteStage) {
				posPlayer[0] = new Vector2(MainGame._WIDGTH / 2 - 290 + 20, 20);
			}
		} else if(nUsers ==9) {
			// Nine seats are assigned out of index order, but every index from 0 to 8 is written,
			// going round the table from the bottom.
			posPlayer[0] = new Vector2((MainGame._WIDGTH / 2), 30);
			posPlayer[1] = new Vector2(MainGame._WIDGTH / 2 + 145 + 25, MainGame._HEIGHT / 2 - 135 - 30);
			posPlayer[2] = new Vector2(MainGame._WIDGTH / 2 + 290 + 20, MainGame._HEIGHT / 2 - 135 + 40);
			posPlayer[4] = new Vector2(MainGame._WIDGTH / 2 + 145 + 25, MainGame._HEIGHT / 2 + 135 - 10);
			posPlayer[3] = new Vector2(MainGame._WIDGTH / 2 + 290 + 20, MainGame._HEIGHT / 2 + 135 - 60);
			posPlayer[5] = new Vector2(MainGame._WIDGTH / 2 - 145 - 25, MainGame._HEIGHT / 2 + 135 - 10);
			posPlayer[6] = new Vector2(MainGame._WIDGTH / 2 - 290 - 20, MainGame._HEIGHT / 2 + 135 - 60);
			posPlayer[8] = new Vector2(MainGame._WIDGTH / 2 - 145 - 25, MainGame._HEIGHT / 2 - 135 - 30);
			posPlayer[7] = new Vector2(MainGame._WIDGTH / 2 - 290 - 20, MainGame._HEIGHT / 2 - 135 + 40);
		}

		if (this instanceof XocDiaStage) {
			
			// Xoc dia anchors chain off each other. Seat 1 sits at y = 21 + 122 + 30 = 173 and
			// seat 2 at 173 + 122 + 10 = 305. Seats 3 to 6 share seat 4's top row, and 7 and 8
			// mirror 2 and 1 on the left.
			posPlayer[0] = new Vector2(MainGame._WIDGTH / 2 - 166, 21); 
			posPlayer[1] = new Vector2(MainGame._WIDGTH - 41.5f - 75, posPlayer[0].y + 122 + 30);
			posPlayer[2] = new Vector2(posPlayer[1].x, posPlayer[1].y + 122 + 10);
			posPlayer[4] = new Vector2(MainGame._WIDGTH / 2 + 130 + 41.5f, MainGame._HEIGHT / 2 + 135 + 15);
			posPlayer[3] = new Vector2(posPlayer[4].x + 83 + 30, posPlayer[4].y);
			posPlayer[5] = new Vector2(MainGame._WIDGTH / 2 - 90 -41.5f , posPlayer[3].y);
			posPlayer[6] = new Vector2(posPlayer[5].x - 83 - 30, posPlayer[3].y);
			posPlayer[7] = new Vector2(116.5f, posPlayer[2].y);
			posPlayer[8] = new Vector2(posPlayer[7].x, posPlayer[2].y - 10 - 122);
			// Seats past the nine drawn places all share one spot in the top-left corner.
			for (int i = 9; i < nUsers; i++) {
				posPlayer[i] = new Vector2(20, MainGame._HEIGHT - 130);
			}
		}

		if (this instanceof BauCuaStage) {
			posPlayer[0] = new Vector2(83, 21);
			posPlayer[1] = new Vector2(MainGame._WIDGTH - 41.5f - 75, posPlayer[0].y + 122 + 30);
			posPlayer[2] = new Vector2(posPlayer[1].x, posPlayer[1].y + 122 + 10);
			posPlayer[3] = new Vector2(116.5f, posPlayer[2].y);
			posPlayer[4] = new Vector2(posPlayer[3].x, posPlayer[2].y - 10 - 122);
			for (int i = 5; i < nUsers; i++) {
				posPlayer[i] = new Vector2(20, MainGame._HEIGHT - 130);
			}
		}

		// Baccarat puts seat 1 at y = 21 + 102 = 123 and seat 2 at 123 + 137 = 260. Seat 3 is at
		// 21 + 152 + 132 = 305 and seat 4 at 305 - 132 = 173.
		if (this instanceof BacaratStage) {
			posPlayer[0] = new Vector2(83, 21);
			posPlayer[1] = new Vector2(MainGame._WIDGTH - 41.5f - 75,
					posPlayer[0].y + 122 - 20);
			posPlayer[2] = new Vector2(posPlayer[1].x, posPlayer[1].y + 122 + 15);
			posPlayer[3] = new Vector2(116.5f, posPlayer[0].y + 122 + 30 + 122 + 10);
			posPlayer[4] = new Vector2(posPlayer[3].x, posPlayer[3].y - 10 - 122);
			for (int i = 5; i < nUsers; i++) {
				posPlayer[i] = new Vector2(20, MainGame._HEIGHT - 130);
			}
		}
		
		if (this instanceof DoDenCardStage || this instanceof TaiXiuCardStage) {
			posPlayer[0] = new Vector2(83, 21);
			posPlayer[1] = new Vector2(MainGame._WIDGTH - 41.5f - 75,
					posPlayer[0].y + 122 - 20);
			posPlayer[2] = new Vector2(posPlayer[1].x, posPlayer[1].y + 122 + 15);
			posPlayer[3] = new Vector2(116.5f, posPlayer[0].y + 122 + 30 + 122 + 10);
			posPlayer[4] = new Vector2(posPlayer[3].x, posPlayer[3].y - 10 - 122);
			for (int i = 5; i < nUsers; i++) {
				posPlayer[i] = new Vector2(20, MainGame._HEIGHT - 130);
			}
		}
		
 	}

	/**
	 * Only the bet is shown, upper-cased with the money icon; it also refreshes the rule label
	 * from the current rule.
	 */
	public void setTableName(String roomName, int roomId, long bet) {
		lblTableName.setText(
				("Bet : " + BaseInfo.formatMoneyDetailWithIcon(bet)).toUpperCase());  

		setLuatChoi(rule);
 	}

	/**
	 * Same bet thresholds as the constructor, but only for the three-card and TLMN stages. The new
	 * sprite replaces sp_table and is drawn from the next frame on.
	 */
	private void setupTable(long bet) {
		
		if(this instanceof BaCayStage5 || this instanceof BaCayStage9 || this instanceof TLMNStage
			|| this instanceof	TLMNStage2) {
			if (bet < 1000) {
				sp_table = new Sprite(ResourceManager.shared().atlasMainBum.findRegion("table1"));
			} else if (bet < 10000) {
				sp_table = new Sprite(ResourceManager.shared().atlasMainBum.findRegion("table2"));
			} else if (bet < 100000) {
				sp_table = new Sprite(ResourceManager.shared().atlasMainBum.findRegion("table3"));
			} else {
				sp_table = new Sprite(ResourceManager.shared().atlasMainBum.findRegion("table4"));
			}
			sp_table.setSize(sp_table.getWidth() * 0.5f, sp_table.getHeight() * 0.5f);
			sp_table.setPosition((MainGame._WIDGTH) / 2 - sp_table.getWidth() / 2,
					(MainGame._HEIGHT) / 2 - sp_table.getHeight() / 2);
		}
	}
	/**
	 * Indexes rules directly, so luatChoi must be 0 or 1.
	 */
	public void setLuatChoi(byte luatChoi) {
		this.luatChoi.setText(rules[luatChoi]);
	}

	/**
	 * Draws the background, table, seat and table sprites in its own batch pass before super.draw
	 * renders the actors, so these sprites are always behind every actor. The batch is closed
	 * first because the stage draw opens it again.
	 */
	@Override
	public void draw() {

		getBatch().begin();
		// background
		sp_background.draw(getBatch());
 		if (sp_table != null) {
			sp_table.draw(getBatch());
		}
 		
 		drawGhe(getBatch());
 		drawBan(getBatch());
 	  		
		getBatch().end();

		super.draw();
	}

	/**
	 * Empty by default; subclasses may override it to draw betting backgrounds.
	 */
	protected void drawBkgCuoc() {

	}

	protected void drawBan(Batch batch) {

	}

	/**
	 * Empty by default; it is called on reset, start, finish and countdown so subclasses can hide
	 * their action buttons.
	 */
	public void disableAllBtnTable() {

	}

	/**
	 * Resets per-round state, writes the match id and clears every seated player's ready, data and
	 * playing flags. Clearing btnExit's actions also cancels a leave that sendExit had scheduled.
	 */
	public void startTableOk(Message message) {


		isReceiveInFoWinPlayer = false;
		preCard = -1;
		prevPlayer = -1;
		turnName = ""; 
		turntime = 30;
		timeReceiveTurn = 0;
		isStart = true;
		lblMatchId.setText("Match ID: "+BaseInfo.gI().matchId);
 		disableAllBtnTable();

		for (int i = 0; i < players.length; i++) {
			if (players[i].isSit()) {
				players[i].setReady(false);
				players[i].resetData();
				players[i].setPlaying(false);
			}
		}
		isExit = false;
		btnExit.clearActions();
 	} 
	
	/**
	 * Same reset as the simpler overload, then marks each name in playing as in the game. An
	 * unknown name resolves to a free seat or seat 0 through getPlayer.
	 */
	public void startTableOk(int[] arrPokerInit, Message message,String[] playing) {
		
		isReceiveInFoWinPlayer = false;
		preCard = -1;
		prevPlayer = -1;
		turnName = ""; 
		turntime = 30;
		timeReceiveTurn = 0;
		isStart = true;
		lblMatchId.setText("Match ID: "+BaseInfo.gI().matchId);
 		disableAllBtnTable();

		for (int i = 0; i < players.length; i++) {
			if (players[i].isSit()) {
				players[i].setReady(false);
				players[i].resetData();
				players[i].setPlaying(false);
			}
		}

		
		for (int i = 0; i < playing.length; i++) {
			players[getPlayer(playing[i])].setPlaying(true);
		}
		isExit = false;
		btnExit.clearActions();
 	}

	public void startFlip(byte siteIndex, long remainTime) {

	}

	public void onStartForView(Message message) {

	}

	/**
	 * Spectator start: it treats a seat as occupied when its name is non-empty rather than through
	 * isSit, and hides every rank badge first.
	 */
	public void onStartForView(String[] playing, Message message) {
		turnName = "";
		turntime = 30;
		timeReceiveTurn = 0;
		isStart = true;

		lblMatchId.setText("Match ID: "+BaseInfo.gI().matchId);
		for (int i = 0; i < this.players.length; i++) {
			players[i].setVisibleRank(false);
		}
		for (int i = 0; i < this.players.length; i++) {

			if (players[i].getName().length() > 0) {
				players[i].setReady(false);
				players[i].resetData();
				players[i].setPlaying(false);
			}
		}

		for (int i = 0; i < playing.length; i++) {
			players[getPlayer(playing[i])].setPlaying(true); 
		}
	}

	public void reSetTypeCard(int siteIndex) {
	}

	/**
	 * Here arrayCard is the number of cards and numberCard the seat index. It hides the card-count
	 * badge, fills the hand with that many entries all equal to 52, then shows the count again.
	 */
	protected void addCardHandOtherPlayer(int arrayCard, int numberCard) { 
		players[numberCard].soBai.setVisible(false);
		int[] rs = new int[arrayCard];
		for (int i = 0; i < arrayCard; i++) {
			rs[i] = 52;
		}
		players[numberCard].cardHand.setArrCard(rs, true,true,false);
		players[numberCard].setSoBai(arrayCard);

	}

	public void chiaBai(int players) {
 	}

	/**
	 * Counts seated players among the first nUsers seats.
	 */
	public int getTotalPlayer() {
		int count = 0;
		for (int i = 0; i < nUsers; i++) {
			if (players[i].isSit()) {
				count++;
			}
		}
		return count;
	}

	public int getTotalPlayerReady() {
		// Starts at 1, so the result is one more than the seated-and-ready seats; two ready seated
		// players give 3.
		int count = 1;
		for (int i = 0; i < nUsers; i++) {
			if (players[i].isReady() && players[i].isSit()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Calls Stage.act(), which forwards to act(float) below with the frame delta, so the countdown
	 * runs from either entry point.
	 */
	@Override
	public void act() {
		 
 		super.act();
		if(InfoGame.inChargingEvent) {
			
		}
		 
	}

	/**
	 * Counts seats flagged as playing, seated or not, among the first nUsers.
	 */
	public int getTotalPlayerPlaying() {
		int count = 0;
		for (int i = 0; i < nUsers; i++) {
			if (players[i].isPlaying()) {
				count++;
			}
		}
		return count;
	}

	public void onAttachCardFailed(String infomation) {

	}

	/**
	 * Holds a receive timestamp in milliseconds only while setTurn hands it to the seat. It is
	 * then overwritten with the table's turn timer.
	 */
	public long timeReceiveTurn; 

	/**
	 * An empty name is ignored. Otherwise it stamps the current time, pauses the countdown sound,
	 * clears the turn flag on every seat and gives the stamp to the named seat. The countdown
	 * sound restarts only when that seat is 0, then the spotlight rotates towards it. The message
	 * is not read, which is why onFireCard can pass null.
	 */
	public void setTurn(String nameTurn, Message message) {
		if (nameTurn.equals(""))
			return;
		timeReceiveTurn = System.currentTimeMillis() ;
 
		if (BaseInfo.gI().media_countdown != null) {
			BaseInfo.gI().media_countdown.pause();
		}
		
		for (int i = 0; i < nUsers; i++) {
			players[i].setTurn(false);
		}
		
		players[getPlayer(nameTurn)].setReceiveTurnTime(timeReceiveTurn);
 		if(getPlayer(nameTurn) == 0)
		{
			BaseInfo.gI().startTimeCountAudio();	
 		}

		// From here on timeReceiveTurn holds the turn length, not a timestamp.
		timeReceiveTurn = (BaseInfo.gI().timerTurnTable );
		this.turnName = nameTurn;
		
		rotateDenPinToPlayer(getPlayer(nameTurn));
	}
	
	/**
	 * Rejoin version: it back-dates the start so the seat's timer shows the seconds the server
	 * reports. For example, a 30 s timer with 12 s left gives now - 18000 ms. The spotlight snaps
	 * instead of rotating.
	 */
	public void setTurn(String nameTurn, int secondRemain) {
		if (nameTurn.equals(""))
			return;
		
		timeReceiveTurn = (System.currentTimeMillis() - (BaseInfo.gI().timerTurnTable  - secondRemain)*1000 );
  

		if (BaseInfo.gI().media_countdown != null) {
			BaseInfo.gI().media_countdown.pause();
		}
		
		for (int i = 0; i < nUsers; i++) {
			players[i].setTurn(false);
		}
		
		players[getPlayer(nameTurn)].setReceiveTurnTime(timeReceiveTurn);
		
		  
		this.turnName = nameTurn;

		timeReceiveTurn = (BaseInfo.gI().timerTurnTable );
  		
  		setRotateDenPinToPlayer(getPlayer(nameTurn));
	}
	
	/**
	 * Gives the seat a receive time of 0 and then sets its remaining time directly through
	 * resetTurnTime.
	 */
	public void resetTurn(String nameTurn, int second) {
		if (nameTurn.equals(""))
			return;

		if (BaseInfo.gI().media_countdown != null) {
			BaseInfo.gI().media_countdown.pause();
		}
  		
		for (int i = 0; i < nUsers; i++) {
			players[i].setTurn(false);
		}
		players[getPlayer(nameTurn)].setReceiveTurnTime(0);
 		this.turnName = nameTurn;
		timeReceiveTurn = (BaseInfo.gI().timerTurnTable );
 		players[getPlayer(nameTurn)].resetTurnTime(second);
 		
   		rotateDenPinToPlayer(getPlayer(nameTurn));
		
	}

	/**
	 * Shows the skip action on the seat, ends its turn and silences the countdown; skipText is not
	 * displayed here.
	 */
	public void onNickSkip(String name, String skipText) {
		
		players[getPlayer(name)].setAction(1);
		players[getPlayer(name)].setTurn(false);
		
		if (BaseInfo.gI().media_countdown != null) {
			BaseInfo.gI().media_countdown.pause();
		}
 	}

	public void onNickSkip(String name, Message message) {

	}

	public void updateGateConfig(Message message) {

	}

	/**
	 * Reads the name, id int and timeout byte in that order and passes them to the overload; a
	 * failed read is silently dropped.
	 */
	public void InfoCardPlayerInTbl(Message message) {

		try {
			InfoCardPlayerInTbl(message, message.reader().readUTF(), message.reader().readInt(),
					message.reader().readByte());
		} catch (Exception e) {

		}
	}

	/**
	 * The default only clears the playing flag on every seat.
	 */
	public void InfoCardPlayerInTbl(Message message, String name, int id, byte timeOut) {
		for (int i = 0; i < players.length; i++) {
			players[i].setPlaying(false);
		}
  	}

	public void onInfo(Message message) {

	}

	public void onNickCuoc(long baseBet, long otherBet, long maxBet, String name, Message message) {

 	}

	/**
	 * Each entry carries name, account money and table money. The seat shows the table money; the
	 * local account money changes only for seat 0 while seated.
	 */
	public void onUpdateMoneyTbl(Message message) {

		try {
			byte size = message.reader().readByte();
			for (int j = 0; j < size; j++) {
				String name = message.reader().readUTF();
				long money = message.reader().readLong();
				long currentMoneyTable = message.reader().readLong();
				int i = getPlayer(name);
				players[i].setMoney(currentMoneyTable);

				if (i == 0 && BaseInfo.gI().mainInfo.isSit) {
					BaseInfo.gI().mainInfo.money = money;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * An empty leading name means a list follows (count byte, then name, account money and table
	 * money per entry). A non-empty name is followed by one pair of amounts. Both forms set the
	 * money without the animated effect.
	 */
	public void onUpdateMoneyTblNonEff(Message message) {

		try { 
			String myName = message.reader().readUTF();
			
			if(myName.equals(""))
			{
				byte size = message.reader().readByte();
				for (int j = 0; j < size; j++) {
					String name = message.reader().readUTF();
					long money = message.reader().readLong();
					long currentMoneyTable = message.reader().readLong();
					int i = getPlayer(name);
					players[i].setMoneyNoEff(currentMoneyTable);
					if (i == 0 && BaseInfo.gI().mainInfo.isSit) {
						BaseInfo.gI().mainInfo.money = money;
					}
				}
			}
			else
			{
				long money = message.reader().readLong();
				long currentMoneyTable = message.reader().readLong();
				int i = getPlayer(myName);
				players[i].setMoneyNoEff(currentMoneyTable);
				if (i == 0 && BaseInfo.gI().mainInfo.isSit) {
					BaseInfo.gI().mainInfo.money = money;
				}
 			}
				
				
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}
	

	public void onAddCardTbl(Message message) {

	}

	/**
	 * Lets every seat run its own money-flying effect.
	 */
	protected void flyMoney() {
		for (int i = 0; i < nUsers; i++) {
			players[i].flyMoney();
		}
	}

	public void onFireCard(String nameFire, String nameNext, int[] arrayCardFire, int typeFire, int value) {

	}

	/**
	 * Plays the deal sound, records who fired and removes the cards from that hand, then passes
	 * the turn. An empty nameNext leaves no one on turn because setTurn returns early.
	 */
	public void onFireCard(String nameFire, String nameNext, int[] arrayCardFire) {
		BaseInfo.gI().startchiabaiAudio();
  		this.nickFire=nameFire;
		finishTurn = false;
		players[getPlayer(nameFire)].cardHand.onfireCard(arrayCardFire);
		
  		players[getPlayer(nameFire)].setTurn(false);
		setTurn(nameNext, null);

	}

	public void onFireCardFail() {
		screen.toast.showToast("CantDiscard");
	}

	/**
	 * Reads a count byte, then name, money change and one skipped string per entry. It fills
	 * infoWin for the result dialog and marks seats won or lost, except in BaCayStage5. It also
	 * reruns onJoinTableSuccess(masterID) and clears all playing and turn flags. An exception is
	 * swallowed, leaving the later steps undone.
	 */
	public void onFinishGame(Message message) {

		try {
			hasU = false;
			hasUDen = false;
			isPlaying = false;
			prevPlayer = -1;
			preCard = -1;
			isStart = false;
			BaseInfo.gI().infoWin.clear();
			for (int i = 0; i < nUsers; i++) {
				// Clears the chips every seat had bet in this round before the results are shown.
				players[i].setMoneyChip(0);
			}
			byte size = message.reader().readByte();
			for (int i = 0; i < size; i++) {
				String name = message.reader().readUTF();
				long moneyChange = message.reader().readLong();
				message.reader().readUTF();
				players[getPlayer(name)].setMoneyChange(moneyChange);
				if (!(this instanceof BaCayStage5)) {
					if (moneyChange < 0) {
						players[getPlayer(name)].setLose();
					} else if (moneyChange > 0) {
						players[getPlayer(name)].setWin();
					}
				}
				if (getPlayer(name) == 0) {
					if (!(this instanceof BaCayStage5)) {
						// Entries are numbered in server order as "1. ", "2. " and so on. The
						// local player's entry is flagged, and BaCayStage5 takes its cards from
						// the three-card hand.
						BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ", players[getPlayer(name)].full_name,
								moneyChange, true, players[getPlayer(name)].cardHand.getArrCardAll()));
					} else {
						BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ", players[getPlayer(name)].full_name,
								moneyChange, true, players[getPlayer(name)].cardHand3Cay.getArrCardAll()));
					}
				} else {
					BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ", players[getPlayer(name)].full_name,
							moneyChange, false, players[getPlayer(name)].cardHand.getArrCardAll()));
				}
			}
			disableAllBtnTable();
			onJoinTableSuccess(masterID);
			for (int i = 0; i < nUsers; i++) {
				if (players[i].isPlaying()) {
					players[i].setPlaying(false);
				}
				players[i].setTurn(false);
			}
			if (BaseInfo.gI().media_countdown != null) {
				BaseInfo.gI().media_countdown.pause();
			}
			BaseInfo.gI().startVibrate();
			groupSpecialWin.setVisible(false);
			otherSpecialWin.setVisible(false);
			denpin.setVisible(false);
		} catch (Exception e) {

		}
	}

	/**
	 * Older finish format. Per entry it reads name, rank byte and money change, and one extra
	 * boolean only for TLMN and Xam, because the instanceof test short-circuits the read. The
	 * server must send that boolean for exactly those stages.
	 */
	public void onFinishGameOld(Message message) {

		try {
			hasU = false;
			hasUDen = false;
			isPlaying = false;
			prevPlayer = -1;
			preCard = -1;
			isStart = false;
			byte size = message.reader().readByte();
			BaseInfo.gI().infoWin.clear();
			for (int i = 0; i < nUsers; i++) {
				players[i].setMoneyChip(0);
			}
			for (int i = 0; i < size; i++) {
				String name = message.reader().readUTF();
				byte rank = message.reader().readByte();
				long moneyChange = message.reader().readLong();
				if ((this instanceof TLMNStage || this instanceof XamStage) && message.reader().readBoolean()) {
					players[getPlayer(name)].setThoi();
				}
				if (getPlayer(name) == 0) {
					BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ", players[getPlayer(name)].full_name,
							moneyChange, true, players[getPlayer(name)].cardHand.getArrCardAll()));
				} else {
					BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ", players[getPlayer(name)].full_name,
							moneyChange, false, players[getPlayer(name)].cardHand.getArrCardAll()));
				}
				nickFire = "";
				// Rank 5 sets hasU, and hasUDen too when that player has exactly three eaten
				// cards.
				if (rank == 5) {
					hasU = true;
					if (players[getPlayer(name)].getEatCard().length == 3) {
						hasUDen = true;
					}
				}
				// The rank is applied only to the first playing seat with that name, which is also
				// set not ready.
				for (int j = 0; j < nUsers; j++) {
					if (players[j].isPlaying() && players[j].getName().equals(name)) {
						players[j].setRank(rank);
						players[j].setReady(false);
						break;
					}
				}
			}
			disableAllBtnTable();
			onJoinTableSuccess(masterID);
			for (int i = 0; i < nUsers; i++) {
				if (players[i].isPlaying()) {
					players[i].setPlaying(false);
				}
				players[i].setTurn(false);
			}
			if (BaseInfo.gI().media_countdown != null) {
				BaseInfo.gI().media_countdown.pause();
			}
			BaseInfo.gI().startVibrate();
			denpin.setVisible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void drawGhe(Batch batch) {
	} 

	public void initGhe() {
	}

	public void specialWin(String nameWin, int type) {
		
	}

	public void onEatCardSuccess(String index, String turnName, int idCard) {


	}

	public void onEatCardFail(String turnName) {

	}

	public void onDropPhomChanSuccess(String index, int[] idCard) {

	}

	public void onDropPhomSuccess(String name, byte[][] phom) {

	}

	public void onGetCardNoc(String name, int card) {

	}

	public void onLastRoundCatte(Message message) {

	}

	/**
	 * A null array counts as not found; otherwise it is a linear scan for the first equal id.
	 */
	protected boolean CheckInArr(int idCard, int[] arrCheck) {
		if (arrCheck == null)
			return false;
		for (int i = 0; i < arrCheck.length; i++) {
			if (idCard == arrCheck[i]) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Snaps the burst to half size, then pulses it three times between 1.1 and 0.8 for 3 seconds
	 * in total. It then hides everything and flies 5 to 34 chips from the jackpot button to the
	 * winner, whose seat is resolved only at that moment.
	 */
	public void showJackpot(String uid) {
		groupBlowJackpot.setVisible(true);
		titleBlowJackPot.setVisible(true);
		moneyBlowJackPot.setVisible(true);
		blowUpJackPot.setEff(true);
		groupBlowJackpot.addAction(Actions.sequence(
				Actions.scaleTo(0.5f, 0.5f),
				Actions.repeat(3, Actions.sequence(
						Actions.scaleTo(1.1f, 1.1f, 0.5f),
						Actions.scaleTo(0.8f, 0.8f, 0.5f))),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						groupBlowJackpot.setVisible(false);
						titleBlowJackPot.setVisible(false);
						moneyBlowJackPot.setVisible(false);
						blowUpJackPot.setEff(false);
						tranferMOneyEffByPos(btnJackPot.getX(), btnJackPot.getY(),
								players[getPlayer(uid)].getX(), players[getPlayer(uid)].getY(), true);
					}
				})));
	}

	/**
	 * The texts are set right after showJackpot in the same call, so they are in place before the
	 * first visible frame. The local winner is shown as the localized "You".
	 */
	public void onBlowJackPot(String nickName, String namePlayer, long moneyAdd) {
		showJackpot(nickName);
		String namePl = "";
		if(getPlayer(nickName) == 0) {
			namePl = ResourceManager.shared().BundleLang.format("You");
		}
		else {
			namePl = namePlayer;
		}
		  
		titleBlowJackPot.setText(ResourceManager.shared().BundleLang.format("CgrSomeOneGot", namePl));  
		moneyBlowJackPot.setText(BaseInfo.formatMoneyDetail(moneyAdd)); 
	}

	/**
	 * Starts the auto-start countdown: it shows the number, seeds timeCountdown and resets
	 * timecount, and plays the first pop. act(float) then ticks it once per second.
	 */
	public void onTimeAuToStart(byte time) {
		System.out.println("Time Auto Start: "+time);
		int w = MainGame._WIDGTH;

		disableAllBtnTable();
		countdownLabel.setVisible(true);
		countdownLabel.setText(time);
		timeCountdown = time;
		timecount = 0;
		
		containerLabelCountdown.addAction(Actions.sequence(
				Actions.scaleTo(2, 2), 
				Actions.alpha(1, 0.1f), 
				Actions.scaleTo(1, 1, 0.5f),
				Actions.alpha(0, 0.3f)
				));
		
		bgTimeCountDown.setVisible(true); 
		bgTimeCountDown.addAction(Actions.sequence(
				Actions.alpha(0),
				Actions.delay(0.3f),
				Actions.scaleTo(0.8f, 0.8f),
				Actions.parallel(
						Actions.alpha(0.9f, 0.4f),
						Actions.scaleTo(0.9f, 0.9f, 0.4f)),
				Actions.alpha(0, 0.2f)
				));
	}

	/**
	 * The countdown runs while the label is visible. Each frame adds delta until timecount reaches
	 * 1, and the next frame then ticks down. For example, starting at 3 the display goes 3, 2, 1,
	 * and when it reaches 0 the label and backdrop are hidden on the following frame.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		// counts the auto-start countdown down once per second
		if (countdownLabel.isVisible()) {
			if (timeCountdown > 0) {
				if (timecount >= 1) {
					timecount = 0;
					timeCountdown--;
					// The pop animation replays only for numbers above zero; reaching zero is
					// shown by hiding the label.
					if (timeCountdown > 0) {
						countdownLabel.setText(timeCountdown);
						containerLabelCountdown.clearActions();
						containerLabelCountdown.addAction(Actions.sequence(
								Actions.scaleTo(2, 2),
								Actions.alpha(1, 0.1f),
								Actions.scaleTo(1, 1, 0.5f),
								Actions.alpha(0, 0.3f)
								));
						bgTimeCountDown.addAction(Actions.sequence(
								Actions.alpha(0),
								Actions.delay(0.3f),
								Actions.scaleTo(0.8f, 0.8f),
								Actions.parallel(
										Actions.alpha(0.9f, 0.4f),
										Actions.scaleTo(0.9f, 0.9f, 0.4f)),
								Actions.alpha(0, 0.2f)
								));
					}
				} else {
					timecount += delta;
				}
			} else {
				countdownLabel.setVisible(false);
				bgTimeCountDown.setVisible(false);
			}
		} else {
			countdownLabel.setVisible(false);
			bgTimeCountDown.setVisible(false);
		}
		// timePingpong cycles through one second of delta time.
		if (timePingpong >= 1) {
			timePingpong = 0;
		}
		timePingpong += delta;
	}

	public void onCardFlip(byte idPlayer) {
 	}

	public void onAttachCard(byte card, String turnName, byte endSec) {
 

 	}

	public void onFinishTurn() {

	}

	public void onResumeGame(int bigCard, int idPlayer) {

	}

	public void onResumeGame(int arrayCard, String turnName) {

	}

	
	/**
	 * Does nothing unless isExit is set. Otherwise, after 1.5 s, it clears the flag, shows the
	 * wait dialog and asks to leave. The action lives on btnExit, so startTableOk's clearActions
	 * cancels it.
	 */
	public void sendExit()
	{
		if(isExit)
			btnExit.addAction(Actions.sequence(
				 Actions.delay(1.5f),
				 Actions.run(new Runnable() {
					@Override
					public void run() {
						isExit = false;
						screen.dialogWaitting.onShow();
						SendData.onOutTable();
					}
				})
			));
		
	}

	/**
	 * A single byte sets the back-button state; a failed read is ignored.
	 */
	public void onInfome(Message message) {
		try {
			changeBackButton(message.reader().readByte());
		} catch (Exception e) {

		}
	}

	/**
	 * Sorts the cards with BrigdeToLogic before laying them out for the finish view; Catte also
	 * resets that hand's scale to 1.
	 */
	public void allCardFinish(String nameTurn, int[] arr13) {
		int[] infoCard = arr13;
		infoCard = BrigdeToLogic.sort(arr13);

		players[getPlayer(nameTurn)].setCardHandInFinishGame(infoCard);
		if(this instanceof CatteStage)
			players[getPlayer(nameTurn)].cardHand.setScale(1);
		
	}

	public void allCardFinish(String nameTurn, int[] arr13, int idReduce) {
		int[] infoCard = arr13;
		infoCard = BrigdeToLogic.sort(arr13);

		players[getPlayer(nameTurn)].setCardHandInFinishGame(infoCard);
	}
	

	/**
	 * Aims the spotlight 40 px above the top of the seat. It uses the layout anchor while seated
	 * and the actor position when watching. The atan2 angle minus 90 makes straight up 0°, and
	 * both angles are normalised into 0..360 before the turn amount is chosen.
	 */
	public void rotateDenPinToPlayer(int player) { 
		
		if(!denpin.isVisible())
			denpin.setVisible(true);
		
		denpin.clearActions();
		float xTi = 0,yTi = 0,heightPl = 0;
		if(BaseInfo.gI().mainInfo.isSit)	{
			
			xTi = posPlayer[player].x + players[0].getWidth()/2;
			yTi = posPlayer[player].y;
			heightPl = players[0].getHeight();
			
		}else {
			xTi = players[player].getX() + players[0].getWidth()/2;
			yTi = players[player].getY();
			heightPl = players[0].getHeight();
		}
		
		float xTi2 = MainGame._WIDGTH / 2;
		float yTi2= MainGame._HEIGHT / 2 ;

		float rad = MathUtils.atan2(yTi + heightPl + 40 - yTi2 ,  xTi - xTi2);
		float deg = rad * MathUtils.radiansToDegrees - 90;
		
		float curRotate = denpin.getRotation(); 
		if(deg <0)
			deg =  (360 - Math.abs(deg));
		if(curRotate <0)
			curRotate =  (360 - Math.abs(curRotate));
		
		float rotateBy = deg - curRotate;
		
		// Picks a turn direction. With current 350° and target 10°, -340 becomes 360 - 350 + 10 =
		// 20. With current 10° and target 350°, +340 exceeds 200 and becomes -20. Differences
		// within the 160 and 200 bounds are kept as they are.
		if(deg < curRotate) {
			if( Math.abs(rotateBy) > 160 ) {
				rotateBy = 360 - curRotate + deg;
			}
		}
		else {
			if(rotateBy > 200)
				rotateBy = rotateBy - 360;
		}
		denpin.addAction(Actions.sequence(Actions.rotateBy(rotateBy, 0.5f)));
		
	}
	
	/**
	 * Same target angle as rotateDenPinToPlayer but applied instantly, with no normalisation or
	 * animation.
	 */
	public void setRotateDenPinToPlayer(int player) { 
		
		if(!denpin.isVisible())
			denpin.setVisible(true);
		
		denpin.clearActions();
		float xTi = 0,yTi = 0,heightPl = 0;
		if(BaseInfo.gI().mainInfo.isSit)	{
			
			xTi = posPlayer[player].x + players[0].getWidth()/2;
			yTi = posPlayer[player].y;
			heightPl = players[0].getHeight();
			
		}else {
			xTi = players[player].getX() + players[0].getWidth()/2;
			yTi = players[player].getY();
			heightPl = players[0].getHeight();
		}
		
		float xTi2 = MainGame._WIDGTH / 2;
		float yTi2= MainGame._HEIGHT / 2 ;
		
		float rad = MathUtils.atan2(yTi + heightPl + 40 - yTi2 ,  xTi - xTi2);
		float deg = rad * MathUtils.radiansToDegrees - 90;
		
		denpin.setRotation(deg);
		
	}
	

	public void onWinMauBinh(String namePlayer, byte idSite) {
 	}

	public void onSapBaChi(String namePlayer, long moneyWin) {
 	}

	public void onLung(String namePlayer, long moneyWin) {
  	}

 	public void onRankMauBinh(byte rank, String namePlayer, byte idCard, long moneyWinLost, int[] bigCard) {

 	}

	// number of seated players before the named one
	private int getIndex(String namePlayer) {
		int index = 0;
		for (int i = 0; i < players.length && getPlayer(namePlayer) != i; i++) {
			if (players[i].isSit()) {
				index++;
			}
		}
		return index;
	}

 	/**
 	 * Delays each result by one second per seated player ahead of this one. When the local hand's
 	 * loaibai is -1 both the amount and the delay are zero; the target's loaibai of -1 also zeroes
 	 * the amount, and the local player's own entry always shows 0.
 	 */
 	public void onRankMauBinh(byte rank, String namePlayer, byte idCard, long moneyWinLost, int[] bigCard, int sitIndex) {

		float delay = getIndex(namePlayer) * 1f;
		if (players[0].loaibai == -1) {
			moneyWinLost = 0;
			delay = 0;
		}
		long money = players[getPlayer(namePlayer)].loaibai == -1 ? 0 : moneyWinLost;
		final long moneyShow = namePlayer.equals(players[0].getName()) ? 0 : money;

		addAction(Actions.sequence(Actions.delay(delay), Actions.run(new Runnable() {
			public void run() {

				// Runs after the delay with the adjusted amount. Seat 0 then shows the opposite
				// sign: an opponent amount of -200 shows "+200" on the local player, and 150 shows
				// "-150".
				onRankMauBinh(rank, namePlayer, idCard, moneyShow, bigCard);
				  
				if (players[0].isPlaying()) {
					if (-moneyShow > 0) {
						players[0].setTextMDSmall(  "+"+BaseInfo.formatMoneyDetail(-moneyShow), false);
					} else if (-moneyShow < 0) {
						players[0].setTextMDSmall("-"+BaseInfo.formatMoneyDetail(moneyShow), true); 
					}
				}
					
			}
		})));

	}

	public void onFinalMauBinh(String nickName) {
  	}

	/**
	 * Reads the result type first. Types 4 and 5 list name and amount per player; any other type
	 * lists name, card byte, amount, a count byte and that many big-card bytes. Each listed seat
	 * is set through setXepXong(0). A read error is swallowed.
	 */
	public void onRankMauBinh(Message message) {

		try {
			byte winId = message.reader().readByte();
				if (winId == 4) {// sap ba chi
					byte size = message.reader().readByte();
					for (int i = 0; i < size; i++) {
						String nameWin = message.reader().readUTF();
						players[getPlayer(nameWin)].setXepXong(0);
						long moneyR = message.reader().readLong();
						onSapBaChi(nameWin, moneyR);
					}

				} else if (winId == 5) {// lung
					byte size = message.reader().readByte();
					for (int i = 0; i < size; i++) {
						String nameWin = message.reader().readUTF();
						players[getPlayer(nameWin)].setXepXong(0);
						long moneyR = message.reader().readLong();
						onLung(nameWin, moneyR);
					}
					// The draw toast appears only when every playing seat is in the type-5 list.
					if (size == getTotalPlayerPlaying()) {
						screen.toast.showToast("DrawAll");
					}
				} else {
					byte size = message.reader().readByte();
					int count = 0;
					for (int i = 0; i < size; i++) {
						String namePlayer = message.reader().readUTF();
						players[getPlayer(namePlayer)].setXepXong(0);
						byte idCard = message.reader().readByte();
						long moneyWinLost = message.reader().readLong();
						byte bic = message.reader().readByte();
						int[] bigCard = new int[bic];
						for (int j = 0; j < bigCard.length; j++) {
							bigCard[j] = message.reader().readByte();
						}
						// Opponents get a running count 0, 1, 2 and so on in listed order, while
						// the local player's own entry always passes 0.
						if (!namePlayer.equals(players[0].getName())) {
							onRankMauBinh(winId, namePlayer, idCard, moneyWinLost, bigCard, count);
							count++;
						} else
							onRankMauBinh(winId, namePlayer, idCard, moneyWinLost, bigCard, 0);
					}

				}

		} catch (Exception e) {

		}
	}

	/**
	 * Same wire format as onRankMauBinh, but it passes results straight to the handlers without
	 * setXepXong, delays or the draw toast.
	 */
	public void onRankMauBinhNhanh(Message message) {

		try {

			byte flagU = message.reader().readByte();


			if (flagU != 4 && flagU != 5) {

				byte size = message.reader().readByte();
				for (int i = 0; i < size; i++) {
					String namePlayer = message.reader().readUTF();
					byte idCard = message.reader().readByte();
					long moneyWinLost = message.reader().readLong();
					byte bic = message.reader().readByte();
					int[] bigCard = new int[bic];
					for (int j = 0; j < bigCard.length; j++) {
						bigCard[j] = message.reader().readByte();
					}

					onRankMauBinhNhanh(flagU, namePlayer, idCard, moneyWinLost, bigCard);

				}

			} else if (flagU == 4) {

				byte size = message.reader().readByte();
				for (int i = 0; i < size; i++) {
					String nameWin = message.reader().readUTF();
					long moneyR = message.reader().readLong();
					onSapBaChi(nameWin, moneyR);
				}

			} else if (flagU == 5) {

				byte size = message.reader().readByte();
				for (int i = 0; i < size; i++) {
					String nameWin = message.reader().readUTF();
					long moneyR = message.reader().readLong();
					onLung(nameWin, moneyR);
				}

			}

		} catch (Exception e) {

		}
	}

	public void onHoiBaoXam(byte idCard) {
}

	/**
	 * Uses getPlayer, so an unknown name returns a free seat or seat 0 rather than null.
	 */
	public ABSUser getPlayerObject(String username) { 
		return players[getPlayer(username)];
 	}

	/*
	 * 
	 * @param typeTransfer = 0 --> chips fly from me to each listed player | otherwise from each listed player to me
	 */
	public void onMoneyAnimation(byte typeTransfer, String me, ArrayList<String> listWinnerNickNames) {
		if (typeTransfer == 0) {
			for (int i = 0; i < listWinnerNickNames.size(); i++) {
				// Each transfer goes through the table centre, using the seats' current actor
				// positions.
				tranferMoneyEffFromUserCenterTable(me, listWinnerNickNames.get(i));
			}
		} else {
			for (int i = 0; i < listWinnerNickNames.size(); i++) {
				tranferMoneyEffFromUserCenterTable(listWinnerNickNames.get(i), me);
			}
		}
 	}
	
	/**
	 * Flies 5 to 14 random chips from seat 0 to seat 1 with the same timing as tranferMoneyEff.
	 */
	private void test()
	{
		ABSUser user1 = this.players[0];
		ABSUser user2 = this.players[1];
		Random rand = new Random();
		int countSoxiu = rand.nextInt(10);
		BaseInfo.gI().startWinChipAudio();
		for (int i = 0; i < countSoxiu + 5; i++) {
			int index = rand.nextInt(5);
			Image chipXD = new Image(ResourceManager.shared().atlasMain.findRegion("chipxd" + (index + 1)));
			chipXD.setTouchable(Touchable.disabled);
			chipXD.setPosition(user1.getX(), user1.getY());
			chipXD.setSize(25, 25);
			addActor(chipXD);
			chipXD.setVisible(false);
			chipXD.addAction(Actions.sequence(Actions.delay(i * 0.07f + 0.5f),
					Actions.visible(true), 
					Actions.parallel(
							Actions.alpha(0, 0.9f),
							Actions.moveTo(user2.getX() + rand.nextInt(20) - 10,
									user2.getY() + rand.nextInt(20) - 10, 0.9f)),
						Actions.removeActor()));
		}

	}

	
	/**
	 * Creates 5 to 14 chips, each from one of five chip regions picked at random. They appear 0.07
	 * s apart after 0.5 s, fade out while moving for 0.9 s to within ±10 px of the target, and are
	 * removed at the end.
	 */
	public void tranferMoneyEff(String userFrom, String userTo) { 
		
		ABSUser user1 = getPlayerObject(userFrom);
		ABSUser user2 = getPlayerObject(userTo);
		BaseInfo.gI().startWinChipAudio();
 		Random rand = new Random();
		int countSoxiu = rand.nextInt(10);
		for (int i = 0; i < countSoxiu + 5; i++) {
			int index = rand.nextInt(5);
			Image chipXD = new Image(ResourceManager.shared().atlasMain.findRegion("chipxd" + (index + 1)));
			chipXD.setTouchable(Touchable.disabled);
			chipXD.setPosition(user1.getX(), user1.getY());
			chipXD.setSize(25, 25);
			addActor(chipXD);
			chipXD.setVisible(false);
			chipXD.addAction(Actions.sequence(Actions.delay(i * 0.07f + 0.5f),
					Actions.visible(true), 
					Actions.parallel(
							Actions.alpha(0, 0.9f),
							Actions.moveTo(user2.getX() + rand.nextInt(20) - 10,
									user2.getY() + rand.nextInt(20) - 10, 0.9f)),
						Actions.removeActor()));
		}
 	}

	
	
	/**
	 * Resolves both names to seats and hands their positions to the centre-table effect.
	 */
	public void tranferMoneyEffFromUserCenterTable(String userFrom, String userTo) { 
		ABSUser user1 = getPlayerObject(userFrom);
		ABSUser user2 = getPlayerObject(userTo);
		 
		float x = user1.getX();
		float y = user1.getY();
		float x1 = user2.getX();
		float y1 = user2.getY();
		
		tranferMoneyEffByCenterTable(x, y, x1, y1);
	}
	
 	/**
 	 * The local player counts only when already seated; seat 0 stands up and isSit is cleared. Any
 	 * other name stands up every seated seat whose playerInfo name matches, skipping seats that
 	 * throw.
 	 */
 	public void onStandUpSuccess(String user) {

		boolean isMe = (user.equals(BaseInfo.gI().mainInfo.idPlayer) && BaseInfo.gI().mainInfo.isSit) ;
			
		if (isMe) {
			players[0].setStandUp();
			
			BaseInfo.gI().mainInfo.isSit = false;
			screen.toast.showToast("StandWatching");
 		} else {
			for (int i = 0; i < players.length; i++) {
				try {
					if (players[i].isSit() && players[i].playerInfo.name.equals(user)) {
						players[i].setStandUp();
					}
				} catch (Exception e) {

				}
			}
		} 
	}

	/**
	 * Creates the item effect between the two resolved seats, adds it to the stage and starts it
	 * at once.
	 */
	public void onUseItem(byte item, String from, String to) {

		VatPham vp = new VatPham(players[getPlayer(from)], players[getPlayer(to)], item);
		addActor(vp);
		vp.startEff();
		
	}
	

	/**
	 * Moves 5 to 14 chips into a pile spread over [centre - 40, centre - 1] on both axes. It then
	 * waits 0.5 s, plays the chip sound again and sends each chip to within ±10 px of the target
	 * before removing it.
	 */
	public void tranferMoneyEffByCenterTable(float x, float y, float x1, float y1) { 
		
		BaseInfo.gI().startWinChipAudio();
		Random rand = new Random();
		
		int x2 = MainGame._WIDGTH / 2;
		int y2 = MainGame._HEIGHT / 2;
		
		int countSoxiu = rand.nextInt(10);
		for (int i = 0; i < countSoxiu + 5; i++) {
			
			int index = rand.nextInt(5);
			Image chipXD = new Image(ResourceManager.shared().atlasMain.findRegion("chipxd" + (index + 1)));
			chipXD.setTouchable(Touchable.disabled);
			chipXD.setPosition(x, y);
			chipXD.setSize(25, 25);
			addActor(chipXD);
			chipXD.setVisible(false);
			chipXD.addAction(Actions.sequence(Actions.delay(i * 0.05f + 0.1f),
					Actions.visible(true), 
					Actions.moveTo(x2 + rand.nextInt(40) - 40,
									y2 + rand.nextInt(40) - 40, 0.5f),
									Actions.delay(0.5f),
									Actions.run(new Runnable() {
										
										@Override
										public void run() {
 											BaseInfo.gI().startWinChipAudio();
										}
									}),
					 Actions.moveTo(x1 + rand.nextInt(20) - 10,
									y1 + rand.nextInt(20) - 10, 0.5f), 
						Actions.removeActor()));
		}
	}
	
	/**
	 * The boolean only selects this overload; it always uses 30, giving 5 to 34 chips.
	 */
	public void tranferMOneyEffByPos(float x, float y, float x1, float y1 ,boolean longTime) { 
		tranferMOneyEffByPos(x, y, x1, y1, 30);
	}
	/**
	 * Uses 10, giving 5 to 14 chips.
	 */
	public void tranferMOneyEffByPos(float x, float y, float x1, float y1 ) { 
		tranferMOneyEffByPos(x, y, x1, y1, 10);
	}

	public void tranferMOneyEffByPos(float x, float y, float x1, float y1, int number) { 
		
		
		BaseInfo.gI().startWinChipAudio();
		Random rand = new Random();
		
		// number must be positive, because Random.nextInt rejects zero and negative bounds; the
		// total is number + 4 chips at most.
		int countSoxiu = rand.nextInt(number);
		for (int i = 0; i < countSoxiu + 5; i++) {
			
			int index = rand.nextInt(5);
			Image chipXD = new Image(ResourceManager.shared().atlasMain.findRegion("chipxd" + (index + 1)));
			chipXD.setTouchable(Touchable.disabled);
			chipXD.setPosition(x, y);
			chipXD.setSize(25, 25);
			addActor(chipXD);
			chipXD.setVisible(false);
			chipXD.addAction(Actions.sequence(Actions.delay(i * 0.05f + 0.1f),
					Actions.visible(true), 
					Actions.parallel(Actions.moveTo(rand.nextInt(20)+ x1 - 10,
							rand.nextInt(20)+ y1 - 10, 0.5f)),
						Actions.removeActor()));
		}
	}
	
	/**
	 * Always makes the button visible, then animates the label from the previous amount to the new
	 * one through MainScreen.changeMoney.
	 */
	public void updateJackpot(long moneyJackpot) {
		btnJackPot.setVisible(true);
 		long old = currentMoneyPot;
		currentMoneyPot = moneyJackpot;
		MainScreen.changeMoney(old, currentMoneyPot, lbJackPot);
	}

	

 	
 	/**
 	 * Centres the text and places the banner 20 px above the player, centred on the player's x. It
 	 * then unfolds it horizontally from 0.1 to full width in 0.3 s.
 	 */
 	public void showOtherSpecialWin(String nickName, String text) {
 		lbOtherSpecialWin.setText(text);
		lbOtherSpecialWin.setAlignment(Align.center);
 		lbOtherSpecialWin.setX(lbOtherSpecialWin.groupContent.getWidth()/2*0.5f);
		if(lbOtherSpecialWin.label != null)
			lbOtherSpecialWin.label.setAlignment(Align.center); 
		
		ABSUser player = getPlayerObject(nickName);
		otherSpecialWin.setPosition(player.getX() - imgOtherSpecialWin.getWidth()/2, player.getY() + 20);
		
		otherSpecialWin.setVisible(true);
		otherSpecialWin.addAction(Actions.sequence(
				Actions.scaleTo(0.1f, 1),
				Actions.scaleTo(1, 1, 0.3f)
				));
		
	}
	
	public void showEffSpecialWin(String regionName) {
		// A temporary Image is built only to read the region's natural size before the drawable is
		// swapped in.
		TextureRegionDrawable drawable = new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(regionName)); 
		Image temp = new Image(drawable);
		imgSpecialWin.setSize(temp.getWidth(), temp.getHeight());
		imgSpecialWin.setDrawable(drawable);
		
		imgSpecialWin.setOrigin(imgSpecialWin.getWidth()/2, imgSpecialWin.getHeight()/2);
		// Re-centres the image on the screen, since its size may have changed with the new region.
		imgSpecialWin.setPosition(MainGame._WIDGTH/2 - imgSpecialWin.getWidth()/2, MainGame._HEIGHT/2 - imgSpecialWin.getHeight()/2);
		
		groupSpecialWin.setVisible(true);
		// The glow fades in to 80 % over 0.3 s while the image unfolds vertically from 0.1 to full
		// height.
		bgSpecialwin.addAction(Actions.sequence(
				Actions.alpha(0),
				Actions.alpha(0.8f, 0.3f)
				));
 		
		imgSpecialWin.addAction(Actions.sequence(
 				Actions.scaleTo(1, 0.1f),
				Actions.scaleTo(1, 1, 0.3f)
				));
 	}
 	
 	/**
 	 * Fades the glow out over 0.2 s and then hides the whole group, while the image shrinks to
 	 * zero in the same time.
 	 */
 	public void hideEffSpecialWin() {
 		bgSpecialwin.addAction(Actions.sequence( 
 				Actions.alpha(0, 0.2f),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
		 				bgSpecialwin.setVisible(false);
		 				groupSpecialWin.setVisible(false); 		 
					}
				})
				));
 		
        
		imgSpecialWin.addAction(Actions.sequence(
				Actions.scaleTo(0, 0, 0.2f)
				));
	}

	public void onInfoWinPlayer(Vector<InfoWinTo> vt) {
	}

	public void onCuoc3Cay(Message message) {
		
	}

	public void onRankMauBinhNhanh(byte rank, String namePlayer, byte idCard, long moneyWinLost, int[] bigCard) {
	}

	public void onDearCardBacay(Message message) {
	}
	public void onNickBaoXam(String listName) {
 	}

	public void onBalanceCard(String from, String to, int card) {
		
 	}
	
	/**
	 * The chat bubble goes to the seat resolved by getPlayer.
	 */
	public void onMsgChat(String userPray, String msg) {
		players[getPlayer(userPray)].setTextChat(msg);
	}

	/**
	 * Closes the wait dialog and updates the back buttons with a toast for the server's result
	 * code.
	 */
	public void onResponseExit(byte rs, String namePlayer) {
		screen.dialogWaitting.onHide();
		changeBackButtonWithMsg(rs);
	}
	

 
	public void onHaveNickTheo(long bet,String nickPlay, Message message) {

	}
	
	public void onCancelBet(Message message) {
		
	} 	
	 
	
	/**
	 * Stores the state in typeBack and swaps icons. Type 1 gives the exit button btn_back1, -1
	 * restores it, 2 and -2 restore the stand-up icon, and any other value restores both.
	 */
	private void changeBackButton(byte type) {
		typeBack = type;
		if(type == 1) { 
 			btnExit.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("btn_back1")));
 		}
		else if(type == -1) { 
			btnExit.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("btn_back")));
 		}
		else if(type == 2) { 
			btnStandUp.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("btn_back")));
 		}		
		else if(type == -2) { 
			btnStandUp.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("btn_back")));
 		}
		else {
			btnExit.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("btn_back")));
			btnStandUp.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("btn_back")));
		}
 		
		
	}
	
	byte typeBack;
	
	/**
	 * Applies the icon change first, then shows the toast for codes 1, -1, 2 and -2; any other
	 * code only resets the icons.
	 */
	private void changeBackButtonWithMsg( byte type) {
		changeBackButton(type); 
		if(type == 1) {  
			screen.toast.showToast("YouWillLeaveTable");
 		}
		else if(type == -1) { 
			screen.toast.showToast("YouHaveCancelLeaveTable");
 		}
		
		else if(type == 2) {
			screen.toast.showToast("RegisteredStandUp");
 		}
		else if(type == -2) { 
			screen.toast.showToast("CancelRegisteredStandUp");
 		} 
	}

	/**
	 * A null button hides the arrow, and an invisible button leaves it unchanged. Otherwise the
	 * old bobbing is cleared and the arrow is centred over the button, bouncing 10 px up and down
	 * every 0.3 s for as long as it stays focused.
	 */
	public void setFocus(MyButton btn) {
		if(btn == null )
			img_focus.setVisible(false);
		else if(btn.isVisible())
		{
 			img_focus.setVisible(true);
 			img_focus.clearActions();
 			img_focus.setX(btn.getX() + btn.getWidth()/2 - img_focus.getWidth()/2);
 			img_focus.setY(btn.getY() + btn.getHeight() - 10);
 			img_focus.addAction(Actions.forever(Actions.sequence(
 					Actions.moveTo(img_focus.getX(), btn.getY() + btn.getHeight(), 0.3f),
 					Actions.moveTo(img_focus.getX(), btn.getY() + btn.getHeight() - 10, 0.3f)
					)));
 		} 
 		
	} 

}
