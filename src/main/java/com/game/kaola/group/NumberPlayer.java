/*
 * Draws a horizontal fill bar for numConfig out of numzone, with a "numConfig/numzone" label to
 * its right. A background bar and a half-scaled fill bar are centred on the group's y origin, and
 * the fill's width is scaled by the ratio. The whole group ignores touches.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.kaola.manager.ResourceManager;

public class NumberPlayer extends Group {

    private final Label numPlayer;
    protected Image nine2, nine;

    public NumberPlayer(int numConfig, final int numzone) {
    	Image nineout = new Image(new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("bar_bg"), 0, 0, 0, 0));
        nine = nineout;
        nine.setSize(nine.getWidth() * .5f, nine.getHeight() * .5f);

        NinePatch np;
        // The fill uses bar1 while numConfig is below numzone, and bar2 once it reaches or exceeds
        // it.
        if (numConfig < numzone) {
        	np = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("bar1"), 20, 20, 0, 0);
        	np.scale(.5f, .5f);
            nine2 = new Image(np);
        } else {
            np = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("bar2"), 20, 20, 0, 0);
            np.scale(.5f, .5f);
            nine2 = new Image(np);

        }
        addActor(nine);
        addActor(nine2);

        float with = nine2.getWidth();
        nine.setWidth(with);
        nine2.setWidth(with - 5);
        nine2.setPosition(2.5f, -nine2.getHeight() / 2 + 1.5f);

        nine.setPosition(0, -nine.getHeight() / 2);

        // off keeps the full bar width for placing the label. The fill gets that width minus 5,
        // times the ratio: with width 105, 3 of 10 gives 30.
        float off = with;
        with = with - 5;
        with *= numConfig;
        with /= numzone;

        if (numConfig == 0) {
            nine2.setVisible(false);
        } else {
            // A non-empty fill is kept at least 30 wide, so 1 of 10 at width 105 shows 30 rather
            // than 10. A zero count hides the fill instead.
            if (with < 30) {
                with = 30;
            }
        }
        nine2.setWidth(with);

        numPlayer = new Label(numConfig + "/" + numzone, new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        numPlayer.setFontScale(.9f);
        numPlayer.setWidth(nine.getWidth());
        numPlayer.setPosition(nine.getX() + off + 10, -numPlayer.getHeight() / 2 - .5f);

        addActor(numPlayer);
        setTouchable(Touchable.disabled);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
