/*
 * Edit list for the chosen card sets, rebuilt from the database each time it is shown again.
 * loadCards is the one place the list is built: it queries with the set ids from the launching
 * intent and replaces the adapter field, so the search watcher and the row click always act on the
 * adapter now on screen. Each editor launch comes back through onActivityResult, which rebuilds
 * the list and applies the search text again.
 */
package com.jaldarix.ushistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.jaldarix.ushistory.adapter.CardAssetsAdapter;
import com.jaldarix.ushistory.database.CardAssetDatabase;
import com.jaldarix.ushistory.model.CardAsset;
import com.belnonor.breastlite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the shown cards of the studied sets, narrowed by the search box. Picking a card opens its
 * editor; the list is read again when the editor returns.
 */
public class CardAssetsEditActivity extends Activity {

	Button btnDone;
	EditText searchName;
	ListView lstAllAssets;
	CardAssetsAdapter adapter;
	ArrayList<Integer> cardSetIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cardassets_edit);

		// Must be read before loadCards, which passes this list to the card query; the caller puts
		// it in as an ArrayList of set ids.
		cardSetIds = (ArrayList<Integer>) getIntent().getSerializableExtra(
				CardAssetsActivity.CARD_SET_IDS_EXTRA);
		int cardAssetId = getIntent().getIntExtra("cardassetsIdsExtra", 0);

		btnDone = findViewById(R.id.btnDone);
		searchName = findViewById(R.id.searchName);
		lstAllAssets = findViewById(R.id.lstAllAssets);

		List<CardAsset> cardAssets = loadCards();
		// open the list at the card that was on the study screen
		for (int i = 0; i < cardAssets.size(); i++) {
			// Indexes match row positions here because no search text has been applied to the
			// fresh adapter yet; when no card matches, for example when the extra was absent and
			// the id is 0, no row is selected.
			if (cardAssets.get(i).getCardAssetId() == cardAssetId) {
				lstAllAssets.setSelection(i);
			}
		}

		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		searchName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				adapter.getFilter().filter(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		lstAllAssets.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(CardAssetsEditActivity.this,
						CardAssetsEditSaveActivity.class);
				intent.putExtra(ZoomContentActivity.CARDASSETID_EXTRA,
						adapter.getItemAtPosition(position).getCardAssetId());
				// Request code 0 is never checked: onActivityResult reloads on any result, a
				// cancel included.
				startActivityForResult(intent, 0);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The returned list is not needed here; the new adapter starts unfiltered, so the next
		// line puts the typed text back.
		loadCards();
		adapter.getFilter().filter(searchName.getText());
	}

	private List<CardAsset> loadCards() {
		List<CardAsset> cardAssets = CardAssetDatabase.getCardAssetForCardSet(this, cardSetIds);
		adapter = new CardAssetsAdapter(this, R.layout.cardassets_edit_item,
				R.id.txtEditFront, cardAssets);
		lstAllAssets.setAdapter(adapter);
		return cardAssets;
	}
}
