/*
 * Shows one piece of text inside an inner groupContent, in one of three forms: translated text
 * from the language bundle, an atlas image region named by the text (taken from the atlas for the
 * current language), or a plain label as a fallback. setText rebuilds that content and sizes
 * groupContent to a fixed line height measured from a sample string. It then sizes the outer
 * group, unless a size was set from outside, and reapplies the stored alignment, colour and scale.
 * setAlignment divides its offsets by the scale, so setScale reapplies the alignment after every
 * change.
 */
package com.game.kaola.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.Res;

public class MyLabel extends Group {
    /**
     * Holds whatever image and label setText or setImg built; it is cleared and refilled on each
     * call.
     */
    public Group groupContent;
    public Image image;
    public Label label;
    private Label.LabelStyle labelStyle;

    boolean isBefore, isText;
    private boolean isChangeSize;
    /**
     * Gap in pixels between the image and the label when both are shown.
     */
    private final float offsetX = 3;
    /**
     * -100 means no alignment chosen yet; it matches none of the cases in setAlignment.
     */
    private int alignment = -100;
    /**
     * Scale last set through setScale(float); setText restores it after measuring at scale 1.
     */
    private float _scale = 1;

    public MyLabel(String sText) {
        super();
        this.initGroup();
        this.setText(sText);
    }

    public MyLabel(String sText, BitmapFont font, Color color) {
        super();
        this.initGroup();
        this.setText(sText, font, color);
    }

    public MyLabel(String sText, Label.LabelStyle labelStyle) {
        super();
        this.initGroup();
        this.setText(sText, labelStyle.font, labelStyle.fontColor);
    }

    public MyLabel(String text, String img) {
        super();
        this.initGroup();
        this.setText(text, img, false);
    }

    public MyLabel(String text, String img, Label.LabelStyle labelStyle) {
        super();
        this.initGroup();
        this.setText(text, img, false, labelStyle);
    }

    public MyLabel(String text, String img, boolean before) {
        super();
        this.initGroup();
        this.setText(text, img, true);
    }

    public MyLabel(String text, String img, boolean before, Label.LabelStyle labelStyle) {
        super();
        this.initGroup();
        this.setText(text, img, before, labelStyle);
    }

    /**
     * Must run before any setText call, since setText clears and fills groupContent.
     */
    void initGroup() {
        this.groupContent = new Group();
        this.addActor(this.groupContent);
    }

    public void setText(String text, BitmapFont font, Color color) {
        this.setText(text, "", false, new Label.LabelStyle(font, color));
    }

    public void setText(String sText) {
        this.setText(sText, "", false, labelStyle);
    }

    public void setText(String text, String img, boolean before) {
        this.setText(text, img, before, labelStyle);
    }

