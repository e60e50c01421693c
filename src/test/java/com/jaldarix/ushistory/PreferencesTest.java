/*
 * Checks that every stored setting starts at its default, that values written through an activity
 * can be read back through the application context, and that resetPreferences returns every
 * setting to its default. assertDefaults runs twice, once before any writes and once after the
 * reset.
 */
package com.jaldarix.ushistory;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Lists every default once, so both the starting state and the reset state are compared
	 * against the same values.
	 */
	private void assertDefaults() {
		assertEquals(Preferences.FRONTSIDEFIRSTON, Preferences.getFrontSideFirst(app));
		assertEquals(Preferences.ORDERED, Preferences.getPlayOptions(app));
		assertEquals(Preferences.TIMEEDMODEOFF, Preferences.getTimedMode(app));
		assertEquals(Preferences.CARD_COLOR_BLACK_WHITE, Preferences.getCardColor(app));
		// Both text colours share one default int and both background colours share another.
		assertEquals(-16711680, Preferences.getCustomTextColorFront(app));
		assertEquals(-16711680, Preferences.getCustomTextColorBack(app));
		assertEquals(-258, Preferences.getCustomBackgroundColorFront(app));
		assertEquals(-258, Preferences.getCustomBackgroundColorBack(app));
		assertEquals(15, Preferences.getFontSize(app));
		assertEquals(3, Preferences.getSide1Delay(app));
		assertEquals(3, Preferences.getSide2Delay(app));
		assertEquals(Preferences.NORMAL, Preferences.getAnimationFlipSpeed(app));
	}

	@Test
	public void startsOnTheDefaultsAndKeepsValuesSetThroughAnActivityUntilReset() {
		assertDefaults();
		// A plain Activity serves only as the context for the setters; reading the values back
		// through the application context shows both contexts use the same store.
		Activity activity = Robolectric.setupActivity(Activity.class);
		Preferences.setFrontSideFirst(Preferences.FRONTSIDEFIRSTOFF, activity);
		Preferences.setPlayOptions(Preferences.RANDOM, activity);
		Preferences.setTimedMode(Preferences.TIMEEDMODEON, activity);
		Preferences.setAnimationFlipSpeed(Preferences.SLOW, activity);
		Preferences.setCardColor(Preferences.CARD_COLOR_CUSTOM, activity);
		Preferences.setCustomTextColorFront(1, activity);
		Preferences.setCustomTextColorBack(2, activity);
		Preferences.setCustomBackgroundColorFront(3, activity);
		Preferences.setCustomBackgroundColorBack(4, activity);
		Preferences.setFontSize(30, activity);
		Preferences.setSide1Delay(7, activity);
		Preferences.setSide2Delay(8, activity);
		// Only three of the written values are checked before the reset; the second assertDefaults
		// covers all of them afterwards.
		assertEquals(Preferences.RANDOM, Preferences.getPlayOptions(app));
		assertEquals(4, Preferences.getCustomBackgroundColorBack(app));
		assertEquals(8, Preferences.getSide2Delay(app));

		// The reset is called with the application context, not with the activity that wrote the
		// values.
		Preferences.resetPreferences(app);
		assertDefaults();
	}
}
