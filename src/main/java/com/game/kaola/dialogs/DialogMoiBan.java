/*
 * Dialog backed by a GroupMoiBan; the onShow overload hands a list of InviteProfile to the group
 * before calling the base onShow.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.components.InviteProfile;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupMoiBan;

import java.util.ArrayList;

public class DialogMoiBan extends BaseDialog{

  public DialogMoiBan(Window.WindowStyle style, MainGame mainGame) {
    super(style, mainGame);
  }

  @Override
  public void initGroup() {
    groupDialog = new GroupMoiBan(mainGame,this);
  }

  /**
   * Fills the group first so its content is set when the base dialog appears.
   */
  public void onShow(ArrayList<InviteProfile> list) {
    ((GroupMoiBan)groupDialog).show(list);
    super.onShow();
  }
}
