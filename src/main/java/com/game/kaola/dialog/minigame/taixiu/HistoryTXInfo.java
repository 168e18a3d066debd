/*
 * Plain mutable record of one history row with no behaviour, pairing numbers and a time string
 * with a dice ResultTaiXiu.
 */
package com.game.kaola.dialog.minigame.taixiu;

public class HistoryTXInfo {
    public int id;
    public long dat;
    public long traLai;
    public long nhan;
    public String time;
    public byte cuaDat;
    public ResultTaiXiu result;
}
