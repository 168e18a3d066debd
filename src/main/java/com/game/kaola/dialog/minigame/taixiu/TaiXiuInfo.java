/*
 * Mutable state of one round: an id, pot totals and player counts for each side, the user's own
 * stakes on each side, timers, a history byte array and the current dice result. reset clears it
 * for a new round, and copyValue overwrites it from another instance.
 */
package com.game.kaola.dialog.minigame.taixiu;

public class TaiXiuInfo {
    public int id;
    public long moneyWin;
    public long moneyRefund;
    public String time;
    public int playerTai;
    public int playerXiu;

    public long moneyTai; // tong tien dat tai
    public long moneyXiu; // tong tien dat xiu

    public long mymoneyXiu;
    public long myMoneyTai;

    public int timeWait;
    public int timeRaise;

    public byte[] history;

    /**
     * Leaves timeRaise and history untouched, and marks the faces as -1 in the existing result
     * object instead of replacing that object.
     */
    public void reset() {
        id = 0;
        moneyWin = 0;
        moneyRefund = 0;
        time = "";

        playerTai = 0;
        playerXiu = 0;

        moneyTai = 0;
        moneyXiu = 0;
        myMoneyTai = 0;

        timeWait = 0;

        mymoneyXiu = 0;

        resultTaiXiu.face1 = -1;
        resultTaiXiu.face2 = -1;
        resultTaiXiu.face3 = -1;
    }

    /**
     * Copies only part of the state; moneyWin, moneyRefund, time and timeRaise keep their old
     * values. history is cloned, so later changes to the source array do not show here, and the
     * source's history must be non-null or clone throws.
     */
    public void copyValue(TaiXiuInfo taiXiuInfo){
        id = taiXiuInfo.id;
        playerTai = taiXiuInfo.playerTai;
        playerXiu = taiXiuInfo.playerXiu;
        moneyTai = taiXiuInfo.moneyTai;
        moneyXiu = taiXiuInfo.moneyXiu;
        myMoneyTai = taiXiuInfo.myMoneyTai;
        timeWait = taiXiuInfo.timeWait;
        mymoneyXiu = taiXiuInfo.mymoneyXiu;
        resultTaiXiu.face1 = taiXiuInfo.resultTaiXiu.face1;
        resultTaiXiu.face2 = taiXiuInfo.resultTaiXiu.face2;
        resultTaiXiu.face3 = taiXiuInfo.resultTaiXiu.face3;
        history = taiXiuInfo.history.clone();
    }


    /**
     * Never created inside this class, so it must be assigned before reset or copyValue runs,
     * because both write into its faces.
     */
    public ResultTaiXiu resultTaiXiu;
}
