/*
 * An abstract scene2d button group that sizes itself from a background image (texture region or
 * nine-patch) times a scale factor, can lay a centered, wrapping MyLabel over it, and can stack a
 * hidden disabled-state image. Each constructor hands off to one CreateNewButton* builder, which
 * sets the size and a centered origin before adding children, so later scale actions grow from the
 * middle. One inner ClickListener plays a press/release scale effect and, unless isDisable is set,
 * calls the subclass's precessClicked after BaseInfo.gI().startKeyboardNormal(). setDisabled and
 * setBlurButton change child colors and visibility, and the size setters keep the image and text
 * matched to the group.
 */
package com.game.kaola.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.statics.BaseInfo;

/**
 * Subclasses supply only precessClicked; construction, input handling and visuals all live here.
 */
public abstract class MyButton extends Group {
	public Image image;
	public Image imageDisable;
	public Label label;
	/**
	 * myLabel is the text actually added to the group, while label is either MyLabel's inner label
	 * or a separate Label that is never added as a child; getText, setTextColor and setWidth work
	 * on label.
	 */
	public MyLabel myLabel;
	MyButtonListener clickedListener;
	/**
	 * isEff only gates the press/release scale effect in the listener; clicks still reach
	 * precessClicked when it is false.
	 */
	public boolean isEff=true;
	/**
	 * scaleX and scaleY record the construction size factor; they are separate from the actor
	 * scale changed by setScale or scaleTo actions.
	 */
	public float scaleX;
	public float scaleY;
	/**
	 * Read by the listener to block both precessClicked and the press effect; set by setDisabled
	 * or setDisableNotEff.
	 */
	protected boolean isDisable=false;

	/**
	 * Every constructor fills the fields through exactly one builder; overloads without a scale
	 * pass 1, so the image keeps its native size.
	 */
	public MyButton(NinePatch ninePatch,float scale,String text,BitmapFont font,Color color) {
		CreateNewButtonNinePatch(ninePatch,scale,text,font,color);
	}
	
	public MyButton(NinePatch ninePatch,float scale,String text,BitmapFont font,Color color,float fontScale) {
		CreateNewButtonNinePatchFontScale(ninePatch,scale,text,font,color,fontScale);
	}
	
	public MyButton(NinePatch ninePatch,String text,BitmapFont font,Color color) {
		CreateNewButtonNinePatch(ninePatch,1,text,font,color);
	}
	
	public MyButton(NinePatch ninePatch,String text,BitmapFont font,Color color,float fontScale) {
		CreateNewButtonNinePatchFontScale(ninePatch,1,text,font,color,fontScale);
	}
	
	public MyButton(TextureRegion textureRegion) {
		CreateNewButton(textureRegion, 1);
	}
	
	public MyButton(
			TextureRegion textureRegion,
			float scale) {
		CreateNewButton(textureRegion, scale);
	}

	public MyButton(
			TextureRegion textureRegion,
			float scale,
			String text,
			BitmapFont font,
			Color color) {
		CreateNewButtonTexture(textureRegion, scale, text, font, color);
	}
	
	public MyButton(TextureRegion textureRegion,
			float scale,
			String text,
			BitmapFont font, Color color,float fontScale) {
		CreateNewButtonTextureFontScale(textureRegion, scale, text, font, color, fontScale);
	}

	public MyButton(TextureRegion textureRegion,
			TextureRegion textureDisable) {
		CreateNewButtonDisable(textureRegion, textureDisable, 1);
	}

	public MyButton(TextureRegion textureRegion,
			TextureRegion textureDisable, float scale) {
		CreateNewButtonDisable(textureRegion, textureDisable, scale);
	}

	public MyButton(TextureRegion textureRegion,
			TextureRegion textureDisable, float scale,
			String text, BitmapFont font, Color color) {
		CreateNewButtonDisableFont(textureRegion, textureDisable, scale, text, font, color);
	}
	
