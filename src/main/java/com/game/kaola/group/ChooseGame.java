/*
 * Builds a horizontally scrolling picker of game buttons with previous and next arrows that page
 * the scroll by two icon widths. initListGame fills the table with pairs of buttons stacked in
 * columns. The scroll pane's act override calls handlePageScroll whenever the scroll offset
 * changes, which dims and disables an arrow near either end. A button click either opens a
 * client-side dialog or sends the game id to the server. Static helpers map between game names,
 * ids and icon region names.
 */
package com.game.kaola.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragScrollListener;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.GameInfo;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.InfoGame;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyGameButton;

import java.util.ArrayList;

public class ChooseGame extends Group {
    /**
     * Local x of the last touch-down on the scroll pane, compared with later drag positions to
     * detect a leftward drag.
     */
    float _xReference;
    /**
     * Scroll offset seen on the previous frame; starts at 0, so handlePageScroll first runs only
     * after the pane moves away from 0.
     */
    private float lastScrollX;
    /**
     * Set to true on the first leftward drag and never cleared here, so onFull(true) fires once.
     */
    boolean isFull= false;

    /**
     * Playable games (status 1), in the order they were built; only these go into the table or
     * receive jackpot updates.
     */
    public ArrayList<MyGameButton> btnGames = new ArrayList<>();
    /**
     * Buttons whose status is neither 1 nor -1; they are built but never added to the table.
     */
    public ArrayList<MyGameButton> btnGameComingSoon = new ArrayList<>();
    private final MainGame game;

    Table table;
    ScrollPane scroll;

    private final MyButton btnPre;
    private final MyButton btnNext;

    public ChooseGame(final MainGame game) {
        this.game = game;

        // This icon is never added to the stage; its halved size sets the scroll width and the
        // page step.
        final Image iconGame = new Image(ResourceManager.shared().atlasGameIcon.findRegion(getNameGame(7)));
        iconGame.setSize(iconGame.getWidth()*.5f, iconGame.getHeight()*.5f);

        table = new Table();

        (scroll = new ScrollPane(table, ResourceManager.shared().skinMain){
            @Override
            public void act(float delta) {
                super.act(delta);

                // Comparing against the stored offset calls handlePageScroll only on frames where
                // the pane actually moved.
                if(lastScrollX != scroll.getScrollX()) {
                    lastScrollX = scroll.getScrollX();
                    handlePageScroll();
                }


            }
        }).layout();

        // Allows horizontal scrolling only; vertical scrolling is disabled.
        scroll.setScrollingDisabled(false, true);
        // Width fits four halved icons plus 80 px of spacing; height is 1.2 times the ic_teanglen
        // region height.
        scroll.setSize(iconGame.getWidth()*4+80, ResourceManager.shared().atlasGameIcon.findRegion("ic_teanglen").getRegionHeight()*1.2f);
        scroll.setPosition(MainGame._WIDGTH/2-scroll.getWidth()/2+120, MainGame._HEIGHT/2-scroll.getHeight()/2-10);
        addActor(scroll);

        scroll.addListener(new DragScrollListener(scroll){
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttoncode) {
                _xReference = x;
                return super.touchDown(event, x, y, pointer, buttoncode);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // A drag to the left of the touch-down point means the user is scrolling forward.
                if(x<_xReference && !isFull){
                    onFull(true);
                }
                super.touchDragged(event, x, y, pointer);
            }
        });

