/*
 * Checks the launcher screen: the rows and card counts of the shipped sets, that Play starts the
 * study screen with the ids of the ticked sets, and that the options button opens the settings
 * screen. JUnit creates a new instance for each test, so each test gets its own launcher screen.
 */
package com.jaldarix.ushistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.belnonor.breastlite.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	/**
	 * Each call inflates a new row view because convertView is null.
	 */
	private View row(int position) {
		ListView list = activity.findViewById(R.id.lstcardset);
		return list.getAdapter().getView(position, null, list);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheShippedSetsWithTheirCounts() {
		ListView list = activity.findViewById(R.id.lstcardset);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Founding Era", text(row(0), R.id.txtCardSetName));
		// Row 0 is the set with four cards and row 1 the set with three.
		assertEquals("4", text(row(0), R.id.txtCardAssetCount));
		assertEquals("Civil War", text(row(1), R.id.txtCardSetName));
		assertEquals("3", text(row(1), R.id.txtCardAssetCount));
	}

	@Test
	public void playStudiesTheCheckedSets() {
		((CheckBox) row(1).findViewById(R.id.chkCardSetCheck)).setChecked(true);
		// The box was ticked on a freshly inflated row, yet Play still sees it, so the tick is
		// recorded outside the view; row position 1 maps to set id 2.
		activity.findViewById(R.id.btnPlay).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(CardAssetsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(new ArrayList<Integer>(Arrays.asList(2)),
				started.getSerializableExtra(CardAssetsActivity.CARD_SET_IDS_EXTRA));
	}

	@Test
	public void optionsOpensTheSettings() {
		activity.findViewById(R.id.btnOption).performClick();
		// Only the target class of the started intent is checked.
		assertEquals(GlobalOptionsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
