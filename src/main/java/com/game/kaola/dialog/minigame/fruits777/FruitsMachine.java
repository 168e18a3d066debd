/*
 * Shows three reel columns of FruitsItem cells clipped to a 250 by 222 area and animates a spin
 * that lands on a caller-supplied grid. Each column is a child Group of twelve cells stacked with
 * no gap. spine scrolls each group down and snaps it back three times, writes the result into its
 * three lowest cells, then dips it 40 units and back. isSpine is set when spine starts and is
 * cleared from the column animations.
 */
package com.game.kaola.dialog.minigame.fruits777;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class FruitsMachine extends Group {

	float wItem = FruitsItem._W();
	float hItem = FruitsItem._H();
	private final Rectangle widgetAreaBounds = new Rectangle();
	private final Rectangle scissorBounds = new Rectangle();

	public boolean isSpine = false;

	FruitsItem[][] cardInCell;

	Group[] group;

	public FruitsMachine() {
		wItem = FruitsItem._W();
		hItem = FruitsItem._H();

		setSize(250f, 222f);
		
		setTouchable(Touchable.disabled);

		cardInCell = new FruitsItem[3][];
		group = new Group[3];

		for (int i = 0; i < group.length; i++) {
			group[i] = new Group();
			addActor(group[i]);
			// Columns start 10 units in and sit one item width plus 10 apart.
			group[i].setX(10+(wItem+10)*i);
		}

		for (int i = 0; i < cardInCell.length; i++) {
			cardInCell[i] = new FruitsItem[12];
		}
		for (int i = 0; i < cardInCell.length; i++) {
			for (int j = 0; j < cardInCell[i].length; j++) {
				cardInCell[i][j] = new FruitsItem();
				cardInCell[i][j].setPosition(0, 3 + (0 + hItem) * j);
				cardInCell[i][j].setBlur(false);
				// Rows 6 to 11 repeat symbols 0 to 5, so row 7 shows symbol 1.
				int id = j>5?j-6:j;
				cardInCell[i][j].setId(id);
				group[i].addActor(cardInCell[i][j]);
			}
		}
		

	}

	public void spine(final byte[][] reels) {
		isSpine = true;

		for (int i = 0; i < group.length; i++) {
			final int finalColumn = i;

			Action[] actions = new Action[3];
			// Cancels an unfinished spin of this column, including its pending isSpine reset.
			group[i].clearActions();

			for (int j = 0; j < cardInCell[i].length; j++) {
				cardInCell[i][j].setBlur(false);
			}
			for (int j = 0; j < actions.length; j++) {
				actions[j] = Actions
						.sequence(Actions.moveTo(group[i].getX(), -hItem * 7f, 0.5f), Actions.run(new Runnable() {
							@Override
							public void run() {
								// wrap the column back to the top after one scroll pass
								if (group[finalColumn].getY() <= -hItem * 7f) {
									group[finalColumn].setY(0);
								}
							}
						}));
			}

			group[i].addAction(Actions.sequence(Actions.delay(i * 0.2f), Actions.run(new Runnable() {
				@Override
				public void run() {
					for (int j = 0; j < cardInCell[finalColumn].length; j++) {
						cardInCell[finalColumn][j].setBlur(true);
					}
				}
			}), Actions.sequence(actions), Actions.run(new Runnable() {
				@Override
				public void run() {
					// Row j takes reels[2-j][column], so row 0 gets reels[2] and row 2 gets
					// reels[0], and setId clamps each value to 0..7. reels needs at least three
					// rows of at least three entries.
					for (int j = 0; j < cardInCell[finalColumn].length; j++) {
						cardInCell[finalColumn][j].setBlur(false);
						// the bottom visible cell shows the last row of the result
						if(finalColumn<3&&j<3)
							cardInCell[finalColumn][j].setId(reels[2-j][finalColumn]);
					}
				}
			}), Actions.moveTo(group[i].getX(), -40, 0.1f), Actions.moveTo(group[i].getX(), 0, 0.2f), Actions.run(new Runnable() {
				@Override
				public void run() {
					// Column i reaches this point 0.2*i + 1.8 s after spine starts, which is 1.8 s
					// for column 0 and 2.2 s for column 2.
					isSpine = false;
				}
			})));

		}

	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The transform is applied first so calculateScissors maps these local bounds through the
		// batch matrix to screen pixels.
		widgetAreaBounds.set(0, 0, getWidth(), getHeight());
		if (isTransform()) {
			applyTransform(batch, computeTransform());
		}

		this.getStage().calculateScissors(widgetAreaBounds, scissorBounds);

		if (ScissorStack.pushScissors(scissorBounds)) {
			drawChildren(batch, parentAlpha);
			// Flushing before the pop draws the buffered cells while the clip is still active; an
			// empty clip skips drawing altogether.
			batch.flush();
			ScissorStack.popScissors();
		}
		if (isTransform()) {
			resetTransform(batch);
		}
	}

}
