/*
 * Shows the global card options screen and saves each choice to Preferences as soon as the user
 * makes it. onCreate turns the stored card color into an index for the color dialog. setViews then
 * finds the views, fills the labels and toggles from Preferences and attaches the listeners. Color
 * and play order are picked in single-choice dialogs, while answer marking, view layout, custom
 * colors and timed mode open their own activities. The reset row clears preferences and calls
 * setViews again, and currentColor is the state shared by onCreate, the color dialog and the reset
 * handler.
 */
package com.jaldarix.ushistory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jaldarix.ushistory.customView.ViewLayout;
import com.jaldarix.ushistory.timedmode.TimedModeActivity;
import com.belnonor.breastlite.R;

public class GlobalOptionsActivity extends Activity {
	
	
	Button btnDone;
	ToggleButton btnFrontSide, btnTimedMode;
	RelativeLayout layoutColor, layoutAnswer, layoutView,
		layoutPlayOptions, layoutFrontSide, layoutTimedMode, 
		layoutGlobal;
	TextView txtColorName, txtAnswerName, txtPlayOptionsName;
	/**
	 * Index of the stored card color in the color dialog's list (0 black/white, 1 white/black, 2
	 * custom); it preselects the radio item and is updated on each pick.
	 */
	int currentColor = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cardset_options);
		// Any stored value matching neither preset maps to 2, so the dialog preselects the custom
		// entry; getCardColor may be read twice here.
		if(Preferences.getCardColor(this).equals(Preferences.CARD_COLOR_BLACK_WHITE)){
			currentColor = 0;
		}else if(Preferences.getCardColor(this).equals(Preferences.CARD_COLOR_WHITE_BLACK)){
			currentColor = 1;
		}else{
			currentColor = 2;
		}
		
		setViews();
	}

	/**
	 * Runs from onCreate and again after a reset; each run finds the views afresh, reloads labels
	 * and toggle states from Preferences and attaches new listeners.
	 */
	private void setViews() {
		btnDone = findViewById(R.id.btnDone);
		txtColorName = findViewById(R.id.txtColorName);
		txtAnswerName = findViewById(R.id.txtAnswerName);
		txtPlayOptionsName = findViewById(R.id.txtPlayOptionsName);
		btnFrontSide = findViewById(R.id.btnFrontSide);
		btnTimedMode = findViewById(R.id.btnTimedMode);
		layoutColor = findViewById(R.id.layoutColor);
		layoutAnswer = findViewById(R.id.layoutAnswer);
		layoutView = findViewById(R.id.layoutView);
		layoutPlayOptions = findViewById(R.id.layoutPlayOptions);
		layoutFrontSide = findViewById(R.id.layoutFrontSide);
		layoutTimedMode = findViewById(R.id.layoutTimedMode);
		layoutGlobal = findViewById(R.id.layoutGlobal);
		
		txtPlayOptionsName.setText(Preferences.getPlayOptions(getApplicationContext()));
		// The label shows the stored card color string itself, which is the same string used as
		// the dialog item.
		txtColorName.setText(Preferences.getCardColor(this));
		// On the first run these setChecked calls come before any listener is attached, so they
		// save nothing; on a run from the reset handler the earlier listeners are still attached
		// and fire if the checked state changes.
		if(Preferences.getFrontSideFirst(getApplicationContext()).equals(Preferences.FRONTSIDEFIRSTON)){
			btnFrontSide.setChecked(true);
		}else{
			btnFrontSide.setChecked(false);
		}
		
		// Timed mode is compared with == rather than equals; only a value equal to TIMEEDMODEON
		// checks the toggle.
		if(Preferences.getTimedMode(getApplicationContext()) == Preferences.TIMEEDMODEON){
			btnTimedMode.setChecked(true);
		}else{
			btnTimedMode.setChecked(false);
		}
		
		//set click listeners
		btnDone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Choices are saved as they are made, so closing has nothing left to commit.
				finish();
			}
		});
		
		layoutColor.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The item order must match the 0/1/2 mapping in onCreate and the item checks
				// below.
				final CharSequence[] items = { Preferences.CARD_COLOR_BLACK_WHITE, 
						Preferences.CARD_COLOR_WHITE_BLACK, Preferences.CARD_COLOR_CUSTOM };
				AlertDialog.Builder builder = new AlertDialog.Builder(GlobalOptionsActivity.this);
				builder.setTitle("Card Colors");
				// setSingleChoiceItems adds a list of items to the dialog and then makes each one radiable
				builder.setSingleChoiceItems(items, currentColor, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int item) {
			            Log.v("item selected", "..." + items[item].toString());
			            // preset schemes: near-black (0xFF010000) and near-white (0xFFFFFEFE)
			            if(item == 0){
			            	// The presets overwrite all four custom text and background colors;
			            	// for example, item 1 sets both text colors to WHITE and both
			            	// backgrounds to BLACK.
			            	Preferences.setCardColor(Preferences.CARD_COLOR_BLACK_WHITE, GlobalOptionsActivity.this);
			            	Preferences.setCustomTextColorFront(Preferences.BLACK, GlobalOptionsActivity.this);
			            	Preferences.setCustomTextColorBack(Preferences.BLACK, GlobalOptionsActivity.this);
			            	Preferences.setCustomBackgroundColorFront(Preferences.WHITE, GlobalOptionsActivity.this);
			            	Preferences.setCustomBackgroundColorBack(Preferences.WHITE, GlobalOptionsActivity.this);
			            }else if(item == 1){
			            	Preferences.setCardColor(Preferences.CARD_COLOR_WHITE_BLACK, GlobalOptionsActivity.this);
			            	Preferences.setCustomTextColorFront(Preferences.WHITE, GlobalOptionsActivity.this);
			            	Preferences.setCustomTextColorBack(Preferences.WHITE, GlobalOptionsActivity.this);
			            	Preferences.setCustomBackgroundColorFront(Preferences.BLACK, GlobalOptionsActivity.this);
			            	Preferences.setCustomBackgroundColorBack(Preferences.BLACK, GlobalOptionsActivity.this);
			            }else{
			            	// Custom only records the choice; the actual colors are left for
			            	// CustomColorActivity to set.
			            	Preferences.setCardColor(Preferences.CARD_COLOR_CUSTOM, GlobalOptionsActivity.this);
			            	Intent intent = new Intent(GlobalOptionsActivity.this, CustomColorActivity.class);
			            	startActivity(intent);
			            }
			            // Saved so the next opening of the dialog preselects this pick; item 2
			            // reaches here too, right after CustomColorActivity is started.
			            currentColor = item;
			            txtColorName.setText(items[item].toString());
			            dialog.dismiss();
			        }
			    }).show();
			}
		});
		
		layoutAnswer.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GlobalOptionsActivity.this, MarkingAnswerActivity.class);
				startActivity(intent);
			}
		});
		
		
		layoutView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GlobalOptionsActivity.this, ViewLayout.class);
				startActivity(intent);
			}
		});
		
		layoutPlayOptions.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Any stored value other than ORDERED preselects index 1, the RANDOM entry.
				String options = Preferences.getPlayOptions(getApplicationContext());
				int playOptions;
				if(options.equals(Preferences.ORDERED)){
					playOptions = 0;
				}else{
					playOptions = 1;
				}
				final CharSequence[] items = { Preferences.ORDERED, 
						Preferences.RANDOM };
				AlertDialog.Builder builder = new AlertDialog.Builder(GlobalOptionsActivity.this);
				builder.setTitle("Play Options");
				// setSingleChoiceItems adds a list of items to the dialog and then makes each one radiable
				builder.setSingleChoiceItems(items, playOptions, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int item) {
			            Log.v("item selected", "..." + items[item].toString());
			            if(item == 0){
			            	Preferences.setPlayOptions(Preferences.ORDERED, getApplicationContext());			            	
			            }else{
			            	Preferences.setPlayOptions(Preferences.RANDOM, getApplicationContext());		
			            }
			            // The label is read back from Preferences rather than from items, so it
			            // shows what was actually stored.
			            txtPlayOptionsName.setText(Preferences.getPlayOptions(getApplicationContext()));
			            dialog.dismiss();
			        }
			    }).show();
			}
		});
		
		btnFrontSide.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					Preferences.setFrontSideFirst(Preferences.FRONTSIDEFIRSTON, getApplicationContext());
				}else{
					Preferences.setFrontSideFirst(Preferences.FRONTSIDEFIRSTOFF, getApplicationContext());
				}
				
			}
		});
		
		btnTimedMode.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					// Turning timed mode on saves it first and then opens TimedModeActivity;
					// turning it off only saves.
					Preferences.setTimedMode(Preferences.TIMEEDMODEON, getApplicationContext());
					Intent intent = new Intent(GlobalOptionsActivity.this, TimedModeActivity.class);
					startActivity(intent);
				}else{
					Preferences.setTimedMode(Preferences.TIMEEDMODEOFF, getApplicationContext());
				}
				
			}
		});
		
		
		
		layoutGlobal.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// After clearing, setViews re-reads every preference so the labels and toggles
				// show the defaults.
				Preferences.resetPreferences(getApplicationContext());
				// The reset card color is Black/White, item 0 of the color dialog.
				currentColor = 0;
				setViews();
				//show dialog box
				new AlertDialog.Builder(
						GlobalOptionsActivity.this)
						.setMessage("Successful")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// With setCancelable(false), this OK button is the only
										// way to close the message.
										dialog.cancel();
									}
								}).show();
			}
		});
	}

}
