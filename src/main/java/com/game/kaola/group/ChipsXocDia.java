/*
 * Tracks and animates betting-table chips. A bet is split into denominations, and each chip flies
 * from a player's seat to a random spot on a bet button. On a result, chips are collected by the
 * master, topped up with extra copies, or flown back to seats. Two lists share state: allChipReal
 * holds every chip from the moment it is added, and allChip holds only chips that finished landing
 * while still in allChipReal. onResult staggers its stages through timed actions on this group, so
 * the group must be acting on a stage.
 */
package com.game.kaola.group;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.kaola.MainGame;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.stagegame.casino.XocDiaStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;

import java.util.ArrayList;
import java.util.Random;

public class ChipsXocDia extends Group {

    private final XocDiaStage xocDiaStage;
    /**
     * Chips that have landed; a chip is appended only by its landing callback, and only if
     * allChipReal still holds it at that moment.
     */
    private final ArrayList<Chip> allChip = new ArrayList<>();
    /**
     * Every live chip, including ones still in flight; dropping a chip from here before it lands
     * makes its landing callback remove the actor.
     */
    private final ArrayList<Chip> allChipReal = new ArrayList<>();
    /**
     * Shared by all instances and rewritten by every getListC call, which leaves it holding these
     * denominations multiplied by the current moneyTable.
     */
    static int[] units = {20, 10, 5, 2, 1};

    public ChipsXocDia(XocDiaStage xocDiaStage) {
        this.xocDiaStage = xocDiaStage;
    }

    /**
     * Waits delay1 seconds, then fades the chip out while moving it to position over 0.5s, and
     * finally detaches it from its parent.
     */
    public void returnChip(final Chip c, final Vector2 position, float delay1) {
        c.addAction(Actions.sequence(Actions.delay(delay1), Actions.parallel(Actions.alpha(0, 0.5f),
                Actions.sequence(Actions.moveTo(position.x, position.y, 0.5f), Actions.removeActor()
                )
        )));
    }

    /**
     * Gathers the chips of one player on one bet in insertion order until their money would exceed
     * currentXD. For example, chips of 100, 100 and 100 with currentXD 250 give running totals
     * 100, 200 and 300, so only the first two return.
     */
    public void returnChip(final String id, final byte typeXD, final long currentXD) {
        //get all Chip
        ArrayList<Chip> listChipRetrun = new ArrayList<>();
        long total = 0;
        for (int i = 0; i < allChipReal.size(); i++) {
            if (allChipReal.get(i).idPlayer.equals(id) && allChipReal.get(i).typeBet == typeXD) {
                total += allChipReal.get(i).money;
                // The chip that overshoots is not taken, so the returned value never exceeds
                // currentXD.
                if (total > currentXD) {
                    break;
                }
                listChipRetrun.add(allChipReal.get(i));
            }
        }


        // Chips leave 0.01s apart, but past 100 chips the gap becomes 1/count, so the whole
        // stagger fits within one second.
        float delayChip = 0.01f;
        if (listChipRetrun.size() * delayChip > 1) {
            delayChip = 1f / listChipRetrun.size();
        }
        for (int i = 0; i < listChipRetrun.size(); i++) {
            // The extra 1 second holds every chip in place before the return starts.
            returnChip(listChipRetrun.get(i),
                    new Vector2(xocDiaStage.getPlayerObject(id).getX()
                            , xocDiaStage.getPlayerObject(id).getY()
                    ),
                    0 + delayChip * i + 1
            );
        }

        // Chips are dropped from both lists at once, so any still in flight are removed by
        // addChip's landing check instead of being stored in allChip.
        allChip.removeAll(listChipRetrun);
        allChipReal.removeAll(listChipRetrun);
        if (listChipRetrun.size() > 0) {
            BaseInfo.gI().startWinChipAudio();

        }
    }


