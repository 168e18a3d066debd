package com.game.kaola;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.game.kaola.clientserver.ListernerServer;
import com.game.kaola.components.TableItem;
import com.game.kaola.extend.ITextFieldAdapter;
import com.game.kaola.group.RoomInfo;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.LoadingScreen;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.statics.BaseInfo;

import java.util.ArrayList;
import java.util.Vector;

/**
 * libGDX entry point. create builds three asset managers and the preferences, starts loading
 * sounds in the background, then shows LoadingScreen.
 */
public class MainGame extends Game {

    public MainScreen mainScreen;                        //MainScreen

    public static boolean isPan = false;                //Bo game
    public static int _WIDGTH = 960;                    //Kich thuoc man hinh
    public static int _HEIGHT = 540;
    public static float scaleScreen;

    public AssetManager manager;                        //Quan ly tai nguyen
    public AssetManager managerSound; //am thanh
    public AssetManager managerLang;  //ngon ngu
    public MyPreferences myPref;                        //luu thong tin cai dat

    public int gameID = -1;

    public Vector<RoomInfo> phongBD = new Vector<RoomInfo>(); //Quan ly danh sach phong info
    public Vector<RoomInfo> phongDG = new Vector<RoomInfo>();
    public Vector<RoomInfo> phongQT = new Vector<RoomInfo>();

    public ArrayList<TableItem> listTable = new ArrayList<>();

    public static ITextFieldAdapter textFieldAdapter; // dien thoai
    public static String referrer = "";

    public String linkShare = "";

    public static String getMessage = "";

    public UI ui;

    //Khoi tao
    public MainGame(UI ui) {
        this.ui = ui;
    }

    @Override
    public void create() {
        manager = new AssetManager();                       //Khoi tao asset manager
        managerSound = new AssetManager();
        managerLang = new AssetManager();

        myPref = new MyPreferences();                   //Khoi tao doi tuong luu thong tin cai dat

        //load hinh anh
        ResourceManager.shared().load(manager);

        //load amn thanh
        ResourceManager.shared().loadSound(managerSound);

        //load ngon ngu
        ResourceManager.shared().loadLang(managerLang);

        // Sound loading finishes off the render thread. It polls update() every 20 ms until all
        // queued sounds are loaded, and only then fetches them from ResourceManager.
        final Thread loadSound = new Thread(new Runnable() {
            @Override
            public void run() {
                //Load am thanh
                while (managerSound.update() == false) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                //Load am thanh sau
                ResourceManager.shared().getSound(managerSound);
            }
        });
        //khoi tao luong

        loadSound.start();
        new ListernerServer(this);

        setScreen(new LoadingScreen(this));             //Khoi tao xong cho Loadingscreen
    }

    /**
     * Uses linkShare when it is non-empty, otherwise linkEarnMoney, and always appends the player
     * id. For base "x?a=1" and id 42 the result is "x?a=1&referrer=user_id-42". The "&" assumes
     * the base already has a query string.
     */
    public String getLink() {
        if (!"".equals(linkShare)) {
            return linkShare + "&referrer=user_id-" + BaseInfo.gI().mainInfo.idPlayer;
        } else {
            return BaseInfo.gI().linkEarnMoney + "&referrer=user_id-" + BaseInfo.gI().mainInfo.idPlayer;
        }
    }

    /**
     * Game.dispose hides the current screen before a fresh LoadingScreen replaces it.
     */
    public void reloadGame() {
        this.dispose();
        this.setScreen(new LoadingScreen(this));
    }
}
