/*
 * Draws and animates betting chips on a table: a bet becomes chips that fly from a player's seat
 * to a random spot on the chosen bet button, and a result collects chips, flies in payout copies
 * and returns chips to their owners. Two lists hold the chip state: allChipReal gets each chip as
 * soon as it is created, and allChip gets a chip only when its flight lands while it is still
 * registered. getListC splits an amount into counts of four denominations scaled by the table
 * stake and rewrites the static units array, which playerBet then reads as chip values, so it must
 * run first. onResult drives a timed sequence of these steps per bet value.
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
import com.game.kaola.stagegame.casino.BacaratStage;
import com.game.kaola.stagegame.casino.BauCuaStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class ChipsBacarat extends Group {
    /**
     * Chips whose entry flight has finished; a chip is added here only if it is still in
     * allChipReal when it lands, and offSetChip copies only these.
     */
    private final ArrayList<Chip> allChip = new ArrayList<>();
    /**
     * Every registered chip, added as soon as addChip starts its flight, so payouts and returns
     * can also take chips that are still moving.
     */
    private final ArrayList<Chip> allChipReal = new ArrayList<>();
    private final BacaratStage bacaratStage;


    public ChipsBacarat(BacaratStage bacaratStage) {
        this.bacaratStage = bacaratStage;
    }

    /**
     * After the delay, fades the chip to 0.6 alpha while moving it to pos over half a second, then
     * removes it from the group; callers drop it from both lists themselves.
     */
    public void returnChip(final Chip chip, final Vector2 pos, float delay) {
        chip.addAction(sequence(delay((float) delay), parallel(alpha(0.6f, .5f), sequence(moveTo((float) pos.x, (float) pos.y, .5f), Actions.removeActor()))));
    }

    /**
     * Takes the player's chips on one bet in allChipReal order while their running sum stays
     * within money; the chip that would push the sum past money, and every later one, stays on the
     * table.
     */
    public void returnChip(final String idPlayer, byte typeBet, final long money) {
        ArrayList<Chip> listChipAdd = new ArrayList<>();
        long moneyC = 0;
        for (int i = 0; i < allChipReal.size(); i++) {
            if (allChipReal.get(i).idPlayer.equals(idPlayer) && allChipReal.get(i).typeBet == typeBet) {
                moneyC += allChipReal.get(i).money;
                if (moneyC > money) {
                    break;
                }
                listChipAdd.add(allChipReal.get(i));
            }
        }
        // 0.01s between chips, shrunk to 1/size above 100 chips so the spread stays at one second;
        // e.g. 200 chips give 0.005s, on top of the 1s base delay added below.
        float delay = 0.01f;
        if (listChipAdd.size() * 0.01f > 1) {
            delay = 1f / listChipAdd.size();
        }
        for (int m = 0; m < listChipAdd.size(); m++) {
            returnChip(listChipAdd.get(m), new Vector2(bacaratStage.getPlayerObject(idPlayer).getX(), bacaratStage.getPlayerObject(idPlayer).getY()), (float) m * delay + 1);
        }
        // Dropped from both lists at once while the animations still run, so later scans no longer
        // see these chips.
        allChip.removeAll(listChipAdd);
        allChipReal.removeAll(listChipAdd);
        if (listChipAdd.size() > 0) BaseInfo.gI().startWinChipAudio();
    }

    /**
     * Pays a bet by copying each landed chip on it sl times and flying the copies in from s's
     * seat, or from 170 pixels above screen centre when s is empty; bets 2 and 3 copy four times,
     * 4 and 5 twice, others once.
     */
    public void offSetChip(int typeBet, String s) {
        int sl = 1;
        if (typeBet == 2 || typeBet == 3) {
            sl = 4;
        }
        if (typeBet == 4 || typeBet == 5) {
            sl = 2;
        }
        Vector2 pos;
        if (s.equals("")) {
            pos = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + 170);
        } else {
            pos = new Vector2(bacaratStage.getPlayerObject(s).getX(), bacaratStage.getPlayerObject(s).getY());
        }
        ArrayList<Chip> listChipAdd = new ArrayList<>();
        for (int i = 0; i < allChip.size(); i++) {
            if (allChip.get(i).typeBet == typeBet) {
                for (int j = 0; j < sl; j++)
                    listChipAdd.add(new Chip(allChip.get(i).money, allChip.get(i).typeChip, allChip.get(i).idPlayer, allChip.get(i).typeBet));
            }
        }
        // 0.02s between copies, or 1/size beyond 50 copies so the whole batch starts within one
        // second.
        float delay = 0.02f;

        if (listChipAdd.size() * 0.02f > 1) {
            delay = 1f / listChipAdd.size();
        }
        for (int m = 0; m < listChipAdd.size(); m++) {
            addChip(listChipAdd.get(m).idPlayer, listChipAdd.get(m).money, listChipAdd.get(m).typeBet, ((float) m) * delay, pos, false);
        }
        if (listChipAdd.size() > 0) BaseInfo.gI().startWinChipAudio();
    }

    /**
     * getListC always returns four counts, so this plays the chip sound whenever isMe is true; the
     * call also rewrites units.
     */
    public void playerBetWithoutAddChip(String idPlayer, long money, int typeBet, boolean isMe) {
        ArrayList<Long> listC = getListC(money);
        if (isMe && listC.size() > 0)
            BaseInfo.gI().startChipAudio();
    }

    public void playerBet(String idPlayer, long money, int typeBet, boolean isMe) {
        // Caps the shown bet at 20 table stakes; e.g. with moneyTable 100 a bet of 3500 becomes
        // 2000, which getListC turns into [2, 0, 0, 0], two chips of 1000.
        if (money > BaseInfo.gI().moneyTable * 20L) money = BaseInfo.gI().moneyTable * 20L;
        ArrayList<Long> listC = getListC(money);
        if (isMe && listC.size() > 0)
            BaseInfo.gI().startChipAudio();
        // units[i] holds the scaled denomination because getListC just rewrote it; each chip
        // starts at the player's seat with no delay.
        for (int i = 0; i < listC.size(); i++) {
            for (int j = 0; j < (long) listC.get(i); j++)
                addChip(idPlayer, units[i], typeBet, 0, new Vector2(bacaratStage.getPlayerObject(idPlayer).getX(), bacaratStage.getPlayerObject(idPlayer).getY()), false);
        }
    }

    /**
     * One chip actor tagged with its owner id, value, picture index and bet; onResult may reassign
     * the owner id.
     */
    public class Chip extends Group {
        String idPlayer;
        long money;
        int typeChip;
        int typeBet;
        Image image;

        public Chip(long money, int typeChip, String idPlayer, int typeBet) {
            this.idPlayer = idPlayer;
            this.money = money;
            this.typeChip = typeChip;
            this.typeBet = typeBet;
            // typeChip 0 to 3 selects atlas regions bigcoin1 to bigcoin4.
            image = new Image(ResourceManager.shared().atlasMainBum.findRegion("bigcoin" + (typeChip + 1)));
            image.setSize(23, 23);
            setTouchable(Touchable.disabled);
            // Centres the 23-pixel image on the group's origin, so a position given to the chip is
            // where its centre is drawn.
            image.setPosition(-image.getWidth() / 2, -image.getHeight() / 2);
            setSize(image.getWidth(), image.getHeight());
            setOrigin(image.getWidth() / 2, image.getHeight() / 2);
            addActor(image);
        }

        public void set(long money) {
            image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("bigcoin" + (typeChip + 1))));
        }
    }

    public void addChip(final String idPlayer, final long money, final int typeBet, float delay, Vector2 posFrom, final boolean isMe) {
        // The picture depends on the amount relative to the table stake, see getTypeChip.
        final Chip chip = new Chip(money, getTypeChip(money), idPlayer, typeBet);
        chip.setPosition(posFrom.x, posFrom.y);
        addActor(chip);
        Vector2 pos = getPosChip(typeBet);
        // Alpha starts at 0, so the chip fades in to full over 0.3s during its half-second move.
        chip.setColor(1, 2, 2, 0f);
        chip.addAction(sequence(delay(delay), parallel(alpha(1f, .3f), sequence(moveTo(pos.x, pos.y, 0.5f), run(new Runnable() {
            @Override
            public void run() {
                // Trims older landed chips of the same owner, picture and bet before this one
                // joins allChip.
                reduceChip(idPlayer, getTypeChip(money), typeBet);
                // the chip may have been cleared while it was flying
                if (allChipReal.contains(chip)) {
                    allChip.add(chip);
                } else {
                    chip.remove();
                }
            }
        })))));
        if (isMe) {
            BaseInfo.gI().startChipAudio();
        }
        // Registered before the flight ends; the contains check on landing tests this entry.
        allChipReal.add(chip);
    }

    /**
     * Returns the bet button's centre, jittered by a random offset that keeps the chip 40 pixels
     * from the edges for button type 1 and 30 for type 2; other types get the exact centre. E.g. a
     * type-1 button 200 wide gives x offsets from -60 to 60, while one under 82 pixels in either
     * dimension leaves an empty range and getRandomNumberInRange throws.
     */
    private Vector2 getPosChip(int typeBet) {
        Random random = new Random();
        MyButton myButton = bacaratStage.btnCuaBet.get(typeBet);
        float x = myButton.getX() + myButton.getWidth() / 2;
        float y = (float) (myButton.getY() + myButton.getHeight() / 2);
        if (bacaratStage.getTypeButtonBet(typeBet) == 1) {
            x += getRandomNumberInRange(-((int) myButton.getWidth() / 2 - 40), ((int) myButton.getWidth() / 2) - 40);
            y += getRandomNumberInRange(-((int) myButton.getHeight() / 2 - 40), ((int) myButton.getHeight() / 2) - 40);
        } else if (bacaratStage.getTypeButtonBet(typeBet) == 2) {
            x += getRandomNumberInRange(-((int) myButton.getWidth() / 2 - 30), ((int) myButton.getWidth() / 2) - 30);
            y += getRandomNumberInRange(-((int) myButton.getHeight() / 2 - 30), ((int) myButton.getHeight() / 2) - 30);
        }
        return new Vector2(x, y);
    }

    private static int getRandomNumberInRange(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        // Result runs from min to max, both inclusive.
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Removes every registered chip, landed or in flight, from the group and empties both lists.
     */
    public void removeAll() {
        for (Chip chip : allChipReal) {
            chip.remove();
        }
        allChip.clear();
        allChipReal.clear();
    }

    /**
     * Picks the picture by amount in table stakes: under 2 gives 0, under 5 gives 1, under 10
     * gives 2, otherwise 3; with moneyTable 100, 500 gives 2.
     */
    private int getTypeChip(long money) {
        if (money < 2L * BaseInfo.gI().moneyTable) return 0;
        else if (money < 5L * BaseInfo.gI().moneyTable) return 1;
        else if (money < 10L * BaseInfo.gI().moneyTable) return 2;
        return 3;
    }

    /**
     * Denominations in table stakes, largest first; getListC replaces this array with values
     * multiplied by moneyTable.
     */
    static int[] units = {10, 5, 2, 1};

    /**
     * Keeps at most 40 landed chips per owner, picture and bet by removing the earliest matches
     * from the group and both lists; e.g. 45 matches drop the first 5.
     */
    public void reduceChip(String idPlayer, int typeChip, int typeBet) {
        ArrayList<Chip> listchip = new ArrayList<>();
        for (int i = 0; i < allChip.size(); i++) {
            if (allChip.get(i).idPlayer.equals(idPlayer) && allChip.get(i).typeChip == typeChip && allChip.get(i).typeBet == typeBet) {
                listchip.add(allChip.get(i));
            }
        }
        if (listchip.size() > 40) {
            for (int i = 0; i < listchip.size() - 40; i++) {
                listchip.get(i).remove();
                allChip.remove(listchip.get(i));
                allChipReal.remove(listchip.get(i));
            }
        }
    }

    /**
     * For each value in BauCuaStage.CUA order, chips on values missing from arr are handed to the
     * getMasterXD id, while values present get payout copies at 2.5s. Every value then has chips
     * carrying the master id collected at 1s and all remaining chips returned to their owners at
     * 4.5s. Each value starts 0.1s after the previous one, capped at 0.6s.
     */
    public void onResult(List<Integer> arr) {
        System.out.println(arr.toString());
        int i = 0;
        for (BauCuaStage.CUA cua : BauCuaStage.CUA.values()) {
            final int value = cua.getValue();
            if (!arr.contains(value)) {
                for (int j = 0; j < allChipReal.size(); j++)
                    if (allChipReal.get(j).typeBet == value)
                        allChipReal.get(j).idPlayer = bacaratStage.getMasterXD(value);
            } else {
                addAction(sequence(delay(2.5f + i * .1f), run(new Runnable() {
                    @Override
                    public void run() {
                        offSetChip(value, bacaratStage.getMasterXD(value));
                    }
                })));
            }
            addAction(sequence(delay(1f + i * .1f), run(new Runnable() {
                @Override
                public void run() {
                    winChip(value, bacaratStage.getMasterXD(value));
                }
            })));
            addAction(sequence(delay(4.5f + i * .1f), run(new Runnable() {
                @Override
                public void run() {
                    winChip(value);
                }
            })));
            i++;
            if (i > 6) i = 6;
        }
    }

    /**
     * Selects chips on this bet whose idPlayer is the same String object as masterXD and sends
     * each to its seat, or to the point above screen centre when the id is empty.
     */
    private void winChip(int value, String masterXD) {
        ArrayList<Chip> listchip = new ArrayList<>();
        for (int i = 0; i < allChipReal.size(); i++) {
            if (allChipReal.get(i).typeBet == value && allChipReal.get(i).idPlayer == masterXD) {
                listchip.add(allChipReal.get(i));
            }
        }
        // Same stagger as offSetChip: 0.02s per chip, or 1/size beyond 50 chips.
        float delay = 0.02f;
        if (listchip.size() * 0.02f > 1) {
            delay = 1f / listchip.size();
        }

        for (int m = 0; m < listchip.size(); m++) {
            Vector2 pos;
            if (listchip.get(m).idPlayer.equals("")) {
                pos = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + 170);
            } else {
                pos = new Vector2(bacaratStage.getPlayerObject(listchip.get(m).idPlayer).getX(), bacaratStage.getPlayerObject(listchip.get(m).idPlayer).getY());
            }
            returnChip(listchip.get(m), pos, ((float) m) * delay);
        }
        allChip.removeAll(listchip);
        allChipReal.removeAll(listchip);
        if (listchip.size() > 0) BaseInfo.gI().startWinChipAudio();
    }

    /**
     * Returns every chip still on this bet to the seat named by its idPlayer, or to the centre
     * point for an empty id.
     */
    private void winChip(int value) {
        ArrayList<Chip> listchip = new ArrayList<>();
        for (int i = 0; i < allChipReal.size(); i++) {
            if (allChipReal.get(i).typeBet == value) {
                listchip.add(allChipReal.get(i));
            }
        }
        float delay = 0.02f;
        if (listchip.size() * 0.02f > 1) {
            delay = 1f / listchip.size();
        }

        for (int m = 0; m < listchip.size(); m++) {
            Vector2 pos;
            if (listchip.get(m).idPlayer.equals("")) {
                pos = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + 170);
            } else {
                pos = new Vector2(bacaratStage.getPlayerObject(listchip.get(m).idPlayer).getX(), bacaratStage.getPlayerObject(listchip.get(m).idPlayer).getY());
            }
            returnChip(listchip.get(m), pos, ((float) m) * delay);
        }
        allChip.removeAll(listchip);
        allChipReal.removeAll(listchip);
        if (listchip.size() > 0) BaseInfo.gI().startWinChipAudio();
    }

    /**
     * Splits c greedily into counts of 10, 5, 2 and 1 table stakes, adding one extra smallest chip
     * for any remainder, so the chips can exceed c; e.g. moneyTable 100 and c 1750 give [1, 1, 1,
     * 1], worth 1800.
     */
    public static ArrayList<Long> getListC(long c) {
        ArrayList<Long> res = new ArrayList<>();
        // A fresh array each call, so the scaling below never compounds on values from an earlier
        // call.
        units = new int[]{10, 5, 2, 1};
        for (int i = 0; i < units.length; i++) {
            units[i] *= BaseInfo.gI().moneyTable;
        }
        // count of chips per unit, rounding the remainder up to one smallest chip
        for (int i = 0; i < units.length; i++) {
            int unit = units[i];
            long count = c / unit;
            c = c % unit;
            if (i == units.length - 1 && c > 0)
                count += 1;
            res.add(count);
        }
        return res;
    }
}