	public MyButton(TextureRegion textureRegion,
			TextureRegion textureDisable, float scale,
			String text, BitmapFont font, Color color,float fontScale) {
		CreateNewButtonDisableFontScale(textureRegion, textureDisable, scale, text, font, color, fontScale);
	}

	public MyButton(TextureRegion textureRegion,
			TextureRegion textureDisable,
			String text, BitmapFont font, Color color) {
		CreateNewButtonDisableFont(textureRegion, textureDisable, 1, text, font, color);
	}

	public MyButton(TextureRegion textureRegion,
			TextureRegion textureDisable,
			String text, BitmapFont font, Color color,float fontScale) {
		CreateNewButtonDisableFontScale(textureRegion, textureDisable, 1, text, font, color, fontScale);
	}

	public MyButton(TextureRegion textureRegion,
									String text, BitmapFont font, Color color) {
		CreateNewButtonTexture(textureRegion, 1, text, font, color);

	}
	
	public MyButton(TextureRegion textureRegion,
			String text, BitmapFont font, Color color,float fontScale) {
		CreateNewButtonTextureFontScale(textureRegion, 1, text, font, color, fontScale);
	}
	
	/**
	 * The image is stretched to native size times scale and the group takes that size, e.g. a
	 * 200×80 region at 0.5 gives image and group 100×40 with origin (50,20). The listener sits on
	 * the group, so the whole area responds.
	 */
	void CreateNewButton(TextureRegion textureRegion, float scale) {
		this.scaleX = scale;
		this.scaleY = scale;
		clickedListener=new MyButtonListener();
		image = new Image(textureRegion);
		image.setSize(image.getWidth()*scale, image.getHeight()*scale);
		// setSize is overridden below and also resizes image and myLabel, so image must be
		// assigned before this call; myLabel is still null here, so only the image is touched.
		setSize(image.getWidth(), image.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		addActor(image);
		addListener(clickedListener);
	}

	void CreateNewButtonTexture(TextureRegion textureRegion,
			float scale,
			String text,
			BitmapFont font, Color color) {
		this.scaleX = scale;
		this.scaleY = scale;
		clickedListener=new MyButtonListener();
		image = new Image(textureRegion);
		image.setSize(image.getWidth()*scale, image.getHeight()*scale);
		setSize(image.getWidth(), image.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		// The label fills the whole button with centered, wrapped text and is made untouchable so
		// it never becomes the hit target.
		LabelStyle s = new LabelStyle(font, color);
		myLabel=new MyLabel(text, s);
		myLabel.setSize(getWidth(), getHeight());
		myLabel.setAlignment(Align.center);
		myLabel.setWrap(true);
		myLabel.setTouchable(Touchable.disabled);
		// Fallback Label built from the same style and text when MyLabel exposes no inner label.
		if (myLabel.label!=null) {
			label=myLabel.label;
		} else {
			label = new Label(text, s);
		}
		// The image is added first so the text is drawn on top of it.
		addActor(image);
		if (myLabel!=null) {
			addActor(myLabel);
		}
		addListener(clickedListener);
	}

	void CreateNewButtonNinePatch(NinePatch ninePatch, float scale,
			String text,
			BitmapFont font, Color color) {
		this.scaleX = scale;
		this.scaleY = scale;
		clickedListener=new MyButtonListener();
		image = new Image(ninePatch);
		image.setSize(image.getWidth()*scale, image.getHeight()*scale);
		setSize(image.getWidth(), image.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		LabelStyle s = new LabelStyle(font, color);
		myLabel=new MyLabel(text, s);
		myLabel.setSize(getWidth(), getHeight());
		myLabel.setAlignment(Align.center);
		myLabel.setWrap(true);
		myLabel.setTouchable(Touchable.disabled);
		if (myLabel.label!=null) {
			label=myLabel.label;
		} else {
			label = new Label(text, s);
		}
		addActor(image);
		if (myLabel!=null) {
			addActor(myLabel);
		}
		addListener(clickedListener);
	}
	
	void CreateNewButtonNinePatchFontScale(NinePatch ninePatch, float scale,
			String text,
			BitmapFont font, Color color,float fontScale) {
		this.scaleX = scale;
		this.scaleY = scale;
		clickedListener=new MyButtonListener();
		image = new Image(ninePatch);
		image.setSize(image.getWidth()*scale, image.getHeight()*scale);
		setSize(image.getWidth(), image.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		LabelStyle s = new LabelStyle(font, color);
		myLabel=new MyLabel(text, s);
		myLabel.setSize(getWidth(), getHeight());
		myLabel.setAlignment(Align.center);
		myLabel.setWrap(true);
		myLabel.setTouchable(Touchable.disabled);
		// Same as CreateNewButtonNinePatch but with the label's font scaled afterwards.
		myLabel.setFontScale(fontScale);
		if (myLabel.label!=null) {
			label=myLabel.label;
		} else {
			label = new Label(text, s);
		}
		addActor(image);
		if (myLabel!=null) {
			addActor(myLabel);
		}
		addListener(clickedListener);
	}
	
	void CreateNewButtonTextureFontScale(TextureRegion textureRegion,
			float scale,
			String text,
			BitmapFont font, Color color,float fontScale) {
		this.scaleX = scale;
		this.scaleY = scale;
		clickedListener=new MyButtonListener();
		image = new Image(textureRegion);
		image.setSize(image.getWidth()*scale, image.getHeight()*scale);
		setSize(image.getWidth(), image.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		LabelStyle s = new LabelStyle(font, color);
		myLabel=new MyLabel(text, s);
		myLabel.setSize(getWidth(), getHeight());
		myLabel.setAlignment(Align.center);
		myLabel.setWrap(true);
		myLabel.setTouchable(Touchable.disabled);
		myLabel.setFontScale(fontScale);
		if (myLabel.label!=null) {
			label=myLabel.label;
		} else {
			label = new Label(text, s);
		}
		addActor(image);
		if (myLabel!=null) {
			addActor(myLabel);
		}
		addListener(clickedListener);
	}

	/**
	 * Unlike the other builders, the click listener is attached to the image rather than the
	 * group. The disabled image is scaled by the same factor from its own native size and starts
	 * hidden and untouchable until setDisabled(true).
	 */
	void CreateNewButtonDisable(TextureRegion textureRegion,
			TextureRegion textureDisable,
			float scale) {
		this.scaleX = scale;
		this.scaleY =scale;
		clickedListener=new MyButtonListener();
		image = new Image(textureRegion);
		image.setSize(image.getWidth()*scale, image.getHeight()*scale);
		setSize(image.getWidth(), image.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		addActor(image);
		image.addListener(clickedListener);

		imageDisable = new Image(textureDisable);
		imageDisable.setSize(imageDisable.getWidth() * scaleX, imageDisable.getHeight() * scaleY);
		imageDisable.setOrigin(imageDisable.getWidth() / 2,
				imageDisable.getWidth() / 2);
		imageDisable.setTouchable(Touchable.disabled);
		addActor(imageDisable);
		imageDisable.setVisible(false);

	}

	void CreateNewButtonDisableFont(TextureRegion textureRegion,
			TextureRegion textureDisable,
			float scale,
			String text,
			BitmapFont font, Color color) {
		scaleX = scale;
		scaleY = scale;
		clickedListener=new MyButtonListener();
		image = new Image(textureRegion);
		image.setSize(image.getWidth()*scale, image.getHeight()*scale);
		setSize(image.getWidth(), image.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		LabelStyle s = new LabelStyle(font, color);
		myLabel=new MyLabel(text, s);
		myLabel.setSize(getWidth(), getHeight());
		myLabel.setAlignment(Align.center);
		myLabel.setWrap(true);
		myLabel.setTouchable(Touchable.disabled);
		if (myLabel.label!=null) {
			label=myLabel.label;
		} else {
			label = new Label(text, s);
		}
		// The disabled image is added between the normal image and the label, so the text stays on
		// top in both states.
		addActor(image);

		imageDisable = new Image(textureDisable);
		imageDisable.setSize(imageDisable.getWidth() * scaleX, imageDisable.getHeight() * scaleY);
		imageDisable.setOrigin(imageDisable.getWidth() / 2,imageDisable.getWidth() / 2);
		imageDisable.setTouchable(Touchable.disabled);
		addActor(imageDisable);
		imageDisable.setVisible(false);
		
		if (myLabel!=null) {
			addActor(myLabel);
		}
		addListener(clickedListener);

	}

	void CreateNewButtonDisableFontScale(TextureRegion textureRegion,
			TextureRegion textureDisable,
			float scale,
			String text,
			BitmapFont font, Color color,float fontScale) {
		this.scaleX = scale;
		this.scaleY =scale;
		clickedListener=new MyButtonListener();
		image = new Image(textureRegion);
		image.setSize(image.getWidth()*scale, image.getHeight()*scale);
		setSize(image.getWidth(), image.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		LabelStyle s = new LabelStyle(font, color);
		myLabel=new MyLabel(text, s);
		myLabel.setSize(getWidth(), getHeight());
		myLabel.setAlignment(Align.center);
		myLabel.setWrap(true);
		myLabel.setTouchable(Touchable.disabled);
		myLabel.setFontScale(fontScale);
		if (myLabel.label!=null) {
			label=myLabel.label;
		} else {
			label = new Label(text, s);
		}
		addActor(image);

		imageDisable = new Image(textureDisable);
		imageDisable.setSize(imageDisable.getWidth() * scaleX, imageDisable.getHeight() * scaleY);
		imageDisable.setOrigin(imageDisable.getWidth() / 2,imageDisable.getWidth() / 2);
		imageDisable.setTouchable(Touchable.disabled);
		addActor(imageDisable);
		imageDisable.setVisible(false);
		
		if (myLabel!=null) {
			addActor(myLabel);
		}
		addListener(clickedListener);
	}

	/**
	 * Needs a constructor that made text; image-only buttons leave myLabel null.
	 */
	public void setText(String text) {
		myLabel.setText(text);
	}

	/**
	 * Passes both strings to MyLabel with a false flag.
	 */
	public void setText(String text, String altText) {
		myLabel.setText(text, altText, false);
	}

	/**
	 * Reads label, not myLabel, so it reflects whichever label field was chosen at construction.
	 */
	public String getText() {
		return label.getText().toString();
	}

	/**
	 * Called on each completed click while the button is enabled.
	 */
	public abstract void precessClicked();

	class MyButtonListener extends ClickListener {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			// A disabled button still lets ClickListener track the press but skips the keyboard
			// reset and the subclass hook.
			if (!isDisable) {
				BaseInfo.gI().startKeyboardNormal();
				precessClicked();

				if (isEff == true) {
				}
			}
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Grows to 110% over 0.2s around the centered origin; touchUp returns it to 100%. The
			// super result is returned so ClickListener keeps tracking the press and can later
			// fire clicked.
			if (!isDisable && isEff==true) {
				addAction(Actions.scaleTo(1.1f, 1.1f, 0.2f));
			}
			return super.touchDown(event, x, y, pointer, button);
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			if (!isDisable && isEff==true) {
				
				addAction(Actions.scaleTo(1.0f, 1.0f, 0.2f));
			}
			// ClickListener's touchUp runs after the shrink is queued and is what triggers clicked
			// when released over the button.
			super.touchUp(event, x, y, pointer, button);
		}
	}

	/**
	 * Plays a grow to 1.1 then a pow3Out shrink back to 1.0, 0.4s in total, whatever isDisable and
	 * isEff are.
	 */
	public void addActionClicked() {
		ScaleToAction scaleToAction = Actions.scaleTo(1.0f, 1.0f, 0.2f);
		scaleToAction.setInterpolation(Interpolation.pow3Out);
		try {
			addAction(Actions.sequence(
					Actions.scaleTo(1.1f, 1.1f, 0.2f), scaleToAction));
		} catch (Exception e) {
		}
		
	}

	/**
	 * Disabling fades label and image to alpha 0.3 and re-enabling resets them to white. When a
	 * disabled image exists, the two images swap visibility instead, and the label is faded or
	 * restored again in the same way.
	 */
	public void setDisabled(boolean isDisable) {
		this.isDisable = isDisable;
		if (this.myLabel != null) {
			if (isDisable)
				this.myLabel.setColor(new Color(1f, 1f, 1f, 0.3f));
			else {
				this.myLabel.setColor(Color.WHITE);
			}
		}
		if (this.image != null) {
			if (isDisable)
				this.image.setColor(new Color(1f, 1f, 1f, 0.3f));
			else {
				this.image.setColor(Color.WHITE);
			}
		}
		if (this.imageDisable != null) {
			if (isDisable) {
				this.imageDisable.setVisible(true);
				this.image.setVisible(false);
				if (this.myLabel != null)
					this.myLabel.setColor(new Color(1f, 1f, 1f, 0.3f));
			} else {
				this.imageDisable.setVisible(false);
				this.image.setVisible(true);
				if (this.myLabel != null)
					this.myLabel.setColor(Color.WHITE);
			}
		}
	}
	
	/**
	 * Changes only the click and press gating, with no color or visibility change.
	 */
	public void setDisableNotEff(boolean isDisable) {
		this.isDisable = isDisable;
	}
	
	/**
	 * Fades label and image to alpha 0.6 without touching isDisable, so a blurred button still
	 * responds to clicks.
	 */
	public void setBlurButton(boolean isBlur) {
		if (this.myLabel != null) {
			if (isBlur)
				this.myLabel.setColor(new Color(1f, 1f, 1f, 0.6f));
			else {
				this.myLabel.setColor(Color.WHITE);
			}
		}
		if (this.image != null) {
			if (isBlur)
				this.image.setColor(new Color(1f, 1f, 1f, 0.6f));
			else {
				this.image.setColor(Color.WHITE);
			}
		}
	}

	/**
	 * Tints label, the field chosen at construction, not necessarily the drawn myLabel.
	 */
	public void setTextColor(Color color) {
		this.label.setColor(color);
	}

	/**
	 * Resizes the group, image and label; unlike setSize it leaves the origin where it was, so
	 * press scaling keeps growing from the old center.
	 */
	public void setWidth(float float1) {
		super.setWidth(float1);
		image.setWidth(float1);
		if (label!=null) {
			label.setWidth(float1);	
		}
	}

	/**
	 * Resizes the group, image and myLabel, again without recentering the origin.
	 */
	public void setHeight(float float1) {
		super.setHeight(float1);
		image.setHeight(float1);
		if (myLabel!=null) {
			myLabel.setHeight(float1);	
		}
	}

	/**
	 * Keeps image and text the same size as the group and recenters the origin, e.g.
	 * setSize(120,50) puts it at (60,25).
	 */
	public void setSize(float float1, float float2) {
		super.setSize(float1, float2);
		image.setWidth(float1);
		image.setHeight(float2);
		if (myLabel!=null) {
			myLabel.setWidth(float1);	
			myLabel.setHeight(float2);	
		}
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void setScale(float float1) {
		super.setScale(float1);
	}
	
	/**
	 * Does nothing for image-only buttons, which have no myLabel.
	 */
	public void setFontScale(float f) {
		if (myLabel!=null) {
			myLabel.setFontScale(f);
		}
	}
}
