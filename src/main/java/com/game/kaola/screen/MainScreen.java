/*
 * Hosts the game's screens as libGDX stages and switches between them by a StateGame value. One
 * active stage is drawn over a background sprite and under two overlay stages, one for dialogs and
 * one for the keyboard. The constructor builds every stage and dialog up front. The public
 * setStage records the previous state, picks the matching stage and rebuilds the input chain so
 * this screen receives events first. setCasino turns a command id and table type into a state and
 * keeps the resulting stage as the current casino. The back or escape key closes the first open
 * dialog in a fixed order before it falls back to navigation that depends on the state.
 */
package com.game.kaola.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.ChildScrListener;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.dialog.minigame.AngkorTemple.DialogAngkorTemple;
import com.game.kaola.dialog.minigame.DialogInfoEgg;
import com.game.kaola.dialog.minigame.DialogInfoMG;
import com.game.kaola.dialog.minigame.DialogInfoMinipoker;
import com.game.kaola.dialog.minigame.ForbiddenDragon.DialogForbiddenDragon;
import com.game.kaola.dialog.minigame.fruits777.DialogFruits;
import com.game.kaola.dialog.minigame.hotVegas.DialogHotVegas;
import com.game.kaola.dialog.minigame.minipoker.DialogMiniPoker;
import com.game.kaola.dialog.minigame.slot3row.DialogSlot;
import com.game.kaola.dialog.minigame.taixiu.DialogTaiXiu;
import com.game.kaola.dialogs.DialogCauThoai;
import com.game.kaola.dialogs.DialogChangeAvatar;
import com.game.kaola.dialogs.DialogChatGlobal;
import com.game.kaola.dialogs.DialogChonDongPhucSinh;
import com.game.kaola.dialogs.DialogConfirm;
import com.game.kaola.dialogs.DialogDeposit;
import com.game.kaola.dialogs.DialogDepositList;
import com.game.kaola.dialogs.DialogForgetPass;
import com.game.kaola.dialogs.DialogGetMoney;
import com.game.kaola.dialogs.DialogHuongDan;
import com.game.kaola.dialogs.DialogInbox;
import com.game.kaola.dialogs.DialogJackpotHistory;
import com.game.kaola.dialogs.DialogKQXocDia;
import com.game.kaola.dialogs.DialogKetQua;
import com.game.kaola.dialogs.DialogMoiBan;
import com.game.kaola.dialogs.DialogOtherPlayer;
import com.game.kaola.dialogs.DialogRutTien;
import com.game.kaola.dialogs.DialogSelectLang;
import com.game.kaola.dialogs.DialogSetting;
import com.game.kaola.dialogs.DialogThongTin;
import com.game.kaola.dialogs.DialogWaiting;
import com.game.kaola.dialogs.DialogWithDraw;
import com.game.kaola.dialogs.DialogWithdrawHistory;
import com.game.kaola.group.MiniGame;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.NetworkUtil;
import com.game.kaola.player.groups.Notice;
import com.game.kaola.player.groups.Toast;
import com.game.kaola.stagegame.LoginStage;
import com.game.kaola.stagegame.MenuStage;
import com.game.kaola.stagegame.RoomStage;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.stagegame.base.GameStage;
import com.game.kaola.stagegame.casino.BaCayStage5;
import com.game.kaola.stagegame.casino.BaCayStage9;
import com.game.kaola.stagegame.casino.BacaratStage;
import com.game.kaola.stagegame.casino.BauCuaStage;
import com.game.kaola.stagegame.casino.CatteStage;
import com.game.kaola.stagegame.casino.DoDenCardStage;
import com.game.kaola.stagegame.casino.TLMNStage;
import com.game.kaola.stagegame.casino.TLMNStage2;
import com.game.kaola.stagegame.casino.TaiXiuCardStage;
import com.game.kaola.stagegame.casino.XocDiaStage;
import com.game.kaola.stagegame.casino.ChanStage2;
import com.game.kaola.stagegame.casino.ChanStage4;
import com.game.kaola.stagegame.casino.LiengStage5;
import com.game.kaola.stagegame.casino.LiengStage9;
import com.game.kaola.stagegame.casino.MauBinhStage;
import com.game.kaola.stagegame.casino.PhomStage;
import com.game.kaola.stagegame.casino.PhomStage2;
import com.game.kaola.stagegame.casino.PokerStage5;
import com.game.kaola.stagegame.casino.PokerStage9;
import com.game.kaola.stagegame.casino.XamStage;
import com.game.kaola.stagegame.casino.XamStage2;
import com.game.kaola.stagegame.casino.XitoStage;
import com.game.kaola.statics.BaseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements InputProcessor so it can sit first in the InputMultiplexer that setStage builds. Only
 * keyUp does any work, and every handler returns false, so each event still reaches the overlay
 * stages and the active stage.
 */