    /**
     * Spawns timeOffSet new chips for each landed chip on bet typeXD, keeping the original owner
     * and value, and flies them from posReturn onto the bet area.
     */
    public void offSetChip(int typeXD, String idPlayer) {

        int timeOffSet = 1;
        // Bets 2 and 3 get four copies per chip, bets 4 and 5 get two, and every other bet gets
        // one.
        if (typeXD == 2 || typeXD == 3) {
            timeOffSet = 4;
        }
        if (typeXD == 4 || typeXD == 5) {
            timeOffSet = 2;
        }

        // An empty idPlayer means no seat, so copies start from top-centre of the screen.
        Vector2 posReturn = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT - 120);
        if (!idPlayer.equals("")) {
            posReturn = new Vector2(xocDiaStage.getPlayerObject(idPlayer).getX()
                    , xocDiaStage.getPlayerObject(idPlayer).getY());
        }

        ArrayList<Chip> listChipOffSet = new ArrayList<>();

        for (int i = 0; i < allChip.size(); i++) {
            if (allChip.get(i).typeBet == typeXD) {
                for (int j = 0; j < timeOffSet; j++) {
                    // These Chip objects only carry field values into addChip, which builds the
                    // chips actually shown.
                    listChipOffSet.add(new Chip(allChip.get(i).money,
                            allChip.get(i).typeChip,
                            allChip.get(i).idPlayer,
                            allChip.get(i).typeBet
                    ));
                }
            }
        }

