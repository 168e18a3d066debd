/*
 * Holds three dice faces and classifies their sum: a total of 10 or less counts as Xỉu (type 0)
 * and anything higher as Tài (type 1).
 */
package com.game.kaola.dialog.minigame.taixiu;

public class ResultTaiXiu{

    public byte face1;
    public byte face2;
    public byte face3;

    public ResultTaiXiu(byte face1, byte face2, byte face3) {
        this.face1 = face1;
        this.face2 = face2;
        this.face3 = face3;
    }

    public int getRs() {
        // For example, 2 + 3 + 6 gives 11, so getType returns 1. After TaiXiuInfo.reset sets every
        // face to -1, the sum is -3 and the result reads as type 0.
        return face1 + face2 + face3;
    }

    public byte getType() {
        if (getRs() <= 10) // Xiu
            return 0;
        return 1;
    }

    public String getTypeSt() {
        if (getRs() <= 10) // Xiu
            return "Xỉu";
        return "Tài";
    }

}
