/*
 * Static accessors over one private SharedPreferences file named "preferences": each setting has
 * its own key and a default that its getter returns while the key is absent. Setters go through
 * putString or putInt, which commit at once, so a value written on one screen is there when the
 * next screen reads it. String settings are compared against the constants below; int settings
 * hold colours, the font size and delays.
 */
package com.jaldarix.ushistory;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings, all kept in one SharedPreferences file so that an Activity and the
 * application context see the same values. The String values are shown to the user as they are.
 */
public class Preferences {

	/**
	 * Values of frontSideFirst, which defaults to On.
	 */
	public static final String FRONTSIDEFIRSTON = "On";
	public static final String FRONTSIDEFIRSTOFF = "Off";
	/**
	 * Values of playOptions; Ordered is the default, and the options menu stores Random or
	 * Ordered.
	 */
	public static final String ORDERED = "Ordered";
	public static final String RANDOM = "Random";
	/**
	 * Values of timedMode: 1 while auto mode is on, 0, the default, while it is off.
	 */
	public static final int TIMEEDMODEON = 1;
	public static final int TIMEEDMODEOFF = 0;
	/**
	 * Values of animationFlipSpeed, which defaults to Normal.
	 */
	public static final String VERYFAST = "Very Fast";
	public static final String FAST = "Fast";
	public static final String NORMAL = "Normal";
	public static final String SLOW = "Slow";
	/**
	 * Values of cardColor, which defaults to Black/White.
	 */
	public static final String CARD_COLOR_BLACK_WHITE = "Black/White";
	public static final String CARD_COLOR_WHITE_BLACK = "White/Black";
	public static final String CARD_COLOR_CUSTOM = "Custom";

	// The colours of the Black/White scheme, as GlobalOptionsActivity sets them.
	public static final int BLACK = -16711680;
	/**
	 * As packed ARGB ints these are also the defaults of both custom text colours and both custom
	 * background colours.
	 */
	public static final int WHITE = -258;

	/**
	 * Every accessor opens the file through here, so all keys share one file, and MODE_PRIVATE
	 * keeps it to this app.
	 */
	private static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	private static void putString(String key, String value, Context ctx) {
		// commit writes synchronously, so a getter called right after sees the new value.
		prefs(ctx).edit().putString(key, value).commit();
	}

	private static void putInt(String key, int value, Context ctx) {
		prefs(ctx).edit().putInt(key, value).commit();
	}

	public static String getFrontSideFirst(Context ctx) {
		return prefs(ctx).getString("frontSideFirst", FRONTSIDEFIRSTON);
	}

	public static void setFrontSideFirst(String value, Context ctx) {
		putString("frontSideFirst", value, ctx);
	}

	public static String getPlayOptions(Context ctx) {
		return prefs(ctx).getString("playOptions", ORDERED);
	}

	public static void setPlayOptions(String value, Context ctx) {
		putString("playOptions", value, ctx);
	}

	public static int getTimedMode(Context ctx) {
		return prefs(ctx).getInt("timedMode", TIMEEDMODEOFF);
	}

	public static void setTimedMode(int value, Context ctx) {
		putInt("timedMode", value, ctx);
	}

	public static String getAnimationFlipSpeed(Context ctx) {
		return prefs(ctx).getString("animationFlipSpeed", NORMAL);
	}

	public static void setAnimationFlipSpeed(String value, Context ctx) {
		putString("animationFlipSpeed", value, ctx);
	}

	public static String getCardColor(Context ctx) {
		return prefs(ctx).getString("cardColor", CARD_COLOR_BLACK_WHITE);
	}

	public static void setCardColor(String value, Context ctx) {
		putString("cardColor", value, ctx);
	}

	public static int getCustomTextColorFront(Context ctx) {
		return prefs(ctx).getInt("textColorFront", BLACK);
	}

	public static void setCustomTextColorFront(int value, Context ctx) {
		putInt("textColorFront", value, ctx);
	}

	public static int getCustomTextColorBack(Context ctx) {
		return prefs(ctx).getInt("textColorBack", BLACK);
	}

	public static void setCustomTextColorBack(int value, Context ctx) {
		putInt("textColorBack", value, ctx);
	}

	public static int getCustomBackgroundColorFront(Context ctx) {
		return prefs(ctx).getInt("backgroundColorFront", WHITE);
	}

	public static void setCustomBackgroundColorFront(int value, Context ctx) {
		putInt("backgroundColorFront", value, ctx);
	}

	public static int getCustomBackgroundColorBack(Context ctx) {
		return prefs(ctx).getInt("backgroundColorBack", WHITE);
	}

	public static void setCustomBackgroundColorBack(int value, Context ctx) {
		putInt("backgroundColorBack", value, ctx);
	}

	public static int getFontSize(Context ctx) {
		return prefs(ctx).getInt("fontSize", 15);
	}

	public static void setFontSize(int value, Context ctx) {
		putInt("fontSize", value, ctx);
	}

	/** Seconds the front stays up in auto mode. */
	public static int getSide1Delay(Context ctx) {
		return prefs(ctx).getInt("side1Delay", 3);
	}

	public static void setSide1Delay(int value, Context ctx) {
		putInt("side1Delay", value, ctx);
	}

	/** Seconds the back stays up in auto mode. */
	public static int getSide2Delay(Context ctx) {
		return prefs(ctx).getInt("side2Delay", 3);
	}

	public static void setSide2Delay(int value, Context ctx) {
		putInt("side2Delay", value, ctx);
	}

	/** Every getter falls back to its default once the stored values are gone. */
	public static void resetPreferences(Context ctx) {
		// clear and commit remove every key at once, custom colours and delays included.
		prefs(ctx).edit().clear().commit();
	}
}
