/*
 * Builds a popup that shows either a money amount or two lines of text over a spinning glow image,
 * with an Ok button that calls the owning dialog's onHide. initGroup creates every child actor and
 * must run before setText, setMoney or setSpecialWin, which only change visibility, text, scale
 * and position of those actors. setText and setMoney turn the dialog cover on through
 * setVisiableCover, while setSpecialWin turns it off, hides the money label and shows the glow
 * only when isRewind is true.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.ChildScrListener;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

public class GroupGetMoney extends BaseGroup {
    public ChildScrListener clickOK;
    public MyLabel lbTitle1, lbTitle2;
    public MyButton btnOk;
    public Label lbMoney;
    public Image bgXoay;

    public GroupGetMoney(MainGame mainGame_, BaseDialog baseDialog_) {
        super(mainGame_, baseDialog_);
    }

    /**
     * Fills both titles with fixed strings and the money label with s_ as given, making every
     * child visible. lbTitle1's x is a quarter of its groupContent width, so a width of 400 gives
     * 100. lbTitle2 drops to half scale, 30 below the group's vertical middle.
     */
    public void setText(String s_) {
        dialog.setVisiableCover(true);
        bgXoay.setVisible(true);
        lbMoney.setVisible(true);
        lbTitle1.setVisible(true);
        lbTitle2.setVisible(true);
        lbMoney.setVisible(true);
        btnOk.setVisible(true);

        lbTitle1.setText("Congratulations");
        lbTitle1.setX(lbTitle1.groupContent.getWidth() / 2 * 0.5f);
        lbTitle1.setAlignment(Align.center);
        lbTitle2.setText("YouGotMoney");

        lbMoney.setText(s_);
        lbTitle2.setFontScale(0.5f);
        lbTitle2.setPosition(lbTitle2.groupContent.getWidth() / 2 * 0.5f, getHeight() / 2 - 30);
        lbTitle2.setAlignment(Align.center);
    }

    /**
     * The amount goes through BaseInfo.formatMoney. Only the glow, money label and button are made
     * visible; title texts and their visibility stay as earlier calls left them, and lbTitle2
     * returns to x 0 as in initGroup.
     */
    public void setMoney(long lMoney) {
        dialog.setVisiableCover(true);
        bgXoay.setVisible(true);
        lbMoney.setVisible(true);
        btnOk.setVisible(true);
        lbMoney.setText(BaseInfo.formatMoney(lMoney));
        lbTitle2.setPosition(0, getHeight() / 2 - 30);
        lbTitle2.setAlignment(Align.center);
        lbTitle2.setFontScale(0.5f);
    }

    /**
     * Shows two caller-supplied lines instead of an amount. lbTitle2's x shrinks with its 0.70
     * scale: a groupContent width of 400 gives 400/2*0.5*0.70-10 = 60, at y 30. Alignment is set
     * on each MyLabel and, when present, on its inner label too.
     */
    public void setSpecialWin(String sFirstText, String sSecondText, boolean isRewind) {
        dialog.setVisiableCover(false);

        bgXoay.setVisible(isRewind);
        lbMoney.setVisible(false);
        btnOk.setVisible(true);

        lbTitle1.setText(sFirstText);
        lbTitle1.setAlignment(Align.center);
        if (lbTitle1.label != null) lbTitle1.label.setAlignment(Align.center);
        lbTitle2.setText(sSecondText);
        lbTitle2.setFontScale(0.70f);
        lbTitle2.setPosition(lbTitle2.groupContent.getWidth() / 2 * 0.5f * 0.70f - 10, 30);
        lbTitle2.setAlignment(Align.center);
        if (lbTitle2.label != null) lbTitle2.label.setAlignment(Align.center);
        lbTitle1.setX(lbTitle1.groupContent.getWidth() / 2 * 0.5f);
    }

    /**
     * Creates every field the setters above use, so it has to run before any of them.
     */
    public void initGroup() {
        bgXoay = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_congtienbg_glow"));
        // The origin below is taken from this halved size, so it must come after it for the glow
        // to spin about its own centre.
        bgXoay.setSize(bgXoay.getWidth() * 0.5f, bgXoay.getHeight()* 0.5f);
        bgXoay.setOrigin(bgXoay.getWidth() / 2, bgXoay.getHeight() / 2);

        Image bg = new Image(ResourceManager.shared().atlasMainBum.findRegion("popup_congtienbg"));
        bg.setSize(bg.getWidth() * 0.5f, bg.getHeight() * 0.5f);
        setSize(bg.getWidth(), bg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        lbTitle1 = new MyLabel("", new Label.LabelStyle(ResourceManager.shared().fontGameTitle, Color.WHITE));
        lbTitle1.setWidth(getWidth());
        lbTitle1.setAlignment(Align.center);
        lbTitle1.setFontScale(0.5f);

        lbTitle2 = new MyLabel("", new Label.LabelStyle(ResourceManager.shared().fontGameTitle, Color.WHITE));
        lbTitle2.setWidth(getWidth());
        lbTitle2.setAlignment(Align.center);
        lbTitle2.setFontScale(0.5f);

        lbMoney = new Label("50,000", new Label.LabelStyle(ResourceManager.shared().fontNumber, Color.WHITE));
        lbMoney.setWidth(getWidth());
        lbMoney.setAlignment(Align.bottom);
        lbMoney.setFontScale(0.5f);

        // Centres the glow: with a 400-wide group and a 300-wide glow, x is 200-150 = 50.
        bgXoay.setPosition(getWidth() / 2 - bgXoay.getWidth() / 2, getHeight() / 2 - bgXoay.getHeight() / 2);
        lbTitle1.setPosition(0, getHeight() / 2 + 20);
        lbTitle2.setPosition(0, getHeight() / 2 - 30);
        lbMoney.setPosition(0, 20);

        // Turns 360 degrees every 4 seconds, 90 per second, without end.
        bgXoay.addAction(
                Actions.sequence(
                        Actions.forever(Actions.rotateBy(360, 4f))
                )
        );

        btnOk = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_btn1"), 0.5f, "Ok", ResourceManager.shared().font, Color.WHITE) {

            @Override
            public void precessClicked() {
                GroupGetMoney.this.dialog.onHide();
            }
        };
        // y -50 puts the button below the group's bottom edge, centred across it.
        btnOk.setPosition(getWidth() / 2 - btnOk.getWidth() / 2, -50);

        // Add order is draw order: the glow sits behind the background, and the button is drawn
        // last, on top.
        addActor(bgXoay);
        addActor(bg);
        addActor(lbTitle1);
        addActor(lbTitle2);
        addActor(lbMoney);
        addActor(btnOk);
    }
}
