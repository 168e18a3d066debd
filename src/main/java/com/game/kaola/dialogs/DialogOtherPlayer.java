/*
 * Dialog backed by a GroupOtherPlayer; onShow passes a list of InProfile to the group's show, then
 * calls the base onShow to display the dialog.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.InProfile;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupOtherPlayer;

import java.util.ArrayList;

public class DialogOtherPlayer extends BaseDialog {

  public DialogOtherPlayer(Window.WindowStyle style, MainGame mainGame) {
    super(style, mainGame);
  }

  @Override
  public void initGroup() {
    groupDialog = new GroupOtherPlayer(mainGame, this);
  }

  /**
   * Group content is filled before display; the cast relies on initGroup.
   */
  public void onShow(ArrayList<InProfile> playerAll) {
    ((GroupOtherPlayer) groupDialog).show(playerAll);
    super.onShow();
  }
}
