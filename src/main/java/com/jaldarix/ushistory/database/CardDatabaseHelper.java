package com.jaldarix.ushistory.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the card database. On first use it runs assets/cards.sql, which holds the schema and the
 * shipped card sets; each statement there ends with ';' at the end of a line.
 */
public class CardDatabaseHelper extends SQLiteOpenHelper {

	private final Context context;

	public CardDatabaseHelper(Context context) {
		super(context, "cards.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("cards.sql"), "UTF-8"));
			StringBuilder statement = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				statement.append(line).append('\n');
				if (line.trim().endsWith(";")) {
					db.execSQL(statement.toString());
					statement.setLength(0);
				}
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException("cards.sql cannot be read", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
