/*
 * Shows each card set as a row with its name, a check box bound to the set's checked flag, and its
 * card count, which is read from the card asset database each time the row is drawn.
 */
package com.jaldarix.ushistory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jaldarix.ushistory.database.CardAssetDatabase;
import com.jaldarix.ushistory.model.CardSet;
import com.belnonor.breastlite.R;

import java.util.List;

public class CardSetAdapter extends ArrayAdapter<CardSet> {
	List<CardSet> cardSets;

	public CardSetAdapter(Context context, int resource,
			int textViewResourceId, List<CardSet> cardSets) {
		super(context, resource, textViewResourceId, cardSets);
		this.cardSets = cardSets;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final CardSet cardSet = cardSets.get(position);
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = LayoutInflater.from(getContext());
			v = vi.inflate(R.layout.cardset_item, parent, false);
		}

		TextView txtCardSetName = v.findViewById(R.id.txtCardSetName);
		TextView txtCardAssetCount = v.findViewById(R.id.txtCardAssetCount);
		CheckBox chkCardSetCheck = v.findViewById(R.id.chkCardSetCheck);
		// The listener is replaced before setChecked runs below. On a reused row, the state change
		// is then written to this row's set and not to the set the row showed before.
		chkCardSetCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				cardSet.setChecked(isChecked);
			}
		});
		txtCardSetName.setText(cardSet.getCardSetName());
		int count = CardAssetDatabase.getCardAssetCount(cardSet.getCardSetId(), getContext());
		// Appending to an empty string passes text. An int alone would be taken as a string
		// resource id.
		txtCardAssetCount.setText(count + "");
		if (cardSet.isChecked()) {
			chkCardSetCheck.setChecked(true);
		} else {
			chkCardSetCheck.setChecked(false);
		}

		return v;

	}
}
