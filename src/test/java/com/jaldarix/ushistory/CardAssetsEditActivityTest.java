/*
 * Drives the study screen into its edit list and then into the single-card editor, checking what
 * each screen shows and what the card database holds afterwards. study starts a study screen for
 * the given set ids, edit clicks its edit button and starts the screen that click queued, and
 * rowsFor types a search and reads the row count once the filter has finished. The second test
 * pauses the study screen while editing so that its later resume can be checked for the saved
 * text.
 */
package com.jaldarix.ushistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldarix.ushistory.database.CardAssetDatabase;
import com.belnonor.breastlite.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CardAssetsEditActivityTest {

	/**
	 * Application context used to read the card database directly, without going through any
	 * screen.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();

	private static ActivityController<CardAssetsActivity> study(Integer... cardSetIds) {
		// The varargs ids are copied into an ArrayList because the screen reads them back as one
		// serializable extra; setup runs the screen through create, start and resume.
		Intent intent = new Intent().putExtra(CardAssetsActivity.CARD_SET_IDS_EXTRA,
				new ArrayList<Integer>(Arrays.asList(cardSetIds)));
		return Robolectric.buildActivity(CardAssetsActivity.class, intent).setup();
	}

	private static CardAssetsEditActivity edit(CardAssetsActivity study) {
		study.btnEdit.performClick();
		// getNextStartedActivity removes the intent the click queued, so each click's intent can
		// be read only once; the assertion fails the test if the edit button started any other
		// screen.
		Intent started = shadowOf(study).getNextStartedActivity();
		assertEquals(CardAssetsEditActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(CardAssetsEditActivity.class, started).setup().get();
	}

	/** The filter works on a background thread and publishes on the main one. */
	private static int rowsFor(CardAssetsEditActivity edit, String search) throws InterruptedException {
		edit.searchName.setText(search);
		// The fixed 200 ms wait gives the filter time to finish; idling the main looper then runs
		// the publish step so the adapter count reflects the new search.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		return edit.lstAllAssets.getAdapter().getCount();
	}

	@Test
	public void editListsTheStudiedSetsCardsAndSearchNarrowsThem() throws InterruptedException {
		CardAssetsEditActivity edit = edit(study(2, 3).get());
		// Sets 2 and 3 hold three cards each, so the unfiltered list has six rows.
		assertEquals(6, edit.lstAllAssets.getAdapter().getCount());
		assertEquals(1, rowsFor(edit, "LINCOLN"));
		assertEquals(3, rowsFor(edit, "In What Year"));
		assertEquals(0, rowsFor(edit, "Washington"));
		// Clearing the search brings back all six rows.
		assertEquals(6, rowsFor(edit, ""));
		edit.findViewById(R.id.btnDone).performClick();
		assertTrue(edit.isFinishing());
	}

	@Test
	public void savedTextIsStoredAndShownWhenTheStudyScreenReturns() {
		ActivityController<CardAssetsActivity> study = study(1);
		CardAssetsEditActivity edit = edit(study.get());
		// Pausing here makes the later resume act like a return from the edit screens.
		study.pause();

		ListView list = edit.lstAllAssets;
		// Clicking the first row queues the intent for the editor of card 1.
		shadowOf(list).performItemClick(0);
		Intent toEditor = shadowOf(edit).getNextStartedActivity();
		CardAssetsEditSaveActivity editor = Robolectric
				.buildActivity(CardAssetsEditSaveActivity.class, toEditor).setup().get();
		assertEquals("1776", editor.txtBack.getText().toString());
		editor.txtBack.setText("July 4, 1776");
		editor.btnDone.performClick();
		assertTrue(editor.isFinishing());
		// Done has already written the new back text to the database when the editor finishes.
		assertEquals("July 4, 1776", CardAssetDatabase.getAssetWithAssetId(1, ctx).getCardAssetBack());

		// Even a cancelled result with no data makes the list show the new text, so the edit list
		// does not depend on the editor's result.
		shadowOf(edit).receiveResult(toEditor, Activity.RESULT_CANCELED, null);
		// A null convertView makes the adapter inflate a fresh row from current data.
		TextView back = list.getAdapter().getView(0, null, list).findViewById(R.id.txtEditBack);
		assertEquals("July 4, 1776", back.getText().toString());

		study.resume();
		// Runs any work the resume posted to the main looper before the text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("July 4, 1776", study.get().txtBack.getText().toString());

		// A study screen opened later is not reloaded with all cards: it starts on the new ones.
		CardAssetDatabase.updateAssetToCorrect(1, ctx);
		// Set 1 has four cards; with card 1 now marked correct, a new study screen starts with
		// three.
		assertEquals(3, study(1).get().cardAssets.size());
	}
}
