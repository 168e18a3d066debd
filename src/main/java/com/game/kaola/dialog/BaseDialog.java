/*
 * Base for full-screen dialogs: it builds a translucent cover, lets a subclass create its content
 * group, centres that group and shows or hides it on the dialog stage. The constructor calls
 * initGroup() before positioning, so a subclass must assign groupDialog there, even though the
 * subclass's own field initialisers have not yet run at that point.
 */
package com.game.kaola.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.minigame.taixiu.DialogTaiXiu;
import com.game.kaola.dialogs.DialogConfirm;
import com.game.kaola.manager.ResourceManager;

public abstract class BaseDialog extends Dialog{

	protected MainGame 		mainGame;
	protected BaseGroup 	groupDialog;

	public boolean isShowing = false;

	public Image img;
	public BaseDialog(Window.WindowStyle windowStyle, MainGame mainGame) {
		super("", windowStyle);
		this.mainGame = mainGame;
		
		setSize(MainGame._WIDGTH, MainGame._HEIGHT);

		img = new Image(ResourceManager.shared().atlasMain.findRegion("dialog_bkg"));
		// The cover is 100 larger each way and centred, so it overhangs 50 on every side; a width
		// of 800 gives 900, starting at x -50.
		img.setSize(MainGame._WIDGTH+100, MainGame._HEIGHT+100);
		// Keeps the region's tint but sets alpha to 0.7 so the screen behind shows through.
		img.setColor(img.getColor().r, img.getColor().g, img.getColor().b, 0.7f);
		img.setPosition(MainGame._WIDGTH/2-img.getWidth()/2, MainGame._HEIGHT/2-img.getHeight()/2);
		// Confirm and Tai Xiu dialogs are not closed by tapping the cover
		if(!(this instanceof DialogConfirm) && !(this instanceof DialogTaiXiu)) {
			img.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					onHide();
				}
			});
		}

		Group groupCover = new Group();
		groupCover.setSize(MainGame._WIDGTH, MainGame._HEIGHT);
		groupCover.addActor(img);
		// Only the cover image receives taps, not the bare group.
		groupCover.setTouchable(Touchable.childrenOnly);

		add(groupCover);
		
		initGroup();
		// Centred and then lowered by 10, which relies on initGroup() having given groupDialog its
		// size.
		groupDialog.setPosition(getWidth()/2-groupDialog.getWidth()/2, getHeight()/2-groupDialog.getHeight()/2-10);
		addActor(groupDialog);
	}

	public abstract void initGroup();

	public void onShow(){
		// Starts the scale-in before the dialog is added to stageDialog.
		groupDialog.show();	
		isShowing = true;		
		show(this.mainGame.mainScreen.stageDialog);		
	}

	public void onHide(){
		// isShowing is cleared at once here; BaseGroup.hide clears it again when its fade ends.
		groupDialog.hide();
		isShowing = false;
		hide();
	}
	
	public void setVisiableCover(boolean visiable){
		img.setVisible(visiable);
	}
}
