/*
 * Shows a strip of five poker cards and animates a spin that ends on a given set of card ids.
 * There are two rows of five cards. The visible row sits at y 0, and a second row waits one card
 * height above it. draw clips the children to this group's bounds, so only the lower row shows at
 * rest. startSpine queues actions on every card. Columns get more steps from left to right, so
 * they stop in turn, and the visible card of each column is swapped to its result face on the last
 * step.
 */
package com.game.kaola.dialog.minigame.minipoker;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

import java.util.Random;

public class MiniPokerArrayCard extends Group {

	private final Rectangle widgetAreaBounds = new Rectangle();
	private final Rectangle scissorBounds = new Rectangle();
	
	/**
	 * Upper row, parked one card height above the visible strip. During a spin each card slides
	 * from there down through the strip with a blurred random face.
	 */
	MiniPokerCard[] cardBefore;
	/**
	 * Visible row; these are the cards that end on the result faces.
	 */
	MiniPokerCard[] cardCenter;
	
	GroupMiniPoker miniPoker;
	
	float timeDL = 0.1f;
	
	float _W;
	float _H;
	
	/**
	 * Set by startSpine and cleared once column 4 shows its final face.
	 */
	public boolean isSpine;

	public MiniPokerArrayCard(GroupMiniPoker miniPoker) {
		this.miniPoker = miniPoker;
		setTouchable(Touchable.disabled);
		
		cardBefore = new MiniPokerCard[5];
		cardCenter = new MiniPokerCard[5];
		isSpine = false;
		for (int i = 0; i < cardCenter.length; i++) {
			cardCenter[i] = new MiniPokerCard();
			cardCenter[i].setId(52);
			cardCenter[i].setPosition(i * (cardCenter[i].getWidth() + 3), 0);
			cardCenter[i].setBlur(false);
			addActor(cardCenter[i]);
		}
		for (int i = 0; i < cardBefore.length; i++) {
			cardBefore[i] = new MiniPokerCard();
			cardBefore[i].setId(52);
			cardBefore[i].setPosition(i * (cardBefore[i].getWidth() + 3), cardBefore[i].getHeight());
			cardBefore[i].setBlur(false);
			addActor(cardBefore[i]);
		}
		
		// Read after the MiniPokerCard constructor has run, so these include its 15% enlargement.
		_H = cardBefore[0].getHeight();
		_W = cardBefore[0].getWidth();

		// Width covers five cards plus their 3-pixel gaps. Height is a single card, so the upper
		// row at y _H falls outside the clip.
		setSize((_W + 3) * 5, _H);
	}
	
	
	
	/**
	 * result needs at least five entries. result[i] becomes column i's face, and setId turns
	 * out-of-range values into 52.
	 */
	public void startSpine(final byte[] result) {
		isSpine = true;
		// Pending actions are cleared on the group and all ten cards so a restart does not stack a
		// second animation on the first.
		clearActions();
		for (int i = 0; i < 5; i++) {
			cardBefore[i].clearActions();
			cardCenter[i].clearActions();
		}

		for (int i = 0; i < 5; i++) {
			final int index = i;
			// Column i gets 3 + i steps of 0.3 s: column 0 runs 0.9 s and column 4 runs 2.1 s, so
			// columns stop left to right.
			Action[] action = new Action[3 + i];
			for (int j = 0; j < action.length; j++) {
				// Each step puts the card back at y _H with a blurred random face, then slides it
				// to -_H, crossing the visible strip. The target x is taken when the action is
				// built.
				action[j] = Actions.sequence(
					Actions.run(new Runnable() {
					
					@Override
					public void run() {
						cardBefore[index].setPosition(cardBefore[index].getX(), _H);
						cardBefore[index].setBlur(true);
						cardBefore[index].setId(new Random().nextInt(52));
					}
				}),
					Actions.moveTo(cardBefore[i].getX(), -_H, 0.3f)
				);
				
			}
			cardBefore[i].addAction(Actions.sequence(action));
		}
		
		for (int i = 0; i < 5; i++) {
			final int index = i;
			Action[] action = new Action[3 + i];
			for (int j = 0; j < action.length; j++) {
				final int _j = j;
				// A step is 0.15 s down, a swap to a random blurred face at the top, then 0.15 s
				// back to y 0. That is 0.3 s in total, in step with the upper card.
				action[j] = Actions.sequence(
					Actions.moveTo(cardCenter[i].getX(), -_H, 0.15f),
					Actions.run(new Runnable() {
						
						@Override
						public void run() {
							cardCenter[index].setPosition(cardCenter[index].getX(), _H);
							cardCenter[index].setId(new Random().nextInt(52));
							cardCenter[index].setBlur(true);
							// last step of this column: show the real card
							if (_j == index + 2) {
								cardCenter[index].setId(result[index]);
								cardCenter[index].setBlur(false);
							}
							// Only column 4 has a step with j equal to 6 (seven steps, j 0 to 6),
							// so isSpine clears as the last column gets its result, before its
							// final 0.15 s slide.
							if (_j == 6) {
								isSpine = false;
								addAction(
									Actions.sequence(
										Actions.delay(1),
										Actions.run(new Runnable() {
											
											@Override
											public void run() {
												
											}
										})
									)
								);
							}
						}
					}),
					Actions.moveTo(cardCenter[i].getX(), 0, 0.15f)
				);
			}
			cardCenter[i].addAction(Actions.sequence(action));
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// clip children to this group's bounds
		this.widgetAreaBounds.set(0, 0, this.getWidth(), this.getHeight());
		// The transform is applied first because calculateScissors reads the batch transform to
		// map the local rectangle to screen space.
		if (isTransform()) {
			applyTransform(batch, computeTransform());
		}
		this.getStage().calculateScissors(this.widgetAreaBounds, this.scissorBounds);
		// pushScissors returns false for an empty area, and then no children are drawn.
		if (ScissorStack.pushScissors(this.scissorBounds)) {
			this.drawChildren(batch, parentAlpha);
			// Flushed while the scissor is still active so queued card sprites are clipped.
			batch.flush();
			ScissorStack.popScissors();
		}
		if (isTransform()) {
			resetTransform(batch);
		}
	}
}
