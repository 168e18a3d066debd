/*
 * Lays out a row of MyButton tabs across a shared width. The constructor turns off each button's
 * isEff, fixes its height at 55 and stores focus 0. setWTab sets the total width and splits it
 * over all buttons. Either init overload then shares that width among visible buttons only and
 * places them side by side, so setWTab must be called first or wTab stays 0.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.utils.MyButton;

import java.util.ArrayList;

public class MyTab {
    private final ArrayList<MyButton> buttons = new ArrayList<>();
    private int idFocus;
    float wTab;
    /**
     * Normal-state patches come from region top_btn1 and focused ones from top_btn2, each with
     * 10-unit borders on all four sides.
     */
    NinePatchDrawable ninePathL = new NinePatchDrawable(new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn1"), 10, 10, 10, 10));

    NinePatchDrawable ninePathC = new NinePatchDrawable(new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn1"), 10, 10, 10, 10));

    NinePatchDrawable ninePathR = new NinePatchDrawable(new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn1"), 10, 10, 10, 10));
    NinePatchDrawable ninePathLFocus = new NinePatchDrawable(new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn2"), 10, 10, 10, 10));

    NinePatchDrawable ninePathCFocus = new NinePatchDrawable(new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn2"), 10, 10, 10, 10));

    NinePatchDrawable ninePathRFocus = new NinePatchDrawable(new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn2"), 10, 10, 10, 10));

    public MyTab(MyButton... buttonArr) {
        for (int i = 0; i < buttonArr.length; i++) {
            buttonArr[i].isEff = false;
            buttonArr[i].setSize(buttonArr[i].getWidth(), 55);
            buttons.add(buttonArr[i]);
        }
        setFocus(0);
    }

    public void init() {
        int count = 0;
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).isVisible()) {
                count++;
            }
        }
        // For example, wTab 300 with three visible buttons gives w = 100: each button is 99 wide
        // with a 1-unit gap. With no visible button, count is 0 and w becomes infinite.
        float w = wTab / count;
        // Anchors on the first button's current position, so it must already be placed.
        float x = buttons.get(0).getX();
        float y = buttons.get(0).getY();
        int j = 0;
        // Hidden buttons are sized and placed too, at the slot of the next visible one, because j
        // only advances on visible buttons. With the second of four hidden, buttons 1 and 2 both
        // sit at x + 100.
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setWidth(w - 1);
            buttons.get(i).setPosition(j * w + x, y);
            if (buttons.get(i).isVisible()) {
                j++;
            }
        }
        setFocus(idFocus);
    }

    /**
     * Same layout as init(), but starting from the given x and y.
     */
    public void init(float x, float y) {
        int count = 0;
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).isVisible()) {
                count++;
            }
        }
        float w = wTab / count;
        int j = 0;
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setWidth(w - 1);
            buttons.get(i).setPosition(j * w + x, y);
            if (buttons.get(i).isVisible()) {
                j++;
            }
        }
        setFocus(idFocus);
    }

    public void setWTab(float width) {
        wTab = width;
        // Unlike init, this divides over every button, hidden or not.
        float w = wTab / buttons.size();
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setWidth(w);
        }
    }

    /**
     * Matches by identity; a button not in the tab leaves the focus unchanged.
     */
    public void setFocus(MyButton current) {
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i) == current) {
                setFocus(i);
                break;
            }
        }
    }

    public void setFocus(int idFocus) {
        // Stores the index that both init overloads pass back in.
        this.idFocus = idFocus;
        for (int i = 0; i < buttons.size(); i++) {
            if (!buttons.get(i).isVisible()) {
                continue;
            }
        }
    }
}
