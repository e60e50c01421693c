package com.jaldarix.ushistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.jaldarix.ushistory.database.CardAssetDatabase;
import com.jaldarix.ushistory.model.CardAsset;
import com.belnonor.breastlite.R;

/**
 * Edits the front and back text of one card. Done stores both and tells the study screen to
 * reload its cards.
 */
public class CardAssetsEditSaveActivity extends Activity {

	/** Folder of the user's own card images; an image name ending in .jpg is read from here. */
	public static String IMAGEDIRPATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/CardImages";

	Button btnDone;
	EditText txtFront, txtBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cardassets_editsave);

		final int cardAssetId = getIntent().getIntExtra(ZoomContentActivity.CARDASSETID_EXTRA, 0);
		CardAsset cardAsset = CardAssetDatabase.getAssetWithAssetId(cardAssetId, this);

		btnDone = findViewById(R.id.btnDone);
		txtFront = findViewById(R.id.txtFront);
		txtBack = findViewById(R.id.txtBack);
		txtFront.setText(cardAsset.getCardAssetFront());
		txtBack.setText(cardAsset.getCardAssetBack());

		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CardAssetDatabase.updateCardAssetText(cardAssetId,
						txtFront.getText().toString(), txtBack.getText().toString(),
						getApplicationContext());
				// The study screen listens only while resumed, so the broadcast is sticky: it
				// is delivered when that screen comes back, which then removes it.
				sendStickyBroadcast(new Intent(
						CardAssetsActivity.CARD_NEED_TO_FLIP_TO_RESET_ACTION));
				finish();
			}
		});
	}
}
