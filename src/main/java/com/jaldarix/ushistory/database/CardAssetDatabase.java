package com.jaldarix.ushistory.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.jaldarix.ushistory.model.CardAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the cards. cardAssetStatistics is 1 new, 2 correct, 3 missed;
 * cardAssetFlag is 1 when flagged; cardAssetStatus is 0 for a card the user hid ("Don't show
 * me") and 1 for a shown card. The lists hold the shown cards in stored order.
 */
public class CardAssetDatabase {

	private static final String[] COLUMNS = { "cardAssetId", "cardSetId",
			"cardAssetFront", "cardAssetBack", "cardAssetImage1",
			"cardAssetImage2", "cardAssetStatistics", "cardAssetFlag" };

	public static List<CardAsset> getCardAssetForCardSet(Context ctx,
			List<Integer> cardSetIds) {
		return getCardAssets(ctx, cardSetIds, null, 0);
	}

	public static List<CardAsset> getCardAssetForFlagSet(Context ctx,
			List<Integer> cardSetIds) {
		return getCardAssets(ctx, cardSetIds, "cardAssetFlag", 1);
	}

	public static List<CardAsset> getCardAssetForStaticsNew(Context ctx,
			List<Integer> cardSetIds) {
		return getCardAssets(ctx, cardSetIds, "cardAssetStatistics", 1);
	}

	public static List<CardAsset> getCardAssetForStaticsCorrect(Context ctx,
			List<Integer> cardSetIds) {
		return getCardAssets(ctx, cardSetIds, "cardAssetStatistics", 2);
	}

	public static List<CardAsset> getCardAssetForStaticsMissed(Context ctx,
			List<Integer> cardSetIds) {
		return getCardAssets(ctx, cardSetIds, "cardAssetStatistics", 3);
	}

	/** The card with that id, shown or hidden, or null. */
	public static CardAsset getAssetWithAssetId(int cardAssetId, Context ctx) {
		List<CardAsset> cardAssets = query(ctx, "cardAssetId = ?",
				new String[] { String.valueOf(cardAssetId) });
		return cardAssets.isEmpty() ? null : cardAssets.get(0);
	}

	public static void updateAssetToCorrect(int cardAssetId, Context ctx) {
		updateFlag("cardAssetStatistics", cardAssetId, 2, ctx);
	}

	public static void updateAssetToMissed(int cardAssetId, Context ctx) {
		updateFlag("cardAssetStatistics", cardAssetId, 3, ctx);
	}

	/** Sets one column of one card; the column name comes from the code. */
	public static void updateFlag(String column, int cardAssetId, int value,
			Context ctx) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		update(ctx, values, cardAssetId);
	}

	public static void updateCardAssetText(int cardAssetId, String front,
			String back, Context ctx) {
		ContentValues values = new ContentValues();
		values.put("cardAssetFront", front);
		values.put("cardAssetBack", back);
		update(ctx, values, cardAssetId);
	}

	/** Every card back to new. */
	public static void resetStatistics(Context ctx) {
		resetColumn(ctx, "cardAssetStatistics", 1);
	}

	/** Every card shown again. */
	public static void resetStatus(Context ctx) {
		resetColumn(ctx, "cardAssetStatus", 1);
	}

	/** Every card unflagged. */
	public static void resetFlag(Context ctx) {
		resetColumn(ctx, "cardAssetFlag", 0);
	}

	/** The number of cards stored in the set, hidden ones included. */
	public static int getCardAssetCount(int cardSetId, Context ctx) {
		CardDatabaseHelper helper = new CardDatabaseHelper(ctx);
		try {
			return (int) DatabaseUtils.queryNumEntries(
					helper.getReadableDatabase(), "cardAsset", "cardSetId = ?",
					new String[] { String.valueOf(cardSetId) });
		} finally {
			helper.close();
		}
	}

	private static void resetColumn(Context ctx, String column, int value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		update(ctx, values, null, null);
	}

	private static void update(Context ctx, ContentValues values, int cardAssetId) {
		update(ctx, values, "cardAssetId = ?", new String[] { String.valueOf(cardAssetId) });
	}

	private static void update(Context ctx, ContentValues values, String where,
			String[] args) {
		CardDatabaseHelper helper = new CardDatabaseHelper(ctx);
		try {
			helper.getWritableDatabase().update("cardAsset", values, where, args);
		} finally {
			helper.close();
		}
	}

	/**
	 * The shown cards of the given sets, narrowed to column = value when column is not null.
	 */
	private static List<CardAsset> getCardAssets(Context ctx,
			List<Integer> cardSetIds, String column, int value) {
		StringBuilder selection = new StringBuilder("cardAssetStatus = 1");
		List<String> args = new ArrayList<String>();
		if (column != null) {
			selection.append(" AND ").append(column).append(" = ?");
			args.add(String.valueOf(value));
		}
		selection.append(" AND cardSetId IN (");
		for (int i = 0; i < cardSetIds.size(); i++) {
			selection.append(i == 0 ? "?" : ", ?");
			args.add(String.valueOf(cardSetIds.get(i)));
		}
		selection.append(")");
		return query(ctx, selection.toString(), args.toArray(new String[0]));
	}

	private static List<CardAsset> query(Context ctx, String selection,
			String[] args) {
		List<CardAsset> cardAssets = new ArrayList<CardAsset>();
		CardDatabaseHelper helper = new CardDatabaseHelper(ctx);
		try {
			Cursor c = helper.getReadableDatabase().query("cardAsset", COLUMNS,
					selection, args, null, null, "cardAssetId");
			while (c.moveToNext()) {
				cardAssets.add(new CardAsset(c.getInt(0), c.getInt(1),
						c.getString(2), c.getString(3), c.getString(4),
						c.getString(5), c.getInt(6), c.getInt(7)));
			}
			c.close();
		} finally {
			helper.close();
		}
		return cardAssets;
	}
}
