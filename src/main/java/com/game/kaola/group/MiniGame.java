/*
 * Builds a draggable floating button that opens a scrollable panel of mini-game launchers, and
 * runs the timers and auto-play tied to those games from its act loop. A click on the button that
 * is not a drag calls show3Button. That places the panel with rePos on a side of the button where
 * it fits, then animates it open or closed. Each launcher closes the panel and shows its own
 * dialog on mainScreen, and initMiniGame must run after construction to fill the panel from
 * InfoGame. While visible, act auto-spins dialogs, polls TX info and counts down the time stored
 * by onInfo; other methods animate money flying from the button to the player.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.dialog.minigame.taixiu.TaiXiuInfo;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.player.ABSUser;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.MenuStage;
import com.game.kaola.stagegame.RoomStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.InfoGame;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MySpineButton;
import com.game.kaola.utils.MySpineButton.BtnName;
import com.game.kaola.utils.TimeUtil;

/**
 * The group itself is only as large as the launcher button and sits centered on its own position.
 * Children, including the panel, are laid out around the origin at negative and positive offsets.
 */
public class MiniGame extends Group {
	/**
	 * Holds the panel background and scroll pane; its scale goes between 0 (closed) and 1 (open)
	 * in show3Button.
	 */
	private Group miniGameContain;
	private Image bkgMinigame;
	private MySpineButton buttonMiniGame;
	private MainGame mainGame;
	private Table tableMiniGame;
	private ScrollPane panelMiniGame;
	public Group gr_fruits;
	public Group gr_taiXiu;
	public Group gr_miniPoker;
	public Group gr_trungPhucSinh;
	public Group gr_hotVegas;
	public Group gr_angkorTemple;
	public Group gr_forbiddenDragon;
	/**
	 * Set true by the drag listener so that releasing a drag does not also toggle the panel
	 * through precessClicked.
	 */
	private boolean isDrag;
	/**
	 * Mirrors the last value passed to show3Button; the launcher button flips it on each plain
	 * click.
	 */
	public boolean isShow;
	/**
	 * Holds the countdown background, the countdown label and the status image shown under the
	 * launcher while the panel is closed.
	 */
	private Group groupTXRS;
	private Image bkgTime;
	private Label lblTimeTX2;
	private Image imageStatus;

