/*
 * Drives a table screen for a card game with five betting gates: PLAYER, BANKER, TIE and two pair
 * gates. It lays out gate buttons, chip selectors, card rows, point badges and a countdown, then
 * reacts to server messages that start a round, report bets, deal cards, announce results, cancel
 * bets and resynchronise a late joiner. Each handler reads its Message fields in a fixed order and
 * updates three kinds of bet bookkeeping: table totals per gate, the local seat's own stakes, and
 * per-seat stakes of other players, which are used to hand chips back. The stateGame field gates
 * interaction: clicks place bets only while it is 2, and animated steps are queued on groupAction
 * so that deals and result effects play one after another.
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
import com.game.kaola.group.ChipsBacarat;
import com.game.kaola.group.MatchHistoryBacarat;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.player.BacaratPlayer;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyAnimation;
import com.game.kaola.utils.MyButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Seats are BacaratPlayer instances, and gates are keyed everywhere by the int value of CUA rather
 * than by the enum itself.
 */
public class BacaratStage extends CasinoStage {
    public ChipsBacarat allChip;
    public MatchHistoryBacarat matchHistoryBacarat;
    public Group groupAction;
    /**
     * Gate buttons keyed by CUA value; filled once in addButton, so lookups with any of the five
     * values return a button afterwards.
     */
    public Map<Integer, MyButton> btnCuaBet;
    /**
     * Shows each gate's table-wide total; empty text stands for zero.
     */
    public Map<Integer, Label> labelBet;
    /**
     * Shows the local seat's own stake on each gate; hideForStandWatching hides these labels for
     * spectators.
     */
    public Map<Integer, Label> labelMyBet;
    /**
     * Payout text per gate, seeded by createCuaBet and overwritten by updateGateConfig.
     */
    public Map<Integer, Label> labelGateBet;
    /**
     * Latest table-wide total per gate as sent by the server; it is overwritten, not summed.
     */
    private Map<Integer, Long> moneyBet;
    /**
     * Local seat's accumulated stake per gate; checkLimitBet measures the remaining room against
     * it and the x2 button resends it.
     */
    private Map<Integer, Long> moneyMyBet;
    /**
     * One map per seat index, each holding that seat's stake per gate, so chips can be returned to
     * other players on cancel or result. Its index follows the players array.
     */
    private List<Map<Integer, Long>> moneyBetPlayers;
    private MyButton btnX2;

