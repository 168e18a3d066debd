/*
 * Animates chip actors for a dice-betting table: bets are broken into chips that fly from a
 * player's position onto a random spot on a bet button, and results send them back out. Each chip
 * is tracked in two lists: allChipReal from the moment it is created, and allChip once its flight
 * has landed. Each method that takes chips off the table drops them from both lists. onResult
 * drives settlement through timed actions on this group: losing chips go to the id from
 * getMasterXD and are collected, winning bets get multiplied copies, then all remaining chips
 * return to their owners.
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
import com.game.kaola.stagegame.casino.BauCuaStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChipsBauCua extends Group {
    private final BauCuaStage bauCuaStage;
    /**
     * Chips whose move onto the bet area has finished; always a subset of allChipReal.
     */
    private final ArrayList<Chip> allChip = new ArrayList<>();
    /**
     * Every live chip, added as soon as it is created, so chips still in flight count for returns,
     * results and removal.
     */
    private final ArrayList<Chip> allChipReal = new ArrayList<>();
    /**
     * Denominations as multiples of moneyTable; getListC resets and scales this array in place,
     * and playerBet reads the scaled values after calling it.
     */
    static int[] units = {10, 5, 2, 1};

    public ChipsBauCua(BauCuaStage bauCuaStage) {
        this.bauCuaStage = bauCuaStage;
    }

    public class Chip extends Group {
        long money;
        int typeChip;
        int typeBet;
        String idPlayer;
        Image image;

        /**
         * The image is centred on the group's origin, so a chip's position is its centre; chips
         * ignore touch input.
         */
        public Chip(long money, int typeChip, String idPlayer, int typeBet) {

            this.idPlayer = idPlayer;
            this.money = money;
            this.typeChip = typeChip;
            this.typeBet = typeBet;
            // typeChip 0 to 3 selects atlas regions bigcoin1 to bigcoin4.
            image = new Image(ResourceManager.shared().atlasMainBum.findRegion("bigcoin" + (typeChip + 1)));
            image.setSize(23, 23);
            setTouchable(Touchable.disabled);
            image.setPosition(-image.getWidth() / 2, -image.getHeight() / 2);
            setSize(image.getWidth(), image.getHeight());
            setOrigin(image.getWidth() / 2, image.getHeight() / 2);
            addActor(image);
        }

        public void set(long money) {
            image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("bigcoin" + (typeChip + 1))));
        }
    }

    /**
     * After the delay the chip fades out and moves to pos, both over 0.5 seconds, then detaches
     * itself from its parent; the lists are left to the caller.
     */
    public void returnChip(Chip chip, Vector2 pos, float deyalY) {
        chip.addAction(Actions.sequence(Actions.delay(deyalY), Actions.parallel(Actions.alpha(0, 0.5f), Actions.sequence(Actions.moveTo(pos.x, pos.y, 0.5f), Actions.removeActor()))));
    }

    /**
     * Takes this player's chips on the bet in list order while their running total stays within
     * money, stopping at the first chip that would exceed it. Example: chips 1000, 500, 200 with
     * money 1600 give totals 1000, 1500, then 1700, so only the first two fly back.
     */
    public void returnChip(String idPlayer, byte typeBet, long money) {
        ArrayList<Chip> list = new ArrayList<>();
        long s = 0;
        for (int i = 0; i < allChipReal.size(); i++) {
            if (allChipReal.get(i).idPlayer.equals(idPlayer) && allChipReal.get(i).typeBet == typeBet) {
                s += allChipReal.get(i).money;
                if (s > money) {
                    break;
                }
                list.add(allChipReal.get(i));
            }
        }
        // Chips leave 0.01 s apart, but above 100 chips the gap shrinks to 1/size so the whole
        // batch spans one second; the other batch methods use the same spacing.
        float delay = 0.01f;
        if (list.size() * 0.01f > 1) {
            delay = 1f / list.size();
        }
        for (int i = 0; i < list.size(); i++) {
            // The extra 1 second holds every returning chip before it starts moving.
            returnChip(list.get(i), new Vector2(bauCuaStage.getPlayerObject(idPlayer).getX(), bauCuaStage.getPlayerObject(idPlayer).getY()), 1 + i * delay);
        }
        allChip.removeAll(list);
        allChipReal.removeAll(list);
        if (list.size() > 0) {
            BaseInfo.gI().startWinChipAudio();
        }
    }

    /**
     * Pays a winning bet by cloning each landed chip on it counter times: bets 2 and 3 get four
     * copies, 4 and 5 get two, others one. The copies keep the original owner and fly in from pos,
     * which is the fixed top-centre point when idPlayer is empty and otherwise that player's
     * position.
     */
    public void offSetChip(int typeBet, String idPlayer) {
        int counter = (typeBet == 2 || typeBet == 3) ? 4 : 1;
        if (typeBet == 4 || typeBet == 5) {
            counter = 2;
        }
        Vector2 pos;
        if (idPlayer.equals("")) {
            pos = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT - 120);
        } else {
            pos = new Vector2(bauCuaStage.getPlayerObject(idPlayer).getX(), bauCuaStage.getPlayerObject(idPlayer).getY());
        }

        // Reads allChip only, so chips still in flight are not copied.
        ArrayList<Chip> listCopy = new ArrayList<>();
        for (int i = 0; i < allChip.size(); i++) {
            if (allChip.get(i).typeBet == typeBet) {
                for (int j = 0; j < counter; j++)
                    listCopy.add(new Chip(allChip.get(i).money, allChip.get(i).typeChip, allChip.get(i).idPlayer, allChip.get(i).typeBet));
            }
        }
        float delay = 0.01f;
        if (listCopy.size() * 0.01f > 1) {
            delay = 1f / listCopy.size();
        }
        for (int i = 0; i < listCopy.size(); i++) {
            addChip(listCopy.get(i).idPlayer, listCopy.get(i).money, listCopy.get(i).typeBet, i * delay, pos, false);
        }
        if (listCopy.size() > 0) {
            BaseInfo.gI().startWinChipAudio();
        }

    }

    /**
     * Only works out the chip breakdown to decide whether to play the bet sound; no chip actor is
     * created.
     */
    public void playerBetWithoutAddChip(String idPlayer, long money, int typeBet, boolean sound) {
        ArrayList<Long> listC = getListC(money);

        if (sound && listC.size() > 0) {
            BaseInfo.gI().startChipAudio();
        }
    }

    public void playerBet(String idPlayer, long money, int typeBet, boolean sound) {
        // Caps the animated amount at 20 times moneyTable; with moneyTable 100, a 5000 bet is
        // drawn as 2000, which is two 1000 chips.
        money = money > BaseInfo.gI().moneyTable * 20L ? (BaseInfo.gI().moneyTable * 20L) : money;

        ArrayList<Long> listC = getListC(money);

        if (sound && listC.size() > 0) {
            BaseInfo.gI().startChipAudio();
        }
        for (int i = 0; i < listC.size(); i++) {
            for (int j = 0; j < listC.get(i); j++) {
                // units[i] already holds the scaled denomination here because getListC has just
                // rescaled it.
                addChip(idPlayer, units[i], typeBet, 0, new Vector2(bauCuaStage.getPlayerObject(idPlayer).getX(), bauCuaStage.getPlayerObject(idPlayer).getY()), false);
            }
        }
    }

    /**
     * Spawns one chip at startPoint, fades it in over 0.3 s while moving it to a random spot on
     * the bet button in 0.5 s, and registers it in allChipReal at once.
     */
    public void addChip(String idPlayer, long money, int typeBet, float delay, Vector2 startPoint, boolean sound) {
        Chip chip = new Chip(money, getTypeChip(money), idPlayer, typeBet);
        chip.setPosition(startPoint.x, startPoint.y);
        addActor(chip);
        Vector2 pos = getPosChip(typeBet);
        // Alpha 0 is the start value for the fade-in.
        chip.setColor(1f, 2, 2, 0);
        chip.addAction(Actions.sequence(Actions.delay(delay), Actions.parallel(Actions.alpha(1, 0.3f), Actions.sequence(Actions.moveTo(pos.x, pos.y, 0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                // On landing, trims this player's stack of the same chip type on the bet. The chip
                // is then kept only if no return, result or removeAll took it out of allChipReal
                // during the flight.
                reduceChip(idPlayer, getTypeChip(money), typeBet);
                if (allChipReal.contains(chip))
                    allChip.add(chip);
                else chip.remove();
            }
        })))));

        if (sound)
            BaseInfo.gI().startChipAudio();
        allChipReal.add(chip);
    }

    /**
     * Picks the button centre plus a random offset that keeps a margin from its edges, with
     * margins set by the button type; any other type uses height for the x range and width for the
     * y range.
     */
    private Vector2 getPosChip(int typeBet) {
        Random rnd = new Random();
        MyButton myButton = bauCuaStage.btnCuaBet.get(typeBet);
        float x = myButton.getX() + myButton.getWidth() / 2, y = myButton.getY() + myButton.getHeight() / 2;
        if (bauCuaStage.getTypeButtonBet(typeBet) == 1) {
            x += getRandomNumberInRange(-((int) myButton.getWidth() / 2 - 30), (int) myButton.getWidth() / 2 - 30);
            y += getRandomNumberInRange(-((int) myButton.getHeight() / 2 - 30), (int) myButton.getHeight() / 2 - 30);
        } else if (bauCuaStage.getTypeButtonBet(typeBet) == 2) {
            x += getRandomNumberInRange(-((int) myButton.getWidth() / 2 - 15), (int) myButton.getWidth() / 2 - 15);
            y += getRandomNumberInRange(-((int) myButton.getHeight() / 2 - 25), (int) myButton.getHeight() / 2 - 25);
        } else if (bauCuaStage.getTypeButtonBet(typeBet) == 3) {
            x += getRandomNumberInRange(-((int) myButton.getWidth() / 2 - 10), (int) myButton.getWidth() / 2 - 10);
            y += getRandomNumberInRange(-((int) myButton.getHeight() / 2 - 10), (int) myButton.getHeight() / 2 - 10);
        } else {
            x += getRandomNumberInRange(-((int) myButton.getHeight() / 2 - 10), (int) myButton.getHeight() / 2 - 10);
            y += getRandomNumberInRange(-((int) myButton.getWidth() / 2 - 10), (int) myButton.getWidth() / 2 - 10);
        }
        return new Vector2(x, y);
    }

    /**
     * Returns an integer from min to max inclusive. If a button is too small for its margin (width
     * 60 with margin 30 gives 0 to 0), min equals max and this throws.
     */
    private static int getRandomNumberInRange(int min, int max) {

        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Chips still flying finish their move and then remove themselves, because they are no longer
     * in allChipReal.
     */
    public void removeAll() {
        for (Chip chip : allChipReal) {
            chip.remove();
        }
        allChip.clear();
        allChipReal.clear();
    }

    /**
     * Maps an amount to a chip type by moneyTable multiples: below 2x is 0, below 5x is 1, below
     * 10x is 2, otherwise 3, matching the four units denominations.
     */
    private int getTypeChip(long money) {
        return money < BaseInfo.gI().moneyTable * 2L ? 0 : money < BaseInfo.gI().moneyTable * 5L ? 1 : money < BaseInfo.gI().moneyTable * 10L ? 2 : 3;
    }

    /**
     * Keeps at most 20 landed chips per player, chip type and bet; with 23 matches, the three
     * earliest in allChip are removed from the stage and both lists.
     */
    public void reduceChip(String idPlayer, int typeChip, int typeBet) {
        ArrayList<Chip> list = new ArrayList<>();
        for (int i = 0; i < allChip.size(); i++) {
            if (allChip.get(i).idPlayer.equals(idPlayer) && allChip.get(i).typeChip == typeChip && allChip.get(i).typeBet == typeBet) {
                list.add(allChip.get(i));
            }
        }
        if (list.size() > 20) {
            for (int i = 0; i < list.size() - 20; i++) {
                list.get(i).remove();
                allChip.remove(list.get(i));
                allChipReal.remove(list.get(i));
            }
        }
    }

    /**
     * arr holds the winning bet values.
     */
    public void onResult(List<Integer> arr) {
        System.out.println(arr.toString());
        int i = 0;
        for (BauCuaStage.CUA cua : BauCuaStage.CUA.values()) {
            int value = cua.getValue();
            // Chips on a losing bet are handed to the bet's master id, so the 1 s winChip call
            // collects them.
            if (!arr.contains(value)) {
                for (int j = 0; j < allChipReal.size(); j++) {
                    if (allChipReal.get(j).typeBet == value)
                        allChipReal.get(j).idPlayer = bauCuaStage.getMasterXD(value);
                }
            } else {
                // Winning bets get their copies at 2.5 s, after the losing chips were collected.
                addAction(Actions.sequence(Actions.delay(2.5f + 0.1f * i), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        offSetChip(value, bauCuaStage.getMasterXD(value));
                    }
                })));
            }
            final float i1 = i * 0.1f;
            addAction(Actions.sequence(Actions.delay(1f + i1), Actions.run(new Runnable() {
                @Override
                public void run() {
                    winChip(value, bauCuaStage.getMasterXD(value));
                }
            })));

            // At 4.5 s every chip left on the bet, copies included, returns to its owner.
            addAction(Actions.sequence(Actions.delay(4.5f + i1), Actions.run(new Runnable() {
                @Override
                public void run() {
                    winChip(value);
                }
            })));
            i++;
            // Caps the stagger at 0.6 s for later bet values.
            if (i > 6)
                i = 6;
        }
    }

    /**
     * Sends the bet's chips whose idPlayer is the given id to that owner's position and drops them
     * from both lists; run at 1 s to collect chips on losing bets.
     */
    private void winChip(int typeBet, String idPlayer) {
        ArrayList<Chip> list = new ArrayList<>();
        for (int i = 0; i < allChipReal.size(); i++) {
            if (allChipReal.get(i).typeBet == typeBet && allChipReal.get(i).idPlayer == idPlayer) {
                list.add(allChipReal.get(i));
            }
        }

        float delay = 0.01f;
        if (list.size() * 0.01f > 1) {
            delay = 1f / list.size();
        }
        for (int i = 0; i < list.size(); i++) {
            Vector2 pos;
            if (list.get(i).idPlayer.equals("")) {
                pos = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT - 120);
            } else {
                pos = new Vector2(bauCuaStage.getPlayerObject(list.get(i).idPlayer).getX(), bauCuaStage.getPlayerObject(list.get(i).idPlayer).getY());
            }
            returnChip(list.get(i), pos, i * delay);
        }

        allChip.removeAll(list);
        allChipReal.removeAll(list);
        if (list.size() > 0) {
            BaseInfo.gI().startWinChipAudio();
        }
    }

    /**
     * Same as the other winChip, but takes every chip on the bet regardless of owner.
     */
    private void winChip(int typeBet) {
        ArrayList<Chip> list = new ArrayList<>();
        for (int i = 0; i < allChipReal.size(); i++) {
            if (allChipReal.get(i).typeBet == typeBet) {
                list.add(allChipReal.get(i));
            }
        }

        float delay = 0.01f;
        if (list.size() * 0.01f > 1) {
            delay = 1f / list.size();
        }
        for (int i = 0; i < list.size(); i++) {
            Vector2 pos;
            if (list.get(i).idPlayer.equals("")) {
                pos = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT - 120);
            } else {
                pos = new Vector2(bauCuaStage.getPlayerObject(list.get(i).idPlayer).getX(), bauCuaStage.getPlayerObject(list.get(i).idPlayer).getY());
            }
            returnChip(list.get(i), pos, i * delay);
        }

        allChip.removeAll(list);
        allChipReal.removeAll(list);
        if (list.size() > 0) {
            BaseInfo.gI().startWinChipAudio();
        }
    }


    /**
     * Splits s greedily into counts of 10, 5, 2 and 1 times moneyTable, adding one smallest chip
     * for any leftover. Example with moneyTable 100 and s 1750: one 1000 leaves 750, one 500
     * leaves 250, one 200 leaves 50, and the leftover 50 becomes one 100, giving [1, 1, 1, 1].
     */
    public static ArrayList<Long> getListC(long s) {

        // danh sach đồng xu và số nguyên dương tương ứng
        ArrayList<Long> rs = new ArrayList<>();
        // Reset before scaling, since the previous call left scaled values in the shared array.
        units = new int[]{10, 5, 2, 1};
        for (int i = 0; i < units.length; i++) {
            units[i] *= BaseInfo.gI().moneyTable;
        }
        for (int i = 0; i < units.length; i++) {
            long n = s / units[i];
            s %= units[i];
            if (i == units.length - 1 && s > 0) {
                n++;
            }
            rs.add(n);
        }
        return rs;
    }

}
