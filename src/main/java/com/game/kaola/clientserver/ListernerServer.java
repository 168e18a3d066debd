/*
 * Receives parsed server traffic through the IChatListener callbacks and turns each message into
 * client state and screen changes. Most callbacks read the rest of their payload from the Message
 * reader field by field in wire order, so every read must stay in the order the server writes it.
 * Results go into shared singletons (BaseInfo, InfoGame, Res) and into mainGame's lists and
 * dialogs. Table-level events are forwarded to mainGame.mainScreen.curentCasino, the stage that
 * onJoinTableSuccess creates through setCasino. onGameID also picks the game-specific second
 * handler that ProcessHandler uses from then on. Many callbacks drop exceptions, so a short
 * payload leaves the fields read before the failure already applied.
 */
package com.game.kaola.clientserver;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.kaola.ChildScrListener;
import com.game.kaola.MainGame;
import com.game.kaola.components.AlertMess;
import com.game.kaola.components.ChatGlobalInfo;
import com.game.kaola.components.DealProviderInfo;
import com.game.kaola.components.DepositItemInfo;
import com.game.kaola.components.GameInfo;
import com.game.kaola.components.InfoWinTo;
import com.game.kaola.components.InviteProfile;
import com.game.kaola.components.JackpotHistoryInfo;
import com.game.kaola.components.MainInfo;
import com.game.kaola.components.MessInfo;
import com.game.kaola.components.MucCuocInfo;
import com.game.kaola.components.MyEvent;
import com.game.kaola.components.MyQuest;
import com.game.kaola.components.PlayerInfo;
import com.game.kaola.components.ProviderInfo;
import com.game.kaola.components.RewardItem;
import com.game.kaola.components.TableItem;
import com.game.kaola.components.TransactionItem;
import com.game.kaola.dialog.minigame.TopPlayerMiniPokerInfo;
import com.game.kaola.dialog.minigame.taixiu.ResultTaiXiu;
import com.game.kaola.dialog.minigame.taixiu.TaiXiuInfo;
import com.game.kaola.dialog.minigame.taixiu.TopPlayerTXInfo;
import com.game.kaola.group.RoomInfo;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.network.NetworkUtil;
import com.game.kaola.screen.LoadingScreen;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.MenuStage;
import com.game.kaola.stagegame.RoomStage;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.stagegame.base.CasinoToStage;
import com.game.kaola.stagegame.base.HasMasterStage;
import com.game.kaola.stagegame.casino.BaCayStage5;
import com.game.kaola.stagegame.casino.BacaratStage;
import com.game.kaola.stagegame.casino.BauCuaStage;
import com.game.kaola.stagegame.casino.ChanStage2;
import com.game.kaola.stagegame.casino.ChanStage4;
import com.game.kaola.stagegame.casino.DoDenCardStage;
import com.game.kaola.stagegame.casino.LiengStage5;
import com.game.kaola.stagegame.casino.LiengStage9;
import com.game.kaola.stagegame.casino.MauBinhStage;
import com.game.kaola.stagegame.casino.PhomStage;
import com.game.kaola.stagegame.casino.TaiXiuCardStage;
import com.game.kaola.stagegame.casino.XitoStage;
import com.game.kaola.stagegame.casino.XocDiaStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.CMDClient;
import com.game.kaola.statics.InfoGame;
import com.game.kaola.statics.Res;
import com.game.kaola.utils.BrigdeToLogic;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The handlers given this instance in initConnect call these methods. Each method either reads its
 * own payload from the Message or receives values a handler has already parsed, then updates
 * shared state and the UI through mainGame.
 */
public class ListernerServer implements IChatListener {

	/**
	 * Every callback reaches the screens, dialogs, room and table lists and the platform ui layer
	 * through this one reference, so it must be set before any handler can call back.
	 */
	MainGame mainGame;

	/**
	 * Registers the ProcessHandler singleton as the network receiver and points it and the four
	 * game-specific handlers at this listener. After this call, server messages dispatched by any
	 * of those handlers land in this class, so it has to run before the first message arrives.
	 */
	public void initConnect() {
		// receiver when connected
		NetworkUtil.GI().registerHandler(ProcessHandler.getInstance());

		// set listener when connected
		ProcessHandler.setListenner(this);
		PHandler.setListenner(this);
		TLMNHandler.setListenner(this);
		XiToHandler.setListenner(this);
		CatteHandler.setListenner(this);
	}

	public ListernerServer(MainGame game) {
		// The game is stored before initConnect makes this object reachable from the handlers; the
		// other order would let an early callback see a null mainGame.
		mainGame = game;
		initConnect();
	}

	@Override
	public void onMsgChat(String nick, String mes) {

	}

	@Override
	public void onDisConnect() {
		try {
			mainGame.mainScreen.dialogWaitting.onHide();
			mainGame.mainScreen.dialogConfirm.onShowDCN("Disconnect", new ChildScrListener() {

				@Override
				public void onChildScrDismiss() {
					// Open dialogs are disabled and the countdown sound stopped before the stage
					// switches to LOGIN; the connection is closed last, after the screen no longer
					// depends on it.
					mainGame.mainScreen.disableAllDialog();
					BaseInfo.gI().media_countdown.stop();
					mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
					NetworkUtil.GI().close();
				}

			});
		} catch (Exception e) {
			try {
				mainGame.ui.showToast("Disconnect");
				mainGame.mainScreen.disableAllDialog();
				BaseInfo.gI().media_countdown.stop();
				mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
				NetworkUtil.GI().close();
			} catch (Exception e2) {
			}

		}

	}

