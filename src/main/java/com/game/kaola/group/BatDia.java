/*
 * Builds a scene2d group that shows a dealer image with a countdown clock, a shaking animation and
 * four bullet images hidden under imageBat until they are revealed. Callers set a countdown with
 * setTime, play the shake with xoc, reveal results with showKQ and restore the idle layout with
 * reset. The float time is shared state: act counts it down each frame to drive the clock label,
 * the clock animation and the countdown audio, while xoc, showKQ and reset overwrite it to hide
 * the clock. Child order matters, because actors added later draw over earlier ones.
 */
package com.game.kaola.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.ChildScrListener;
import com.game.kaola.MainGame;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.CMDClient;
import com.game.kaola.utils.MyAnimation;

public class BatDia extends Group{

    /**
     * Oversized dim overlay that is shown only while the shake plays; it is not touchable, so it
     * does not block input.
     */
    Image bkg;
    Image imageBat;
    Image imageDia;
    /**
     * Holds imageDia, the four bullets and imageBat in that draw order, so imageBat covers the
     * bullets until showKQ slides it away.
     */
    Group grBat;
    MyAnimation aniXoc;
    public Image master;
    Group dealerSaid;
	private Label lblContent;
	MyAnimation bkgTime;
	Label lbTime;

    public BatDia(){
		bkg = new Image(ResourceManager.shared().atlasMain.findRegion("dialog_bkg60"));
		bkg.setSize(MainGame._WIDGTH+100, MainGame._HEIGHT+100);
		bkg.setTouchable(Touchable.disabled);
		bkg.setVisible(false);

		imageBat = new Image(ResourceManager.shared().atlasMain
				.findRegion("xoc_bat"));
		imageDia = new Image(ResourceManager.shared().atlasMain
				.findRegion("xoc_dia"));
		// x and y are the point where the group is expected to sit. Subtracting them centers the
		// oversized overlay on the screen, e.g. a width of W+100 gives a local X of -50 - x.
		float x = MainGame._WIDGTH / 2 - imageBat.getWidth() / 2;
		float y = MainGame._HEIGHT / 2 + 30;
		bkg.setPosition(MainGame._WIDGTH / 2 - bkg.getWidth() / 2 - x,
				MainGame._HEIGHT / 2 - bkg.getHeight() / 2 - y);

		girl = new Image(ResourceManager.shared().atlasMain
				.findRegion("dealer"));
		girl.setPosition(0, 80);

		bkgTime = new MyAnimation(ResourceManager.shared().atlasMain, "clock", 0.1f);
		bkgTime.setTouchable(Touchable.disabled);
		bkgTime.setAnimation(false);
		// The clock sits at the dealer image's right edge, 10 px in and 10 px up.
		bkgTime.setPosition(girl.getX()+girl.getWidth()-10, girl.getY()+10);
		addActor(bkgTime);

		lbTime = new Label("12", new Label.LabelStyle(
				ResourceManager.shared().font, Color.WHITE));
		lbTime.setSize(bkgTime.getWidth(), bkgTime.getHeight());
		lbTime.setAlignment(Align.center);
		// The label is sized to the clock frame and centered on it, nudged 1 px right and 4 px
		// down.
		lbTime.setPosition(bkgTime.getX()+1, bkgTime.getY()-4);
		lbTime.setFontScale(1.2f);
		addActor(lbTime);

        // bkg is added after the clock and its label, so when visible it draws over them. The
        // dealer, the bat group, the shake animation, master and the chat bubble are added later
        // and draw over bkg.
        addActor(bkg);
        addActor(girl);

		this.setTouchable(Touchable.disabled);

        addActor(grBat = new Group());

        // The group's own size (dish width by bat height) is the frame used to center both images
        // below, so it must be set before those setPosition calls.
        setSize(imageDia.getWidth(), imageBat.getHeight());
        grBat.addActor(imageDia);

        bullets = new Image[4];
        for(int i=0; i<bullets.length; i++){
            bullets[i] = new Image(ResourceManager.shared().atlasMain
                    .findRegion("redbullet"));
            grBat.addActor(bullets[i]);
        }
        // These are fixed offsets inside grBat and are not recomputed if the images change size.
        bullets[0].setPosition(45, 20);
        bullets[1].setPosition(40, 30);
        bullets[2].setPosition(55, 40);
        bullets[3].setPosition(43, 50);

		grBat.addActor(imageBat);

		imageDia.setPosition(getWidth() / 2 - imageDia.getWidth() / 2,
				getHeight() / 2 - imageDia.getHeight() / 2);
		imageBat.setPosition(getWidth() / 2 - imageBat.getWidth() / 2,
				getHeight() / 2 - imageBat.getHeight() / 2);

		// Starts with 10 s on the clock. type is still 0, so no countdown sound plays until
		// setTime passes type 1.
		time = 10;
        aniXoc = new MyAnimation(ResourceManager.shared().atlasMain, "xoc", 0.1f);
        // Parked 150 px below the dealer. xoc repositions it before animating.
        aniXoc.setPosition(girl.getX() + girl.getWidth() / 2
                - aniXoc.getWidth() / 2, girl.getY() - 150);
        addActor(aniXoc);
        aniXoc.setOrigin(Align.center);
        aniXoc.setVisible(false);
        bkgTime.setAnimation(false);

        master = new Image(ResourceManager.shared().atlasMain.findRegion("chuban_xocdia"));
        master.setPosition(girl.getX()-5, girl.getY()+girl.getHeight()/2-master.getHeight()/2+15);
        addActor(master);

        addActor(dealerSaid = new Group());
        Image img = new Image(ResourceManager.shared().atlasMain.findRegion("dealerchat"));
        dealerSaid.setSize(img.getWidth(), img.getHeight());
        dealerSaid.addActor(img);
        // The bubble starts just right of the dealer's center, with its top aligned to the
        // dealer's top. The left-center origin makes scale actions shrink it toward its left edge.
        dealerSaid.setPosition(girl.getX()+girl.getWidth()/2+20, girl.getY()+girl.getHeight()-dealerSaid.getHeight());
        dealerSaid.setOrigin(Align.left | Align.center);

		lblContent = new Label("", new Label.LabelStyle(
				ResourceManager.shared().font, Color.WHITE));
		lblContent.setPosition(5, 15);
		// The text is inset inside the bubble, wrapped and centered.
		lblContent.setSize(img.getWidth()-10, img.getHeight()-10);
		lblContent.setWrap(true);
		lblContent.setFontScale(0.75f);
		lblContent.setAlignment(Align.center);
		dealerSaid.addActor(lblContent);

        dealerSaid.setVisible(false);
		
	}

