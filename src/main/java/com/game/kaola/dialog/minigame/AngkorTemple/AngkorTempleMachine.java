/*
 * Three-column slot reel display in which each column is a Group of twelve stacked symbols whose
 * ids run 0..5 twice. spine scrolls every column downward, staggered by column. It then writes the
 * result ids into each column's lowest three symbols and bounces the column back to rest. draw
 * clips the children to the machine's 260 by 242 rectangle, so only the visible window of each
 * reel shows.
 */
package com.game.kaola.dialog.minigame.AngkorTemple;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class AngkorTempleMachine extends Group {
    AngkorTempleItem cardInCell[][];
    Group[] group;
    float wItem = AngkorTempleItem._W();
    float hItem = AngkorTempleItem._H();
    private final Rectangle widgetAreaBounds = new Rectangle();
    private final Rectangle scissorBounds = new Rectangle();

    public boolean isSpine = false;
    public AngkorTempleMachine(){
        wItem = AngkorTempleItem._W();
        hItem = AngkorTempleItem._H();
        setSize(260, 242);
        setTouchable(Touchable.disabled);
        cardInCell = new AngkorTempleItem[3][];
        group = new Group[3];
        for(int i = 0; i < group.length; i++) {
            group[i] = new Group();
            addActor(group[i]);
            // Columns sit wItem + 10 apart with a 2-pixel left margin.
            group[i].setX(i * (wItem + 10) + 2);
        }
        for(int i = 0; i < cardInCell.length; i++){
            cardInCell[i] = new AngkorTempleItem[12];
        }
        for(int i = 0; i < cardInCell.length; i++)
            for(int j=0; j < cardInCell[i].length; j++) {
                cardInCell[i][j] = new AngkorTempleItem();
                // Symbols stack upward from y 5, hItem + 5 apart. The id below wraps, so indices
                // 6..11 repeat ids 0..5; for example j = 8 shows id 2.
                cardInCell[i][j].setPosition(0, j*(hItem + 5) + 5);
                cardInCell[i][j].setBlur(false);
                int id = j;
                if(j > 5) id = j - 6;
                cardInCell[i][j].setId(id);
                group[i].addActor(cardInCell[i][j]);
            }
    }

    /**
     * For each column, spine first clears any running spin and unblurs the symbols. It then queues
     * a delay of i * 0.2 s (0, 0.2 and 0.4 s for the three columns), a blur, and three 0.5 s drops
     * of hItem * 7, each followed by a snap back to y 0. Last come an unblur with the result
     * applied, a 0.1 s move to -40 and a 0.2 s settle at 0. isSpine is set true here and cleared
     * at the end of each column's sequence.
     */
    public void spine(final byte[][] result){
        isSpine = true;
        for (int i = 0; i < group.length; i++) {
            Action action[] = new Action[3];
            group[i].clearActions();
            for(int a = 0; a < cardInCell[i].length; a++){
                cardInCell[i][a].setBlur(false);
            }
            for(int j = 0; j < action.length; j++){
                final int i1 = i;
                // group[i].getX() is read when the action is built, so the column keeps its x and
                // only y changes.
                action[j] = sequence(moveTo(group[i].getX(), -hItem * 7, 0.5f), run(new Runnable() {
                    @Override
                    public void run() {
                        // Snapping back to 0 after each drop is what lets three short drops play
                        // as one longer spin.
                        if(group[i1].getY() <= -hItem * 7){
                            group[i1].setY(0);
                        }
                    }
                }));
            }
            final int i1 = i;
            group[i].addAction(sequence(delay(i * 0.2f), run(new Runnable() {
                @Override
                public void run() {
                    for(int a = 0; a < cardInCell[i1].length; a++){
                        cardInCell[i1][a].setBlur(true);
                    }
                }
            }), sequence(action), run(new Runnable() {
                @Override
                public void run() {
                    for(int a = 0; a < cardInCell[i1].length; a++){
                        cardInCell[i1][a].setBlur(false);
                        // Only items 0..2, the bottom three, receive results, and the row index is
                        // reversed: result[0][col] lands on item 2 and result[2][col] on item 0.
                        // setId clamps each value to 0..7.
                        if(i1 < 3 && a<3)
                            cardInCell[i1][a].setId(result[2 - a][i1]);
                    }
                }
            }), moveTo(group[i].getX(), -40, 0.1f), moveTo(group[i].getX(), 0, 0.2f), run(new Runnable() {
                @Override
                public void run() {
                    isSpine = false;
                }
            })));
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The bounds are in local space. calculateScissors maps them through the batch's current
        // transform, so the transform has to be applied before it.
        widgetAreaBounds.set(0, 0, getWidth(), getHeight());

        if (isTransform()) {
            applyTransform(batch, computeTransform());
        }

        // clip the reels to the machine's bounds
        getStage().calculateScissors(widgetAreaBounds, scissorBounds);
        if (ScissorStack.pushScissors(scissorBounds)) {
            drawChildren(batch, parentAlpha);
            // Flushing before the pop renders the pending child draws while the clip is still
            // active. When pushScissors returns false for an empty area, nothing is drawn.
            batch.flush();
            ScissorStack.popScissors();
        }
        if (isTransform()) {
            resetTransform(batch);
        }
    }
}
