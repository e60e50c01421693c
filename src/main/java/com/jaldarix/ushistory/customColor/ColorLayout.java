/*
 * Lets the user pick a color with red, green and blue bars, plus one bar that sets all three to
 * the same value, and returns the chosen color to the caller. The starting color and a header
 * title arrive as intent extras under COLOREXTRAS and TITLEEXTRAS. Pressing Done returns the bars'
 * color under COLOREXTRAS with RESULT_OK. onPause keeps the bars' color in the color field and
 * onResume rebuilds the views from it, so a pause does not lose the pick.
 */
package com.jaldarix.ushistory.customColor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belnonor.breastlite.R;

public class ColorLayout extends Activity {
	int color;
	String title;
	/**
	 * Keys shared with the activities that launch this one. They read the result back under the
	 * same color key.
	 */
	public static String COLOREXTRAS = "ColorFlag";
	public static String TITLEEXTRAS = "TitleFlag";
	TextView customcolor_header;
	Button btnDone;
	SeekBar seekBarRed, seekBarGreen, seekBarBlue, seekBarAll;
	View viewcolorSet;
	TextView txtNumberRed, txtNumberGreen, txtNumberBlue, txtNumberAll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.color_layout);
		
		// The launching intent must carry extras, since getExtras returns null when there are
		// none.
		color = getIntent().getExtras().getInt(COLOREXTRAS);
		title=getIntent().getExtras().getString(TITLEEXTRAS);
		setViews();
	}

	private void setViews() {
		customcolor_header = findViewById(R.id.customcolor_header);
		btnDone = findViewById(R.id.btnDone);
		
		seekBarRed = findViewById(R.id.seekBarRed);
		seekBarGreen = findViewById(R.id.seekBarGreen);
		seekBarBlue = findViewById(R.id.seekBarBlue);
		seekBarAll = findViewById(R.id.seekBarAll);
		

		viewcolorSet = findViewById(R.id.viewcolorSet);
		txtNumberRed = findViewById(R.id.txtNumberRed);
		txtNumberGreen = findViewById(R.id.txtNumberGreen);
		txtNumberBlue = findViewById(R.id.txtNumberBlue);
		txtNumberAll = findViewById(R.id.txtNumberAll);

		viewcolorSet.setBackgroundColor(color);
		txtNumberRed.setText(Color.red(color) + "");
		txtNumberGreen.setText(Color.green(color) + "");
		txtNumberBlue.setText(Color.blue(color) + "");
		seekBarRed.setProgress(Color.red(color));
		seekBarGreen.setProgress(Color.green(color));
		seekBarBlue.setProgress(Color.blue(color));
		
		customcolor_header.setText(title);
		seekBarRed.setMax(255);
		seekBarGreen.setMax(255);
		seekBarBlue.setMax(255);
		seekBarAll.setMax(255);
		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The result holds only the three channel bars. Color.rgb sets full alpha, so bars
				// at 255, 128 and 0 return an opaque orange.
				intent.putExtra(
						COLOREXTRAS,
						Color.rgb(seekBarRed.getProgress(),
								seekBarGreen.getProgress(),
								seekBarBlue.getProgress()));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		seekBarRed.setOnSeekBarChangeListener(onSeekBarChangeListener);
		seekBarGreen.setOnSeekBarChangeListener(onSeekBarChangeListener);
		seekBarBlue.setOnSeekBarChangeListener(onSeekBarChangeListener);
		seekBarAll.setOnSeekBarChangeListener(onSeekBarChangeListener);

	}

	SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Moving the all bar copies its value into the three channel bars, which gives a gray;
			// for example, 128 gives rgb(128, 128, 128). Each setProgress call that changes a bar
			// also re-enters this listener for that channel bar.
			if (seekBar == seekBarAll) {
				seekBarRed.setProgress(progress);
				seekBarGreen.setProgress(progress);
				seekBarBlue.setProgress(progress);
				txtNumberRed.setText(progress + "");
				txtNumberGreen.setText(progress + "");
				txtNumberBlue.setText(progress + "");

			} else {
				if (seekBar == seekBarRed) {
					txtNumberRed.setText(progress + "");

				} else if (seekBar == seekBarGreen) {
					txtNumberGreen.setText(progress + "");

				} else if (seekBar == seekBarBlue) {
					txtNumberBlue.setText(progress + "");
				}
			}
			// The preview is recomputed from the three channel bars after any change, so it never
			// reads the all bar directly.
			viewcolorSet.setBackgroundColor(Color.rgb(seekBarRed.getProgress(),
					seekBarGreen.getProgress(), seekBarBlue.getProgress()));

		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// setViews also runs here, right after onCreate on first start, and on every resume it
		// reapplies the color to the bars and preview: the launching one, or the one kept at pause.
		setViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saved here so that the setViews call in onResume restores the bars and preview to the
		// current pick rather than the launching color.
		color = Color.rgb(seekBarRed.getProgress(), seekBarGreen.getProgress(),
				seekBarBlue.getProgress());
	}
}
