/*
 * A click toggles only the clicked card's choice and leaves other cards alone, so several cards
 * can be chosen at once.
 */
package com.game.kaola.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;

public class JokerInput extends ClickListener {

	private ArrayCard arrayCard;
	private Card card;

	public JokerInput(ArrayCard arrayCard, Card card) {
		this.arrayCard = arrayCard;
		this.card = card;
	}

	@Override
	public void clicked(InputEvent arg0, float arg1, float arg2) {
		super.clicked(arg0, arg1, arg2);
		card.setChoose(!card.isChoose);
	}
}
