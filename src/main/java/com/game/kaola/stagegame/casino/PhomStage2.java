/*
 * A two-player Phom table that replaces the parent's seat and table-card setup. It adds two seats,
 * a face-down deck card with id 52 at 44% size near the centre, one discard pile for each seat,
 * and a small label over the deck card whose value is set through setSoBaiNoc.
 */
package com.game.kaola.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.player.PhomPlayer2;
import com.game.kaola.screen.MainScreen;

public class PhomStage2 extends PhomStage {
    public PhomStage2(MainScreen screen) {
        super(screen);
    }

    @Override
    public void initPlayer() {
        nUsers = 2;
        initPos();
        initGhe();
        players = new PhomPlayer2[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new PhomPlayer2(i, this);
            addActor(players[i]);
        }
    }

    @Override
    protected void initCardTable() {
        cardNoc = new Card(MainScreen.getTypeCard(0));
        cardNoc.setId(52);
        // The deck card is scaled to 44% and centred horizontally, with its top shifted down by a
        // quarter of its height plus 7 units.
        cardNoc.setSize(cardNoc.getWidth() * .44f, cardNoc.getHeight() * .44f);
        cardNoc.setPosition(MainGame._WIDGTH / 2 - cardNoc.getWidth() / 2, MainGame._HEIGHT / 2 - cardNoc.getHeight() / 4 - 7);
        addActor(cardNoc);

        // There is one discard pile per seat. The first sits 85 units below the vertical centre
        // and the second 45 above it, both aligned with a 44%-width card centred on the screen.
        cardDrop = new ArrayCard[2];
        cardDrop[0] = new ArrayCard(0, (int) Card._W() * 3 / 2, true, 4, false, false, screen.game, MainScreen.getTypeCard(0));
        cardDrop[0].setPosition(MainGame._WIDGTH / 2 - Card._W() * .44f / 2, MainGame._HEIGHT / 2 - 85);
        addActor(cardDrop[0]);

        cardDrop[1] = new ArrayCard(0, (int) Card._W() * 3 / 2, true, 4, false, false, screen.game, MainScreen.getTypeCard(0));
        cardDrop[1].setPosition(cardDrop[0].getX(), MainGame._HEIGHT / 2 + 45);
        addActor(cardDrop[1]);
        Label.LabelStyle lStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        lbl_cardNoc = new Label("", lStyle);
        lStyle.background = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("texttypecard"));
        // The label is 4 units narrower than the deck card and 17 units tall. An inset of 2 units
        // places it along the card's lower edge.
        lbl_cardNoc.setSize(cardNoc.getWidth() - 4, 17);
        lbl_cardNoc.setAlignment(Align.center);
        lbl_cardNoc.setPosition(cardNoc.getX() + 2, cardNoc.getY() + 3);
        lbl_cardNoc.setFontScale(.8f);
        addActor(lbl_cardNoc);
        // setSoBaiNoc(0) gives the label its starting value right after the label is added.
        setSoBaiNoc(0);
    }
}
