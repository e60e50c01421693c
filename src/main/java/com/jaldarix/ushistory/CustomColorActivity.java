/*
 * Entry screen for the custom colours: Done only finishes, and each row starts its colour screen
 * with a plain startActivity, so nothing is handed back here. The two swatches are painted in
 * onResume, which runs after onCreate as well as on every return, so the first display and later
 * updates share that one path.
 */
package com.jaldarix.ushistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jaldarix.ushistory.customColor.CustomBackgroundColor;
import com.jaldarix.ushistory.customColor.CustomTextColor;
import com.belnonor.breastlite.R;

/**
 * Custom card colours: one row opens the text colours, the other the background colours. The
 * previews show the side 1 colours.
 */
public class CustomColorActivity extends Activity {

	Button btnDone;
	RelativeLayout layoutTextColor, layoutBackgroundColor;
	View viewTextColor, viewBackgroundColor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_color);

		btnDone = findViewById(R.id.btnDone);
		layoutTextColor = findViewById(R.id.layoutTextColor);
		layoutBackgroundColor = findViewById(R.id.layoutBackgroundColor);
		viewTextColor = findViewById(R.id.viewTextColor);
		viewBackgroundColor = findViewById(R.id.viewBackgroundColor);

		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		layoutTextColor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(CustomColorActivity.this, CustomTextColor.class));
			}
		});

		layoutBackgroundColor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(CustomColorActivity.this, CustomBackgroundColor.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// read again when a colour screen returns
		viewTextColor.setBackgroundColor(Preferences.getCustomTextColorFront(this));
		// Until a colour has been stored, both getters fall back to the Preferences defaults,
		// BLACK for the text swatch and WHITE for the background swatch.
		viewBackgroundColor.setBackgroundColor(Preferences.getCustomBackgroundColorFront(this));
	}
}
