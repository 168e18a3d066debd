/*
 * Three slot reels in a clipped area three rows high. Each reel is a Group of twelve SlotItems
 * stacked at a pitch of item height + 10. spine blurs a reel, scrolls it down three times, then
 * writes the result into its bottom three items and bounces it back into place. Reels start 0.2 s
 * apart and all run the same length, so reel 2 finishes last and clears isSpine.
 */
package com.game.kaola.dialog.minigame.slot3row;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class ThreeRow extends Group {
	

	SlotItem [][] cardInCell;
	float wItem = SlotItem._W();
	float hItem = SlotItem._H();
	
	Group[] group;
	
	private final Rectangle widgetAreaBounds = new Rectangle();
	private final Rectangle scissorBounds = new Rectangle();
	
	public boolean isSpine = false;

	public ThreeRow() {
		wItem = SlotItem._W();
		hItem = SlotItem._H();
		// Height fits three rows at the item pitch, so items 3 and up sit above the clip at rest.
		setSize(wItem * 6, (hItem + 10)*3);
		setTouchable(Touchable.disabled);
		
		cardInCell = new SlotItem[3][];
		group = new Group[3];
		for (int i = 0; i < group.length; i++) {
			group[i] = new Group();
			addActor(group[i]);
			// Reel x positions are spaced at 2 * item width - 20.
			group[i].setX(i*(2 * wItem - 20));
		}
		
		for (int i = 0; i < cardInCell.length; i++) {
			cardInCell[i] = new SlotItem[12];
		}
		
		for (int i = 0; i < cardInCell.length; i++) {
			for (int j = 0; j < cardInCell[i].length; j++) {
				cardInCell[i][j] = new SlotItem();
				cardInCell[i][j].setPosition(0, j * (hItem + 10));
				cardInCell[i][j].setBlur(false);
				// Items 0 to 5 and 6 to 11 both carry ids 0 to 5.
				int id = j < 6 ? j : (j - 6);
				cardInCell[i][j].setId(id);
				group[i].addActor(cardInCell[i][j]);
			}
		}
	}

	/**
	 * rs must be at least 3x3 and is read as rs[row][reel], with row 0 as the top row.
	 */
	public void spine(final byte[][] rs) {
		isSpine = true;
		for (int i = 0; i < group.length; i++) {
			Action[] actions = new Action[3];
			final int iFinal = i;
			// Only the reel groups' actions are cleared, so calling again restarts each reel's
			// sequence.
			group[i].clearActions();
			for (int j = 0; j < cardInCell[i].length; j++) {
				cardInCell[i][j].setBlur(false);
			}
			for (int j = 0; j < actions.length; j++) {
				// Each of the three passes slides the reel to -7 item heights in 0.5 s, then snaps
				// it back to y 0 for the next pass.
				actions[j] =
					Actions.sequence(
						Actions.moveTo(group[i].getX(), -hItem * 7, 0.5f),
						Actions.run( new Runnable () {
							@Override
							public void run() {
								// After moveTo completes, y equals the target exactly, so this
								// test passes at the end of every pass.
								if (group[iFinal].getY() <= - hItem * 7) {
									group[iFinal].setY(0);
								}
							}
						})
					);
			}
			group[i].addAction(
				Actions.sequence(
					Actions.delay(i * 0.2f),
					Actions.run(new Runnable() {
					
					@Override
					public void run() {
						for (int j = 0; j < cardInCell[iFinal].length; j++) {
							cardInCell[iFinal][j].setBlur(true);
						}
					}
				}),
					Actions.sequence(actions),
					Actions.run(new Runnable() {
					
					@Override
					public void run() {
						for (int j = 0; j < cardInCell[iFinal].length; j++) {
								cardInCell[iFinal][j].setBlur(false);
								if (iFinal < 3 && j < 3) {
									// Item j counts up from the bottom, so item 0 gets rs[2]
									// (bottom row) and item 2 gets rs[0] (top row).
									cardInCell[iFinal][j].setId(rs[2 - j][iFinal]);
								}
							
						}
					}
				}),
					Actions.moveTo(group[i].getX(),-40, 0.1f),
					Actions.moveTo(group[i].getX(),0, 0.2f),
					Actions.run(new Runnable() {
						
						@Override
						public void run() {
							// Reel 2 ends at 0.4 + 1.5 + 0.3 = 2.2 s, last of the three, so
							// isSpine clears only when all reels have stopped.
							if (iFinal == group.length - 1) {
								isSpine = false;
							}
						}
					})
				)
			);
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// clip children to this group's bounds
		this.widgetAreaBounds.set(0, 0, this.getWidth(), this.getHeight());
		// The transform is applied before calculateScissors, which maps the local bounds through
		// the batch transform.
		if (isTransform()) {
			applyTransform(batch, computeTransform());
		}
		this.getStage().calculateScissors(this.widgetAreaBounds, this.scissorBounds);
		if (ScissorStack.pushScissors(this.scissorBounds)) {
			this.drawChildren(batch, parentAlpha);
			// Flushed before the scissor is popped so the reels are drawn clipped.
			batch.flush();
			ScissorStack.popScissors();
		}
		if (isTransform()) {
			resetTransform(batch);
		}
	}
	
}