public class MainScreen extends DefaultScreen implements InputProcessor {

	/**
	 * Used only to draw the background sprite before any stage. Its projection is refreshed in
	 * resize.
	 */
	private final SpriteBatch batch;
	private final Sprite sp_background;

	/**
	 * The stage that draw and update use each frame. Only the private setStage assigns it, and it
	 * must be set before the first frame, which the constructor does by switching to LOGIN.
	 */
	public GameStage currenStage;
	/**
	 * Starts as the TLMN stage and is reassigned by setCasino after each switch to a table.
	 */
	public CasinoStage curentCasino;
	public Toast toast;
	public Notice notice;
	/**
	 * Both overlays share the screen viewport. stageDialog holds miniGame and is drawn after the
	 * active stage, and stageKeyboard is drawn last so it lies on top.
	 */
	public Stage stageDialog, stageKeyboard;
	/**
	 * Hidden while in LOGIN and made visible by every other setStage call.
	 */
	public MiniGame miniGame;

	public DialogForgetPass dialogForgetPass;
	public DialogHuongDan dialogHuongDan;
	public DialogInbox dialogInbox;
	public DialogSetting dialogSetting;
	public DialogConfirm dialogConfirm, dialogConfirmSMS;
	public DialogWaiting dialogWaitting;

	public DialogRutTien dialogRutTien;
	public DialogDeposit dialogDeposit;
	public DialogGetMoney dialogGetMoney;
	public DialogThongTin dialogThongTin;
	public DialogCauThoai dialogCauThoai;
	public DialogKetQua dialogKetQua;
	public DialogMoiBan dialogMoiBan;

	public DialogChangeAvatar dialogChangeAvatar;

	public DialogTaiXiu dialogTaiXiu;

	public DialogMiniPoker dialogMinipoker;

	public DialogSlot dialogSlot;

	public DialogFruits dialogFruits;

	public DialogHotVegas dialogHotVegas;

	public DialogAngkorTemple dialogAngkorTemple;

	public DialogForbiddenDragon dialogForbiddenDragon;

	public DialogChonDongPhucSinh dialogChonDongPhucSinh;

	public DialogOtherPlayer dialogOtherPlayer;
	public DialogKQXocDia dialogKQXocDia;

	public DialogInfoEgg dialogInfoEgg;
	public DialogInfoMinipoker dialogInfoMinipoker;
	public DialogInfoMG dialogInfoMG;
	public DialogWithDraw dialogWithDraw;

	public DialogDepositList dialogDepositList;
	public DialogWithdrawHistory dialogWithdrawHistory;

	public DialogSelectLang dialogSelectLang;
	public DialogJackpotHistory dialogJackpotHistory;
	public DialogChatGlobal dialogChatGlobal;

	public static enum StateGame {
		LOGIN, MENU, ROOM, TLMN, TLMN_SOLO, XAM, XAM_SOLO, PHOM, PHOM_SOLO, POKER5, POKER9, XITO, LIENG5, LIENG9, BACAY5, BACAY9, MAUBINH, JOKER17, CHAN4, CHAN2, MAUBINHNHANH, XOCDIA, CATTE, BAUCUA, BACARAT, DODENCARD, TAIXIUCARD
	}

	public LoginStage login;
	public MenuStage menu;
	public RoomStage room;

