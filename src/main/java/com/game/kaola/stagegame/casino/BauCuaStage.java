/*
 * Runs the table screen of a six-symbol dice betting game. It lays out a board of 21 bet cells
 * keyed by CUA values and keeps the table and own bet totals per cell. Bets go to the server
 * through SendData, and server messages drive the round through stateGame: 0 after a finish, 1
 * while shaking, 2 while betting is open and 3 once it closes. Each handler updates the shared
 * maps, labels, chips and bowl animations. Timed effects are queued on groupAction, which is
 * cleared at the start of each round. act counts down the clock once per second.
 */
package com.game.kaola.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.PlayerInfo;
import com.game.kaola.group.ChipsBauCua;
import com.game.kaola.group.MatchHistoryBauCua;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.player.BauCuaPlayer;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyAnimation;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MySpineAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Subclass of CasinoStage whose overrides of addButton and initPlayer build the board and the 30
 * seats, while the remaining overrides react to table messages.
 */
public class BauCuaStage extends CasinoStage {
    /**
     * Chip layer that draws bets placed on cells, hands them back on cancel and settles them on a
     * result.
     */
    ChipsBauCua allChip;
    /**
     * Three dice faces drawn on the plate inside grBat; setRs replaces their placeholder texture
     * with the result.
     */
    private Image kq1, kq2, kq3;
    private Image dia;
    private Image bat;
    private MyAnimation clock;
    /**
     * Shows timeClock centered over the clock animation; act refreshes it every frame.
     */
    private Label lblClocl;

    /**
     * Shows the payout ratios; updateGateConfig replaces the built-in text with the server's
     * values.
     */
    private Label lbRateBet;

    /**
     * Table-wide total label for each cell, keyed by CUA value and added as a child of that cell's
     * button.
     */
    public Map<Integer, Label> labelBet;
    /**
     * The local player's own total label per cell; it is hidden while the player only watches.
     */
    public Map<Integer, Label> labelMyBet;
    /**
     * Maps every CUA value to its cell button, so lookups by bet id reach the right cell.
     */
    public Map<Integer, MyButton> btnCuaBet;

    /**
     * Table totals per cell id, overwritten with whatever amount the server reports.
     */
    private Map<Integer, Long> moneyBet;
    /**
     * The local player's running total per cell id, which the limit check and the X2 button read.
     */
    private Map<Integer, Long> moneyMyBet;

    /**
     * One map per seat index, from cell id to the amount that seat has placed, used to hand chips
     * back when another player cancels.
     */
    private List<Map<Integer, Long>> moneyBetPlayers;

    /**
     * Holds the plate, dice, bowl and shake animation so they move and scale as one unit.
     */
    Group grBat;
    /**
     * Empty group used only as a host for timed actions, so clearing it stops every pending flash
     * and result step at once.
     */
    Group groupAction;
    public MatchHistoryBauCua matchHistoryBauCua;


    /**
     * Bet ids shared with the server. The six singles are 1 to 6. Each two-name pair has the value
     * 6 times the first single named plus the second, so BAUCUA is 1*6+2 = 8 and GAHO is 5*6+6 =
     * 36.
     */
    public enum CUA {
        BAU(1),
        CUA(2),
        TOM(3),
        CA(4),
        GA(5),
        HO(6),

        BAUCUA(8),
        BAUTOM(9),
        BAUCA(10),
        BAUGA(11),
        BAUHO(12),


        CUATOM(15),
        CUACA(16),
        CUAGA(17),
        CUAHO(18),

        TOMCA(22),
        TOMGA(23),
        TOMHO(24),

        CAGA(29),
        CAHO(30),

        GAHO(36),;
        private final int value;
        /**
         * Reverse lookup from wire value to constant, filled by the static block after every
         * constant exists.
         */
        private static final Map<Integer, CUA> typesByValue = new HashMap<>();

        CUA(int value) {
            this.value = value;
        }

        static {
            for (CUA type : CUA.values()) {
                typesByValue.put(type.value, type);
            }
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns null for any value not in the map, such as 7.
         */
        public static CUA forValue(int value) {
            return typesByValue.get(value);
        }
    }

    /**
     * Picks textures only; unlike CUA, it has no numeric id.
     */
    public enum CUA_ICON {
        BAU,
        CUA,
        TOM,
        CA,
        GA,
        HO
    }

    private MyButton cuaTom, cuaCa, cuaBau, cuaCua, cuaHo, cuaGa,
            cuaBauCua, cuaTomCa, cuaGaBau, cuaHoTom,
            cuaBauHo, cuaTomCua, cuaHoCa, cuaCuaGa,
            cuaCuaHo, cuaBauCa, cuaBauTom, cuaCaGa,
            cuaCaCua, cuaTomGa, cuaGaHo;

    private MyButton btnX2, btnCancel;
    private MyButton otherPlayer;
    private Image bgBetFocus;


    /**
     * Chip selector buttons; the index selected here also indexes arrValueTypeBet.
     */
    private MyButton typeButtonBet[];
    /**
     * Multipliers applied to the table stake, one per chip selector, so it needs at least as many
     * entries as typeButtonBet.
     */
    private int arrValueTypeBet[];
    private MySpineAnimation aniXocDia;
    /**
     * Round phase: 0 idle, 1 shaking, 2 betting open, 3 betting closed; cell clicks act only in
     * phase 2.
     */
    private int stateGame = 0;
    private int currentTypeBet = 0;
    /**
     * Per-cell caps in coins, set from the gate config; until then both are 0.
     */
    private long maxMoneyCanBetSingle, maxMoneyCanBetCombo;

    /**
     * Countdown value that act decrements once per elapsed second.
     */
    int timeClock = 0;
    /**
     * Loops from 0 to just past 0.2 seconds, so the shaking sound is retriggered on that rhythm.
     */
    float timeXoc;
    /**
     * Collects frame time until a full second has passed for the countdown.
     */
    float time = 0;

    public BauCuaStage(MainScreen screen) {
        super(screen);
        // players is already filled once the parent constructor returns; each seat here gets a
        // blank PlayerInfo.
        for (int i = 0; i < players.length; i++) {
            players[i].CreateInfoPlayer(new PlayerInfo());
        }
    }

