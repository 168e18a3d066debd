/*
 * Runs one table of a card betting game on a libGDX scene2d stage: eleven betting gates, each
 * keyed by a CUA value and shown as a button with labels for the local stake, the table total and
 * the payout ratio. Incoming Message handlers read fields in a fixed order from msg.reader() and
 * update the shared maps moneyMyBet, moneyBet and moneyBetPlayers, the chip layer allChip and the
 * two card rows. stateGame gates local betting: clicks go out only while it is 2, and a deal sets
 * it to 3. Timed visual effects are queued on groupAction, and each new round clears them. The
 * maps, labels and buttons built in addButton must exist before any handler or reset method runs,
 * because they are read with get() and no null checks.
 */
package com.game.kaola.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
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
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.group.ChipsDoDenCard;
import com.game.kaola.group.MatchHistoryDoDenCard;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.player.DoDenCardPlayer;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyAnimation;
import com.game.kaola.utils.MyButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Extends CasinoStage and uses its players array, masterID, screen, nUsers, isStart, xCenter and
 * posPlayer directly.
 */
public class DoDenCardStage extends CasinoStage {
    private MyButton btnX2, btnCancel;
    /**
     * Both maps are keyed by CUA value and hold labels that are children of the matching gate
     * button: labelMyBet shows the local player's stake in orange, and labelBet shows the table
     * total in white.
     */
    public Map<Integer, Label> labelMyBet, labelBet;
    /**
     * Payout ratio label per gate value. createCuaBet first fills it with the texts in its switch,
     * and updateGateConfig then replaces them with the configured ratios.
     */
    public Map<Integer, Label> labelGateBet;

    /**
     * Running totals per gate value. moneyMyBet holds the local player's own stake and is the base
     * for checkLimitBet; moneyBet holds the table total last reported for the gate.
     */
    private Map<Integer, Long> moneyMyBet, moneyBet;
    /**
     * One map per seat index, matching the players array, each keyed by gate value. Raises by the
     * local player go to moneyMyBet instead, so entry 0 is only written by the resets and by
     * cancels.
     */
    private List<Map<Integer, Long>> moneyBetPlayers;
    public Map<Integer, MyButton> btnCuaBet;
    private Image bgBetFocus, bangChip;
    /**
     * Chip selector buttons, where index i uses multiplier arrValueTypeBet[i]; bgBetFocus is moved
     * behind the chosen one.
     */
    private MyButton[] typeButtonBet;
    /**
     * Holder for queued action sequences. Calling clearActions on it cancels any pending flash,
     * deal or result step.
     */
    public Group groupAction;
    /**
     * Per-category limits, set in updateGateConfig as a config multiplier times moneyTable. They
     * stay 0 until that config arrives, so checkLimitBet blocks any positive bet before then,
     * since 0 - 0 < value.
     */
    private long maxMoneyCanBetNormal, maxMoneyCanBetSpecial, maxMoneyCanBet10;

    /**
     * A dealt card is moved from deckArrCard into resultArrCard, in onDearCardBacay and in
     * InfoCardPlayerInTbl.
     */
    private ArrayCard deckArrCard, resultArrCard;

    /**
     * Index into arrValueTypeBet and typeButtonBet. It starts at 0, which is the multiplier 1.
     */
    private int currentTypeBet;
    private MyAnimation clock;
    private Label lbClock;
    /**
     * Its label shows how many seated players did not fit into slots 0 to 4, as counted by
     * initPosPlayerXocDia.
     */
    private MyButton otherPlayer;
    private int[] arrValueTypeBet;

    public ChipsDoDenCard allChip;
    public MatchHistoryDoDenCard matchHistoryDoDenCard;

    // 2 = betting, 3 = card dealt
    private int stateGame = 0;
    /**
     * Seconds left on the table clock. act decrements it once per accumulated second and shows it
     * in lbClock.
     */
    int timeClock;

    /**
     * Gate identifiers. getValue() is the key in every map here and the byte exchanged in
     * messages. BLACK and RED share one limit and one ratio, SUB10 has its own, and the other
     * eight share the third.
     */
    public enum CUA {
        BLACK(2),
        RED(1),
        SUB123(3),
        SUB456(4),
        SUB10(11),
        SUB789(5),
        SUBJQK(6),
        SUBSpades(7),
        SUBClubs(8),
        SUBDiamonds(9),
        SUBHearts(10);
        private final int value;