    public void setText(String text, String img, boolean before, Label.LabelStyle labelStyle) {
        this.isBefore = before;
        this.isText = true;

        this.groupContent.clearChildren();
        this.image = null;
        this.label = null;

        // Scale is forced to 1 while the content is built. This path uses setScaleX/Y only, so
        // _scale keeps the earlier value for the restore at the end.
        this.setScale(1, true);

        if(labelStyle == null) {
            labelStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        }
        this.labelStyle = labelStyle;
        boolean isTryImage = true;

            // A text key present in the language bundle is shown as translated text
            boolean isExistMess=false;
            try {
                // A missing key or any exception from the bundle leaves isExistMess false, so the
                // atlas image is tried next.
                String temp = ResourceManager.shared().BundleLang.get(text);
                isExistMess = !temp.isEmpty();
            } catch (Exception ignore) {}
            if (isExistMess) {
                isTryImage = false;
                if(img.isEmpty()) {
                    this.label = new Label(ResourceManager.shared().BundleLang.format(text), labelStyle);
                }else{
                    // img is passed as the format argument, so a bundle entry can place it inside
                    // the translated text.
                    this.label = new Label(ResourceManager.shared().BundleLang.format(text, img), labelStyle);
                }

                this.groupContent.addActor(this.label);

                GlyphLayout layout = new GlyphLayout();
                // The sample string has tall and descending letters, so every line gets the same
                // height whatever the text; the label is then centred vertically in that height.
                layout.setText(labelStyle.font, "JjYgy");

                this.groupContent.setSize(this.label.getWidth(), layout.height);

                this.label.setPosition(0, layout.height / 2 - this.label.getHeight() / 2);

                this.isText = true;
            }

        if (isTryImage) {
            boolean found = false;
            try {
                TextureAtlas.AtlasRegion region = null;

                // Languages other than the two named codes fall back to the EN atlas.
                if (BaseInfo.gI().game.myPref.getLang().equals(Res.language_code)) {
                    region = ResourceManager.shared().atlasFontKM.findRegion(text);
                } else if (BaseInfo.gI().game.myPref.getLang().equals(Res.language_code_vi)) {
                    region = ResourceManager.shared().atlasFontVI.findRegion(text);
                } else {
                    region = ResourceManager.shared().atlasFontEN.findRegion(text);
                }

                if (region != null) {
                    this.image = new Image(region);
                    this.groupContent.addActor(this.image);

                    if(img.isEmpty()) {
                        // With no img this label is never added to groupContent; only its height
                        // is used to place the image below.
                        this.label = new Label("JjYgy", labelStyle);
                    }else{
                        this.label = new Label(img, labelStyle);
                        this.groupContent.addActor(this.label);
                    }

                    this.isText = false;

                    GlyphLayout layout = new GlyphLayout();
                    layout.setText(labelStyle.font, "JjYgy");

                    if(img.isEmpty()) {
                        this.groupContent.setSize(this.image.getWidth(), layout.height);
                        // The image is centred on the line and then raised or lowered by a third
                        // of its own height.
                        this.image.setPosition(0, layout.height / 2 - this.label.getHeight()/2 + this.groupContent.getHeight() / 2 - this.image.getHeight() / 3);
                    }else{
                        // Example: a region 40 wide and label "5" 10 wide give 10 + 40 + 3 = 53.
                        // When before is false the image sits at x 0 and the label at 43; when it
                        // is true the label sits at 0 and the image at 13.
                        this.groupContent.setSize(this.label.getWidth() + this.image.getWidth() + offsetX, layout.height);

                        if(before){
                            this.label.setPosition(0, layout.height / 2 - this.label.getHeight()/2);
                            this.image.setPosition(this.label.getX() + this.label.getWidth() + offsetX, layout.height / 2 - this.label.getHeight()/2 + this.groupContent.getHeight() / 2 - this.image.getHeight() / 3);
                        }else{
                            this.label.setPosition(this.image.getX() + this.image.getWidth() + offsetX, layout.height / 2 - this.label.getHeight()/2);
                            this.image.setPosition(0, layout.height / 2 - this.label.getHeight()/2 + this.groupContent.getHeight() / 2 - this.image.getHeight() / 3);
                        }
                    }
                    found = true;
                }
            } catch (Exception ignored) {
            }

            // Reached when no region matched or the atlas lookup threw; the raw text and img are
            // shown joined by a space.
            if (!found) {
                String mess = text;
                if (!img.isEmpty()) {
                    mess = text + " " + img;
                }
                this.label = new Label(mess, labelStyle);
                this.groupContent.addActor(this.label);

                GlyphLayout layout = new GlyphLayout();
                layout.setText(labelStyle.font, "JjYgy");

                this.groupContent.setSize(this.label.getWidth(), layout.height);

                this.label.setPosition(0, layout.height / 2 - this.label.getHeight() / 2);

                this.isText = true;
            }
        }

        // Centring the origin makes scaling happen about the middle of the content.
        this.groupContent.setOrigin(this.groupContent.getWidth() / 2, this.groupContent.getHeight() / 2);

        if (!this.isChangeSize) {
            this.setSize(this.groupContent.getWidth(), this.groupContent.getHeight());

            this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

            // Clears the flag the setSize call just raised, so only a size set from outside stops
            // later calls from auto-sizing.
            this.isChangeSize = false;
        }

        if (this.alignment != 100) {
            this.setAlignment(this.alignment);
        }
        // Tints the image and label and writes the colour back into the style object that was
        // passed in.
        this.setColor(labelStyle.fontColor);
        // With no img the scale goes through setScaleX/Y and the alignment is not reapplied.
        // Otherwise setScale(float) updates _scale and realigns.
        this.setScale(_scale, img.isEmpty());
    }

    /**
     * Swaps the content for a whole texture without resizing the outer group. label is left as it
     * was, so getText still returns the earlier text.
     */
    public void setImgByPath(String sImgFile){
        this.groupContent.clearChildren();

        this.image = new Image(ResourceManager.shared().getTextureByName(sImgFile));
        this.groupContent.addActor(this.image);

        this.groupContent.setSize(this.image.getWidth(), this.image.getHeight());

        this.isText = false;

        this.image.setPosition(0, 0);

        if (this.alignment != 100) {
            this.setAlignment(this.alignment);
        }
    }