    /**
     * Gate identifiers; getValue is the id sent with bets and read back from every message,
     * running from 1 to 5.
     */
    public enum CUA{
        PLAYER(1),BANKER(2),DRAW(3),PLAYERPAIR(4),BANKERPAIR(5);
        private final int value;
        CUA(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * 0 until the first round starts, 2 while bets are accepted and 3 while cards are dealt.
     * InfoCardPlayerInTbl and onResumeGame derive it from the server state using different
     * offsets.
     */
    private int stateGame = 0;
    private Group deckCardPlayer;
    private Image deckCardBanker;
    private Image bangChip;
    private MyButton otherPlayer;
    /**
     * Every dealt card moves out of deckBankerArrCard, and onFinishGame moves all cards back into
     * deckPlayerArrCard.
     */
    private ArrayCard deckPlayerArrCard;
    private ArrayCard deckBankerArrCard;

    /**
     * The two-card hands use a 1.2 spacing factor; the one-card rows hold each side's third card.
     */
    private ArrayCard playerArrCard;
    private ArrayCard bankerArrCard;
    private ArrayCard playerArrLastCard;
    private ArrayCard bankerArrLastCard;
    private MyAnimation clock;
    private Label lbClock;
    private Label lbPlayerPoint;
    private Label lbBankerPoint;
    private Group playerPoint;
    private Group bankerPoint;
    private  Group playerCardScore;
    private  Group bankerCardScore;
    private  Image bgPlayerCardScore;
    private  Image bgBankerCardScore;
    private  Label lbPlayerCardScore;
    private  Label lbBankerCardScore;
    private  Image bgBetFocus;
    private MyButton btnCancel;
    private MyButton[] typeButtonBet;
    /**
     * Index into arrValueTypeBet and typeButtonBet for the chosen chip multiplier; it is kept
     * across rounds.
     */
    private int currentTypeBet = 0;
    private int[] arrValueTypeBet;
    /**
     * Set when the player side receives a third card in onGetCard and cleared in onFinishGame; it
     * decides whether the banker's third card waits one second.
     */
    private boolean isDearLastCardPlayer = false;
    /**
     * Per-gate caps in coins, set in updateGateConfig as the server limit times moneyTable; they
     * stay 0 until that message arrives.
     */
    private long maxMoneyCanBetPlayerNBanker;
    private long maxMoneyCanBetTie;
    private long maxMoneyCanBetPlayerNBankerPair;
    /**
     * Gives every seat an empty PlayerInfo, so players must already be filled by the time
     * super(screen) returns.
     */
    public BacaratStage(MainScreen screen) {
        super(screen);
        for (int i = 0; i < players.length; i++) {
            players[i].CreateInfoPlayer(new PlayerInfo());
        }

    }


    /**
     * Builds the whole table UI once. The label and money maps are filled for every gate before
     * the buttons are created, because createCuaBet reads labelGateBet; reversing that order would
     * make its lookup return null.
     */
    @Override
    protected void addButton() {
        super.addButton();
        deckPlayerArrCard = new ArrayCard(1, (int) (Card._W()* 0.44f), true, 12, true, false, screen.game, MainScreen.getTypeCard(4));
        deckBankerArrCard = new ArrayCard(1, (int) (Card._W()* 0.44f), true, 6, true, false, screen.game, MainScreen.getTypeCard(4));
        playerArrCard = new ArrayCard(1, (int) (Card._W()* 0.44f * 1.2f), true, 2, false, false, screen.game, MainScreen.getTypeCard(4));
        bankerArrCard = new ArrayCard(1, (int) (Card._W()* 0.44f * 1.2f), true, 2, false, false, screen.game, MainScreen.getTypeCard(4));
        playerArrLastCard = new ArrayCard(1, (int) (Card._W()* 0.44f), true, 1, false, false, screen.game, MainScreen.getTypeCard(4));
        bankerArrLastCard = new ArrayCard(1, (int) (Card._W()* 0.44f), true, 1, false, false, screen.game, MainScreen.getTypeCard(4));
        playerArrCard.setScale(1.1f);
        bankerArrCard.setScale(1.1f);
        playerArrLastCard.setScale(1.1f);
        bankerArrLastCard.setScale(1.1f);
        groupAction = new Group();
        btnCuaBet = new HashMap<>();
        labelBet = new HashMap<>();
        labelMyBet = new HashMap<>();
        labelGateBet = new HashMap<>();
        moneyBet = new HashMap<>();
        moneyMyBet = new HashMap<>();
        // Seeds every gate with zero stakes and its own three labels; addMyBet and onRiseBacarat
        // later add to these values, which would fail on unboxing if a key were missing.
        for (CUA cua: CUA.values()
             ) {
            moneyMyBet.put(cua.getValue(), 0L);
            moneyBet.put(cua.getValue(), 0L);
            labelMyBet.put(cua.getValue(), new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.ORANGE)));
            labelBet.put(cua.getValue(), new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE)));
            labelGateBet.put(cua.getValue(), new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE)));
        }
        // One map per seat, matching players.length. All gates start at 0, so the sum in
        // onRiseBacarat always has a value to add to.
        moneyBetPlayers = new ArrayList<>();
        for (int i = 0 ; i < players.length; i ++) {
            Map<Integer, Long> map = new HashMap<>();
            moneyBetPlayers.add(i,map);
        }
        for (int i = 0 ; i < moneyBetPlayers.size(); i ++) {
            for (CUA cua: CUA.values()) {
                moneyBetPlayers.get(i).put(cua.getValue(),0L);
            }
        }
        MyButton btnPlayer = createCuaBet(CUA.PLAYER);
        MyButton btnBanker = createCuaBet(CUA.BANKER);
        MyButton btnDraw = createCuaBet(CUA.DRAW);
        MyButton btnPlayerPair = createCuaBet(CUA.PLAYERPAIR);
        MyButton btnBankerPair = createCuaBet(CUA.BANKERPAIR);

        // The pair gates sit side by side on the centre line with 2.5 pixels on each side. PLAYER
        // goes left of the player pair, BANKER right of the banker pair and TIE directly above the
        // player pair, all 50 pixels above the bottom of sp_table.
        btnPlayerPair.setPosition(MainGame._WIDGTH/2 - btnPlayerPair.getWidth() - 2.5f, MainGame._HEIGHT/2 - sp_table.getHeight()/2 + 50);
        btnBankerPair.setPosition(MainGame._WIDGTH/2 + 2.5f, btnPlayerPair.getY());

        btnPlayer.setPosition(btnPlayerPair.getX() - btnPlayer.getWidth() - 5, btnPlayerPair.getY());
        btnBanker.setPosition(btnBankerPair.getX() + btnBankerPair.getWidth() + 5, btnPlayerPair.getY());
        btnDraw.setPosition(btnPlayerPair.getX(), btnPlayerPair.getY() + btnPlayerPair.getHeight() + 5);
        btnCuaBet.put(CUA.PLAYER.getValue(), btnPlayer);
        btnCuaBet.put(CUA.BANKER.getValue(), btnBanker);
        btnCuaBet.put(CUA.DRAW.getValue(), btnDraw);
        btnCuaBet.put(CUA.PLAYERPAIR.getValue(), btnPlayerPair);
        btnCuaBet.put(CUA.BANKERPAIR.getValue(), btnBankerPair);
        for (CUA cua: CUA.values()
        ) {
             addActor(btnCuaBet.get(cua.getValue()));
        }
        // Both labels are sized to the whole button, so alignment alone places them: own stake at
        // the bottom, table total at the top, nudged 3 pixels down.
        for (Map.Entry<Integer, MyButton> entry: btnCuaBet.entrySet()
             ) {
            entry.getValue().addActor(labelMyBet.get(entry.getKey()));
            entry.getValue().addActor(labelBet.get(entry.getKey()));
            labelMyBet.get(entry.getKey()).setSize(entry.getValue().getWidth(), entry.getValue().getHeight());
            labelMyBet.get(entry.getKey()).setAlignment(Align.bottom);
            labelMyBet.get(entry.getKey()).setFontScale(0.8f);

            labelBet.get(entry.getKey()).setSize(entry.getValue().getWidth(), entry.getValue().getHeight());
            labelBet.get(entry.getKey()).setFontScale(0.8f);
            labelBet.get(entry.getKey()).setAlignment(Align.top);
            labelBet.get(entry.getKey()).setPosition(0, -3);
        }

        typeButtonBet = new MyButton[3];
        arrValueTypeBet = new int[]{1,2,5,10};
        // Repeats the local stake: for every gate with a positive own bet it sends the same amount
        // again, so a 1000 stake becomes 2000 if the server accepts. Each gate is checked on its
        // own, so a capped gate shows a toast while the others are still sent.
        btnX2 = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("gamebtn1"), 0.5f, "X2BET", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                for(Map.Entry entry : moneyMyBet.entrySet()){
                    if((long) entry.getValue()>0) {
                        if(!checkLimitBet((int) entry.getKey(), (long)entry.getValue())) {
                            SendData.onCuocXocDia((int) entry.getKey(), (long) entry.getValue());
                            System.out.println("olde bet : " + entry.getKey() + " Count : " + entry.getValue());
                        }
                    }
                }
            }
        };
        // Asks the server to withdraw this seat's bets; the stage itself changes only when
        // onCancelBet arrives.
        btnCancel = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("gamebtn4"), 0.5f, "CancelBet", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                System.out.println("Click Cancel Bet");
                SendData.cancelBet();
            }
        };
        btnX2.setPosition(MainGame._WIDGTH / 2 + 5, 10);
        btnCancel.setPosition(btnX2.getX() + btnX2.getWidth() + 10, btnX2.getY());

        // Halo drawn behind the chosen chip button; its origin is centred, and setFocusBet moves
        // it.
        bgBetFocus = new Image(ResourceManager.shared().atlasMainBum.findRegion("bigcoin_bg"));
        bgBetFocus.setSize(bgBetFocus.getWidth()*0.5f + 10, bgBetFocus.getHeight()*0.5f + 10);
        bgBetFocus.setOrigin(bgBetFocus.getWidth()/2, bgBetFocus.getHeight()/2);
        addActor(bgBetFocus);

        // Four chip buttons, one per multiplier in arrValueTypeBet. Each x is the centre plus (i -
        // 4) slots of button width plus 20, minus 10, so index 0 sits four slots left of centre
        // and index 3 one slot left. onJoinTableSuccess replaces the "X" captions with coin
        // amounts.
        typeButtonBet = new MyButton[4];
        for (int i = 0; i < typeButtonBet.length; i ++) {
            final int finalI = i;
            typeButtonBet[finalI] = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("bigcoin" + (finalI + 1)), 0.5f, "X" + arrValueTypeBet[finalI], ResourceManager.shared().font, Color.BROWN) {
                @Override
                public void precessClicked() {
                    handleSelectBet(finalI);
                }
            };
            typeButtonBet[finalI].setPosition(MainGame._WIDGTH / 2 + (finalI - 4)*(typeButtonBet[finalI].getWidth() + 20) - 10, 10);
            addActor(typeButtonBet[finalI]);
        }
        // Counter of sitting players who have no front seat; setOtherPlayer writes its text.
        otherPlayer = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("people_bg"), 0.5f, "0" , ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {

            }
        };
        otherPlayer.myLabel.setFontScale(0.8f);
        otherPlayer.myLabel.setPosition(0, -20);
        otherPlayer.setPosition(10, MainGame._HEIGHT - 140);

        deckCardBanker = new Image(ResourceManager.shared().atlasMainBum.findRegion("bcr_card_bg"));
        deckCardBanker.setSize(deckCardBanker.getWidth() * 0.5f * 0.9f, deckCardBanker.getHeight() * 0.5f * 0.9f);
        deckCardBanker.setPosition(MainGame._WIDGTH / 2 + 265, MainGame._HEIGHT / 2 + 75);
        // Stacks a background and the cardback image at the same size; the dealing and return
        // piles are positioned on these two deck images, so moved cards start and end there.
        deckCardPlayer = new Group();
        Image deckBg = new Image(ResourceManager.shared().atlasMainBum.findRegion("card_bg_left"));
        deckBg.setSize(deckBg.getWidth() * 0.5f, deckBg.getHeight() * 0.5f);
        Image cardback = new Image(ResourceManager.shared().card[52]);
        cardback.setSize(deckBg.getWidth(), deckBg.getHeight());

        deckCardPlayer.addActor(deckBg);
        deckCardPlayer.addActor(cardback);
        deckCardPlayer.setSize(deckBg.getWidth(), deckBg.getHeight());
        deckCardPlayer.setPosition(MainGame._WIDGTH / 2 - 300, MainGame._HEIGHT / 2 + 90);

        deckPlayerArrCard.setPosition(deckCardPlayer.getX(), deckCardPlayer.getY());
        deckBankerArrCard.setPosition(deckCardBanker.getX(), deckCardBanker.getY());

        bangChip = new Image(ResourceManager.shared().atlasMainBum.findRegion("bcr_coin_bg"));
        bangChip.setSize(bangChip.getWidth() * 0.5f, bangChip.getHeight() * 0.5f);
        bangChip.setPosition(MainGame._WIDGTH / 2 - bangChip.getWidth() / 2, MainGame._HEIGHT / 2 + 150);

        // Point badges: each group stacks a background, the centred point number and a caption 30
        // pixels below.
        playerPoint = new Group();
        bankerPoint = new Group();

        Image playerTimeImage = new Image(ResourceManager.shared().atlasMainBum.findRegion("bcr_time_bg"));
        Image bankerTimeImage = new Image(ResourceManager.shared().atlasMainBum.findRegion("bcr_time_bg"));
        playerTimeImage.setSize(playerTimeImage.getWidth() * 0.5f, playerTimeImage.getHeight() * 0.5f);
        bankerTimeImage.setSize(bankerTimeImage.getWidth() * 0.5f, bankerTimeImage.getHeight() * 0.5f);
        playerPoint.setSize(playerTimeImage.getWidth(), playerTimeImage.getHeight());
        bankerPoint.setSize(playerTimeImage.getWidth(), playerTimeImage.getHeight());

        lbPlayerPoint = new Label("0", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lbBankerPoint = new Label("0", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lbPlayerPoint.setBounds(playerTimeImage.getX(),playerTimeImage.getY(),playerTimeImage.getWidth(),playerTimeImage.getHeight());
        lbBankerPoint.setBounds(playerTimeImage.getX(),playerTimeImage.getY(),playerTimeImage.getWidth(),playerTimeImage.getHeight());
        lbPlayerPoint.setAlignment(Align.center);
        lbBankerPoint.setAlignment(Align.center);
        Label lbPlayer = new Label("PLAYER", new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW));
        Label lbBanker = new Label("BANKER", new Label.LabelStyle(ResourceManager.shared().font, Color.RED));
        lbPlayer.setAlignment(Align.bottom);
        lbBanker.setAlignment(Align.bottom);
        lbPlayer.setPosition(-14, -30);
        lbBanker.setPosition(-14, -30);

        playerPoint.addActor(playerTimeImage);
        playerPoint.addActor(lbPlayerPoint);
        playerPoint.addActor(lbPlayer);
        bankerPoint.addActor(bankerTimeImage);
        bankerPoint.addActor(lbBankerPoint);
        bankerPoint.addActor(lbBanker);

        playerPoint.setPosition(MainGame._WIDGTH / 2 - playerTimeImage.getWidth() - 70, MainGame._HEIGHT / 2 + 80);
        bankerPoint.setPosition(MainGame._WIDGTH / 2 + 70, playerPoint.getY());

        // The countdown animation stays stopped until act sees fewer than 10 seconds left in the
        // betting state.
        clock = new MyAnimation(ResourceManager.shared().atlasMain, "clock", 0.1f);
        clock.setTouchable(Touchable.disabled);
        clock.setPosition(MainGame._WIDGTH / 2 - clock.getWidth() / 2, MainGame._HEIGHT / 2 + 60);

        lbClock = new Label("0", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lbClock.setFontScale(1.2f);
        lbClock.setSize(clock.getWidth(), clock.getHeight());
        lbClock.setAlignment(Align.center);
        lbClock.setPosition(clock.getX() + 1, clock.getY() - 4);

        clock.setAnimation(false);

        // Card rows are placed relative to the point badges: the player hand sits left of its
        // badge with its third-card row further left, and the banker hand sits right of its badge
        // with its third-card row further right.
        playerArrCard.setPosition(playerPoint.getX() - (int) (Card._W()* 0.44f) - 40, MainGame._HEIGHT / 2 + 80);
        playerArrLastCard.setPosition(playerArrCard.getX() - (int) (Card._W()* 0.44f) - 5, playerArrCard.getY());
        bankerArrCard.setPosition(bankerPoint.getX() + bankerPoint.getWidth() + 15, MainGame._HEIGHT / 2 + 80);
        bankerArrLastCard.setPosition(bankerArrCard.getX() + (int) (Card._W()* 0.44f) + 30, bankerArrCard.getY());

        // Score badges that appear over the hands while cards are dealt; the start handlers and
        // resetData hide them.
        playerCardScore = new Group();
        bankerCardScore = new Group();

        bgPlayerCardScore = new Image(ResourceManager.shared().atlasMainBum.findRegion("text_chu a"));
        bgBankerCardScore = new Image(ResourceManager.shared().atlasMainBum.findRegion("text_chu a"));
        bgPlayerCardScore.setSize(bgPlayerCardScore.getWidth() * 0.5f*0.6f, bgPlayerCardScore.getHeight() * 0.5f*0.6f);
        bgBankerCardScore.setSize(bgPlayerCardScore.getWidth(), bgPlayerCardScore.getHeight());
        bgPlayerCardScore.setOrigin(bgPlayerCardScore.getWidth()/2, bgPlayerCardScore.getHeight()/2);
        bgBankerCardScore.setOrigin(bgPlayerCardScore.getWidth()/2, bgPlayerCardScore.getHeight()/2);

        lbPlayerCardScore = new Label("0", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lbBankerCardScore = new Label("0", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lbPlayerCardScore.setWidth(bgPlayerCardScore.getWidth());
        lbPlayerCardScore.setAlignment(Align.center);
        lbBankerCardScore.setWidth(bgPlayerCardScore.getWidth());
        lbBankerCardScore.setAlignment(Align.center);

        playerCardScore.setSize(bgPlayerCardScore.getWidth(),bgPlayerCardScore.getHeight());
        bankerCardScore.setSize(bgPlayerCardScore.getWidth(),bgPlayerCardScore.getHeight());

        playerCardScore.addActor(bgPlayerCardScore);
        playerCardScore.addActor(lbPlayerCardScore);
        bankerCardScore.addActor(bgBankerCardScore);
        bankerCardScore.addActor(lbBankerCardScore);
        playerCardScore.setPosition(playerArrCard.getX() - playerCardScore.getWidth() / 2, playerArrCard.getY());
        bankerCardScore.setPosition(bankerArrCard.getX() , bankerArrCard.getY());

        // Actors added later are drawn on top, so the chips, the groupAction holder and the match
        // history sit above the cards and buttons.
        addActor(clock);
        addActor(lbClock);
        addActor(playerPoint);
        addActor(bankerPoint);
        addActor(bangChip);
        addActor(deckCardBanker);
        addActor(deckCardPlayer);
        addActor(otherPlayer);
        addActor(btnX2);
        addActor(btnCancel);
        addActor(playerArrCard);
        addActor(bankerArrCard);
        addActor(playerArrLastCard);
        addActor(bankerArrLastCard);
        addActor(allChip = new ChipsBacarat(this));
        addActor(groupAction);
        addActor(matchHistoryBacarat = new MatchHistoryBacarat());
    }

    /**
     * Builds one gate button with a caption, colour and default payout text chosen by gate. PLAYER
     * and BANKER use the bold font at full label scale, the other gates the normal font at 0.86.
     * The payout label is taken from labelGateBet, so that map must already hold this gate, and
     * updateGateConfig later replaces the default text.
     */
    MyButton createCuaBet(final CUA cua){
        String bgCua = getBgCua(cua);
        Color color = Color.GOLD;
        String label = "PLAYER";
        String gate = "(1 : 1)";
        if(cua == CUA.PLAYER) label = "PLAYER";
        else if(cua == CUA.BANKER) {label = "BANKER"; color = Color.RED;}
        else if(cua == CUA.DRAW) {label = "TIE"; color = Color.WHITE; gate = "(1 : 8)";}
        else if(cua == CUA.BANKERPAIR) {label = "BANKER PAIR"; color = Color.RED;gate = "(1 : 11)";}
        else {label = "PLAYER PAIR"; gate = "(1 : 11)";}
        MyButton button;
        if(cua == CUA.BANKER || cua == CUA.PLAYER) {
            button = new MyButton(ResourceManager.shared().atlasMainBum.findRegion(bgCua), 0.5f, label, ResourceManager.shared().fontBold, color) {
                @Override
                public void precessClicked() {
                    handleClickCua(cua);
                }
            };
            button.myLabel.setScale(1);
        }
        else {
            button = new MyButton(ResourceManager.shared().atlasMainBum.findRegion(bgCua), 0.5f, label, ResourceManager.shared().font, color) {
                @Override
                public void precessClicked() {
                    handleClickCua(cua);
                }
            };
            button.myLabel.setScale(0.86f);

        }
        // The payout label is made untouchable so clicks on it still reach the button.
        button.isEff = false;
        button.label.setPosition(0, 10);
        Label lbGate = labelGateBet.get(cua.getValue());
        lbGate.setText(gate);
        lbGate.setColor(color);
        lbGate.setSize(button.getWidth(), button.getHeight());
        lbGate.setAlignment(Align.center);
        lbGate.setWrap(true);
        lbGate.setTouchable(Touchable.disabled);
        lbGate.setFontScale(0.8f);
        lbGate.setPosition(0, -10);
        button.addActor(lbGate);
        return button;
    }
    /**
     * Places one chip on a gate. Nothing happens unless the local user is seated and stateGame is
     * 2. The click flash plays even when the limit check then refuses the bet. The amount is
     * moneyTable times the chosen multiplier: with moneyTable 500 and currentTypeBet 2 the
     * multiplier is 5, giving 2500. Stakes are not recorded here; they change only when
     * onRiseBacarat echoes the bet.
     */
    void handleClickCua(CUA cua)
    {
        if(!BaseInfo.gI().mainInfo.isSit) return;
        if(stateGame != 2) return;
        effClickCua(cua);
        int value = cua.getValue();
        long moneyBet = BaseInfo.gI().moneyTable * arrValueTypeBet[currentTypeBet];
        if(!checkLimitBet(cua.getValue(), moneyBet)){
            SendData.onCuocXocDia(value, moneyBet);
        }
    }
    /**
     * Returns true when the bet must be refused, after showing a toast. PLAYER and BANKER share
     * one cap, the two pair gates another, and TIE uses the tie cap. Example: with a cap of 1000,
     * an own stake of 800 and a request of 300, the room left is 200 < 300, so the toast names
     * "200 coins". Once the own stake reaches the cap, the room is 0 or less and the reached-limit
     * text is shown instead.
     */
    boolean checkLimitBet(int key, long money){
        long maxMoneyCanBet = maxMoneyCanBetTie;
        if(key == CUA.PLAYER.getValue() || key == CUA.BANKER.getValue()){
            maxMoneyCanBet = maxMoneyCanBetPlayerNBanker;
        }
        else if(key == CUA.PLAYERPAIR.getValue() || key == CUA.BANKERPAIR.getValue()){
            maxMoneyCanBet = maxMoneyCanBetPlayerNBankerPair;
        }
        if(maxMoneyCanBet - moneyMyBet.get(key) < money){
            String mess = ResourceManager.shared().BundleLang.format("BetLimit", (maxMoneyCanBet - moneyMyBet.get(key)) + " coins");
            if(maxMoneyCanBet - moneyMyBet.get(key) <= 0){
                mess = ResourceManager.shared().BundleLang.format("ReachedLimitBet");
            }
            screen.toast.showToast(mess);
            return true;
        }
        return false;
    }
    /**
     * Records the chosen multiplier index and moves the halo onto that chip button.
     */
    void handleSelectBet(int index)
    {
        currentTypeBet = index;
        setFocusBet(currentTypeBet);
    }

    /**
     * Centres the halo on the chip button at index by offsetting by half the size difference of
     * the two actors; index must be 0 to 3.
     */
    void setFocusBet(int index){
        bgBetFocus.setPosition(
                typeButtonBet[index].getX() - bgBetFocus.getWidth()/2 + typeButtonBet[index].getWidth()/2,
                typeButtonBet[index].getY() - bgBetFocus.getHeight()/2 + typeButtonBet[index].getHeight()/2
        );
    }

    /**
     * Creates 30 seats and publishes that count through BaseInfo; initPos and initGhe run before
     * the seats are created.
     */
    @Override
    public void initPlayer() {
        nUsers = 30;
        BaseInfo.gI().numberPlayer = nUsers;
        initPos();
        initGhe();
        players = new BacaratPlayer[nUsers];
        for (int i = 0; i < players.length; i++) {
            players[i] = new BacaratPlayer(i, this);
            addActor(players[i]);
        }
    }

    @Override
    protected void initOther() {
        super.initOther();


    }

    /**
     * Lookup from card id to card number, equal to the index itself; getValue and getType derive
     * the rank and group from it with modulo and division by 13.
     */
    int[] pNumber = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53};

    /**
     * Starts a betting round for a participant. It clears the previous hands and chips, refills
     * the pile rows, reads the countdown seconds as the first byte after the base class handles
     * the message, enables the chip controls and sets stateGame to 2. An exception is caught and
     * stops the remaining reset steps.
     */
    @Override
    public void startTableOk(int[] pids, Message m, String[] cards) {
        super.startTableOk(pids, m, cards);

        try {
            resetAllPlayer();
            groupAction.clearActions();
            // The pile rows are refilled with id 52 entries, one on the return pile and six on the
            // dealing pile, before any card moves.
            deckPlayerArrCard.setArrCard(new int[]{52});
            deckBankerArrCard.setArrCard(new int[]{52,52,52, 52, 52, 52});
            playerArrLastCard.removeAllCard();
            bankerArrLastCard.removeAllCard();
            playerArrCard.removeAllCard();
            bankerArrCard.removeAllCard();
            lbPlayerPoint.setText("0");
            lbBankerPoint.setText("0");
            playerCardScore.setVisible(false);
            bankerCardScore.setVisible(false);
            isStart=true;
            timeClock = m.reader().readByte();
            groupAction.clearActions();
            allChip.removeAll();
            resetAllButtonBet();
            setAllButton(true);
            // Own stake labels are shown here, and hideForStandWatching hides them again for a
            // spectator a few steps later.
            for(Map.Entry<Integer, Label> entry : labelMyBet.entrySet()){
                entry.getValue().setVisible(true);
            }
            stateGame = 2;
            clock.setAnimation(false);
            setFocusBet(currentTypeBet);
            resetBetMoney();
            screen.notice.showNotice("StartToBet");
            hideForStandWatching();
            // Seated users keep seat 0 at its normal position; spectators have it moved to
            // xCenter.
            if(BaseInfo.gI().mainInfo.isSit) {
                players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
            }
            else players[0].setPosition(xCenter, posPlayer[0].y);
        } catch (Exception e) {

        }
    }

    /**
     * Same round reset as startTableOk, but for a spectator: the chip controls are disabled, the
     * score badges are not hidden, and seat 0 is always moved to xCenter.
     */
    @Override
    public void onStartForView(String[] cards, Message m) {
        super.onStartForView(cards, m);
        try {
            resetAllPlayer();
            groupAction.clearActions();
            deckPlayerArrCard.setArrCard(new int[]{52});
            deckBankerArrCard.setArrCard(new int[]{52,52,52, 52, 52, 52});
            playerArrLastCard.removeAllCard();
            bankerArrLastCard.removeAllCard();
            playerArrCard.removeAllCard();
            bankerArrCard.removeAllCard();
            lbPlayerPoint.setText("0");
            lbBankerPoint.setText("0");
            isStart=true;
            timeClock = m.reader().readByte();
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
        } catch (Exception e) {

        }
    }

    /**
     * Applies one bet echo: the bettor's balance, the new gate total, the chip animation and the
     * stake record. money is this bet's amount while totalBet is the gate's table-wide sum, so
     * setBet overwrites the total and the stake maps add. Seat 0 goes to the local stake map; any
     * other seat adds to its moneyBetPlayers entry, so 200 already on a gate plus 300 becomes 500.
     */
    public void onRiseBacarat(String name, byte type, long money, long moneyPlayer, long totalBet) {
        System.out.println("On Cuoc Bacarat: " + name);
        getPlayerObject(name).setMoneyNoEff(moneyPlayer);
        //Bet
        setBet(type,totalBet);

        //Chip
        allChip.playerBet(name, money,type ,true);
        //MyBet
        if(getPlayer(name) == 0){
            addMyBet(type, money);
        }
        else{
            moneyBetPlayers.get(getPlayer(name)).put((int)type,money + moneyBetPlayers.get(getPlayer(name)).get((int)type));
        }
    }

    /**
     * Stores a gate's table total and shows it formatted; a total of 0 clears the label instead.
     */
    public void setBet(int type, long money){
        labelBet.get(type).setText(BaseInfo.formatMoneyNoUnit(money));
        moneyBet.put(type,money);
        if(money == 0){
            labelBet.get(type).setText("");
        }
    }

    /**
     * Adds to the local stake for a gate and refreshes its label through setMyBet.
     */
    public void addMyBet(int type, long money){
        System.out.println("Set My Bet: " +type + " " + money);
        System.out.println(moneyMyBet.get(type));
        setMyBet(type,moneyMyBet.get(type) + money);
    }

    /**
     * Replaces the local stake for a gate; 0 clears the label rather than showing a formatted
     * zero.
     */
    public void setMyBet(int type, long money){

        labelMyBet.get(type).setText(BaseInfo.formatMoneyNoUnit(money));
        moneyMyBet.put(type,money);
        System.out.println("Money My Best" + moneyMyBet.get(type) + " money: " + money);
        if(money == 0){
            labelMyBet.get(type).setText("");
        }
    }

    /**
     * Starts the dealing phase. It sets stateGame to 3 and hides the chip controls, then reads id,
     * time, the two player cards, the two banker cards and both point totals in that order. The
     * cards are dealt alternately player, banker, player, banker, one second apart on groupAction.
     * Each side's point total appears together with its second card.
     */
    @Override
    public void onDearCardBacay(Message msg) {
        super.onDearCardBacay(msg);
        try {
            stateGame = 3;
            clock.setAnimation(false);
            setAllButton(false);
            byte id = msg.reader().readByte();
            int time = msg.reader().readInt();
            byte p1 = msg.reader().readByte();
            byte p2 = msg.reader().readByte();
            byte b1 = msg.reader().readByte();
            byte b2 = msg.reader().readByte();
            byte pP = msg.reader().readByte();
            byte bP = msg.reader().readByte();

            groupAction.addAction(Actions.sequence(
                   Actions.run(new Runnable() {
                       @Override
                       public void run() {
                           deckBankerArrCard.moveCardToOther(playerArrCard, p1, true);
                       }
                   }),
                    Actions.delay(1),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            deckBankerArrCard.moveCardToOther(bankerArrCard, b1, true);
                        }
                    }),
                    Actions.delay(1),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            deckBankerArrCard.moveCardToOther(playerArrCard, p2, true);
                            lbPlayerPoint.setText(String.valueOf(pP));
                            effShowPlayerScoreCard(pP);
                        }
                    }),
                    Actions.delay(1),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            deckBankerArrCard.moveCardToOther(bankerArrCard, b2, true);
                            lbBankerPoint.setText(String.valueOf(bP));
                            effShowBankerScoreCard(bP);
                        }
                    })
            ));
            // Spectators lose the chip controls here as well.
            hideForStandWatching();
        } catch (Exception e) {
            System.out.println(e);
        }
    }
    /**
     * Handles a third card. id 1 sends it to the player's third-card row at once; any other id
     * sends it to the banker's row. If the player drew earlier in this round, the banker card is
     * queued one second later on groupAction so the two moves follow each other. Otherwise it
     * moves immediately, and only the point label is updated, without the score badge effect.
     */
    public void onGetCard(Message m){
        try {
            byte id = m.reader().readByte();
            final byte card = m.reader().readByte();
            final byte drandTotal = m.reader().readByte();
            System.out.println("On Get Card: " + id + " " + getBai(card) + " " + drandTotal);
            if(id == 1){
                deckBankerArrCard.moveCardToOther(playerArrLastCard, card, true);
                System.out.println("score on get card: " + drandTotal);
                lbPlayerPoint.setText(""+drandTotal);
                effShowPlayerScoreCard(drandTotal);
                System.out.println("Score on lb player: " + lbPlayerPoint.getText());
                isDearLastCardPlayer = true;
            }
            else{
                if(isDearLastCardPlayer){
                    groupAction.addAction(Actions.sequence(
                            Actions.delay(1),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    deckBankerArrCard.moveCardToOther(bankerArrLastCard, card, true);
                                    lbBankerPoint.setText(String.valueOf(drandTotal));
                                    effShowBankerScoreCard(drandTotal);
                                }
                            })
                    ));
                }
                else{
                    deckBankerArrCard.moveCardToOther(bankerArrLastCard, card, true);
                    lbBankerPoint.setText(String.valueOf(drandTotal));
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * Reads the winning gate ids, then a list of winner names with amounts, then a list of names
     * with amounts whose PLAYER and BANKER stakes are handed back as chips. The winning ids drive
     * both the delayed highlight and the match history. The winner lines are collected into txt.
     * Every read inside the loops must stay in place, or each later field is read from the wrong
     * bytes.
     */
    public void onResultBC(Message m){
        try {
            byte count = m.reader().readByte();
            List<Integer> _Win = new ArrayList<>();
            for (int i = 0; i < count; i ++) {
                int rs = m.reader().readByte();
                _Win.add(rs);
            }
            setRs(_Win);
            addItemToMatchHistory(_Win);
            String txt = "";
            byte count1 = m.reader().readByte();
            for (int i = 0; i < count1 ; i ++){
                String player = m.reader().readUTF();
                txt += "Player " +  player + " win " +m.reader().readLong() +"\n";
            }
            byte count2 = m.reader().readByte();
            for (int i = 0; i < count2 ; i ++){
                String player = m.reader().readUTF();
                long money = m.reader().readLong();
                // For seat 0 the local stake map supplies the amounts, and for other seats their
                // moneyBetPlayers entry does; the money read just above does not enter these
                // amounts.
                if(getPlayer(player) == 0){
                    allChip.returnChip(player, (byte) CUA.PLAYER.getValue(), moneyMyBet.get(CUA.PLAYER.getValue()));
                    allChip.returnChip(player, (byte) CUA.BANKER.getValue(), moneyMyBet.get(CUA.BANKER.getValue()));

                }
                else {
                    allChip.returnChip(player, (byte) CUA.PLAYER.getValue(), moneyBetPlayers.get(getPlayer(player)).get(CUA.PLAYER.getValue()));
                    allChip.returnChip(player, (byte) CUA.BANKER.getValue(), moneyBetPlayers.get(getPlayer(player)).get(CUA.BANKER.getValue()));
                }
            }
        }
        catch (Exception e) {

        }
    }
    /**
     * Packs up to three result ids into one int for the history. With two ids [2, 5] the value is
     * 2*10 + 5 = 25; with three ids [1, 4, 3] it is 10 + 4 + 3 = 17. With one id, or a zero second
     * id, it is the first id alone, and an empty list or one longer than three yields 0.
     */
    void addItemToMatchHistory(List<Integer> _win){
        int win = 0;
        int chan = 0;
        int bai = 0;
        int value = 0;
        if(_win.size() == 1){
            chan = _win.get(0);
        }
        else if(_win.size() == 2){
            chan = _win.get(0);
            bai = _win.get(1);
        }
        else if(_win.size() == 3){
            chan = _win.get(0);
            bai = _win.get(1);
            win = _win.get(2);
        }
        if(bai != 0 ) value = chan * 10 + bai + win;
        else value = chan;
        matchHistoryBacarat.addItem(value);
    }

    /**
     * Rebuilds the table for someone joining mid-round. It resets the card rows, reads the state A
     * and the remaining seconds B, and sets stateGame to A + 2, so A 0 maps to betting (2) and A 1
     * to dealing (3). In the dealing state it reads three player and three banker card ids plus
     * both point totals. Gate totals and each listed player's stakes follow in every state.
     */
    @Override
    public void InfoCardPlayerInTbl(Message msg) {

        try {
            isStart=true;
            groupAction.clearActions();
            // The return pile is emptied here, while the start handlers give it one entry.
            deckPlayerArrCard.setArrCard(new int[]{});
            deckBankerArrCard.setArrCard(new int[]{52,52,52, 52, 52, 52});
            playerArrCard.removeAllCard();
            bankerArrCard.removeAllCard();
            playerArrLastCard.removeAllCard();
            bankerArrLastCard.removeAllCard();
            resetAllButtonBet();
            timeClock = 0;
            System.out.println("----> Info Card Player In Tbl");
            byte A = msg.reader().readByte();//gameState
            int B = msg.reader().readInt();//time
            stateGame = (byte) (A + 2);
            timeClock = B;
            setAllButton(true);
            if (stateGame == 3) {
                clock.setAnimation(false);
                setAllButton(false);
                byte p1 = msg.reader().readByte();
                //-Byte P2
                byte p2 = msg.reader().readByte();
                //-Byte P3
                byte p3 = msg.reader().readByte();
                //-byte B1
                byte b1 = msg.reader().readByte();
                //-byte B2
                byte b2 = msg.reader().readByte();
                //-byte B3
                byte b3 = msg.reader().readByte();
                System.out.println("Player Card: " + getBai(p1) + ", " + getBai(p2));
                System.out.println("Banker Card: " + getBai(b1) + ", " + getBai(b2));
                // Both two-card hands are placed only when p1 is above -1, and both third-card
                // rows only when p3 is above -1.
                if (p1 > -1) {
                    deckBankerArrCard.moveArrCardToOther(playerArrCard, new int[]{p1, p2}, true, false);
                    deckBankerArrCard.moveArrCardToOther(bankerArrCard, new int[]{b1, b2}, true, false);
                }
                if (p3 > -1) {
                    deckBankerArrCard.moveCardToOther(playerArrLastCard, p3, true);
                    deckBankerArrCard.moveCardToOther(bankerArrLastCard, b3, true);
                }
                byte pP = msg.reader().readByte();
                System.out.println("Player Point: " + pP);
                byte bP = msg.reader().readByte();
                System.out.println("Banker Point: " + bP);
                lbPlayerPoint.setText(String.valueOf(pP));
                lbBankerPoint.setText(String.valueOf(bP));
                System.out.println("----> Point: " + pP + " " + bP);
            } else {
                resetAllButtonBet();
            }
            System.out.println("Info Card Player: " + B + " " + A + " " + stateGame);
            // Gate totals arrive as a count followed by type and amount pairs; setBet overwrites
            // each total.
            byte index = msg.reader().readByte();
            for (int i = 0; i < index; i++) {
                byte type = msg.reader().readByte();
                long money = msg.reader().readLong();
                setBet(type, money);
            }
            // Then, per player: a name, a count, and type and amount pairs. Only a seated local
            // user restores their own stake labels. Every stake still produces chips, with false
            // passed where live bets pass true.
            index = msg.reader().readByte();
            for (int k = 0; k < index; k++) {
                String name = msg.reader().readUTF();
                int size = msg.reader().readByte();
                for(int i = 0; i < size ; i ++){
                    byte type = msg.reader().readByte();
                    Long money = msg.reader().readLong();
                    if(getPlayer(name) == 0 && BaseInfo.gI().mainInfo.isSit){
                        setMyBet(type, money);
                    }
                    allChip.playerBet(name, money,type, false);

                }
            }
            hideForStandWatching();
            if(BaseInfo.gI().mainInfo.isSit){
                for (Map.Entry<Integer, Label> entry: labelMyBet.entrySet()
                ) {
                    entry.getValue().setVisible(true);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Maps the resumed state with an offset of 1, unlike the + 2 in InfoCardPlayerInTbl, and
     * restarts the countdown from newT. Only state 2 re-enables the chip controls and shows the
     * betting notice.
     */
    @Override
    public void onResumeGame(int gState, int newT) {
        stateGame = gState + 1;
        timeClock = newT;
        System.out.println("----> On Resume Game: " + stateGame + " " + timeClock);
        if (stateGame == 2) {
            screen.notice.showNotice("StartToBet");
            setAllButton(true);
        }
    }

    /**
     * Relabels the four chip buttons with coin amounts: for moneyTable 100 they read 100, 200, 500
     * and 1000.
     */
    @Override
    public void onJoinTableSuccess(Message msg) {
        super.onJoinTableSuccess(msg);
        groupAction.clearActions();
        for (int i = 0; i < typeButtonBet.length; i ++) {
            typeButtonBet[i].setText(BaseInfo.formatMoneyNoUnit(arrValueTypeBet[i] * BaseInfo.gI().moneyTable));
        }
    }

    /**
     * Ignores pos and writes the info into the first seat that is not sitting, then reorders the
     * seats; if every seat is taken, nothing is written and only the reordering runs.
     */
    @Override
    public void setPlayerInfo(PlayerInfo pInfo, int pos) {
        for (int i =0;i < players.length; i++){
            if(!players[i].isSit()) {
                players[i].CreateInfoPlayer(pInfo);
                players[i].setInvite(false);
                break;
            }
        }
        initPosPlayerXocDia();
    }

    /**
     * The name argument is not read; when the seats are reordered, getPosMaster finds the master
     * through masterID.
     */
    @Override
    public void setMaster(String name) {
        initPosPlayerXocDia();
    }

    /**
     * Clears chips, gate highlights, all stake records and the third-card flag, and reorders the
     * seats. It then moves every visible card back onto deckPlayerArrCard. A non-empty two-card
     * hand is expected to hold two cards, since positions 0 and 1 are both read.
     */
    @Override
    public void onFinishGame(Message msg) {
        super.onFinishGame(msg);
        allChip.removeAll();
        resetAllButtonBet();
        resetBetMoney();
        isDearLastCardPlayer = false;
        initPosPlayerXocDia();
        int size;
        if(playerArrCard.getSize() > 0){
            System.out.println("----> Move Card To deck Player");
            int[] _Id = new int[]{playerArrCard.getCardbyPos(0).getId(), playerArrCard.getCardbyPos(1).getId()};
            size = playerArrCard.getSize();
            System.out.println("Player Arr Card: " + size);
            // The player's first card moves with false and its second with true; the other hands
            // move as arrays with both flags true.
            playerArrCard.moveCardToOther(deckPlayerArrCard, _Id[0], false);
            playerArrCard.moveCardToOther(deckPlayerArrCard, _Id[1], true);
            System.out.println("Check size sau move: " +  playerArrCard.getSize());
            System.out.println("Check size sau move: " +  deckPlayerArrCard.getSize());
        }
        if(playerArrLastCard.getSize() > 0){
            int[] _Id = new int[]{playerArrLastCard.getCardbyPos(0).getId()};
            playerArrLastCard.moveArrCardToOther(deckPlayerArrCard, _Id, true, true);
        }
        if(bankerArrCard.getSize() > 0){
            int[] _Id = new int[]{bankerArrCard.getCardbyPos(0).getId(), bankerArrCard.getCardbyPos(1).getId()};
            bankerArrCard.moveArrCardToOther(deckPlayerArrCard, _Id, true, true);
        }
        if(bankerArrLastCard.getSize() > 0){
            int[] _Id = new int[]{bankerArrLastCard.getCardbyPos(0).getId()};
            bankerArrLastCard.moveArrCardToOther(deckPlayerArrCard, _Id, true, true);
        }
    }

    /**
     * Writes the count of sitting players who have no front seat into the counter button, centred.
     */
    public void setOtherPlayer(int count){
        System.out.println("Set Other Player: " + count);
        otherPlayer.myLabel.setText(""+count);
        otherPlayer.myLabel.setAlignment(Align.center);
    }

    /**
     * Queues the result display on groupAction. After 0.8 seconds the winning gates start
     * blinking; one second later allChip.onResult settles the chips while the blinking continues
     * on its own action.
     */
    private void setRs(final List<Integer> rs){
        SequenceAction action = Actions.sequence(
                Actions.delay(0.8f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setButtonBetWin(rs);
                    }
                }),
                Actions.delay(1.f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        allChip.onResult(rs);
                    }
                })
        );
        groupAction.addAction(action);
    }

    /**
     * Blinks each winning gate 14 times. Each cycle shows the region named with a trailing 1 for
     * 0.25 seconds and then the normal region for 0.25 seconds, about 7 seconds in all. Gates not
     * in the list are left as they are.
     */
    void setButtonBetWin(final List<Integer> _Win){
        RepeatAction effRs = Actions.repeat(14,Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        for (CUA cua: CUA.values()
                        ) {
                            int key = cua.getValue();
                            if(_Win.contains(key)){
                                btnCuaBet.get(key).image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(getBgCua(cua) + 1)));
                                btnCuaBet.get(key).image.setScale(1f);
                                btnCuaBet.get(key).image.setPosition(btnCuaBet.get(key).getWidth()/2, btnCuaBet.get(key).getHeight()/2, Align.center);
                            }
                        }
                    }
                }),
                Actions.delay(0.25f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        for (CUA cua: CUA.values()
                        ) {
                            int key = cua.getValue();
                            if(_Win.contains(key)){
                                btnCuaBet.get(key).image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(getBgCua(cua) )));
                                btnCuaBet.get(key).image.setScale(1);
                                btnCuaBet.get(key).image.setPosition(btnCuaBet.get(key).getWidth()/2, btnCuaBet.get(key).getHeight()/2, Align.center);
                            }
                        }
                    }
                }),
                Actions.delay(0.25f)
        ));
        groupAction.addAction(effRs);
    }

    /**
     * Flashes the clicked gate's alternate region for 0.1 seconds before restoring the normal one,
     * re-centring the image on the button after each swap.
     */
    void effClickCua(CUA cua){
        SequenceAction action = Actions.sequence(
           Actions.run(new Runnable() {
               @Override
               public void run() {
                   btnCuaBet.get(cua.getValue()).image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(getBgCua(cua) + 1)));
                   btnCuaBet.get(cua.getValue()).image.setScale(1f);
                   btnCuaBet.get(cua.getValue()).image.setPosition(btnCuaBet.get(cua.getValue()).getWidth()/2, btnCuaBet.get(cua.getValue()).getHeight()/2, Align.center);
               }
           }),
           Actions.delay(0.1f),
           Actions.run(new Runnable() {
               @Override
               public void run() {
                   btnCuaBet.get(cua.getValue()).image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(getBgCua(cua))));
                   btnCuaBet.get(cua.getValue()).image.setScale(1);
                   btnCuaBet.get(cua.getValue()).image.setPosition(btnCuaBet.get(cua.getValue()).getWidth()/2, btnCuaBet.get(cua.getValue()).getHeight()/2, Align.center);
               }
           })
        );
        groupAction.addAction(action);
    }

    /**
     * Shows the player's score badge by stretching its background from 0.1 to full width over 0.3
     * seconds while the number fades in over the same time.
     */
    void effShowPlayerScoreCard(int score){
        playerCardScore.setVisible(true);
        bgPlayerCardScore.setScaleX(0.1f);
        bgPlayerCardScore.addAction(Actions.sequence(
           Actions.scaleTo(1, 1, 0.3f)
        ));
        lbPlayerCardScore.setText(String.valueOf(score));
        lbPlayerCardScore.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.alpha(1, 0.3f)
        ));

    }

    /**
     * Banker version of effShowPlayerScoreCard, driving the banker badge with the same timings.
     */
    void effShowBankerScoreCard(int score){
        bankerCardScore.setVisible(true);
        bgBankerCardScore.setScaleX(0.1f);
        bgBankerCardScore.addAction(Actions.sequence(
                Actions.scaleTo(1, 1, 0.3f)
        ));
        lbBankerCardScore.setText(String.valueOf(score));
        lbBankerCardScore.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.alpha(1, 0.3f)
        ));
    }

    /**
     * Returns the stage to an idle table: not started, no master, no chips, cards or stakes,
     * controls hidden and players reset. Seat 0 is moved to xCenter for spectators and to its seat
     * position when seated.
     */
    @Override
    public void resetData() {
        super.resetData();
        isStart=false;
        masterID = "";
        allChip.removeAll();
        setFocusBet(currentTypeBet);
        playerArrCard.removeAllCard();
        bankerArrCard.removeAllCard();
        playerArrLastCard.removeAllCard();
        bankerArrLastCard.removeAllCard();
        playerCardScore.setVisible(false);
        bankerCardScore.setVisible(false);
        lbPlayerPoint.setText("0");
        lbBankerPoint.setText("0");
        setAllButton(false);
        resetBetMoney();
        resetAllPlayer();
        if(!BaseInfo.gI().mainInfo.isSit){
            players[0].setX(xCenter);
        }
        else players[0].setX(posPlayer[0].x);
    }

    /**
     * Seconds left on the countdown, and the fraction of a second gathered towards the next tick.
     */
    int timeClock = 0;
    float time = 0;
    /**
     * Counts timeClock down once per gathered second. When time reaches 1 it is set back to 0
     * rather than reduced by 1, so the leftover fraction is dropped. The clock animation and the
     * countdown sound run only below 10 seconds in state 2; otherwise the sound is paused if
     * present. For example, timeClock 10 becomes 9 after one second, and the animation starts.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if(timeClock>0){

            time +=delta;
            if(time >=1){
                timeClock--;
                time=  0;
                if(timeClock < 10 && stateGame == 2){
                    clock.setAnimation(true);
                }
            }
            if(timeClock < 10 && stateGame == 2){
                BaseInfo.gI().startCountDownAudio();
            }
            else{
                if(BaseInfo.gI().media_countdown != null){
                    BaseInfo.gI().media_countdown.pause();
                }
            }
        }
        else {
            timeClock = 0;
            time = 0;
        }
        lbClock.setText(timeClock+"");
    }

    /**
     * Zeroes the table totals, the local stakes and every seat's stakes for all gates, and clears
     * the two bet labels.
     */
    void resetBetMoney(){
        for(CUA cua : CUA.values()){
            moneyMyBet.put(cua.getValue(),0L);
            moneyBet.put(cua.getValue(), 0L);
            labelMyBet.get(cua.getValue()).setText("");
            labelBet.get(cua.getValue()).setText("");
        }
        for (int i = 0 ; i < moneyBetPlayers.size(); i ++) {
            for (CUA cua: CUA.values()) {
                moneyBetPlayers.get(i).put(cua.getValue(),0L);
            }
        }
    }

    /**
     * Returns 1 for PLAYER and BANKER and 2 for the other three gates.
     */
    public byte getTypeButtonBet(int type){
        byte typeID = 2;
        if(type == CUA.PLAYER.getValue()
                || type == CUA.BANKER.getValue()){
            typeID = 1;
        }
        return typeID;
    }

    /**
     * Returns masterID whatever the type.
     */
    public String getMasterXD(int type){
        return masterID;
    }

    /**
     * Restores the normal region on every gate, ending any highlight left on screen by a click
     * flash or a blink.
     */
    void resetAllButtonBet(){
        for (CUA cua: CUA.values()) {
            btnCuaBet.get(cua.getValue()).image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(getBgCua(cua))));
        }
    }

    /**
     * Atlas region name for a gate's normal look; the two pair gates share one name, and the
     * highlight look uses the same name with 1 appended.
     */
    String getBgCua(CUA cua){
        return  cua == CUA.PLAYER? "bcr1":
                cua == CUA.BANKER? "bcr3":
                cua == CUA.DRAW? "bcr2": "bcr4";
    }

    /**
     * Reorders seat info so the five front seats are filled first. A master in a seat other than 0
     * or 5 is first swapped into seat 5. Sitting seats from 5 upward are then collected in order
     * and moved into empty seats 0 to 4. For example, with seats 2 and 3 empty and players at 5, 8
     * and 12, seat 2 takes 5, seat 3 takes 8, and 12 stays, so the counter shows 1. Finally every
     * empty seat is marked invitable.
     */
    public void initPosPlayerXocDia() {
        if (getPosMaster() > 0 && getPosMaster() != 5) {
            swapPlayer(getPosMaster(), 5);
        }
        ArrayList<Integer> posEmty = new ArrayList<>();
        for (int i = 5; i < players.length; i++) {
            if (players[i].isSit()) {
                posEmty.add(i);
            }
        }
        for (int i = 0; i < 5; i++) {
            if (!players[i].isSit() && posEmty.size() > 0) {
                swapPlayer(i, posEmty.get(0));
                posEmty.remove(0);
            }

        }
        setOtherPlayer(posEmty.size());
        for (int i = 0; i < players.length; i++) {
            players[i].setInvite(!players[i].isSit());
        }
    }

    /**
     * Returns the index of the sitting seat whose name equals masterID, or -1 when masterID is
     * empty or no sitting seat matches.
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
     * Exchanges seat contents by cloning each side's PlayerInfo first and then installing the
     * copies crosswise; a null info on either side is carried over as null.
     */
    public void swapPlayer(int pos1, int pos2) {
        PlayerInfo pInfo = players[pos1].playerInfo == null ? null : players[pos1].playerInfo.clone();
        PlayerInfo pInfo1 = players[pos2].playerInfo == null ? null : players[pos2].playerInfo.clone();
        players[pos1].CreateInfoPlayer(pInfo1);
        players[pos2].CreateInfoPlayer(pInfo);
    }

    /**
     * Shows or hides the cancel button, x2 button, halo and chip buttons together; the gate
     * buttons stay visible.
     */
    void setAllButton(boolean isEnable){
        btnCancel.setVisible(isEnable);
        btnX2.setVisible(isEnable);
        bgBetFocus.setVisible(isEnable);
        for (int i = 0; i < typeButtonBet.length; i ++) {
            typeButtonBet[i].setVisible(isEnable);
        }
    }

    @Override
    public void onInfome(Message msg) {

    }

    /**
     * Reads a leading byte that is only printed, then a name, then type and amount pairs that
     * become the new gate totals. For seat 0, every positive local stake is returned as chips to
     * mainInfo.idPlayer and zeroed. For other seats, only the listed gates are returned from their
     * moneyBetPlayers entry and zeroed.
     */
    @Override
    public void onCancelBet(Message msg) {
        try {
            Byte a = msg.reader().readByte();
            System.out.println("On Cancel Bet ---> " + a);
            String name = msg.reader().readUTF();
            byte typeSize =msg.reader().readByte();
            byte[] type = new byte[typeSize];
            long[] money = new long[typeSize];
            for(int  i = 0; i < typeSize; i ++){
                type[i] = msg.reader().readByte();
                money[i] = msg.reader().readLong();
                moneyBet.put((int)type[i], money[i]);
                // Uses formatMoney here, while setBet uses formatMoneyNoUnit.
                labelBet.get((int)type[i]).setText(BaseInfo.formatMoney(money[i]));
            }
            if(getPlayer(name) == 0){
                for(Map.Entry entry : moneyMyBet.entrySet()){
                    if((long) entry.getValue()>0) {
                        allChip.returnChip(BaseInfo.gI().mainInfo.idPlayer, ((Integer) entry.getKey()).byteValue(), (Long) entry.getValue());
                        moneyMyBet.put((Integer) entry.getKey(), 0L);
                        labelMyBet.get(entry.getKey()).setText("");
                    }
                }
            }
            else{
                for(int  i = 0; i < typeSize; i ++){
                    allChip.returnChip(name, type[i], moneyBetPlayers.get(getPlayer(name)).get((int) type[i]));
                    moneyBetPlayers.get(getPlayer(name)).put((int)type[i],0L);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reads five payout values in the order PLAYER, BANKER, TIE, player pair, banker pair and
     * shows each as "(1 : n)". It then reads three caps and multiplies each by moneyTable: with a
     * tie cap of 50 and moneyTable 100 the tie limit becomes 5000. moneyTable must already hold
     * the table's value when this message arrives.
     */
    @Override
    public void updateGateConfig(Message msg) {
        try{
            int _GatePlayer = msg.reader().readInt();
            int _GateBanker = msg.reader().readInt();
            int _GateTie = msg.reader().readInt();
            int _GatePlayerPair = msg.reader().readInt();
            int _GateBankerPair = msg.reader().readInt();
            labelGateBet.get(CUA.PLAYER.getValue()).setText("(1 : " +_GatePlayer + ")");
           labelGateBet.get(CUA.BANKER.getValue()).setText("(1 : " +_GateBanker + ")");
            labelGateBet.get(CUA.DRAW.getValue()).setText("(1 : " +_GateTie + ")");
           labelGateBet.get(CUA.PLAYERPAIR.getValue()).setText("(1 : " +_GatePlayerPair + ")");
            labelGateBet.get(CUA.BANKERPAIR.getValue()).setText("(1 : " +_GateBankerPair + ")");

            int _LimitPlayerNBanker = msg.reader().readInt();
            int _LimitTie = msg.reader().readInt();
            int _LimitPair = msg.reader().readInt();
            maxMoneyCanBetPlayerNBanker = _LimitPlayerNBanker * BaseInfo.gI().moneyTable;
            maxMoneyCanBetTie = _LimitTie * BaseInfo.gI().moneyTable;
            maxMoneyCanBetPlayerNBankerPair = _LimitPair * BaseInfo.gI().moneyTable;
        }
        catch (Exception ex){
            System.out.println(ex);
        }
    }

    @Override
    public void onJoinTableSuccess(String s) {

    }

    @Override
    public void setMasterSecond(String s) {

    }

    /**
     * For a spectator, hides the chip controls and the own stake labels; seated users are left
     * unchanged.
     */
    void hideForStandWatching(){
        if(!BaseInfo.gI().mainInfo.isSit){
            setAllButton(false);

            for(Map.Entry<Integer, Label> entry : labelMyBet.entrySet()){
                entry.getValue().setVisible(false);
            }
        }
    }

    /**
     * Resets the first nUsers seats; each must be a BacaratPlayer, as initPlayer creates.
     */
    void resetAllPlayer(){
        for(int i = 0; i < nUsers; i ++){
            ((BacaratPlayer)players[i]).resetPlayer();
        }
    }

    /**
     * Text form of a card id as value and group letter: id 14 gives "2 T", since 14 % 13 + 1 = 2
     * and 14 / 13 = 1. An id of -1 yields "-1".
     */
    public String getBai(int id) {
        if (id == -1) {
            return "-1";
        }
        return (getValue(id)) + " " + getChat(id);
    }

    /**
     * Gives 1 to 13 for ids 0 to 51; id 12 gives 13 and id 13 gives 1.
     */
    public int getValue(int id) {
        return pNumber[id] % 13 + 1;
    }

    /**
     * Integer division by 13: ids 0 to 12 give 0, ids 13 to 25 give 1, and ids 52 and 53 give 4.
     */
    public int getType(int id) {
        return pNumber[id] / 13;
    }

    /**
     * Maps group 1 to "T", 2 to "R" and 3 to "C"; any other group, including 0, gives "B".
     */
    public String getChat(int id) {
        int type = getType(id);
        return type == 1 ? "T" : type == 2 ? "R" : type == 3 ? "C" : "B";

    }

}
