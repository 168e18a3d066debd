/*
 * Shows three reel columns, animates a spin and then lands each column on its result symbols. The
 * constructor gives each column a Group of 12 HotVegasItems stacked upward, with ids cycling 0..5.
 * spine slides each column down, wraps it back to y 0, sets the bottom three items from results,
 * bounces it and finally clears isSpine. draw clips the children to the machine's own rectangle,
 * so items stacked outside it stay hidden.
 */
package com.game.kaola.dialog.minigame.hotVegas;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class HotVegasMachine extends Group {
    /**
     * Indexed [column][row]; row 0 is the lowest item, and each higher row sits one hItem further
     * up.
     */
    HotVegasItem [] [] cardInCell;
    Group[] group;
    float wItem = HotVegasItem._W();
    float hItem = HotVegasItem._H();
    private final Rectangle widgetAreaBounds = new Rectangle();
    private final Rectangle scissorBounds = new Rectangle();
    public boolean isSpine = false;

    public HotVegasMachine(){
        wItem = HotVegasItem._W();
        hItem = HotVegasItem._H();
        setSize(260,240);
        setTouchable(Touchable.disabled);
        cardInCell = new HotVegasItem[3][];
        group = new Group[3];
        for (int col = 0; col < group.length; col++) {
            group[col] = new Group();
            addActor(group[col]);
            // Columns sit one item width plus 15 apart, after a 5-pixel left margin, e.g. column 2
            // starts at 2*(wItem+15)+5.
            group[col].setX((wItem+15)*col+5);
        }
        for (int col = 0; col < cardInCell.length; col++) {
            cardInCell[col] = new HotVegasItem[12];
        }

        for (int col = 0; col < cardInCell.length; col++) {
            for (int row = 0; row < cardInCell[col].length; row++) {
                cardInCell[col][row] = new HotVegasItem();
                cardInCell[col][row].setPosition(0,(hItem+0)*row+10);
                cardInCell[col][row].setBlur(false);
                // Rows 6..11 repeat the ids of rows 0..5, so each column holds the same six
                // symbols twice over.
                int randomValue =  row;
                if (row > 5) randomValue =  row - 6;
                cardInCell[col][row].setId(randomValue);
                group[col].addActor(cardInCell[col][row]);
            }
        }
    }

    /**
     * results is read as results[row][column]: the bottom item of each column takes
     * results[2][col] and the third takes results[0][col], so results needs at least 3 rows of at
     * least 3 entries.
     */
    public void spine(final byte[][]results){
        // isSpine goes back to false at the end of each column's sequence, and column 0, which has
        // no start delay, gets there first.
        isSpine = true;
        for (int col = 0; col < group.length; col++) {
            final Action[] actions1 = new Action[3];
            final int currentGroup = col;
            // Clearing the column's actions first lets a new spin restart a column that is still
            // moving from the last one.
            group[col].clearActions();
            for (int row = 0; row < cardInCell[col].length; row++) {
                cardInCell[col][row].setBlur(false);
            }
            // Each of the three passes moves the column to -hItem*7 over 0.5s and then snaps it
            // back to 0, so every column makes three wraps (1.5s) before it stops.
            for (int i = 0; i < actions1.length; i++) {
                actions1[i] = Actions.sequence(
                        Actions.moveTo(group[col].getX(),-hItem*7,0.5f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if (group[currentGroup].getY() <= -hItem*7){
                                    group[currentGroup].setY(0);
                                }
                            }
                        })
                );
            }
            final int currentGroup1 = col;
            // Column col waits 0.2*col seconds, so the columns start and stop in turn, e.g. column
            // 2 starts 0.4s after column 0.
            group[col].addAction(
                    Actions.sequence(
                            Actions.delay(0.2f*col),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    for (int row = 0; row < cardInCell[currentGroup1].length; row++) {
                                        cardInCell[currentGroup1][row].setBlur(true);
                                    }
                                }
                            }),
                            Actions.sequence(actions1),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // This runs after the last wrap has put the column back at y
                                    // 0; all items lose their blur, but only rows 0..2 take result
                                    // ids.
                                    for (int i = 0; i < cardInCell[currentGroup1].length; i++) {
                                        cardInCell[currentGroup1][i].setBlur(false);
                                        if (currentGroup1 < 3 && i < 3) {
                                            cardInCell[currentGroup1][i].setId(results[2 - i][currentGroup1]);
                                        }
                                    }
                                }
                            }),
                            Actions.moveTo(group[col].getX(),-40,0.1f),
                            Actions.moveTo(group[col].getX(),0,0.2f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    isSpine = false;
                                }
                            })
                    )
            );
        }

    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The bounds are in local coordinates, so the clip follows whatever getWidth and getHeight
        // return (260x240 as set in the constructor).
        widgetAreaBounds.set(0, 0, getWidth(), getHeight());
        if (isTransform()) {
            applyTransform(batch, computeTransform());
        }

        // clip the reels to the machine's bounds
        getStage().calculateScissors(widgetAreaBounds, scissorBounds);

        // pushScissors returns false when the clip area is empty, and then nothing is drawn; the
        // flush before the pop makes sure the batched items are drawn under this scissor.
        if (ScissorStack.pushScissors(scissorBounds)) {
            drawChildren(batch, parentAlpha);
            batch.flush();
            ScissorStack.popScissors();
        }

        if (isTransform()) {
            resetTransform(batch);
        }
    }
}