        private CUA(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Gives every seat a fresh PlayerInfo, so later code such as swapPlayer finds a non-null info
     * on seats that no one has taken.
     */
    public DoDenCardStage(MainScreen mainScreen) {
        super(mainScreen);
        for (int i = 0; i < players.length; i++) {
            players[i].CreateInfoPlayer(new PlayerInfo());
        }
    }

    /**
     * Builds every widget of the table. Children of a scene2d Group draw in the order they are
     * added, so allChip, groupAction and matchHistoryDoDenCard, which are added last, appear above
     * the gate and chip buttons.
     */
    @Override
    protected void addButton() {
        super.addButton();
        deckArrCard = new ArrayCard(1, (int) (Card._W() * 0.44f), true, 10, true, false, screen.game, MainScreen.getTypeCard(4));
        resultArrCard = new ArrayCard(1, (int) (Card._W()), false, 1, true, false, screen.game, MainScreen.getTypeCard(4));
        groupAction = new Group();
        btnCuaBet = new HashMap<>();
        labelBet = new HashMap<>();
        labelMyBet = new HashMap<>();
        labelGateBet = new HashMap<>();
        moneyBet = new HashMap<>();
        moneyMyBet = new HashMap<>();

        // Seeds every gate with 0 and with its three labels. checkLimitBet and addMyBet unbox
        // moneyMyBet.get(type), which would throw on a missing key, and createCuaBet reads
        // labelGateBet, so this loop must run before the buttons are created.
        for (CUA cuaEnum : CUA.values()) {
            moneyMyBet.put(cuaEnum.getValue(), 0l);
            moneyBet.put(cuaEnum.getValue(), 0l);
            labelMyBet.put(cuaEnum.getValue(), new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.ORANGE)));
            labelBet.put(cuaEnum.getValue(), new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE)));
            labelGateBet.put(cuaEnum.getValue(), new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE)));
        }

        // List.add(i, map) appends here because i always equals the current size. This gives one
        // zeroed map per seat, in the same order as players.
        moneyBetPlayers = new ArrayList<>();
        for (int i = 0; i < players.length; i++) {
            Map<Integer, Long> mapBet = new HashMap<>();
            moneyBetPlayers.add(i, mapBet);
        }
        for (int i = 0; i < moneyBetPlayers.size(); i++) {
            for (CUA cuaEnum : CUA.values()) {
                moneyBetPlayers.get(i).put(cuaEnum.getValue(), 0l);
            }
        }

        // add cua
        MyButton btCuaBlack = createCuaBet(CUA.BLACK);
        MyButton btCuaRed = createCuaBet(CUA.RED);
        MyButton btCua123 = createCuaBet(CUA.SUB123);
        MyButton btCua456 = createCuaBet(CUA.SUB456);
        MyButton btCua789 = createCuaBet(CUA.SUB789);
        MyButton btCua10 = createCuaBet(CUA.SUB10);
        MyButton btCuaJQK = createCuaBet(CUA.SUBJQK);

        MyButton btCuaSpades = createCuaBet(CUA.SUBSpades);
        MyButton btCuaClubs = createCuaBet(CUA.SUBClubs);
        MyButton btCuaDiamonds = createCuaBet(CUA.SUBDiamonds);
        MyButton btCuaHeart = createCuaBet(CUA.SUBHearts);

        // Layout: BLACK and RED sit side by side, 2.5 px either side of the centre line. SUB10 is
        // centred below them, with Clubs and then Spades to its left and Diamonds and then Hearts
        // to its right, 5 px apart. 456, 123, 789 and JQK sit directly above Clubs, Spades,
        // Diamonds and Hearts.
        btCuaBlack.setPosition(MainGame._WIDGTH / 2 - btCuaBlack.getWidth() - 2.5f, MainGame._HEIGHT / 2 - sp_table.getHeight() / 2 + 180);
        btCuaRed.setPosition(MainGame._WIDGTH / 2 + 2.5f, btCuaBlack.getY());


        btCua10.setPosition(MainGame._WIDGTH / 2 - btCua10.getWidth() / 2, btCuaBlack.getY() - btCua10.getHeight() - 5);

        btCuaClubs.setPosition(btCua10.getX() - btCuaClubs.getWidth() - 5, btCua10.getY());
        btCua456.setPosition(btCuaClubs.getX(), btCuaClubs.getY() + btCuaClubs.getHeight() + 5);

        btCuaSpades.setPosition(btCuaClubs.getX() - btCuaSpades.getWidth() - 5, btCuaClubs.getY());
        btCua123.setPosition(btCuaSpades.getX(), btCuaSpades.getY() + btCuaSpades.getHeight() + 5);

        btCuaDiamonds.setPosition(btCua10.getX() + btCua10.getWidth() + 5, btCua10.getY());
        btCua789.setPosition(btCuaDiamonds.getX(), btCuaDiamonds.getY() + btCuaDiamonds.getHeight() + 5);

        btCuaHeart.setPosition(btCuaDiamonds.getX() + btCuaDiamonds.getWidth() + 5, btCuaDiamonds.getY());
        btCuaJQK.setPosition(btCuaHeart.getX(), btCuaHeart.getY() + btCuaHeart.getHeight() + 5);

        // Every CUA value needs an entry here, because the addActor loop below and every handler
        // fetch buttons by value without checks.
        btnCuaBet.put(CUA.BLACK.getValue(), btCuaBlack);
        btnCuaBet.put(CUA.RED.getValue(), btCuaRed);
        btnCuaBet.put(CUA.SUB10.getValue(), btCua10);

        btnCuaBet.put(CUA.SUB123.getValue(), btCua123);
        btnCuaBet.put(CUA.SUB456.getValue(), btCua456);
        btnCuaBet.put(CUA.SUB789.getValue(), btCua789);
        btnCuaBet.put(CUA.SUBJQK.getValue(), btCuaJQK);


        btnCuaBet.put(CUA.SUBSpades.getValue(), btCuaSpades);
        btnCuaBet.put(CUA.SUBClubs.getValue(), btCuaClubs);
        btnCuaBet.put(CUA.SUBDiamonds.getValue(), btCuaDiamonds);
        btnCuaBet.put(CUA.SUBHearts.getValue(), btCuaHeart);

        for (CUA cuaEnum : CUA.values()) {
            addActor(btnCuaBet.get(cuaEnum.getValue()));
        }

        // Each stake label is sized to its button and becomes its child, so it moves with it. The
        // own stake is bottom-aligned, and the table total is top-aligned and shifted 3 px down.
        for (Map.Entry<Integer, MyButton> entry : btnCuaBet.entrySet()) {
            entry.getValue().addActor(labelMyBet.get(entry.getKey()));
            entry.getValue().addActor(labelBet.get(entry.getKey()));

            labelMyBet.get(entry.getKey()).setSize(entry.getValue().getWidth(), entry.getValue().getHeight());
            labelMyBet.get(entry.getKey()).setAlignment(Align.bottom);
            labelMyBet.get(entry.getKey()).setFontScale(0.8f);

            labelBet.get(entry.getKey()).setSize(entry.getValue().getWidth(), entry.getValue().getHeight());
            labelBet.get(entry.getKey()).setFontScale(0.8f);

            labelBet.get(entry.getKey()).setAlignment(Align.top);
            labelBet.get(entry.getKey()).setPosition(0, -3);

            // The eight small gates get 0.6 text; only BLACK, RED and SUB10 keep 0.8.
            if (!(entry.getKey() == CUA.BLACK.getValue() || entry.getKey() == CUA.RED.getValue() || entry.getKey() == CUA.SUB10.getValue())) {
                labelMyBet.get(entry.getKey()).setFontScale(0.6f);
                labelBet.get(entry.getKey()).setFontScale(0.6f);
            }
        }

        typeButtonBet = new MyButton[3];
        arrValueTypeBet = new int[]{1, 2, 5, 10};

        // Doubles every current stake by sending the same amount again for each gate with a
        // positive own stake. Each gate is checked on its own. With a special limit of 1000, a 400
        // stake leaves 600 ≥ 400 and is sent, while a 700 stake leaves 300 < 700, so it shows a
        // toast and is skipped.
        btnX2 = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("gamebtn1"), 0.5f, "X2BET", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                Iterator<Map.Entry<Integer, Long>> iter = moneyMyBet.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Integer, Long> entry = iter.next();
                    if (entry.getValue() > 0 && !checkLimitBet(entry.getKey(), entry.getValue())) {
                        SendData.onCuocXocDia(entry.getKey(), entry.getValue());
                        System.out.println("olde bet : " + entry.getKey() + " Count : " + entry.getValue());
                    }
                }

            }
        };
        // Only sends the request. Local stakes and chips are cleared when the matching onCancelBet
        // message arrives.
        btnCancel = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("gamebtn4"), 0.5f, "CancelBet", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                System.out.println("Click Cancel Bet");
                SendData.cancelBet();
            }
        };
        btnX2.setPosition(MainGame._WIDGTH / 2 + 5, 10);
        btnCancel.setPosition(btnX2.getX() + btnX2.getWidth() + 10, btnX2.getY());


        bgBetFocus = new Image(ResourceManager.shared().atlasMainBum.findRegion("bigcoin_bg"));
        // Half the region size plus 10 px. It is added before the chip buttons so that it draws
        // behind whichever one setFocusBet centres it on.
        bgBetFocus.setSize(bgBetFocus.getWidth() * 0.5f + 10, bgBetFocus.getHeight() * 0.5f + 10);
        bgBetFocus.setOrigin(bgBetFocus.getWidth() / 2, bgBetFocus.getHeight() / 2);
        addActor(bgBetFocus);

        typeButtonBet = new MyButton[4];
        for (int i = 0; i < typeButtonBet.length; i++) {
            final int k = i;
            // Uses regions bigcoin1 to bigcoin4 and shows the labels X1, X2, X5 and X10 until
            // onJoinTableSuccess replaces them with money amounts. k is captured so that each
            // button selects its own index.
            typeButtonBet[i] = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("bigcoin" + (i + 1)), 0.5f, "X" + arrValueTypeBet[i], ResourceManager.shared().font, Color.BROWN) {
                @Override
                public void precessClicked() {
                    handleSelectBet(k);
                }
            };
            // x = W/2 + (i - 4)(w + 20) - 10, so i = 3 ends at W/2 - 30 and all four chips lie
            // left of centre, while btnX2 starts at W/2 + 5.
            typeButtonBet[i].setPosition(MainGame._WIDGTH / 2 + (i - 4) * (typeButtonBet[i].getWidth() + 20) - 10, 10);
            addActor(typeButtonBet[i]);
        }

        otherPlayer = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("people_bg"), 0.5f, "0", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {

            }
        };
        otherPlayer.myLabel.setFontScale(0.8f);
        otherPlayer.myLabel.setPosition(0, -20);
        otherPlayer.setPosition(10, MainGame._HEIGHT - 140);

        // The clock ignores touches and stays still until act starts its animation in the last 10
        // seconds of betting. lbClock is laid over it at the same size.
        clock = new MyAnimation(ResourceManager.shared().atlasMain, "clock", 0.1f);
        clock.setTouchable(Touchable.disabled);
        clock.setPosition(MainGame._WIDGTH / 2 - clock.getWidth() / 2 - 200, MainGame._HEIGHT / 2 + 70);
        lbClock = new Label("0", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lbClock.setFontScale(1.2f);
        lbClock.setSize(clock.getWidth(), clock.getHeight());
        lbClock.setAlignment(Align.center);
        lbClock.setPosition(clock.getX() + 1, clock.getY() - 4);
        clock.setAnimation(false);


        bangChip = new Image(ResourceManager.shared().atlasMainBum.findRegion("bcr_coin_bg"));
        bangChip.setSize(bangChip.getWidth() * 0.5f, bangChip.getHeight() * 0.5f);
        bangChip.setPosition(MainGame._WIDGTH / 2 - bangChip.getWidth() / 2, MainGame._HEIGHT / 2 + 150);


        deckArrCard.setPosition(MainGame._WIDGTH / 2 + 300, MainGame._HEIGHT / 2 + 90);
        deckArrCard.setScale(0.9f);
        resultArrCard.setPosition(MainGame._WIDGTH / 2 - 32, MainGame._HEIGHT / 2 + 63);
        resultArrCard.setScale(0.85f);

        Image bgBigCardDoDen = new Image(ResourceManager.shared().atlasMainBum.findRegion("bcr_card_bg"));
        bgBigCardDoDen.setSize(bgBigCardDoDen.getWidth() * 0.5f * 0.85f, bgBigCardDoDen.getHeight() * 0.5f * 0.85f);
        bgBigCardDoDen.setPosition(MainGame._WIDGTH / 2 + 280, MainGame._HEIGHT / 2 + 75);

        addActor(clock);
        addActor(lbClock);

        addActor(deckArrCard);
        addActor(resultArrCard);
        addActor(bangChip);
        addActor(bgBigCardDoDen);
        addActor(otherPlayer);

        addActor(btnX2);
        addActor(btnCancel);

        // The chip layer receives this stage and is added after the gate buttons so that chips
        // draw on top of them.
        allChip = new ChipsDoDenCard(this);
        addActor(allChip);
        addActor(groupAction);
        matchHistoryDoDenCard = new MatchHistoryDoDenCard();
        addActor(matchHistoryDoDenCard);

    }

    /**
     * Builds one gate button. The switch covers all eleven constants, so the defaults for
     * background, text and colour are always replaced, except that RED, Diamonds and Hearts keep
     * the red label colour. The background names here must match getBgCua, because effClickCua and
     * the result flash swap between that name and its -a variant.
     */
    MyButton createCuaBet(final CUA cuaEnum) {
        Color color1 = new Color(0, 0, 0, 1);
        Color color2 = new Color(0, 0, 0, 1);
        Color labelColor = Color.RED;
        String bgCua = "dodenbtn4";
        String textCua = "A";
        switch (cuaEnum) {
            case BLACK: {
                bgCua = "dodenbtn1";
                textCua = "(1 : 2)";
                break;
            }
            case RED: {
                bgCua = "dodenbtn1";
                textCua = "(1 : 2)";
                break;
            }

            case SUBJQK: {
                bgCua = "dodenbtn4";
                textCua = "(1 : 4)";
                labelColor = Color.WHITE;
                break;
            }
            case SUB123: {
                bgCua = "dodenbtn4";
                textCua = "(1 : 4)";
                labelColor = Color.WHITE;
                break;
            }
            case SUB10: {
                bgCua = "dodenbtn2";
                textCua = "(1 : 12)";
                labelColor = Color.WHITE;
                break;
            }
            case SUB789: {
                bgCua = "dodenbtn4";
                textCua = "(1 : 4)";
                labelColor = Color.WHITE;
                break;
            }
            case SUB456: {
                bgCua = "dodenbtn4";
                textCua = "(1 : 4)";
                labelColor = Color.WHITE;
                break;
            }
            case SUBSpades: {
                bgCua = "dodenbtn5";
                textCua = "(1 : 4)";
                break;
            }
            case SUBClubs: {
                bgCua = "dodenbtn4";
                textCua = "(1 : 4)";
                break;
            }
            case SUBDiamonds: {
                bgCua = "dodenbtn4";
                textCua = "(1 : 4)";
                break;
            }
            case SUBHearts: {
                bgCua = "dodenbtn3";
                textCua = "(1 : 4)";
                break;
            }
        }
        // BLACK, Spades and Clubs override the label colour to yellow; SUB number gates stay white
        // and the remaining gates stay red.
        if (cuaEnum == CUA.BLACK || cuaEnum == CUA.SUBSpades || cuaEnum == CUA.SUBClubs) {
            labelColor = Color.YELLOW;
        }
        String gateName = getNameGate(cuaEnum);
        String gateText = gateName;

        MyButton myButton;

        // suit gates show an icon instead of text
        if (cuaEnum == CUA.SUBSpades || cuaEnum == CUA.SUBClubs || cuaEnum == CUA.SUBDiamonds || cuaEnum == CUA.SUBHearts) {
            // For suit gates getNameGate returns an atlas region name, so no text is shown and the
            // same name is used below to load the suit icon.
            gateText = "";
        }

        // BLACK and RED use the bold font at label scale 1.0, and every other gate uses the
        // regular font at 0.9. Both forward clicks to handleClickCua.
        if (cuaEnum == CUA.BLACK || cuaEnum == CUA.RED) {
            myButton = new MyButton(ResourceManager.shared().atlasMainBum.findRegion(bgCua), 0.5f, gateText, ResourceManager.shared().fontBold, labelColor) {
                @Override
                public void precessClicked() {
                    handleClickCua(cuaEnum);
                }
            };
            myButton.myLabel.setScale(1.0f);
        } else {
            myButton = new MyButton(ResourceManager.shared().atlasMainBum.findRegion(bgCua), 0.5f, gateText, ResourceManager.shared().font, labelColor) {
                @Override
                public void precessClicked() {
                    handleClickCua(cuaEnum);
                }
            };
            myButton.myLabel.setScale(0.9f);
        }
        myButton.isEff = false;
        myButton.label.setPosition(0, 2);


        if (cuaEnum == CUA.SUBSpades || cuaEnum == CUA.SUBClubs || cuaEnum == CUA.SUBDiamonds || cuaEnum == CUA.SUBHearts) {
            // The suit icon is drawn at half size, centred on the button and raised 6 px to leave
            // room for the ratio label below it.
            final Image imgGate = new Image(ResourceManager.shared().atlasMainBum.findRegion(gateName));
            imgGate.setSize(imgGate.getWidth() * 0.5f, imgGate.getHeight() * 0.5f);
            imgGate.setPosition(myButton.getWidth() / 2 - imgGate.getWidth() / 2, myButton.getHeight() / 2 - imgGate.getHeight() / 2 + 6);

            myButton.addActor(imgGate);
        }


        // Reuses the ratio label created in addButton rather than making a new one, so
        // updateGateConfig can retext it later. It is not touchable, so clicks reach the button,
        // and it sits 12 px below centre.
        Label lbGate = labelGateBet.get(cuaEnum.getValue());
        lbGate.setText(textCua);
        lbGate.setColor(labelColor);
        lbGate.setSize(myButton.getWidth(), myButton.getHeight());
        lbGate.setAlignment(Align.center);
        lbGate.setWrap(true);
        lbGate.setTouchable(Touchable.disabled);
        lbGate.setFontScale(0.6f);
        lbGate.setPosition(0, -12);


        myButton.addActor(lbGate);

        // The three large gates get larger ratio text, 0.8 instead of 0.6.
        if (cuaEnum == CUA.BLACK || cuaEnum == CUA.RED || cuaEnum == CUA.SUB10) {
            lbGate.setFontScale(0.8f);
            lbGate.setPosition(0, -12);
        }

        return myButton;
    }

    /**
     * Returns the normal background region name for a gate; the highlighted look is this name plus
     * -a. Clubs and Diamonds are not listed and fall back to dodenbtn4.
     */
    String getBgCua(CUA cuaEnum) {
        String bgCua = "dodenbtn4";
        switch (cuaEnum) {
            case BLACK:
            case RED:
                bgCua = "dodenbtn1";
                break;

            case SUBJQK:
            case SUB789:
            case SUB456:

                bgCua = "dodenbtn4";
                break;

            case SUB10:
                bgCua = "dodenbtn2";
                break;

            case SUB123:
                bgCua = "dodenbtn4";
                break;

            case SUBSpades:
                bgCua = "dodenbtn5";
                break;
            case SUBHearts:
                bgCua = "dodenbtn3";
                break;
        }
        return bgCua;
    }

    /**
     * Returns display text for BLACK, RED and the number gates, and an atlas region name for the
     * four suit gates. createCuaBet relies on that split.
     */
    String getNameGate(CUA cuaEnum) {
        String cua = "";
        switch (cuaEnum) {
            case BLACK: {
                cua = "BLACK";
                break;
            }
            case RED: {
                cua = "RED";
                break;
            }

            case SUBJQK: {
                cua = "J-Q-K";
                break;
            }
            case SUB123: {
                cua = "1-2-3";
                break;
            }
            case SUB10: {
                cua = "10";
                break;
            }
            case SUB789: {
                cua = "7-8-9";
                break;
            }
            case SUB456: {
                cua = "4-5-6";
                break;
            }
            case SUBSpades: {
                cua = "dodencard-bich";
                break;
            }
            case SUBClubs: {
                cua = "dodencard-tep";
                break;
            }
            case SUBDiamonds: {
                cua = "dodencard-ro";
                break;
            }
            case SUBHearts: {
                cua = "dodencard-co";
                break;
            }
        }

        return cua;
    }

    /**
     * Arranges seats. If the master is found at any slot other than 0 or 5, it is swapped into 5.
     * Seated slots from 5 upward then fill empty slots 0 to 4 in ascending order. Example: slots 0
     * and 2 empty, seated at 5, 7 and 9 gives slot 0 the info from 5 and slot 2 the info from 7,
     * and the leftover 9 makes otherPlayer show 1. Every empty seat then gets the invite flag.
     */
    public void initPosPlayerXocDia() {
        if (getPosMaster() > 0 && getPosMaster() != 5)
            swapPlayer(getPosMaster(), 5);
        ArrayList<Integer> listSitPlayer = new ArrayList<>();
        // Slot 5 is included, so a master just moved there can itself be moved into an empty front
        // slot.
        for (int i = 5; i < players.length; i++) {
            if (players[i].isSit())
                listSitPlayer.add(i);
        }
        int sitIdx = 0;
        for (int i = 0; i < 5; i++) {
            if (!players[i].isSit() && listSitPlayer.size() > 0) {
                sitIdx = listSitPlayer.get(0);
                swapPlayer(i, sitIdx);
                listSitPlayer.remove(0);
            }
        }


        setOtherPlayer(listSitPlayer.size());

        for (int i = 0; i < players.length; i++) {
            players[i].setInvite(!players[i].isSit());
        }
    }

    /**
     * Returns the first seated slot whose name equals masterID, or -1 when none matches or
     * masterID is empty.
     */
    public int getPosMaster() {

        for (int i = 0; i < players.length; i++) {
            if (players[i].isSit() && players[i].getName().equals(masterID) && !masterID.equals(""))
                return i;
        }
        return -1;
    }

    /**
     * Exchanges the PlayerInfo of two seats through clone() and CreateInfoPlayer. A seat with null
     * info passes null to the other seat.
     */
    public void swapPlayer(int posOne, int posTwo) {

        PlayerInfo p1 = null;
        PlayerInfo p2 = null;

        if (players[posOne].playerInfo != null)
            p1 = players[posOne].playerInfo.clone();

        if (players[posTwo].playerInfo != null)
            p2 = (PlayerInfo) players[posTwo].playerInfo.clone();

        players[posOne].CreateInfoPlayer(p2);
        players[posTwo].CreateInfoPlayer(p1);
    }

    /**
     * Shows or hides the local betting controls: cancel, X2, the focus ring and the chip
     * selectors. The gate buttons stay visible, and handleClickCua guards them separately.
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
     * Message layout: one byte that is only logged, the UTF name of the player who cancelled, a
     * byte count, then that many pairs of a gate byte and a long holding the gate's new table
     * total. Any read failure is swallowed and keeps the updates made so far.
     */
    @Override
    public void onCancelBet(Message msg) {
        try {
            byte ordinal = msg.reader().readByte();
            System.out.println("On Cancel Bet ---> " + ordinal);

            String name = msg.reader().readUTF();

            byte sizeType = msg.reader().readByte();
            byte[] typeArr = new byte[sizeType];
            long[] valueArr = new long[sizeType];

            for (int i = 0; i < sizeType; i++) {
                typeArr[i] = msg.reader().readByte();
                valueArr[i] = msg.reader().readLong();
                moneyBet.put((int) typeArr[i], valueArr[i]);
                labelBet.get((int) typeArr[i]).setText(BaseInfo.formatMoney(valueArr[i]));
            }


            // Slot 0 means the local player. Chips come back from every gate with a positive own
            // stake, whether or not the message listed it, and those stakes and labels are
            // cleared.
            if (getPlayer(name) == 0) {
                Iterator<Map.Entry<Integer, Long>> iter = moneyMyBet.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Integer, Long> entry = iter.next();
                    if (entry.getValue() > 0) {
                        allChip.returnChip(BaseInfo.gI().mainInfo.idPlayer, entry.getKey().byteValue(), entry.getValue());
                        moneyMyBet.put(entry.getKey(), 0l);
                        labelMyBet.get(entry.getKey()).setText("");
                    }
                }
            } else {
                // For another player, only the gates listed in the message are refunded, using the
                // amounts tracked for that seat, and then those amounts are zeroed.
                for (int i = 0; i < sizeType; i++) {
                    allChip.returnChip(name, typeArr[i], moneyBetPlayers.get(getPlayer(name)).get((int) typeArr[i]));
                    moneyBetPlayers.get(getPlayer(name)).put((int) typeArr[i], 0l);
                }
            }

        } catch (Exception ex) {

        }
    }


    /**
     * Places one chip on a gate. The player must be seated and the round must be in betting
     * (stateGame 2). The press flash plays even if the limit then blocks the bet. The amount is
     * moneyTable times the selected multiplier, for example 100 × 5 = 500 with currentTypeBet 2.
     * The local stake only grows when onRiseDoDenCard returns the bet.
     */
    void handleClickCua(CUA cuaEnum) {
        if (!BaseInfo.gI().mainInfo.isSit) return;
        if (stateGame != 2) return;

        effClickCua(cuaEnum);

        int typeBet = cuaEnum.getValue();
        long value = BaseInfo.gI().moneyTable * arrValueTypeBet[currentTypeBet];
        if (!checkLimitBet(cuaEnum.getValue(), value)) {
            SendData.onCuocXocDia(typeBet, value);
        }
    }

    /**
     * Returns true when the bet must be blocked. The remaining room is the category limit minus
     * the own stake. Example: a normal limit of 2000 with 1500 staked leaves 500, so a bet of 1000
     * shows BetLimit with "500 coins". With 2000 staked the room is 0, which shows ReachedLimitBet
     * instead.
     */
    boolean checkLimitBet(int type, long value) {
        long maxValue = maxMoneyCanBetSpecial;
        if (type == CUA.BLACK.getValue() || type == CUA.RED.getValue()) {
            maxValue = maxMoneyCanBetNormal;
        } else if (type == CUA.SUB10.getValue()) {
            maxValue = maxMoneyCanBet10;
        }

        if (maxValue - moneyMyBet.get(type) < value) {
            String str = ResourceManager.shared().BundleLang.format("BetLimit", (maxValue - moneyMyBet.get(type)) + " coins");
            if (maxValue - moneyMyBet.get(type) <= 0) {
                str = ResourceManager.shared().BundleLang.format("ReachedLimitBet");
            }
            screen.toast.showToast(str);
            return true;
        } else {
            return false;
        }
    }

    void handleSelectBet(int type) {
        currentTypeBet = type;
        setFocusBet(type);
    }

    /**
     * Centres the focus ring on the chosen chip button by matching their centre points.
     */
    void setFocusBet(int type) {
        bgBetFocus.setPosition(typeButtonBet[type].getX() - bgBetFocus.getWidth() / 2 + typeButtonBet[type].getWidth() / 2,
                typeButtonBet[type].getY() - bgBetFocus.getHeight() / 2 + typeButtonBet[type].getHeight() / 2);
    }

    /**
     * Shows the -a background for 0.1 s and then restores the normal one, re-centring the image
     * each time. Because it runs on groupAction, clearing that group before the second step leaves
     * the highlight on until resetAllButtonBet runs.
     */
    void effClickCua(final CUA cuaEnum) {
        SequenceAction seq = Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        btnCuaBet.get(cuaEnum.getValue()).image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(getBgCua(cuaEnum) + "-a")));
                        btnCuaBet.get(cuaEnum.getValue()).image.setScale(1f);
                        btnCuaBet.get(cuaEnum.getValue()).image.setPosition(btnCuaBet.get(cuaEnum.getValue()).getWidth() / 2, btnCuaBet.get(cuaEnum.getValue()).getHeight() / 2, Align.center);
                    }
                }),
                Actions.delay(0.1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        btnCuaBet.get(cuaEnum.getValue()).image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(getBgCua(cuaEnum))));
                        btnCuaBet.get(cuaEnum.getValue()).image.setScale(1f);
                        btnCuaBet.get(cuaEnum.getValue()).image.setPosition(btnCuaBet.get(cuaEnum.getValue()).getWidth() / 2, btnCuaBet.get(cuaEnum.getValue()).getHeight() / 2, Align.center);
                    }
                })


        );
        groupAction.addAction(seq);
    }

    @Override
    public void onResumeGame(int state, int timer) {
        // Server states are offset by 2, so state 0 becomes betting (2) and state 1 becomes 3.
        // Only betting shows the notice and the buttons; other states leave the controls as they
        // were.
        stateGame = state + 2;
        timeClock = timer;
        System.out.println("----> On Resume Game: " + stateGame + " " + timeClock);
        if (stateGame == 2) {
            screen.notice.showNotice("StartToBet");
            setAllButton(true);
        }
    }


    /**
     * Clears the previous card and pending effects and relabels the chips with real amounts:
     * moneyTable 100 gives 100, 200, 500 and 1000.
     */
    @Override
    public void onJoinTableSuccess(Message msg) {
        super.onJoinTableSuccess(msg);
        resultArrCard.removeAllCard();
        groupAction.clearActions();
        resetAllButtonBet();
        for (int i = 0; i < typeButtonBet.length; i++) {
            typeButtonBet[i].setText(BaseInfo.formatMoneyNoUnit(arrValueTypeBet[i] * BaseInfo.gI().moneyTable));
        }
    }

    @Override
    public void setPlayerInfo(PlayerInfo mainInfo, int uTable) {
        // Puts the info into the first empty seat, then lets initPosPlayerXocDia rearrange the
        // seats.
        for (int i = 0; i < players.length; i++) {
            if (!players[i].isSit()) {
                players[i].CreateInfoPlayer(mainInfo);
                players[i].setInvite(false);
                break;
            }
        }
        initPosPlayerXocDia();
    }


    @Override
    public void initPlayer() {
        // Fixes the table at 30 seats and publishes that count to BaseInfo before the seat
        // positions and DoDenCardPlayer actors are created. resetAllPlayer later relies on every
        // slot holding that class.
        nUsers = 30;
        BaseInfo.gI().numberPlayer = nUsers;
        initPos();
        initGhe();
        players = new DoDenCardPlayer[nUsers];
        for (int i = 0; i < players.length; i++) {
            players[i] = new DoDenCardPlayer(i, this);
            addActor(players[i]);
        }
    }

    @Override
    protected void initOther() {
        super.initOther();
    }

    /**
     * Starts a betting round for a seated or watching client. The byte read here is the countdown
     * in seconds; if that read throws, the reset steps after it are skipped. Controls are shown
     * and then hidden again by hideForStandWatching when the local player is not seated, and the
     * local avatar goes to seat 0 or to the centre.
     */
    @Override
    public void startTableOk(int[] cIdownTable, Message msg, String[] playerList) {
        super.startTableOk(cIdownTable, msg, playerList);
        try {
            deckArrCard.setArrCard(new int[]{52, 52});
            resultArrCard.removeAllCard();
            resetAllPlayer();
            groupAction.clearActions();
            isStart = true;
            timeClock = msg.reader().readByte();
            groupAction.clearActions();
            allChip.removeAll();
            resetAllButtonBet();
            setAllButton(true);
            for (Map.Entry<Integer, Label> entry : labelMyBet.entrySet()) {
                entry.getValue().setVisible(true);
            }
            stateGame = 2;
            clock.setAnimation(false);
            setFocusBet(currentTypeBet);
            resetBetMoney();
            screen.notice.showNotice("StartToBet");
            hideForStandWatching();
            if (BaseInfo.gI().mainInfo.isSit) {
                players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
            } else {
                players[0].setPosition(xCenter, posPlayer[0].y);
            }
        } catch (Exception E) {
        }
    }

    /**
     * Same round start for a spectator: betting controls stay hidden and the local avatar is
     * centred.
     */
    @Override
    public void onStartForView(String[] pList, Message msg) {
        super.onStartForView(pList, msg);
        try {
            deckArrCard.setArrCard(new int[]{52, 52});
            resultArrCard.removeAllCard();
            resetAllPlayer();
            groupAction.clearActions();
            isStart = true;
            timeClock = msg.reader().readByte();
            groupAction.clearActions();
            allChip.removeAll();
            resetAllButtonBet();
            stateGame = 2;
            clock.setAnimation(false);
            setFocusBet(currentTypeBet);
            setAllButton(false);
            resetBetMoney();

            screen.notice.showNotice("StartToBet");
            hideForStandWatching();
            players[0].setPosition(xCenter, posPlayer[0].y);
        } catch (Exception ex) {
        }
    }

    // ID cua category nguoi choi tổng tiền bet tổng tiền còn lại của người chơi
    public void onRiseDoDenCard(String name, byte type, long userBet, long userRemain, long userTotalBet) {
        // Applies one raise: type is the gate, userBet the amount just added, userRemain the
        // player's new balance and userTotalBet the new table total for the gate. Example: seat 3
        // had 200 on gate 5 and raises 100, so its map entry becomes 300, while labelBet shows the
        // server's total.
        System.out.println("On Cuoc Bacarat: " + name);
        getPlayerObject(name).setMoneyNoEff(userRemain);
        setBet(type, userTotalBet);
        allChip.playerBet(name, userBet, type, true);

        if (getPlayer(name) == 0) {
            addMyBet(type, userBet);
        } else {
            moneyBetPlayers.get(getPlayer(name)).put((int) type, userBet + moneyBetPlayers.get(getPlayer(name)).get((int) type));
        }
    }

    /**
     * Overwrites the table total for a gate; a total of 0 shows an empty label.
     */
    public void setBet(int index, long value) {
        labelBet.get(index).setText(BaseInfo.formatMoneyNoUnit(value));
        moneyBet.put(index, value);
        if (value == 0) {
            labelBet.get(index).setText("");
        }
    }

    /**
     * Adds to the running own stake, for example 300 + 200 gives 500, then stores the sum through
     * setMyBet.
     */
    public void addMyBet(int index, long value) {
        System.out.println("Set My Bet: " + index + " " + value);
        System.out.println(moneyMyBet.get(index));
        setMyBet(index, moneyMyBet.get(index) + value);
    }

    /**
     * Overwrites the local stake on a gate; a stake of 0 shows an empty label.
     */
    public void setMyBet(int index, long value) {
        labelMyBet.get(index).setText(BaseInfo.formatMoneyNoUnit(value));
        moneyMyBet.put(index, value);
        System.out.println("Money My Best" + moneyMyBet.get(index) + " money: " + value);
        if (value == 0) {
            labelMyBet.get(index).setText("");
        }
    }


    /**
     * Ends betting: the state becomes 3 and the clock and controls stop. Reads an id byte, an int
     * and the card byte; the first two are only logged. The card move is queued on groupAction, so
     * it happens on the next act, and a clearActions before then drops it.
     */
    @Override
    public void onDearCardBacay(Message msg) {
        super.onDearCardBacay(msg);

        try {
            System.out.println("--> On Dear Card 3 Cay");
            stateGame = 3;
            clock.setAnimation(false);
            setAllButton(false);
            final byte id = msg.reader().readByte();
            int time = msg.reader().readInt();
            final byte card = msg.reader().readByte();
            System.out.println("Id Dear Card: " + id + " " + time + " " + card);
            SequenceAction seq = Actions.sequence(
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            deckArrCard.moveCardToOther(resultArrCard, card, true);
                        }
                    })
            );
            groupAction.addAction(seq);
            hideForStandWatching();
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    /**
     * Groups gates into the same three categories that checkLimitBet uses: 1 for BLACK and RED, 2
     * for SUB10 and 3 for the rest.
     */
    public byte getTypeButtonBet(int id) {
        if (id == CUA.BLACK.getValue() || id == CUA.RED.getValue()) {
            return 1;
        } else if (id == CUA.SUB10.getValue()) {
            return 2;
        }
        return 3;
    }

    /**
     * Returns masterID for every id.
     */
    public String getMasterXD(int id) {
        return masterID;
    }

    /**
     * Message layout: a byte count of winning gate values, then a byte count of winners, each a
     * UTF name and a long amount. The win flash and chip settlement are queued, while the history
     * entry is added at once.
     */
    public void onResultBC(Message msg) {
        try {
            byte sZType = msg.reader().readByte();
            List<Integer> listType = new ArrayList<>();
            for (int i = 0; i < sZType; i++) {
                byte temp = msg.reader().readByte();
                listType.add((int) temp);
            }
            setRs(listType);
            addItemToMatchHistory(listType);
            byte numberDetailWin = msg.reader().readByte();
            String str = "";
            for (int i = 0; i < numberDetailWin; i++) {
                String n = msg.reader().readUTF();
                long m = msg.reader().readLong();
                str += "Player " + n + " win " + m + "\n";
            }
        } catch (Exception error) {

        }
    }


    /**
     * Adds a history entry only when the third winning value is a suit gate. Example: [2, 4, 9]
     * adds 9 (Diamonds), while a list of size 2 adds nothing.
     */
    void addItemToMatchHistory(List<Integer> listType) {
        int cardCategory = 0;
        if (listType.size() >= 3) {
            System.out.println("--> item: " + listType.get(2));
            if (listType.get(2) == CUA.SUBSpades.getValue()) {
                cardCategory = CUA.SUBSpades.getValue();
            } else if (listType.get(2) == CUA.SUBClubs.getValue()) {
                cardCategory = CUA.SUBClubs.getValue();
            } else if (listType.get(2) == CUA.SUBDiamonds.getValue()) {
                cardCategory = CUA.SUBDiamonds.getValue();
            } else if (listType.get(2) == CUA.SUBHearts.getValue()) {
                cardCategory = CUA.SUBHearts.getValue();
            }
        }
        if (cardCategory > 0)
            matchHistoryDoDenCard.addItem(cardCategory);

    }

    /**
     * After 0.8 s the winning gates start flashing. Since that flash is a separate action on
     * groupAction, the sequence continues and the chips are settled 1 s later while the flash is
     * still running.
     */
    private void setRs(final List<Integer> rs) {
        SequenceAction seq = Actions.sequence(
                Actions.delay(0.8f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setButtonBetWin(rs);
                    }
                }),
                Actions.delay(1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        allChip.onResult(rs);
                    }
                }));
        groupAction.addAction(seq);

    }

    /**
     * Each cycle shows the -a background on the winning gates for 0.25 s and the normal one for
     * 0.25 s. 14 cycles make about 7 s, unless groupAction is cleared first.
     */
    void setButtonBetWin(final List<Integer> rs) {
        RepeatAction repeat = Actions.repeat(14, Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        for (CUA cuaEnum : CUA.values()) {
                            int value = cuaEnum.getValue();
                            if (rs.contains(value)) {
                                btnCuaBet.get(value).image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(getBgCua(cuaEnum) + "-a")));
                                btnCuaBet.get(value).image.setScale(1f);
                                btnCuaBet.get(value).image.setPosition(btnCuaBet.get(value).getWidth() / 2, btnCuaBet.get(value).getHeight() / 2, Align.center);
                            }
                        }
                    }
                }),
                Actions.delay(0.25f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        for (CUA cuaEnum : CUA.values()) {
                            int value = cuaEnum.getValue();
                            if (rs.contains(value)) {
                                btnCuaBet.get(value).image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(getBgCua(cuaEnum))));
                                btnCuaBet.get(value).image.setScale(1f);
                                btnCuaBet.get(value).image.setPosition(btnCuaBet.get(value).getWidth() / 2, btnCuaBet.get(value).getHeight() / 2, Align.center);
                            }
                        }
                    }
                }),
                Actions.delay(0.25f)
        ));
        groupAction.addAction(repeat);

    }


    /**
     * Restores a table in progress. Layout: a table state byte, an int of seconds, a card byte
     * only when the state is 3 or more (values below 0 mean no card), a byte count of pairs of a
     * gate byte and a long table total, then a byte count of players, each a UTF name, a byte
     * count and pairs of a gate byte and a long stake.
     */
    @Override
    public void InfoCardPlayerInTbl(Message msg) {

        try {
            isStart = true;
            groupAction.clearActions();
            deckArrCard.setArrCard(new int[]{52, 52});
            resultArrCard.removeAllCard();
            resetAllButtonBet();
            timeClock = 0;
            byte tableState = msg.reader().readByte();
            int ctime = msg.reader().readInt();
            // Same offset of 2 as onResumeGame: table state 0 gives betting (2), so no card byte
            // follows.
            stateGame = (byte) (tableState + 2);
            timeClock = ctime;
            final byte cardType;
            setAllButton(true);
            System.out.println("----> Info Card Player In Tbl: " + tableState + " " + ctime + " " + stateGame);

            if (stateGame >= 3) {
                clock.setAnimation(false);
                setAllButton(false);
                cardType = msg.reader().readByte();
                if (cardType > -1) {
                    deckArrCard.moveCardToOther(resultArrCard, cardType, true);
                }
            } else {
                resetAllButtonBet();
            }

            byte sizeDivideMoney = msg.reader().readByte();
            System.out.println("Size Cua Win: " + sizeDivideMoney);
            for (int i = 0; i < sizeDivideMoney; i++) {
                byte id = msg.reader().readByte();
                long money = msg.reader().readLong();
                setBet(id, money);
            }


            byte playerTk = msg.reader().readByte();
            for (int i = 0; i < playerTk; i++) {
                String name = msg.reader().readUTF();
                byte size = msg.reader().readByte();
                for (int j = 0; j < size; j++) {
                    byte idBet = msg.reader().readByte();
                    long moneyBet = msg.reader().readLong();
                    // Own stakes are restored only while seated. Chips are placed for everyone
                    // with false as the last argument, where onRiseDoDenCard passes true.
                    if (getPlayer(name) == 0 && BaseInfo.gI().mainInfo.isSit) {
                        setMyBet(idBet, moneyBet);
                    }
                    allChip.playerBet(name, moneyBet, idBet, false);
                }

            }

            hideForStandWatching();
            // Stake labels are shown again only for a seated player; hideForStandWatching above
            // has already hidden them for spectators.
            if (BaseInfo.gI().mainInfo.isSit) {
                for (Map.Entry<Integer, Label> entry : labelMyBet.entrySet()) {
                    entry.getValue().setVisible(true);
                }
            }
        } catch (Exception ex) {
            System.out.println(ex);
        }

    }


    /**
     * Returns the stage to an idle table: no master, no chips, zero stakes, hidden controls. The
     * local avatar goes to seat 0 when seated and to the centre otherwise.
     */
    @Override
    public void resetData() {
        super.resetData();
        isStart = false;
        masterID = "";
        allChip.removeAll();
        setFocusBet(currentTypeBet);
        setAllButton(false);
        resetBetMoney();
        resetAllPlayer();
        if (!BaseInfo.gI().mainInfo.isSit) {
            players[0].setX(xCenter);
        } else {
            players[0].setX(posPlayer[0].x);
        }
    }


    /**
     * Accumulates frame time; every whole second it is reset to 0.
     */
    float time = 0;

    /**
     * Counts the clock down once time reaches 1 s. Resetting time to 0 drops the excess, so two
     * frames of 0.6 s decrement once and lose 0.2 s. Below 10 seconds in betting, the clock
     * animates and the countdown audio is requested on every frame; otherwise the audio is paused
     * when present.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (timeClock > 0) {
            time += delta;
            if (time >= 1) {
                timeClock--;
                time = 0;
                if (timeClock < 10) {
                    if (stateGame == 2) {
                        clock.setAnimation(true);
                    }
                }
            }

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

        lbClock.setText("" + timeClock);
    }

    /**
     * Zeroes every own, table and per-seat stake and blanks both stake labels of each gate.
     */
    void resetBetMoney() {
        for (CUA cuaEnum : CUA.values()) {
            moneyMyBet.put(cuaEnum.getValue(), 0l);
            moneyBet.put(cuaEnum.getValue(), 0l);
            labelMyBet.get(cuaEnum.getValue()).setText("");
            labelBet.get(cuaEnum.getValue()).setText("");
        }

        for (int i = 0; i < moneyBetPlayers.size(); i++) {
            for (CUA cuaEnum : CUA.values()) {
                moneyBetPlayers.get(i).put(cuaEnum.getValue(), 0l);
            }
        }
    }

    /**
     * Shows how many seated players are not in the front five slots.
     */
    public void setOtherPlayer(int value) {
        System.out.println("Set Other Player: " + value);
        otherPlayer.myLabel.setText(value + "");
        otherPlayer.myLabel.setAlignment(Align.center);
    }

    /**
     * Spectators get no betting controls and no own-stake labels. Seated players are left
     * unchanged, so callers must show those controls themselves.
     */
    void hideForStandWatching() {
        if (!BaseInfo.gI().mainInfo.isSit) {
            setAllButton(false);
            for (Map.Entry<Integer, Label> entry : labelMyBet.entrySet()) {
                entry.getValue().setVisible(false);
            }
        }
    }

    /**
     * Casts each seat to DoDenCardPlayer, which initPlayer guarantees for slots 0 to nUsers - 1.
     */
    void resetAllPlayer() {
        for (int i = 0; i < nUsers; i++) {
            ((DoDenCardPlayer) players[i]).resetPlayer();
        }

    }

    /**
     * Restores each gate's normal background, undoing a click or win highlight. Scale and position
     * are left as they are.
     */
    void resetAllButtonBet() {
        for (CUA cuaEnum : CUA.values()) {
            btnCuaBet.get(cuaEnum.getValue()).image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(getBgCua(cuaEnum))));
        }
    }

    @Override
    public void onInfome(Message msg) {

    }

    @Override
    public void onJoinTableSuccess(String name) {

    }

    @Override
    public void setMasterSecond(String name) {

    }

    /**
     * Reads six ints: the ratios for BLACK and RED, for the eight small gates and for SUB10, then
     * three limit multipliers in the same order. Example: moneyTable 100 and a first multiplier of
     * 20 give a normal limit of 2000.
     */
    @Override
    public void updateGateConfig(Message msg) {
        try {
            int gate1 = msg.reader().readInt();
            int gateNormal = msg.reader().readInt();
            int gate10 = msg.reader().readInt();
            int max1 = msg.reader().readInt();
            int max2 = msg.reader().readInt();
            int max3 = msg.reader().readInt();
            labelGateBet.get(CUA.BLACK.getValue()).setText("(1 : " + gate1 + ")");
            labelGateBet.get(CUA.RED.getValue()).setText("(1 : " + gate1 + ")");
            labelGateBet.get(CUA.SUB123.getValue()).setText("(1 : " + gateNormal + ")");
            labelGateBet.get(CUA.SUB456.getValue()).setText("(1 : " + gateNormal + ")");
            labelGateBet.get(CUA.SUB789.getValue()).setText("(1 : " + gateNormal + ")");
            labelGateBet.get(CUA.SUBJQK.getValue()).setText("(1 : " + gateNormal + ")");
            labelGateBet.get(CUA.SUBSpades.getValue()).setText("(1 : " + gateNormal + ")");
            labelGateBet.get(CUA.SUBClubs.getValue()).setText("(1 : " + gateNormal + ")");
            labelGateBet.get(CUA.SUBDiamonds.getValue()).setText("(1 : " + gateNormal + ")");
            labelGateBet.get(CUA.SUBHearts.getValue()).setText("(1 : " + gateNormal + ")");
            labelGateBet.get(CUA.SUB10.getValue()).setText("(1 : " + gate10 + ")");

            maxMoneyCanBetNormal = max1 * BaseInfo.gI().moneyTable;
            maxMoneyCanBetSpecial = max2 * BaseInfo.gI().moneyTable;
            maxMoneyCanBet10 = max3 * BaseInfo.gI().moneyTable;
            System.out.println("Update Config Gate TaiXiu Card:" + gate1 + " " + gateNormal + " " + gate10 + " "
                    + max1 + " " + max2 + " " + max3);
        } catch (Exception e) {

        }


    }

    /**
     * Clears chips, highlights and stakes and rearranges the seats, ready for the next
     * startTableOk.
     */
    @Override
    public void onFinishGame(Message msg) {
        super.onFinishGame(msg);
        allChip.removeAll();
        resetAllButtonBet();
        resetBetMoney();
        initPosPlayerXocDia();
        resultArrCard.getSize();
    }
}
