/*
 * Lets the user set the card background colors for side 1, side 2 or both at once, stored through
 * Preferences. Each row launches ColorLayout with the current stored color and a title, tagged
 * with a request code. onActivityResult uses that code to decide which preference and which
 * preview swatch receive the returned color. Done only closes the screen, because each change is
 * saved as the picker returns.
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

public class CustomBackgroundColor extends Activity {
	Button btnDone;
	RelativeLayout layoutAllBackground, layoutside1Background,
			layoutside2Background;
	View viewside1Background, viewside2Background;
	/**
	 * These request codes tell onActivityResult which target a picker result belongs to. They only
	 * need to differ within this activity.
	 */
	public final static int REQUEST_CODE_ALL_BACKGROUND = 1;
	public final static int REQUEST_CODE_SIDE1_BACKGROUND = 2;
	public final static int REQUEST_CODE_SIDE2_BACKGROUND = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_backgroundcolor);

		setViews();
	}

	private void setViews() {
		btnDone = findViewById(R.id.btnDone);
		layoutAllBackground = findViewById(R.id.layoutAllBackground);
		layoutside1Background = findViewById(R.id.layoutside1Background);
		layoutside2Background = findViewById(R.id.layoutside2Background);

		viewside1Background = findViewById(R.id.viewside1Background);
		viewside2Background = findViewById(R.id.viewside2Background);
		// The swatches show the stored colors when the screen opens, and onActivityResult updates
		// them afterwards.
		viewside1Background.setBackgroundColor(Preferences
				.getCustomBackgroundColorFront(CustomBackgroundColor.this));
		viewside2Background.setBackgroundColor(Preferences
				.getCustomBackgroundColorBack(CustomBackgroundColor.this));
		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing is saved here. Each color was already stored in onActivityResult.
				finish();
			}
		});
		layoutAllBackground.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomBackgroundColor.this,
						ColorLayout.class);
				// The all-background picker opens on the side 1 color, since no single stored
				// value covers both sides.
				intent.putExtra(ColorLayout.COLOREXTRAS,
						Preferences
								.getCustomBackgroundColorFront(CustomBackgroundColor.this));
				intent.putExtra(ColorLayout.TITLEEXTRAS, "All Background Color");
				startActivityForResult(intent, REQUEST_CODE_ALL_BACKGROUND);
			}
		});
		layoutside1Background.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomBackgroundColor.this,
						ColorLayout.class);
				intent.putExtra(ColorLayout.COLOREXTRAS,
						Preferences
								.getCustomBackgroundColorFront(CustomBackgroundColor.this));
				intent.putExtra(ColorLayout.TITLEEXTRAS, "Side 1 Background");
				startActivityForResult(intent, REQUEST_CODE_SIDE1_BACKGROUND);
			}
		});

		layoutside2Background.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomBackgroundColor.this,
						ColorLayout.class);
				intent.putExtra(ColorLayout.COLOREXTRAS,
						Preferences
								.getCustomBackgroundColorBack(CustomBackgroundColor.this));
				intent.putExtra(ColorLayout.TITLEEXTRAS, "Side 2 Background");
				startActivityForResult(intent, REQUEST_CODE_SIDE2_BACKGROUND);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The color picker was left without choosing a color
		if (data == null) {
			return;
		}
		// If the result has no color extra, the stored side 1 color is used as the fallback.
		Integer color = data.getIntExtra(ColorLayout.COLOREXTRAS,
				Preferences.getCustomBackgroundColorFront(this));
		// For example, a red result with request code 3 changes only the side 2 preference and
		// swatch. Code 1 writes red to both preferences and both swatches.
		switch (requestCode) {
		case REQUEST_CODE_ALL_BACKGROUND:
			Preferences.setCustomBackgroundColorFront(color, this);
			Preferences.setCustomBackgroundColorBack(color, this);
			viewside1Background.setBackgroundColor(color);
			viewside2Background.setBackgroundColor(color);
			break;

		case REQUEST_CODE_SIDE1_BACKGROUND:
			viewside1Background.setBackgroundColor(color);
			Preferences.setCustomBackgroundColorFront(color, this);
			break;
		case REQUEST_CODE_SIDE2_BACKGROUND:
			viewside2Background.setBackgroundColor(color);
			Preferences.setCustomBackgroundColorBack(color, this);
			break;
		}
	}
}
