/*
 * Animates casino betting chips for a tai xiu card table stage, flying them from player seats onto
 * bet buttons and back again when a round settles. Each placed chip is tracked in two lists:
 * allChipReal as soon as it is created, and allChip once its flight ends. The stage calls
 * playerBet or addChip to place chips, then onResult to settle. onResult schedules delayed winChip
 * and offSetChip calls that move chips by bet and by owner. getListC splits an amount into chip
 * counts per denomination, and it also rewrites the shared static units array with the
 * table-scaled values.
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
import com.game.kaola.stagegame.casino.TaiXiuCardStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChipsTaiXiuCard extends Group {
    private TaiXiuCardStage taiXiuCardStage;
    /**
     * Holds only chips that have finished flying to their bet, so reduceChip and offSetChip work
     * on settled chips.
     */
    private ArrayList<Chip> allChip;
    /**
     * Holds every live chip from the moment addChip creates it, including chips still in flight; a
     * chip missing from this list when its flight ends is removed instead of settled.
     */
    private ArrayList<Chip> allChipReal;
    /**
     * Chip multipliers of the table stake; getListC overwrites these with scaled values (for
     * example 1000, 500, 200, 100 when moneyTable is 100), and playerBet reads them as chip
     * amounts.
     */
    static int[] units = {10, 5, 2, 1};


    public ChipsTaiXiuCard(TaiXiuCardStage taiXiuCardStage) {
        this.taiXiuCardStage = taiXiuCardStage;
        allChip = new ArrayList<Chip>();
        allChipReal = new ArrayList<Chip>();
    }

    /**
     * Waits time seconds, then fades the chip to 0.6 alpha while it moves to pos over half a
     * second and detaches itself; callers drop the chip from both lists themselves.
     */
    public void returnChip(final Chip chip, Vector2 pos, float time) {
        chip.addAction(Actions.sequence(
                Actions.delay(time),
                Actions.parallel(
                        Actions.alpha(0.6f, 0.5f),
                        Actions.sequence(
                                Actions.moveTo(pos.x, pos.y, 0.5f),
                                Actions.removeActor()
                        )
                )
        ));
    }

    /**
     * Returns one player's chips on one bet to that player's seat, keeping the sum within
     * maxReturn: with chips of 100 and maxReturn 250, the running total reaches 300 at the third
     * chip, so the loop stops and only two chips return.
     */
    public void returnChip(String idPlayer, byte typeBet, long maxReturn){
        ArrayList<Chip> toWin = new ArrayList<Chip>();
        long total = 0;
        for(int i = 0; i < allChipReal.size(); i++){
            if(allChipReal.get(i).idPlayer.equals(idPlayer) && allChipReal.get(i).typeBet == typeBet){
                total += allChipReal.get(i).money;
                if(total > maxReturn) break;
                toWin.add(allChipReal.get(i));
            }
        }

        // The step between chips is 0.01 s, shrunk to 1/n when more than 100 chips would exceed
        // one second (200 chips gives 0.005), after a fixed one-second delay.
        float totalTime = 0.01f;
        if(totalTime * toWin.size() > 1){
            totalTime = 1f / toWin.size();
        }
        for(int i = 0; i < toWin.size(); i++){
            returnChip(toWin.get(i), new Vector2(taiXiuCardStage.getPlayerObject(idPlayer).getX(), taiXiuCardStage.getPlayerObject(idPlayer).getY()), 1 + i * totalTime);
        }
        allChip.removeAll(toWin);
        allChipReal.removeAll(toWin);
        if(toWin.size() > 0){
            BaseInfo.gI().startWinChipAudio();
        }
    }

    /**
     * Pays out a winning bet by flying copies of every settled chip on it from pos into the bet
     * area, so the pile grows by the payout multiple.
     */
    public void offSetChip(int typeBet, String idWinPlayer){
        // Bets 2 and 3 add four copies per chip, bets 4 and 5 add two, and any other bet adds one.
        int nTime = 1;
        if(typeBet == 2 || typeBet == 3){
            nTime = 4;
        }
        if(typeBet == 4 || typeBet == 5){
            nTime = 2;
        }
        Vector2 pos;
        // An empty winner id sends copies from a fixed point 170 units above the screen centre
        // instead of a seat.
        if(idWinPlayer.equals("")){
            pos = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + 170);
        }else {
            pos = new Vector2(taiXiuCardStage.getPlayerObject(idWinPlayer).getX(), taiXiuCardStage.getPlayerObject(idWinPlayer).getY());
        }

        // These Chip objects only carry values into addChip, which builds the actors that are
        // shown; each copy keeps the original owner.
        ArrayList<Chip> toOffset = new ArrayList<Chip>();
        for(int i = 0; i < allChip.size(); i++){
            if(allChip.get(i).typeBet == typeBet){
                for(int j = 0; j < nTime; j++){
                    toOffset.add(new Chip(allChip.get(i).money, allChip.get(i).typeChip, allChip.get(i).idPlayer, allChip.get(i).typeBet));
                }
            }
        }

        float totalTime = 0.02f;
        if(totalTime * toOffset.size() > 1){
            totalTime = 1f / toOffset.size();
        }

        for(int i = 0; i < toOffset.size(); i++){
            addChip(toOffset.get(i).idPlayer, toOffset.get(i).money, toOffset.get(i).typeBet, i * totalTime, pos, false);
        }
        if(toOffset.size() > 0){
            BaseInfo.gI().startWinChipAudio();
        }
    }

    // chỉ phát âm thanh cược, không thêm chip
    public void playerBetWithoutAddChip(String idPlayer, long money, int typeBet, boolean log){
        ArrayList<Long> listC = getListC(money);
        if(log && listC.size() > 0){
            BaseInfo.gI().startChipAudio();
        }
    }

    /**
     * Caps the bet at 20 table stakes (2000 when moneyTable is 100), then spawns one chip per
     * denomination count from the player's seat.
     */
    public void playerBet(String idPlayer, long money, int typeBet, boolean log) {
        if(money > BaseInfo.gI().moneyTable * 20){
            money = BaseInfo.gI().moneyTable * 20;
        }
        ArrayList<Long> listC = getListC(money);
        if(log && listC.size() > 0){
            BaseInfo.gI().startChipAudio();
        }
        // This relies on getListC having just scaled units, so units[j] is the chip's money for
        // count j.
        for(int j = 0; j < listC.size(); j++){
            for(int i = 0; i < listC.get(j); i++){
                addChip(idPlayer, units[j], typeBet, 0,
                        new Vector2(taiXiuCardStage.getPlayerObject(idPlayer).getX(), taiXiuCardStage.getPlayerObject(idPlayer).getY()), false);
            }
        }
    }

    /**
     * Creates a chip at initPos, registers it in allChipReal at once and flies it to a random spot
     * on the bet button after timeDelay.
     */
    public void addChip(final String idPlayer, final long money, final int typeBet, float timeDelay, Vector2 initPos, boolean log) {
        final Chip chip = new Chip(money, getTypeChip(money), idPlayer, typeBet);
        chip.setPosition(initPos.x, initPos.y);
        addActor(chip);
        Vector2 pos = getPosChip(typeBet);
        // The alpha of 0 lets the fade to 1 bring the chip in as it flies.
        chip.setColor(1f,2,2,0);
        chip.addAction(
                Actions.sequence(
                        Actions.delay(timeDelay),
                        Actions.parallel(
                                Actions.alpha(1f, 0.3f),
                                Actions.sequence(
                                        Actions.moveTo(pos.x, pos.y, 0.5f),
                                        Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                // On arrival the pile of this owner, chip type and
                                                // bet is trimmed before the chip joins allChip, so a
                                                // chip cleared during flight is discarded.
                                                reduceChip(idPlayer, getTypeChip(money),  typeBet);
                                                if(allChipReal.contains(chip))
                                                    allChip.add(chip);
                                                else
                                                    chip.remove();
                                            }
                                        })
                                )
                        )
                )
        );
        if(log){
            BaseInfo.gI().startChipAudio();
        }
        allChipReal.add(chip);
    }

    /**
     * Starts at the button centre and, for button types 1 and 2, adds a random offset that keeps
     * the chip 50 or 12 units in from the sides and 25 from top and bottom; other types use the
     * centre.
     */
    private Vector2 getPosChip(int typeBet){
        Random random = new Random();
        MyButton btn = taiXiuCardStage.btnCuaBet.get(typeBet);
        float x = btn.getX() + btn.getWidth() / 2;
        float y = btn.getY() + btn.getHeight() / 2;

        if(taiXiuCardStage.getTypeButtonBet(typeBet) == 1){
            x += getRandomNumberInRange(-((int)btn.getWidth() / 2 - 50), (int)btn.getWidth() / 2 - 50);
            int h = getRandomNumberInRange(-((int)btn.getHeight() / 2 - 25), ((int)btn.getHeight() / 2 - 25));
            y += h;
        }else if(taiXiuCardStage.getTypeButtonBet(typeBet) == 2){
            x += getRandomNumberInRange(-((int)btn.getWidth() / 2 - 12), (int)btn.getWidth() / 2 - 12);
            int h = getRandomNumberInRange(-((int)btn.getHeight() / 2 - 25), ((int)btn.getHeight() / 2 - 25));
            y += h;
        }
        return new Vector2(x, y);
    }

    /**
     * Returns a value in [min, max] with both ends included, so -10 to 10 gives 21 possible
     * values; a range that is empty or a single value throws.
     */
    private static int getRandomNumberInRange(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Removes every chip actor, including ones in flight, and empties both lists.
     */
    public void removeAll(){
        for(Chip chip : allChipReal){
            chip.remove();
        }
        allChip.clear();
        allChipReal.clear();
    }

    /**
     * Picks the chip face from the amount relative to the stake: with moneyTable 100, under 200 is
     * type 0, under 500 type 1, under 1000 type 2, otherwise type 3.
     */
    private int getTypeChip(long money){
        if(money < BaseInfo.gI().moneyTable * 2){
            return 0;
        }else if(money < BaseInfo.gI().moneyTable * 5){
            return 1;
        }else if(money < BaseInfo.gI().moneyTable * 10){
            return 2;
        }else {
            return 3;
        }
    }

    /**
     * A single non-touchable chip actor remembering its amount, face, owner id and bet.
     */
    public class Chip extends Group{
        long money;
        int typeChip;
        String idPlayer;
        int typeBet;
        Image image;

        public Chip(final long money, int typeChip, String idPlayer, int typeBet) {
            this.idPlayer = idPlayer;
            this.money = money;
            this.typeChip = typeChip;
            this.typeBet = typeBet;
            // The atlas region is chosen by face index plus one, so faces 0 to 3 use regions
            // numbered 1 to 4.
            image = new Image(ResourceManager.shared().atlasMainBum.findRegion("bigcoin" + (typeChip + 1)));
            image.setSize(23, 23);
            this.setTouchable(Touchable.disabled);
            // Centring the 23-unit image on the origin makes setPosition and moveTo place the
            // chip's centre.
            image.setPosition(-image.getWidth() / 2, -image.getHeight() / 2);
            setSize(image.getWidth(), image.getHeight());
            setOrigin(image.getWidth() / 2, image.getHeight() / 2);
            addActor(image);
        }

        /**
         * Reloads the image from the chip's current face type.
         */
        public void set(long money){
            image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("bigcoin" + (typeChip + 1))));
        }
    }

    /**
     * Keeps at most 40 settled chips per owner, face and bet; the excess, taken from the front of
     * allChip where the oldest sit, is removed from the stage and both lists.
     */
    public void reduceChip(String idPlayer, int typeChip,  int typeBet){
        ArrayList<Chip> all = new ArrayList<Chip>();

        for(int i = 0; i < allChip.size(); i++){
            if(allChip.get(i).idPlayer.equals(idPlayer) && allChip.get(i).typeChip == typeChip && allChip.get(i).typeBet == typeBet){
                all.add(allChip.get(i));
            }
        }
        int max = 40;
        if(all.size() > max){
            for(int i = 0; i < all.size() - max; i++){
                all.get(i).remove();
                allChip.remove(all.get(i));
                allChipReal.remove(all.get(i));
            }
        }
    }

    /**
     * Settles every bet listed in CUA, with each later bet starting 0.1 s later, capped at 0.6 s.
     */
    public void onResult(final List<Integer> results){
        System.out.println(results.toString());
        int index = 0;
        for(TaiXiuCardStage.CUA cua : TaiXiuCardStage.CUA.values()){
            final int val = cua.getValue();
            // On a losing bet each chip is handed to getMasterXD of that bet, so the one-second
            // winChip call collects it to that owner.
            if(!results.contains(val)){
                for(int i = 0; i < allChipReal.size(); i++){
                    if(allChipReal.get(i).typeBet == val)
                    allChipReal.get(i).idPlayer = taiXiuCardStage.getMasterXD(val);
                }
            }else {
                // Winning bets get their payout at 2.5 s, after collection and before the final
                // return.
                addAction(Actions.sequence(
                        Actions.delay(2.5f + index * 0.1f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                offSetChip(val, taiXiuCardStage.getMasterXD(val));
                            }
                        })
                ));
            }
            addAction(Actions.sequence(
                    Actions.delay(1 + index * 0.1f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            winChip(val, taiXiuCardStage.getMasterXD(val));
                        }
                    })
            ));

            // At 4.5 s every chip still on the bet flies back to its owner, including payout chips
            // added at 2.5 s.
            addAction(Actions.sequence(
                    Actions.delay(4.5f + index * 0.1f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            winChip(val);
                        }
                    })
            ));
            index += 1;
            if(index > 6){
                index = 6;
            }
        }
    }

    /**
     * Flies this bet's chips owned by idWinPlayer to that owner and drops them from both lists.
     */
    private void winChip(int typeBet, String idWinPlayer){
        ArrayList<Chip> toWin = new ArrayList<Chip>();
        for(int i = 0; i < allChipReal.size(); i++){
            if(allChipReal.get(i).typeBet == typeBet && allChipReal.get(i).idPlayer == idWinPlayer){
                toWin.add(allChipReal.get(i));
            }
        }

        // Steps 0.02 s between chips, shrunk to 1/n once more than 50 chips would pass one second.
        float totalTime = 0.02f;
        if(totalTime * toWin.size() > 1){
            totalTime = 1f / toWin.size();
        }


        for(int i = 0; i < toWin.size(); i++){
            Vector2 pos;
            if(toWin.get(i).idPlayer.equals("")){
                pos = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + 170);
            }else {
                pos = new Vector2(taiXiuCardStage.getPlayerObject(toWin.get(i).idPlayer).getX(), taiXiuCardStage.getPlayerObject(toWin.get(i).idPlayer).getY());
            }
            returnChip(toWin.get(i), pos, i * totalTime);
        }
        allChip.removeAll(toWin);
        allChipReal.removeAll(toWin);
        if(toWin.size() > 0){
            BaseInfo.gI().startWinChipAudio();
        }
    }

    /**
     * Sends every chip on this bet to its own owner, or to the point above screen centre when the
     * owner id is empty.
     */
    private void winChip(int typeBet){
        ArrayList<Chip> toWin = new ArrayList<Chip>();
        for(int i = 0; i < allChipReal.size(); i++){
            if(allChipReal.get(i).typeBet == typeBet){
                toWin.add(allChipReal.get(i));
            }
        }

        float totalTime = 0.02f;
        if(totalTime * toWin.size() > 1){
            totalTime = 1f / toWin.size();
        }


        for(int i = 0; i < toWin.size(); i++){
            Vector2 pos;
            if(toWin.get(i).idPlayer.equals("")){
                pos = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + 170);
            }else {
                pos = new Vector2(taiXiuCardStage.getPlayerObject(toWin.get(i).idPlayer).getX(), taiXiuCardStage.getPlayerObject(toWin.get(i).idPlayer).getY());
            }
            returnChip(toWin.get(i), pos, i * totalTime);
        }
        allChip.removeAll(toWin);
        allChipReal.removeAll(toWin);
        if(toWin.size() > 0){
            BaseInfo.gI().startWinChipAudio();
        }
    }

    /**
     * Counts chips per denomination largest first; with moneyTable 100 and N 1750 the units become
     * 1000, 500, 200, 100, giving 1, 1, 1 and 0 with 50 left, which rounds the last count up to 1.
     */
    public static ArrayList<Long> getListC(long N){
        // tách số tiền thành số chip của từng mệnh giá, mệnh giá nhỏ nhất làm tròn lên
        ArrayList<Long> listC = new ArrayList<Long>();
        // Units are reset before scaling so repeated calls do not multiply the stake again.
        units = new int[]{10, 5, 2, 1};
        for(int i = 0; i < units.length; i++){
            units[i] *= BaseInfo.gI().moneyTable;
        }

        for(int i = 0; i < units.length; i++){
            long count = N / units[i];
            N %= units[i];
            if(i == units.length - 1 && N > 0){
                count += 1;
            }
            listC.add(count);
        }


        return listC;
    }
}
