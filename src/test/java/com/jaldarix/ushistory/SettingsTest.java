/*
 * Goes through the settings screens the way a user would, by clicking rows and buttons and picking
 * dialog items, and checks both what the screens show and what Preferences or the card database
 * hold afterwards. open starts the screen a click asked for and fails if it is a different one,
 * choose clicks a row and then an item in the dialog that row showed, and pick drives the colour
 * picker and feeds its result back to the screen that opened it. Each result reaches its caller
 * only through an explicit receiveResult.
 */
package com.jaldarix.ushistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jaldarix.ushistory.customColor.ColorLayout;
import com.jaldarix.ushistory.customColor.CustomBackgroundColor;
import com.jaldarix.ushistory.customColor.CustomTextColor;
import com.jaldarix.ushistory.customView.CardAnimationActivity;
import com.jaldarix.ushistory.customView.FontSizeActivity;
import com.jaldarix.ushistory.customView.ViewLayout;
import com.jaldarix.ushistory.database.CardAssetDatabase;
import com.jaldarix.ushistory.timedmode.TimedModeActivity;
import com.jaldarix.ushistory.timedmode.TimedModeSide1Activity;
import com.jaldarix.ushistory.timedmode.TimedModeSide2Activity;
import com.belnonor.breastlite.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Application context used to read stored settings and cards without going through any screen.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();

	/** Starts the screen that the click on the view asked for. */
	private static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
		from.findViewById(viewId).performClick();
		Intent started = shadowOf(from).getNextStartedActivity();
		// Fails the test if the click started any screen other than the one expected.
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	private static void choose(Activity screen, int rowId, int item) {
		screen.findViewById(rowId).performClick();
		// The latest alert dialog is the one the row click just showed; items are chosen by
		// position.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static int colour(Activity screen, int id) {
		// Works only while the view's background is a ColorDrawable; any other drawable throws
		// ClassCastException.
		return ((ColorDrawable) screen.findViewById(id).getBackground()).getColor();
	}

	private static GlobalOptionsActivity options() {
		// Each call builds a new launcher screen and opens the settings from it.
		return open(Robolectric.setupActivity(MainActivity.class), R.id.btnOption, GlobalOptionsActivity.class);
	}

	@Test
	public void cardColoursStoreTheirPresetsAndCustomOpensCustomColours() {
		GlobalOptionsActivity options = options();
		// Item 1 stores its preset into the custom colours, and the checks show the opposite
		// pairing from the defaults: back text takes the default background value and front
		// background takes the default text value.
		choose(options, R.id.layoutColor, 1);
		assertEquals(Preferences.CARD_COLOR_WHITE_BLACK, text(options, R.id.txtColorName));
		assertEquals(-258, Preferences.getCustomTextColorBack(ctx));
		assertEquals(-16711680, Preferences.getCustomBackgroundColorFront(ctx));
		// Item 0 puts the default pairing back.
		choose(options, R.id.layoutColor, 0);
		assertEquals(Preferences.CARD_COLOR_BLACK_WHITE, Preferences.getCardColor(ctx));
		assertEquals(-16711680, Preferences.getCustomTextColorFront(ctx));
		assertEquals(-258, Preferences.getCustomBackgroundColorBack(ctx));
		// Item 2 only stores the custom choice and opens the custom colour screen.
		choose(options, R.id.layoutColor, 2);
		assertEquals(Preferences.CARD_COLOR_CUSTOM, Preferences.getCardColor(ctx));
		assertEquals(CustomColorActivity.class.getName(),
				shadowOf(options).getNextStartedActivity().getComponent().getClassName());
	}

	/** Opens the picker from the row, moves the bars and hands the colour back. */
	private static void pick(Activity screen, int rowId, int red, int green, int blue, int all) {
		ColorLayout picker = open(screen, rowId, ColorLayout.class);
		// A value of zero or more for all moves only the single grey bar; -1 moves the three
		// colour bars instead. For example, all set to 90 gives rgb(90, 90, 90).
		if (all >= 0) {
			((SeekBar) picker.findViewById(R.id.seekBarAll)).setProgress(all);
		} else {
			((SeekBar) picker.findViewById(R.id.seekBarRed)).setProgress(red);
			((SeekBar) picker.findViewById(R.id.seekBarGreen)).setProgress(green);
			((SeekBar) picker.findViewById(R.id.seekBarBlue)).setProgress(blue);
		}
		picker.findViewById(R.id.btnDone).performClick();
		// The picker's own intent stands in for the request, and its recorded result code and data
		// are passed on unchanged.
		shadowOf(screen).receiveResult(picker.getIntent(),
				shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void pickedColoursAreStoredForSide1Side2OrBoth() {
		// Built without an intent, because the custom colour screen reads only stored preferences.
		ActivityController<CustomColorActivity> screen = Robolectric.buildActivity(CustomColorActivity.class).setup();
		CustomColorActivity custom = screen.get();
		CustomTextColor text = open(custom, R.id.layoutTextColor, CustomTextColor.class);
		// The side 2 row changes only the back text colour, to rgb(200, 10, 20), while the front
		// keeps its default.
		pick(text, R.id.layoutside2Text, 200, 10, 20, -1);
		assertEquals(Color.rgb(200, 10, 20), Preferences.getCustomTextColorBack(ctx));
		assertEquals(-16711680, Preferences.getCustomTextColorFront(ctx));
		assertEquals(Color.rgb(200, 10, 20), colour(text, R.id.viewside2Text));
		// The row for both sides writes the same grey to the front and the back.
		pick(text, R.id.layoutAllText, 0, 0, 0, 90);
		assertEquals(Color.rgb(90, 90, 90), Preferences.getCustomTextColorFront(ctx));
		assertEquals(Color.rgb(90, 90, 90), Preferences.getCustomTextColorBack(ctx));

		CustomBackgroundColor background = open(custom, R.id.layoutBackgroundColor, CustomBackgroundColor.class);
		pick(background, R.id.layoutside1Background, 1, 2, 3, -1);
		assertEquals(Color.rgb(1, 2, 3), Preferences.getCustomBackgroundColorFront(ctx));
		assertEquals(-258, Preferences.getCustomBackgroundColorBack(ctx));

		// Pausing and resuming makes the screen read the stored colours again, so its swatches
		// show the last picks.
		screen.pause().resume();
		assertEquals(Color.rgb(90, 90, 90), colour(custom, R.id.viewTextColor));
		assertEquals(Color.rgb(1, 2, 3), colour(custom, R.id.viewBackgroundColor));
		custom.findViewById(R.id.btnDone).performClick();
		assertTrue(custom.isFinishing());
	}

	@Test
	public void playOptionsFrontSideAndTimedModeStoreTheChoice() {
		GlobalOptionsActivity options = options();
		// Item 1 is RANDOM; both the stored value and the row label change.
		choose(options, R.id.layoutPlayOptions, 1);
		assertEquals(Preferences.RANDOM, Preferences.getPlayOptions(ctx));
		assertEquals(Preferences.RANDOM, text(options, R.id.txtPlayOptionsName));
		// One click on the toggle turns front side first off.
		options.findViewById(R.id.btnFrontSide).performClick();
		assertEquals(Preferences.FRONTSIDEFIRSTOFF, Preferences.getFrontSideFirst(ctx));
		// The first click on the timed mode button turns timed mode on and starts its screen; a
		// second click turns it off.
		open(options, R.id.btnTimedMode, TimedModeActivity.class);
		assertEquals(Preferences.TIMEEDMODEON, Preferences.getTimedMode(ctx));
		options.findViewById(R.id.btnTimedMode).performClick();
		assertEquals(Preferences.TIMEEDMODEOFF, Preferences.getTimedMode(ctx));
	}

	@Test
	public void resetRestoresTheDefaults() {
		// These values are stored before the settings screen opens, so the reset row has something
		// to undo.
		Preferences.setPlayOptions(Preferences.RANDOM, ctx);
		Preferences.setFrontSideFirst(Preferences.FRONTSIDEFIRSTOFF, ctx);
		Preferences.setFontSize(40, ctx);
		GlobalOptionsActivity options = options();
		// After the reset, both stored values and the screen's label and toggle show the defaults.
		options.findViewById(R.id.layoutGlobal).performClick();
		assertEquals(Preferences.ORDERED, Preferences.getPlayOptions(ctx));
		assertEquals(15, Preferences.getFontSize(ctx));
		assertEquals(Preferences.ORDERED, text(options, R.id.txtPlayOptionsName));
		assertTrue(((ToggleButton) options.findViewById(R.id.btnFrontSide)).isChecked());
		assertEquals(Preferences.FRONTSIDEFIRSTON, Preferences.getFrontSideFirst(ctx));
	}

	@Test
	public void markingAnswerRowsResetTheirColumn() {
		// Card 1 marked correct, card 2 flagged and card 3 hidden, one row of the marking screen
		// for each.
		CardAssetDatabase.updateAssetToCorrect(1, ctx);
		CardAssetDatabase.updateFlag("cardAssetFlag", 2, 1, ctx);
		CardAssetDatabase.updateFlag("cardAssetStatus", 3, 0, ctx);
		MarkingAnswerActivity marking = open(options(), R.id.layoutAnswer, MarkingAnswerActivity.class);
		marking.findViewById(R.id.LayoutResetStatistics).performClick();
		// Resetting statistics puts card 1 back to 1, the value an unmarked card holds, and leaves
		// card 2's flag alone.
		assertEquals(1, CardAssetDatabase.getAssetWithAssetId(1, ctx).getCardAssetStatistics());
		assertEquals(1, CardAssetDatabase.getAssetWithAssetId(2, ctx).getCardAssetFlag());
		marking.findViewById(R.id.LayoutResetFlag).performClick();
		assertEquals(0, CardAssetDatabase.getAssetWithAssetId(2, ctx).getCardAssetFlag());
		// Card 3 is still hidden, so set 1 lists three of its four cards until the active reset.
		assertEquals(3, CardAssetDatabase.getCardAssetForCardSet(ctx, Arrays.asList(1)).size());
		marking.findViewById(R.id.LayoutResetActive).performClick();
		assertEquals(4, CardAssetDatabase.getCardAssetForCardSet(ctx, Arrays.asList(1)).size());
	}

	@Test
	public void fontSizeSavesBarPlusMinimumAndFlipSpeedStoresTheChoice() {
		ViewLayout view = open(options(), R.id.layoutView, ViewLayout.class);
		FontSizeActivity font = open(view, R.id.layoutFont, FontSizeActivity.class);
		((SeekBar) font.findViewById(R.id.seekBarFontSize)).setProgress(7);
		// With the bar at 7 the screen shows 12 and the range 5-30, so the size is the bar value
		// plus 5.
		assertEquals("5-30", text(font, R.id.txtvalid));
		assertEquals("12", text(font, R.id.txtNumberFontSize));
		font.findViewById(R.id.btnSave).performClick();
		assertEquals(12, Preferences.getFontSize(ctx));

		// Item 3 is SLOW; both the stored value and the row label change.
		choose(view, R.id.layoutAnimation, 3);
		assertEquals(Preferences.SLOW, Preferences.getAnimationFlipSpeed(ctx));
		assertEquals(Preferences.SLOW, text(view, R.id.txtAnimationSpeedName));
	}

	@Test
	public void sideDelaySaveStoresTheBarAndKeepsTheOldValueAtZero() {
		// The timed mode screen is opened directly, without going through the settings screen.
		TimedModeActivity timed = Robolectric.setupActivity(TimedModeActivity.class);
		TimedModeSide1Activity side1 = open(timed, R.id.layoutSide1, TimedModeSide1Activity.class);
		((SeekBar) side1.findViewById(R.id.seekBarSide1)).setProgress(12);
		side1.findViewById(R.id.btnSave).performClick();
		assertEquals(12, Preferences.getSide1Delay(ctx));
		side1 = open(timed, R.id.layoutSide1, TimedModeSide1Activity.class);
		((SeekBar) side1.findViewById(R.id.seekBarSide1)).setProgress(0);
		// Saving with the bar at 0 keeps the earlier delay of 12.
		side1.findViewById(R.id.btnSave).performClick();
		assertEquals(12, Preferences.getSide1Delay(ctx));

		TimedModeSide2Activity side2 = open(timed, R.id.layoutSide2, TimedModeSide2Activity.class);
		((SeekBar) side2.findViewById(R.id.seekBarSide2)).setProgress(7);
		// Side 2 stores the bar value as it stands, here 7.
		side2.findViewById(R.id.btnSave).performClick();
		assertEquals(7, Preferences.getSide2Delay(ctx));
	}

	@Test
	public void cardAnimationDoneClosesTheScreen() {
		CardAnimationActivity animation = Robolectric.setupActivity(CardAnimationActivity.class);
		// The slow option is shown when the screen opens; Done then finishes the screen.
		assertEquals(View.VISIBLE, animation.findViewById(R.id.chkSlow).getVisibility());
		animation.findViewById(R.id.btnDone).performClick();
		assertTrue(animation.isFinishing());
	}
}