    public void hideChat(){
        // Clearing first stops any running bubble action from competing with the shrink. The
        // bubble ends hidden at scale 0.1 after 0.2 s.
        dealerSaid.clearActions();
        dealerSaid.addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f, 0.2f), Actions.visible(false)));
    }

    public void showChat(String message){
    }

    /**
     * Plays the shake for time seconds: the two 0.3 s tweens plus a delay of time - 0.6 add up to
     * time, e.g. 5 gives 0.3 + 4.4 + 0.3 = 5 s. The parameter shadows the field, and the field is
     * set to -1 so act hides the clock during the shake.
     */
    public void xoc(int time) {
        // Starts centered on the dealer at scale 0.54, so the first tween grows it while moving it
        // down to 150 px below the dealer.
        aniXoc.setPosition(girl.getX() + girl.getWidth() / 2
                - aniXoc.getWidth() / 2, girl.getY() + girl.getHeight() / 2
                - aniXoc.getHeight() / 2);
        aniXoc.setAnimation(false);
        aniXoc.setScale(0.54f);
        girl.setVisible(false);
        aniXoc.setVisible(true);
        grBat.setVisible(false);
        bkg.setVisible(true);
        this.time = -1;
        // Reset so act plays the shaking sound on the first frame the animation reaches full
        // scale.
        timeXoc = 0;
		// master's current visibility is captured here and restored in the last step, so a hidden
		// master stays hidden.
		final boolean isV = master.isVisible();
        master.setVisible(false);
        aniXoc.clearActions();
        aniXoc.addAction(Actions.sequence(
                Actions.parallel(Actions.scaleTo(1, 1, 0.3f),
                        Actions.moveTo(aniXoc.getX(), girl.getY() - 150, 0.3f)),
                Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        aniXoc.setAnimation(true);
                    }
                }),
                Actions.delay(time - 0.6f),
                Actions.parallel(
                        Actions.scaleTo(0.8f, 0.8f, 0.3f),
                        Actions.moveTo(
                                aniXoc.getX(),
                                girl.getY() + girl.getHeight() / 2
                                        - aniXoc.getHeight() / 2, 0.3f)),
                Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        bkg.setVisible(false);
                        aniXoc.setVisible(false);
                        grBat.setVisible(true);
                        girl.setVisible(true);
                        master.setVisible(isV);
                    }
                })));
    }

    Image[] bullets;

    /**
     * Sets the bullet images from arr at once, while imageBat still covers them. After 2 s it
     * slides the bat to (-50, -30) over 0.5 s and calls the callback 0.5 s later, 3 s after the
     * call. arr may hold at most four entries; a longer one throws and a shorter one leaves the
     * remaining bullets unchanged.
     */
    public void showKQ(boolean[] arr, final ChildScrListener callback){
        // Zero hides the clock and stops the countdown sound on the next act.
        time = 0;
        showChat("OPEN!");
        this.addAction(Actions.sequence(Actions.delay(2),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						imageBat.addAction(Actions.moveTo(-50, -30, 0.5f));
						BaseInfo.gI().startMoveAudio();
					}
				}), Actions.delay(0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        callback.onChildScrDismiss();
                    }
                })));

        for(int i=0; i<arr.length; i++){
            if(arr[i]) {
                bullets[i].setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("redbullet")));
            }else{
                bullets[i].setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("whitebullet")));
            }
        }
    }

    /**
     * Clearing this group's actions cancels a pending showKQ sequence, including its callback.
     */
    public void reset(){
        this.clearActions();

        imageBat.setPosition(getWidth() / 2 - imageBat.getWidth() / 2,
                getHeight() / 2 - imageBat.getHeight() / 2);
        aniXoc.setVisible(false);
        girl.setVisible(true);
        bkg.setVisible(false);
        dealerSaid.setVisible(false);
        // Zero hides the clock on the next frame.
        time = 0;
				
	}
	/**
	 * Seconds left on the clock. A positive value shows it, and zero or below hides it; xoc uses
	 * -1.
	 */
	public float time;
	/**
	 * Seconds since the shaking sound was last started.
	 */
	float timeXoc;
    Image girl;
    @Override
    public void act(float delta) {
        super.act(delta);
        // The label shows the truncated whole seconds, e.g. 7.6 shows 7, and it shows 0 for the
        // last fraction of a second.
        if(time > 0){
        	time -= delta;
        	lbTime.setText(""+(int)time);

        	lbTime.setVisible(true);
        	bkgTime.setVisible(true);

        }else{
            lbTime.setVisible(false);
            bkgTime.setVisible(false);
        }

        // scaleX is exactly 1 only between the end of xoc's growing tween and the start of its
        // shrinking one. timeXoc wraps after 0.2 s, so at 60 fps the sound restarts every 13
        // frames.
        if (aniXoc.isVisible() && aniXoc.getScaleX() == 1) {
            if (timeXoc == 0)
                BaseInfo.gI().startShakingAudio();
            timeXoc += delta;
            if (timeXoc > 0.2f) {
                timeXoc = 0;
            }
        }
        
        // Checked every frame. While 0 < time < 8 with type 1 and not on iOS, the countdown sound
        // starts and the clock animates; otherwise any countdown media is paused. For example,
        // setTime(12, 1) starts the sound after about 4 s.
        if(time > 0 && time < 8 && type == 1 && !CMDClient.isIOS()){
        	BaseInfo.gI().startCountDownAudio();
        	bkgTime.setAnimation(true);
        }else{
        	bkgTime.setAnimation(false);
            if(BaseInfo.gI().media_countdown != null)
                BaseInfo.gI().media_countdown.pause();
        }
    }
    /**
     * Only the value 1 enables the countdown sound and the clock animation.
     */
    int type;
	public void setTime(int i, int type) {
		this.type = type;
		time = i;
		
	}
}