	public TLMNStage tlmnStage;
	public BaCayStage5 bacayStage5;
	public BaCayStage9 bacayStage9;
	public TLMNStage2 tlmnStage2;
	public XocDiaStage xocDiaStage;
	public CatteStage catteStage;
	public BauCuaStage bauCuaStage;
	public BacaratStage bacaratStage;
	public DoDenCardStage doDenCardStage;
	public TaiXiuCardStage taiXiuCardStage;
	public PhomStage phomStage;
	public PhomStage2 phomStage2;
	public XamStage xamStage;
	public XamStage2 xamStage2;
	public PokerStage5 pokerStage5;
	public PokerStage9 pokerStage9;
	public XitoStage xitoStage;
	public LiengStage5 liengStage5;
	public LiengStage9 liengStage9;
	public MauBinhStage mauBinhStage;
	public ChanStage4 chanStage4;
	public ChanStage2 chanStage2;

	/**
	 * Copies camera.combined into the batch after super.resize, so the background is drawn with
	 * the camera's current projection.
	 */
	public void resize(int width, int height) {
		super.resize(width, height);
		batch.setProjectionMatrix(camera.combined);
	}

	/**
	 * Order matters here. The stages need the viewport, and the game stages must exist before
	 * setStage(LOGIN) reads the login field. miniGame and the dialogs are created after that call,
	 * so the first LOGIN switch skips the mini-game block, whose dialog fields are still null.
	 */
	public MainScreen(MainGame game) {
		super(game);
		batch = new SpriteBatch();
		stageDialog = new Stage(viewport);
		stageKeyboard = new Stage(viewport);

		login = new LoginStage(this);
		menu = new MenuStage(this);
		room = new RoomStage(this);

		// Chained assignment, so the TLMN stage is both its own field and the initial current
		// casino.
		curentCasino = tlmnStage = new TLMNStage(this);
		bacayStage5 = new BaCayStage5(this);
		bacayStage9 = new BaCayStage9(this);
		tlmnStage2 = new TLMNStage2(this);
		xocDiaStage = new XocDiaStage(this);
		catteStage = new CatteStage(this);
		bauCuaStage = new BauCuaStage(this);
		bacaratStage = new BacaratStage(this);
		doDenCardStage = new DoDenCardStage(this);
		taiXiuCardStage = new TaiXiuCardStage(this);
		phomStage = new PhomStage(this);
		phomStage2 = new PhomStage2(this);
		xamStage = new XamStage(this);
		xamStage2 = new XamStage2(this);
		pokerStage5 = new PokerStage5(this);
		pokerStage9 = new PokerStage9(this);
		xitoStage = new XitoStage(this);
		liengStage5 = new LiengStage5(this);
		liengStage9 = new LiengStage9(this);
		mauBinhStage = new MauBinhStage(this);
		chanStage4 = new ChanStage4(this);
		chanStage2 = new ChanStage2(this);

		// This first call moves stateGame from null to LOGIN and leaves backState null.
		setStage(StateGame.LOGIN);

		sp_background = new Sprite(ResourceManager.shared().bkglogin);
		sp_background.setSize(MainGame._WIDGTH, MainGame._HEIGHT);

		miniGame = new MiniGame(game);
		stageDialog.addActor(miniGame);
		// Places the group near the top-right corner. The BACAY5 and BACAY9 states move it to x =
		// 50.
		miniGame.setPosition(MainGame._WIDGTH - 50, MainGame._HEIGHT - 120);
		miniGame.setVisible(false);

		initDialog();
	}