	public MiniGame(MainGame mainGame) {
		this.mainGame = mainGame;
		isDrag = false;
		// MiniGame
		miniGameContain = new Group();
		bkgMinigame = new Image(ResourceManager.shared().atlasMainBum.findRegion("minigame_bg"));
		// Atlas art is drawn at half size; the container below takes this halved size, so all
		// panel measurements derive from it.
		bkgMinigame.setSize(bkgMinigame.getWidth() * 0.5f, bkgMinigame.getHeight() * 0.5f);
		bkgMinigame.setTouchable(Touchable.disabled);
		bkgMinigame.setOrigin(Align.center);
		miniGameContain.addActor(bkgMinigame);
		// The container must be sized before the scroll pane, because the pane's size and offset
		// are computed from the container's width and height.
		miniGameContain.setSize(bkgMinigame.getWidth(), bkgMinigame.getHeight());
		this.addActor(miniGameContain);

		// MiniGame Button
		buttonMiniGame = new MySpineButton(BtnName.MiniGame) {

			@Override
			public void precessClicked() {
				// A drag ends with a release on the button, so without this check every move would
				// also open or close the panel.
				if (!isDrag) {
					show3Button(!isShow);
				}

			}
		};
		// Centers the button and the background on the group's origin; rePos later moves the whole
		// container away from this center.
		buttonMiniGame.setPosition(-buttonMiniGame.getWidth() / 2, -buttonMiniGame.getHeight() / 2);
		bkgMinigame.setPosition(-bkgMinigame.getWidth() / 2, -bkgMinigame.getHeight() / 2);
		miniGameContain.setPosition(0, 0);
		tableMiniGame = new Table();
		tableMiniGame.align(Align.topLeft);
		panelMiniGame = new ScrollPane(tableMiniGame);
		// Only vertical scrolling is disabled, so the launchers scroll sideways when a row is
		// wider than the pane.
		panelMiniGame.setScrollingDisabled(false, true);
		// The pane is 20 px narrower and 30 px shorter than the background and inset 15 px from
		// its lower-left corner, keeping launchers inside the frame.
		panelMiniGame.setSize(miniGameContain.getWidth() - 20, miniGameContain.getHeight() - 30);
		panelMiniGame.setPosition(-miniGameContain.getWidth() / 2 + 15, -miniGameContain.getHeight() / 2 + 15);

		miniGameContain.addActor(panelMiniGame);

		isShow = false;
		// initGR must run before the button is added and before any show3Button call, since both
		// the click handler and show3Button use the gr_ groups it creates.
		initGR();
		this.addActor(buttonMiniGame);
		// Group Time
		groupTXRS = new Group();
		this.addActor(groupTXRS);
		bkgTime = new Image(ResourceManager.shared().atlasMain.findRegion("mini_timebg"));
		lblTimeTX2 = new Label("10:00", new LabelStyle(ResourceManager.shared().font, Color.YELLOW));
		lblTimeTX2.setTouchable(Touchable.disabled);
		lblTimeTX2.setFontScale(0.7f);
		lblTimeTX2.setSize(bkgTime.getWidth(), bkgTime.getHeight());
		lblTimeTX2.setAlignment(Align.center);
		// Both the countdown background and the status image sit just under the button's bottom
		// edge, overlapping it by a quarter of their own height.
		bkgTime.setPosition(-bkgTime.getWidth() / 2, -buttonMiniGame.getHeight() / 2 - bkgTime.getHeight() / 4);
		lblTimeTX2.setPosition(bkgTime.getX(), bkgTime.getY() - 2);
		groupTXRS.addActor(bkgTime);
		groupTXRS.addActor(lblTimeTX2);
		imageStatus = new Image(ResourceManager.shared().atlasMainBum.findRegion("tx_text_xiu_do"));
		imageStatus.setSize(45, 29);
		imageStatus.setPosition(-imageStatus.getWidth() / 2,
				-buttonMiniGame.getHeight() / 2 - imageStatus.getHeight() / 4);
		imageStatus.setOrigin(Align.center);
		// The status image pulses forever between scale 1.2 and 1 every 0.4 s; the visibility set
		// in act and onWin decides whether it is seen.
		imageStatus.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f),
				Actions.scaleTo(1, 1, 0.2f))));
		imageStatus.setVisible(false);
		groupTXRS.addActor(imageStatus);
		// group MiniGame
		this.setSize(buttonMiniGame.getWidth(), buttonMiniGame.getHeight());
		this.setOrigin(Align.center);
		// With childrenOnly, touches reach only the button and the panel, not the empty area of
		// the group's own bounds.
		this.setTouchable(Touchable.childrenOnly);

		buttonMiniGame.addListener(new DragListener() {

			@Override
			public void drag(InputEvent event, float x, float y, int pointer) {
				super.drag(event, x, y, pointer);
				float newX = event.getStageX();
				float newY = event.getStageY();

				// keep the button inside the screen with a 50px margin
				if (event.getStageX() < 50)
					newX = 50;
				if (event.getStageX() > MainGame._WIDGTH - 50)
					newX = MainGame._WIDGTH - 50;

				if (event.getStageY() < 50)
					newY = 50;
				if (event.getStageY() > MainGame._HEIGHT - 50)
					newY = MainGame._HEIGHT - 50;
				MiniGame.this.setPosition(newX, newY);
				isDrag = true;
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Each new press starts as a non-drag, so a tap after an earlier drag still counts
				// as a click.
				isDrag = false;
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				isDrag = false;
				super.touchUp(event, x, y, pointer, button);
			}

		});
	}

	/**
	 * Opening hides the timer group and repositions the panel first, so it grows from its new
	 * place. It then clears running actions so a half-finished close cannot fight the open, and
	 * scales each launcher up over 0.3 to 0.45 s for a staggered reveal. Closing shows the timer
	 * group again, shrinks the container over 0.3 s and fades the background to alpha 0. The field
	 * isShow is written last, after the animations are queued.
	 */
	public void show3Button(boolean isShow) {
		if (isShow) {
			groupTXRS.setVisible(false);
			rePos();
			miniGameContain.clearActions();
			bkgMinigame.clearActions();
			gr_taiXiu.clearActions();
			gr_miniPoker.clearActions();
			gr_trungPhucSinh.clearActions();
			gr_fruits.clearActions();
			gr_hotVegas.clearActions();
			gr_angkorTemple.clearActions();
			gr_forbiddenDragon.clearActions();
			miniGameContain.addAction(Actions.scaleTo(1f, 1f, 0.2f));
			bkgMinigame.addAction(Actions.alpha(1, 0.2f));
			gr_taiXiu.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f)));
			gr_miniPoker.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.35f)));
			gr_trungPhucSinh.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.4f)));
			gr_fruits.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f)));
			gr_hotVegas.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.35f)));
			gr_angkorTemple.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.4f)));
			gr_forbiddenDragon.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.45f)));
		} else {
			groupTXRS.setVisible(true);

			gr_taiXiu.clearActions();
			gr_miniPoker.clearActions();
			gr_trungPhucSinh.clearActions();
			miniGameContain.clearActions();
			bkgMinigame.clearActions();
			miniGameContain.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.3f)));
			bkgMinigame.addAction(Actions.alpha(0, 0.3f));
			// Each launcher shrinks over 0.2 to 0.29 s, inside the container's 0.3 s shrink, so
			// the launchers vanish no later than the panel.
			gr_taiXiu.addAction(Actions.parallel(Actions.scaleTo(0, 0, 0.2f)));
			gr_miniPoker.addAction(Actions.parallel(Actions.scaleTo(0, 0, 0.23f)));
			gr_trungPhucSinh.addAction(Actions.parallel(Actions.scaleTo(0, 0, 0.26f)));
			gr_fruits.addAction(Actions.parallel(Actions.scaleTo(0, 0, 0.29f)));
			gr_hotVegas.addAction(Actions.parallel(Actions.scaleTo(0, 0, 0.2f)));
			gr_angkorTemple.addAction(Actions.parallel(Actions.scaleTo(0, 0, 0.2f)));
			gr_forbiddenDragon.addAction(Actions.parallel(Actions.scaleTo(0, 0, 0.2f)));
		}
		this.isShow = isShow;

	}

	/**
	 * Creates one group per launcher. Each group is the button plus 10 px of width and 3 px of
	 * height, with the button centered and the origin at the center, so the scale animations grow
	 * from the middle. Every launcher click first closes the panel, then sends an analytics event
	 * through mainGame.ui and shows the matching dialog.
	 */
	private void initGR() {
		gr_taiXiu = new Group();
		MyButton btnTaiXiu = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("minigame1"), 0.5f) {

			@Override
			public void precessClicked() {
				show3Button(false);
				mainGame.ui.sendEvent("minigame_taixiu");
				mainGame.mainScreen.dialogTaiXiu.onShow();
			}
		};
		gr_taiXiu.addActor(btnTaiXiu);
		gr_taiXiu.setSize(btnTaiXiu.getWidth() + 10, btnTaiXiu.getHeight() + 3);
		gr_taiXiu.setOrigin(Align.center);
		btnTaiXiu.setPosition(gr_taiXiu.getWidth() / 2 - btnTaiXiu.getWidth() / 2,
				gr_taiXiu.getHeight() / 2 - btnTaiXiu.getHeight() / 2);
		LabelStyle otp = new LabelStyle(ResourceManager.shared().font, Color.YELLOW);
		// The launcher's own countdown label sits just above its button; act keeps its text and
		// visibility in step with lblTimeTX2.
		lblTimeTX = new Label("1", otp);
		lblTimeTX.setTouchable(Touchable.disabled);
		lblTimeTX.setFontScale(0.7f);
		lblTimeTX.setColor(Color.WHITE);
		lblTimeTX.setWidth(btnTaiXiu.getWidth());
		lblTimeTX.setAlignment(Align.center);
		lblTimeTX.setPosition(btnTaiXiu.getX(), btnTaiXiu.getHeight());
		gr_taiXiu.addActor(lblTimeTX);
		// mini poker
		gr_miniPoker = new Group();
		MyButton btnminipoker = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("minigame2"), 0.5f) {

			@Override
			public void precessClicked() {
				show3Button(false);
				mainGame.ui.sendEvent("minigame_minipoker");
				mainGame.mainScreen.dialogMinipoker.onShow();
			}
		};
		gr_miniPoker.addActor(btnminipoker);
		gr_miniPoker.setSize(btnminipoker.getWidth() + 10, btnminipoker.getHeight() + 3);
		gr_miniPoker.setOrigin(Align.center);
		btnminipoker.setPosition(gr_miniPoker.getWidth() / 2 - btnminipoker.getWidth() / 2,
				gr_miniPoker.getHeight() / 2 - btnminipoker.getHeight() / 2);

		// trung phuc sinh
		gr_trungPhucSinh = new Group();
		MyButton btntrungphucsinh = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("minigame3"), 0.5f) {

			@Override
			public void precessClicked() {
				show3Button(false);
				mainGame.ui.sendEvent("minigame_eggs");
				mainGame.mainScreen.dialogSlot.onShow();
			}
		};
		gr_trungPhucSinh.addActor(btntrungphucsinh);
		gr_trungPhucSinh.setSize(btntrungphucsinh.getWidth() + 10, btntrungphucsinh.getHeight() + 3);
		gr_trungPhucSinh.setOrigin(Align.center);
		btntrungphucsinh.setPosition(gr_trungPhucSinh.getWidth() / 2 - btntrungphucsinh.getWidth() / 2,
				gr_trungPhucSinh.getHeight() / 2 - btntrungphucsinh.getHeight() / 2);

		// fruits
		gr_fruits = new Group();
		MyButton btnFruits = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("minigame_fruits"), 0.5f) {

			@Override
			public void precessClicked() {
				show3Button(false);
				mainGame.ui.sendEvent("minigame_minipoker");
				mainGame.mainScreen.dialogFruits.onShow();
			}
		};
		gr_fruits.addActor(btnFruits);
		gr_fruits.setSize(btnFruits.getWidth() + 10, btnFruits.getHeight() + 3);
		gr_fruits.setOrigin(Align.center);
		btnFruits.setPosition(gr_fruits.getWidth() / 2 - btnFruits.getWidth() / 2,
				gr_fruits.getHeight() / 2 - btnFruits.getHeight() / 2);
		// hot vegas
		gr_hotVegas = new Group();
		MyButton btnHotvegas = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("minigame_hotvegas"),
				0.5f) {

			@Override
			public void precessClicked() {
				show3Button(false);
				mainGame.ui.sendEvent("minigame_minipoker");
				mainGame.mainScreen.dialogHotVegas.onShow();
			}
		};
		gr_hotVegas.addActor(btnHotvegas);
		gr_hotVegas.setSize(btnHotvegas.getWidth() + 10, btnHotvegas.getHeight() + 3);
		gr_hotVegas.setOrigin(Align.center);
		btnHotvegas.setPosition(gr_hotVegas.getWidth() / 2 - btnHotvegas.getWidth() / 2,
				gr_hotVegas.getHeight() / 2 - btnHotvegas.getHeight() / 2);

		// angkor temple
		gr_angkorTemple = new Group();
		MyButton btnAngkorTemple = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("minigame_angkor"),
				0.5f) {

			@Override
			public void precessClicked() {
				show3Button(false);
				mainGame.ui.sendEvent("minigame_minipoker");
				mainGame.mainScreen.dialogAngkorTemple.onShow();
			}
		};
		gr_angkorTemple.addActor(btnAngkorTemple);
		gr_angkorTemple.setSize(btnAngkorTemple.getWidth() + 10, btnAngkorTemple.getHeight() + 3);
		gr_angkorTemple.setOrigin(Align.center);
		btnAngkorTemple.setPosition(gr_angkorTemple.getWidth() / 2 - btnAngkorTemple.getWidth() / 2,
				gr_angkorTemple.getHeight() / 2 - btnAngkorTemple.getHeight() / 2);
		// forbidden dragon
		gr_forbiddenDragon = new Group();
		MyButton btnForbiddenDragon = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("minigame_dragon"),
				0.5f) {

			@Override
			public void precessClicked() {
				show3Button(false);
				mainGame.ui.sendEvent("minigame_minipoker");
				mainGame.mainScreen.dialogForbiddenDragon.onShow();
			}
		};
		gr_forbiddenDragon.addActor(btnForbiddenDragon);
		gr_forbiddenDragon.setSize(btnForbiddenDragon.getWidth() + 10, btnForbiddenDragon.getHeight() + 3);
		gr_forbiddenDragon.setOrigin(Align.center);
		btnForbiddenDragon.setPosition(gr_forbiddenDragon.getWidth() / 2 - btnForbiddenDragon.getWidth() / 2,
				gr_forbiddenDragon.getHeight() / 2 - btnForbiddenDragon.getHeight() / 2);

		// Every launcher and the container start at scale 0, and the background starts at alpha 0.
		// This matches isShow being false, so the first click runs the opening animation from
		// nothing.
		gr_taiXiu.setScale(0f);
		gr_miniPoker.setScale(0f);
		gr_trungPhucSinh.setScale(0f);
		gr_fruits.setScale(0f);
		gr_hotVegas.setScale(0f);
		gr_angkorTemple.setScale(0f);
		gr_forbiddenDragon.setScale(0f);
		miniGameContain.setScale(0f);
		bkgMinigame.setColor(1, 1, 1, 0);
	}

	/**
	 * Seconds accumulated since the last minipoker auto spin; reset to 0 when it passes 4.
	 */
	float timeQuay = 0;

	/**
	 * Seconds accumulated since the last slot auto spin; reset to 0 when no slot is on auto.
	 */
	float timeQuaySlot = 0;
	/**
	 * Seconds since the last TX info request, sent every 2 seconds.
	 */
	float timeSend = 0;

	Label lblTimeTX;
	/**
	 * Remaining time received in onInfo. act divides it by 1000 after subtracting elapsed
	 * milliseconds, so it is kept in milliseconds.
	 */
	int timeRise;
	/**
	 * System time in milliseconds when timeRise arrived; the countdown is measured from this
	 * moment.
	 */
	long timeReceiveRise;

	/**
	 * Chooses where the panel opens relative to the button from the group's stage position. With a
	 * 400 px wide container and a 100 px button, a group at x greater than 410 puts the container
	 * at x = -50 + 200·(-1) + 100 - 10 = -160, to the left. A group nearer the left edge puts it
	 * at 200 - 50 + 10 = 160, to the right. Vertically the panel opens below when the group is
	 * high enough, and above when it is low. In the above case the background is flipped 180
	 * degrees.
	 */
	private void rePos() {
		float x;
		x = 0;
		if (getX() > miniGameContain.getWidth() + 10) {
			x = buttonMiniGame.getX() - miniGameContain.getWidth() / 2 + buttonMiniGame.getWidth() - 10;
		}
		if (getX() < miniGameContain.getWidth() + 10) {
			x = miniGameContain.getWidth() / 2 - buttonMiniGame.getWidth() / 2 + 10;
		}
		float y = 0;
		if (getY() > miniGameContain.getHeight() + 10) {
			y = -buttonMiniGame.getHeight() / 2 - miniGameContain.getHeight() / 2 + 10;
			bkgMinigame.setRotation(0);
			bkgMinigame.setY(-bkgMinigame.getHeight() / 2 + 10);
		}
		if (getY() < miniGameContain.getHeight() + 10) {
			y = buttonMiniGame.getHeight() / 2 + miniGameContain.getHeight() / 2 - 10;
			bkgMinigame.setRotation(180);
			bkgMinigame.setY(-bkgMinigame.getHeight() / 2 - 10);
		}
		miniGameContain.setPosition(x, y);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (this.isVisible()) {
			if ((BaseInfo.gI().currentSlot3x3Spine == 13 && mainGame.mainScreen.dialogFruits.isAuTo())
					|| (BaseInfo.gI().currentSlot3x3Spine == 17 && mainGame.mainScreen.dialogHotVegas.isAuTo())
					|| (BaseInfo.gI().currentSlot3x3Spine == 12 && mainGame.mainScreen.dialogSlot.isAuTo())
					|| (BaseInfo.gI().currentSlot3x3Spine == 15 && mainGame.mainScreen.dialogAngkorTemple.isAuTo())
					|| (BaseInfo.gI().currentSlot3x3Spine == 16 && mainGame.mainScreen.dialogForbiddenDragon.isAuTo())) {
				// auto for slot spine
				timeQuaySlot += delta;
				if (timeQuaySlot > 4) {
					timeQuaySlot = 0;
					startAutoSlot(BaseInfo.gI().currentSlot3x3Spine);
				}
				disableAutoOtherSlot3x3(BaseInfo.gI().currentSlot3x3Spine);
			} else
				timeQuaySlot = 0;
			if (mainGame.mainScreen.dialogMinipoker.isAuTo()) {// auto for minipoker

				timeQuay += delta;
				if (timeQuay > 4) {
					timeQuay = 0;
					SendData.startMiniPoker(mainGame.mainScreen.dialogMinipoker.typeBet());
				}
			}

			timeSend += delta;
			if (timeSend >= 2) {
				timeSend = 0;
				SendData.onGetInfoTX();

			}

			// Seconds left, from the stored milliseconds minus the time since they arrived. For
			// example, 30000 stored and 5000 ms elapsed gives 25. Integer division drops the
			// fraction, so 900 ms left already counts as 0.
			long timetaixiu = (timeRise - (System.currentTimeMillis() - timeReceiveRise)) / 1000;
			if (timetaixiu > 0) {
				lblTimeTX2.setVisible(true);
				bkgTime.setVisible(true);
				lblTimeTX.setVisible(true);
				imageStatus.setVisible(false);
			} else {
				lblTimeTX2.setVisible(false);
				bkgTime.setVisible(false);
				lblTimeTX.setVisible(false);
				imageStatus.setVisible(true);
				timetaixiu = 0;
			}
			lblTimeTX2.setText(TimeUtil.formatTime((int) (timetaixiu)));
			lblTimeTX.setText(TimeUtil.formatTime((int) (timetaixiu)));
		}
	}

	/**
	 * Maps a slot id to its dialog: 12 dialogSlot, 13 dialogFruits, 17 dialogHotVegas, 15
	 * dialogAngkorTemple, 16 dialogForbiddenDragon; any other id does nothing.
	 */
	void startAutoSlot(int typeslot) {
		if (typeslot == 12) {// slot
			mainGame.mainScreen.dialogSlot.startSlotAuto();
		} else if (typeslot == 13) {// fruits
			mainGame.mainScreen.dialogFruits.startSlotAuto();
		} else if (typeslot == 17) {// hot vegas
			mainGame.mainScreen.dialogHotVegas.startSlotAuto();
		} else if (typeslot == 15) {// angkor temple
			mainGame.mainScreen.dialogAngkorTemple.startSlotAuto();
		} else if (typeslot == 16) {// forbidden dragon
			mainGame.mainScreen.dialogForbiddenDragon.startSlotAuto();
		}
	}

	/**
	 * Leaves auto on only for the dialog whose id equals idSlot, using the same id mapping as
	 * startAutoSlot; an id outside those five switches auto off on all of them.
	 */
	void disableAutoOtherSlot3x3(int idSlot) {
		mainGame.mainScreen.dialogSlot.setAuTo(idSlot == 12);
		mainGame.mainScreen.dialogFruits.setAuTo(idSlot == 13);
		mainGame.mainScreen.dialogHotVegas.setAuTo(idSlot == 17);
		mainGame.mainScreen.dialogAngkorTemple.setAuTo(idSlot == 15);
		mainGame.mainScreen.dialogForbiddenDragon.setAuTo(idSlot == 16);
	}

	/**
	 * Restarts the countdown: act computes the remaining time from these two values on every
	 * frame.
	 */
	public void onInfo(TaiXiuInfo info) {

		timeRise = info.timeRaise;
		timeReceiveRise = System.currentTimeMillis();

	}

	/**
	 * Shows the countdown and hides the status image; act recomputes all of these each frame while
	 * visible, so this holds until the next act.
	 */
	public void reset() {

		imageStatus.setVisible(false);
		bkgTime.setVisible(true);
		lblTimeTX2.setVisible(true);
	}

	/**
	 * Shows a result image chosen by the sum of the three values. A sum of 10 or less picks
	 * tx_text_xiu_do at 45 by 29, so 3 + 4 + 2 = 9 picks it. Any higher sum picks tx_text_tai_do
	 * at 41 by 27.
	 */
	public void onWin(byte cy1, byte cy2, byte cy3) {

		lblTimeTX2.setVisible(false);
		bkgTime.setVisible(false);
		imageStatus.setVisible(true);
		if ((cy1 + cy2 + cy3) <= 10) {
			imageStatus.setDrawable(
					new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("tx_text_xiu_do")));
			imageStatus.setSize(45, 29);
		} else {
			imageStatus.setDrawable(
					new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("tx_text_tai_do")));
			imageStatus.setSize(41, 27);
		}

	}

	/**
	 * Runs the money fly effect 2.5 seconds later, as an action on this group, so it only fires
	 * while the group is acting.
	 */
	public void effMoneyMiniGameDelay(final int idgame) {
		this.addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(new Runnable() {

			@Override
			public void run() {
				tranferMoneyEffFromCurrentPosToUser(idgame);
			}
		})));
	}

	/**
	 * The effect starts slightly left of and below the group's position by a quarter of its width
	 * and a seventh of its height. If the dialog for idgame is showing, it starts at screen center
	 * instead (ids 10 minipoker, 11 TX, 12 slot, 17, 13, 15 and 16 as in startAutoSlot). An id
	 * matching none, such as -3, keeps the button start.
	 */
	public void tranferMoneyEffFromCurrentPosToUser(int idgame) {
		float xMinigame = this.getX() - this.getWidth() / 4;
		float yMinigame = this.getY() - getHeight() / 7;
		if ((idgame == 10 && mainGame.mainScreen.dialogMinipoker.isShowing)
				|| (idgame == 11 && mainGame.mainScreen.dialogTaiXiu.isShowing)
				|| (idgame == 12 && mainGame.mainScreen.dialogSlot.isShowing)
				|| (idgame == 17 && mainGame.mainScreen.dialogHotVegas.isShowing)
				|| (idgame == 13 && mainGame.mainScreen.dialogFruits.isShowing)
				|| (idgame == 15 && mainGame.mainScreen.dialogAngkorTemple.isShowing)
				|| (idgame == 16 && mainGame.mainScreen.dialogForbiddenDragon.isShowing)) {
			xMinigame = MainGame._WIDGTH / 2;
			yMinigame = MainGame._HEIGHT / 2;
		}

		Vector2 posMoneyByPlayer = getPosEndPlayer();
		// getPosEndPlayer returns (0, 0) when it has no target, so no effect is played; a real
		// target exactly at the origin is skipped the same way.
		if (posMoneyByPlayer.equals(new Vector2())) {
			return;
		}

		float xMoney = posMoneyByPlayer.x;
		float yMoney = posMoneyByPlayer.y;

		// Both points are turned into offsets from this group, because the effect is drawn
		// relative to the actor passed as the first argument.
		xMinigame = getPosAbsoluteInScreen(xMinigame, true);
		yMinigame = getPosAbsoluteInScreen(yMinigame, false);

		xMoney = getPosAbsoluteInScreen(xMoney, true);
		yMoney = getPosAbsoluteInScreen(yMoney, false);

		mainGame.mainScreen.tranferMOneyEffByPos(this, xMinigame, yMinigame, xMoney, yMoney, 20);
	}

	/**
	 * In MenuStage or RoomStage the target is top center, 70 px below the top edge. In a game
	 * stage the target is the position of players[0] only when the main player is seated;
	 * otherwise it stays (0, 0).
	 */
	public Vector2 getPosEndPlayer() {
		Vector2 vector = new Vector2();
		if (mainGame.mainScreen.currenStage instanceof MenuStage
				|| mainGame.mainScreen.currenStage instanceof RoomStage) {
			vector.x = MainGame._WIDGTH / 2;
			vector.y = MainGame._HEIGHT - 70;
		} else {
			if (BaseInfo.gI().mainInfo.isSit) {
				ABSUser mainPlayer = mainGame.mainScreen.curentCasino.players[0];
				vector.x = mainPlayer.getX();
				vector.y = mainPlayer.getY();
			}

		}

		return vector;
	}

	/**
	 * Converts a stage coordinate to one relative to this group's position; for example, x = 400
	 * with the group at x = 300 gives 100.
	 */
	float getPosAbsoluteInScreen(float value, boolean x) {
		return value - (x ? this.getX() : this.getY());
	}

	/**
	 * Plays three rounds of one money fly effect followed by a label count-up, each round taking
	 * 2.4 seconds. With money 600, each step is 100 and the label goes 300 to 400, 400 to 500,
	 * then 500 to 600. Because it starts at three steps, it pairs with setMoneyTextFirstTimeLogin,
	 * which first shows about half the money.
	 */
	public void effFirstLogin() {
		// A one-element array lets the anonymous Runnables share and change the round counter,
		// which a local int captured by them could not do.
		final int count[] = new int[] {
			0
		};
		addAction(Actions.repeat(3, Actions.sequence(Actions.delay(1.5f), Actions.run(new Runnable() {

			@Override
			public void run() {
				mainGame.mainScreen.miniGame.tranferMoneyEffFromCurrentPosToUser((int) -3);
			}
		}), Actions.delay(0.3f), Actions.run(new Runnable() {

			@Override
			public void run() {
				long mFirstGold = BaseInfo.gI().mainInfo.money / 6;
				if (mainGame.mainScreen.currenStage instanceof MenuStage) {
					MainScreen.changeMoney(3 * mFirstGold + count[0] * mFirstGold,
							3 * mFirstGold + (count[0] + 1) * mFirstGold, mainGame.mainScreen.menu.commonGroup.lbMoney);
				} else if (mainGame.mainScreen.currenStage instanceof RoomStage) {
					MainScreen.changeMoney(3 * mFirstGold + count[0] * mFirstGold,
							3 * mFirstGold + (count[0] + 1) * mFirstGold, mainGame.mainScreen.room.commonGroup.lbMoney);
				}
				count[0] = count[0] + 1;
			}
		}),

		Actions.delay(0.3f), Actions.run(new Runnable() {

			@Override
			public void run() {
				// The flag is cleared only after the third count-up has run, so it stays set while
				// the animation is running.
				if (count[0] == 3) {
					BaseInfo.gI().isFirstLogin = false;
				}
			}
		}))));
	}

	/**
	 * Sets the label to half the money, the starting point effFirstLogin counts up from; other
	 * stages are left unchanged.
	 */
	public void setMoneyTextFirstTimeLogin() {
		if (mainGame.mainScreen.currenStage instanceof MenuStage) {
			mainGame.mainScreen.menu.commonGroup.lbMoney
					.setText("  " + BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money / 2));
		} else if (mainGame.mainScreen.currenStage instanceof RoomStage) {
			mainGame.mainScreen.room.commonGroup.lbMoney
					.setText("  " + BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money / 2));
		}
	}

	/**
	 * Rebuilds the panel from InfoGame each call, clearing the table first so repeated calls do
	 * not add launchers twice. Ids 11, 10 and 12 fill the first row and ids 13, 17, 15 and 16 the
	 * second. A launcher is added only when its entry exists and has status 1, so a missing entry
	 * or any other status hides it.
	 */
	public void initMiniGame() {
		tableMiniGame.clearChildren();
		tableMiniGame.row();
		// dua vao info game
		if (InfoGame.getGameInfoById(11) != null)
			System.out.println(InfoGame.getGameInfoById(11) + " " + InfoGame.getGameInfoById(11).status);
		if (InfoGame.getGameInfoById(11) != null && InfoGame.getGameInfoById(11).status == 1)
			tableMiniGame.add(gr_taiXiu);
		if (InfoGame.getGameInfoById(10) != null && InfoGame.getGameInfoById(10).status == 1)
			tableMiniGame.add(gr_miniPoker);
		if (InfoGame.getGameInfoById(12) != null && InfoGame.getGameInfoById(12).status == 1)
			tableMiniGame.add(gr_trungPhucSinh);
		tableMiniGame.row();

		if (InfoGame.getGameInfoById(13) != null && InfoGame.getGameInfoById(13).status == 1)
			tableMiniGame.add(gr_fruits);
		if (InfoGame.getGameInfoById(17) != null && InfoGame.getGameInfoById(17).status == 1)
			tableMiniGame.add(gr_hotVegas);
		if (InfoGame.getGameInfoById(15) != null && InfoGame.getGameInfoById(15).status == 1)
			tableMiniGame.add(gr_angkorTemple);
		if (InfoGame.getGameInfoById(16) != null && InfoGame.getGameInfoById(16).status == 1)
			tableMiniGame.add(gr_forbiddenDragon);
	}
}
