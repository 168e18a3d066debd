/*
 * Tracks a betting pot. moneyInPot holds the total and the Chip actor displays it, while
 * chipsPlayer keeps one MoneyChip per player name with that player's running contribution and skip
 * flag. Both setters clamp negative totals to 0 and refresh the Chip; addChip raises the total and
 * records the contribution, while addChip2 only records. chiaChipToChip and chiaChipToPlayer take
 * an amount out of the pot immediately and fly a temporary Chip from the pot to the target over
 * one second. rutChip, minIsPlaying and clearChipsPlayer read or trim the per-player entries.
 */
package com.game.kaola.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.kaola.player.ABSUser;
import com.game.kaola.player.groups.Chip;

import java.util.Vector;

public class MoneyInPot extends Group {
    private final Chip chip;
    public float W;
    public Vector<MoneyChip> chipsPlayer;
    public long moneyInPot = 0;

    public MoneyInPot() {
        chipsPlayer = new Vector<MoneyChip>();
        chip = new Chip();
        addActor(chip);
        setTouchable(Touchable.disabled);
        this.setSize(chip.getWidth(), chip.getHeight());
        setMoneyInPot(0);
    }

    public void resetData() {
        chipsPlayer.clear();
        setmMoneyInPotNonModifier(0);
    }

    public void setmMoneyInPotNonModifier(long moneyinPotNonModifier) {
        if (moneyinPotNonModifier <= 0) {
            moneyinPotNonModifier = 0;
        }
        this.moneyInPot = moneyinPotNonModifier;
        chip.setMoneyChip(moneyinPotNonModifier);
    }

    public void setMoneyInPot(long moneyInPot) {
        if (moneyInPot <= 0) {
            moneyInPot = 0;
        }
        this.moneyInPot = moneyInPot;
        chip.setMoneyChip(moneyInPot);
    }

    /**
     * Zero is ignored. The total grows even when the name is empty, but the Chip display is not
     * refreshed here and shows the new total only after a setter runs.
     */
    public void addChip(long money, String namePlayerAdd, boolean isSkip) {
        if (money == 0) {
            return;
        }
        moneyInPot += money;
        if (namePlayerAdd.equals("")) {
            return;
        }
        // Names are matched with equals, so repeated adds from one player accumulate in a single
        // entry; an isSkip passed on later calls is not applied.
        if (checkExist(namePlayerAdd)) {
            for (int i = 0; i < chipsPlayer.size(); i++) {
                if (namePlayerAdd.equals(chipsPlayer.get(i).name)) {
                    chipsPlayer.get(i).money = chipsPlayer.get(i).money + money;
                    break;
                }
            }
        } else {
            chipsPlayer.add(new MoneyChip(namePlayerAdd, money, isSkip));
        }
    }

    /**
     * Same per-player bookkeeping as addChip, but moneyInPot is left unchanged.
     */
    public void addChip2(long money, String namePlayerAdd, boolean isSkip) {
        if (money == 0) {
            return;
        }
        if (namePlayerAdd.equals("")) {
            return;
        }
        if (checkExist(namePlayerAdd)) {
            for (int i = 0; i < chipsPlayer.size(); i++) {
                if (namePlayerAdd.equals(chipsPlayer.get(i).name)) {
                    chipsPlayer.get(i).money = chipsPlayer.get(i).money + money;
                    break;
                }
            }
        } else {
            chipsPlayer.add(new MoneyChip(namePlayerAdd, money, isSkip));
        }
    }

    public boolean checkExist(String namePlayer) {
        boolean isExist = false;
        for (int i = 0; i < chipsPlayer.size(); i++) {
            if (namePlayer.equals(chipsPlayer.get(i).name)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    public void chiaChipToChip(final long money, final MoneyInPot chip, Stage stage) {
        if (money == 0) {
            return;
        }
        // The subtraction goes through the clamping setter, so taking more than the pot holds
        // leaves 0.
        setmMoneyInPotNonModifier(moneyInPot - money);
        final Chip subChip = new Chip();
        subChip.setMoneyChip(money);
        subChip.setPosition(getX(), getY());
        stage.addActor(subChip);
        // The target pot receives the money only when the one-second move finishes, and the
        // temporary chip is then removed from the stage.
        subChip.addAction(Actions.sequence(Actions.moveTo(chip.getX(), chip.getY(), 1), Actions.run(new Runnable() {
            @Override
            public void run() {
                chip.setmMoneyInPotNonModifier(chip.moneyInPot + money);
                subChip.remove();
            }
        })

        ));
    }

    public void chiaChipToPlayer(final long money, final ABSUser player, Stage stage) {
        if (money == 0) {
            return;
        }
        setmMoneyInPotNonModifier(moneyInPot - money);
        final Chip subChip = new Chip();
        subChip.setMoneyChip(money);
        subChip.setPosition(getX(), getY());
        stage.addActor(subChip);
        // Only the animation reaches the player; this method credits nothing to them.
        subChip.addAction(Actions.sequence(Actions.moveTo(player.getX(), player.getY(), 1), Actions.run(new Runnable() {
            @Override
            public void run() {
                subChip.remove();
            }
        })));
    }

    public void rutChip(String nameReturn, long money) {
        if (money == 0) {
            return;
        }
        for (int i = 0; i < chipsPlayer.size(); i++) {
            if (chipsPlayer.get(i).name.equals(nameReturn)) {
                // A withdrawal larger than the player's contribution is ignored, and only the
                // first entry with that name is checked.
                if (chipsPlayer.get(i).money >= money) {
                    chipsPlayer.get(i).money = chipsPlayer.get(i).money - money;
                }
                break;
            }
        }
    }

    // tien ma moi ng dang choi nho nhat
    public long minIsPlaying() {
        // Returns -1 when the list is empty or every entry is skipped.
        long min = -1;
        // set lai gia tri ban dau la bao nhieu
        for (int i = 0; i < chipsPlayer.size(); i++) {
            if (!chipsPlayer.get(i).isSkip) {
                min = chipsPlayer.get(i).money;
                break;
            }
        }
        for (int i = 0; i < chipsPlayer.size(); i++) {
            if (!chipsPlayer.get(i).isSkip && (chipsPlayer.get(i).money <= min || min == -1)) {
                min = chipsPlayer.get(i).money;
            }
        }
        return min;
    }

    public void clearChipsPlayer() {
        // Removes the first entry with zero or negative money, then restarts by recursion because
        // removal shifts the indices; the recursion depth equals the number of removed entries.
        for (int i = 0; i < chipsPlayer.size(); i++) {
            if (chipsPlayer.get(i).money <= 0) {
                chipsPlayer.remove(i);
                clearChipsPlayer();
                break;
            }
        }
    }
}