    /**
     * Builds the whole board and controls. The maps must be seeded for every CUA value first,
     * because later code reads them without checking for missing keys.
     */
    @Override
    protected void addButton() {
        super.addButton();
        btnCuaBet = new HashMap<>();
        labelBet = new HashMap<>();
        labelMyBet = new HashMap<>();
        moneyBet = new HashMap<>();
        moneyMyBet = new HashMap<>();
        // Gives every cell a zero total and two labels, orange for the player's own total and
        // white for the table total.
        for (CUA cua : CUA.values()) {
            moneyMyBet.put(cua.getValue(), 0l);
            moneyBet.put(cua.getValue(), 0l);
            labelMyBet.put(cua.getValue(), new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.ORANGE)));
            labelBet.put(cua.getValue(), new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE)));
        }

        // One bet map per seat, indexed the same way as players.
        moneyBetPlayers = new ArrayList<>();
        for (int i = 0; i < players.length; i++) {
            Map<Integer, Long> betPlayer = new HashMap<>();
            moneyBetPlayers.add(i, betPlayer);
        }
        for (int i = 0; i < moneyBetPlayers.size(); i++) {
            for (CUA cua : CUA.values()) {
                moneyBetPlayers.get(i).put(cua.getValue(), 0l);
            }
        }

        this.typeButtonBet = new MyButton[3];
        this.arrValueTypeBet = new int[]{1, 2, 5, 10};
        // Singles form two rows of three around the screen center: CA, CUA and BAU on top, GA, HO
        // and TOM below, with 3-pixel gaps.
        cuaCua = creatCuaSingle(CUA.CUA, CUA_ICON.CUA);
        cuaCa = creatCuaSingle(CUA.CA, CUA_ICON.CA);
        cuaBau = creatCuaSingle(CUA.BAU, CUA_ICON.BAU);
        cuaHo = creatCuaSingle(CUA.HO, CUA_ICON.HO);
        cuaGa = creatCuaSingle(CUA.GA, CUA_ICON.GA);
        cuaTom = creatCuaSingle(CUA.TOM, CUA_ICON.TOM);

        cuaCa.setPosition(MainGame._WIDGTH / 2 - cuaCa.getWidth() / 2, MainGame._HEIGHT / 2 + 1.5f);
        cuaCua.setPosition(cuaCa.getX() - cuaCua.getWidth() - 3, cuaCa.getY());
        // Uses cuaCua's width to step right past CA, so the single cells are assumed to share one
        // width.
        cuaBau.setPosition(cuaCa.getX() + cuaCua.getWidth() + 3, cuaCa.getY());
        cuaGa.setPosition(cuaCa.getX(), MainGame._HEIGHT / 2 - cuaGa.getHeight() - 1.5f);
        cuaHo.setPosition(cuaCua.getX(), cuaGa.getY());
        cuaTom.setPosition(cuaBau.getX(), cuaGa.getY());

        // Pair cells are stacked in one column left of the singles, aligned to the top and bottom
        // single rows.
        cuaBauCua = creatCuaDouble(CUA.BAUCUA, CUA_ICON.CUA, CUA_ICON.BAU);
        cuaTomCa = creatCuaDouble(CUA.TOMCA, CUA_ICON.CA, CUA_ICON.TOM);
        cuaGaBau = creatCuaDouble(CUA.BAUGA, CUA_ICON.BAU, CUA_ICON.GA);
        cuaHoTom = creatCuaDouble(CUA.TOMHO, CUA_ICON.TOM, CUA_ICON.HO);

        cuaTomCa.setPosition(cuaCua.getX() - cuaTomCa.getWidth() - 3, cuaCua.getY());
        cuaBauCua.setPosition(cuaTomCa.getX(), cuaTomCa.getY() + cuaTomCa.getHeight() + 3);
        cuaHoTom.setPosition(cuaTomCa.getX(), cuaHo.getY());
        cuaGaBau.setPosition(cuaTomCa.getX(), cuaHoTom.getY() + cuaHoTom.getHeight() + 3);

        // A second column of pair cells sits right of the BAU and TOM cells.
        cuaBauHo = creatCuaDouble(CUA.BAUHO, CUA_ICON.HO, CUA_ICON.BAU);
        cuaTomCua = creatCuaDouble(CUA.CUATOM, CUA_ICON.CUA, CUA_ICON.TOM);
        cuaHoCa = creatCuaDouble(CUA.CAHO, CUA_ICON.CA, CUA_ICON.HO);
        cuaCuaGa = creatCuaDouble(CUA.CUAGA, CUA_ICON.GA, CUA_ICON.CUA);


        cuaBauHo.setPosition(cuaBau.getX() + cuaBau.getWidth() + 3, cuaBauCua.getY());
        cuaTomCua.setPosition(cuaBauHo.getX(), cuaTomCa.getY());
        cuaHoCa.setPosition(cuaBauHo.getX(), cuaGaBau.getY());
        cuaCuaGa.setPosition(cuaBauHo.getX(), cuaHoTom.getY());

        // Rotated small cells sit on the vertical seams between singles. For example, cuaBauCa is
        // centered on CA's right edge plus 1.5, which is the middle of the 3-pixel gap.
        cuaBauCa = creatCuaSmall(CUA.BAUCA, true);
        cuaCaCua = creatCuaSmall(CUA.CUACA, true);
        cuaTomGa = creatCuaSmall(CUA.TOMGA, true);
        cuaGaHo = creatCuaSmall(CUA.GAHO, true);

        // Unrotated small cells are centered on the horizontal seam, one under each single column.
        cuaBauTom = creatCuaSmall(CUA.BAUTOM, false);
        cuaCaGa = creatCuaSmall(CUA.CAGA, false);
        cuaCuaHo = creatCuaSmall(CUA.CUAHO, false);

        cuaBauCa.setPosition(cuaCa.getX() + cuaCa.getWidth() - cuaBauCa.getWidth() / 2 + 1.5f, cuaBau.getY() + cuaBau.getHeight() / 2 - cuaBauCa.getHeight() / 2);

        cuaCaCua.setPosition(cuaCua.getX() + cuaCua.getWidth() - cuaBauCa.getWidth() / 2 + 1.5f, cuaBauCa.getY());
        cuaTomGa.setPosition(cuaBauCa.getX(), cuaTom.getY() + cuaTom.getHeight() / 2 - cuaTomGa.getHeight() / 2);

        cuaGaHo.setPosition(cuaCaCua.getX(), cuaTomGa.getY());
        cuaCaGa.setPosition(MainGame._WIDGTH / 2 - cuaCaGa.getWidth() / 2, MainGame._HEIGHT / 2 - cuaCaGa.getHeight() / 2);
        cuaBauTom.setPosition(cuaCaGa.getX() + cuaBau.getWidth() + 3, cuaCaGa.getY());
        cuaCuaHo.setPosition(cuaCaGa.getX() - cuaBau.getWidth() - 3, cuaCaGa.getY());

        // Links each bet id to its button; several variables name the two symbols in a different
        // order from the constant they serve.
        for (CUA cua : CUA.values()) {
            if (cua == CUA.BAU) btnCuaBet.put(cua.getValue(), cuaBau);
            else if (cua == CUA.CUA) btnCuaBet.put(cua.getValue(), cuaCua);
            else if (cua == CUA.CA) btnCuaBet.put(cua.getValue(), cuaCa);
            else if (cua == CUA.TOM) btnCuaBet.put(cua.getValue(), cuaTom);
            else if (cua == CUA.HO) btnCuaBet.put(cua.getValue(), cuaHo);
            else if (cua == CUA.GA) btnCuaBet.put(cua.getValue(), cuaGa);

            else if (cua == CUA.BAUCUA) btnCuaBet.put(cua.getValue(), cuaBauCua);
            else if (cua == CUA.BAUCA) btnCuaBet.put(cua.getValue(), cuaBauCa);
            else if (cua == CUA.BAUGA) btnCuaBet.put(cua.getValue(), cuaGaBau);
            else if (cua == CUA.BAUHO) btnCuaBet.put(cua.getValue(), cuaBauHo);
            else if (cua == CUA.BAUTOM) btnCuaBet.put(cua.getValue(), cuaBauTom);

            else if (cua == CUA.CAGA) btnCuaBet.put(cua.getValue(), cuaCaGa);
            else if (cua == CUA.CAHO) btnCuaBet.put(cua.getValue(), cuaHoCa);
            else if (cua == CUA.CUACA) btnCuaBet.put(cua.getValue(), cuaCaCua);
            else if (cua == CUA.CUAGA) btnCuaBet.put(cua.getValue(), cuaCuaGa);
            else if (cua == CUA.CUAHO) btnCuaBet.put(cua.getValue(), cuaCuaHo);
            else if (cua == CUA.CUATOM) btnCuaBet.put(cua.getValue(), cuaTomCua);

            else if (cua == CUA.GAHO) btnCuaBet.put(cua.getValue(), cuaGaHo);
            else if (cua == CUA.TOMCA) btnCuaBet.put(cua.getValue(), cuaTomCa);
            else if (cua == CUA.TOMGA) btnCuaBet.put(cua.getValue(), cuaTomGa);
            else if (cua == CUA.TOMHO) btnCuaBet.put(cua.getValue(), cuaHoTom);
        }

        // Adds each cell to the stage, except GAHO, which is added after the loop so it is the
        // last cell added and draws above the rest.
        for (Map.Entry<Integer, MyButton> entry : btnCuaBet.entrySet()) {
            if (entry.getKey() != CUA.GAHO.getValue()) {
                this.addActor(entry.getValue());
            }
            // The labels become children of the button, so they follow it and rotate with it.
            entry.getValue().addActor(labelMyBet.get(entry.getKey()));
            entry.getValue().addActor(labelBet.get(entry.getKey()));

            labelMyBet.get(entry.getKey()).setSize(entry.getValue().getWidth(), entry.getValue().getHeight());
            labelMyBet.get(entry.getKey()).setFontScale(0.8f);
            labelBet.get(entry.getKey()).setSize(entry.getValue().getWidth(), entry.getValue().getHeight());
            labelBet.get(entry.getKey()).setFontScale(0.8f);
            // Top-row singles show the own total near the bottom of the cell and the table total
            // near the top.
            if (entry.getKey() == CUA.CUA.getValue() ||
                    entry.getKey() == CUA.BAU.getValue() ||
                    entry.getKey() == CUA.CA.getValue()) {
                labelMyBet.get(entry.getKey()).setAlignment(Align.bottom);
                labelMyBet.get(entry.getKey()).setPosition(0, 10);

                labelBet.get(entry.getKey()).setAlignment(Align.top);
                labelBet.get(entry.getKey()).setPosition(0, -3);
            }
            if (entry.getKey() == CUA.GA.getValue() ||
                    entry.getKey() == CUA.TOM.getValue() ||
                    entry.getKey() == CUA.HO.getValue()) {
                labelMyBet.get(entry.getKey()).setAlignment(Align.bottom);
                labelBet.get(entry.getKey()).setAlignment(Align.top);
                labelBet.get(entry.getKey()).setPosition(0, -13);
            }
            if (entry.getKey() == CUA.CUATOM.getValue() || entry.getKey() == CUA.TOMCA.getValue() || entry.getKey() == CUA.CAHO.getValue() || entry.getKey() == CUA.BAUGA.getValue() ||
                    entry.getKey() == CUA.BAUHO.getValue() || entry.getKey() == CUA.CUAGA.getValue() || entry.getKey() == CUA.BAUCUA.getValue() || entry.getKey() == CUA.TOMHO.getValue()) {
                labelMyBet.get(entry.getKey()).setAlignment(Align.bottom);
                labelBet.get(entry.getKey()).setAlignment(Align.top);
                labelBet.get(entry.getKey()).setPosition(0, -3);
            }

            // Small cells have room for one number, so they show only the player's own total,
            // centered.
            if (entry.getKey() == CUA.BAUTOM.getValue() || entry.getKey() == CUA.CAGA.getValue() || entry.getKey() == CUA.CUAHO.getValue()) {
                labelMyBet.get(entry.getKey()).setAlignment(Align.center);
                labelBet.get(entry.getKey()).setVisible(false);
            }
            if (entry.getKey() == CUA.BAUCA.getValue() || entry.getKey() == CUA.CUACA.getValue() || entry.getKey() == CUA.TOMGA.getValue() || entry.getKey() == CUA.GAHO.getValue()) {
                labelMyBet.get(entry.getKey()).setAlignment(Align.center);
                labelBet.get(entry.getKey()).setVisible(false);
            }
        }
        addActor(cuaGaHo);

        // Replays every own bet that is above zero with the same amount. Since the server adds
        // each bet, this doubles it. checkLimitBet returns true when a bet is over the limit, so
        // only bets within it are sent.
        btnX2 = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("gamebtn1"), 0.5f,
                "X2BET",
                ResourceManager.shared().font,
                Color.WHITE) {
            @Override
            public void precessClicked() {
                for (Map.Entry<Integer, Long> entry : moneyMyBet.entrySet()) {
                    if (entry.getValue() > 0 && !checkLimitBet(entry.getKey(), entry.getValue())) {
                        SendData.onCuocXocDia(entry.getKey(), entry.getValue());
                        System.out.println("olde bet : " + entry.getKey() + " Count : " + entry.getValue());
                    }
                }
            }
        };
        // Only asks the server to cancel; totals and chips are cleared when onCancelBet arrives.
        btnCancel = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("gamebtn4"), 0.5f,
                "CancelBet",
                ResourceManager.shared().font,
                Color.WHITE) {
            @Override
            public void precessClicked() {
                System.out.println("Click Cancel Bet");
                SendData.cancelBet();
            }
        };
        btnX2.setPosition(MainGame._WIDGTH / 2 + 5, 5);
        btnCancel.setPosition(MainGame._WIDGTH / 2 - btnCancel.getWidth() - 5, btnX2.getY());

        lbRateBet = new Label("Single 1 : 1     Double 1 : 2    Triple 1 : 3    Combo 1 : 5",
                new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lbRateBet.setAlignment(Align.left);

        lbRateBet.setFontScale(1);
        lbRateBet.setPosition(MainGame._WIDGTH / 2 - 310, MainGame._HEIGHT / 2 + 125);
        this.addActor(lbRateBet);
        // Highlight ring drawn behind the selected chip; it is added before the chip buttons so it
        // renders beneath them.
        bgBetFocus = new Image(ResourceManager.shared().atlasMainBum.findRegion("bigcoin_bg"));
        bgBetFocus.setSize(bgBetFocus.getWidth() * 0.5f + 10, bgBetFocus.getHeight() * 0.5f + 10);
        bgBetFocus.setOrigin(bgBetFocus.getWidth() / 2, bgBetFocus.getHeight() / 2);
        this.addActor(bgBetFocus);

        // Four chip selectors spaced around the center. With offsets i-2 running from -2 to 1, the
        // first sits two button-plus-gap steps left of center and the last one step right, all
        // shifted 10 pixels.
        typeButtonBet = new MyButton[4];
        for (int i = 0; i < typeButtonBet.length; i++) {
            // Copied into a final local so the anonymous click handler can capture the index.
            final int k = i;
            typeButtonBet[i] = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("bigcoin" + (i + 1)), 0.5f, "X" + arrValueTypeBet[i],
                    ResourceManager.shared().font,
                    Color.BLACK) {
                @Override
                public void precessClicked() {
                    handleSelectBet(k);
                }
            };

            typeButtonBet[i].setPosition(MainGame._WIDGTH / 2 + (i - 2) * (typeButtonBet[i].getWidth() + 20) + 10, 60);
            this.addActor(typeButtonBet[i]);
        }

        // Shows how many seated players have no visible seat; clicking it does nothing.
        otherPlayer = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("people_bg"), 0.5f,
                "0",
                ResourceManager.shared().font,
                Color.WHITE) {
            @Override
            public void precessClicked() {

            }
        };
        otherPlayer.myLabel.setFontScale(0.8f);
        otherPlayer.myLabel.setPosition(0, -20);
        otherPlayer.setPosition(10, MainGame._HEIGHT - 140);

        // Count label laid over the clock; alignment 1 centers the text in a box the size of the
        // clock.
        clock = new MyAnimation(ResourceManager.shared().atlasMain, "clock", 0.1f);
        clock.setTouchable(Touchable.disabled);
        clock.setPosition(MainGame._WIDGTH / 2 + 150, MainGame._HEIGHT / 2 + 150);

        lblClocl = new Label("0", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lblClocl.setFontScale(1.2f);
        lblClocl.setSize(clock.getWidth(), clock.getHeight());
        lblClocl.setAlignment(1);
        lblClocl.setPosition(clock.getX() + 1, clock.getY() - 4);
        clock.setAnimation(false);

        grBat = new Group();
        dia = new Image(ResourceManager.shared().atlasMainBum.findRegion("bc_dia"));
        // Plate and bowl are drawn at a quarter of their texture size, 0.5 times 0.5.
        dia.setSize(dia.getWidth() * 0.5f * 0.5f, dia.getHeight() * 0.5f * 0.5f);
        dia.setOrigin(dia.getWidth() / 2, dia.getHeight() / 2);

        bat = new Image(ResourceManager.shared().atlasMainBum.findRegion("bc_bat"));
        bat.setSize(bat.getWidth() * 0.5f * 0.5f, bat.getHeight() * 0.5f * 0.5f);
        bat.setOrigin(bat.getWidth() / 2, bat.getHeight() / 2);

        grBat.setSize(dia.getWidth(), dia.getHeight());
        grBat.setOrigin(grBat.getWidth() / 2, grBat.getHeight() / 2);
        // Resting spot above center; resetBatDia restores this same position, so both must change
        // together.
        grBat.setPosition(MainGame._WIDGTH / 2 - dia.getWidth() / 2 + 5, MainGame._HEIGHT / 2 + 150);

        dia.setPosition(0, 0);

        bat.setPosition(grBat.getWidth() / 2 - bat.getWidth() / 2, grBat.getHeight() / 2 - bat.getHeight() / 2 + 3);
        // All three dice start with one placeholder face until a result sets their textures.
        kq1 = new Image(getIconCuaKq(CUA_ICON.CUA));
        kq2 = new Image(getIconCuaKq(CUA_ICON.CUA));
        kq3 = new Image(getIconCuaKq(CUA_ICON.CUA));

        kq1.setSize(kq1.getWidth() * 0.5f * 0.5f, kq1.getHeight() * 0.5f * 0.5f);
        kq2.setSize(kq1.getWidth(), kq1.getHeight());
        kq3.setSize(kq1.getWidth(), kq1.getHeight());

        // Offsets from the plate center spread the three dice into a triangle.
        kq1.setPosition(grBat.getWidth() / 2 - kq1.getWidth() / 2 + 2, grBat.getHeight() / 2 - kq1.getHeight() / 2 + 18);
        kq2.setPosition(grBat.getWidth() / 2 - kq1.getWidth() / 2 + 22, grBat.getHeight() / 2 - kq1.getHeight() / 2 - 8);
        kq3.setPosition(grBat.getWidth() / 2 - kq1.getWidth() / 2 - 8, grBat.getHeight() / 2 - kq1.getHeight() / 2 - 10);

        aniXocDia = new MySpineAnimation("main/spine/xoc_anim", 608, 318);
        aniXocDia.setPosition(grBat.getWidth() / 2 - aniXocDia.getWidth() / 2,
                grBat.getHeight() / 2 - aniXocDia.getHeight() / 2);
        aniXocDia.setEff(false);
        // Children are added in draw order: plate, then dice, then bowl over the dice so they stay
        // covered, then the shake animation on top.
        grBat.addActor(dia);
        grBat.addActor(kq1);
        grBat.addActor(kq2);
        grBat.addActor(kq3);
        grBat.addActor(bat);
        grBat.addActor(aniXocDia);
        aniXocDia.setVisible(false);

        allChip = new ChipsBauCua(this);
        addActor(clock);
        addActor(allChip);
        addActor(lblClocl);
        addActor(otherPlayer);

        addActor(btnX2);
        addActor(btnCancel);
        addActor(grBat);
        // Bet controls stay hidden until the server opens betting.
        setAllButton(false);

        addActor(groupAction = new Group());
        addActor(matchHistoryBauCua = new MatchHistoryBauCua());

    }

    /**
     * Remembers which chip multiplier the next cell click uses and moves the highlight onto it.
     */
    void handleSelectBet(int index) {
        this.currentTypeBet = index;
        setFocusBet(index);

    }

    /**
     * Ignored unless the player is seated and betting is open. The stake is the selected
     * multiplier times the table stake, widened to long before the multiply. Chip 2 at a 1000
     * table gives 5 * 1000 = 5000. Own totals are not changed here; they change when the server
     * echoes the bet in onRiseBauCua.
     */
    void handleClickCua(CUA cua) {
        if (!BaseInfo.gI().mainInfo.isSit) return;
        if (stateGame != 2) return;
        effClickCua(cua);
        int cua_id = cua.getValue();
        long money = (long) arrValueTypeBet[currentTypeBet] * BaseInfo.gI().moneyTable;
        if (!checkLimitBet(cua.getValue(), money)) {
            SendData.onCuocXocDia(cua_id, money);

        }
    }

    /**
     * Returns true, after showing a toast, when the bet would pass the cap. Singles use the single
     * cap and every other id uses the combo cap. With a cap of 10000, 8000 already placed and a
     * 5000 bet, only 2000 remain, so it warns with 2000 coins. If nothing remains, the
     * reached-limit message is used instead.
     */
    boolean checkLimitBet(int cuaValue, long money) {
        long maxMoneyCanBetType = this.maxMoneyCanBetCombo;
        if (cuaValue == CUA.TOM.getValue() || cuaValue == CUA.CUA.getValue() || cuaValue == CUA.BAU.getValue()
                || cuaValue == CUA.HO.getValue() || cuaValue == CUA.CA.getValue() || cuaValue == CUA.GA.getValue()) {
            maxMoneyCanBetType = this.maxMoneyCanBetSingle;
        }

        if ((maxMoneyCanBetType - this.moneyMyBet.get(cuaValue)) < money) {
            String str = ResourceManager.shared().BundleLang.format("BetLimit",
                    (maxMoneyCanBetType - this.moneyMyBet.get(cuaValue)) + " coins");

            if ((maxMoneyCanBetType - this.moneyMyBet.get(cuaValue)) <= 0) {
                str = ResourceManager.shared().BundleLang.format("ReachedLimitBet");
            }
            screen.toast.showToast(str);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a single cell at half scale with its symbol centered. The icon must be added before
     * it is positioned, because the centering reads the parent's size.
     */
    MyButton creatCuaSingle(CUA cua, CUA_ICON icon) {
        MyButton myButton = new MyButton(getBgCua(cua), 0.5f) {
            @Override
            public void precessClicked() {
                handleClickCua(cua);
            }
        };
        myButton.isEff = false;
        Image imgIcon = new Image(getIconCua(icon));
        imgIcon.setSize(imgIcon.getWidth() * 0.5f, imgIcon.getHeight() * 0.5f);
        myButton.addActor(imgIcon);
        imgIcon.setPosition(imgIcon.getParent().getWidth() / 2 - imgIcon.getWidth() / 2,
                imgIcon.getParent().getHeight() / 2 - imgIcon.getHeight() / 2);
        return myButton;
    }

    /**
     * Builds a pair cell with two small icons placed 5 pixels to each side of the center.
     */
    MyButton creatCuaDouble(CUA cua, CUA_ICON icon1, CUA_ICON icon2) {

        MyButton myButton = new MyButton(getBgCua(cua), 0.5f) {
            @Override
            public void precessClicked() {
                handleClickCua(cua);
            }
        };
        myButton.isEff = false;

        Image img1 = new Image(getIconCua(icon1, true));
        Image img2 = new Image(getIconCua(icon2, true));
        img1.setSize(img1.getWidth() * 0.5f, img1.getHeight() * 0.5f);
        img2.setSize(img2.getWidth() * 0.5f, img2.getHeight() * 0.5f);
        myButton.addActor(img1);
        myButton.addActor(img2);
        img1.setPosition(img1.getParent().getWidth() / 2 - img1.getWidth() - 5,
                img1.getParent().getHeight() / 2 - img1.getHeight() / 2);
        img2.setPosition(img2.getParent().getWidth() / 2 + 5,
                img2.getParent().getHeight() / 2 - img2.getHeight() / 2);

        return myButton;
    }

    /**
     * Builds a small combo cell with no icon; the center origin makes the 90-degree turn pivot in
     * place.
     */
    MyButton creatCuaSmall(CUA cua, boolean isRotated) {
        MyButton myButton = new MyButton(getBgCua(cua), 0.5f) {
            @Override
            public void precessClicked() {
                handleClickCua(cua);
            }
        };
        myButton.isEff = true;
        myButton.setOrigin(myButton.getWidth() / 2, myButton.getHeight() / 2);
        if (isRotated) myButton.setRotation(90);
        return myButton;
    }

    /**
     * Texture that shows a cell as highlighted. Big pair cells use their normal name with a 1
     * appended, while singles and small cells reuse their normal texture.
     */
    TextureRegion getBgCuaWin(CUA cua) {
        String name = "bcbg6";
        if (cua == CUA.CUA || cua == CUA.BAU || cua == CUA.CA || cua == CUA.GA || cua == CUA.TOM) {
            name = "bcbg6";
        } else if (cua == CUA.HO) name = "bcbg6";
        if (cua == CUA.CUATOM || cua == CUA.TOMCA || cua == CUA.CAHO || cua == CUA.BAUGA) {
            name = "bcbg21";
        }

        if (cua == CUA.BAUHO) {
            name = "bcbg41";
        }
        if (cua == CUA.CUAGA) {
            name = "bcbg51";
        }
        if (cua == CUA.BAUCUA) {
            name = "bcbg11";
        }
        if (cua == CUA.TOMHO) {
            name = "bcbg31";
        }
        if (cua == CUA.BAUCA || cua == CUA.CUACA || cua == CUA.TOMGA || cua == CUA.GAHO
                || cua == CUA.BAUTOM || cua == CUA.CAGA || cua == CUA.CUAHO) {
            name = "bc_coin_bg";
        }
        return ResourceManager.shared().atlasMainBum.findRegion(name);
    }

    /**
     * Normal texture for a cell. Any value outside the listed cases, including null, falls back to
     * the single-cell background.
     */
    TextureRegion getBgCua(CUA cua) {
        String name = "bcbg6";
        if (cua == CUA.CUA || cua == CUA.BAU || cua == CUA.CA || cua == CUA.GA || cua == CUA.TOM) {
            name = "bcbg6";
        } else if (cua == CUA.HO) name = "bcbg6";
        if (cua == CUA.CUATOM || cua == CUA.TOMCA || cua == CUA.CAHO || cua == CUA.BAUGA) {
            name = "bcbg2";
        }

        if (cua == CUA.BAUHO) {
            name = "bcbg4";
        }
        if (cua == CUA.CUAGA) {
            name = "bcbg5";
        }
        if (cua == CUA.BAUCUA) {
            name = "bcbg1";
        }
        if (cua == CUA.TOMHO) {
            name = "bcbg3";
        }
        if (cua == CUA.BAUCA || cua == CUA.CUACA || cua == CUA.TOMGA || cua == CUA.GAHO
                || cua == CUA.BAUTOM || cua == CUA.CAGA || cua == CUA.CUAHO) {
            name = "bc_coin_bg";
        }
        return ResourceManager.shared().atlasMainBum.findRegion(name);
    }

    TextureRegion getIconCua(CUA_ICON icon) {
        return getIconCua(icon, false);
    }

    /**
     * Each symbol has its own atlas region, and the small variant appends _small to the name.
     */
    TextureRegion getIconCua(CUA_ICON icon, boolean isSmall) {
        String name = "";
        switch (icon) {
            case CA:
                name = "ic3";
                break;
            case CUA:
                name = "ic2";
                break;
            case TOM:
                name = "ic1";
                break;
            case BAU:
                name = "ic5";
                break;
            case HO:
                name = "ic6";
                break;
            case GA:
                name = "ic4";
                break;
        }
        if (isSmall) name += "_small";
        return ResourceManager.shared().atlasMainBum.findRegion(name);
    }

    /**
     * Dice face texture per symbol. It is static so other classes can draw result faces.
     */
    public static TextureRegion getIconCuaKq(CUA_ICON icon) {
        String name = "";
        switch (icon) {
            case CA:
                name = "bc_dice3";
                break;
            case CUA:
                name = "bc_dice2";
                break;
            case TOM:
                name = "bc_dice1";
                break;
            case BAU:
                name = "bc_dice5";
                break;
            case HO:
                name = "bc_dice6";
                break;
            case GA:
                name = "bc_dice4";
                break;
        }
        return ResourceManager.shared().atlasMainBum.findRegion(name);
    }

    @Override
    protected void initOther() {
        super.initOther();
    }

    @Override
    public void onJoinTableSuccess(String name) {
    }

    /**
     * Relabels each chip button with its actual stake once the table stake is known, for example
     * 10 * 1000.
     */
    @Override
    public void onJoinTableSuccess(Message message) {
        super.onJoinTableSuccess(message);
        for (int i = 0; i < typeButtonBet.length; i++) {
            typeButtonBet[i].setText(BaseInfo.formatMoneyNoUnit(arrValueTypeBet[i] * BaseInfo.gI().moneyTable));
        }
    }

    /**
     * Puts the newcomer in the first empty seat, then reorders seats. If no seat is empty, the
     * info is dropped but the reorder still runs.
     */
    @Override
    public void setPlayerInfo(PlayerInfo info, int id) {
        for (int i = 0; i < players.length; i++) {
            if (!players[i].isSit()) {
                players[i].CreateInfoPlayer(info);
                players[i].setInvite(false);
                break;
            }
        }
        initPosPlayerXocDia();
    }

    @Override
    public void setMasterSecond(String name) {

    }

    @Override
    public void setMaster(String name) {
        initPosPlayerXocDia();
    }

    /**
     * Fixes the table at 30 seats and publishes the count before creating a BauCuaPlayer actor for
     * each one.
     */
    @Override
    public void initPlayer() {
        nUsers = 30;
        BaseInfo.gI().numberPlayer = nUsers;
        initPos();
        initGhe();
        players = new BauCuaPlayer[nUsers];
        for (int i = 0; i < players.length; i++) {
            players[i] = new BauCuaPlayer(i, this);
            this.addActor(players[i]);
        }
    }

    /**
     * Alignment is reapplied after the text changes so the new count stays centered.
     */
    public void setOtherPlayer(int number) {
        System.out.println("Set Other Player: " + number);
        otherPlayer.myLabel.setText("" + number);
        otherPlayer.myLabel.setAlignment(Align.center);
    }

    /**
     * Starts a round for a seated player by clearing bowl actions, player state, pending effects,
     * chips, cell highlights and totals. It then enters phase 1, where controls stay hidden until
     * infoBauCua opens betting.
     */
    @Override
    public void startTableOk(int[] master_pos, Message rev, String[] namePlayers) {
        super.startTableOk(master_pos, rev, namePlayers);
        this.resetBatDia();
        resetAllPlayer();
        this.groupAction.clearActions();
        allChip.removeAll();
        resetAllButtonBet();
        stateGame = 1;
        clock.setAnimation(false);
        setFocusBet(currentTypeBet);

        setAllButton(false);
        this.resetBetMoney();
        // Own-bet labels are shown first, then hideForStandWatching hides them again for a
        // spectator, so the order of these two steps matters.
        for (Map.Entry<Integer, Label> entry : labelMyBet.entrySet()) {
            entry.getValue().setVisible(true);
        }
        hideForStandWatching();

        // Seat 0 holds the local player: seated players go to their seat position, and spectators
        // are centered horizontally.
        if (BaseInfo.gI().mainInfo.isSit) {
            players[0].setPosition(this.posPlayer[0].x, this.posPlayer[0].y);
        } else {
            players[0].setPosition(xCenter, this.posPlayer[0].y);
        }
        aniStartPlay();
    }

    /**
     * Same round start for a spectator, who is always placed at the center. It does not reset cell
     * highlights or label visibility.
     */
    @Override
    public void onStartForView(String[] namePlayers, Message mss) {
        super.onStartForView(namePlayers, mss);
        resetBatDia();
        resetAllPlayer();
        groupAction.clearActions();
        allChip.removeAll();
        stateGame = 1;
        clock.setAnimation(false);
        setAllButton(false);
        this.resetBetMoney();

        hideForStandWatching();

        players[0].setPosition(xCenter, this.posPlayer[0].y);
        aniStartPlay();
    }

    /**
     * Applies a bet from the server. total is the bettor's new balance, amount the new table total
     * for the cell, and money the increment. Seat 0 adds to the own totals. Other seats add to
     * their own map, so 2000 already placed plus 500 gives 2500.
     */
    public void onRiseBauCua(String name, byte cua, long money, long total, long amount) {
        getPlayerObject(name).setMoneyNoEff(total);
        setBet(cua, amount);
        allChip.playerBet(name, money, cua, true);
        if (getPlayer(name) == 0) {
            addMyBet(cua, money);
        } else {
            moneyBetPlayers.get(getPlayer(name)).put((int) cua,
                    money + moneyBetPlayers.get(getPlayer(name)).get((int) cua));
        }
    }

    /**
     * Phase signal: id 1 opens betting and id 2 closes it and lifts the bowl. The remaining time
     * arrives in milliseconds, so 15000 becomes a 15-second countdown. Any exception is swallowed.
     */
    public void infoBauCua(byte id, int timeRemain) {
        /*
         * 1: bat dau dat
         * 2: ngung dat
         * */

        try {
            switch (id) {

                case 0:
                    break;
                case 1:
                    screen.notice.showNotice("StartToBet");
                    timeClock = timeRemain / 1000;
                    stateGame = 2;
                    setAllButton(true);
                    break;
                case 2:
                    timeClock = timeRemain / 1000;
                    stateGame = 3;
                    clock.setAnimation(false);
                    aniOpenBat();
                    setAllButton(false);

                    break;
            }
            hideForStandWatching();
        } catch (Exception e) {
        }
    }

    /**
     * Reads the result ids, then the winner entries. setRs reads the first three ids, so a shorter
     * list throws and the rest of the message is skipped by the catch.
     */
    public void onResultBC(Message msg) {
        try {
            int size = msg.reader().readByte();
            System.out.println("On Result Bet Win Size: " + size);
            String listPlay = "";
            List<Integer> rs = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                rs.add((int) msg.reader().readByte());
            }

            setRs(rs);
            int size2 = msg.reader().readByte();
            for (int i = 0; i < size2; i++) {
                listPlay += "Player " + msg.reader().readUTF() + " win " + msg.reader().readLong() + "\n";
            }

        } catch (Exception e) {
        }
    }

    public void onHistoryBC(Message message) {
    }

    /**
     * Ends the round by clearing phase flags and reordering seats. It then reads each player's
     * name and money change and skips one string per entry. The local seated player's change is
     * stored as their win.
     */
    @Override
    public void onFinishGame(Message message) {
        stateGame = 0;
        isPlaying = false;
        prevPlayer = -1;
        preCard = -1;
        isStart = false;
        initPosPlayerXocDia();
        try {
            int size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                String name = message.reader().readUTF();
                long m = message.reader().readLong();
                message.reader().readUTF();
                players[getPlayer(name)].setMoneyChange(m);

                if (getPlayer(name) == 0 && BaseInfo.gI().mainInfo.isSit) {
                    BaseInfo.gI().kqXocDia.win = m;
                }

            }
        } catch (Exception e) {
        }
        allChip.removeAll();
        resetAllButtonBet();
        this.resetBetMoney();
    }

    /**
     * Blinks the listed cells between the win and normal textures: 14 cycles of 0.5 seconds, or 7
     * seconds in all. Scale and center are reset on each swap because the two textures can differ
     * in size.
     */
    void setButtonBetWin(List<Integer> list) {
        RepeatAction actLoop = Actions.repeat(14,
                Actions.sequence(
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                for (CUA cua : CUA.values()) {
                                    int cuaID = cua.getValue();
                                    if (list.contains(cuaID)) {
                                        btnCuaBet.get(cuaID).image.setDrawable(new TextureRegionDrawable(getBgCuaWin(cua)));
                                        btnCuaBet.get(cuaID).image.setScale(1);
                                        btnCuaBet.get(cuaID).image.setPosition(btnCuaBet.get(cuaID).getWidth() / 2,
                                                btnCuaBet.get(cuaID).getHeight() / 2, Align.center);
                                    }
                                }
                            }
                        }),
                        Actions.delay(0.25f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                for (CUA cua : CUA.values()) {
                                    int cuaID = cua.getValue();
                                    if (list.contains(cuaID)) {
                                        btnCuaBet.get(cuaID).image.setDrawable(new TextureRegionDrawable(getBgCua(cua)));
                                        btnCuaBet.get(cuaID).image.setScale(1);
                                        btnCuaBet.get(cuaID).image.setPosition(btnCuaBet.get(cuaID).getWidth() / 2, btnCuaBet.get(cuaID).getHeight() / 2, Align.center);
                                    }
                                }
                            }
                        }),
                        Actions.delay(0.25f)
                )
        );
        // Runs on groupAction, so clearing that group at round start stops any blink still
        // running.
        groupAction.addAction(actLoop);
    }

    /**
     * Shows the win texture for 0.1 seconds as tap feedback, then restores the normal one.
     */
    void effClickCua(CUA cua) {
        SequenceAction sqa = Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        btnCuaBet.get(cua.getValue()).image.setDrawable(new TextureRegionDrawable(getBgCuaWin(cua)));
                        btnCuaBet.get(cua.getValue()).image.setScale(1);
                        btnCuaBet.get(cua.getValue()).image.setPosition(btnCuaBet.get(cua.getValue()).getWidth() / 2,
                                btnCuaBet.get(cua.getValue()).getHeight() / 2, Align.center);
                    }
                }),
                Actions.delay(0.1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        btnCuaBet.get(cua.getValue()).image.setDrawable(new TextureRegionDrawable(getBgCua(cua)));
                        btnCuaBet.get(cua.getValue()).image.setScale(1);
                        btnCuaBet.get(cua.getValue()).image.setPosition(btnCuaBet.get(cua.getValue()).getWidth() / 2,
                                btnCuaBet.get(cua.getValue()).getHeight() / 2, Align.center);
                    }
                })
        );
        groupAction.addAction(sqa);
    }

    /**
     * Maps a single id to its symbol; pair and combo ids fall back to the CUA symbol.
     */
    CUA_ICON getCuaIconByIdCua(int id) {
        CUA_ICON cua_icon = CUA_ICON.CUA;
        if (id == CUA.BAU.getValue()) cua_icon = CUA_ICON.BAU;
        else if (id == CUA.CUA.getValue()) cua_icon = CUA_ICON.CUA;
        else if (id == CUA.TOM.getValue()) cua_icon = CUA_ICON.TOM;
        else if (id == CUA.CA.getValue()) cua_icon = CUA_ICON.CA;
        else if (id == CUA.GA.getValue()) cua_icon = CUA_ICON.GA;
        else if (id == CUA.HO.getValue()) cua_icon = CUA_ICON.HO;
        return cua_icon;
    }

    /**
     * Puts every cell back on its normal texture without recentering.
     */
    void resetAllButtonBet() {
        for (CUA cua : CUA.values()) {
            btnCuaBet.get(cua.getValue()).image.setDrawable(new TextureRegionDrawable(getBgCua(cua)));
        }
    }

    /**
     * Ignores its argument and returns the master's name.
     */
    public String getMasterXD(int idPlayer) {
        return masterID;
    }

    /**
     * Sets the dice faces from the first three ids right away; they stay covered until aniOpenBat
     * shows them. After 0.8 seconds the winning cells blink, and 1.3 seconds later the chips
     * settle and those three ids join the history.
     */
    private void setRs(List<Integer> rs) {
        kq1.setDrawable(new TextureRegionDrawable(getIconCuaKq(getCuaIconByIdCua(rs.get(0)))));
        kq2.setDrawable(new TextureRegionDrawable(getIconCuaKq(getCuaIconByIdCua(rs.get(1)))));
        kq3.setDrawable(new TextureRegionDrawable(getIconCuaKq(getCuaIconByIdCua(rs.get(2)))));

        SequenceAction sqa = Actions.sequence(
                Actions.delay(0.8f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setButtonBetWin(rs);
                    }
                }),
                Actions.delay(1.3F),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        allChip.onResult(rs);

                        if (rs.size() >= 3) {
                            int tmp[] = new int[3];
                            tmp[0] = rs.get(0);
                            tmp[1] = rs.get(1);
                            tmp[2] = rs.get(2);

                            matchHistoryBauCua.addMathHistory(tmp);
                        }
                    }
                })
        );
        groupAction.addAction(sqa);
    }

    /**
     * Sets the table total label and blanks it at zero, so empty cells show no number.
     */
    public void setBet(int cua, long money) {
        labelBet.get(cua).setText(BaseInfo.formatMoneyNoUnit(money));
        moneyBet.put(cua, money);
        if (money == 0) labelBet.get(cua).setText("");
    }

    /**
     * cua must be a CUA value, because the current total is read from the map and unboxed.
     */
    public void addMyBet(int cua, long money) {
        setMyBet(cua, moneyMyBet.get(cua) + money);
    }

    /**
     * Overwrites the own total rather than adding to it, blanking the label at zero.
     */
    public void setMyBet(int cua, long money) {
        labelMyBet.get(cua).setText(BaseInfo.formatMoneyNoUnit(money));
        moneyMyBet.put(cua, money);
        if (money == 0) labelMyBet.get(cua).setText("");
    }

    /**
     * Restores the player's own totals per cell from a list of id and amount pairs.
     */
    @Override
    public void onInfome(Message message) {
        try {
            byte size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                int idCua = message.reader().readByte();
                long money = message.reader().readLong();
                setMyBet(idCua, money);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Snapshot for someone joining mid-round: the phase, remaining time, table totals per cell and
     * each player's bets. Phase is the wire id plus one, so id 1 means betting is open. Here the
     * time is stored without the division used in infoBauCua.
     */
    @Override
    public void InfoCardPlayerInTbl(Message msg) {
        try {
            timeClock = 0;
            System.out.println("----> Info Card Player In Tbl");
            resetBatDia();
            byte id = msg.reader().readByte();
            int timeRemain = msg.reader().readInt();

            stateGame = (byte) (id + 1);
            timeClock = timeRemain;
            if (stateGame < 3) {
                resetAllButtonBet();
            }
            if (stateGame == 2) {
                setAllButton(true);
            }

            System.out.println("Info Card Player: " + timeRemain + " " + id + " " + stateGame);

            int size1 = msg.reader().readByte();
            for (int i = 0; i < size1; i++) {
                // Both reads happen inside the call, cell id first and amount second, in the order
                // of the message.
                this.setBet(msg.reader().readByte(), msg.reader().readLong());
            }

            int size2 = msg.reader().readByte();
            for (int i = 0; i < size2; i++) {
                String name = msg.reader().readUTF();
                byte size3 = msg.reader().readByte();
                for (int j = 0; j < size3; j++) {
                    byte cua = msg.reader().readByte();
                    Long amount = msg.reader().readLong();
                    // Each listed bet is drawn as chips; the local player's amounts also replace
                    // the own totals if seated.
                    allChip.playerBet(name, amount, cua, false);
                    if (getPlayer(name) == 0 && BaseInfo.gI().mainInfo.isSit) {
                        this.setMyBet(cua, amount);

                    }
                }
            }

            hideForStandWatching();
            if(BaseInfo.gI().mainInfo.isSit){
                System.out.println("Show All Label My Bet ---->");
                for (Map.Entry<Integer, Label> entry : labelMyBet.entrySet()) {
                    entry.getValue().setVisible(true);
                }
            }


        } catch (Exception e) {
        }
    }

    /**
     * Uses the same id-plus-one phase mapping as the snapshot and only toggles controls for phases
     * 2 and 3.
     */
    @Override
    public void onResumeGame(int time, int timeClock) {
        stateGame = time + 1;
        this.timeClock = timeClock;
        if (stateGame == 2) {
            screen.notice.showNotice("StartToBet");
            setAllButton(true);
        } else if (stateGame == 3) {
            setAllButton(false);
        }
    }

    /**
     * Returns the stage to an empty table with no master, no chips, no totals and no highlights,
     * with the bowl at rest and the local player placed by sitting status.
     */
    @Override
    public void resetData() {
        super.resetData();
        isStart = false;
        this.masterID = "";

        allChip.removeAll();
        setFocusBet(currentTypeBet);
        this.resetBetMoney();
        resetAllButtonBet();
        resetAllPlayer();
        setAllButton(false);
        resetBatDia();
        if (!BaseInfo.gI().mainInfo.isSit) {
            players[0].setX(xCenter);
        } else {
            players[0].setX(posPlayer[0].x);
        }
    }

    /**
     * Zeroes every total map and label; the per-seat maps keep their keys so later additions can
     * unbox them.
     */
    void resetBetMoney() {

        for (CUA cua : CUA.values()) {
            moneyMyBet.put(cua.getValue(), 0l);
            moneyBet.put(cua.getValue(), 0l);
            labelMyBet.get(cua.getValue()).setText("");
            labelBet.get(cua.getValue()).setText("");
        }

        for (int i = 0; i < moneyBetPlayers.size(); i++) {
            for (CUA cua : CUA.values()) {
                moneyBetPlayers.get(i).put(cua.getValue(), 0l);
            }
        }
    }

    /**
     * Classifies a cell: 1 for a single, 2 for a big pair cell, 3 for an unrotated small cell, 4
     * for a rotated small cell. Any other id stays 1, and CAGA (29) gives 3.
     */
    public byte getTypeButtonBet(int id) {
        byte type = 1;
        if (id == CUA.CUA.getValue() || id == CUA.BAU.getValue()
                || id == CUA.CA.getValue() || id == CUA.GA.getValue() || id == CUA.TOM.getValue()
                || id == CUA.HO.getValue()) {
            type = 1;
        }
        if (id == CUA.CUATOM.getValue() || id == CUA.TOMCA.getValue() || id == CUA.CAHO.getValue() || id == CUA.BAUGA.getValue() ||
                id == CUA.BAUHO.getValue() || id == CUA.CUAGA.getValue() || id == CUA.BAUCUA.getValue() || id == CUA.TOMHO.getValue()) {
            type = 2;
        }
        if (id == CUA.BAUTOM.getValue() || id == CUA.CAGA.getValue() || id == CUA.CUAHO.getValue()) {
            type = 3;
        }
        if (id == CUA.BAUCA.getValue() || id == CUA.CUACA.getValue() || id == CUA.TOMGA.getValue() || id == CUA.GAHO.getValue()) {
            type = 4;
        }
        return type;
    }

    /**
     * Counts down once per elapsed second. When a second passes, the leftover fraction is dropped
     * by resetting time to 0.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (timeClock > 0) {
            time += delta;
            if (time >= 1) {
                timeClock--;
                time = 0;
                // The clock animates only in the last 10 seconds of betting.
                if (timeClock < 10 && stateGame == 2) {
                    clock.setAnimation(true);
                } else {
                    clock.setAnimation(false);
                }
            }

            // Checked every frame, so the countdown sound keeps being requested under 10 seconds
            // and is paused in every other case.
            if (timeClock < 10 && stateGame == 2) {
                BaseInfo.gI().startCountDownAudio();
            } else {
                if (BaseInfo.gI().media_countdown != null) {
                    BaseInfo.gI().media_countdown.pause();
                }
            }


        } else {
            timeClock = 0;
            time = 0;
        }

        // While shaking, timeXoc is exactly 0 only on the frame after it wraps, so the sound
        // restarts about every 0.2 seconds while the shake effect is on.
        if (stateGame == 1) {
            if (!aniXocDia.isNoEff && timeXoc == 0) {
                BaseInfo.gI().startShakingAudio();
            }
        }

        timeXoc += delta;
        if (timeXoc > 0.2f) timeXoc = 0;
        lblClocl.setText("" + timeClock);
    }

    /**
     * Shake sequence of about 3.5 seconds. The group moves to just above center while the plate
     * and bowl grow to 1.6 over 0.5 seconds. They then hide behind the animation for 2.5 seconds,
     * reappear and the group moves back. eX holds the group's starting y and iX its x.
     */
    void aniStartPlay() {
        float eX = grBat.getY();
        float iX = grBat.getX();

        kq1.setVisible(false);
        kq2.setVisible(false);
        kq3.setVisible(false);
        aniXocDia.setEff(false);
        grBat.addAction(Actions.sequence(
                Actions.moveTo(iX, MainGame._HEIGHT / 2 - grBat.getHeight() / 2 + 30, 0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        aniXocDia.setVisible(true);
                        aniXocDia.setEff(true);
                    }
                }),
                Actions.delay(2.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        aniXocDia.setEff(false);
                        aniXocDia.setVisible(false);
                        bat.setVisible(true);
                        dia.setVisible(true);
                    }
                }),
                Actions.moveTo(iX, eX, 0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        aniXocDia.setVisible(false);
                        bat.setVisible(true);
                        dia.setVisible(true);
                    }
                })));
        bat.addAction(Actions.sequence(
                Actions.scaleTo(1.6f, 1.6f, 0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        bat.setVisible(false);
                    }
                }),
                Actions.delay(2.5f),
                Actions.scaleTo(1, 1, 0.5f)));

        dia.addAction(Actions.sequence(
                Actions.scaleTo(1.6f, 1.6f, 0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        dia.setVisible(false);
                    }
                }),
                Actions.delay(2.5f),
                Actions.scaleTo(1, 1, 0.5f)));
    }

    /**
     * Reveal sequence. eEX holds the group's starting y and eEY its x. The group moves to center
     * and grows for 0.5 seconds, holds for 2 and returns. The bowl waits 0.5 seconds, slides
     * toward the lower left for 0.5, then slides back 7 seconds later, about 8 seconds after the
     * start.
     */
    void aniOpenBat() {

        float eY = bat.getY();
        float eX = bat.getX();
        float eEX = grBat.getY();
        float eEY = grBat.getX();
        kq1.setVisible(true);
        kq2.setVisible(true);
        kq3.setVisible(true);
        grBat.addAction(Actions.sequence(
                Actions.moveTo(eEY, MainGame._HEIGHT / 2 - grBat.getHeight() / 2 + 30, 0.5f),
                Actions.delay(2f),
                Actions.moveTo(eEY, eEX, 0.5f)

        ));
        grBat.addAction(Actions.sequence(
                Actions.scaleTo(1.6f, 1.6f, 0.5f),
                Actions.delay(2f),
                Actions.scaleTo(1, 1, 0.5f)
        ));
        bat.addAction(Actions.sequence(
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        bat.addAction(Actions.moveTo(-grBat.getWidth() / 2 + 10, -grBat.getHeight() / 2 + 50, 0.5f));
                        BaseInfo.gI().startMoveAudio();
                    }
                }),
                Actions.delay(7f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        BaseInfo.gI().startMoveAudio();
                        bat.addAction(Actions.moveTo(eX, eY, 0.5f));
                    }
                })
        ));
    }

    /**
     * Stops the group and bowl animations and restores their rest positions; the plate and
     * animation actions are left as they are.
     */
    void resetBatDia() {
        grBat.clearActions();
        bat.clearActions();

        grBat.setPosition(MainGame._WIDGTH / 2 - dia.getWidth() / 2 + 5, MainGame._HEIGHT / 2 + 150);
        bat.setPosition(grBat.getWidth() / 2 - bat.getWidth() / 2, grBat.getHeight() / 2 - bat.getHeight() / 2 + 3);
    }

    /**
     * Both bounds are included, so 1 to 6 gives nextInt(6) + 1. A min not below max throws.
     */
    private static int getRandomNumberInRange(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Centers the highlight ring over the chosen chip button.
     */
    void setFocusBet(int index) {
        bgBetFocus.setPosition(typeButtonBet[index].getX() - bgBetFocus.getWidth() / 2 + typeButtonBet[index].getWidth() / 2,
                typeButtonBet[index].getY() - bgBetFocus.getHeight() / 2 + typeButtonBet[index].getHeight() / 2);
    }

    /**
     * Reads the state byte, the name and new table totals per cell. For the local player every own
     * bet above zero has its chips returned and its total cleared. For another seat, only the
     * listed cells have their stored amounts returned and zeroed.
     */
    @Override
    public void onCancelBet(Message msg) {
        try {
            Byte state = msg.reader().readByte();
            System.out.println("On Cancel Bet ---> " + state);
            String name = msg.reader().readUTF();
            byte size = msg.reader().readByte();

            byte[] types = new byte[size];
            long[] amounts = new long[size];
            for (int i = 0; i < size; i++) {
                types[i] = msg.reader().readByte();
                amounts[i] = msg.reader().readLong();
                moneyBet.put((int) types[i], amounts[i]);
                labelBet.get((int) types[i]).setText(BaseInfo.formatMoney(amounts[i]));
            }


            if (getPlayer(name) == 0) {
                for (Map.Entry<Integer, Long> entry : moneyMyBet.entrySet()) {
                    if (entry.getValue() > 0) {
                        allChip.returnChip(BaseInfo.gI().mainInfo.idPlayer, entry.getKey().byteValue(), entry.getValue());
                        labelMyBet.get(entry.getKey()).setText("");
                        moneyMyBet.put(entry.getKey(), 0l);
                    }
                }
            } else {
                for (int i = 0; i < size; i++) {
                    allChip.returnChip(name, types[i], moneyBetPlayers.get(getPlayer(name))
                            .get((int) types[i]));
                    moneyBetPlayers.get(getPlayer(name))
                            .put((int) types[i], 0l);
                }
            }


        } catch (Exception e) {
        }
    }

    /**
     * Moves a master seated above index 0 to seat 5. Every seated index from 5 upward, seat 5
     * included, then fills empty seats 0 to 4 in turn. With 1 and 3 empty and players at 5, 7 and
     * 9, seat 1 gets 5, seat 3 gets 7, and one leftover is shown on the counter.
     */
    public void initPosPlayerXocDia() {
        if (getPosMaster() > 0 && getPosMaster() != 5) {
            // neu chu pha khong o ghe 5
            swapPlayer(getPosMaster(), 5);
        }

        ArrayList<Integer> listPos = new ArrayList<>();
        for (int i = 5; i < players.length; i++) {
            if (players[i].isSit()) listPos.add(i);
        }

        for (int j = 0; j < 5; j++) {
            if (!players[j].isSit() && listPos.size() > 0) {
                swapPlayer(j, listPos.get(0));
                listPos.remove(0);
            }
        }
        setOtherPlayer(listPos.size());
        // Empty seats show the invite state and occupied ones hide it.
        for (int i = 0; i < players.length; i++) {
            players[i].setInvite(!players[i].isSit());
        }
    }

    /**
     * Returns -1 when no master is set or the master is not seated.
     */
    public int getPosMaster() {
        int idMaster = -1;
        for (int i = 0; i < players.length; i++) {
            if ((players[i].isSit() && players[i].getName().equals(masterID)) && !masterID.equals("")) {
                idMaster = i;
                break;
            }
        }
        return idMaster;
    }

    /**
     * Clones both infos before assigning so each seat gets its own copy; a null info stays null
     * after the swap.
     */
    public void swapPlayer(int index1, int index2) {
        PlayerInfo tmp2 = null;
        PlayerInfo tmp1 = players[index1].playerInfo == null ? null : players[index1].playerInfo.clone();
        if (players[index2].playerInfo != null) tmp2 = players[index2].playerInfo.clone();
        players[index1].CreateInfoPlayer(tmp2);
        players[index2].CreateInfoPlayer(tmp1);
    }

    /**
     * Toggles only the cancel, X2, focus and chip controls; the cells themselves stay visible.
     */
    void setAllButton(boolean isShow) {
        btnCancel.setVisible(isShow);
        btnX2.setVisible(isShow);
        bgBetFocus.setVisible(isShow);
        for (int i = 0; i < typeButtonBet.length; i++) {
            typeButtonBet[i].setVisible(isShow);
        }
    }

    /**
     * Reads four payout ratios, then the single and combo caps, in that order. Caps are in table
     * stakes, so 100 at a 1000 table allows 100000.
     */
    @Override
    public void updateGateConfig(Message msg) {
        try {
            String rateBet = "Single 1 : " + msg.reader().readInt()
                    + "     Double 1 : " + msg.reader().readInt()
                    + "     Triple 1 : " + msg.reader().readInt()
                    + "    Combo 1 : " + msg.reader().readInt();
            lbRateBet.setText(rateBet);

            int singleLimit = msg.reader().readInt();
            int comboLimit = msg.reader().readInt();

            maxMoneyCanBetSingle = (long) singleLimit * (long) BaseInfo.gI().moneyTable;
            maxMoneyCanBetCombo = (long) comboLimit * (long) BaseInfo.gI().moneyTable;

        } catch (Exception e) {
        }
    }


    /**
     * Spectators get no bet controls and no own-bet labels.
     */
    void hideForStandWatching(){
        if(!BaseInfo.gI().mainInfo.isSit){
            setAllButton(false);
            for (Map.Entry<Integer, Label> entry : labelMyBet.entrySet()) {
                entry.getValue().setVisible(false);
            }
        }
    }

    /**
     * Casts every seat to BauCuaPlayer, which holds because initPlayer fills all nUsers seats with
     * that type.
     */
    void resetAllPlayer(){
        for (int i = 0; i < nUsers; i++) {
            ((BauCuaPlayer)players[i]).resetPlayer();
        }
    }
}
