/*
 * Content group for a BaseDialog: it calls initGroup() from its constructor, animates in by
 * scaling from 0, and animates out by fading alpha, each over 0.2 seconds.
 */
package com.game.kaola.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.kaola.MainGame;

public abstract class BaseGroup extends Group{

	public MainGame 			mainGame;
	public BaseDialog 		dialog;
	public BaseGroup (MainGame mainGame, BaseDialog dialog) {
		this.mainGame = mainGame;
		this.dialog = dialog;
		initGroup();
	}

	public abstract void initGroup(); 
	
	public void show(){
		// Clearing pending actions and restoring alpha undoes an unfinished fade-out, so a
		// reopened group is visible.
		clearActions();
		setColor(1, 1, 1, 1);
		setScale(0);
		addAction(Actions.scaleTo(1, 1, 0.2f));
	}

	public void hide(){
		// Stops a running scale-in so it cannot fight the fade.
		clearActions();
		addAction(
				Actions.sequence(						
						Actions.alpha(0, 0.2f),		
						Actions.run(new Runnable() {							
							@Override
							public void run() {								
								// Runs only after the fade completes.
								dialog.isShowing = false;
							}
						})
						)
				);
	}
}
