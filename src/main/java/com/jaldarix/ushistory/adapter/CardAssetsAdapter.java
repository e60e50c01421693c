/*
 * Lists card assets as front and back text pairs and narrows them by a text filter. Two list
 * fields start as the same list object: the full one is what the filter scans, and the filtered
 * one drives getCount, getView and getItemAtPosition. A filter run builds a fresh list of matches,
 * and publishResults swaps that list in and redraws, so positions refer to the last published
 * result.
 */
package com.jaldarix.ushistory.adapter;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.jaldarix.ushistory.model.CardAsset;
import com.belnonor.breastlite.R;

import java.util.ArrayList;
import java.util.List;

public class CardAssetsAdapter extends ArrayAdapter<CardAsset> implements Filterable {

    /**
     * The full list passed in. The filter scans this list on every run, so an earlier search never
     * hides items from a later one.
     */
    List<CardAsset> cardAssets;
    /**
     * The items currently shown. It starts as the same object as cardAssets, and publishResults
     * replaces it rather than editing it.
     */
    List<CardAsset> cardAssetFilterAssets;
    Context context;

    public CardAssetsAdapter(Context context, int resource, int textViewResourceId,
                             List<CardAsset> cardAssets) {
        super(context, resource, textViewResourceId, cardAssets);
        this.cardAssets = cardAssets;
        this.cardAssetFilterAssets = cardAssets;
        this.context = context;
    }

    /**
     * Counts the filtered list, so after a filter is published the list view shows only the
     * matches.
     */
    public int getCount() {
        return cardAssetFilterAssets.size();
    }

    @SuppressWarnings("deprecation")
    public View getView(int position, View convertView, ViewGroup parent) {
        final CardAsset cardAsset = cardAssetFilterAssets.get(position);
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.cardassets_edit_item, parent, false);
        }

        TextView txtFront = v.findViewById(R.id.txtEditFront);
        TextView txtBack = v.findViewById(R.id.txtEditBack);

        // Each text column is a quarter of the display height in pixels. For example, a display
        // 1920 pixels high gives each column 480 pixels.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        txtFront.setText(cardAsset.getCardAssetFront());
        txtFront.setWidth((int) (display.getHeight() * 0.25));
        txtBack.setText(cardAsset.getCardAssetBack());
        txtBack.setWidth((int) (display.getHeight() * 0.25));

        return v;

    }

    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults filterResults) {
                cardAssetFilterAssets = (List<CardAsset>) filterResults.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The constraint and both card texts are lowercased, so matching ignores case. An
                // empty constraint matches every card, because every string contains the empty
                // string. The constraint must be non-null for toString.
                constraint = constraint.toString().toLowerCase();
                List<CardAsset> cardAssetFilter = new ArrayList<CardAsset>();
                for (CardAsset cardAsset : cardAssets) {
                    if (cardAsset.getCardAssetFront().toLowerCase()
                            .contains(constraint)
                            || cardAsset.getCardAssetBack().toLowerCase()
                            .contains(constraint)) {
                        cardAssetFilter.add(cardAsset);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = cardAssetFilter;
                return filterResults;
            }
        };
    }

    public CardAsset getItemAtPosition(int postion) {
        return cardAssetFilterAssets.get(postion);
    }

}
