/*
 * Each method opens its own CardDatabaseHelper and closes it in finally, so no handle outlives a
 * call; the first open of a new database runs the helper's script. getCardSets returns every set,
 * unchecked, in id order.
 */
package com.jaldarix.ushistory.database;

import android.content.Context;
import android.database.Cursor;

import com.jaldarix.ushistory.model.CardSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the card sets.
 */
public class CardSetDatabse {

	public static List<CardSet> getCardSets(Context ctx) {
		List<CardSet> cardSets = new ArrayList<CardSet>();
		CardDatabaseHelper helper = new CardDatabaseHelper(ctx);
		try {
			// Sorted by cardSetId, so the start screen lists the sets, and Play sends their ids,
			// in that order.
			Cursor c = helper.getReadableDatabase().query("cardSet",
					new String[] { "cardSetId", "cardSetName" }, null, null,
					null, null, "cardSetId");
			while (c.moveToNext()) {
				cardSets.add(new CardSet(c.getInt(0), c.getString(1)));
			}
			c.close();
		} finally {
			helper.close();
		}
		return cardSets;
	}

	/** The set's name, or "" when no set has that id. */
	public static String getCardSetName(int cardSetId, Context ctx) {
		CardDatabaseHelper helper = new CardDatabaseHelper(ctx);
		try {
			Cursor c = helper.getReadableDatabase().query("cardSet",
					new String[] { "cardSetName" }, "cardSetId = ?",
					new String[] { String.valueOf(cardSetId) }, null, null, null);
			String name = c.moveToFirst() ? c.getString(0) : "";
			c.close();
			return name;
		} finally {
			helper.close();
		}
	}
}
