/*
 * Lets the user set the text colors for side 1, side 2 or both sides of a card, kept in
 * Preferences. Each row opens ColorLayout with the stored color and a title under its own request
 * code. onActivityResult stores the returned color under the matching preference and recolors the
 * matching swatch. The stored colors are read only in setViews, which runs from onCreate.
 */
package com.jaldarix.ushistory.customColor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jaldarix.ushistory.Preferences;
import com.belnonor.breastlite.R;

public class CustomTextColor extends Activity {
	Button btnDone;
	RelativeLayout layoutAllText, layoutside1Text, layoutside2Text;
	View viewside1Text, viewside2Text;

	/**
	 * These request codes route a picker result in onActivityResult to side 1, side 2 or both
	 * sides.
	 */
	public final static int REQUEST_CODE_ALL_TEXT = 1;
	public final static int REQUEST_CODE_SIDE1_TEXT = 2;
	public final static int REQUEST_CODE_SIDE2_TEXT = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_textcolor);
		setViews();
	}

	private void setViews() {
		btnDone = findViewById(R.id.btnDone);

		layoutAllText = findViewById(R.id.layoutAllText);
		layoutside1Text = findViewById(R.id.layoutside1Text);
		layoutside2Text = findViewById(R.id.layoutside2Text);

		viewside1Text = findViewById(R.id.viewside1Text);
		viewside2Text = findViewById(R.id.viewside2Text);
		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing saves nothing. Choices are stored as each picker returns.
				finish();
			}
		});
		layoutAllText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomTextColor.this,
						ColorLayout.class);
				// The all-text picker starts from the side 1 text color.
				intent.putExtra(ColorLayout.COLOREXTRAS,
						Preferences.getCustomTextColorFront(CustomTextColor.this));
				intent.putExtra(ColorLayout.TITLEEXTRAS, "All Text Color");
				startActivityForResult(intent, REQUEST_CODE_ALL_TEXT);
			}
		});
		layoutside1Text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomTextColor.this,
						ColorLayout.class);
				intent.putExtra(ColorLayout.COLOREXTRAS,
						Preferences.getCustomTextColorFront(CustomTextColor.this));
				intent.putExtra(ColorLayout.TITLEEXTRAS, "Side 1 Text");
				startActivityForResult(intent, REQUEST_CODE_SIDE1_TEXT);
			}
		});
		layoutside2Text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomTextColor.this,
						ColorLayout.class);
				intent.putExtra(ColorLayout.COLOREXTRAS,
						Preferences.getCustomTextColorBack(CustomTextColor.this));
				intent.putExtra(ColorLayout.TITLEEXTRAS, "Side 2 Text");
				startActivityForResult(intent, REQUEST_CODE_SIDE2_TEXT);
			}
		});

		// Both the row layouts and the swatch views take the stored text colors when the screen is
		// built.
		layoutside1Text.setBackgroundColor(Preferences
				.getCustomTextColorFront(CustomTextColor.this));
		layoutside2Text.setBackgroundColor(Preferences
				.getCustomTextColorBack(CustomTextColor.this));
		viewside1Text.setBackgroundColor(Preferences
				.getCustomTextColorFront(CustomTextColor.this));
		viewside2Text.setBackgroundColor(Preferences
				.getCustomTextColorBack(CustomTextColor.this));
	}

	/**
	 * This only defers to the base class, so the views are not refreshed on resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The color picker was left without choosing a color
		if (data == null) {
			return;
		}
		// Falls back to the stored side 1 text color when the result has no color extra.
		Integer color = data.getIntExtra(ColorLayout.COLOREXTRAS,
				Preferences.getCustomTextColorFront(this));
		// For example, code 1 with a returned blue writes blue to both text preferences and both
		// swatches, while code 2 changes only side 1.
		switch (requestCode) {
		case REQUEST_CODE_ALL_TEXT:
			Preferences.setCustomTextColorFront(color, this);
			Preferences.setCustomTextColorBack(color, this);
			viewside1Text.setBackgroundColor(color);
			viewside2Text.setBackgroundColor(color);
			break;
		case REQUEST_CODE_SIDE1_TEXT:
			viewside1Text.setBackgroundColor(color);
			Preferences.setCustomTextColorFront(color, this);
			break;
		case REQUEST_CODE_SIDE2_TEXT:
			viewside2Text.setBackgroundColor(color);
			Preferences.setCustomTextColorBack(color, this);
			break;

		}
	}
}
