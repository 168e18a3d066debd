/*
 * Shared libGDX colors given as RGBA floats in 0 to 1. The fields and the Color objects are both
 * mutable, so changing one affects every user.
 */
package com.game.kaola.statics;

import com.badlogic.gdx.graphics.Color;

public class MyColor {
	public static Color BLUE = new Color( 45f / 255f, 178f / 255f, 248f / 255f, 1);
	public static Color GRAY = new Color( 0.5803922f, 0.5803922f, 0.5803922f, 1);
	public static Color BLUE2 = new Color( 8f / 255f, 178f / 255f, 185f / 255f, 1);
	public static Color WHITE80 = new Color(1, 1, 1, 0.5f);
}
