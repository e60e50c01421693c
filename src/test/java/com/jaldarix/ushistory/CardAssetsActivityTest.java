/*
 * Robolectric tests that drive CardAssetsActivity with synthetic touches, clicks on option-dialog
 * items and sticky broadcasts, then check both the counters on screen and the rows stored in the
 * card database. The helpers build the activity from an intent of set ids and run the main looper
 * after each action, so posted work is done before asserting. Native graphics mode gives the zoom
 * tests real pixels to read.
 */
package com.jaldarix.ushistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldarix.ushistory.database.CardAssetDatabase;
import com.jaldarix.ushistory.database.CardDatabaseHelper;
import com.jaldarix.ushistory.model.CardAsset;
import com.belnonor.breastlite.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardAssetsActivityTest {

	/**
	 * Front text of card 1 in the shipped data, used to tell which card is on screen.
	 */
	private static final String CARD1 = "In what year was the Declaration of Independence adopted?";
	/**
	 * Preferences and database written through this context are the ones the activity reads; the
	 * expected counts rely on each test starting from the shipped cards and default settings.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();
	private ActivityController<CardAssetsActivity> controller;
	private CardAssetsActivity activity;

	/**
	 * setup() takes the activity through create, start, resume and visible; idle then runs what it
	 * posted meanwhile.
	 */
	private void study(Integer... cardSetIds) {
		Intent intent = new Intent().putExtra(CardAssetsActivity.CARD_SET_IDS_EXTRA,
				new ArrayList<Integer>(Arrays.asList(cardSetIds)));
		controller = Robolectric.buildActivity(CardAssetsActivity.class, intent).setup();
		activity = controller.get();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String front() {
		return activity.txtFront.getText().toString();
	}

	/** A finger put down on the view, moved by dx, dy and lifted after holdMillis. */
	private void touch(View view, float dx, float dy, long holdMillis) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Centre of the view in window coordinates, because the events go to the decor view rather
		// than to the view itself.
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		View window = activity.getWindow().getDecorView();
		long down = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		if (holdMillis > 0) {
			// Moving the clock past the long-press timeout fires onLongPress; no move is sent, so
			// the touch stays a press.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
		} else {
			window.dispatchTouchEvent(MotionEvent.obtain(down, down + 20,
					MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
		}
		// Up comes 40 ms after down, so a 120-pixel swipe runs at 3000 pixels per second, far over
		// the listener's threshold of 100.
		window.dispatchTouchEvent(MotionEvent.obtain(down, down + 40 + holdMillis,
				MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		idle();
	}

	private void swipe(float dx, float dy) {
		// The swipes below move 120 pixels, just over the 100-pixel minimum.
		touch(activity.cardContainer, dx, dy, 0);
	}

	private void option(String item) {
		activity.btnOptions.performClick();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// Items are found by their label, so the tests follow the menu text rather than its order.
		int index = Arrays.asList(dialog.getItems()).indexOf(item);
		assertTrue(item, index >= 0);
		dialog.clickOnItem(index);
		idle();
	}

	private CardAsset stored(int cardAssetId) {
		return CardAssetDatabase.getAssetWithAssetId(cardAssetId, ctx);
	}

	private List<Integer> studiedIds() {
		List<Integer> ids = new ArrayList<Integer>();
		for (CardAsset cardAsset : activity.cardAssets) {
			ids.add(cardAsset.getCardAssetId());
		}
		return ids;
	}

	private Intent startedZoom() {
		// Each call consumes one started intent, so successive calls check the starts in the order
		// they happened.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ZoomContentActivity.class.getName(), started.getComponent().getClassName());
		return started;
	}

	@Test
	public void opensOnTheFirstCardWithItsSetAndCount() {
		study(1);
		assertEquals("Founding Era", text(R.id.txtCardSet));
		assertEquals("1 of 4", text(R.id.txtPageCount));
		assertEquals(CARD1, front());
		assertEquals("N:4", text(R.id.txtNew));
	}

	@Test
	public void noSetsShowNoCardsToStudy() {
		// No ids, as Play sends when no set is checked.
		study();
		assertEquals("No Cards to Study", text(R.id.txtCardSet));
		assertEquals(View.VISIBLE, activity.cardAssetFlipper1.getVisibility());
	}

	private int globalLayoutListeners() {
		// Counts the listeners on the back view's ViewTreeObserver through its private field, to
		// see whether passed cards leave any registered.
		Object listeners = ReflectionHelpers.getField(activity.txtBack.getViewTreeObserver(),
				"mOnGlobalLayoutListeners");
		return ReflectionHelpers.callInstanceMethod(listeners, "size");
	}

	@Test
	public void swipesMoveBetweenCardsAndWrapAtBothEnds() {
		study(1);
		int listeners = globalLayoutListeners();
		// A right swipe goes back, from card 1 round to card 4; left swipes go forward, from 4
		// round to 1 and then to 2.
		swipe(120, 0);
		assertEquals("4 of 4", text(R.id.txtPageCount));
		swipe(-120, 0);
		assertEquals("1 of 4", text(R.id.txtPageCount));
		swipe(-120, 0);
		assertEquals("2 of 4", text(R.id.txtPageCount));
		// The unshown back of each card passed leaves no layout listener behind.
		assertEquals(listeners, globalLayoutListeners());
	}

	@Test
	public void tapFlipsToTheBackInItsColoursAndBack() {
		// Stored before study, so the value is in place whenever the activity reads it.
		Preferences.setCustomBackgroundColorBack(Color.GREEN, ctx);
		study(1);
		touch(activity.cardContainer, 0, 0, 0);
		assertTrue(activity.viewSwitcher.isBacksideVisible());
		assertEquals("1776", activity.txtBack.getText().toString());
		// The frame that holds both sides takes the back colour once the back is up.
		assertEquals(Color.GREEN, ((ColorDrawable) activity.frameSwitcher.getBackground()).getColor());
		touch(activity.cardContainer, 0, 0, 0);
		assertTrue(activity.viewSwitcher.isFrontsideVisible());
	}

	@Test
	public void swipeUpMarksCorrectAndSwipeDownMissed() {
		study(1);
		// Up marks card 1 correct, on screen and in its row, and moves on to card 2; down then
		// marks card 2 missed, leaving N at 4 − 2 = 2.
		swipe(0, -120);
		assertEquals("C:1", text(R.id.txtCorrect));
		assertEquals(2, stored(1).getCardAssetStatistics());
		assertEquals("2 of 4", text(R.id.txtPageCount));
		swipe(0, 120);
		assertEquals("M:1", text(R.id.txtMissed));
		assertEquals("N:2", text(R.id.txtNew));
		assertEquals(3, stored(2).getCardAssetStatistics());
	}

	@Test
	public void flagButtonAndDialogFlagAndUnflag() {
		study(1);
		activity.btnFlag.performClick();
		assertEquals(1, stored(1).getCardAssetFlag());
		assertEquals("F:1", text(R.id.txtFlag));
		assertEquals(View.VISIBLE, activity.imgFlag.getVisibility());
		activity.btnFlag.performClick();
		assertEquals("F:0", text(R.id.txtFlag));
		assertEquals(View.INVISIBLE, activity.imgFlag.getVisibility());
		// The dialog item and the button share the flag state, so after Flag Card the button
		// offers UnFlag.
		option("Flag Card");
		assertEquals(1, stored(1).getCardAssetFlag());
		assertEquals("UnFlag", activity.btnFlag.getText().toString());
		option("UnFlag Card");
		assertEquals("F:0", text(R.id.txtFlag));
		assertEquals("Flag", activity.btnFlag.getText().toString());
	}

	@Test
	public void dontShowMeTakesTheCardOutOfListAndStore() {
		study(1);
		// Hiding card 1 stores status 0, so the list drops to three, the next card takes its place
		// and a fresh query finds three as well.
		option("Don't Show me This Card");
		assertEquals("1 of 3", text(R.id.txtPageCount));
		assertTrue(front().startsWith("This bell"));
		assertEquals(Arrays.asList(2, 3, 4), studiedIds());
		assertEquals(3, CardAssetDatabase.getCardAssetForCardSet(ctx, Arrays.asList(1)).size());
	}

	@Test
	public void studyOptionsNarrowTheCards() {
		// Card 1 is set correct, card 3 missed and card 4 flagged; flagging leaves card 4's
		// statistics at new, so Study New Cards gives 2 and 4.
		CardAssetDatabase.updateAssetToCorrect(1, ctx);
		CardAssetDatabase.updateAssetToMissed(3, ctx);
		CardAssetDatabase.updateFlag("cardAssetFlag", 4, 1, ctx);
		study(1);
		option("Study Correct Cards");
		assertEquals(Arrays.asList(1), studiedIds());
		assertEquals(CARD1, front());
		option("Study Missed Cards");
		assertEquals(Arrays.asList(3), studiedIds());
		option("Study Flagged Cards");
		assertEquals(Arrays.asList(4), studiedIds());
		option("Study New Cards");
		assertEquals(Arrays.asList(2, 4), studiedIds());
		option("Study All Cards");
		assertEquals("1 of 4", text(R.id.txtPageCount));
	}

	@Test
	public void randomizeShowsEveryCardOnceAndInOrderRestores() {
		study(1, 2);
		option("Randomize Cards");
		assertEquals(Preferences.RANDOM, Preferences.getPlayOptions(ctx));
		List<Integer> ids = studiedIds();
		// The order is random, so the ids are sorted before comparing: sets 1 and 2 hold cards 1
		// to 7, each seen once.
		Collections.sort(ids);
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7), ids);
		option("Study Cards in Order");
		assertEquals(Preferences.ORDERED, Preferences.getPlayOptions(ctx));
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7), studiedIds());
	}

	private void goToCard(String number) {
		option("Go to Card...");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(number);
		// The dialog's view is the number field, typed into before pressing OK.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void goToCardIgnoresEmptyAndOutOfRangeInput() {
		study(1);
		goToCard("3");
		assertEquals("3 of 4", text(R.id.txtPageCount));
		// Empty text and 99, beyond the 4 cards, both leave the third card showing.
		goToCard("");
		assertEquals("3 of 4", text(R.id.txtPageCount));
		goToCard("99");
		assertEquals("3 of 4", text(R.id.txtPageCount));
	}

	private void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls in real time, up to 200 × 50 ms = 10 s, idling the looper each round so posted
		// work runs; the assert then fails if the condition never held.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void autoModeAdvancesThenFlipsAfterTheDelays() throws InterruptedException {
		// Delays of 1 s on the front and 2 s on the back keep the waits short.
		Preferences.setSide1Delay(1, ctx);
		Preferences.setSide2Delay(2, ctx);
		study(1);
		option("Turn on Auto Mode");
		assertEquals(Preferences.TIMEEDMODEON, Preferences.getTimedMode(ctx));
		waitFor(() -> text(R.id.txtPageCount).equals("2 of 4"));
		assertTrue(activity.viewSwitcher.isFrontsideVisible());
		waitFor(() -> activity.viewSwitcher.isBacksideVisible());
		option("Turn off Auto Mode");
		assertEquals(Preferences.TIMEEDMODEOFF, Preferences.getTimedMode(ctx));

		// Done while auto mode runs: the closed screen moves on no more.
		option("Turn on Auto Mode");
		String page = text(R.id.txtPageCount);
		activity.btnDone.performClick();
		controller.pause().stop().destroy();
		// 3.5 s is longer than one 1 + 2 s cycle, so a timer left running would have changed the
		// page.
		Thread.sleep(3500);
		idle();
		assertEquals(page, text(R.id.txtPageCount));
	}

	@Test
	public void editorResetAfterCardsWentShowsACardInRangeThatTheActionsReach() {
		Preferences.setPlayOptions(Preferences.RANDOM, ctx);
		// Ten cards over three sets, in random order; a right swipe wraps to the last.
		study(1, 2, 3);
		swipe(120, 0);
		assertEquals("10 of 10", text(R.id.txtPageCount));
		// Hides cards 9 and 10 in the store, then sends the same sticky broadcast the editor sends
		// on Done.
		CardAssetDatabase.updateFlag("cardAssetStatus", 9, 0, ctx);
		CardAssetDatabase.updateFlag("cardAssetStatus", 10, 0, ctx);
		ctx.sendStickyBroadcast(new Intent(CardAssetsActivity.CARD_NEED_TO_FLIP_TO_RESET_ACTION));
		idle();
		assertEquals("1 of 8", text(R.id.txtPageCount));
		// The screen is back at card 1 of 8, and the text shown belongs to the card the index
		// points to.
		assertEquals(activity.cardAssets.get(activity.currentCard).getCardAssetFront(), front());
	}

	@Test
	public void helpOpensTheHelpPage() {
		study(1);
		activity.btnHelp.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://help.example/androidsupportsmall.htm", started.getDataString());
	}

	@Test
	public void longTapsAndShowAllOpenTheZoom() {
		study(1);
		// A 1000 ms hold on the card opens the zoom with text and image, for card 1 on its front.
		touch(activity.cardContainer, 0, 0, 1000);
		Intent zoom = startedZoom();
		assertEquals(1, zoom.getIntExtra(ZoomContentActivity.CARDASSETID_EXTRA, 0));
		assertEquals(ZoomContentActivity.BOTH_ZOOM_EXTRA, zoom.getStringExtra(ZoomContentActivity.FLAG_EXTRA));
		assertEquals("true", zoom.getStringExtra(ZoomContentActivity.ISFRONT_EXTRA));

		swipe(-120, 0);
		// Card 2 shows the Show All button, and a long tap on its image zooms the image alone.
		assertEquals(View.VISIBLE, activity.btnShowAll.getVisibility());
		touch(activity.imageFront, 0, 0, 1000);
		zoom = startedZoom();
		assertEquals(2, zoom.getIntExtra(ZoomContentActivity.CARDASSETID_EXTRA, 0));
		assertEquals(ZoomContentActivity.IMAGE_ZOOM_EXTRA, zoom.getStringExtra(ZoomContentActivity.FLAG_EXTRA));
		activity.btnShowAll.performClick();
		assertEquals(ZoomContentActivity.BOTH_ZOOM_EXTRA, startedZoom().getStringExtra(ZoomContentActivity.FLAG_EXTRA));
	}

	private ZoomContentActivity zoom(int cardAssetId, String flag) {
		Intent intent = new Intent().putExtra(ZoomContentActivity.CARDASSETID_EXTRA, cardAssetId)
				.putExtra(ZoomContentActivity.ISFRONT_EXTRA, "true")
				.putExtra(ZoomContentActivity.FLAG_EXTRA, flag);
		ZoomContentActivity zoom = Robolectric.buildActivity(ZoomContentActivity.class, intent).setup().get();
		// Advances the clock 500 ms so the zoom screen's delayed work runs before it is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.GONE, zoom.layoutScrollMain.getVisibility());
		return zoom;
	}

	@Test
	public void zoomShowsTextAndImageAsOnePictureOrTheImageAloneAndCloses() {
		ZoomContentActivity zoom = zoom(1, ZoomContentActivity.BOTH_ZOOM_EXTRA);
		Bitmap picture = ((BitmapDrawable) zoom.imageFinalZoom.getDrawable()).getBitmap();
		int textPixels = 0;
		for (int x = 0; x < picture.getWidth(); x++) {
			for (int y = 0; y < picture.getHeight(); y++) {
				int pixel = picture.getPixel(x, y);
				// Counts opaque, dark pixels with low red and blue; more than 500 of them means
				// the text was drawn into the single picture.
				if (Color.alpha(pixel) > 200 && Color.red(pixel) < 64 && Color.blue(pixel) < 64) {
					textPixels++;
				}
			}
		}
		assertTrue("text drawn: " + textPixels, textPixels > 500);
		zoom.findViewById(R.id.btnClose).performClick();
		assertTrue(zoom.isFinishing());

		zoom = zoom(2, ZoomContentActivity.IMAGE_ZOOM_EXTRA);
		picture = ((BitmapDrawable) zoom.imageFinalZoom.getDrawable()).getBitmap();
		// For card 2's image alone, the centre pixel's channels must run red over green over blue.
		int centre = middle(picture);
		assertTrue(Color.red(centre) > Color.green(centre) && Color.green(centre) > Color.blue(centre));
	}

	private static int middle(Bitmap picture) {
		return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
	}

	private static boolean blue(int pixel) {
		// The bounds are loose because JPEG compression shifts the pure blue saved below.
		return Color.blue(pixel) > 200 && Color.red(pixel) < 60 && Color.green(pixel) < 60;
	}

	@Test
	public void ownJpgFromTheImageFolderShowsOnTheCardAndInTheZoom() throws IOException {
		File folder = new File(CardAssetsEditSaveActivity.IMAGEDIRPATH);
		// Writes a 40 × 20 blue JPEG into the folder that the app reads its own .jpg names from.
		folder.mkdirs();
		Bitmap own = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		own.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(new File(folder, "own.jpg"));
		own.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		CardDatabaseHelper helper = new CardDatabaseHelper(ctx);
		// Names that file as the front image of card 5, the first card of set 2.
		helper.getWritableDatabase().execSQL(
				"UPDATE cardAsset SET cardAssetImage1 = ? WHERE cardAssetId = ?", new Object[] { "own.jpg", 5 });
		helper.close();

		study(2);
		Bitmap shown = ((BitmapDrawable) activity.imageFront.getDrawable()).getBitmap();
		// The 40-pixel image is shown scaled to the display width.
		assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), shown.getWidth());
		assertTrue(blue(middle(shown)));
		ZoomContentActivity zoom = zoom(5, ZoomContentActivity.IMAGE_ZOOM_EXTRA);
		assertTrue(blue(middle(((BitmapDrawable) zoom.imageFinalZoom.getDrawable()).getBitmap())));
	}
}
