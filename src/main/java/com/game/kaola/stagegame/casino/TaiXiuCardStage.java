/*
 * Runs one casino table for a card round where players stake on LOW, HIGH or a single rank from A
 * to K, and then drawn cards settle the bets. addButton builds the gate buttons, the chip
 * selector, the clock and the deck and result card rows. Server callbacks then drive each round:
 * startTableOk or onStartForView opens betting, onRiseTaiXiuCard and onCancelBet change the
 * stakes, and onDearCardBacay or onGetCard move cards. After that, onResultBC flashes the winning
 * gates and settles chips, and onFinishGame clears the table. Every money map and label map is
 * keyed by a CUA value. stateGame 2 means betting is open and 3 or more means cards are being
 * dealt, and act counts timeClock down once per second.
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
import com.game.kaola.group.ChipsTaiXiuCard;
import com.game.kaola.group.MatchHistoryTaiXiuCard;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.player.TaiXiuCardPlayer;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyAnimation;
import com.game.kaola.utils.MyButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaiXiuCardStage extends CasinoStage {
    /**
     * Holds one button per CUA value, 1 to 15, so it has 15 entries after addButton. The label
     * maps and money maps below use the same keys, which lets a server gate byte index all of them
     * directly.
     */
    public Map<Integer, MyButton> btnCuaBet;
    public Map<Integer, Label> labelBet;
    public Map<Integer, Label> labelMyBet;
    public ChipsTaiXiuCard allChip;
    public Map<Integer, Label> labelGateBet;
    public Group groupAction;
    public MatchHistoryTaiXiuCard matchHistoryTaiXiuCard;
    private ArrayCard deckArrCard, resultArrCard;
    /**
     * Holds the local player's stake on each gate. It is the source for the X2 re-bet, the limit
     * check, and the chips returned on cancel and on a LOW or HIGH win.
     */
    private Map<Integer, Long> moneyMyBet;
    /**
     * Set to 2 when betting opens and to 3 when a card is dealt; handleClickCua sends nothing
     * unless it is 2. onResumeGame and InfoCardPlayerInTbl compute it as the server state plus 2,
     * so server state 0 becomes 2.
     */
    private int stateGame = 0;
    /**
     * Holds stake multipliers, indexed by currentTypeBet. A chip's stake is the table stake times
     * the entry.
     */
    private int[] arrValueTypeBet;
    private MyButton otherPlayer;
    private MyButton[] typeButtonBet;
    private MyButton btnX2, btnCancel;
    private Image bgBetFocus;
    private MyAnimation clock;
    private Label lbClock;
    /**
     * Hold coin caps per gate, set in updateGateConfig. Until that message arrives both are 0, so
     * checkLimitBet reports any positive stake as over the limit.
     */
    private long maxMoneyCanBetNormal, maxMoneyCanBetSpecial;
    private Image bangChip;
    private Label lbGateConfigSpecial;
    /**
     * Holds the index of the selected chip, 0 to 3. It is shared by arrValueTypeBet, typeButtonBet
     * and setFocusBet.
     */
    private int currentTypeBet = 0;
    /**
     * Holds the table-wide total per gate as last reported by the server.
     */
    private Map<Integer, Long> moneyBet;
    /**
     * Holds one stake map per seat for players other than the local one. It is indexed by
     * getPlayer's result, and these amounts decide how many chips fly back on cancel or win.
     */
    private List<Map<Integer, Long>> moneyBetPlayers;
    /**
     * Counts the seconds left on the round clock; time collects frame deltas until a full second
     * has passed.
     */
    int timeClock = 0;
    float time = 0f;

    /**
     * The loop needs players to be populated by the time super(screen) returns. It gives every
     * seat an empty PlayerInfo before any server data arrives.
     */
    public TaiXiuCardStage(MainScreen screen) {
        super(screen);
        for (int i = 0; i < players.length; i++) {
            players[i].CreateInfoPlayer(new PlayerInfo());
        }
    }

    @Override
    protected void addButton() {
        super.addButton();
        // The deck row is laid out with overlapping cards at 0.44 of a card width apart. The
        // result row below spaces cards two widths apart, and dealt cards move from the deck row
        // into it.
        deckArrCard = new ArrayCard(1, (int) (0.44f * Card._W()), true, 10, true, false, screen.game, MainScreen.getTypeCard(4));
        resultArrCard = new ArrayCard(1, (int) Card._W() * 2, false, 2, false, false, screen.game, MainScreen.getTypeCard(4));
        groupAction = new Group();
        btnCuaBet = new HashMap<>();
        labelBet = new HashMap<>();
        labelMyBet = new HashMap<>();
        labelGateBet = new HashMap<>();
        moneyBet = new HashMap<>();
        moneyMyBet = new HashMap<>();

        // Seeds zero money and creates three labels for every gate before any button exists. This
        // must run first, because createCuaBet fetches the odds label from labelGateBet and would
        // get null otherwise.
        for (CUA cuaBet : CUA.values()) {
            moneyMyBet.put(cuaBet.getValue(), 0L);
            moneyBet.put(cuaBet.getValue(), 0L);
            Label label = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.ORANGE));
            labelMyBet.put(cuaBet.getValue(), label);

            Label labelB = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
            labelBet.put(cuaBet.getValue(), labelB);

            Label labelG = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
            labelGateBet.put(cuaBet.getValue(), labelG);
        }
        // Gives each seat a map, then fills it with zero for every gate. This lets
        // onRiseTaiXiuCard add to an existing value without unboxing null.
        moneyBetPlayers = new ArrayList<>();
        for (int i = 0; i < players.length; i++) {
            Map<Integer, Long> m = new HashMap<>();
            moneyBetPlayers.add(i, m);
        }
        for (int i = 0; i < moneyBetPlayers.size(); i++) {
            for (CUA cua : CUA.values()) {
                moneyBetPlayers.get(i).put(cua.getValue(), 0L);
            }
        }
        // LOW and HIGH sit side by side with a 5px gap centred on the screen, 140px above the
        // bottom of the table sprite. The rank row is placed relative to their y.
        MyButton btSmail = createCuaBet(CUA.SMAIL);
        MyButton btBig = createCuaBet(CUA.BIG);
        btSmail.setPosition(MainGame._WIDGTH / 2 - btSmail.getWidth() - 2.5f, MainGame._HEIGHT / 2 - sp_table.getHeight() / 2f + 140f);
        btBig.setPosition(MainGame._WIDGTH / 2 + 2.5f, btSmail.getY());
        btnCuaBet.put(CUA.SMAIL.getValue(), btSmail);
        btnCuaBet.put(CUA.BIG.getValue(), btBig);


        // Values 1 to 13 are laid out in a row beneath LOW and HIGH. The x position is center +
        // (v-7)*(w+3) - w/2, so rank 7 is centred. For example, value 1 has its left edge 6.5
        // widths plus 18px left of center. Values 14 and 15 take the else branch, which only adds
        // the buttons created above.
        for (CUA cuaBet : CUA.values()) {
            if (cuaBet.getValue() <= 13) {
                MyButton btn = createCuaBet(cuaBet);
                btn.setPosition(MainGame._WIDGTH / 2 + (cuaBet.getValue() - 7) * btn.getWidth() + (cuaBet.getValue() - 7) * 3 - btn.getWidth() / 2f, btSmail.getY() - btn.getHeight() - 5);
                btnCuaBet.put(cuaBet.getValue(), btn);
                addActor(btnCuaBet.get(cuaBet.getValue()));
            } else {
                addActor(btnCuaBet.get(cuaBet.getValue()));
            }
        }
        // Puts the gate's two money labels inside each button: the own stake sits at the bottom in
        // orange and the table total at the top in white. The 13 rank buttons use a smaller font
        // scale than LOW and HIGH.
        for (Map.Entry<Integer, MyButton> entry : btnCuaBet.entrySet()) {
            MyButton btn = entry.getValue();
            btn.addActor(labelMyBet.get(entry.getKey()));
            btn.addActor(labelBet.get(entry.getKey()));
            labelMyBet.get(entry.getKey()).setSize(btn.getWidth(), btn.getHeight());
            labelMyBet.get(entry.getKey()).setAlignment(Align.bottom);
            labelMyBet.get(entry.getKey()).setFontScale(0.8f);

            labelBet.get(entry.getKey()).setSize(btn.getWidth(), btn.getHeight());
            labelBet.get(entry.getKey()).setFontScale(0.8f);
            labelBet.get(entry.getKey()).setAlignment(Align.top);
            labelBet.get(entry.getKey()).setPosition(0, -3);

            if (entry.getKey() != CUA.SMAIL.getValue() && entry.getKey() != CUA.BIG.getValue()) {
                labelMyBet.get(entry.getKey()).setFontScale(0.7f);
                labelBet.get(entry.getKey()).setFontScale(0.7f);
            }
        }

        typeButtonBet = new MyButton[3];
        arrValueTypeBet = new int[]{1, 2, 5, 10};

        // Re-sends each nonzero own stake on its gate, so every accepted gate doubles. Gates that
        // would pass their cap are skipped one by one, and checkLimitBet shows a toast for each of
        // them.
        btnX2 = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("gamebtn1"), 0.5f, "X2BET", ResourceManager.shared().font, Color.WHITE) {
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

        // Only asks the server to cancel. Chips and labels change later, when onCancelBet handles
        // the server's reply.
        btnCancel = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("gamebtn4"), 0.5f, "CancelBet", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                System.out.println("Click Cancel Bet");
                SendData.cancelBet();
            }
        };
        btnX2.setPosition(MainGame._WIDGTH / 2 + 5, 10);
        btnCancel.setPosition(btnX2.getX() + btnX2.getWidth() + 10, btnX2.getY());

        // A ring drawn behind the selected chip. It is added before the chip buttons so it renders
        // beneath them, and setFocusBet moves it.
        bgBetFocus = new Image(ResourceManager.shared().atlasMainBum.findRegion("bigcoin_bg"));
        bgBetFocus.setSize(bgBetFocus.getWidth() * 0.5f + 10, bgBetFocus.getHeight() * 0.5f + 10);
        bgBetFocus.setOrigin(bgBetFocus.getWidth() / 2, bgBetFocus.getHeight() / 2);
        addActor(bgBetFocus);

        // Four chip buttons show X1 to X10 until onJoinTableSuccess relabels them as coin amounts.
        // Their x is center + (i-4)*(w+20) - 10, so the last chip ends 30px left of center, and X2
        // starts 5px right of it.
        typeButtonBet = new MyButton[4];
        for (int i = 0; i < typeButtonBet.length; i++) {
            final int finalI = i;
            typeButtonBet[i] = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("bigcoin" + (i + 1)), 0.5f, "X" + arrValueTypeBet[i], ResourceManager.shared().font, Color.BROWN) {
                @Override
                public void precessClicked() {
                    handleSelectBet(finalI);
                }
            };
            typeButtonBet[i].setPosition(MainGame._WIDGTH / 2 + (i - 4) * (typeButtonBet[i].getWidth() + 20) - 10, 10);
            addActor(typeButtonBet[i]);
        }

        // Its label shows how many seated players did not fit into the five visible seats;
        // setOtherPlayer writes it. Clicking does nothing.
        otherPlayer = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("people_bg"), 0.5f, "0", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
            }
        };
        otherPlayer.myLabel.setFontScale(0.8f);
        otherPlayer.myLabel.setPosition(0, -20);
        otherPlayer.setPosition(10, MainGame._HEIGHT - 140);

        // The clock animation stays off until the last ten seconds of betting, when act switches
        // it on. lbClock is laid over it to show timeClock.
        clock = new MyAnimation(ResourceManager.shared().atlasMain, "clock", 0.1f);
        clock.setTouchable(Touchable.disabled);
        clock.setPosition(MainGame._WIDGTH / 2 - clock.getWidth() / 2 - 200, MainGame._HEIGHT / 2 + 60);
        lbClock = new Label("0", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lbClock.setFontScale(1.2f);
        lbClock.setSize(clock.getWidth(), clock.getHeight());
        lbClock.setAlignment(Align.center);
        lbClock.setPosition(clock.getX() + 1, clock.getY() - 4);
        clock.setAnimation(false);


        bangChip = new Image(ResourceManager.shared().atlasMainBum.findRegion("bcr_coin_bg"));
        bangChip.setSize(bangChip.getWidth() * 0.5f, bangChip.getHeight() * 0.5f);
        bangChip.setPosition(MainGame._WIDGTH / 2 - bangChip.getWidth() / 2, MainGame._HEIGHT / 2 + 150);

        // Holds placeholder text that updateGateConfig replaces with the server's odds for the
        // rank gates.
        lbGateConfigSpecial = new Label("A - K: (1 : 11)", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lbGateConfigSpecial.setFontScale(0.9f);
        lbGateConfigSpecial.setAlignment(Align.right);
        lbGateConfigSpecial.setWidth(sp_table.getWidth() / 2 - 100);
        lbGateConfigSpecial.setPosition(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 - 159);

        deckArrCard.setPosition(MainGame._WIDGTH / 2 + 300, MainGame._HEIGHT / 2 + 90);
        deckArrCard.setScale(0.9f);

        resultArrCard.setPosition(MainGame._WIDGTH / 2 - 35, MainGame._HEIGHT / 2 + 45);
        resultArrCard.setScale(0.9f);

        Image bgDeckCard = new Image(ResourceManager.shared().atlasMainBum.findRegion("bcr_card_bg"));
        bgDeckCard.setSize(bgDeckCard.getWidth() * 0.5f * 0.85f, bgDeckCard.getHeight() * 0.5f * 0.85f);
        bgDeckCard.setPosition(MainGame._WIDGTH / 2 + 280, MainGame._HEIGHT / 2 + 75);

        // The order of addActor is the draw order, so chips, the action host and the match history
        // draw above the buttons and cards. groupAction is an empty Group used only to run timed
        // action sequences during act.
        addActor(clock);
        addActor(lbClock);
        addActor(deckArrCard);
        addActor(resultArrCard);
        addActor(bangChip);
        addActor(bgDeckCard);
        addActor(otherPlayer);
        addActor(btnX2);
        addActor(btnCancel);
        addActor(lbGateConfigSpecial);
        addActor(allChip = new ChipsTaiXiuCard(this));
        addActor(groupAction);
        addActor(matchHistoryTaiXiuCard = new MatchHistoryTaiXiuCard());
    }

    /**
     * Builds one gate button. LOW is yellow, HIGH is red, 7 is green and the rest are white, and
     * LOW and HIGH also use the bold font. Each button gets the odds label from labelGateBet,
     * preset to "(1 : 2)", which stays visible only on LOW and HIGH. A click goes to
     * handleClickCua with the captured gate.
     */
    MyButton createCuaBet(CUA cuaBet) {
        String bgCua = getBgCua(cuaBet);
        String nameGate = getNameGate(cuaBet);
        Color outlineColor = new Color(0, 0, 0, 1f);
        Color shadowColor = new Color(0, 0, 0, 1f);
        Color cl = Color.WHITE;
        if (cuaBet == CUA.SMAIL) {
            cl = Color.YELLOW;
        } else if (cuaBet == CUA.BIG) {
            cl = Color.RED;
        } else if (cuaBet == CUA.SUB7) {
            cl = Color.GREEN;
        }
        MyButton btn;
        if (cuaBet == CUA.SMAIL || cuaBet == CUA.BIG) {
            btn = new MyButton(ResourceManager.shared().atlasMainBum.findRegion(bgCua), 0.5f, nameGate, ResourceManager.shared().fontBold, cl) {
                @Override
                public void precessClicked() {
                    handleClickCua(cuaBet);
                }
            };
            btn.myLabel.setScale(1f);
        } else {
            btn = new MyButton(ResourceManager.shared().atlasMainBum.findRegion(bgCua), 0.5f, nameGate, ResourceManager.shared().font, cl) {
                @Override
                public void precessClicked() {
                    handleClickCua(cuaBet);
                }
            };
            btn.myLabel.setScale(0.9f);
        }
        btn.isEff = false;
        btn.label.setPosition(0, 10);

        Label lb = labelGateBet.get(cuaBet.getValue());
        String s = "(1 : 2)";
        lb.setText(s);
        lb.setColor(cl);
        lb.setSize(btn.getWidth(), btn.getHeight());
        lb.setAlignment(Align.center);
        lb.setWrap(true);
        lb.setTouchable(Touchable.disabled);
        lb.setFontScale(0.8f);
        lb.setPosition(0, -10);

        btn.addActor(lb);

        if (cuaBet != CUA.SMAIL && cuaBet != CUA.BIG) {
            lb.setVisible(false);
            btn.label.setY(-4);
        }
        return btn;
    }

    /**
     * Maps each gate to its caption. Every CUA constant has a case, so the empty default is never
     * returned.
     */
    String getNameGate(CUA cua) {
        String s = "";
        switch (cua) {
            case SMAIL:
                s = "LOW";
                break;
            case BIG:
                s = "HIGH";
                break;
            case SUB2:
                s = "2";
                break;

            case SUB3:
                s = "3";
                break;
            case SUB4:
                s = "4";
                break;
            case SUB5:
                s = "5";
                break;
            case SUB6:
                s = "6";
                break;
            case SUB7:
                s = "7";
                break;
            case SUB8:
                s = "8";
                break;
            case SUB9:
                s = "9";
                break;
            case SUB10:
                s = "10";
                break;
            case SUBA:
                s = "A";
                break;
            case SUBJ:
                s = "J";
                break;
            case SUBQ:
                s = "Q";
                break;
            case SUBK:
                s = "K";
                break;
        }
        return s;
    }

    /**
     * Returns the atlas region base name: LOW and HIGH share one, A and K each have their own, and
     * 2 to Q share one. effClickCua and setButtonBetWin append "a" to the same name for the lit
     * variant.
     */
    String getBgCua(CUA cua) {
        String s = "";
        if (cua == CUA.SMAIL || cua == CUA.BIG) {
            s = "taixiubn1";
        } else if (cua == CUA.SUBA) {
            s = "taixiubn2";
        } else if (cua == CUA.SUBK) {
            s = "taixiubn4";
        } else {
            s = "taixiubn3";
        }
        return s;
    }

    /**
     * Moves the master into seat 5, then fills each empty seat 0 to 4 with the lowest seated index
     * from 5 upward. For example, with seats 0 and 2 empty and seats 6, 9 and 12 taken, 6 moves to
     * 0, 9 moves to 2, and otherPlayer shows 1. Seat 5 is in the candidate list, so a master moved
     * there can move on into an empty low seat. Unseated slots are then marked for invite.
     */
    public void initPosPlayerXocDia() {
        if (getPosMaster() > 0 && getPosMaster() != 5) {
            swapPlayer(getPosMaster(), 5);
        }
        List<Integer> arr = new ArrayList<>();
        for (int i = 5; i < players.length; i++) {
            if (players[i].isSit()) {
                arr.add(i);
            }
        }
        for (int i = 0; i < 5; i++) {
            if (!players[i].isSit() && arr.size() > 0) {
                swapPlayer(i, arr.get(0));
                arr.remove(0);
            }
        }
        setOtherPlayer(arr.size());
        for (int i = 0; i < players.length; i++) {
            if (players[i].isSit()) {
                players[i].setInvite(false);
            } else {
                players[i].setInvite(true);
            }
        }
    }

    /**
     * Returns the first seated index whose name equals masterID, or -1 when masterID is empty or
     * nobody matches. The check for an empty masterID runs after the name compare but still blocks
     * a match.
     */
    public int getPosMaster() {
        for (int i = 0; i < players.length; i++) {
            if (players[i].isSit() && players[i].getName().equals(masterID) && !masterID.equals("")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Clones both infos before handing them over, so the two seats never share one PlayerInfo
     * object. An empty seat's null passes through as null.
     */
    public void swapPlayer(int a, int b) {
        PlayerInfo pA = players[a].playerInfo == null ? null : players[a].playerInfo.clone();
        PlayerInfo pB = players[b].playerInfo == null ? null : players[b].playerInfo.clone();
        players[a].CreateInfoPlayer(pB);
        players[b].CreateInfoPlayer(pA);
    }

    /**
     * Shows or hides the betting controls together: chips, focus ring, X2 and Cancel.
     */
    void setAllButton(boolean b) {
        btnCancel.setVisible(b);
        btnX2.setVisible(b);
        bgBetFocus.setVisible(b);
        for (int i = 0; i < typeButtonBet.length; i++) {
            typeButtonBet[i].setVisible(b);
        }
    }

    /**
     * Reads in this order: byte type (logged only), UTF player name, byte n, then n pairs of (byte
     * gate, long new table total). For the local player, every nonzero own stake flies back and
     * its label clears. For another player, only the listed gates return the amounts tracked in
     * moneyBetPlayers. Any read error is caught silently, so the earlier updates in this method
     * stay applied.
     */
    @Override
    public void onCancelBet(Message message) {
        try {
            Byte typeBet = message.reader().readByte();
            System.out.println("On Cancel Bet ---> " + typeBet);
            String playerName = message.reader().readUTF();
            byte size2 = message.reader().readByte();
            byte[] arrType = new byte[size2];
            long[] arrCount = new long[size2];
            for (int i = 0; i < size2; i++) {
                arrType[i] = message.reader().readByte();
                arrCount[i] = message.reader().readLong();
                moneyBet.put((int) arrType[i], arrCount[i]);
                labelBet.get((int) arrType[i]).setText(BaseInfo.formatMoney(arrCount[i]));
            }
            if (getPlayer(playerName) == 0) {
                for (Map.Entry<Integer, Long> entry : moneyMyBet.entrySet()) {
                    if (entry.getValue() > 0) {
                        allChip.returnChip(BaseInfo.gI().mainInfo.idPlayer, entry.getKey().byteValue(), entry.getValue());
                        moneyMyBet.put(entry.getKey(), 0L);
                        labelMyBet.get(entry.getKey()).setText("");
                    }
                }
            } else {
                for (int i = 0; i < size2; i++) {
                    allChip.returnChip(playerName, arrType[i], moneyBetPlayers.get(getPlayer(playerName)).get(Integer.valueOf(arrType[i])));
                    moneyBetPlayers.get(getPlayer(playerName)).put((int) arrType[i], 0L);
                }
            }

        } catch (Exception ex) {

        }
    }

    /**
     * Does nothing unless the local player is seated and betting is open. Otherwise it flashes the
     * gate and sends stake = table stake × selected multiplier; with a table stake of 100 and chip
     * index 2, it sends 500. Own totals are not changed here; they change when the server echoes
     * the bet through onRiseTaiXiuCard.
     */
    void handleClickCua(CUA cua) {
        if (!BaseInfo.gI().mainInfo.isSit) {
            return;
        }
        if (stateGame != 2) {
            return;
        }
        effClickCua(cua);
        int value = cua.getValue();

        long baseBet = BaseInfo.gI().moneyTable;

        long countBet = baseBet * arrValueTypeBet[currentTypeBet];

        if (!checkLimitBet(cua.getValue(), countBet)) {
            SendData.onCuocXocDia(value, countBet);
        }
    }

    /**
     * Returns true, meaning the bet is blocked, when the gate's remaining room is smaller than
     * count. LOW and HIGH use the normal cap and rank gates use the special cap. For example, with
     * a cap of 1000, 800 already staked and count 500, the room is 200, so the toast reads "200
     * coins". At room 0 or below it shows the reached-limit message instead.
     */
    boolean checkLimitBet(int cuaBet, long count) {
        long maxMoney = this.maxMoneyCanBetSpecial;
        if (cuaBet == CUA.SMAIL.getValue() || cuaBet == CUA.BIG.getValue()) {
            maxMoney = this.maxMoneyCanBetNormal;
        }
        if (maxMoney - moneyMyBet.get(cuaBet) < count) {
            String warning = ResourceManager.shared().BundleLang.format("BetLimit", (maxMoney - moneyMyBet.get(cuaBet)) + " coins");
            if (maxMoney - moneyMyBet.get(Integer.valueOf(cuaBet)) <= 0) {
                warning = ResourceManager.shared().BundleLang.format("ReachedLimitBet");
            }
            screen.toast.showToast(warning);
            return true;
        }
        return false;
    }

    /**
     * Stores the chip index that later clicks use, then moves the focus ring onto that chip.
     */
    void handleSelectBet(int type) {
        currentTypeBet = type;
        setFocusBet(currentTypeBet);
    }

    /**
     * Centres the ring on the chosen chip by offsetting half the size difference on each axis.
     */
    void setFocusBet(int idxType) {
        bgBetFocus.setPosition(typeButtonBet[idxType].getX() - bgBetFocus.getWidth() / 2 + typeButtonBet[idxType].getWidth() / 2,
                typeButtonBet[idxType].getY() - bgBetFocus.getHeight() / 2 + typeButtonBet[idxType].getHeight() / 2);
    }

    /**
     * Shows the lit drawable for 0.1s and then restores the normal one. Both steps re-centre the
     * image inside the button and run through groupAction, so clearing its actions can leave a
     * button lit.
     */
    void effClickCua(final CUA cua) {
        SequenceAction seq = Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        btnCuaBet.get(cua.getValue()).image
                                .setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(getBgCua(cua) + "a")));
                        btnCuaBet.get(cua.getValue()).image.setScale(1);
                        btnCuaBet.get(cua.getValue()).image.setPosition(btnCuaBet.get(cua.getValue()).getWidth() / 2, btnCuaBet.get(cua.getValue()).getHeight() / 2, Align.center);
                    }
                }),
                Actions.delay(0.1f),
                Actions.run(new Runnable() {
                    @Override
                            public void run() {
                        btnCuaBet.get(cua.getValue()).image
                                        .setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(getBgCua(cua))));

                        btnCuaBet.get(cua.getValue()).image.setScale(1);
                        btnCuaBet.get(cua.getValue()).image.setPosition(btnCuaBet.get(cua.getValue()).getWidth() / 2, btnCuaBet.get(cua.getValue()).getHeight() / 2, Align.center);
                            }
                })
        );
        groupAction.addAction(seq);
    }

    /**
     * Converts the server state with the same +2 offset and restarts the clock from tt. Only state
     * 2 reopens the betting controls and shows the start notice.
     */
    @Override
    public void onResumeGame(int ss, int tt) {
        stateGame = ss + 2;
        timeClock = tt;
        System.out.println("----> On Resume Game: "+ stateGame +" " +timeClock);
        if (stateGame == 2) {
            screen.notice.showNotice("StartToBet");
            setAllButton(true);
        }
    }

    /**
     * Clears leftover animations and unlit buttons, then relabels each chip with its coin value.
     * For example, multiplier 5 at a table stake of 100 shows 500.
     */
    @Override
    public void onJoinTableSuccess(Message ms) {
        super.onJoinTableSuccess(ms);
        groupAction.clearActions();
        resetAllButtonBet();
        for (int i = 0; i < typeButtonBet.length; i++) {
            typeButtonBet[i].setText(BaseInfo.formatMoneyNoUnit(arrValueTypeBet[i] * BaseInfo.gI().moneyTable));
        }
    }

    /**
     * Ignores idx and seats p in the first empty slot. initPosPlayerXocDia then pulls seats into
     * the visible five and refreshes the overflow count.
     */
    @Override
    public void setPlayerInfo(PlayerInfo p, int idx) {
        for (int i = 0; i < players.length; i++) {
            if (!players[i].isSit()) {
                players[i].CreateInfoPlayer(p);
                players[i].setInvite(false);
                break;
            }
        }
        initPosPlayerXocDia();
    }

    /**
     * Ignores name and only re-runs the seat layout; getPosMaster reads the masterID field
     * instead.
     */
    @Override
    public void setMaster(String name) {
        initPosPlayerXocDia();
    }

    /**
     * Fixes 30 seats and publishes that count to BaseInfo before creating the seat actors.
     * resetAllPlayer and the seat loops depend on this count.
     */
    @Override
    public void initPlayer() {
        nUsers = 30;
        BaseInfo.gI().numberPlayer = nUsers;
        initPos();
        initGhe();

        players = new TaiXiuCardPlayer[nUsers];
        for (int i = 0; i < players.length; i++) {
            players[i] = new TaiXiuCardPlayer(i, this);
            addActor(players[i]);
        }
    }

    @Override
    protected void initOther() {
        super.initOther();
    }

    /**
     * Opens a new betting round for a seated or joining player. It refills the deck row, clears
     * cards, chips, lit gates and all money, then reads the countdown byte and sets state 2. Seat
     * 0 goes to its seat position if the local player sits and is centred otherwise.
     * hideForStandWatching then hides the controls again for spectators.
     */
    @Override
    public void startTableOk(int[] position, Message ms, String[] name) {
        super.startTableOk(position, ms, name);
        try {
            deckArrCard.setArrCard(new int[]{52, 52});
            resultArrCard.removeAllCard();
            resetAllPlayer();
            groupAction.clearActions();
            isStart = true;
            timeClock = ms.reader().readByte();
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
        } catch (Exception ex) {

        }
    }

    /**
     * Spectator version of the round start. It resets the same state but keeps the betting
     * controls hidden and always centres seat 0.
     */
    @Override
    public void onStartForView(String[] name, Message ms) {
        super.onStartForView(name, ms);
        try {
            resetAllPlayer();
            groupAction.clearActions();
            deckArrCard.setArrCard(new int[]{52, 52});
            resultArrCard.removeAllCard();
            isStart = true;
            timeClock = ms.reader().readByte();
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

    /**
     * Applies a bet the server confirmed. winCount becomes the bettor's displayed money, betCount
     * is the gate's new table total, and count is the stake just placed. The stake is added to
     * moneyMyBet for the local player or to that seat's map otherwise.
     */
    public void onRiseTaiXiuCard(String playerName, byte type, long count, long winCount, long betCount) {
        System.out.println("On Cuoc Tai Xiu Card: " + playerName);
        getPlayerObject(playerName).setMoneyNoEff(winCount);
        setBet(type, betCount);
        allChip.playerBet(playerName, count, type, true);
        if (getPlayer(playerName) == 0) {
            addMyBet(type, count);
        } else {
            moneyBetPlayers.get(getPlayer(playerName)).put((int) type, count + moneyBetPlayers.get(getPlayer(playerName)).get((int) type));
        }
    }

    /**
     * Stores the table total and shows an empty label instead of a formatted zero.
     */
    public void setBet(int type, long count) {
        labelBet.get(type).setText(BaseInfo.formatMoneyNoUnit(count));
        moneyBet.put(type, count);
        if (count == 0) {
            labelBet.get(type).setText("");
        }
    }

    /**
     * Relies on moneyMyBet already holding a value for type. addButton and resetBetMoney set a
     * value for every gate, so a valid gate byte never gives null.
     */
    public void addMyBet(int type, long count) {
        System.out.println("Set My Bet: " + type + " " + count);
        System.out.println(String.valueOf(moneyMyBet.get(type)));
        setMyBet(type, moneyMyBet.get(type) + count);
    }

    /**
     * Replaces the own stake and blanks the label at zero, which is how resetBetMoney and cancel
     * make it disappear.
     */
    public void setMyBet(int type, long count) {
        labelMyBet.get(type).setText(BaseInfo.formatMoneyNoUnit(count));
        moneyMyBet.put(type, count);
        System.out.println("Money My Best" + String.valueOf(moneyMyBet.get(type)) + " money: " + String.valueOf(count));
        if (count == 0) {
            labelMyBet.get(type).setText("");
        }
    }

    /**
     * Closes betting (state 3, controls hidden, clock stopped) and reads player id, an int and a
     * card id. Only the card id is used. The move is queued on groupAction, so it happens on the
     * next act, after this message is handled.
     */
    @Override
    public void onDearCardBacay(Message ms){
        super.onDearCardBacay(ms);
        try {
            System.out.println("--> On Dear Card 3 Cay");
            stateGame = 3;
            clock.setAnimation(false);
            setAllButton(false);
            byte idnpl = ms.reader().readByte();
            int idc = ms.reader().readInt();
            byte idcard = ms.reader().readByte();
            System.out.println("Id Dear Card: " + idnpl + " " + idc + " " + idcard);
            groupAction.addAction(Actions.sequence(
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            deckArrCard.moveCardToOther(resultArrCard, idcard, true);
                        }
                    })
            ));

            hideForStandWatching();
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    /**
     * Moves the next card at once, without changing stateGame or the controls.
     */
    public void onGetCard(Message ms) {
        try {
            System.out.println("---> On Get Card");
            byte idcard = ms.reader().readByte();
            deckArrCard.moveCardToOther(resultArrCard, idcard, true);
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    /**
     * Returns 1 for LOW and HIGH and 2 for any rank gate.
     */
    public byte getTypeButtonBet(int id) {
        byte type = 2;
        if (id == CUA.SMAIL.getValue() || id == CUA.BIG.getValue()) {
            type = 1;
        }
        return type;
    }

    /**
     * Returns masterID whatever the argument is.
     */
    public String getMasterXD(int thiscuagroup) {
        return masterID;
    }

    /**
     * Reads in this order: byte n, n winning gate bytes, a result byte, then byte m (name, long)
     * winner pairs, then byte k (name, long) refund pairs. The winner pairs are read only to
     * advance the stream. For each refund pair, chips return on LOW when result equals LOW's
     * value, and on HIGH otherwise. The amount comes from tracked stakes rather than the long that
     * was read.
     */
    public void onResultBC(Message message) {
        try {
            byte count = message.reader().readByte();
            List<Integer> arrWin = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                arrWin.add((int) message.reader().readByte());
            }
            byte result = message.reader().readByte();
            System.out.println("--> On Result Cua Thang BC: " + count + " " + arrWin.size() + " " + result);
            setRs(arrWin, (int) result);
            addItemToMatchHistory(arrWin, (int) result);

            Byte count2 = message.reader().readByte();
            String log2 = "";
            for (int i = 0; i < count2; i++) {
                log2 += "Player " + message.reader().readUTF() + " win " + message.reader().readLong() + "\n";
            }

            Byte count3 = message.reader().readByte();
            for (int i = 0; i < count3; i++) {
                String name = message.reader().readUTF();
                Long count1 = message.reader().readLong();
                if (getPlayer(name) == 0) {
                    if (result == CUA.SMAIL.getValue()) {
                        allChip.returnChip(name, (byte) (CUA.SMAIL.getValue()), moneyMyBet.get(CUA.SMAIL.getValue()));
                    } else {
                        allChip.returnChip(name, (byte) (CUA.BIG.getValue()), moneyMyBet.get(CUA.BIG.getValue()));
                    }
                } else {
                    if (result == CUA.SMAIL.getValue()) {
                        allChip.returnChip(name, (byte) (CUA.SMAIL.getValue()), moneyBetPlayers.get(getPlayer(name)).get(CUA.SMAIL.getValue()));
                    } else {
                        allChip.returnChip(name, (byte) (CUA.BIG.getValue()), moneyBetPlayers.get(getPlayer(name)).get(CUA.BIG.getValue()));
                    }
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * With more than one winner, it passes history item 14 when the first gate is LOW and 15 when
     * it is HIGH. With exactly one winner of 7, it passes 35 for result LOW, 36 for HIGH, and 21
     * for result -1. Any other case leaves 0 and adds nothing. An empty list throws on get(0),
     * which is caught in onResultBC.
     */
    void addItemToMatchHistory(List<Integer> list, int result) {
        int idItem = 0;
        if (list.size() > 1) {
            if (list.get(0) == CUA.SMAIL.getValue()) {
                idItem = 14;
            } else if (list.get(0) == CUA.BIG.getValue()) {
                idItem = 15;
            }
        } else {
            if (list.get(0) == CUA.SUB7.getValue()) {
                if (result != -1) {
                    if (result == CUA.SMAIL.getValue()) {
                        idItem = 35;
                    } else if (result == CUA.BIG.getValue()) {
                        idItem = 36;
                    }
                } else {
                    idItem = 21;
                }
            }
        }
        if (idItem > 0) {
            matchHistoryTaiXiuCard.addItem(idItem);
        }
    }

    /**
     * Waits 0.8s, starts the win flashing, then after another 1s lets the chip group settle chips
     * for the winning gates.
     */
    private void setRs(final List<Integer> winValues, final int result) {
        SequenceAction seq = Actions.sequence(
                Actions.delay(0.8f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setButtonBetWin(winValues);
                    }
                }),
                Actions.delay(1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        allChip.onResult(winValues);
                    }
                })
        );
        groupAction.addAction(seq);
    }

    /**
     * Each of the 14 repeats lights the winning gates for 0.25s and dims them for 0.25s, so the
     * flashing lasts 7s.
     */
    void setButtonBetWin(final List<Integer> winValues) {
        RepeatAction repeatAction = Actions.repeat(14,
                Actions.sequence(
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                for (CUA cua : CUA.values()) {
                                    int rs = cua.getValue();
                                    if (winValues.contains(rs)) {
                                        btnCuaBet.get(rs).image
                                                .setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(getBgCua(cua) + "a")));

                                        btnCuaBet.get(rs).image.setScale(1);
                                        btnCuaBet.get(rs).image.setPosition(btnCuaBet.get(rs).getWidth() / 2, btnCuaBet.get(rs).getHeight() / 2, Align.center);
                                    }
                                }
                            }
                        }),
                        Actions.delay(0.25f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                for (CUA cua : CUA.values()) {
                                    int rs = cua.getValue();
                                    if (winValues.contains(rs)) {
                                        btnCuaBet.get(rs).image
                                                .setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(getBgCua(cua))));

                                        btnCuaBet.get(rs).image.setScale(1);
                                        btnCuaBet.get(rs).image.setPosition(btnCuaBet.get(rs).getWidth() / 2, btnCuaBet.get(rs).getHeight() / 2, Align.center);
                                    }
                                }
                            }
                        }),
                        Actions.delay(0.25f)
                )
        );
        groupAction.addAction(repeatAction);
    }

    /**
     * Restores a round in progress for a player who joins mid-round. It reads a state byte and an
     * int timer, then two card bytes only when the state is 3 or more; -1 means no card. Next come
     * byte n (gate, total) pairs, then per player a name and byte j (gate, stake) pairs. Each
     * (gate, stake) pair redraws chips without animation. It sets the local stake only for a
     * seated local player.
     */
    @Override
    public void InfoCardPlayerInTbl(Message message) {
        try {
            isStart = true;
            groupAction.clearActions();
            deckArrCard.setArrCard(new int[]{52, 52});
            resultArrCard.removeAllCard();
            resetAllButtonBet();
            timeClock = 0;
            System.out.println("----> Info Card Player In Tbl");
            byte state = message.reader().readByte();
            int timecl = message.reader().readInt();
            stateGame = (byte)(state + 2);
            timeClock = timecl;

            setAllButton(true);

            if (stateGame >= 3) {
                clock.setAnimation(false);
                setAllButton(false);
                byte idc1 = message.reader().readByte();
                byte idc2 = message.reader().readByte();
                if (idc1 > -1) {
                    deckArrCard.moveCardToOther(resultArrCard, idc1, true);
                }
                if (idc2 > -1) {
                    deckArrCard.moveCardToOther(resultArrCard, idc2, true);
                }
            } else {
                resetAllButtonBet();
            }

            byte countSort = message.reader().readByte();
            for (int i = 0; i < countSort; i++) {
                byte type = message.reader().readByte();
                Long mn = message.reader().readLong();
                setBet(type, mn);
            }

            byte num = message.reader().readByte();
            for (int i = 0; i < num; i++) {
                String name = message.reader().readUTF();
                byte num1 = message.reader().readByte();
                for (int j = 0; j < num1; j++) {
                    byte type = message.reader().readByte();
                    Long money = message.reader().readLong();
                    if (getPlayer(name) == 0 && BaseInfo.gI().mainInfo.isSit) {
                        setMyBet(type, money);
                    }
                    allChip.playerBet(name, money, type,false);
                }
            }

            hideForStandWatching();
            if (BaseInfo.gI().mainInfo.isSit) {
                for (Map.Entry<Integer, Label> entry : labelMyBet.entrySet()) {
                    entry.getValue().setVisible(true);
                }
            }
        } catch (Exception ex) {
            System.out.println(ex);
        }

    }

    @Override
    public void onInfome(Message message) {

    }

    @Override
    public void resetData() {
        super.resetData();
        isStart = false;
        masterID = "";
        allChip.removeAll();
        setFocusBet(currentTypeBet);
        resultArrCard.removeAllCard();
        setAllButton(false);
        resetBetMoney();
        resetAllPlayer();
        if (!BaseInfo.gI().mainInfo.isSit) {
            players[0].setX(xCenter);
        } else {
            players[0].setX(posPlayer[0].x);
        }
    }

    @Override
    public void onJoinTableSuccess(String masterName) {
    }

    @Override
    public void setMasterSecond(String s) {
    }

    /**
     * Decrements timeClock once per accumulated second and drops the leftover fraction. For
     * example, timeClock 10 becomes 9 after a second and the clock animation starts. Below 10
     * during betting it keeps the countdown audio going, otherwise it pauses it. At 0 or below it
     * keeps both counters at zero.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (timeClock > 0) {
            time += delta;
            if (time >= 1) {
                time = 0;
                timeClock--;
                if (timeClock < 10 && stateGame == 2) {
                    clock.setAnimation(true);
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
        lbClock.setText(timeClock + "");
    }

    /**
     * Reads four ints: LOW/HIGH odds, rank odds, then the normal and special cap multipliers. The
     * caps are scaled by the table stake; a multiplier of 50 at a table stake of 100 gives a cap
     * of 5000 coins.
     */
    @Override
    public void updateGateConfig(Message message) {
        try {
            int gateOdds = message.reader().readInt();
            int gateSpecialOdds = message.reader().readInt();

            labelGateBet.get(CUA.SMAIL.getValue()).setText("(1 : " + gateOdds + ")");
            labelGateBet.get(CUA.BIG.getValue()).setText("(1 : " + gateOdds + ")");
            lbGateConfigSpecial.setText("A - K: (1 : " + gateSpecialOdds + ")");

            int maxNormal = message.reader().readInt();
            int maxSpecial = message.reader().readInt();

            maxMoneyCanBetNormal = maxNormal * BaseInfo.gI().moneyTable;
            maxMoneyCanBetSpecial = maxSpecial * BaseInfo.gI().moneyTable;
            System.out.println("Update Config Gate TaiXiu Card:" + gateOdds + " " + gateSpecialOdds + " " + maxNormal + " " + maxSpecial);
        } catch (Exception ex) {
        }
    }

    /**
     * Zeros every own, table and per-seat stake and blanks both money labels on every gate. This
     * keeps later map reads from returning null.
     */
    void resetBetMoney() {
        for (CUA cua : CUA.values()) {
            moneyMyBet.put(cua.getValue(), 0L);
            moneyBet.put(cua.getValue(), 0L);
            labelMyBet.get(cua.getValue()).setText("");

            labelBet.get(cua.getValue()).setText("");
        }

        for (int i = 0; i < moneyBetPlayers.size(); i++) {
            for (CUA cua : CUA.values()) {
                moneyBetPlayers.get(i).put(cua.getValue(), 0L);
            }
        }
    }

    /**
     * Writes the count of seated players not shown in the visible seats.
     */
    public void setOtherPlayer(int i) {
        System.out.println("Set Other Player: " + i);
        otherPlayer.myLabel.setText(i + "");
        otherPlayer.myLabel.setAlignment(Align.center);
    }

    /**
     * Applies only when the local player is not seated. It hides the betting controls and
     * own-stake labels, so callers can show them first and call this afterwards.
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
     * Loops over nUsers rather than players.length; both are 30 after initPlayer. The cast relies
     * on initPlayer having filled every seat with TaiXiuCardPlayer.
     */
    void resetAllPlayer() {
        for (int i = 0; i < nUsers; i++) {
            ((TaiXiuCardPlayer) players[i]).resetPlayer();
        }
    }

    /**
     * Restores the unlit drawable on every gate. Unlike the flash effects, it does not re-centre
     * the image.
     */
    void resetAllButtonBet() {
        for (CUA cua : CUA.values()) {
            btnCuaBet.get(cua.getValue()).image
                    .setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(getBgCua(cua))));

        }
    }

    /**
     * Clears the chips, lit gates and all stakes, then re-lays out the seats for the next round.
     */
    @Override
    public void onFinishGame(Message m) {
        super.onFinishGame(m);
        allChip.removeAll();
        resetAllButtonBet();
        resetBetMoney();
        initPosPlayerXocDia();
        int numSize = resultArrCard.getSize();

    }

    /**
     * Gate codes sent with bets and used as map keys: 1 to 13 are the ranks A to K, 14 is LOW and
     * 15 is HIGH. The server's gate and result bytes are compared against these values.
     */
    public enum CUA {
        SMAIL(14),
        BIG(15),
        SUBA(1),
        SUB2(2),
        SUB3(3),

        SUB4(4),
        SUB5(5),
        SUB6(6),
        SUB7(7),
        SUB8(8),
        SUB9(9),
        SUB10(10),
        SUBJ(11),
        SUBQ(12),
        SUBK(13);

        private int value;

        CUA(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