        float delayChip = 0.01f;
        if (listChipOffSet.size() * delayChip > 1) {
            delayChip = 1f / listChipOffSet.size();
        }
        for (int i = 0; i < listChipOffSet.size(); i++) {
            addChip(listChipOffSet.get(i).idPlayer,
                    listChipOffSet.get(i).money,
                    listChipOffSet.get(i).typeBet,
                    0 + delayChip * i,
                    posReturn,
                    false
            );
        }
        if (listChipOffSet.size() > 0) {
            BaseInfo.gI().startWinChipAudio();
        }


    }

    /**
     * Splits money with getListC and adds the resulting count of each denomination, all flying
     * from the player's seat at once. The sound plays once per bet, not once per chip.
     */
    public void playerBet(final String idPlayer, long money, int typeBet, final boolean play) {
        ArrayList<Long> l = getListC(money);

        if (play && l.size() > 0) {
            BaseInfo.gI().startChipAudio();
        }


        for (int i = 0; i < l.size(); i++) {
            for (int j = 0; j < l.get(i); j++) {
                // units[i] holds the scaled denomination here, because getListC has just rewritten
                // it.
                addChip(idPlayer, units[i], typeBet, 0,
                        new Vector2(xocDiaStage.getPlayerObject(idPlayer).getX()
                                , xocDiaStage.getPlayerObject(idPlayer).getY()),
                        false
                );
            }
        }
    }


    /**
     * The chip is created at startPos, and its chip type is derived from money. It is put in
     * allChipReal immediately, but reaches allChip only when its 0.5s move ends.
     */
    public void addChip(final String idPlayer, final long money, final int typeBet, final float delay, Vector2 startPos, boolean play) {

        final Chip c = new Chip(money, getTypeChip(money), idPlayer, typeBet);
        c.setPosition(startPos.x, startPos.y);
        addActor(c);

        Vector2 posReturn = getPosChip(typeBet);

        // Alpha 0 hides the chip until the 0.3s fade-in, which runs in parallel with the move.
        c.setColor(1, 2, 2, 0);
        c.addAction(Actions.sequence(Actions.delay(delay), Actions.parallel(Actions.alpha(1, 0.3f),
                Actions.sequence(Actions.moveTo(posReturn.x, posReturn.y, 0.5f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Trims older matching chips to 40 before this one is counted,
                                // then keeps this chip only if nothing returned or cleared it in
                                // flight.
                                reduceChip(idPlayer, getTypeChip(money), typeBet);
                                if (allChipReal.contains(c)) {
                                    allChip.add(c);
                                } else {
                                    c.remove();
                                }
                            }
                        })
                )
        )));
        if (play) {
            BaseInfo.gI().startChipAudio();
        }
        allChipReal.add(c);
    }


    /**
     * Picks a random point inset 20px horizontally and 30px vertically inside the bet button.
     * Random.nextInt needs a positive bound, so the button must be wider than 40 and taller than
     * 60.
     */
    private Vector2 getPosChip(int type) {
        Random r = new Random();
        MyButton btn = xocDiaStage.buttonBet[type];
        return new Vector2(btn.getX() + 20 + r.nextInt((int) btn.getWidth() - 40)
                , btn.getY() + 30 + r.nextInt((int) btn.getHeight() - 60));
    }

    public void removeAll() {
        for (Chip c : allChipReal) {
            c.remove();
        }
        allChip.clear();
        allChipReal.clear();
    }

    /**
     * Maps money to a sprite index by multiples of moneyTable. With moneyTable 100, money 500
     * falls below 10×100 but not below 4×100, giving type 2 and region chipxd3.
     */
    private int getTypeChip(long money) {
        int type = 0;
        if (money < 2 * BaseInfo.gI().moneyTable) {
            type = 0;
        } else if (money < 4 * BaseInfo.gI().moneyTable) {
            type = 1;
        } else if (money < 10 * BaseInfo.gI().moneyTable) {
            type = 2;
        } else if (money < 20 * BaseInfo.gI().moneyTable) {
            type = 3;
        } else {
            type = 4;
        }
        return type;
    }

    /**
     * Caps the landed chips of one player, chip type and bet at 40 to bound the number of actors.
     */
    public void reduceChip(String idPlayer, int typeChip, int typeBet) {
        ArrayList<Chip> listChip = new ArrayList<>();
        for (int i = 0; i < allChip.size(); i++) {
            if (allChip.get(i).idPlayer.equals(idPlayer) && allChip.get(i).typeChip == typeChip && allChip.get(i).typeBet == typeBet) {
                listChip.add(allChip.get(i));
            }
        }
        // The lowest indices were appended first, so the oldest chips are the ones removed from
        // the stage and from both lists.
        if (listChip.size() > 40) {
            for (int i = 0; i < listChip.size() - 40; i++) {
                listChip.get(i).remove();
                allChip.remove(listChip.get(i));
                allChipReal.remove(listChip.get(i));
            }
        }
    }


    /**
     * For each door, a false entry hands its chips to the master. At 0.7s plus 0.1s per index, the
     * master's chips on that door fly to the master. For a true entry, copies arrive at 3.5s plus
     * 0.1s per index, and every remaining chip on the door returns to its owner at 5.5s plus 0.1s
     * per index.
     */
    public void onResult(boolean[] doors) {
        for (int i = 0; i < doors.length; i++) {
            if (!doors[i]) {
                for (int j = 0; j < allChipReal.size(); j++) {
                    if (allChipReal.get(j).typeBet == i) {
                        // Reassigning the owner makes the later winChip(k, master) call collect
                        // these chips.
                        allChipReal.get(j).idPlayer = xocDiaStage.getMasterXD(i);
                    }
                }
            } else {
                final int typeBet = i;
                addAction(Actions.sequence(Actions.delay(3.5f + 0.1f * i), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        offSetChip(typeBet, xocDiaStage.getMasterXD(typeBet));
                    }
                })));
            }

            final int k = i;
            addAction(Actions.sequence(Actions.delay(0.1f * i + .7f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    winChip(k, xocDiaStage.getMasterXD(k));
                }
            })));

            addAction(Actions.sequence(Actions.delay(0.1f * i + 5.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    winChip(k);
                }
            })));
        }
    }

    /**
     * Sends the chips of idOwner on typeBet back to their owner's seat, removing them from both
     * lists right away.
     */
    private void winChip(int typeBet, String idOwner) {

        ArrayList<Chip> listChipReturn = new ArrayList<>();

        for (int j = 0; j < allChipReal.size(); j++) {
            // Owners are compared with == on the String reference, so only chips whose idPlayer is
            // the same object that getMasterXD returned are matched.
            if (allChipReal.get(j).typeBet == typeBet && allChipReal.get(j).idPlayer == idOwner) {
                listChipReturn.add(allChipReal.get(j));
            }
        }

        float delayChip = 0.01f;
        if (listChipReturn.size() * delayChip > 1) {
            delayChip = 1f / listChipReturn.size();
        }
        for (int i = 0; i < listChipReturn.size(); i++) {

            // Chips with an empty owner id fly to top-centre instead of a seat.
            Vector2 posReturn = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT - 120);
            if (!listChipReturn.get(i).idPlayer.equals("")) {
                posReturn = new Vector2(xocDiaStage.getPlayerObject(listChipReturn.get(i).idPlayer).getX()
                        , xocDiaStage.getPlayerObject(listChipReturn.get(i).idPlayer).getY());
            }

            returnChip(listChipReturn.get(i), posReturn, 0 + delayChip * i);

        }

        allChip.removeAll(listChipReturn);
        allChipReal.removeAll(listChipReturn);

        if (listChipReturn.size() > 0) {
            BaseInfo.gI().startWinChipAudio();
        }


    }

    /**
     * Clears a bet entirely: every chip on typeBet returns to its own owner, whatever owner it
     * has.
     */
    private void winChip(int typeBet) {

        ArrayList<Chip> listChipReturn = new ArrayList<>();

        for (int j = 0; j < allChipReal.size(); j++) {
            if (allChipReal.get(j).typeBet == typeBet) {
                listChipReturn.add(allChipReal.get(j));
            }
        }

        float delayChip = 0.01f;
        if (listChipReturn.size() * delayChip > 1) {
            delayChip = 1f / listChipReturn.size();
        }
        for (int i = 0; i < listChipReturn.size(); i++) {

            Vector2 posReturn = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT - 120);
            if (!listChipReturn.get(i).idPlayer.equals("")) {
                posReturn = new Vector2(xocDiaStage.getPlayerObject(listChipReturn.get(i).idPlayer).getX()
                        , xocDiaStage.getPlayerObject(listChipReturn.get(i).idPlayer).getY());
            }

            returnChip(listChipReturn.get(i), posReturn, 0 + delayChip * i);

        }

        allChip.removeAll(listChipReturn);
        allChipReal.removeAll(listChipReturn);

        if (listChipReturn.size() > 0) {
            BaseInfo.gI().startWinChipAudio();
        }


    }


    /**
     * class chip in Table
     */
    public class Chip extends Group {
        String idPlayer;
        long money;
        int typeChip;
        int typeBet;
        Image image;

        /**
         * The texture region is chosen by typeChip, so typeChip must be in 0 to 4 to match the
         * chipxd regions.
         */
        public Chip(long money, int typeChip, String idPlayer, int typeBet) {
            this.idPlayer = idPlayer;
            this.money = money;
            this.typeChip = typeChip;
            this.typeBet = typeBet;
            image = new Image(ResourceManager.shared().atlasMain.findRegion("chipxd" + (typeChip + 1)));
            // Chips lie over the bet buttons, and disabling touch lets taps reach the buttons.
            setTouchable(Touchable.disabled);
            image.setSize(25, 25);
            // Offsetting the image by half its size centres it on the Chip's origin, so
            // setPosition and moveTo place the chip's centre.
            image.setPosition(-image.getWidth() / 2, -image.getHeight() / 2);
            setSize(image.getWidth(), image.getHeight());
            addActor(image);
        }

        public void set(long money) {
            image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("chipxd" + (typeChip + 1))));
        }
    }


    /**
     * Greedy split into counts of 20, 10, 5, 2 and 1 times moneyTable. With moneyTable 100 and
     * money 3750, this gives 1, 1, 1 and 1, leaving 50, so the last count rounds up to 1.
     */
    public static ArrayList<Long> getListC(long money) {
        ArrayList<Long> listChip = new ArrayList<>();
        // Resetting the array before scaling keeps repeated calls from multiplying by moneyTable
        // again.
        units = new int[]{20, 10, 5, 2, 1};
        long moneyX = money;
        for (int i = 0; i < units.length; i++) {
            units[i] *= (BaseInfo.gI().moneyTable);
        }
        for (int i = 0; i < units.length; i++) {
            int unit = units[i];
            long count = moneyX / unit;
            moneyX %= unit;
            // Any remainder below the smallest unit adds one more smallest chip, so the chips
            // shown can exceed money by less than one unit.
            if (i == units.length - 1) {
                if (moneyX > 0) {
                    count++;
                }
            }
            listChip.add(count);
        }

        return listChip;
    }
}
