/*
 * Holds a single mutable float that starts at 0.7.
 */
package com.game.kaola.statics;

public class MyFontScale {
    public static float FONT_TITLE_SCALE_IN_BUTTON = 0.7f;
}
