/*
 * Opens GroupInbox with a list of MessInfo and passes message ids to the group through
 * setGotMoney. A boolean overload builds its own sample list instead of receiving one.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.components.MessInfo;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.group.GroupInbox;

import java.util.ArrayList;

public class DialogInbox extends BaseDialog {

    public DialogInbox(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupInbox(mainGame, this);
    }

    public void onShow(ArrayList<MessInfo> data) {
        ((GroupInbox) groupDialog).show(data);
        onShow();
    }

    public void setGotMoney(int id) {
        ((GroupInbox) groupDialog).setGotMoney(id);
    }

    // test
    public void onShow(boolean demo) {
        // Builds seven sample messages: ids 1 to 5 with type 1 and no money, then ids 7 and 8 with
        // type 0 and money 100000. There is no id 6, because the second loop starts at a = 6 and
        // assigns a + 1.
        ArrayList<MessInfo> list = new ArrayList<>();
        for (int a = 0; a < 5; a++) {
            MessInfo mess = new MessInfo();
            // The first five messages have long titles and bodies and the last two have shorter
            // titles, so both lengths appear in the list.
            mess.title = "New Message, New Message, New Message, New Message, New Message, New Message, New Message, New Message";
            mess.titleEN = "New Message, New Message, New Message, New Message, New Message, New Message, New Message, New Message";
            mess.noiDung = "this is content message, this is content message, this is content message, this is content message " + a;
            mess.guitu = "Admin";
            mess.guiLuc = "20:11 21/10";
            mess.isread = 0;
            mess.id = a + 1;
            mess.type = 1;
            list.add(mess);
        }

        for (int a = 6; a < 8; a++) {
            MessInfo mess = new MessInfo();
            mess.title = "New Message, New Message, New Message, New Message";
            mess.titleEN = "New Message, New Message, New Message, New Message";
            mess.noiDung = "this is content message, this is content message, this is content message, this is content message " + a;
            mess.guitu = "Admin";
            mess.guiLuc = "20:11 21/10";
            mess.isread = 0;
            mess.id = a + 1;
            mess.type = 0;
            mess.money = 100000;
            list.add(mess);
        }

        ((GroupInbox) groupDialog).show(list);
        onShow();
    }

}
