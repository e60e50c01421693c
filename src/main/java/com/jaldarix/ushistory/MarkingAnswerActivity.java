/*
 * Offers three reset actions on stored card data: statistics, the 'Don't show me' status and
 * flags. Tapping a row calls the matching static CardAssetDatabase method with the application
 * context. A non-cancelable confirmation dialog follows, and nothing asks the user before the
 * reset runs. Done closes the screen.
 */
package com.jaldarix.ushistory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jaldarix.ushistory.database.CardAssetDatabase;
import com.belnonor.breastlite.R;

public class MarkingAnswerActivity extends Activity{
	
	Button btnDone;
	RelativeLayout layoutResetStatistics, layoutResetActive, layoutResetFlag, 
	layoutNormal;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.marking_answer);
		setViews();
	}

	/**
	 * Each reset runs on the tap itself, and this screen offers no way to undo it.
	 */
	private void setViews() {
		btnDone = findViewById(R.id.btnDone);
		layoutResetStatistics = findViewById(R.id.LayoutResetStatistics);
		layoutResetActive = findViewById(R.id.LayoutResetActive);
		layoutResetFlag = findViewById(R.id.LayoutResetFlag);
		
		//set click listeners
		btnDone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MarkingAnswerActivity.this.finish();
			}
		});
		
		layoutResetStatistics.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The confirmation is built only after resetStatistics returns.
				CardAssetDatabase.resetStatistics(getApplicationContext());
				//show dialog box
				new AlertDialog.Builder(
						MarkingAnswerActivity.this)
						.setMessage("Statistics reset")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// setCancelable(false) leaves OK as the only way to close
										// the message.
										dialog.cancel();
									}
								}).show();
			}
		});
		
		layoutResetActive.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the 'Don't show me' status, as the dialog text below reports.
				CardAssetDatabase.resetStatus(getApplicationContext());
				//show dialog box
				new AlertDialog.Builder(
						MarkingAnswerActivity.this)
						.setMessage("'Don't show me' cards reset")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								}).show();
			}
		});
		
		
		layoutResetFlag.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same pattern for flags: the reset runs through CardAssetDatabase, then a
				// confirmation is shown.
				CardAssetDatabase.resetFlag(getApplicationContext());
				//show dialog box
				new AlertDialog.Builder(
						MarkingAnswerActivity.this)
						.setMessage("Flagged cards reset")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								}).show();
			}
		});
	}

}