	private void initDialog() {
		// One style is shared by every dialog. It uses the shared font, white title colour and no
		// background drawable.
		Window.WindowStyle style = new Window.WindowStyle(ResourceManager.shared().font, Color.WHITE, null);

		dialogWaitting = new DialogWaiting(style, game);
		dialogConfirm = new DialogConfirm(style, game);
		dialogConfirmSMS = new DialogConfirm(style, game);

		dialogForgetPass = new DialogForgetPass(style, game);

		dialogSetting = new DialogSetting(style, game);
		dialogHuongDan = new DialogHuongDan(style, game);
		dialogThongTin = new DialogThongTin(style, game);
		dialogInbox = new DialogInbox(style, game);
		dialogRutTien = new DialogRutTien(style, game);
		dialogCauThoai = new DialogCauThoai(style, game);
		dialogKetQua = new DialogKetQua(style, game);
		dialogMoiBan = new DialogMoiBan(style, game);
		dialogChangeAvatar = new DialogChangeAvatar(style, game);

		dialogTaiXiu = new DialogTaiXiu(style, game);
		dialogMinipoker = new DialogMiniPoker(style, game);
		dialogSlot = new DialogSlot(style, game);
		dialogFruits = new DialogFruits(style, game);
		dialogHotVegas = new DialogHotVegas(style, game);
		dialogAngkorTemple = new DialogAngkorTemple(style, game);
		dialogForbiddenDragon = new DialogForbiddenDragon(style, game);

		dialogChonDongPhucSinh = new DialogChonDongPhucSinh(style, game);
		dialogOtherPlayer = new DialogOtherPlayer(style, game);
		dialogKQXocDia = new DialogKQXocDia(style, game);
		dialogGetMoney = new DialogGetMoney(style, game);
		dialogWithDraw = new DialogWithDraw(style, game);
		dialogDeposit = new DialogDeposit(style, game);

		dialogDepositList = new DialogDepositList(style, game);
		dialogWithdrawHistory = new DialogWithdrawHistory(style, game);

		dialogInfoMG = new DialogInfoMG(style, game);
		dialogInfoMinipoker = new DialogInfoMinipoker(style, game);
		dialogInfoEgg = new DialogInfoEgg(style, game);

		dialogSelectLang = new DialogSelectLang(style, game);
		dialogJackpotHistory = new DialogJackpotHistory(style, game);

		dialogChatGlobal = new DialogChatGlobal(style, game);
		toast = new Toast(game);
		notice = new Notice(game);
	}

	/**
	 * Shows a pending message only once: after it is handed to dialogConfirm it is replaced with
	 * an empty string, so later show calls skip it. A null or empty message does nothing.
	 */
	public void show() {
		if (MainGame.getMessage != null) {
			if (!MainGame.getMessage.equals("")) {
				dialogConfirm.onShow(MainGame.getMessage);
				MainGame.getMessage = "";
			}
		}
	}

	public void hide() {
	}

	/**
	 * Outside the menu, room and login stages, the player is taken off the table through SendData.
	 * The current money is passed as a "coin" tag only when it is above zero.
	 */
	public void pause() {
		if (currenStage instanceof MenuStage || currenStage instanceof RoomStage || currenStage instanceof LoginStage) {
		} else {
			SendData.onOutTable();
		}
		if (BaseInfo.gI().mainInfo.money > 0) {
			game.ui.sendTagOneSignal("coin", "" + BaseInfo.gI().mainInfo.money);
		}
	}

	/**
	 * On a table stage, sends the resume request followed by the out-of-table request. Menu, room
	 * and login need nothing.
	 */
	public void resume() {
		if (currenStage instanceof MenuStage || currenStage instanceof RoomStage || currenStage instanceof LoginStage)
		{

		} else {
			SendData.onResumeGame();
			SendData.onOutTable();
		}
	}

	public void dispose() {
	}

	@Override
	protected void draw(float delta) {
		batch.begin();
		sp_background.draw(batch);
		batch.end();

		currenStage.draw();

		stageDialog.draw();
		stageKeyboard.draw();
	}

	@Override
	protected void update(float delta) {
		super.update(delta);
		currenStage.act(delta);

		stageDialog.act(delta);
		stageKeyboard.act(delta);
	}