    public void setImg(String sImg) {
        this.groupContent.clearChildren();

        // The EN region is the default and is replaced for the KM and VI language codes. If no
        // region is found, groupContent stays empty.
        TextureAtlas.AtlasRegion region = ResourceManager.shared().atlasFontEN.findRegion(sImg);
        if (BaseInfo.gI().game.myPref.getLang().equals(Res.language_code)) {
            region = ResourceManager.shared().atlasFontKM.findRegion(sImg);
        } else if (BaseInfo.gI().game.myPref.getLang().equals(Res.language_code_vi)) {
            region = ResourceManager.shared().atlasFontVI.findRegion(sImg);
        }

        if (region != null) {
            this.image = new Image(region);
            this.groupContent.addActor(this.image);

            this.groupContent.setSize(this.image.getWidth(), this.image.getHeight());

            this.isText = false;

            this.image.setPosition(0, 0);

            if (this.alignment != 100) {
                this.setAlignment(this.alignment);
            }
        }
    }

    public void setFontScale(float scale) {
        this.setScale(scale);
    }

    /**
     * The codes match libGDX Align: 1 centre, 8 left, 16 right, 4 bottom, 2 top. Each offset is
     * divided by scaleX because groupContent is placed in the scaled group's local space. Example:
     * width 100, content 53, scale 2, centre gives x = (50 - 26.5) / 2 = 11.75.
     */
    public void setAlignment(int param) {
        if (param == 1) {
            this.groupContent.setPosition((this.getWidth() / 2 - this.groupContent.getWidth() / 2) / this.getScaleX(),
                    (this.getHeight() / 2 - this.groupContent.getHeight() / 2) / this.getScaleX());
        } else if (param == 8) {
            this.groupContent.setPosition(0, (this.getHeight() / 2 - this.groupContent.getHeight() / 2) / this.getScaleX());
        } else if (param == 16) {
            this.groupContent.setPosition((this.getWidth() - this.groupContent.getWidth()) / this.getScaleX(),
                    (this.getHeight() / 2 - this.groupContent.getHeight() / 2) / this.getScaleX());
        } else if (param == 4) {
            this.groupContent.setPosition((this.getWidth() / 2 - this.groupContent.getWidth() / 2) / this.getScaleX(),
                    0);
        } else if (param == 2) {
            this.groupContent.setPosition((this.getWidth() / 2 - this.groupContent.getWidth() / 2) / this.getScaleX(),
                    (this.getHeight() - this.groupContent.getHeight()) / this.getScaleX());
        }
        // Stored even when the code matches no case, so later setText and setScale calls reapply
        // it.
        this.alignment = param;
    }

    public void setWrap(boolean enableWrap) {
        if (this.label != null) {
            this.label.setWrap(false);
        }
    }

    /**
     * In image-only mode this returns the hidden placeholder label's text, not the region name.
     */
    public String getText() {
        if (this.label != null) {
            return label.getText().toString();
        }
        return "";
    }

    /**
     * Marks the size as set from outside, which stops setText from resizing the group to its
     * content.
     */
    public void setSize(float width, float height) {
        super.setSize(width, height);
        this.isChangeSize = true;
    }

    public void setWidth(float width) {
        super.setWidth(width);
        this.isChangeSize = true;
    }

    public void setHeight(float height) {
        super.setHeight(height);
        this.isChangeSize = true;
    }

    /**
     * With isHeight true only the actor scale changes; _scale and the alignment stay as they were.
     */
    public void setScale(float sc, boolean isHeight) {
        if (isHeight) {
            this.setScaleX(sc);
            this.setScaleY(sc);
        } else {
            this.setScale(sc);
        }
    }

    public void setScale(float sc) {
        super.setScale(sc);
        _scale = sc;
        // Realigns because setAlignment's offsets depend on the scale.
        if(alignment != -100) {
            setAlignment(alignment);
        }
    }

    @Override
    public void setColor(Color color) {
        if (this.image != null) {
            this.image.setColor(color);
        }

        if (this.label != null) {
            this.label.setColor(color);
        }
        labelStyle.fontColor = color;
    }
}
