/*
 * Dialog backed by a GroupRutTien that records a money range in the shared BaseInfo singleton,
 * then either shows the group with that range or, when the player holds less than the minimum,
 * sends a join-table request instead.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupRutTien;
import com.game.kaola.statics.BaseInfo;

public class DialogRutTien extends BaseDialog{

  public DialogRutTien(Window.WindowStyle style, MainGame mainGame) {
    super(style, mainGame);
  }

  @Override
  public void initGroup() {
    groupDialog = new GroupRutTien(mainGame,this);
  }

  public void onShow(long sMinWinMoney, long sMaxWinMoney, int dialogHeight, int languages, int betLevel, int numberColor) {
    // Stored before the check, so the range is recorded even when the dialog does not open.
    BaseInfo.gI().currentMinMoney = sMinWinMoney;
    BaseInfo.gI().currentMaxMoney = sMaxWinMoney;

    // Example: min 1000 with money 500 calls onJoinTable and returns without showing.
    if (sMinWinMoney > BaseInfo.gI().mainInfo.money) {
      SendData.onJoinTable(BaseInfo.gI().mainInfo.namePlayer, languages, "", BaseInfo.gI().mainInfo.money);
      return;
    }
    ((GroupRutTien)groupDialog).show(sMinWinMoney, sMaxWinMoney, dialogHeight, languages, betLevel, numberColor);
    super.onShow();
  }
}