	/**
	 * openStage runs before the new multiplexer is installed. The multiplexer offers events to
	 * this screen, then the keyboard stage, the dialog stage and the active stage, stopping at the
	 * first that returns true. Catching the back key sends it to keyUp instead of leaving it to
	 * the platform default.
	 */
	private void setStage(GameStage mainStage) {
		currenStage = mainStage;
		currenStage.openStage();
		InputMultiplexer tmp = new InputMultiplexer(this, stageKeyboard, stageDialog, currenStage);
		Gdx.input.setInputProcessor(tmp);
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * stateGame is the current state. backState is the state that was active before the last real
	 * change.
	 */
	public StateGame stateGame;
	public StateGame backState;

	/**
	 * backState changes only when the state actually differs. For example, LOGIN then MENU then
	 * ROOM leaves backState at MENU, and calling ROOM again keeps MENU. The matching stage is
	 * reopened even when the state is unchanged.
	 */
	public void setStage(StateGame state) {
		if (stateGame != state) {
			backState = stateGame;
			stateGame = state;
		}

		// The null check matters only during the constructor's first call, before miniGame is
		// created.
		if (miniGame != null) {
			miniGame.setVisible(true);
		}

		switch (state) {
		case LOGIN:
			// Leaving for login turns off setAuTo on six mini-game dialogs and hides the mini-game
			// group again after the line above showed it.
			if (miniGame != null) {
				dialogSlot.setAuTo(false);
				dialogMinipoker.setAuTo(false);
				dialogFruits.setAuTo(false);
				dialogHotVegas.setAuTo(false);
				dialogAngkorTemple.setAuTo(false);
				dialogForbiddenDragon.setAuTo(false);
				miniGame.setVisible(false);
			}
			setStage(login);
			break;
		case MENU:
			setStage(menu);
			break;
		case ROOM:
			setStage(room);
			break;
		case TLMN:
			setStage(tlmnStage);
			break;
		case TLMN_SOLO:
			setStage(tlmnStage2);
			break;
		case XAM:
			setStage(xamStage);
			break;
		case XAM_SOLO:
			setStage(xamStage2);
			break;
		case PHOM:
			setStage(phomStage);
			break;
		case PHOM_SOLO:
			setStage(phomStage2);
			break;
		case POKER5:
			setStage(pokerStage5);
			break;
		case POKER9:
			setStage(pokerStage9);
			break;
		case XITO:
			setStage(xitoStage);
			break;
		case LIENG5:
			setStage(liengStage5);
			break;
		case LIENG9:
			setStage(liengStage9);
			break;
		case BACAY5:
			// Moves the mini-game group to the left edge for both BaCay layouts. No other case
			// sets its position, so it stays there after leaving these stages.
			miniGame.setPosition(50, MainGame._HEIGHT - 120);
			setStage(bacayStage5);
			break;
		case BACAY9:
			miniGame.setPosition(50, MainGame._HEIGHT - 120);
			setStage(bacayStage9);
			break;
		// Both Mau Binh states share one stage, so only stateGame tells them apart.
		case MAUBINH:
		case MAUBINHNHANH:
			setStage(mauBinhStage);
			break;
		case CHAN4:
			setStage(chanStage4);
			break;
		case CHAN2:
			setStage(chanStage2);
			break;
		case XOCDIA:
			setStage(xocDiaStage);
			break;
		case CATTE:
			setStage(catteStage);
			break;
		case BAUCUA:
			setStage(bauCuaStage);
			break;
		case BACARAT:
			setStage(bacaratStage);
			break;
		case DODENCARD:
			setStage(doDenCardStage);
			break;
		case TAIXIUCARD:
			setStage(taiXiuCardStage);
			break;
		// JOKER17 ends up here: stateGame and backState are updated, but currenStage and the input
		// chain stay as they were.
		default:
			break;
		}
	}

	/**
	 * cmdId selects the game. For cases that check it, tableType 0 picks the first variant and any
	 * other value the second; for example, cmdId 4 gives BACAY5 with tableType 0 and BACAY9 with
	 * 9. Each case casts the new current stage to CasinoStage. An unlisted cmdId changes nothing.
	 */
	public void setCasino(int cmdId, int tableType) {
		switch (cmdId) {
		case 0:
			if (tableType == 0) {
				setStage(StateGame.PHOM);
				curentCasino = (CasinoStage) currenStage;
			} else {
				setStage(StateGame.PHOM_SOLO);
				curentCasino = (CasinoStage) currenStage;
			}

			break;
		case 1:
			if (tableType == 0) {
				setStage(StateGame.TLMN);
				curentCasino = (CasinoStage) currenStage;
			} else {
				setStage(StateGame.TLMN_SOLO);
				curentCasino = (CasinoStage) currenStage;
			}

			break;
		case 2:
			setStage(StateGame.XITO);
			curentCasino = (CasinoStage) currenStage;
			break;
		case 3:
			setStage(StateGame.MAUBINH);
			curentCasino = (CasinoStage) currenStage;
			break;
		case 4:
			if (tableType == 0) {
				setStage(StateGame.BACAY5);
				curentCasino = (CasinoStage) currenStage;
			} else {
				setStage(StateGame.BACAY9);
				curentCasino = (CasinoStage) currenStage;
			}
			break;
		case 5:
			setStage(StateGame.BAUCUA);
			curentCasino = (CasinoStage) currenStage;
			break;
		case 6:
			setStage(StateGame.BACARAT);
			curentCasino = (CasinoStage) currenStage;
			break;
		case 7:
			setStage(StateGame.XOCDIA);
			curentCasino = (CasinoStage) currenStage;
			break;
		case 8:
			if (tableType == 0) {
				setStage(StateGame.POKER5);
				curentCasino = (CasinoStage) currenStage;
			} else {
				setStage(StateGame.POKER9);
				curentCasino = (CasinoStage) currenStage;
			}
			break;
		case 9:
			setStage(StateGame.CATTE);
			curentCasino = (CasinoStage) currenStage;
			break;
		case 102:
			if (tableType == 0) {
				setStage(StateGame.XAM);
				curentCasino = (CasinoStage) currenStage;
			} else {
				setStage(StateGame.XAM_SOLO);
				curentCasino = (CasinoStage) currenStage;
			}
			break;
		case 110:
			setStage(StateGame.MAUBINHNHANH);
			curentCasino = (CasinoStage) currenStage;
			break;
		case 101:
			if (tableType == 0) {
				setStage(StateGame.LIENG5);
				curentCasino = (CasinoStage) currenStage;
			} else {
				setStage(StateGame.LIENG9);
				curentCasino = (CasinoStage) currenStage;
			}
			break;
		case 100:
			if (tableType == 0) {
				setStage(StateGame.CHAN4);
				curentCasino = (CasinoStage) currenStage;
			} else {
				setStage(StateGame.CHAN2);
				curentCasino = (CasinoStage) currenStage;
			}
			break;
		// JOKER17 has no case in setStage, so currenStage stays the previous stage, and that stage
		// is what gets cast and stored here.
		case -3:
			setStage(StateGame.JOKER17);
			curentCasino = (CasinoStage) currenStage;
			break;
		case 31:
			setStage(StateGame.DODENCARD);
			curentCasino = (CasinoStage) currenStage;
			break;
		case 30:
			setStage(StateGame.TAIXIUCARD);
			curentCasino = (CasinoStage) currenStage;
			break;
		default:
			break;
		}
	}

	/**
	 * Each listed dialog is hidden only if it is showing. dialogWaitting, dialogConfirmSMS,
	 * dialogChangeAvatar, dialogChonDongPhucSinh, dialogSelectLang, dialogJackpotHistory and
	 * dialogChatGlobal are not touched.
	 */
	public void disableAllDialog() {
		if (dialogConfirm.isShowing)
			dialogConfirm.onHide();

		if (dialogForgetPass.isShowing)
			dialogForgetPass.onHide();

		if (dialogSetting.isShowing)
			dialogSetting.onHide();

		if (dialogHuongDan.isShowing)
			dialogHuongDan.onHide();

		if (dialogThongTin.isShowing)
			dialogThongTin.onHide();

		if (dialogInbox.isShowing)
			dialogInbox.onHide();

		if (dialogRutTien.isShowing)
			dialogRutTien.onHide();

		if (dialogCauThoai.isShowing)
			dialogCauThoai.onHide();

		if (dialogKetQua.isShowing)
			dialogKetQua.onHide();

		if (dialogMoiBan.isShowing)
			dialogMoiBan.onHide();

		if (dialogTaiXiu.isShowing)
			dialogTaiXiu.onHide();

		if (dialogMinipoker.isShowing)
			dialogMinipoker.onHide();

		if (dialogSlot.isShowing)
			dialogSlot.onHide();

		if (dialogFruits.isShowing)
			dialogFruits.onHide();

		if (dialogHotVegas.isShowing)
			dialogHotVegas.onHide();

		if (dialogAngkorTemple.isShowing)
			dialogAngkorTemple.onHide();

		if (dialogForbiddenDragon.isShowing)
			dialogForbiddenDragon.onHide();

		if (dialogOtherPlayer.isShowing)
			dialogOtherPlayer.onHide();

		if (dialogKQXocDia.isShowing)
			dialogKQXocDia.onHide();

		if (dialogInfoEgg.isShowing)
			dialogInfoEgg.onHide();

		if (dialogInfoMinipoker.isShowing)
			dialogInfoMinipoker.onHide();

		if (dialogInfoMG.isShowing)
			dialogInfoMG.onHide();

		if (dialogDeposit.isShowing)
			dialogDeposit.onHide();

		if (dialogDepositList.isShowing)
			dialogDepositList.onHide();

		if (dialogWithdrawHistory.isShowing)
			dialogWithdrawHistory.onHide();

		if (dialogWithDraw.isShowing)
			dialogWithDraw.onHide();

		if (dialogGetMoney.isShowing)
			dialogGetMoney.onHide();

	}

	/**
	 * Returns false so key presses pass on to the stages in the multiplexer.
	 */
	public boolean keyDown(int keycode) {
		return false;
	}

	/**
	 * Closes only the first showing dialog in this order on each press, so with dialogSetting and
	 * dialogInbox both open, the first press closes the settings dialog and the second closes the
	 * inbox. With no listed dialog open, the action depends on the state. Returning false still
	 * lets the event reach the stages.
	 */
	public boolean keyUp(int keycode) {
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {

			if (dialogConfirm.isShowing) {
				dialogConfirm.onHide();
			} else if (dialogForgetPass.isShowing) {
				dialogForgetPass.onHide();
			} else if (dialogSetting.isShowing) {
				dialogSetting.onHide();
			} else if (dialogHuongDan.isShowing) {
				dialogHuongDan.onHide();
			} else if (dialogThongTin.isShowing) {
				dialogThongTin.onHide();
			} else if (dialogInbox.isShowing) {
				dialogInbox.onHide();
			} else if (dialogRutTien.isShowing) {
				dialogRutTien.onHide();
			} else if (dialogCauThoai.isShowing) {
				dialogCauThoai.onHide();
			} else if (dialogKetQua.isShowing) {
				dialogKetQua.onHide();
			} else if (dialogMoiBan.isShowing) {
				dialogMoiBan.onHide();
			} else if (dialogTaiXiu.isShowing) {
				dialogTaiXiu.onHide();
			} else if (dialogMinipoker.isShowing) {
				dialogMinipoker.onHide();
			} else if (dialogSlot.isShowing) {
				dialogSlot.onHide();
			} else if (dialogFruits.isShowing) {
				dialogFruits.onHide();
			} else if (dialogHotVegas.isShowing) {
				dialogHotVegas.onHide();
			} else if (dialogAngkorTemple.isShowing) {
				dialogAngkorTemple.onHide();
			} else if (dialogForbiddenDragon.isShowing) {
				dialogForbiddenDragon.onHide();
			} else if (dialogOtherPlayer.isShowing) {
				dialogOtherPlayer.onHide();
			} else if (dialogKQXocDia.isShowing) {
				dialogKQXocDia.onHide();
			} else if (stateGame == StateGame.LOGIN) {
				Gdx.app.exit();
				game.ui.exitGame();
			} else if (stateGame == StateGame.MENU) {
				// From the menu, the key only opens a confirmation. The listener passed to
				// dialogConfirm closes the network connection and switches to LOGIN when its
				// onChildScrDismiss callback runs.
				dialogConfirm.onShow("ConfirmExitGame", new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
						NetworkUtil.GI().close();
						MainScreen.this.setStage(StateGame.LOGIN);
					}
				});
			} else if (stateGame == StateGame.ROOM) {
				// The room goes back to the menu directly, with no confirmation.
				setStage(StateGame.MENU);
			} else {
				// On any table stage the client asks to leave the table and does not switch stage
				// locally.
				SendData.onOutTable();
			}
		}
		return false;
	}

	/**
	 * The remaining handlers return false so that events pass on to the stages.
	 */
	public boolean keyTyped(char character) {
		return false;
	}

	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	/**
	 * Counts the label from fromM towards toM in 20 integer steps, each 0.025 s apart. For
	 * example, 1000 to 1205 gives a step of 205 / 20 = 10, so the label shows 1000, 1010 and so on
	 * up to 1190, then 1205. When toM is less than fromM + 20, including any decrease, the step is
	 * 0 or negative and the target is set at once. clearActions stops any count already running on
	 * the label.
	 */
	public static void changeMoney(final long fromM, final long toM, final Label label) {
		long temp = (toM - fromM) / 20;
		if (temp <= 0) {
			label.setText(BaseInfo.formatMoneyDetailNoUnit(toM));
		} else {
			label.clearActions();
			List<Action> lstActions = new ArrayList<Action>();
			for (int k = 0; k < 20; k++) {
				final String cont = BaseInfo.formatMoneyDetailNoUnit(fromM + k * temp);
				lstActions.add(Actions.sequence(Actions.delay(0.025f), Actions.run(new Runnable() {
					public void run() {
						label.setText(cont);
					}
				})));
			}
			// The closing action writes the exact target, because the integer step can fall short
			// of it; in the example above the last step shows 1190 rather than 1205.
			lstActions.add(Actions.run(new Runnable() {
				public void run() {
					label.setText(BaseInfo.formatMoneyDetailNoUnit(toM));
				}
			}));

			// Copies the list into an array, since Actions.sequence takes its actions as varargs.
			Action actions[] = new Action[lstActions.size()];
			for (int k = 0; k < actions.length; k++) {
				actions[k] = lstActions.get(k);
			}
			label.addAction(Actions.sequence(actions));
		}
	}

	/**
	 * Same count-up, but each step waits time / 50 seconds, so the 20 steps take 0.4 × time in
	 * total. For example, time = 1 gives 0.02 s per step and 0.4 s overall before the exact target
	 * is written.
	 */
	public static void changeMoney(final long fromM, final long toM, final Label label, float time) {
		long temp = (toM - fromM) / 20;
		if (temp <= 0) {
			label.setText(BaseInfo.formatMoneyDetailNoUnit(toM));
		} else {
			label.clearActions();
			float delta = time / 50;
			List<Action> lstActions = new ArrayList<Action>();
			for (int k = 0; k < 20; k++) {
				final String cont = BaseInfo.formatMoneyDetailNoUnit(fromM + k * temp);
				lstActions.add(Actions.sequence(Actions.delay(delta), Actions.run(new Runnable() {
					public void run() {
						label.setText(cont);
					}
				})));
			}
			lstActions.add(Actions.run(new Runnable() {
				public void run() {
					label.setText(BaseInfo.formatMoneyDetailNoUnit(toM));
				}
			}));

			Action actions[] = new Action[lstActions.size()];
			for (int k = 0; k < actions.length; k++) {
				actions[k] = lstActions.get(k);
			}
			label.addAction(Actions.sequence(actions));
		}
	}

	/**
	 * Plays the win-chip sound, then spawns between 5 and compCount + 4 chip images inside mGroup.
	 * compCount must be positive, since Random.nextInt rejects a bound of zero or less. For
	 * example, compCount 3 spawns 5 to 7 chips.
	 */
	public void tranferMOneyEffByPos(Group mGroup, float xPos, float yPoss, float xTo, float yTo, int compCount) {
		BaseInfo.gI().startWinChipAudio();
		Random rd = new Random();
		int rdCount = rd.nextInt(compCount);
		int countChild = rdCount + 5;
		for (int i = 0; i < countChild; i++) {
			int rdChip = rd.nextInt(5);
			// Picks one of five atlas regions, chipxd1 to chipxd5, at random.
			Image imgChip = new Image(ResourceManager.shared().atlasMain.findRegion("chipxd" + (rdChip + 1)));
			// Disabling touch keeps the flying chips from catching input meant for the table
			// underneath.
			imgChip.setTouchable(Touchable.disabled);
			imgChip.setPosition(xPos, yPoss);
			imgChip.setSize(25, 25);
			mGroup.addActor(imgChip);
			imgChip.setVisible(false);
			// Each chip starts hidden at the source and appears after 0.2 s plus 0.05 s per index,
			// so the seventh chip waits 0.5 s. It then moves for 0.5 s to the target offset by -10
			// to +19 on each axis and removes itself from the group.
			imgChip.addAction(Actions.sequence(Actions.delay(0.2f + i * 0.05f),
					Actions.visible(true), Actions.parallel(Actions.moveTo(xTo + rd.nextInt(30) - 10, yTo + rd.nextInt(30) - 10,
							0.5f)), Actions.removeActor()));
		}
	}

	/**
	 * Returns 0 for ids -3, 0, 2, 4, 100 and 101, which all appear as cmdId cases in setCasino.
	 * Any other id returns 1, including ids that setCasino ignores.
	 */
	public static byte getTypeCard(int type) {
		switch (type) {
		case -3:
		case 0:
		case 2:
		case 4:
		case 100:
		case 101:
			return 0;
		}
		return 1;
	}
}
