/*
 * Help overlay listing poker hand ranks. Each row shows a five-card example from a fixed table
 * beside the rank's name. type 8 selects the nine-rank set with shorter rows, and any other type
 * uses the eight-rank set. The group is screen-sized and hides itself on a click. The frame and
 * table are made untouchable so clicks reach the group's listener.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.MainScreen;

public class GroupPokerHelp extends Group {

    public GroupPokerHelp(final MainGame game, int type) {
        //khung 
        Image khung = new Image(new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("popup_bg2"), 40, 40, 40, 40));
        khung.setSize(350, 540);
        addActor(khung);
        setSize(MainGame._WIDGTH, MainGame._HEIGHT);
        setY(MainGame._HEIGHT / 2 - khung.getHeight() / 2);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setVisible(false);
                super.clicked(event, x, y);
            }
        });
        Table table = new Table();
        table.setTouchable(Touchable.disabled);
        khung.setTouchable(Touchable.disabled);
        // Each inner array is one five-card example, matched by position to resultName2; both hold
        // 8 entries.
        int[][] arrCards2 = {
            {10, 23, 11, 25, 0},
            {11, 24, 12, 25, 0},
            {10, 23, 37, 51, 116},
            {10, 24, 38, 39, 116},
            {10, 23, 37, 50, 116},
            {12, 25, 38, 0, 116},
            {49, 50, 51, 39, 116},
            {0, 13, 26, 39, 116},};
        String[] resultName2 = {"Pair", "Two Pair", "Three Of Kind", "Straight", "Full House", "Four Of Kind", "Royal Flush", "Five Of Card"};
        // Matched by position to resultName3; both hold 9 entries.
        int[][] arrCards3 = {
            {10, 22, 11, 25, 0},
            {10, 23, 11, 25, 0},
            {11, 24, 12, 25, 0},
            {10, 23, 36, 37, 51},
            {11, 25, 0, 27, 41},
            {0, 4, 8, 10, 11},

            {10, 23, 37, 50, 11},
            {11, 24, 37, 50, 10},
            {46, 47, 48, 49, 50},
        };
        String[] resultName3 = {"High Card", "Pair", "Two Pair", "Three Of Kind", "Straight", "Flush", "Full House", "Four Of Kind", "Five Of Kind"};
        int[][] arr = arrCards2;
        String[] resultName = resultName2;
        // Nine rows of 59 take 531, close to eight rows of 65 (520), and both fit inside the
        // 540-high frame.
        float heightRow = 65;
        if (type == 8) {
            arr = arrCards3;
            resultName = resultName3;
            heightRow = 59;
        }
        for (int i = 0; i < resultName.length; i++) {
            table.row();
            Group frame = new Group();
            ArrayCard r = new ArrayCard(1, 300, true, 5, false, false, game, MainScreen.getTypeCard(type));
            // Rows are added top-down but read from the end, so the strongest rank is on top. With
            // type 8, i = 0 takes index 8, Five Of Kind, and the last row is High Card.
            r.setArrCard(arr[resultName.length - i - 1]);
            r.setScale(0.9f);
            frame.addActor(r);
            frame.setHeight(heightRow);
            table.add(frame);
            Label label = new Label(resultName[resultName.length - i - 1], new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
            // The name sits at x 210 inside the frame, to the right of the cards.
            label.setPosition(210, 15);
            label.setFontScale(0.8f);
            frame.addActor(label);
        }
        addActor(table);
        table.setY(10);
        table.align(Align.bottomLeft);
    }
}
