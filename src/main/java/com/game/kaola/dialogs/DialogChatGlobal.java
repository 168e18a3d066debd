/*
 * Dialog wrapping GroupChatGlobal that passes single new chats, whole chat lists and notice
 * strings straight to the group.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.components.ChatGlobalInfo;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupChatGlobal;

import java.util.ArrayList;

public class DialogChatGlobal extends BaseDialog {
    public DialogChatGlobal(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);

    }

    @Override
    public void initGroup() {
        groupDialog = new GroupChatGlobal(mainGame, this);
        // The cover is switched off right after the group is built, so this dialog opens without
        // it; the other dialogs here do not touch the cover.
        setVisiableCover(false);
    }

    public void addChat() {
        ((GroupChatGlobal) groupDialog).addChat();
    }

    public void addListChat(ArrayList<ChatGlobalInfo> listChat) {
        ((GroupChatGlobal) groupDialog).addListChat(listChat);
    }

    public void updateNotice(ArrayList<String> list) {
        ((GroupChatGlobal) groupDialog).updateNotice(list);
    }
}
