/*
 * Checks the CardAssetDatabase queries against the shipped cards after markCards sets one fixed
 * state before each test. The tests cover which ids each list returns for sets 1 and 2, that
 * updateFlag changes only one column of one card, that each reset clears only its own column, and
 * how sets are counted and named. The expected ids follow the shipped data: set 1 holds cards 1 to
 * 4, set 2 cards 5 to 7, and set 3 cards 8 to 10.
 */
package com.jaldarix.ushistory.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.jaldarix.ushistory.model.CardAsset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardAssetDatabaseTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Sets 1 and 2 together hold cards 1 to 7.
	 */
	private final List<Integer> sets = Arrays.asList(1, 2);

	/** Card 1 correct, card 2 missed and flagged, card 3 flagged but hidden. */
	@Before
	public void markCards() {
		// Runs before every test, so each test starts from the same marks.
		CardAssetDatabase.updateAssetToCorrect(1, ctx);
		CardAssetDatabase.updateAssetToMissed(2, ctx);
		CardAssetDatabase.updateFlag("cardAssetFlag", 2, 1, ctx);
		CardAssetDatabase.updateFlag("cardAssetFlag", 3, 1, ctx);
		CardAssetDatabase.updateFlag("cardAssetStatus", 3, 0, ctx);
	}

	private static List<Integer> ids(List<CardAsset> cardAssets) {
		// Keeps the query order, so the assertions check order as well as membership.
		List<Integer> ids = new ArrayList<Integer>();
		for (CardAsset cardAsset : cardAssets) {
			ids.add(cardAsset.getCardAssetId());
		}
		return ids;
	}

	@Test
	public void listsLeaveHiddenCardsOutAndEachFilterKeepsOnlyItsCards() {
		// Hidden card 3 is missing from every list, even the flag list, although it is flagged;
		// the new list is the unmarked cards 4 to 7.
		assertEquals(Arrays.asList(1, 2, 4, 5, 6, 7), ids(CardAssetDatabase.getCardAssetForCardSet(ctx, sets)));
		assertEquals(Arrays.asList(2), ids(CardAssetDatabase.getCardAssetForFlagSet(ctx, sets)));
		assertEquals(Arrays.asList(4, 5, 6, 7), ids(CardAssetDatabase.getCardAssetForStaticsNew(ctx, sets)));
		assertEquals(Arrays.asList(1), ids(CardAssetDatabase.getCardAssetForStaticsCorrect(ctx, sets)));
		assertEquals(Arrays.asList(2), ids(CardAssetDatabase.getCardAssetForStaticsMissed(ctx, sets)));
		assertEquals(Arrays.asList(8, 9, 10), ids(CardAssetDatabase.getCardAssetForCardSet(ctx, Arrays.asList(3))));
		// An empty list of set ids gives an empty result.
		assertEquals(0, CardAssetDatabase.getCardAssetForCardSet(ctx, new ArrayList<Integer>()).size());
	}

	@Test
	public void updateFlagWritesTheNamedColumnOfThatCardOnly() {
		CardAsset card = CardAssetDatabase.getAssetWithAssetId(3, ctx);
		assertEquals(1, card.getCardAssetFlag());
		// Card 3 was flagged and hidden but never marked, so its statistics value is still the
		// unmarked 1.
		assertEquals(1, card.getCardAssetStatistics());
		assertEquals(0, CardAssetDatabase.getAssetWithAssetId(4, ctx).getCardAssetFlag());
		assertEquals("liberty_bell", CardAssetDatabase.getAssetWithAssetId(2, ctx).getCardAssetImage1());
		// A card without a second image returns an empty string rather than null.
		assertEquals("", CardAssetDatabase.getAssetWithAssetId(2, ctx).getCardAssetImage2());
	}

	@Test
	public void eachResetBringsBackOnlyItsColumn() {
		CardAssetDatabase.resetStatistics(ctx);
		// After the statistics reset, cards 1 and 2 count as new again, while card 2 keeps its
		// flag.
		assertEquals(Arrays.asList(1, 2, 4, 5, 6, 7), ids(CardAssetDatabase.getCardAssetForStaticsNew(ctx, sets)));
		assertEquals(Arrays.asList(2), ids(CardAssetDatabase.getCardAssetForFlagSet(ctx, sets)));

		CardAssetDatabase.resetFlag(ctx);
		assertEquals(0, CardAssetDatabase.getCardAssetForFlagSet(ctx, sets).size());
		// Clearing flags empties the flag list, but the full list stays at six because card 3 is
		// still hidden.
		assertEquals(6, CardAssetDatabase.getCardAssetForCardSet(ctx, sets).size());

		CardAssetDatabase.resetStatus(ctx);
		// The status reset brings card 3 back, and its flag stays 0 from the earlier flag reset.
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7), ids(CardAssetDatabase.getCardAssetForCardSet(ctx, sets)));
		assertEquals(0, CardAssetDatabase.getAssetWithAssetId(3, ctx).getCardAssetFlag());
	}

	@Test
	public void setsCountTheirStoredCardsHiddenOnesIncluded() {
		// Counts include hidden card 3, so set 1 counts four; an unknown set id gives a count of 0
		// and an empty name.
		assertEquals(4, CardAssetDatabase.getCardAssetCount(1, ctx));
		assertEquals(3, CardAssetDatabase.getCardAssetCount(2, ctx));
		assertEquals(0, CardAssetDatabase.getCardAssetCount(9, ctx));
		assertEquals("Civil War", CardSetDatabse.getCardSetName(2, ctx));
		assertEquals("", CardSetDatabse.getCardSetName(9, ctx));
	}
}
