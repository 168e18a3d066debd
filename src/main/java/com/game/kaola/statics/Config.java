/*
 * Fixed build settings held as static final constants. Java inlines these into the code that reads
 * them, so changing any of them requires recompiling that code.
 */
package com.game.kaola.statics;

public class Config {
	public static final float IMG_SCALE = 0.5f;

	public static final int DESKTOP_H = 400;

	public static final boolean FORCE_STORE_DEBUG = false;

	public static final boolean SHOW_TABLE_ID_DEBUG = false;

	public static final boolean PLAYNOW_DEBUG = false;

	public static final String FACEBOOK_APPID = "YOUR_FACEBOOK_APP_ID";

	public static final float SCREEN_RATIO = 2.1111112f;

	public static final boolean BUILD_FOR_PAYMENT = false;

	public static final boolean AUTO_LOGIN = true;

	public static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

}
