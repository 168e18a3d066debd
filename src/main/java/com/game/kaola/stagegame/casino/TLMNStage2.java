/*
 * Two-seat variant of TLMNStage: only initPlayer differs, creating two TLMNPlayer2 seats, and all
 * table, button and turn handling is inherited.
 */
package com.game.kaola.stagegame.casino;

import com.game.kaola.player.TLMNPlayer2;
import com.game.kaola.screen.MainScreen;

public class TLMNStage2 extends TLMNStage
{
	public TLMNStage2(MainScreen screen)
	{
		super(screen);
	}
	@Override
	public void initPlayer()
	{
		nUsers = 2;
		initPos();
		initGhe();
		players = new TLMNPlayer2[nUsers];
		for (int i = 0; i < nUsers; i++)
		{
			players[i] = new TLMNPlayer2(i, this);
			addActor(players[i]);
		}
	}
}
