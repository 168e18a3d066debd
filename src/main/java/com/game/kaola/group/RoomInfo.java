/*
 * Holds one room's id, money, user count, name, needed money and level behind getters and setters.
 * typeRoom and notRoom are public fields accessed directly.
 */
package com.game.kaola.group;

public class RoomInfo {//luu thong tin phong 
    private byte id;
    private long money;
    private int nUser;
    private String name;
    private long needMoney;
    /**
     * level starts at 0 until setLevel is called. The other private fields keep Java defaults, so
     * name is null until it is set.
     */
    private byte level = 0;
    public byte typeRoom;
    public short notRoom = 1984;

    public void setLevel(byte level) {
        this.level = level;
    }

    public byte getLevel() {
        return level;
    }

    public byte getId() {
        return id;
    }

    public void setId(byte id) {
        this.id = id;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public int getnUser() {
        return nUser;
    }

    public void setnUser(int nUser) {
        this.nUser = nUser;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getNeedMoney() {
        return needMoney;
    }

    public void setNeedMoney(long needMoney) {
        this.needMoney = needMoney;
    }

}
