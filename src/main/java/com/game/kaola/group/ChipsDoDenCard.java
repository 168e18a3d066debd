/*
 * Animates betting chips on a card-table stage and keeps track of which chips belong to which
 * player and bet spot. Each bet is split into chips that fly from the player's on-screen object to
 * a random point inside that spot's bet button. allChipReal holds every chip the moment it is
 * created, and allChip holds only the chips that have landed. At a result, onResult schedules
 * three timed phases per spot: the spot master collects chips, winning spots receive multiplied
 * copies, and every chip flies back to its owner. Chip and win sounds are started through
 * BaseInfo.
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
import com.game.kaola.stagegame.casino.DoDenCardStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChipsDoDenCard extends Group {

    /**
     * One chip actor: the owning player id, the money value, a chip picture index (typeChip) and
     * the bet spot (typeBet).
     */
    public class Chip extends Group {
        String idPlayer;
        long money;
        int typeChip;
        int typeBet;
        Image image;

        public Chip(final long money, int typeChip, String idPlayer, int typeBet) {
            super();
            this.idPlayer = idPlayer;
            this.money = money;
            this.typeChip = typeChip;
            this.typeBet = typeBet;
            // typeChip 0..3, as chosen by getTypeChip, selects atlas regions "bigcoin1" to
            // "bigcoin4".
            image = new Image(ResourceManager.shared().atlasMainBum.findRegion(new StringBuilder().append("bigcoin").append(typeChip + 1).toString()));
            image.setSize(23, 23);
            this.setTouchable(Touchable.disabled);
            // Offsetting the image by half its size puts the group's position at the chip's
            // centre, so moveTo targets are chip centres.
            image.setPosition(-image.getWidth() / 2, -image.getHeight() / 2);
            this.setSize(image.getWidth(), image.getHeight());
            this.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
            addActor(image);
        }

        public void set(long money) {
            image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(new StringBuilder().append("bigcoin").append(typeChip + 1).toString())));
        }
    }

    /**
     * Chips that have finished their flight onto a bet spot; addChip adds a chip here only if it
     * is still in allChipReal.
     */
    private final ArrayList<Chip> allChip = new ArrayList<>();
    /**
     * Every chip counted on the table, in flight or landed, in creation order; allChip is always a
     * subset, because each removal in this class clears a chip from both lists.
     */
    private final ArrayList<Chip> allChipReal = new ArrayList<>();
    private final DoDenCardStage doDenCardStage;
    public ChipsDoDenCard(DoDenCardStage doDenCardStage) {
        this.doDenCardStage = doDenCardStage;
    }

    /**
     * Fades the chip to 0.6 alpha while it moves to new_position over 0.5s, then detaches it from
     * the stage; the caller must already have dropped it from the lists.
     */
    public void returnChip(final Chip c, final Vector2 new_position, float _delay) {
        c.addAction(Actions.sequence(Actions.delay(_delay), Actions.parallel(Actions.alpha(0.6f, 0.5f), Actions.sequence(Actions.moveTo(new_position.x, new_position.y, 0.5f), Actions.removeActor()))));
    }

    /**
     * Sends one player's chips on one spot back, in creation order, until the running total would
     * exceed maxmoney. With chips of 10, 5 and 5 and maxmoney 12, only the 10 goes back, because
     * adding the 5 gives 15.
     */
    public void returnChip(String idPlayer, byte type, long maxmoney) {
        ArrayList<Chip> mChips = new ArrayList<>();
        long tmp = 0;
        for (int i = 0; i < allChipReal.size(); i++) {
            if (allChipReal.get(i).idPlayer.equals(idPlayer) && allChipReal.get(i).typeBet == type) {
                tmp += allChipReal.get(i).money;
                if (tmp > maxmoney) {
                    break;
                } else {
                    mChips.add(allChipReal.get(i));
                }
            }
        }

        // The stagger is 0.01s per chip, but above 100 chips it becomes 1/count so starts spread
        // over at most 1s; each start also has a fixed 1s delay.
        float TMP_DELTA = 0.01f;
        if (mChips.size() * TMP_DELTA > 1) {
            TMP_DELTA = 1f / mChips.size();
        }
        for (int i = 0; i < mChips.size(); i++) {
            returnChip(mChips.get(i), new Vector2(doDenCardStage.getPlayerObject(idPlayer).getX(), doDenCardStage.getPlayerObject(idPlayer).getY()), i * TMP_DELTA + 1f);
        }
        // The chips leave both lists now, before their animation ends, so later scans no longer
        // see them.
        allChip.removeAll(mChips);
        allChipReal.removeAll(mChips);
        if (mChips.size() > 0)
            BaseInfo.gI().startWinChipAudio();
    }

    public void offSetChip(int type, String idPlayer) {
        // Sets how many copies each landed chip on the spot produces: 4 for spots 2 and 3, 2 for
        // spots 4 and 5, otherwise 1.
        int number_duplicate = (type == 2 || type == 3) ? 4 : 1;
        if (type == 4 || type == 5) {
            number_duplicate = 2;
        }
        Vector2 player_position;
        // An empty id means the chips start from a fixed point 170 units above the screen centre;
        // winChip uses the same point.
        if (idPlayer.equals("")) {
            player_position = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + 170);
        } else {
            player_position = new Vector2(doDenCardStage.getPlayerObject(idPlayer).getX(), doDenCardStage.getPlayerObject(idPlayer).getY());
        }
        ArrayList<Chip> mChips = new ArrayList<>();
        for (int i = 0; i < allChip.size(); i++) {
            if (allChip.get(i).typeBet == type) {
                for (int j = 0; j < number_duplicate; j++) {
                    // The copies only carry values into addChip, which builds the real actors;
                    // they keep the original owner's id, so a later winChip(type) sends them to
                    // that owner.
                    mChips.add(new Chip(allChip.get(i).money, allChip.get(i).typeChip, allChip.get(i).idPlayer,
                            allChip.get(i).typeBet));
                }
            }
        }
        float TMP_DELTA = 0.02f;
        if (mChips.size() * TMP_DELTA > 1) {
            TMP_DELTA = 1f / mChips.size();
        }
        for (int i = 0; i < mChips.size(); i++) {
            addChip(mChips.get(i).idPlayer, mChips.get(i).money, mChips.get(i).typeBet, i * TMP_DELTA,
                    player_position, false);
        }
        if (mChips.size() > 0)
            BaseInfo.gI().startWinChipAudio();
    }

    /**
     * Plays the chip sound without placing chips; getListC always returns four entries, so the
     * sound plays whenever isSound is true.
     */
    public void playerBetWithoutAddChip(String idPlayer, final long money, int type, boolean isSound) {
        ArrayList<Long> listC = getListC(money);
        if (isSound && listC.size() > 0) {
            BaseInfo.gI().startChipAudio();
        }
    }

    public void playerBet(String idPlayer, final long money, int type, boolean isSound) {
        // The amount is capped at 20 stakes. With a stake of 100, a bet of 3700 is capped at 2000
        // and becomes two 1000 chips.
        ArrayList<Long> listC = getListC(money > 20L * BaseInfo.gI().moneyTable ? 20L * BaseInfo.gI().moneyTable : money);
        if (isSound && listC.size() > 0) {
            BaseInfo.gI().startChipAudio();
        }
        for (int i = 0; i < listC.size(); i++) {
            for (int j = 0; j < listC.get(i); j++) {
                // units holds the stake-scaled denominations only because the getListC call just
                // above rewrote it, so that call must come first.
                addChip(idPlayer, units[i], type, 0f,
                        new Vector2(doDenCardStage.getPlayerObject(idPlayer).getX(), doDenCardStage.getPlayerObject(idPlayer).getY()), false);
            }
        }
    }

    /**
     * Creates a chip worth money, flies it from _start to a random point on spot type after
     * _delay, and registers it in allChipReal at once.
     */
    public void addChip(final String idPlayer, final long money, final int type, float _delay, Vector2 _start, boolean isSound) {
        int mType = getTypeChip(money);
        final Chip chip = new Chip(money, mType, idPlayer, type);

        chip.setPosition(_start.x, _start.y);

        addActor(chip);
        final Vector2 new_position = getPosChip(type);
        // Alpha 0 makes the chip invisible until the 0.3s fade-in, which runs alongside the 0.5s
        // move.
        chip.setColor(1, 2, 2, 0);
        chip.addAction(Actions.sequence(Actions.delay(_delay), Actions.parallel(Actions.alpha(1, 0.3f), Actions.sequence(Actions.moveTo(new_position.x, new_position.y, 0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                // On arrival it trims same-kind landed chips first, so this chip is not counted in
                // that limit.
                int mType = getTypeChip(money);
                reduceChip(idPlayer, mType, type);
                // If the chip was taken out of allChipReal during its flight (returned, collected
                // or cleared), it is detached instead of landing.
                if (allChipReal.contains(chip))
                    allChip.add(chip);
                else
                    chip.remove();
            }
        })))));

        if (isSound)
            BaseInfo.gI().startChipAudio();

        // Adding here rather than on arrival lets returnChip and winChip act on chips still in
        // flight.
        allChipReal.add(chip);
    }

    /**
     * Picks a random point around the centre of bet button type, with margins by button kind: kind
     * 1 keeps 50 from the sides and 25 from top and bottom, kind 2 keeps 30 and 30, other kinds
     * keep 15 and 25.
     */
    private Vector2 getPosChip(int type) {
        Random r = new Random();
        MyButton mButton = doDenCardStage.btnCuaBet.get(type);
        float xButton = mButton.getX() + mButton.getWidth() / 2;
        float yButton = mButton.getY() + mButton.getHeight() / 2;
        float xPos = 0, yPos = 0;
        if (doDenCardStage.getTypeButtonBet(type) == 1) {
            // The int cast applies to the width before halving. For kind 1 with width 200, startX
            // is 50, so x falls within ±50 of the centre. A width of 100 or less gives startX ≤ 0,
            // and getRandomNumberInRange then throws.
            int startX = (int) mButton.getWidth() / 2 - 50;
            int startY = (int) mButton.getHeight() / 2 - 25;
            xPos = xButton + getRandomNumberInRange(-startX, startX);
            yPos = yButton + getRandomNumberInRange(-startY, startY);

        } else if (doDenCardStage.getTypeButtonBet(type) == 2) {
            int startX = (int) mButton.getWidth() / 2 - 30;
            int startY = (int) mButton.getHeight() / 2 - 30;
            xPos = xButton + getRandomNumberInRange(-startX, startX);
            yPos = yButton + getRandomNumberInRange(-startY, startY);
        } else {
            int startX = (int) mButton.getWidth() / 2 - 15;
            int startY = (int) mButton.getHeight() / 2 - 25;
            xPos = xButton + getRandomNumberInRange(-startX, startX);
            yPos = yButton + getRandomNumberInRange(-startY, startY);
        }
        return new Vector2(xPos, yPos);
    }

    /**
     * Returns a value in [min, max] with both ends included: nextInt(max-min+1)+min.
     */
    private static int getRandomNumberInRange(int min, int max) {

        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Static and shared by every instance; getListC overwrites it with denominations multiplied by
     * the current stake.
     */
    static int[] units = {10, 5, 2, 1};

    /**
     * Detaches every chip, including chips still flying, and empties both lists.
     */
    public void removeAll() {
        for (Chip o : allChipReal) {
            o.remove();
        }
        allChip.clear();
        allChipReal.clear();
    }

    /**
     * Maps a value to a chip picture by multiples of the stake: below 2 gives 0, below 5 gives 1,
     * below 10 gives 2, otherwise 3. With a stake of 100, 1000, 500, 200 and 100 give 3, 2, 1 and
     * 0.
     */
    private int getTypeChip(long money) {
        int mType = 0;
        if (money < (2L * BaseInfo.gI().moneyTable)) {
            mType = 0;
        } else if (money < (5L * BaseInfo.gI().moneyTable)) {
            mType = 1;
        } else if (money < (10L * BaseInfo.gI().moneyTable)) {
            mType = 2;
        } else {
            mType = 3;
        }
        return mType;
    }

    public void reduceChip(String idPlayer, int typeChip, int typeBet) {
        ArrayList<Chip> tmp = new ArrayList<>();
        for (int i = 0; i < allChip.size(); i++) {
            if (allChip.get(i).idPlayer.equals(idPlayer) && allChip.get(i).typeChip == typeChip && allChip.get(i).typeBet == typeBet) {
                tmp.add(allChip.get(i));
            }
        }

        // keep at most 40 chips of the same kind on one bet spot
        if (tmp.size() > 40) {
            // tmp follows allChip order, which is landing order, so the earliest chips go first.
            // With 43 chips the first 3 are dropped, and their money no longer counts in
            // returnChip totals.
            for (int i = 0; i < tmp.size() - 40; i++) {
                tmp.get(i).remove();
                allChip.remove(tmp.get(i));
                allChipReal.remove(tmp.get(i));
            }
        }
    }

    /**
     * On a spot not in listWin, ownership of its chips moves at once to the spot master from
     * getMasterXD. At 1s the master's chips on each spot fly to the master; at 2.5s winning spots
     * receive copies from the master; at 4.5s all chips left on each spot go back to their owners.
     */
    public void onResult(final List<Integer> listWin) {
        System.out.println(listWin.toString());
        int i = 0;
        for (DoDenCardStage.CUA mCUA : DoDenCardStage.CUA.values()) {
            final int k = mCUA.getValue();
            if (!listWin.contains(k)) {
                for (int j = 0; j < allChipReal.size(); j++) {
                    if (allChipReal.get(j).typeBet == k)
                        allChipReal.get(j).idPlayer = doDenCardStage.getMasterXD(k);
                }
            } else {
                // The offSetChip copies start by 3.5s at the latest (2.5s plus a stagger under 1s)
                // and are already in allChipReal, so the 4.5s pass returns them even if they are
                // still flying.
                addAction(
                        Actions.sequence(Actions.delay(2.5f + (i * 0.1f)), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                offSetChip(k, doDenCardStage.getMasterXD(k));
                            }
                        })));
            }

            addAction(
                    Actions.sequence(Actions.delay(1f + (i * 0.1f)), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            winChip(k, doDenCardStage.getMasterXD(k));
                        }
                    })));
            addAction(
                    Actions.sequence(Actions.delay(4.5f + (i * 0.1f)), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            winChip(k);
                        }
                    })));
            // i stops at 6, so from the seventh spot on, every spot shares the 0.6s extra delay.
            i++;
            if (i > 6)
                i = 6;
        }
    }

    /**
     * Collects the chips on one spot held by idPlayer and sends them to that player, or to the
     * fixed point for an empty id. Starts are 0.02s apart, spread over at most 1s when there are
     * more than 50 chips.
     */
    private void winChip(int typeBet, String idPlayer) {
        ArrayList<Chip> chipArrayList = new ArrayList<>();
        for (int i = 0; i < allChipReal.size(); i++) {
            if (allChipReal.get(i).typeBet == typeBet && allChipReal.get(i).idPlayer == idPlayer) {
                chipArrayList.add(allChipReal.get(i));
            }
        }
        float TMP_DELTA = 0.02f;
        if (chipArrayList.size() * TMP_DELTA > 1) {
            TMP_DELTA = 1f / chipArrayList.size();
        }
        for (int i = 0; i < chipArrayList.size(); i++) {
            Vector2 new_position = chipArrayList.get(i).idPlayer.equals("") ? new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + 170) : new Vector2(doDenCardStage.getPlayerObject(chipArrayList.get(i).idPlayer).getX(), doDenCardStage.getPlayerObject(chipArrayList.get(i).idPlayer).getY());
            returnChip(chipArrayList.get(i), new_position, i * TMP_DELTA);
        }

        allChip.removeAll(chipArrayList);
        allChipReal.removeAll(chipArrayList);

        if (chipArrayList.size() > 0)
            BaseInfo.gI().startWinChipAudio();
    }

    /**
     * Same as the two-argument winChip but for every chip on the spot; each chip flies to its own
     * owner's position.
     */
    private void winChip(int typeBet) {
        ArrayList<Chip> chipArrayList = new ArrayList<>();
        for (int i = 0; i < allChipReal.size(); i++) {
            if (allChipReal.get(i).typeBet == typeBet) {
                chipArrayList.add(allChipReal.get(i));
            }
        }
        float TMP_DELTA = 0.02f;
        if (chipArrayList.size() * TMP_DELTA > 1) {
            TMP_DELTA = 1f / chipArrayList.size();
        }
        for (int i = 0; i < chipArrayList.size(); i++) {
            Vector2 new_position = chipArrayList.get(i).idPlayer.equals("") ? new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + 170) : new Vector2(doDenCardStage.getPlayerObject(chipArrayList.get(i).idPlayer).getX(), doDenCardStage.getPlayerObject(chipArrayList.get(i).idPlayer).getY());
            returnChip(chipArrayList.get(i), new_position, i * TMP_DELTA);
        }

        allChip.removeAll(chipArrayList);
        allChipReal.removeAll(chipArrayList);

        if (chipArrayList.size() > 0)
            BaseInfo.gI().startWinChipAudio();
    }

    // splits money into chip counts per denomination (units scaled by the table stake), rounding the remainder up
    public static ArrayList<Long> getListC(long money) {
        ArrayList<Long> res = new ArrayList<>();
        // Rebuilding the array before scaling keeps repeated calls from compounding the stake
        // multiplier; the result stays in the static field for playerBet.
        units = new int[]{10, 5, 2, 1};
        for (int i = 0; i < units.length; i++) {
            units[i] *= BaseInfo.gI().moneyTable;
        }
        for (int i = 0; i < units.length; i ++) {
            int u = units[i];
            // Greedy split from largest to smallest denomination. With a stake of 100, 1750 gives
            // 1×1000, 1×500 and 1×200, leaving 50; as the last unit is 100, that 50 rounds up to
            // one chip. A stake of 0 makes u zero and the division throws.
            long n = money / u;
            money = money % u;
            if (i == units.length - 1 && money > 0)
                n += 1;
            res.add(n);
        }
        return res;
    }
}