        // The buttons' own click handlers are empty; paging is done by the wrapping groups'
        // listeners below.
        btnPre = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btn_left"), .5f) {
            @Override
            public void precessClicked() {
            }
        };
        btnNext = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("btn_right"), .5f) {
            @Override
            public void precessClicked() {
            }
        };


        Group group = new Group();
        Group group1 = new Group();
        // Each wrapper is 10 px wider than its arrow and as tall as the pane, so the whole strip
        // beside the pane is clickable.
        group.setSize(btnPre.getWidth()+10, scroll.getHeight());
        group1.setSize(btnNext.getWidth()+10, scroll.getHeight());
        group.addActor(btnPre);
        group1.addActor(btnNext);

        btnPre.setPosition(group.getWidth()/2-btnPre.getWidth()/2, group.getHeight()/2-btnPre.getHeight()/2);
        btnNext.setPosition(group1.getWidth()/2-btnNext.getWidth()/2, group1.getHeight()/2-btnNext.getHeight()/2);
        group.setPosition(scroll.getX()-group.getWidth()-5, scroll.getY()+scroll.getHeight()/2-group.getHeight()/2);
        group1.setPosition(scroll.getX()+scroll.getWidth()+5, group.getY());

        addActor(group);
        addActor(group1);

        // With the arrows untouchable, hits over them reach the wrapping groups; both start
        // disabled until the first scroll change.
        btnPre.setTouchable(Touchable.disabled);
        btnNext.setTouchable(Touchable.disabled);

        group.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // One page is two columns: (icon width + 20) × 2, subtracted here and added for
                // next.
                scroll.setScrollX(scroll.getScrollX()+(-iconGame.getWidth()-20)*2);
            }
        });
        group1.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                scroll.setScrollX(scroll.getScrollX()+(iconGame.getWidth()+20)*2);
            }
        });
    }

    public void onFull(boolean isFull){
        this.isFull = isFull;
    }

    void handlePageScroll(){
        // A 20 px margin counts "near the start" as the left end; e.g. scrollX 10 gives 10 − 20 <
        // 0, so previous is disabled and drawn at alpha 0.8.
        if(scroll.getScrollX()-20<0){
            btnPre.setTouchable(Touchable.disabled);
            btnPre.setColor(btnPre.getColor().r, btnPre.getColor().g, btnPre.getColor().b, .8f);
        }else {
            btnPre.setTouchable(Touchable.enabled);
            btnPre.setColor(btnPre.getColor().r, btnPre.getColor().g, btnPre.getColor().b, 1f);
        }

        // Same 20 px margin at the far end: with maxX 500, any scrollX above 480 disables next.
        if(scroll.getScrollX()+20>scroll.getMaxX()){
            btnNext.setTouchable(Touchable.disabled);
            btnNext.setColor(btnNext.getColor().r, btnNext.getColor().g, btnNext.getColor().b, .8f);
        }else {
            btnNext.setTouchable(Touchable.enabled);
            btnNext.setColor(btnNext.getColor().r, btnNext.getColor().g, btnNext.getColor().b, 1f);
        }
    }

    /**
     * Rebuilds the table from scratch; buttons for earlier games are cleared first, so repeated
     * calls do not duplicate entries.
     */
    public void initListGame(ArrayList<GameInfo> listGame){
        try {
            table.clear();
            btnGames.clear();
            btnGameComingSoon.clear();

            // Only the list's size is used: games are fetched from InfoGame by ids 1 to size, not
            // taken from listGame's elements.
            for (int i = 0; i < listGame.size(); i++) {
                GameInfo gameInfo = InfoGame.getGameInfo(i+1);
                if(gameInfo == null) continue;
                final int id = gameInfo.id;
                // skip games without an icon or disabled by the server
                if(getNameGame(id).length()==0 || gameInfo.status==-1){
                    continue;
                }
                MyGameButton myGameButton = new MyGameButton(id, getNameGame(id), gameInfo.status , 0.5f) {
                    @Override
                    public void precessClicked() {
                        // isLock comes from MyGameButton; a locked game only shows the toast and
                        // sends no analytics event.
                        if(isLock){
                            game.mainScreen.toast.showToast("Coming soon!");
                            return;
                        }
                        game.ui.sendEvent("click_game_"+getNameGame(id));
                        // Ids 10, 12, 13, 15, 16 and 17 open local dialogs; any other id is stored
                        // in game.gameID and sent to the server as a byte while the waiting dialog
                        // shows.
                        if (id==10){
                            game.mainScreen.dialogMinipoker.onShow();
                        }else if (id==12){
                            game.mainScreen.dialogSlot.onShow();
                        }else if (id==13){
                            game.mainScreen.dialogFruits.onShow();
                        }else if (id==17){
                            game.mainScreen.dialogHotVegas.onShow();
                        }else if (id==15){
                            game.mainScreen.dialogAngkorTemple.onShow();
                        }else if (id==16){
                            game.mainScreen.dialogForbiddenDragon.onShow();
                        }else {
                            game.gameID = id;
                            game.mainScreen.dialogWaitting.onShow();
                            SendData.onSendGameID((byte) game.gameID);
                        }
                    }
                };

                if (gameInfo.status == 1) {
                    btnGames.add(myGameButton);
                }else {
                    btnGameComingSoon.add(myGameButton);
                }
                myGameButton.setImageSpecial(gameInfo.typeSpecial);
            }

            // add to table
            int count = 0;
            // Steps by two so each column holds buttons i and i+1; every third column is followed
            // by a separator line.
            for(int i=0; i<btnGames.size(); i=i+2) {

                if(btnGames.get(i)==null) continue;
                Group group = new Group();
                group.setSize(btnGames.get(i).getWidth()+10, btnGames.get(i).getHeight()*2+20);
                group.setOrigin(group.getWidth()/2, group.getHeight()/2);

                // Lifts the first button by its height plus 10 so it sits above the second, which
                // keeps its own position; this is why the group is 2 × height + 20 tall.
                btnGames.get(i).setPosition(btnGames.get(i).getX()+5,  btnGames.get(i).getHeight()+10);

                group.addActor(btnGames.get(i));

                if(btnGames.size()>i+1){
                    group.addActor(btnGames.get(i+1));
                }else {
                    // When i is the last index (odd count) the loop stops without adding this
                    // group; the block below places that button in a new column.
                    break;
                }

                table.add(group);
                count++;
                // count is the number of columns added so far, so a separator follows columns 3,
                // 6, 9 and so on.
                if(count%3==0) {
                    Group group1 = new Group();
                    Image _min = new Image(ResourceManager.shared().atlasMainBum.findRegion("line_choose_game"));
                    _min.setSize(_min.getWidth() * .5f*.9f, _min.getHeight() * .5f*.9f);
                    _min.setFillParent(false);

                    // The separator is a fixed 40 px wide cell holding the line image scaled to
                    // 45% of its region size.
                    group1.setSize(40, _min.getHeight());
                    group1.setOrigin(group1.getWidth()/2, group1.getHeight()/2);
                    group1.addActor(_min);
                    _min.setPosition(0,0);

                    table.add(group1);
                }
            }
            // last button alone when the count is odd
            if(btnGames.size() % 2 != 0){
                Group group = new Group();
                int index = btnGames.size()-1;
                group.setSize(btnGames.get(btnGames.size()-1).getWidth()+10, btnGames.get(index).getHeight()*2+20);
                group.setOrigin(group.getWidth()/2, group.getHeight()/2);

                btnGames.get(index).setPosition(btnGames.get(index).getX()+5,  btnGames.get(index).getHeight()+10);
                group.addActor(btnGames.get(index));

                table.add(group);
            }

        }catch (Exception e){
            // Any failure is only printed, so the table can be left partly built.
            e.printStackTrace();
        }
    }

    /**
     * The two arrays are parallel: money[i] belongs to jackButID[i], so money must be at least as
     * long as jackButID. Ids are compared as bytes, and only playable games are updated.
     */
    public void updateJackpotMoney(byte[] jackButID, long[] money){
        for (int i=0; i<jackButID.length; i++){
            for (int j=0; j<btnGames.size(); j++){
                if (jackButID[i]==(byte) btnGames.get(j).getId())
                    btnGames.get(j).updateJackpotMoney(money[i]);
            }
        }
    }

    /**
     * Takes short game names, not the icon region names from getNameGame; for example "xocdia"
     * gives 7, while getNameGame(7) is "ic_sesku". An unmatched name gives −1, and a null name
     * throws.
     */
    public static int getIDGame(String nameGame){
        int id = -1;
        if (nameGame.equals("tlmn")){
            id = 1;
        }else if (nameGame.equals("xam")){
            id = 102;
        }else if (nameGame.equals("maubinh")){
            id = 3;
        }else if (nameGame.equals("lieng")){
            id = 101;
        }else if (nameGame.equals("phom")){
            id = 0;
        } else if (nameGame.equals("poker")){
            id = 8;
        }else if (nameGame.equals("catte")){
            id = 9;
        }else if (nameGame.equals("xito")){
            id = 2;
        }else if (nameGame.equals("bacay")){
            id = 4;
        }else if (nameGame.equals("xocdia")){
            id = 7;
        }else if (nameGame.equals("joker17")){
            id = -3;
        }else if (nameGame.equals("baucua")){
            id = 5;
        }else if (nameGame.equals("bacarat")){
            id = 6;
        }else if (nameGame.equals("dodencard")){
            id = 31;
        }else if (nameGame.equals("taixiucard")){
            id = 30;
        }

        return  id;
    }

    /**
     * Returns the atlas region name for an id; ids 2 and 3 share "ic_osphe", and any unmapped id
     * gives "", which initListGame treats as a game to skip.
     */
    public static String getNameGame(int id){
        switch (id){
            case 1:
                return "ic_teanglen";
            case 2:
                return "ic_osphe";
            case 3:
                return "ic_osphe";
            case 4:
                return "ic_bearbarang";
            case 8:
                return "ic_poker";
            case 9:
                return "ic_catte";
            case 7:
                return "ic_sesku";
            case 6:
                return "ic_bacarat";
            case 31:
                return "icon-blackred";
            case 30:
                return "ic_bigsmalcard";
            case 5:
                return "ic_klaklouk";

            case 10:
                return "ic_minipoker";
            case 11:
                return "ic_taixiu";
            case 12:
                return "ic_eastereggs";
            case 13:
                return "ic_fruits";
            case 15:
                return "ic_angkor";
            case 16:
                return "ic_dragon";
            case 17:
                return "ic_hotvegas";
            default:
                return "";
        }
    }

}
