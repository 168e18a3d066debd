/*
 * TextField subclass that, on Android, replaces scene2d's keyboard handling with an input element
 * placed over the field and passed to MainGame.textFieldAdapter, and draws its placeholder either
 * as text or as an image depending on the stored language. All three constructors install the same
 * pieces. These are an Android keyboard that builds a TextFieldElement from the field's stage
 * position scaled by MainGame.scaleScreen, a callback that copies the returned text back on the
 * render thread and drops focus, and a listener that drops focus on Enter, Return or Tab. Only the
 * style-based constructor also calls initListener, which on iOS swaps in the platform text input
 * dialog. paddingHorizonal shifts the typed text through calculateOffsets and the placeholder in
 * draw.
 */
package com.game.kaola.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.game.kaola.MainGame;
import com.game.kaola.extend.ITextFieldAdapter;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.Res;

public class MyTextField extends TextField {
    /**
     * Extra left inset added to the text offset, the placeholder's x position and the left padding
     * of the Android input element.
     */
    private float paddingHorizonal = 0;
    /**
     * Empty means the image placeholder is taken from atlasFontKM by message-text name instead of
     * from this texture.
     */
    private String imgPath = "";
    //region constructor;
    public MyTextField(String text, Skin skin) {
        super(text, skin);
        // The keyboard replacement and cursor removal apply to Android only.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            // One callback per field, reused by each element the keyboard opens.
            final ITextFieldAdapter.TextFieldElement.ICallBack callBack = new ITextFieldAdapter.TextFieldElement.ICallBack() {
                @Override
                public void nativeElementClosed(final String s) {
                    // Posting the work to Gdx.app runs it on the render thread, where scene2d
                    // actors and the stage are updated.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("Text field call back ----->");
                            // A non-empty result replaces the text; null or empty clears both text
                            // and selection.
                            if(s!=null && s.length()>0)
                            MyTextField.this.setText(s);
                            else{
                                MyTextField.this.setText("");
                                MyTextField.this.clearSelection();
                            }
                            // Hides the system keyboard and clears all stage focus so the field
                            // stops showing as focused.
                            Gdx.input.setOnscreenKeyboardVisible(false);
                            MyTextField.this.getStage().setKeyboardFocus(null);
                            MyTextField.this.getStage().unfocusAll();
                        }
                    });
                }
            };
            setOnscreenKeyboard(new OnscreenKeyboard() {
                @Override
                public void show(boolean visible) {
                    System.out.println("---> On Screen Keyboard");
                    // Lower-left corner in stage coordinates, scaled into the adapter's space,
                    // e.g. stage (100, 200) with scaleScreen 2 gives (200, 400).
                    Vector2 realPos = MyTextField.this.localToStageCoordinates(new Vector2(0,0));
                    float x = realPos.x * MainGame.scaleScreen;
                    float y = realPos.y * MainGame.scaleScreen;
                    // A 300-wide field with scaleScreen 2 gives width (300 - 4) * 2 = 592, and the
                    // font size becomes 48.
                    float width = (MyTextField.this.getWidth() - 4) * MainGame.scaleScreen;
                    float height = MyTextField.this.getHeight() * MainGame.scaleScreen;
                    int fontSize = (int) (MainGame.scaleScreen * 24);
                    // create the input element
                    ITextFieldAdapter.TextFieldElement element = new ITextFieldAdapter.TextFieldElement(x, y, width, height, fontSize);
                    element.text = MyTextField.this.getText();
                    // Uses the same BundleLang.format result as the text placeholder drawn in
                    // draw.
                    element.placeHolder = ResourceManager.shared().BundleLang.format(getMessageText());
                    element.callBack = callBack;
                    // Left inset is the background's left width plus paddingHorizonal, scaled and
                    // truncated, e.g. (10 + 5) * 1.5 = 22.5 becomes 22.
                    element.padding[0] = (int) ( (MyTextField.this.getStyle().background.getLeftWidth() + paddingHorizonal) * MainGame.scaleScreen);
                    // Password mode wins; otherwise only a filter whose class is exactly
                    // DigitsOnlyFilter gives NUMBER, so subclasses of it fall through to TEXT.
                    if (MyTextField.this.isPasswordMode()){
                        element.inputType = ITextFieldAdapter.TextFieldElement.InputType.PASSWORD;
                    }else{
                        if(MyTextField.this.getTextFieldFilter()!=null && MyTextField.this.getTextFieldFilter().getClass() == TextFieldFilter.DigitsOnlyFilter.class) {
                            element.inputType = ITextFieldAdapter.TextFieldElement.InputType.NUMBER;
                        }else{
                            element.inputType = ITextFieldAdapter.TextFieldElement.InputType.TEXT;
                        }
                    }
                    MainGame.textFieldAdapter.show(element);
                    // The current text has already been copied to the element, so the field stays
                    // empty until the callback sets it again.
                    MyTextField.this.setText("");
                }
            });
            // Removes the field's own cursor drawable on Android.
            getStyle().cursor = null;
        } else {
            Application.ApplicationType type = Gdx.app.getType();
            if (type == Application.ApplicationType.iOS) {

            }
        }
        // Takes the single TextField listener slot; Enter, Return or Tab drop all stage focus, not
        // just this field's.
        setTextFieldListener(new TextFieldListener() {
            @Override
            public void keyTyped(TextField textField, char c) {
                System.out.println("KeyTyped ===>");
                if (c == '\n' || c == '\r' || c == '\t') {
                    MyTextField.this.getStage().unfocusAll();
                }
            }
        });
    }

    /**
     * Same Android setup with a named skin style, but with no initListener call, so iOS keeps
     * TextField's default onscreen keyboard.
     */
    public MyTextField(String text, Skin skin, String styleName) {
        super(text, skin, styleName);
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            final ITextFieldAdapter.TextFieldElement.ICallBack callBack = new ITextFieldAdapter.TextFieldElement.ICallBack() {
                @Override
                public void nativeElementClosed(final String s) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("Text field call back ----->");
                            if(s!=null && s.length()>0)
                                MyTextField.this.setText(s);
                            else{
                                MyTextField.this.setText("");
                                MyTextField.this.clearSelection();
                            }
                            Gdx.input.setOnscreenKeyboardVisible(false);
                            MyTextField.this.getStage().setKeyboardFocus(null);
                            MyTextField.this.getStage().unfocusAll();
                        }
                    });
                }
            };
            setOnscreenKeyboard(new OnscreenKeyboard() {
                @Override
                public void show(boolean visible) {
                    System.out.println("---> On Screen Keyboard");
                    Vector2 realPos = MyTextField.this.localToStageCoordinates(new Vector2(0,0));
                    float x = realPos.x * MainGame.scaleScreen;
                    float y = realPos.y * MainGame.scaleScreen;
                    float width = (MyTextField.this.getWidth() - 4) * MainGame.scaleScreen;
                    float height = MyTextField.this.getHeight() * MainGame.scaleScreen;
                    int fontSize = (int) (MainGame.scaleScreen * 24);
                    // create the input element
                    ITextFieldAdapter.TextFieldElement element = new ITextFieldAdapter.TextFieldElement(x, y, width, height, fontSize);
                    element.text = MyTextField.this.getText();
                    element.placeHolder = ResourceManager.shared().BundleLang.format(getMessageText());
                    element.callBack = callBack;
                    element.padding[0] = (int) ( (MyTextField.this.getStyle().background.getLeftWidth() + paddingHorizonal) * MainGame.scaleScreen);
                    if (MyTextField.this.isPasswordMode()){
                        element.inputType = ITextFieldAdapter.TextFieldElement.InputType.PASSWORD;
                    }else{
                        if(MyTextField.this.getTextFieldFilter()!=null && MyTextField.this.getTextFieldFilter().getClass() == TextFieldFilter.DigitsOnlyFilter.class) {
                            element.inputType = ITextFieldAdapter.TextFieldElement.InputType.NUMBER;
                        }else{
                            element.inputType = ITextFieldAdapter.TextFieldElement.InputType.TEXT;
                        }
                    }
                    MainGame.textFieldAdapter.show(element);
                    MyTextField.this.setText("");
                }
            });
            getStyle().cursor = null;
        } else {
            Application.ApplicationType type = Gdx.app.getType();
            if (type == Application.ApplicationType.iOS) {

            }
        }
        setTextFieldListener(new TextFieldListener() {
            @Override
            public void keyTyped(TextField textField, char c) {
                System.out.println("KeyTyped ===>");
                if (c == '\n' || c == '\r' || c == '\t') {
                    MyTextField.this.getStage().unfocusAll();
                }
            }
        });
    }

    /**
     * Same setup as the other constructors; this is the only one that also calls initListener.
     */
    public MyTextField(String text, TextFieldStyle style) {
        super(text, style);
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            final ITextFieldAdapter.TextFieldElement.ICallBack callBack = new ITextFieldAdapter.TextFieldElement.ICallBack() {
                @Override
                public void nativeElementClosed(final String s) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("Text field call back ----->");
                            if(s!=null && s.length()>0)
                                MyTextField.this.setText(s);
                            else{
                                MyTextField.this.setText("");
                                MyTextField.this.clearSelection();
                            }
                            Gdx.input.setOnscreenKeyboardVisible(false);
                            MyTextField.this.getStage().setKeyboardFocus(null);
                            MyTextField.this.getStage().unfocusAll();
                        }
                    });
                }
            };
            setOnscreenKeyboard(new OnscreenKeyboard() {
                @Override
                public void show(boolean visible) {
                    System.out.println("---> On Screen Keyboard");
                    Vector2 realPos = MyTextField.this.localToStageCoordinates(new Vector2(0,0));
                    float x = realPos.x * MainGame.scaleScreen;
                    float y = realPos.y * MainGame.scaleScreen;
                    float width = (MyTextField.this.getWidth() - 4) * MainGame.scaleScreen;
                    float height = MyTextField.this.getHeight() * MainGame.scaleScreen;
                    int fontSize = (int) (MainGame.scaleScreen * 24);
                    // create the input element
                    ITextFieldAdapter.TextFieldElement element = new ITextFieldAdapter.TextFieldElement(x, y, width, height, fontSize);
                    element.text = MyTextField.this.getText();
                    element.placeHolder = ResourceManager.shared().BundleLang.format(getMessageText());
                    element.callBack = callBack;
                    element.padding[0] = (int) ( (MyTextField.this.getStyle().background.getLeftWidth() + paddingHorizonal) * MainGame.scaleScreen);
                    if (MyTextField.this.isPasswordMode()){
                        element.inputType = ITextFieldAdapter.TextFieldElement.InputType.PASSWORD;
                    }else{
                        if(MyTextField.this.getTextFieldFilter()!=null && MyTextField.this.getTextFieldFilter().getClass() == TextFieldFilter.DigitsOnlyFilter.class) {
                            element.inputType = ITextFieldAdapter.TextFieldElement.InputType.NUMBER;
                        }else{
                            element.inputType = ITextFieldAdapter.TextFieldElement.InputType.TEXT;
                        }
                    }
                    MainGame.textFieldAdapter.show(element);
                    MyTextField.this.setText("");
                }
            });
            getStyle().cursor = null;
        } else {
            Application.ApplicationType type = Gdx.app.getType();
            if (type == Application.ApplicationType.iOS) {

            }
        }
        setTextFieldListener(new TextFieldListener() {
            @Override
            public void keyTyped(TextField textField, char c) {
                System.out.println("KeyTyped ===>");
                if (c == '\n' || c == '\r' || c == '\t') {
                    MyTextField.this.getStage().unfocusAll();
                }
            }
        });
        // Runs after the Android block; it only acts on iOS, so the Android keyboard set above
        // stays in place.
        initListener();
    }

    //endregion

    //region getter & setter
    public float getPaddingHorizonal() {
        return paddingHorizonal;
    }

    public void setPaddingHorizonal(float paddingHorizonal) {
        this.paddingHorizonal = paddingHorizonal;
    }
    public void SetImgPath(String img){
        this.imgPath = img;
    }
    //endregion

    //region events
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Only an empty field can show the custom placeholder; any text goes straight to
        // TextField's normal drawing.
        if (displayText.length() == 0) {
            boolean focused = getStage() != null && getStage().getKeyboardFocus() == this;
            // An empty field that has focus or no message text falls back to super.draw, so the
            // normal cursor and background show.
            if (!focused && getMessageText() != null) {
                if (getStyle().messageFontColor != null) {
                    // The placeholder colour is the style's message colour with alpha scaled by
                    // parentAlpha, or grey at 0.7 when none is set.
                    getStyle().font.setColor(getStyle().messageFontColor.r, getStyle().messageFontColor.g, getStyle().messageFontColor.b, getStyle().messageFontColor.a * parentAlpha);
                } else {
                    getStyle().font.setColor(0.7f, 0.7f, 0.7f, parentAlpha);
                }
                BitmapFont messageFont = getStyle().messageFont != null ? getStyle().messageFont : getStyle().font;
                Drawable background = null;
                // Background is chosen in priority order: disabled, then focused, then the normal
                // style background.
                if (isDisabled() && getStyle().disabledBackground != null)
                    background = getStyle().disabledBackground;
                else if (focused && getStyle().focusedBackground != null)
                    background = getStyle().focusedBackground;
                else
                    background = getStyle().background;
                float bgLeftWidth = 0 ;
                // Vertical text position is measured with the main font against the chosen
                // background, and flip moves it down for flipped fonts.
                float textY = getTextY(getStyle().font, background);
                float flip = getStyle().font.isFlipped() ? -textHeight : 0;
                // The background fills the actor bounds; without one the left inset stays 0.
                if (background != null) {
                    background.draw(batch, getX(), getY(), getWidth(), getHeight());
                    bgLeftWidth = background.getLeftWidth();
                }
                // When the stored language equals Res.language_code, the placeholder is drawn as
                // an image region instead of font text.
                if(BaseInfo.gI().game.myPref.getLang().equals(Res.language_code))
                {
                    // Flushes the batch before drawing the image region.
                    batch.end();
                    batch.begin();
                    if(!imgPath.equals("")){
                        // Image is placed after the padding and background inset, at y = getY() +
                        // textY / 2 + flip - 4, e.g. textY 30 with no flip gives getY() + 11.
                        batch.draw(new TextureRegion(ResourceManager.shared().getTextureByName(imgPath)),getX() + paddingHorizonal + bgLeftWidth,getY() + textY / 2 + flip - 4);
                    }else{
                        // Without imgPath, the atlas region is looked up by the raw message text.
                        batch.draw(new TextureRegion(ResourceManager.shared().atlasFontKM.findRegion(getMessageText())) , getX() + paddingHorizonal + bgLeftWidth, getY() + textY / 2 + flip - 4);
                    }
                }else{
                    // Text placeholder uses the message font, or the main font, at the full textY
                    // and the same left inset as the image.
                    messageFont.draw(batch, ResourceManager.shared().BundleLang.format(getMessageText()), getX() + paddingHorizonal + bgLeftWidth, getY() + textY + flip);
                }
            } else {
                super.draw(batch, parentAlpha);
            }
        } else
            super.draw(batch, parentAlpha);
    }

    //endregion

    @Override
    protected void calculateOffsets() {
        // Shifting textOffset moves the typed text and cursor right by paddingHorizonal, matching
        // the placeholder inset.
        super.calculateOffsets();
        textOffset += paddingHorizonal;
    }

    /**
     * On iOS, focusing the field opens the platform text input dialog. The message text is its
     * title and the current text its initial value, left empty in password mode. A confirmed entry
     * replaces the field text and cancelling leaves it unchanged.
     */
    private void initListener() {
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            MyTextField.this.setOnscreenKeyboard(new OnscreenKeyboard() {
                @Override
                public void show(boolean visible) {
                    Gdx.input.getTextInput(new Input.TextInputListener() {
                        @Override
                        public void input(String text) {
                            MyTextField.this.setText(text);
                        }

                        @Override
                        public void canceled() {

                        }
                    }, MyTextField.this.getMessageText(), MyTextField.this.isPasswordMode() ? "" : MyTextField.this.getText(), "");
                }
            });
        }
    }

}