	@Override
	public void onLoginSuccess(Message mes) {
		System.out.println("--> On login success: " + BaseInfo.gI().storeConfig.inReview());
		try {
			byte type = mes.reader().readByte();
			System.out.println("type Active: "+type);
			BaseInfo.gI().storeConfig.force = mes.reader().readBoolean();
			BaseInfo.gI().isFirstLogin = mes.reader().readBoolean();
			InfoGame.typeActive = type;
			// A forced config sets status to 1. Otherwise status becomes -1 when either the user's
			// country or the network operator's country, lowercased, differs from
			// Res.country_code. When both match, the value set earlier by onInfoGame is kept.
			if (BaseInfo.gI().storeConfig.force) {
				BaseInfo.gI().storeConfig.status = 1;
			} else {
				if (!mainGame.ui.getUserCountry().toLowerCase().equals(Res.country_code)
						|| !mainGame.ui.getNetworkOperatorCountry().toLowerCase().equals(Res.country_code)) {
					BaseInfo.gI().storeConfig.status = -1;
				}
			}
			System.out.println("Store Config Force: " + BaseInfo.gI().storeConfig.force);
			System.out.println("---> This is first login: " + BaseInfo.gI().isFirstLogin);
			
			if (BaseInfo.gI().isFirstLogin) {
				mainGame.mainScreen.miniGame.effFirstLogin();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These two flags are cleared outside the try, so even a malformed header still resets
		// refuse-all-invites and the charging state for the new session.
		BaseInfo.gI().isTuChoiAll = false;
		BaseInfo.gI().isCharing = false;
		 
		// The four mini-game dialogs drop data left from an earlier session before the menu is
		// shown.
		mainGame.mainScreen.dialogInfoMG.resetData();
		mainGame.mainScreen.dialogInfoMinipoker.resetData();
		mainGame.mainScreen.dialogInfoEgg.resetData();
		mainGame.mainScreen.dialogMinipoker.resetData();
		
		
		mainGame.mainScreen.dialogWaitting.onHide();
		mainGame.mainScreen.setStage(MainScreen.StateGame.MENU);
		mainGame.mainScreen.menu.initIOSReview();
		mainGame.mainScreen.room.initIOSReview();
		mainGame.ui.initGCM();
	}

	@Override
	public void onLoginFail(int error, String mes) {
		System.out.println("==> Login Fail " + mes);
		mainGame.mainScreen.dialogWaitting.onHide();
		mainGame.ui.showToast(mes);
	}

	@Override
	public void onListRoom(Message mes) {
		try {
			RoomInfo entry;
			byte roomSize = mes.reader().readByte();
			// The three lists are cleared first, so a repeated room list replaces the old rooms
			// instead of appending to them.
			mainGame.phongBD.clear();
			mainGame.phongDG.clear();
			mainGame.phongQT.clear();

			for (int i = 0; i < roomSize; i++) {
				entry = new RoomInfo();
				entry.setName(mes.reader().readUTF());
				entry.setId(mes.reader().readByte());
				entry.setMoney(mes.reader().readLong());
				entry.setNeedMoney(mes.reader().readLong());
				entry.setnUser(mes.reader().readShort());
				entry.setLevel(mes.reader().readByte());
				// Grouping depends only on position: rooms 0 to 4 go to phongBD, 5 to 9 to phongDG
				// and 10 to 14 to phongQT. With 17 rooms, the last two are still read, which keeps
				// the reader aligned, but they are stored nowhere.
				if (i >= 0 && i <= 4) {
					mainGame.phongBD.add(entry);
				} else if (i >= 5 && i <= 9) {
					mainGame.phongDG.add(entry);
				} else if (i >= 10 && i <= 14) {
					mainGame.phongQT.add(entry);
				}
			}

			// The join request goes out only after every room was read; an IOException in the loop
			// skips it.
			int roomID = Res.ROOMTAPSU;
			SendData.onJoinRoom(BaseInfo.gI().mainInfo.namePlayer, roomID);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Keeps every occupied table and at most two empty tables per bet level and table size
	private ArrayList<TableItem> rutGon() {
		// The list is walked once in the order received. idx holds the bet money of the current
		// run, and sl1 to sl4 count empty tables of that run whose maxUser is 3 to 8, exactly 2,
		// exactly 9, or any other value. The counters reset whenever the money changes, so the
		// limit holds per consecutive run of one money value and starts again if that value comes
		// back later.
		ArrayList<TableItem> list = new ArrayList<>();
		long idx = 0;
		// For an empty listTable, idx stays 0, the loop does not run and an empty list is
		// returned.
		if (!mainGame.listTable.isEmpty()) {
			idx = mainGame.listTable.get(0).money;
		}
		int sl1 = 0, sl2 = 0, sl3 = 0, sl4 = 0;
		for (int i = 0; i < mainGame.listTable.size(); i++) {
			try {
				// Occupied tables are always kept. When one starts a new money value, the counters
				// reset to 0, so empty tables that follow at that money get their own two slots
				// per size.
				if (mainGame.listTable.get(i).nUser != 0) {
					list.add(mainGame.listTable.get(i));
					if (mainGame.listTable.get(i).money != idx) {
						sl1 = 0;
						sl2 = 0;
						sl3 = 0;
						sl4 = 0;
					}
					idx = mainGame.listTable.get(i).money;
					continue;
				}
				
				// An empty table in the current run bumps the counter for its size and is kept
				// while that count is at most 2. A third empty table of the same size and money
				// falls through to the check below, which does nothing because its money equals
				// idx, so the table is dropped.
				if(mainGame.listTable.get(i).money == idx && mainGame.listTable.get(i).maxUser < 9 && mainGame.listTable.get(i).maxUser > 2){
					sl1++;
					if (sl1 <= 2) {
						list.add(mainGame.listTable.get(i));
						idx = mainGame.listTable.get(i).money;
						continue;
					}
				}else if(mainGame.listTable.get(i).money == idx && mainGame.listTable.get(i).maxUser == 2){
					sl2++;
					if (sl2 <= 2) {
						list.add(mainGame.listTable.get(i));
						idx = mainGame.listTable.get(i).money;
						continue;
					}
				}else if(mainGame.listTable.get(i).money == idx && mainGame.listTable.get(i).maxUser == 9){
					sl3++;
					if (sl3 <= 2) {
						list.add(mainGame.listTable.get(i));
						idx = mainGame.listTable.get(i).money;
						continue;
					}
				}else if(mainGame.listTable.get(i).money == idx){
					sl4++;
					if (sl4 <= 2) {
						list.add(mainGame.listTable.get(i));
						idx = mainGame.listTable.get(i).money;
						continue;
					}

				}
				

				// Reached by an empty table that is over its size limit in the current run, or
				// that starts a new money value. Example: money 100 with empty tables of maxUser
				// 4, 4, 4 and 2, then money 200 with maxUser 4. The first two and the 2-seat table
				// are kept, the third 4-seat table is dropped, and the 200 table resets the
				// counters and is kept as sl1 = 1: four of five in all.
				if (mainGame.listTable.get(i).money == idx) {
					idx = mainGame.listTable.get(i).money;

				} else {
					sl1 = 0;
					sl2 = 0;
					sl3 = 0;
					sl4 = 0;
					if (mainGame.listTable.get(i).maxUser < 9 && mainGame.listTable.get(i).maxUser > 2) {
						sl1 = 1;
						list.add(mainGame.listTable.get(i));
						idx = mainGame.listTable.get(i).money;
					} else if (mainGame.listTable.get(i).maxUser == 2) {
						sl2 = 1;
						list.add(mainGame.listTable.get(i));
						idx = mainGame.listTable.get(i).money;
					} else if (mainGame.listTable.get(i).maxUser == 9) {
						sl3 = 1;
						list.add(mainGame.listTable.get(i));
						idx = mainGame.listTable.get(i).money;
					}else {
						sl4 = 1;
						list.add(mainGame.listTable.get(i));
						idx = mainGame.listTable.get(i).money;
					}
				}
			} catch (Exception e) {

			}

		}
		return list;
	}

	@Override
	public void onListTable(int gameID, Message mes) {
		System.out.println("---> On List Table");
		mainGame.listTable.clear();

		int tableSize = gameID;
		TableItem entry;
		for (int i = 0; i < tableSize; i++) {
			try {
				entry = new TableItem();
				entry.id = mes.reader().readShort();
				entry.status = mes.reader().readByte();
				entry.nUser = mes.reader().readByte();
				entry.rateJackpot = mes.reader().readByte();
				entry.money = mes.reader().readLong();
				entry.needMoney = mes.reader().readLong();
				entry.maxMoney = mes.reader().readLong();
				entry.maxUser = mes.reader().readByte();
				mainGame.listTable.add(entry);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		ArrayList<TableItem> listTbl = rutGon();
		// rutGon reads mainGame.listTable itself, so the clear and refill must come after it
		// returns; clearing first would leave nothing to trim.
		mainGame.listTable.clear();
		mainGame.listTable.addAll(listTbl);

		mainGame.mainScreen.dialogWaitting.onHide();

		// The stage changes only when the room stage is not already current; a refreshed list just
		// rebuilds the scroll pane in place.
		if (!(mainGame.mainScreen.currenStage instanceof RoomStage)) {
			mainGame.mainScreen.setStage(MainScreen.StateGame.ROOM);
		}
		mainGame.mainScreen.room.createScollPane(mainGame.listTable);
		mainGame.mainScreen.dialogWaitting.onHide();
	}

	@Override
	public void onJoinGame(Message mes) {
		onGameID(mes);
		onListRoom(mes);
	}

	@Override
	public void onUserJoinTable(int idPlayer, String name, byte pos, long money, byte avatarID, long folowMoney,
			String full_name, String url_avatar) {
		PlayerInfo player = new PlayerInfo();

		player.url_avatar = url_avatar;
		player.name = name;
		player.money = money;
		player.posServer = pos;
		player.pos = pos;
		player.gender = avatarID;
		player.folowMoney = folowMoney;
		player.full_name = full_name;
		mainGame.mainScreen.curentCasino.setPlayerInfo(player, mainGame.mainScreen.curentCasino.players[0].serverPos);
	}

	@Override
	public void onUserExitTable(String userID) {
		if (userID.equals(BaseInfo.gI().mainInfo.idPlayer)) {
			mainGame.mainScreen.curentCasino.resetData();
			mainGame.mainScreen.dialogWaitting.onHide();
			mainGame.mainScreen.setStage(mainGame.mainScreen.backState);
			BaseInfo.gI().startBkgAudio();
		}else{
			try {
				mainGame.mainScreen.curentCasino.removePlayer(userID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onJoinRoomFail(String mes) {
		mainGame.mainScreen.dialogWaitting.onHide();
		mainGame.mainScreen.dialogConfirm.onShow(mes);
	}

	@Override
	public void onJoinTableSuccess(Message mes) {
		if (BaseInfo.gI().numberPlayer == 9 || BaseInfo.gI().numberPlayer == 2) {
			mainGame.mainScreen.setCasino(mainGame.gameID, 1);
		} else {
			mainGame.mainScreen.setCasino(mainGame.gameID, 0);
		}

		mainGame.mainScreen.curentCasino.onJoinTableSuccess(mes);
	}

	@Override
	public void onJoinTableFail(String mes) {
		mainGame.mainScreen.dialogWaitting.onHide();
		mainGame.mainScreen.dialogConfirm.onShow(mes);
	}

	@Override
	public void onProfile(Message mes) {
		try {
			BaseInfo.gI().mainInfo.idPlayer = mes.reader().readUTF();
			BaseInfo.gI().mainInfo.money = mes.reader().readLong();
			BaseInfo.gI().mainInfo.namePlayer = mes.reader().readUTF();
			BaseInfo.gI().mainInfo.gender = mes.reader().readByte();
			System.out.println("Avatar ID: " + BaseInfo.gI().mainInfo.gender);
			BaseInfo.gI().mainInfo.soLanThang = mes.reader().readInt();
			BaseInfo.gI().mainInfo.soLanThua = mes.reader().readInt();
			BaseInfo.gI().mainInfo.soTienMax = mes.reader().readLong();
			BaseInfo.gI().mainInfo.LanDangNhapCuoi = mes.reader().readUTF();
			BaseInfo.gI().mainInfo.phoneNumber = mes.reader().readUTF();

			BaseInfo.gI().mainInfo.type = mes.reader().readInt();
			BaseInfo.gI().mainInfo.editedName = mes.reader().readBoolean();
			BaseInfo.gI().mainInfo.avt_url = mes.reader().readUTF();
			BaseInfo.gI().mainInfo.typeDealAccount = mes.reader().readInt();
			BaseInfo.gI().mainInfo.isAG = mes.reader().readBoolean();
			BaseInfo.gI().mainInfo.phoneNumberWithdraw = mes.reader().readUTF();
			BaseInfo.gI().mainInfo.wingNumberWithdraw = mes.reader().readUTF();

			System.out.println("Deal Provider Info: " + BaseInfo.gI().mainInfo.typeDealAccount + " " + BaseInfo.gI().mainInfo.wingNumberWithdraw);
			// The three mini-game buttons appear only when spins remain (soLuotQuay, set by
			// onUpdateNumQS) and the profile dialog is not open.
			if (BaseInfo.gI().mainInfo.soLuotQuay > 0) {
				if (!mainGame.mainScreen.dialogThongTin.isShowing) {
					mainGame.mainScreen.miniGame.show3Button(true);
				}
			}
			
			if (!BaseInfo.gI().listEvent.isEmpty()) {
				if (!mainGame.mainScreen.dialogThongTin.isShowing) {
				}
			}

			// Activation types 9 and 10 mark the store config as done and any other type clears
			// it; onUpdateOK later sets type 9 for the same effect.
			if (InfoGame.typeActive == 9 || InfoGame.typeActive == 10) {
				BaseInfo.gI().storeConfig._done = true;
			} else {
				BaseInfo.gI().storeConfig._done = false;
			}
			// initStoreConfig runs on the current stage after _done is set, so the stage sees the
			// new value.
			mainGame.mainScreen.currenStage.initStoreConfig();

			mainGame.mainScreen.menu.commonGroup.setAvatar();
			mainGame.mainScreen.room.commonGroup.setAvatar();

			if (mainGame.mainScreen.dialogThongTin.isShowing) {
				mainGame.mainScreen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
			}

			if (BaseInfo.gI().isFirstLogin) {
				mainGame.mainScreen.miniGame.setMoneyTextFirstTimeLogin();
			}

			// Resend stored in-app purchases that still await server confirmation
			String[] purchaseData = BaseInfo.gI().game.myPref.getListIAPPurchaseData();
			// A first entry that is empty counts as no stored purchases. Each stored purchase is
			// sent with the signature at the same index, and an entry without a matching signature
			// is skipped. onIAPSuccess removes an entry once the server confirms it, so
			// unconfirmed ones are sent again at the next profile.
			if (purchaseData.length > 0 && !purchaseData[0].isEmpty()) {
				String[] signature = BaseInfo.gI().game.myPref.getListIAPSignature();
				for (int i = 0; i < BaseInfo.gI().game.myPref.getListIAPPurchaseData().length; i++) {
					if (signature.length > i) {
						SendData.onPurchaseSuccess(purchaseData[i], signature[i], CMDClient.PROVIDER_ID);
					}
				}
			}

			mainGame.mainScreen.dialogDeposit.initListProvider();
			// The two totals are the last fields of the profile message and feed the tags sent
			// just below.
			BaseInfo.gI().mainInfo.totalIn = mes.reader().readLong();
			BaseInfo.gI().mainInfo.totalOut = mes.reader().readLong();

			System.out.println("TotalIn - Out: " + BaseInfo.gI().mainInfo.totalIn + " " + BaseInfo.gI().mainInfo.totalOut);

			// All tag values are sent as strings; a JSONException is caught with the IOException
			// below.
			JSONObject jsonUserData = new JSONObject();
			jsonUserData.put("userid", BaseInfo.gI().mainInfo.idPlayer);
			jsonUserData.put("region", mainGame.ui.getUserCountry());
			jsonUserData.put("coin", "" + BaseInfo.gI().mainInfo.money);
			jsonUserData.put("purchase", "" + BaseInfo.gI().mainInfo.totalIn);
			jsonUserData.put("buyitem", "" + BaseInfo.gI().mainInfo.totalOut);
			mainGame.ui.sendTagsOneSignal(jsonUserData);

			mainGame.ui.InitPurchaseManager();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onInfoGateMiniGame(Message mes) {
		try {
			byte x1 = mes.reader().readByte();
			byte x2 = mes.reader().readByte();
			byte x3 = mes.reader().readByte();
			byte x4 = mes.reader().readByte();
			byte x5 = mes.reader().readByte();
			byte x6 = mes.reader().readByte();
			mainGame.mainScreen.dialogMinipoker.setDefaultBet(x1);
			mainGame.mainScreen.dialogSlot.setDefaultBet(x2);
			mainGame.mainScreen.dialogFruits.setDefaultBet(x3);
			mainGame.mainScreen.dialogHotVegas.setDefaultBet(x4);
			mainGame.mainScreen.dialogAngkorTemple.setDefaultBet(x5);
			mainGame.mainScreen.dialogForbiddenDragon.setDefaultBet(x6);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStartFail(String msg) {
		mainGame.mainScreen.dialogWaitting.onHide();
		mainGame.mainScreen.dialogConfirm.onShow(msg);
		if (mainGame.mainScreen.curentCasino instanceof HasMasterStage) {
			((HasMasterStage) mainGame.mainScreen.curentCasino).btn_batdau.setVisible(true);
		}

	}

	@Override
	public void onStartSuccess(Message mes) {
		try {
			if (mainGame.mainScreen.curentCasino instanceof BaCayStage5) {
				mainGame.mainScreen.curentCasino.startTableOk(mes);
			} else {
				int size = mes.reader().readInt();
				byte[] bytes = new byte[size];
				mes.reader().read(bytes, 0, bytes.length);
				int[] cards = new int[bytes.length];
				byte y;
				// Each byte is widened to int with its sign kept, so a byte of -1 becomes -1
				// rather than 255.
				for (int i = 0; i < cards.length; i++) {
					y = bytes[i];
					cards[i] = y;
				}
				byte playerSize = mes.reader().readByte();
				String[] players = new String[playerSize];
				for (int i = 0; i < playerSize; i++) {
					players[i] = mes.reader().readUTF();
				}
				mainGame.mainScreen.curentCasino.startTableOk(cards, mes, players);
				mainGame.mainScreen.curentCasino.isStart = true;
				mainGame.mainScreen.curentCasino.isPlaying = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onStartForView(Message mes) {
		try {
			if (mainGame.mainScreen.curentCasino instanceof BaCayStage5) {
				mainGame.mainScreen.curentCasino.onStartForView(mes);
			} else {
				byte playerSize = mes.reader().readByte();
				String[] players = new String[playerSize];
				for (int i = 0; i < playerSize; i++) {
					players[i] = mes.reader().readUTF();
				}
				mainGame.mainScreen.curentCasino.onStartForView(players, mes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onSetTurn(Message mes) {
		try {
			String nick = mes.reader().readUTF();
			mainGame.mainScreen.curentCasino.setTurn(nick, mes);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFireCard(String nick, String nickTarget, int[] arrCard) {
		mainGame.mainScreen.curentCasino.onFireCard(nick, nickTarget, arrCard);
	}

	@Override
	public void onFireCard(String nick, String nickTarget, int[] arrCard, int value1, int value2) {
		mainGame.mainScreen.curentCasino.onFireCard(nick, nickTarget, arrCard, value1, value2);
	}

	@Override
	public void onFireCardFail() {
		mainGame.mainScreen.curentCasino.onFireCardFail();

	}

	@Override
	public void onGetCardNocSuccess(String nick, int cardGet) {
		mainGame.mainScreen.curentCasino.onGetCardNoc(nick, cardGet);
	}

	@Override
	public void onEatCardSuccess(String nick, String nickTarget, int cardEat) {
		mainGame.mainScreen.curentCasino.onEatCardSuccess(nick, nickTarget, cardEat);
	}

	@Override
	public void onBalanceCard(String nick, String nickTarget, int cardEat) {
		mainGame.mainScreen.curentCasino.onBalanceCard(nick, nickTarget, cardEat);
	}

	@Override
	public void onReady(Message mes) {
		try {
			short tblId = mes.reader().readShort();
			byte sizePlayer = mes.reader().readByte();
			String nick;
			boolean isReady;
			int pos;
			for (int i = 0; i < sizePlayer; i++) {
				nick = mes.reader().readUTF();
				isReady = mes.reader().readBoolean();
				pos = mainGame.mainScreen.curentCasino.getPlayer(nick);
				if (pos != -1) {
					mainGame.mainScreen.curentCasino.players[pos].setReady(isReady);
				}

				if (nick.equals(BaseInfo.gI().mainInfo.idPlayer)) {
					if (mainGame.mainScreen.currenStage instanceof HasMasterStage) {
						if (!isReady) {
							((HasMasterStage) mainGame.mainScreen.currenStage).btn_sansang.setText("READY");
						} else {
							((HasMasterStage) mainGame.mainScreen.currenStage).btn_sansang.setVisible(false);
						}
					}

				}
			}
		} catch (IOException e) {
			e.printStackTrace();

		}
	}

	@Override
	public void onAttachCard(Message mes) {
		try {
			byte attachType = mes.reader().readByte();
			if (attachType == -1) {
				String mes_ = mes.reader().readUTF();
				mainGame.mainScreen.curentCasino.onAttachCardFailed(mes_);
			} else {
				for (int i = 0; i < attachType; i++) {
					byte pos = mes.reader().readByte();
					String nick = mes.reader().readUTF();
					byte cardID = mes.reader().readByte();
					mainGame.mainScreen.curentCasino.onAttachCard(cardID, nick, pos);
				}
			}

		} catch (Exception e) {
		}

	}

	@Override
	public void onAllCardPlayerFinish(Message mes) {
		try {
			String nick = mes.reader().readUTF();
			int[] myCard = null;

			int size = mes.reader().readInt();
			byte[] bytes = new byte[size];
			mes.reader().read(bytes, 0, bytes.length);
			myCard = new int[bytes.length];
			byte y;
			for (int i = 0; i < myCard.length; i++) {
				y = bytes[i];
				myCard[i] = y;
			}
			if (mainGame.mainScreen.curentCasino instanceof BaCayStage5) {
				int pointType = mes.reader().readInt();
				mainGame.mainScreen.curentCasino.allCardFinish(nick, myCard, pointType);
			} else {
				mainGame.mainScreen.curentCasino.allCardFinish(nick, myCard);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFinishGame(Message mes) {
		mainGame.mainScreen.curentCasino.onFinishGame(mes);

	}

	@Override
	public void onDropPhomSuccess(String nick, byte[][] phomAttach) {
		mainGame.mainScreen.curentCasino.onDropPhomSuccess(nick, phomAttach);
	}

	@Override
	public void onDropPhomChanSuccess(String nick, int[] cards) {
		mainGame.mainScreen.curentCasino.onDropPhomChanSuccess(nick, cards);
	}

	@Override
	public void onInvite(String nick, byte gameID, short roomID, short tbID, long money, long minMoney, long maxMoney) {

		String gameName = "";
		switch (gameID) {
		case -3:
			gameName = "Game Joker 17";
			break;
		case 0:
			gameName = "Game Phom";
			break;
		case 1:
			gameName = "Game Teang Len";
			break;
		case 30:
			gameName = "Game High-Low";
			break;
		case 31:
			gameName = "Game Black-Red";
			break;
		case 100:
			gameName = "Game Chan";
			break;
		case 101:
			gameName = "Game Lieng";
			break;
		case 102:
			gameName = "Game " + Res.SAM;
			break;
		case 110:
			gameName = "Mau Binh";
			break;
		case 2:
			gameName = "Game OSPhe";
			break;
		case 3:
			gameName = Res.NEW_MAUBINH;
			break;
		case 4:
			gameName = "Game Bear Barang";
			break;
		case 5:
			gameName = "Game Kla Klouk";
			break;
		case 6:
			gameName = "Game Bacarat";
			break;
		case 7:
			gameName = "Game Ses-Ku";
			break;
		case 8:
			gameName = "Game Poker";
			break;

		case 9:
			gameName = "Game Catte";
			break;

		}

		if (BaseInfo.gI().isNhanLoiMoiChoi && !mainGame.mainScreen.dialogSetting.isShowing
				&& !mainGame.mainScreen.dialogDeposit.isShowing && !mainGame.mainScreen.dialogDepositList.isShowing
				&& !mainGame.mainScreen.dialogConfirm.isShowing && !BaseInfo.gI().isTuChoiAll) {
			String value = gameName + " : " + BaseInfo.formatMoneyDetail(money) + " coins";
			mainGame.mainScreen.dialogConfirm.onShow("InviteFriendMsg", value, new ChildScrListener() {

				@Override
				public void onChildScrDismiss() {
					// moneyNeedTable is stored on accept; onGetMoney later compares the player's
					// money with it.
					BaseInfo.gI().moneyNeedTable = minMoney;
					// A maxMoney of -1 sends an accept-invite request with -1. Any other maxMoney
					// joins the table directly with the smaller of own money and maxMoney: money
					// 5000 with maxMoney 2000 joins with 2000, and money 1500 joins with 1500.
					if (maxMoney == -1) {
						SendData.onAcceptInviteFriend(gameID, roomID, tbID, -1);
						mainGame.mainScreen.dialogWaitting.onShow();
					} else {
						long moneyJoinTable = BaseInfo.gI().mainInfo.money <= maxMoney ? BaseInfo.gI().mainInfo.money : maxMoney;
						SendData.onJoinTable(BaseInfo.gI().mainInfo.namePlayer, tbID, "", moneyJoinTable);
					}
					mainGame.mainScreen.dialogWaitting.onHide();
				}
			});
			mainGame.mainScreen.dialogConfirm.setType(1);
		}

	}

	@Override
	public void onRegSuccess(Message mes) {
		try {
			String message;

			mainGame.mainScreen.dialogWaitting.onHide();

			message = mes.reader().readUTF();
			mainGame.mainScreen.dialogConfirm.onShow(message);
			mainGame.mainScreen.login.toLogin();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRegFail(String mes) {

		mainGame.mainScreen.dialogWaitting.onHide();
		mainGame.mainScreen.dialogConfirm.onShow(mes);

	}

	@Override
	public void onChatMessage(String mes, String name, boolean isMe) {
		mainGame.mainScreen.curentCasino.onMsgChat(mes, name);
	}

	@Override
	public void onUpdateVersion(String mes, String link, String extra) {
		NetworkUtil.GI().close();
		mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
		mainGame.mainScreen.dialogConfirm.onShow("MustUpdateVersion", mes, new ChildScrListener() {

			@Override
			public void onChildScrDismiss() {
				Gdx.net.openURI(link);
			}
		});

	}

	@Override
	public void onInboxMessage(Message mes) {
		MessInfo[] msgs;
		try {
			byte msgSize = mes.reader().readByte();
			msgs = new MessInfo[msgSize];
			for (int i = 0; i < msgs.length; i++) {
				MessInfo msg = new MessInfo();
				msg.id = mes.reader().readInt();
				msg.guitu = mes.reader().readUTF();
				msg.guiLuc = mes.reader().readUTF();
				msg.title = mes.reader().readUTF();
				msg.titleEN = mes.reader().readUTF();
				msg.noiDung = mes.reader().readUTF();
				msg.isread = mes.reader().readByte();
				msg.type = mes.reader().readByte();
				msg.money = mes.reader().readLong();
				msgs[i] = msg;
			}

			ArrayList<MessInfo> listMess = new ArrayList<>();
			for (int i = 0; i < msgs.length; i++) {
				listMess.add(msgs[i]);
			}
			if (BaseInfo.gI().storeConfig.inReview()) {
				mainGame.mainScreen.dialogConfirm.onShow("HaveNoMessage");
			} else {
				mainGame.mainScreen.dialogInbox.onShow(listMess);
			}

			BaseInfo.gI().allMess.clear();
			BaseInfo.gI().allMess.addAll(listMess);

			mainGame.mainScreen.dialogWaitting.onHide();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onInboxMessageUpdate(Message mes) {
		MessInfo[] msgs;
		try {
			byte msgSize = mes.reader().readByte();
			msgs = new MessInfo[msgSize];
			System.out.println("List Message ");
			for (int i = 0; i < msgs.length; i++) {
				MessInfo msg = new MessInfo();
				msg.id = mes.reader().readInt();
				msg.guitu = mes.reader().readUTF();
				msg.guiLuc = mes.reader().readUTF();
				msg.title = mes.reader().readUTF();
				msg.noiDung = mes.reader().readUTF();
				msg.isread = mes.reader().readByte();
				msg.type = mes.reader().readByte();
				msg.money = mes.reader().readLong();
				msgs[i] = msg;
			}

			// Sort: move unread messages towards the front
			for (int i = 0; i < msgSize; i++) {
				// Each pass bubbles unread entries from the end toward index i. Trace for [R1, U1,
				// R2, U2], with U unread: pass 0 gives [U2, R1, U1, R2], pass 1 gives [U2, U1, R1,
				// R2], and pass 2 changes nothing. Unread entries end up first, read ones keep
				// their order.
				for (int j = msgSize - 1; j > i; j--) {
					if (msgs[j].isread == 0) {
						MessInfo temp = msgs[j];
						msgs[j] = msgs[j - 1];
						msgs[j - 1] = temp;
					}
				}
			}

			ArrayList<MessInfo> listMess = new ArrayList<>();
			for (int i = 0; i < msgs.length; i++) {
				listMess.add(msgs[i]);
			}

			if (BaseInfo.gI().storeConfig.inReview()) {
				mainGame.mainScreen.dialogConfirm.onShow("HaveNoMessage");
			} else {
				mainGame.mainScreen.dialogInbox.onShow(listMess);
			}

			BaseInfo.gI().allMess.clear();
			BaseInfo.gI().allMess.addAll(listMess);
			mainGame.mainScreen.dialogWaitting.onHide();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReadMessage(Message mes) {
		if (BaseInfo.gI().soTinNhan > 0) {
			BaseInfo.gI().soTinNhan--;
		}

	}

	@Override
	public void onUnReadMessage(Message mes) {
		try {
			int sl = mes.reader().readInt();
			BaseInfo.gI().soTinNhan = sl;
			System.out.println("so tin nha dang co: " + BaseInfo.gI().soTinNhan);
			if (BaseInfo.gI().storeConfig.inReview()) {
				BaseInfo.gI().soTinNhan = 0;
			}
		} catch (Exception e) {

		}

	}

	@Override
	public void onGameID(Message mes) {
		try {
			mainGame.gameID = mes.reader().readByte();
			if (mainGame.gameID == -99) {
				mainGame.gameID = mes.reader().readByte();
				byte roomID = mes.reader().readByte();
				if (roomID == Res.ROOMTAPSU) {
					BaseInfo.gI().idRoom = 1;
					BaseInfo.gI().nameTale = "Beginer";
				} else if (roomID == Res.ROOMDAIGIA) {
					BaseInfo.gI().idRoom = 2;
					BaseInfo.gI().nameTale = "Advance";
				} else if (roomID == Res.ROOMVIP) {
					BaseInfo.gI().idRoom = 4;
					BaseInfo.gI().nameTale = "VIP";
				}
				mes.reader().readUTF();
			}
		} catch (Exception e) {
		}

		// For each known id, nameTale is set again, overwriting any room name set above. Games
		// whose messages go through a game-specific handler get it here as ProcessHandler's second
		// handler. Ids 30, 31, 110, 3, 5, 6 and 7 make no setSecondHandler call.
		switch (mainGame.gameID) {
		case -3:
			BaseInfo.gI().nameTale = "Joker 17";
			ProcessHandler.setSecondHandler(XiToHandler.getInstance());
			break;
		case 0:
			BaseInfo.gI().nameTale = "Phom";
			ProcessHandler.setSecondHandler(PHandler.getInstance());
			break;
		case 1:
			BaseInfo.gI().nameTale = "Teang Len";
			ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
			break;
		case 30:
			BaseInfo.gI().nameTale = "High-Low Card";
			break;
		case 31:
			BaseInfo.gI().nameTale = "Black-Red Card";
			break;
		case 100:
			BaseInfo.gI().nameTale = "Chan";
			ProcessHandler.setSecondHandler(PHandler.getInstance());
			break;
		case 102:
			BaseInfo.gI().nameTale = Res.SAM;
			ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
			break;
		case 101:
			BaseInfo.gI().nameTale = "Lieng";
			ProcessHandler.setSecondHandler(XiToHandler.getInstance());
			break;
		case 110:
			BaseInfo.gI().nameTale = "Sap Sam";
			break;
		case 2:
			BaseInfo.gI().nameTale = "Os Phe";
			ProcessHandler.setSecondHandler(XiToHandler.getInstance());
			break;
		case 3:
			BaseInfo.gI().nameTale = Res.NEW_MAUBINH;
			break;
		case 4:
			BaseInfo.gI().nameTale = "Bear Barang";
			ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
			break;
		case 5:
			BaseInfo.gI().nameTale = "Kla Klouk";
			break;
		case 6:
			BaseInfo.gI().nameTale = "Bacarat";
			break;
		case 7:
			BaseInfo.gI().nameTale = "Ses-Ku";
			break;
		case 8:
			BaseInfo.gI().nameTale = "Poker";
			ProcessHandler.setSecondHandler(XiToHandler.getInstance());
			break;

		case 9:
			BaseInfo.gI().nameTale = "Catte";
			ProcessHandler.setSecondHandler(CatteHandler.getInstance());
			break;

		}
	}

	@Override
	public void onMessageServer(String mes, byte type) {
		mainGame.mainScreen.dialogWaitting.onHide();
		if (type == 0) {
			if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
				mainGame.mainScreen.toast.showToast(mes);
			} else {
				mainGame.ui.popupAlert(mes);
			}
		} else {
			mainGame.mainScreen.toast.showToast(mes);
		}
	}

	@Override
	public void onDetailUser(Message mes) {
		try {
			mainGame.mainScreen.dialogWaitting.onHide();
			MainInfo infoMain = new MainInfo();
			infoMain.idPlayer = mes.reader().readUTF();
			infoMain.money = mes.reader().readLong();
			infoMain.namePlayer = mes.reader().readUTF();
			infoMain.gender = mes.reader().readByte();
			infoMain.soLanThang = mes.reader().readInt();
			infoMain.soLanThua = mes.reader().readInt();
			infoMain.soTienMax = mes.reader().readLong();
			infoMain.soLanKich = mes.reader().readInt();
			infoMain.LanDangNhapCuoi = mes.reader().readUTF();
			mainGame.mainScreen.dialogThongTin.onShow(infoMain);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSetNewMaster(String nick) {
		mainGame.mainScreen.curentCasino.setMaster(nick);
	}

	@Override
	public void onNickCuoc(long money, long money_max, long money_min, String nickname, Message mes) {
		mainGame.mainScreen.curentCasino.onNickCuoc(money, money_max, money_min, nickname, mes);
	}

	@Override
	public void onNickTheo(long moneyNeed, String posNick, Message mes) {
		mainGame.mainScreen.curentCasino.onHaveNickTheo(moneyNeed, posNick, mes);
	}

	@Override
	public void onNickSkip(String posNick, String nickTurnNow) {
		mainGame.mainScreen.curentCasino.onNickSkip(posNick, nickTurnNow);

	}

	@Override
	public void onNickSkip(String nick, Message mes) {
		mainGame.mainScreen.curentCasino.onNickSkip(nick, mes);
	}

	@Override
	public void onSetMoneyTable(long money) {
	}

	@Override
	public void onUpdateMoneyMessage(String nick, long moneyResult) {
		System.out.println("On Update Money: "+nick+" "+BaseInfo.gI().mainInfo.idPlayer+" "+moneyResult);
		if (nick.equals(BaseInfo.gI().mainInfo.idPlayer)) {
			BaseInfo.gI().mainInfo.money = moneyResult;
			if(BaseInfo.gI().mainInfo.isSit){
				mainGame.mainScreen.curentCasino.players[0].setMoney(moneyResult);
			}
		}
	}

	@Override
	public void onKickOK() {

	}

	@Override
	public void onSysKick() {

	}

	@Override
	public void onUpdateVersion(Message mes) {
		try {
			NetworkUtil.GI().close();
			mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
			mes.reader().readByte();
			final String linkUpdate = mes.reader().readUTF();
			final String title = mes.reader().readUTF();

			mainGame.mainScreen.dialogWaitting.onHide();
			mainGame.mainScreen.dialogConfirm.onShow(title, new ChildScrListener() {

				@Override
				public void onChildScrDismiss() {
					Gdx.net.openURI(linkUpdate);
				}
			});
		} catch (Exception e) {
		}

	}

	@Override
	public void onListInvite(Message mes) {
		try {
			short size = mes.reader().readShort();
			ArrayList<InviteProfile> listPlayer = new ArrayList<InviteProfile>();
			mainGame.mainScreen.dialogWaitting.onHide();
			if (size == 0) {
				mainGame.mainScreen.dialogConfirm.onShow("EveryoneArePlaying");
			} else if (size > 0) {
				for (int i = 0; i < size; i++) {
					String nick = mes.reader().readUTF();
					long chip = mes.reader().readLong();
					mes.reader().readByte();
					String avatarIndex = mes.reader().readUTF();
					InviteProfile in = new InviteProfile(nick, BaseInfo.formatMoney(chip), 0, false, avatarIndex);
					listPlayer.add(in);
				}

				mainGame.mainScreen.dialogMoiBan.onShow(listPlayer);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onInfoPockerTbale(Message mes) {
		mainGame.mainScreen.curentCasino.onInfo(mes);
	}

	@Override
	public void onAddCardTbl(Message mes) {
		mainGame.mainScreen.curentCasino.onAddCardTbl(mes);
	}

	@Override
	public void onChangeRuleTbl(byte type) {
		mainGame.mainScreen.curentCasino.setLuatChoi(type);
	}

	@Override
	public void onUpdateMoneyTblNonEff(Message mes) {
		mainGame.mainScreen.curentCasino.onUpdateMoneyTblNonEff(mes);
	}

	@Override
	public void onUpdateMoneyTbl(Message mes) {
		mainGame.mainScreen.curentCasino.onUpdateMoneyTbl(mes);
	}

	@Override
	public void onGetAlertLink(Message mes) {
		try {
			// Newlines become spaces before the text joins the alert queue, so one alert never
			// spans several lines.
			String messStr = mes.reader().readUTF();
			AlertMess mess = new AlertMess();
			mess.mess = messStr;
			if (mess.mess.contains("\n")) {
				mess.mess = mess.mess.replace("\n", " ");
			}
			BaseInfo.gI().alertInfo.addMess(mess);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void infoWinPlayer(Message mes) {
		try {
			byte size_player = mes.reader().readByte();
			Vector<InfoWinTo> jWin = new Vector<>();
			loop1: for (int i = 0; i < size_player; i++) {
				InfoWinTo player = new InfoWinTo();
				player.name = mes.reader().readUTF();
				player.rank = i + 1;
				player.money = mes.reader().readLong();
				player.type = mes.reader().readByte();
				player.typeCard = mes.reader().readByte();
				byte size_c = mes.reader().readByte();
				player.arrCard = new byte[size_c];
				for (int j = 0; j < player.arrCard.length; j++) {
					player.arrCard[j] = mes.reader().readByte();
				}
				if (player.money > 0) {
					jWin.add(player);

					// A winner whose last five cards match the previous winner's ranks shares that rank
					int k = jWin.size() - 1;
					// Compares the last five card values modulo 13 with the previous winner's at
					// the same indices. Any mismatch jumps to the next player, who keeps rank i +
					// 1; five matches copy the previous rank. Example: winners at positions 0 and
					// 1 with equal values take ranks 1 and 1, and a third with one different value
					// keeps rank 3. k > 0 keeps the first winner at rank 1.
					if (jWin.get(k).arrCard.length > 0 && k > 0) {
						for (int j = player.arrCard.length - 5; j < player.arrCard.length; j++) {
							if (jWin.get(k).arrCard[j] % 13 != jWin.get(k - 1).arrCard[j] % 13) {
								continue loop1;
							}
						}
						jWin.get(k).rank = jWin.get(k - 1).rank;
					}
				} else {
					if (mainGame.mainScreen.curentCasino instanceof LiengStage5) {

					} else if (mainGame.mainScreen.curentCasino instanceof LiengStage9) {

					} else {
						continue;
					}
				}
			}
			mainGame.mainScreen.curentCasino.onInfoWinPlayer(jWin);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void InfoCardPlayerInTbl(Message mes) {
		mainGame.mainScreen.curentCasino.InfoCardPlayerInTbl(mes);
	}

	@Override
	public void onGetMoney() {
		if (((CasinoToStage) mainGame.mainScreen.curentCasino).btn_ruttien != null)
			((CasinoToStage) mainGame.mainScreen.curentCasino).btn_ruttien.setVisible(true);
		if (BaseInfo.gI().tuDongRutTien) {
			if (BaseInfo.gI().mainInfo.money < BaseInfo.gI().soTienRut) {
				SendData.onSendGetMoney(BaseInfo.gI().mainInfo.money);
			}else{
				SendData.onSendGetMoney(BaseInfo.gI().soTienRut);
			}
			if (((CasinoToStage) mainGame.mainScreen.curentCasino).btn_ruttien != null)
				((CasinoToStage) mainGame.mainScreen.curentCasino).btn_ruttien.setVisible(false);
		} else {
			// Without auto-withdraw, money below moneyNeedTable (stored when an invitation is
			// accepted) gives only a not-enough notice. Otherwise a confirm dialog sends the
			// smaller of own money and currentMaxMoney.
			if (BaseInfo.gI().mainInfo.money < BaseInfo.gI().moneyNeedTable) {
				mainGame.mainScreen.dialogConfirm.onShow("NotEnoughMoneyWithdraw", new ChildScrListener() {

					@Override
					public void onChildScrDismiss() {

					}
				});
			} else {
				mainGame.mainScreen.dialogConfirm.onShow("GetMoreMoneyToPlaying", new ChildScrListener() {

					@Override
					public void onChildScrDismiss() {
						if (BaseInfo.gI().mainInfo.money < BaseInfo.gI().currentMaxMoney) {
							SendData.onSendGetMoney(BaseInfo.gI().mainInfo.money);
						} else {
							SendData.onSendGetMoney(BaseInfo.gI().currentMaxMoney);
						}
					}
				});
			}
		}
	}

	@Override
	public void onTimeAuToStart(Message mes) {
		try {
			mainGame.mainScreen.curentCasino.onTimeAuToStart(mes.reader().readByte());
		} catch (Exception e) {
		}
	}

	@Override
	public void startFlip(Message mes) {
		try {
			// The local arrival time in milliseconds is passed with the byte, so the stage can
			// count from when this message came in.
			mainGame.mainScreen.curentCasino.startFlip(mes.reader().readByte(), System.currentTimeMillis());
		} catch (Exception e) {
		}
	}

	@Override
	public void onCardFlip(Message mes) {
		try {
			mainGame.mainScreen.curentCasino.onCardFlip(mes.reader().readByte());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTranferMoney(Message mes) {
	}

	@Override
	public void onUpdateProfile(int type, String mes) {
	}

	@Override
	public void onGetBoxGift(Message mes) {

	}

	@Override
	public void InfoGift(Message mes) {

	}

	@Override
	public void onCheckAG(Message mes) {
	}

	@Override
	public void onUpdateVersionNew(String link) {
		mainGame.mainScreen.dialogWaitting.onHide();
		mainGame.mainScreen.dialogConfirm.onShow("UpdateNewVersion", new ChildScrListener() {

			@Override
			public void onChildScrDismiss() {
				Gdx.net.openURI(link);
			}
		});

	}

	@Override
	public void onCheckUsername(Message mes) {
	}

	@Override
	public void onIntroduceFriend(String mess, final String link) {
		mainGame.mainScreen.dialogConfirm.onShow("Enter phone number?", new ChildScrListener() {

			@Override
			public void onChildScrDismiss() {
				mainGame.ui.onSendSMS("", mess + "\n" + link);

			}
		});

		mainGame.mainScreen.dialogWaitting.onHide();

	}

	@Override
	public void onConnectionFail() {

	}

	@Override
	public void onRankMauBinh(Message mes) {
		mainGame.mainScreen.curentCasino.onRankMauBinh(mes);
	}

	@Override
	public void onFinalMauBinh(String nick) {
		mainGame.mainScreen.curentCasino.onFinalMauBinh(nick);
	}

	@Override
	public void onWinMauBinh(String nick, byte win) {
		mainGame.mainScreen.curentCasino.onWinMauBinh(nick, win);
	}

	@Override
	public void onInfoMe(Message mes) {
		mainGame.mainScreen.curentCasino.onInfome(mes);
	}

	@Override
	public void onDearCardBacay(Message mes) {
		mainGame.mainScreen.curentCasino.onDearCardBacay(mes);
	}

	@Override
	public void onCuoc3Cay(Message mes) {

		mainGame.mainScreen.curentCasino.onCuoc3Cay(mes);
	}

	@Override
	public void onFlip3Cay(Message mes) {

	}

	@Override
	public void onBaoXam(Message mes) {
		try {
			byte cmdFromServr = mes.reader().readByte();
			if (cmdFromServr == 0) {
				byte point = mes.reader().readByte();
				mainGame.mainScreen.curentCasino.onHoiBaoXam(point);
			} else if (cmdFromServr == 1) {
				String nick = mes.reader().readUTF();
				mainGame.mainScreen.curentCasino.onNickBaoXam(nick);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onFinishTurn() {
		mainGame.mainScreen.curentCasino.onFinishTurn();
	}

	@Override
	public void onNewEvent(Message mes) {
		try {
			byte size_event = mes.reader().readByte();
			BaseInfo.gI().listEvent.clear();
			for (int i = 0; i < size_event; i++) {
				MyEvent eventNew = new MyEvent();
				eventNew.titleLocal = mes.reader().readUTF();
				eventNew.contentLocal = mes.reader().readUTF();
				eventNew.title = mes.reader().readUTF();
				eventNew.content = mes.reader().readUTF();
				eventNew.link = mes.reader().readUTF();
				eventNew.dateOpen = mes.reader().readUTF();
				eventNew.dateEnd = mes.reader().readUTF();
				eventNew.bannerLink = mes.reader().readUTF();
				eventNew.gameId = mes.reader().readByte();

				BaseInfo.gI().listEvent.add(eventNew);
				System.out.println("Banner Event: " + eventNew.bannerLink);
			}
			mainGame.mainScreen.menu.eventScroll.updateEvent();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCardAllMauBinh(Message mes) {
		try {
			int sizeCards = mes.reader().readInt();
			byte[] bytes = new byte[sizeCards];
			mes.reader().read(bytes, 0, bytes.length);
			int[] cards = new int[bytes.length];
			byte y;
			for (int i = 0; i < cards.length; i++) {
				y = bytes[i];
				cards[i] = y;
			}

			if (mainGame.mainScreen.curentCasino instanceof MauBinhStage) {
				((MauBinhStage) mainGame.mainScreen.curentCasino).setCardHand(cards, 0, false);
			}

		} catch (Exception e) {
		}

	}

	@Override
	public void onEatCardFail(String mes) {
		mainGame.mainScreen.curentCasino.onEatCardFail(mes);
	}

	@Override
	public void onDelMessage(Message mes) {

	}

	@Override
	public void onBocCaiChan(Message mes) {
		try {
			byte x = mes.reader().readByte();
			String nick = mes.reader().readUTF();
			int cardID = mes.reader().readInt();
			((ChanStage4) mainGame.mainScreen.curentCasino).onBocCaiChan(x, nick, cardID);
		} catch (Exception e) {
		}

	}

	@Override
	public void onBaoUChan(Message mes) {
		try {
			byte eventType = mes.reader().readByte();
			switch (eventType) {
			case 0:
				int cardID = mes.reader().readInt();
				((ChanStage4) mainGame.mainScreen.curentCasino).onBaoUChan(eventType, "", cardID);
				break;
			case 1:
				String nick = mes.reader().readUTF();
				cardID = mes.reader().readInt();
				((ChanStage4) mainGame.mainScreen.curentCasino).onBaoUChan(eventType, nick, cardID);
				break;

			case 2:
				nick = mes.reader().readUTF();
				cardID = mes.reader().readInt();
				String nickSkip = mes.reader().readUTF();
				((ChanStage4) mainGame.mainScreen.curentCasino).onBaoUChanUde(nick, cardID, nickSkip);
				break;

			default:
				((ChanStage4) mainGame.mainScreen.curentCasino).onBaoUChan(eventType, "", 0);
				break;
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onAllCardFinishChan(Message mes) {
		try {
			int size = mes.reader().readInt();
			byte[] bytes = new byte[size];
			mes.reader().read(bytes, 0, bytes.length);
			int[] card1 = new int[bytes.length];
			byte y;
			for (int i = 0; i < card1.length; i++) {
				y = bytes[i];
				card1[i] = y;
			}

			size = mes.reader().readInt();
			bytes = new byte[size];
			mes.reader().read(bytes, 0, bytes.length);
			int[] card2 = new int[bytes.length];
			for (int i = 0; i < card2.length; i++) {
				y = bytes[i];
				card2[i] = y;
			}
			((ChanStage4) mainGame.mainScreen.curentCasino).onAllCardFinishChan(card1, card2);
		} catch (Exception e) {
		}
	}

	@Override
	public void onLoiChan(Message mes) {
		try {
			byte type = mes.reader().readByte();
			String nick = mes.reader().readUTF();
			String knock = mes.reader().readUTF();
			((ChanStage4) mainGame.mainScreen.curentCasino).onLoiChan(type, nick, knock);
		} catch (Exception e) {
		}

	}

	@Override
	public void onGaChan(Message mes) {
		try {
			byte type = mes.reader().readByte();
			long money = mes.reader().readLong();
			String nick[] = null;
			if (type != -1) {
				byte sizeArr = mes.reader().readByte();
				nick = new String[sizeArr];
				for (int i = 0; i < nick.length; i++) {
					nick[i] = mes.reader().readUTF();
				}
			}

			((ChanStage2) mainGame.mainScreen.curentCasino).onGaChan(type, money, nick);
		} catch (Exception e) {
		}

	}

	@Override
	public void onRankMauBinhNhanh(Message mes) {
		mainGame.mainScreen.curentCasino.onRankMauBinhNhanh(mes);
	}

	@Override
	public void onListReward(Message mes) {
		try {
			ArrayList<RewardItem> items = new ArrayList<RewardItem>();
			byte size = mes.reader().readByte();
			for (int i = 0; i < size; i++) {
				RewardItem item = new RewardItem();
				item.name = mes.reader().readUTF();
				item.full_name = mes.reader().readUTF();
				item.giftname = mes.reader().readUTF();
				item.price = mes.reader().readLong();
				item.time = mes.reader().readUTF();
				items.add(item);
			}

			mainGame.mainScreen.dialogWaitting.onHide();
		} catch (Exception e) {
		}

	}

	@Override
	public void onListTrans(Message mes) {
		try {
			ArrayList<TransactionItem> items = new ArrayList<>();
			int size = mes.reader().readInt();
			for (int i = 0; i < size; i++) {
				TransactionItem item = new TransactionItem();
				item.trans_id = mes.reader().readUTF();
				item.moneyReal = mes.reader().readInt();
				item.moneyCoin = mes.reader().readLong();
				item.status = mes.reader().readInt();
				item.request_time = mes.reader().readUTF();
				items.add(item);
			}
			mainGame.mainScreen.dialogWaitting.onHide();
			mainGame.mainScreen.dialogWithdrawHistory.setInfoTrans(items);
			mainGame.mainScreen.dialogWithdrawHistory.onShow();
		} catch (Exception e) {
		}
	}

	@Override
	public void onRejectTrans(Message mes) {
		try {
			byte status = mes.reader().readByte();
			long money = mes.reader().readLong();
			if (status == 99) {
				SendData.onGetListTrans();
				mainGame.mainScreen.dialogConfirm.onShow("Cancel transaction success, return "
						+ BaseInfo.formatMoneyDetail(money));
			} else {
				SendData.onGetListTrans();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onResponseUpdate(Message mes) {
		mainGame.mainScreen.dialogWaitting.onHide();
		try {
			byte type = mes.reader().readByte();
			byte result = mes.reader().readByte();
			String value = mes.reader().readUTF();
			if (result == 0) {
				mainGame.ui.popupAlert(value);
			} else {
				mainGame.mainScreen.dialogThongTin.onHide();
				if (type == 0) {
					BaseInfo.gI().mainInfo.phoneNumber = value;
					mainGame.mainScreen.toast.showToast("Update phone number success!");
				} else if (type == 2) {
					mainGame.mainScreen.toast.showToast("UpdateAvatarSuccess");
					if (mainGame.mainScreen.currenStage instanceof MenuStage) {
						mainGame.mainScreen.menu.commonGroup.setAvatar();
					} else if (mainGame.mainScreen.currenStage instanceof RoomStage) {
						mainGame.mainScreen.room.commonGroup.setAvatar();
					}
				} else {
					BaseInfo.gI().mainInfo.namePlayer = value;
					BaseInfo.gI().mainInfo.editedName = true;
					mainGame.mainScreen.toast.showToast("UpdateDisplayNameSuccess");
					mainGame.mainScreen.dialogForgetPass.onHide();
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onListChat(Message mes) {
		try {
			BaseInfo.gI().cauThoais.clear();
			byte size = mes.reader().readByte();
			for (int i = 0; i < size; i++) {
				byte key = mes.reader().readByte();
				ArrayList<String> sentences = new ArrayList<>();
				byte sentenceSize = mes.reader().readByte();
				for (int j = 0; j < sentenceSize; j++) {
					sentences.add(mes.reader().readUTF());
				}
				BaseInfo.gI().cauThoais.put((int) key, sentences);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onDropPhomFailed(String mes) {
		((PhomStage) mainGame.mainScreen.curentCasino).dropPhomFailed(mes);
	}

	@Override
	public void onResponseExit(Message mes) {
		try {
			byte type = mes.reader().readByte();
			String msg = mes.reader().readUTF();
			mainGame.mainScreen.curentCasino.onResponseExit(type, msg);
		} catch (Exception e) {
		}
	}

	@Override
	public void onStartMiniGame(Message mes) {
		try {
			int time = mes.reader().readInt();
			mainGame.mainScreen.dialogTaiXiu.startMiniGame(time);
			mainGame.mainScreen.miniGame.reset();
		} catch (Exception e) {
		}
	}

	@Override
	public void onMiniGameFinish(Message mes) {
		try {
			byte type = mes.reader().readByte();
			if (type == 1) {
				byte dice1 = mes.reader().readByte();
				byte dice2 = mes.reader().readByte();
				byte dice3 = mes.reader().readByte();
				long money1 = mes.reader().readLong();
				long money2 = mes.reader().readLong();
				int value1 = mes.reader().readInt();
				int value2 = mes.reader().readInt();
				mainGame.mainScreen.dialogTaiXiu.onFinishGame(dice1, dice2, dice3, money1, money2, value1, value2);
				mainGame.mainScreen.miniGame.onWin(dice1, dice2, dice3);
			} else if (type == -1) {
				byte time = mes.reader().readByte();
				mainGame.mainScreen.dialogTaiXiu.onWait(time);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onInfoMiniGame(Message mes) {
		try {
			TaiXiuInfo info = new TaiXiuInfo();
			info.myMoneyTai = mes.reader().readLong();
			info.mymoneyXiu = mes.reader().readLong();
			info.moneyTai = mes.reader().readLong();
			info.moneyXiu = mes.reader().readLong();
			info.playerTai = mes.reader().readInt();
			info.playerXiu = mes.reader().readInt();
			// Java evaluates the constructor arguments left to right, so the three result bytes
			// are taken in wire order.
			info.resultTaiXiu = new ResultTaiXiu(mes.reader().readByte(), mes.reader().readByte(),
					mes.reader().readByte());
			info.timeRaise = mes.reader().readInt();
			info.timeWait = mes.reader().readInt();
			byte historySize = mes.reader().readByte();
			info.history = new byte[historySize];
			mes.reader().read(info.history, 0, historySize);
			info.id = mes.reader().readInt();
			mainGame.mainScreen.dialogTaiXiu.onInfo(info);
			mainGame.mainScreen.miniGame.onInfo(info);
			System.out.println();
		} catch (Exception e) {
		}
	}

	@Override
	public void onMiniGameRise(Message mes) {
		try {
			byte type = mes.reader().readByte();
			if (type == -1) {
				String msg = mes.reader().readUTF();
				mainGame.mainScreen.toast.showToast(msg);
			} else if (type == 1) {
				byte side = mes.reader().readByte();
				long money1 = mes.reader().readLong();
				long money2 = mes.reader().readLong();
				mainGame.mainScreen.dialogTaiXiu.OnRaise(side, money1, money2);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onAlertGameMini(Message mes) {
		try {
			if (mes.reader().readByte() == 1) {
				String msg = mes.reader().readUTF();
				mes.reader().readLong();
				long moneyWin = mes.reader().readLong();
				mainGame.mainScreen.dialogTaiXiu.getTXInfo().moneyWin = moneyWin;
				mainGame.mainScreen.toast.showToast(msg);
			} else {
				String msg = mes.reader().readUTF();
				mes.reader().readLong();
				long moneyRefund = mes.reader().readLong();
				mainGame.mainScreen.dialogTaiXiu.getTXInfo().moneyRefund = moneyRefund;
				mainGame.mainScreen.dialogTaiXiu.setRefund(moneyRefund);
				mainGame.mainScreen.toast.showToast(msg);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onTopTX(Message mes) {
		try {
			mainGame.mainScreen.dialogWaitting.onHide();
			ArrayList<TopPlayerTXInfo> list = new ArrayList<>();
			byte size = mes.reader().readByte();
			int i = 0;
			while (i < size) {
				// ++i gives ranks from 1, and left-to-right argument evaluation reads the name
				// before the money. An open dialog is reloaded; otherwise it is opened with the
				// list.
				list.add(new TopPlayerTXInfo(++i, mes.reader().readUTF(), mes.reader().readLong()));
			}
			if (mainGame.mainScreen.dialogInfoMG.isShowing) {
				mainGame.mainScreen.dialogInfoMG.onLoadTopPlayers(list);
			} else {
				mainGame.mainScreen.dialogInfoMG.onShowTopPlayers(list);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onStartMiniPoker(Message mes) {
		try {
			byte type = mes.reader().readByte();
			if (type == -2) {
				String msg = mes.reader().readUTF();
				mainGame.mainScreen.toast.showToast(msg);
			} else if (type == -1) {
				String msg = mes.reader().readUTF();
				mainGame.mainScreen.toast.showToast(msg);
				mainGame.mainScreen.dialogMinipoker.setAuTo(false);
			} else {
				byte value1 = mes.reader().readByte();
				long money1 = mes.reader().readLong();
				byte cardSize = mes.reader().readByte();
				byte[] cards = new byte[cardSize];
				mes.reader().read(cards, 0, cardSize);
				byte value2 = mes.reader().readByte();
				long money2 = mes.reader().readLong();
				long money3 = mes.reader().readLong();
				String msg = mes.reader().readUTF();
				mainGame.mainScreen.dialogMinipoker.startSpine(cards, value2, money2, money3, msg, value1, money1);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onInfoMiniPoker(Message mes) {
		try {
			byte size = mes.reader().readByte();
			long[] values = new long[size];
			for (int i = 0; i < size; i++) {
				values[i] = mes.reader().readLong();
			}
			mainGame.mainScreen.dialogMinipoker.onInfo(values);
		} catch (Exception e) {
		}
	}

	@Override
	public void onTopMiniPoker(Message mes) {
		try {
			mainGame.mainScreen.dialogWaitting.onHide();
			ArrayList<TopPlayerMiniPokerInfo> list = new ArrayList<>();
			byte size = mes.reader().readByte();
			for (int i = 0; i < size; i++) {
				TopPlayerMiniPokerInfo info = new TopPlayerMiniPokerInfo();
				info.name = mes.reader().readUTF();
				info.bet = mes.reader().readLong();
				info.win = mes.reader().readLong();
				info.time = mes.reader().readUTF();
				byte cardSize = mes.reader().readByte();
				byte[] cards = new byte[cardSize];
				mes.reader().read(cards, 0, cardSize);
				info.card = BrigdeToLogic.fromByteArrayToIntArray(cards);
				list.add(info);
			}
			if (mainGame.mainScreen.dialogInfoMinipoker.isShowing) {
				mainGame.mainScreen.dialogInfoMinipoker.onLoadTopPlayers(list);
			} else {
				mainGame.mainScreen.dialogInfoMinipoker.onShowTopPlayers(list);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onStartVQMM(Message mes) {
		try {
			// A first byte of -1 means refusal: its text is shown and parsing stops.
			if (mes.reader().readByte() == -1) {
				mainGame.mainScreen.toast.showToast(mes.reader().readUTF());
				return;
			}
			mes.reader().readByte();
			mes.reader().readUTF();
			byte rewardType = mes.reader().readByte();
			if (rewardType == 1) {
				mes.reader().readInt();
			} else if (rewardType == 2) {
				mes.reader().readLong();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void getInfoVQMM(Message mes) {
		try {
			mes.reader().readUTF();
		} catch (Exception e) {
		}
	}

	@Override
	public void onInfoGame(Message mes) {
		try {
			Res.Unit = mes.reader().readUTF();
			boolean forceUpdate = mes.reader().readBoolean();
			boolean hasUpdate = mes.reader().readBoolean();
			final String linkDownload = mes.reader().readUTF();
			if (forceUpdate && hasUpdate) {
				LoadingScreen.isConnect = true;
				mainGame.mainScreen.dialogConfirm.onShow("MustUpdateVersion", "" + hasUpdate, new ChildScrListener() {

					@Override
					public void onChildScrDismiss() {
						Gdx.net.openURI(linkDownload);
					}
				});
				return;
			}
			// The rest runs in wire order: links, support ids, store status and version, reward
			// values, withdraw limits, then six bet lists that each start with a byte count.
			InfoGame.linkForum = mes.reader().readUTF();
			mainGame.linkShare = mes.reader().readUTF();
			System.out.println("Link Forum: " + InfoGame.linkForum + " Link Share: " + mainGame.linkShare);
			BaseInfo.gI().facebookIdSupport = mes.reader().readUTF();
			BaseInfo.gI().facebookIdSupportFake = mes.reader().readUTF();
			System.out.println("Facebook ID Support: " + BaseInfo.gI().facebookIdSupport + " "
					+ BaseInfo.gI().facebookIdSupportFake);
			BaseInfo.gI().storeConfig.status = mes.reader().readByte();
			BaseInfo.gI().storeConfig.version = mes.reader().readInt();
			System.out.println("Store Config: " + (int) BaseInfo.gI().storeConfig.status + " "
					+ BaseInfo.gI().storeConfig.version);
			Res.linkPrivacy = mes.reader().readUTF();
			Res.RewardFacebookLogin = mes.reader().readLong();
			Res.RewardPlayNow = mes.reader().readLong();
			BaseInfo.gI().mainInfo.minWithdraw = mes.reader().readInt();
			BaseInfo.gI().mainInfo.maxWithdraw = mes.reader().readInt();
			BaseInfo.gI().mainInfo.coinExchange = mes.reader().readLong();

			byte size = mes.reader().readByte();
			BaseInfo.gI().betListMinipoker.clear();
			for (int i = 0; i < size; i++) {
				BaseInfo.gI().betListMinipoker.add(Long.valueOf(mes.reader().readLong()));
			}
			BaseInfo.gI().betListEasterEggs.clear();
			size = mes.reader().readByte();
			for (int i = 0; i < size; i++) {
				BaseInfo.gI().betListEasterEggs.add(Long.valueOf(mes.reader().readLong()));
			}
			BaseInfo.gI().betSelectDefaultMinipoker = mes.reader().readLong();
			BaseInfo.gI().betSelectDefaultSlot = mes.reader().readLong();
			BaseInfo.gI().betListFruits.clear();
			size = mes.reader().readByte();
			for (int i = 0; i < size; i++) {
				BaseInfo.gI().betListFruits.add(Long.valueOf(mes.reader().readLong()));
			}
			BaseInfo.gI().betListHotVegas.clear();
			size = mes.reader().readByte();
			for (int i = 0; i < size; i++) {
				BaseInfo.gI().betListHotVegas.add(Long.valueOf(mes.reader().readLong()));
			}
			BaseInfo.gI().betListAngkorTemple.clear();
			size = mes.reader().readByte();
			for (int i = 0; i < size; i++) {
				BaseInfo.gI().betListAngkorTemple.add(Long.valueOf(mes.reader().readLong()));
			}
			BaseInfo.gI().betListForbiddenDragon.clear();
			size = mes.reader().readByte();
			for (int i = 0; i < size; i++) {
				BaseInfo.gI().betListForbiddenDragon.add(Long.valueOf(mes.reader().readLong()));
			}

			BaseInfo.gI().listDealProvider.clear();
			// The deal-provider list is always cleared but read only for store status 0 or 1; for
			// other statuses it stays empty and the withdraw dialog is not rebuilt.
			if (BaseInfo.gI().storeConfig.status == 0 || BaseInfo.gI().storeConfig.status == 1) {
				size = mes.reader().readByte();
				for (int i = 0; i < size; i++) {
					DealProviderInfo provider = new DealProviderInfo();
					provider.id = mes.reader().readByte();
					provider.img = mes.reader().readUTF();
					BaseInfo.gI().listDealProvider.add(provider);
				}
				mainGame.mainScreen.dialogWithDraw.initListProvider();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Set outside the try, so an exception in the config still lets the loading screen go on.
		LoadingScreen.isConnect = true;
	}

	@Override
	public void onUpdateNumQS(Message mes) {
		try {
			// onProfile reads this spin count to decide whether the mini-game buttons appear.
			BaseInfo.gI().mainInfo.soLuotQuay = mes.reader().readByte();
		} catch (Exception e) {
		}
	}

	@Override
	public void onUpdateOK(Message mes) {
		// Matches the rule in onProfile, where activation type 9 marks the store config done.
		InfoGame.typeActive = 9;
		BaseInfo.gI().storeConfig._done = true;
		mainGame.mainScreen.currenStage.initStoreConfig();
	}

	@Override
	public void onPassFail(String mes) {
		mainGame.mainScreen.toast.showToast(mes);
	}

	@Override
	public void onStartSlot(Message mes) {
		try {
			byte type = mes.reader().readByte();
			if (type == -2) {
				String msg = mes.reader().readUTF();
				mainGame.mainScreen.toast.showToast(msg);
			} else if (type == -1) {
				String msg = mes.reader().readUTF();
				mainGame.mainScreen.toast.showToast(msg);
				mainGame.mainScreen.dialogSlot.setAuTo(false);
				mainGame.mainScreen.dialogFruits.setAuTo(false);
				mainGame.mainScreen.dialogHotVegas.setAuTo(false);
				mainGame.mainScreen.dialogAngkorTemple.setAuTo(false);
				mainGame.mainScreen.dialogForbiddenDragon.setAuTo(false);
			} else {
				byte value1 = mes.reader().readByte();
				long money1 = mes.reader().readLong();
				byte rowSize = mes.reader().readByte();
				byte[][] reels = new byte[rowSize][];
				for (int i = 0; i < rowSize; i++) {
					reels[i] = new byte[mes.reader().readByte()];
					mes.reader().read(reels[i], 0, reels[i].length);
				}
				byte extraSize = mes.reader().readByte();
				byte[] extra = new byte[0];
				// The extra block is read only when its size is positive; otherwise an empty array
				// is passed, never null.
				if (extraSize > 0) {
					extra = new byte[extraSize];
					mes.reader().read(extra, 0, extraSize);
				}
				byte value2 = mes.reader().readByte();
				long money2 = mes.reader().readLong();
				long money3 = mes.reader().readLong();
				String msg = mes.reader().readUTF();
				// The target dialog comes from BaseInfo.currentSlot3x3Spine, not from the message:
				// 13 fruits, 17 hot vegas, 15 angkor temple, 16 forbidden dragon, and any other
				// value the egg slot dialog.
				if (BaseInfo.gI().currentSlot3x3Spine == 13) {
					System.out.println("---> Spine Fruits 7777");
					mainGame.mainScreen.dialogFruits.spine(reels, value2, money2, money3, msg, value1, money1, extra);
				} else if (BaseInfo.gI().currentSlot3x3Spine == 17) {
					System.out.println("---> Spine Hot Vegas");
					mainGame.mainScreen.dialogHotVegas.spine(reels, value2, money2, money3, msg, value1, money1, extra);
				} else if (BaseInfo.gI().currentSlot3x3Spine == 15) {
					System.out.println("---> Spine Angkor Temple");
					mainGame.mainScreen.dialogAngkorTemple.spine(reels, value2, money2, money3, msg, value1, money1,
							extra);
				} else if (BaseInfo.gI().currentSlot3x3Spine == 16) {
					System.out.println("---> Spine Forbidden Dragon");
					mainGame.mainScreen.dialogForbiddenDragon.spine(reels, value2, money2, money3, msg, value1, money1,
							extra);
				} else {
					System.out.println("---> Spine Easter Eggs");
					mainGame.mainScreen.dialogSlot.spine(reels, value2, money2, money3, msg, value1, money1, extra);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onInfoSlot(Message mes) {
		try {
			System.out.println("==> On Info Slot");
			byte size = mes.reader().readByte();
			long[] values = new long[size];
			for (int i = 0; i < size; i++) {
				values[i] = mes.reader().readLong();
			}
			if (mainGame.mainScreen.dialogSlot.isShowing) {
				mainGame.mainScreen.dialogSlot.onInfo(values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onInfoGameMain(Message mes) {
		try {
			byte gameId = mes.reader().readByte();
			byte size = mes.reader().readByte();
			long[] values = new long[size];
			for (int i = 0; i < size; i++) {
				values[i] = mes.reader().readLong();
			}
			System.out.println("==> On Info Game Main: " + (int) gameId);
			if (gameId == 13 && mainGame.mainScreen.dialogFruits.isShowing) {
				mainGame.mainScreen.dialogFruits.onInfo(values);
			} else if (gameId == 17 && mainGame.mainScreen.dialogHotVegas.isShowing) {
				mainGame.mainScreen.dialogHotVegas.onInfo(values);
			} else if (gameId == 15 && mainGame.mainScreen.dialogAngkorTemple.isShowing) {
				mainGame.mainScreen.dialogAngkorTemple.onInfo(values);
			} else if (gameId == 16 && mainGame.mainScreen.dialogForbiddenDragon.isShowing) {
				mainGame.mainScreen.dialogForbiddenDragon.onInfo(values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTopSlot(Message mes) {
		try {
			mainGame.mainScreen.dialogWaitting.onHide();
			ArrayList<JackpotHistoryInfo> list = new ArrayList<>();
			byte size = mes.reader().readByte();
			for (int i = 0; i < size; i++) {
				JackpotHistoryInfo info = new JackpotHistoryInfo();
				info.name = mes.reader().readUTF();
				info.bet = mes.reader().readLong();
				info.win = mes.reader().readLong();
				info.time = mes.reader().readUTF();
				list.add(info);
			}
			if (mainGame.mainScreen.dialogInfoEgg.isShowing) {
				mainGame.mainScreen.dialogInfoEgg.onLoadTopPlayers(list, 12);
			} else {
				mainGame.mainScreen.dialogInfoEgg.onShowTopPlayers(list, 12);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onTopGameMain(Message mes) {
		try {
			mainGame.mainScreen.dialogWaitting.onHide();
			// The game id comes before the list and decides below where the history is shown.
			byte gameId = mes.reader().readByte();
			ArrayList<JackpotHistoryInfo> list = new ArrayList<>();
			byte size = mes.reader().readByte();
			for (int i = 0; i < size; i++) {
				JackpotHistoryInfo info = new JackpotHistoryInfo();
				info.name = mes.reader().readUTF();
				info.bet = mes.reader().readLong();
				info.win = mes.reader().readLong();
				info.time = mes.reader().readUTF();
				list.add(info);
			}
			// Slot games use the top players dialog, other games show the jackpot history at the table
			if (gameId != 13 && gameId != 17 && gameId != 15 && gameId != 16) {
				if (mainGame.mainScreen.currenStage instanceof CasinoStage) {
					mainGame.mainScreen.dialogJackpotHistory.onShowJackpotHistory(list, gameId);
				}
			} else if (mainGame.mainScreen.dialogInfoEgg.isShowing) {
				mainGame.mainScreen.dialogInfoEgg.onLoadTopPlayers(list, gameId);
			} else {
				mainGame.mainScreen.dialogInfoEgg.onShowTopPlayers(list, gameId);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onUpdateQuest(Message mes) {
		try {
			MyQuest quest = new MyQuest();
			quest.id = mes.reader().readByte();
			quest.type = mes.reader().readByte();
			quest.name = mes.reader().readUTF();
			quest.des = mes.reader().readUTF();
			quest.money = mes.reader().readLong();
			quest.process = mes.reader().readLong();
			quest.require = mes.reader().readLong();
			quest.status = mes.reader().readByte();
		} catch (Exception e) {
		}
	}

	@Override
	public void onUpdateStoreConfig(Message mes) {
		BaseInfo.gI().storeConfig._done = true;
		mainGame.mainScreen.currenStage.initStoreConfig();
	}

	@Override
	public void onWithDrawWing(Message msg) {
		try {

			byte success = msg.reader().readByte();
			if (mainGame.mainScreen.dialogWaitting.isShowing) {
				mainGame.mainScreen.dialogWaitting.onHide();
			}

			switch (success) {
			case (byte) 1:
				mainGame.ui.popupAlert(ResourceManager.shared().formatLang("ReceivedWithdrawRequest"));
				break;
			default:
				mainGame.ui.popupAlert(ResourceManager.shared().formatLang("NotEnoughMoneyToWithdraw"));
				break;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onWithDrawEmoney(Message mes) {
		try {
			System.out.println("==> With draw Emoney Result");
			byte success = mes.reader().readByte();

			if (mainGame.mainScreen.dialogWaitting.isShowing) {
				mainGame.mainScreen.dialogWaitting.onHide();
			}

			switch (success) {
			case (byte) 1:
				mainGame.ui.popupAlert(ResourceManager.shared().formatLang("ReceivedWithdrawRequest"));
				break;
			default:
				mainGame.ui.popupAlert(ResourceManager.shared().formatLang("NotEnoughMoneyToWithdraw"));
				break;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onDepositInfo(Message mes) {
		try {
			BaseInfo.gI().listProvider.clear();
			BaseInfo.gI().listDepositItem.clear();
			byte sizeProvider = mes.reader().readByte();
			for (int i = 0; i < sizeProvider; i++) {
				ProviderInfo item = new ProviderInfo();
				item.id = mes.reader().readInt();
				item.name = mes.reader().readUTF();
				item.specialLocal = mes.reader().readUTF();
				item.special = mes.reader().readUTF();
				item.subTitleLocal = mes.reader().readUTF();
				item.subTitle = mes.reader().readUTF();
				item.descLocal = mes.reader().readUTF();
				item.desc = mes.reader().readUTF();
				item.img = mes.reader().readUTF();
				item.link = mes.reader().readUTF();
				BaseInfo.gI().listProvider.add(item);
				byte sizeItem = mes.reader().readByte();
				for (int j = 0; j < sizeItem; j++) {
					DepositItemInfo item1 = new DepositItemInfo();
					item1.providerId = item.id;
					item1.id = mes.reader().readInt();
					item1.price = mes.reader().readDouble();
					item1.coinGet = mes.reader().readLong();
					item1.coinWas = mes.reader().readLong();
					item1.extra = mes.reader().readInt();
					byte isBV = mes.reader().readByte();
					item1.isBestValue = (isBV > 0);
					isBV = mes.reader().readByte();
					item1.isMostPopular = (isBV > 0);
					isBV = mes.reader().readByte();
					item1.isLucky = (isBV > 0);
					item1.link = mes.reader().readUTF();

					BaseInfo.gI().listDepositItem.add(item1);
				}
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onGameConfig(Message mes) {
		try {
			InfoGame.listGame.clear();
			byte size_game = mes.reader().readByte();
			int cout = 0;
			for (int i = 0; i < size_game; i++) {
				GameInfo info = new GameInfo();
				info.id = mes.reader().readByte();
				info.status = mes.reader().readByte();
				info.timeOpen = mes.reader().readUTF();
				info.timeClose = mes.reader().readUTF();
				// The wire index is shifted by one, so 0 becomes 1, and cout tracks the highest
				// index. Example: ids 0, 1 and 12 with wire indexes 0, 1 and -1 get 1, 2 and 0;
				// then id 12, having index 0, is moved to 3.
				info.index = mes.reader().readByte() + 1;
				info.typeSpecial = mes.reader().readByte();
				InfoGame.listGame.add(info);
				cout = info.index > cout ? info.index : cout;

				System.out.println("Game config: " + info.id + " " + info.status + " " + info.typeSpecial);
			}

			// Mini games without a configured index are appended after the highest index
			for (int i = 0; i < InfoGame.listGame.size(); i++) {
				// Mini games 10, 12, 13, 17, 15 and 16 with an index of 0 or less get the next
				// free slot, in list order.
				if (InfoGame.listGame.get(i).id == 10 && InfoGame.listGame.get(i).index <= 0) {
					InfoGame.listGame.get(i).index = ++cout;
				}
				if (InfoGame.listGame.get(i).id == 12 && InfoGame.listGame.get(i).index <= 0) {
					InfoGame.listGame.get(i).index = ++cout;
				}
				if (InfoGame.listGame.get(i).id == 13 && InfoGame.listGame.get(i).index <= 0) {
					InfoGame.listGame.get(i).index = ++cout;
				}
				if (InfoGame.listGame.get(i).id == 17 && InfoGame.listGame.get(i).index <= 0) {
					InfoGame.listGame.get(i).index = ++cout;
				}
				if (InfoGame.listGame.get(i).id == 15 && InfoGame.listGame.get(i).index <= 0) {
					InfoGame.listGame.get(i).index = ++cout;
				}
				if (InfoGame.listGame.get(i).id == 16 && InfoGame.listGame.get(i).index <= 0) {
					InfoGame.listGame.get(i).index = ++cout;
				}
			}

			mainGame.mainScreen.menu.initListGame(InfoGame.listGame);
			mainGame.mainScreen.miniGame.initMiniGame();
		} catch (Exception e) {
		}

	}

	@Override
	public void onGameTableConfig(Message mes) {
		try {
			InfoGame.mucCuoc.clear();
			byte size = mes.reader().readByte();
			for (int i = 0; i < size; i++) {
				MucCuocInfo info = new MucCuocInfo();
				info.money = mes.reader().readLong();
				info.minMoney = mes.reader().readLong();
				info.maxMoney = mes.reader().readLong();
				InfoGame.mucCuoc.add(info);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onGetLinkDeposit(Message mes) {
		try {
			String link = mes.reader().readUTF();
			mainGame.mainScreen.dialogWaitting.onHide();
			if (link.isEmpty()) {
				mainGame.mainScreen.toast.showToast("CantGetLinkTopUp");
			} else {
				if (link.contains("topup-one.example") || link.contains("topup-two.example")) {
					String lang = BaseInfo.gI().game.myPref.getLang();
					link += "?lang=" + (BaseInfo.gI().game.myPref.getLang().isEmpty() ? "km" : lang);
				}
				Gdx.net.openURI(link);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResumeGame(Message mes) {
		try {
			byte gameId = mes.reader().readByte();
			int tblId = mes.reader().readInt();
			String nickName = mes.reader().readUTF();
			if (mainGame.mainScreen.currenStage instanceof XocDiaStage || mainGame.mainScreen.currenStage instanceof BacaratStage
					|| mainGame.mainScreen.currenStage instanceof BauCuaStage || mainGame.mainScreen.currenStage instanceof BaCayStage5
					|| mainGame.mainScreen.currenStage instanceof DoDenCardStage || mainGame.mainScreen.currenStage instanceof TaiXiuCardStage) {
				((CasinoStage) mainGame.mainScreen.currenStage).onResumeGame(gameId, tblId);
			} else {
				((CasinoStage) mainGame.mainScreen.currenStage).onResumeGame(tblId, nickName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onGateConfig(Message mes) {
		try {
			// The leading int is consumed here, so the stage's updateGateConfig reads from the
			// next field.
			int howMuchMoneyToJoin = mes.reader().readInt();
			mainGame.mainScreen.curentCasino.updateGateConfig(mes);
		} catch (Exception e) {

		}
	}

	@Override
	public void onIAPSuccess(Message mes) {
		try {
			String purchaseData = mes.reader().readUTF();
			// Dropping the confirmed purchase data stops onProfile from sending it again at the
			// next login.
			BaseInfo.gI().game.myPref.removeIAPPurchaseData(purchaseData);
		} catch (Exception e) {
		}
	}

	@Override
	public void onJackpotLobby(Message mes) {
		try {
			byte size = mes.reader().readByte();
			byte[] gameIds = new byte[size];
			long[] jackpots = new long[size];
			for (int i = 0; i < size; i++) {
				gameIds[i] = mes.reader().readByte();
				jackpots[i] = mes.reader().readLong();
			}
			if (mainGame.mainScreen.currenStage instanceof MenuStage
					&& ((MenuStage) mainGame.mainScreen.currenStage).chooseGame != null) {
				((MenuStage) mainGame.mainScreen.currenStage).chooseGame.updateJackpotMoney(gameIds, jackpots);
			}
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	@Override
	public void onListBigWin(Message mes) {
		try {
			int size = mes.reader().readInt();
			ArrayList<ChatGlobalInfo> chats = new ArrayList<>();
			ArrayList<String> notices = new ArrayList<>();
			for (int i = 0; i < size; i++) {
				ChatGlobalInfo info = new ChatGlobalInfo();
				info.playerName = mes.reader().readUTF();
				info.gameId = mes.reader().readByte();
				info.money = mes.reader().readLong();
				info.type = mes.reader().readByte();
				if (info.type == 2) {
					notices.add(info.playerName);
				} else {
					chats.add(info);
				}
			}
			if (mainGame.mainScreen.dialogChatGlobal != null) {
				mainGame.mainScreen.dialogChatGlobal.addListChat(chats);
				mainGame.mainScreen.dialogChatGlobal.updateNotice(notices);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void OnInTimeChangeCard(Message mes) {
		
	}

	@Override
	public void onChangeCards(Message mes) {

	}

	@Override
	public void onInfoSMSAppStore(Message mes) {

	}

	@Override
	public void onThangNgay(Message mes) {
		
	}

	@Override
	public void onXetDiem(Message mes) {

	}

	@Override
	public void onUseItem(Message mes) {
		try {
			byte status = mes.reader().readByte();
			String nick = mes.reader().readUTF();
			String target = mes.reader().readUTF();
			mainGame.mainScreen.curentCasino.onUseItem(status, nick, target);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCharging(Message mes) {
		try {
			// The text is shown and isCharing cleared, which lets another charge start; login also
			// clears this flag.
			byte stt = mes.reader().readByte();
			String xu = mes.reader().readUTF();
			mainGame.mainScreen.dialogConfirm.onShow(xu);
			BaseInfo.gI().isCharing = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStartSuccessXocDia(Message mes) {
		try {
			String[] arrWatcher = new String[0];
			if (!(mainGame.mainScreen.curentCasino instanceof BacaratStage) && !(mainGame.mainScreen.curentCasino instanceof TaiXiuCardStage) && !(mainGame.mainScreen.curentCasino instanceof DoDenCardStage) ) {
				byte sizee = mes.reader().readByte();
				arrWatcher = new String[sizee];
				for (int i = 0; i < arrWatcher.length; i++) {
					arrWatcher[i] = mes.reader().readUTF();
				}
			}
			mainGame.mainScreen.curentCasino.startTableOk(null, mes, arrWatcher);
			mainGame.mainScreen.curentCasino.isStart = true;
			mainGame.mainScreen.curentCasino.isPlaying = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStartForViewXocDia(Message mes) {
		try {
			byte sizee = mes.reader().readByte();
			String[] arrWatcher = new String[sizee];
			for (int i = 0; i < arrWatcher.length; i++) {
				arrWatcher[i] = mes.reader().readUTF();
			}
			mainGame.mainScreen.curentCasino.onStartForView(arrWatcher, mes);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setMasterXd(Message mes) {
		try {
			String _nick = mes.reader().readUTF();
			if (mainGame.mainScreen.currenStage instanceof XocDiaStage) {
				((XocDiaStage) mainGame.mainScreen.curentCasino).setMasterXD(_nick);
			}
			
			if (mainGame.mainScreen.currenStage instanceof BaCayStage5) {
				((BaCayStage5) mainGame.mainScreen.curentCasino).setMasterXD(_nick);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void infoXocDia(Message mes) {
		try {
			if (mainGame.mainScreen.currenStage instanceof XocDiaStage) {
				byte timeTurn = mes.reader().readByte();
				int timeServer = mes.reader().readInt();
				((XocDiaStage) mainGame.mainScreen.curentCasino).infoXocDia(timeTurn, timeServer);
			}
			
			if (mainGame.mainScreen.currenStage instanceof BauCuaStage) {
				byte timeTurn = mes.reader().readByte();
				int timeServer = mes.reader().readInt();
				((BauCuaStage) mainGame.mainScreen.curentCasino).infoBauCua(timeTurn, timeServer);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onRiseXocDia(Message mes) {
		try {
			String aStr = mes.reader().readUTF();
			byte side = mes.reader().readByte();
			long moneyUser = mes.reader().readLong();
			long totalMoneySide = mes.reader().readLong();
			long moneyServer = mes.reader().readLong();
			if (mainGame.mainScreen.currenStage instanceof XocDiaStage) {
				((XocDiaStage) mainGame.mainScreen.curentCasino).onRiseXocDia(aStr, side, moneyUser, totalMoneySide, moneyServer);
			}
			
			if (mainGame.mainScreen.currenStage instanceof BauCuaStage) {
				((BauCuaStage) mainGame.mainScreen.curentCasino).onRiseBauCua(aStr, side, moneyUser, totalMoneySide, moneyServer);
			}
			
			if (mainGame.mainScreen.currenStage instanceof BacaratStage) {
				((BacaratStage) mainGame.mainScreen.curentCasino).onRiseBacarat(aStr, side, moneyUser, totalMoneySide, moneyServer);
			}
			
			if (mainGame.mainScreen.currenStage instanceof TaiXiuCardStage) {
				((TaiXiuCardStage) mainGame.mainScreen.curentCasino).onRiseTaiXiuCard(aStr, side, moneyUser, totalMoneySide, moneyServer);
			}
			
			if (mainGame.mainScreen.currenStage instanceof DoDenCardStage) {
				((DoDenCardStage) mainGame.mainScreen.curentCasino).onRiseDoDenCard(aStr, side, moneyUser, totalMoneySide, moneyServer);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onRefundMoneyXD(Message mes) {
		try {
			((XocDiaStage) mainGame.mainScreen.curentCasino).onRefundMoneyXD(mes);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResultXD(Message mes) {
		if (mainGame.mainScreen.currenStage instanceof XocDiaStage) {
			((XocDiaStage) mainGame.mainScreen.curentCasino).onResultXD(mes);
		}
		if (mainGame.mainScreen.currenStage instanceof BauCuaStage) {
			((BauCuaStage) mainGame.mainScreen.curentCasino).onResultBC(mes);
		}
		
		if (mainGame.mainScreen.currenStage instanceof BacaratStage) {
			((BacaratStage) mainGame.mainScreen.curentCasino).onResultBC(mes);
		}
		
		if (mainGame.mainScreen.currenStage instanceof TaiXiuCardStage) {
			((TaiXiuCardStage) mainGame.mainScreen.curentCasino).onResultBC(mes);
		}
		
		if (mainGame.mainScreen.currenStage instanceof DoDenCardStage) {
			((DoDenCardStage) mainGame.mainScreen.curentCasino).onResultBC(mes);
		}
		
	}

	@Override
	public void onMuaBanCua(Message mes) {
		try {
			byte action = mes.reader().readByte();
			if (action == 0) {
				byte pos = mes.reader().readByte();
				long money_net = mes.reader().readLong();
				((XocDiaStage) mainGame.mainScreen.curentCasino).onBanCua(pos, money_net);
			} else {
				byte pos = mes.reader().readByte();
				long moneyUser = mes.reader().readLong();
				long money_net = mes.reader().readLong();
				String aStr = mes.reader().readUTF();
				((XocDiaStage) mainGame.mainScreen.curentCasino).onMuaCuaSuccess(pos, moneyUser, aStr, money_net);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onHistoryXD(Message mes) {
		try {
			if (mainGame.mainScreen.curentCasino instanceof XocDiaStage) {
				((XocDiaStage) mainGame.mainScreen.curentCasino).lichSuXocDia.reset();
				byte samllSize = mes.reader().readByte();
				for (int i = 0; i < samllSize; i++) {
					byte typeResult = mes.reader().readByte();
					if (typeResult == 1) {
						((XocDiaStage) mainGame.mainScreen.curentCasino).lichSuXocDia.addRS(false);
					} else if (typeResult == 0) {
						((XocDiaStage) mainGame.mainScreen.curentCasino).lichSuXocDia.addRS(true);
					}
				}
			}
			
			if (mainGame.mainScreen.curentCasino instanceof BauCuaStage) {
				((BauCuaStage) mainGame.mainScreen.curentCasino).matchHistoryBauCua.resetMatchHistory();
				byte samllSize = mes.reader().readByte();
				for (int i = 0; i < samllSize; i++) {
					byte arrSize = mes.reader().readByte();
					int arr [] = new int[arrSize];
					for (int i1 = 0; i1 < arr.length; i1++) {
						arr[i1] = mes.reader().readByte();
					}
					((BauCuaStage) mainGame.mainScreen.curentCasino).matchHistoryBauCua.addMathHistory(arr);
				}
			}
			
			if (mainGame.mainScreen.curentCasino instanceof BacaratStage) {
				((BacaratStage) mainGame.mainScreen.curentCasino).matchHistoryBacarat.resetMatchHistory();
				byte samllSize = mes.reader().readByte();
				for (int i = 0; i < samllSize; i++) {
					byte typeResult = mes.reader().readByte();
					((BacaratStage) mainGame.mainScreen.curentCasino).matchHistoryBacarat.addItem(typeResult);
				}
			}
			
			if (mainGame.mainScreen.curentCasino instanceof TaiXiuCardStage) {
				((TaiXiuCardStage) mainGame.mainScreen.curentCasino).matchHistoryTaiXiuCard.resetMatchHistory();
				byte samllSize = mes.reader().readByte();
				for (int i = 0; i < samllSize; i++) {
					byte typeResult = mes.reader().readByte();
					((TaiXiuCardStage) mainGame.mainScreen.curentCasino).matchHistoryTaiXiuCard.addItem(typeResult);
				}
			}
			
			if (mainGame.mainScreen.curentCasino instanceof DoDenCardStage) {
				((DoDenCardStage) mainGame.mainScreen.curentCasino).matchHistoryDoDenCard.resetMatchHistory();
				byte samllSize = mes.reader().readByte();
				for (int i = 0; i < samllSize; i++) {
					byte typeResult = mes.reader().readByte();
					((DoDenCardStage) mainGame.mainScreen.curentCasino).matchHistoryDoDenCard.addItem(typeResult);
				}
			}

		} catch (Exception e) {
		}

	}

	@Override
	public void onGlobalChat(Message mes) {
		try {
			String nick = mes.reader().readUTF();
			String message2 = mes.reader().readUTF();
			mainGame.mainScreen.dialogTaiXiu.addChat(nick, message2);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onMoneyAnimation(Message mes) {
		try {
			byte type = mes.reader().readByte();
			String myNick = mes.reader().readUTF();
			byte listSize = mes.reader().readByte();
			ArrayList<String> list = new ArrayList<>();
			for (int i = 0; i < listSize; i++) {
				list.add(mes.reader().readUTF());
			}
			mainGame.mainScreen.curentCasino.onMoneyAnimation(type, myNick, list);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFreeMiniGame(Message mes) {
		try {
			BaseInfo.gI().mainInfo.luotQuayMiniPokerFree = mes.reader().readInt();
			BaseInfo.gI().mainInfo.luotQuayMiniSlotFree = mes.reader().readInt();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onStandUp(Message mes) {
		try {
			String nick = mes.reader().readUTF();
			mainGame.mainScreen.curentCasino.onStandUpSuccess(nick);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onUpdateJackpot(Message mes) {
		try {
			long jack = mes.reader().readLong();
			mainGame.mainScreen.curentCasino.updateJackpot(jack);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onLastCardCatte(Message mes) {
		mainGame.mainScreen.curentCasino.onLastRoundCatte(mes);
	}

	@Override
	public void onCancelBet(Message mes) {
		mainGame.mainScreen.curentCasino.onCancelBet(mes);
	}

	@Override
	public void onGetCard(Message mes) {
		try {
			if (mainGame.mainScreen.currenStage instanceof  BacaratStage)
				((BacaratStage)mainGame.mainScreen.curentCasino).onGetCard(mes);
			
			if (mainGame.mainScreen.currenStage instanceof  TaiXiuCardStage)
				((TaiXiuCardStage)mainGame.mainScreen.curentCasino).onGetCard(mes);
			
			if (mainGame.mainScreen.currenStage instanceof PhomStage || mainGame.mainScreen.currenStage instanceof ChanStage4)
				PHandler.getInstance().processMessage(mes);

			if (mainGame.mainScreen.currenStage instanceof  XitoStage) {
				byte cardID = mes.reader().readByte();
				if (cardID != -1) {
					onGetCardNocSuccess(mes.reader().readUTF(), cardID);
				}
			}
			
		
		} catch (Exception e) {
		}
	}

	@Override
	public void onSpecialWin(Message mes) {
		try {
			String nick = mes.reader().readUTF();
			byte specialType = mes.reader().readByte();
			mainGame.mainScreen.curentCasino.specialWin(nick, specialType);
		} catch (Exception e) {
		}

	}

	@Override
	public void onMoneyIncome(Message mes) {
		try {
			int type = mes.reader().readInt();
			double price = mes.reader().readDouble();
			long moneyNe = mes.reader().readLong();
			mainGame.mainScreen.dialogGetMoney.onShow(BaseInfo.formatMoneyDetail(moneyNe));
			if (mainGame.mainScreen.dialogGetMoney.isShowing) {
				mainGame.mainScreen.dialogGetMoney.addAction(Actions.sequence(Actions.delay(8), Actions.run(new Runnable() {

					@Override
					public void run() {
						mainGame.mainScreen.dialogGetMoney.onHide();
					}
				})));
			}
			if (type == 2) {
				mainGame.ui.sendEventPurchase(BigDecimal.valueOf(price));
			}
			if (type == 8) {
				mainGame.ui.sendEventPurchase(BigDecimal.valueOf(price));
			}

			if (type == 3) {
				mainGame.mainScreen.dialogForgetPass.onHide();
			}
			mainGame.mainScreen.dialogWaitting.onHide();
		} catch (Exception e) {
		}

	}

	@Override
	public void onBlowJackPot(Message mes) {
		try {
			String nick = mes.reader().readUTF();
			String nameGame = mes.reader().readUTF();
			long money = mes.reader().readLong();
			mainGame.mainScreen.curentCasino.onBlowJackPot(nick, nameGame, money);

		} catch (Exception e) {
		}

	}
	
	@Override
	public void onGetPhoneCSKH(Message mes) {

	}

}
