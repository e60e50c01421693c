/*
 * The sets are read once in onCreate and handed to CardSetAdapter; the same CardSet objects carry
 * each row's checked state, which Play reads to build the id list for the study screen. Options
 * starts the settings screen with no extras.
 */
package com.jaldarix.ushistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.jaldarix.ushistory.adapter.CardSetAdapter;
import com.jaldarix.ushistory.database.CardSetDatabse;
import com.jaldarix.ushistory.model.CardSet;
import com.belnonor.breastlite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Start screen: lists the card sets with their card counts. Play studies the checked sets,
 * Options opens the settings.
 */
public class MainActivity extends Activity {

	ListView lstcardset;
	Button btnPlay, btnOption;
	List<CardSet> cardSets;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		lstcardset = findViewById(R.id.lstcardset);
		btnPlay = findViewById(R.id.btnPlay);
		btnOption = findViewById(R.id.btnOption);

		// Read only here, so the list and its checked marks last as long as this activity
		// instance.
		cardSets = CardSetDatabse.getCardSets(this);
		lstcardset.setAdapter(new CardSetAdapter(this, R.layout.cardset_item,
				R.id.txtCardSetName, cardSets));

		btnPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ids follow the list order, which is by cardSetId; with nothing checked an empty
				// list is still sent, and the study screen then reports no cards to study.
				ArrayList<Integer> cardSetIds = new ArrayList<Integer>();
				for (CardSet cardSet : cardSets) {
					if (cardSet.isChecked()) {
						cardSetIds.add(cardSet.getCardSetId());
					}
				}
				Intent intent = new Intent(MainActivity.this, CardAssetsActivity.class);
				intent.putExtra(CardAssetsActivity.CARD_SET_IDS_EXTRA, cardSetIds);
				startActivity(intent);
			}
		});

		btnOption.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, GlobalOptionsActivity.class));
			}
		});
	}
}
