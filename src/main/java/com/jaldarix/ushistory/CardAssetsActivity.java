/*
 * Runs the study screen for a list of card sets: it loads that list's cards from
 * CardAssetDatabase, shows one card at a time on a two-sided ViewSwitcher, and lets the user tap
 * to flip and swipe to move or to mark a card correct or missed. cardAssets and the index
 * currentCard are the shared state; every change of either ends in initCard, which inflates fresh
 * front and back views for the card at that index. onCreate must first load and maybe shuffle the
 * list, then bind views in setViews, count, start auto mode if set, and only then draw. An options
 * dialog picks a filtered subset, a shuffle, a card number or the timed slide show, and a
 * broadcast registered only while resumed reloads the list after edits elsewhere.
 */
package com.jaldarix.ushistory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldarix.ushistory.database.CardAssetDatabase;
import com.jaldarix.ushistory.database.CardSetDatabse;
import com.jaldarix.ushistory.model.CardAsset;
import com.jaldarix.ushistory.views.CustomeOnSwipeTouchListener;
import com.jaldarix.ushistory.views.OnSwipeTouchListener;
import com.jaldarix.ushistory.views.ViewSwitcher;
import com.belnonor.breastlite.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class CardAssetsActivity extends Activity {

	/**
	 * Key of the card set id list; onCreate reads it back as an ArrayList<Integer> and the edit
	 * button forwards the same list under this key.
	 */
	public static final String CARD_SET_IDS_EXTRA = "cardsetIdsExtra";
	/**
	 * Action caught by CustomeReceiver, which is registered in onResume and unregistered in
	 * onPause, so it is handled only while this screen is in front.
	 */
	public static final String CARD_NEED_TO_FLIP_TO_RESET_ACTION = "CARD_NEED_TO_FLIP_TO_RESET_ACTION";

	Button btnDone, btnHelp, btnOptions, btnEdit, btnFlag, btnShowAll;

	TextView txtCardSet, txtPageCount, txtFlag, txtNew, txtMissed, txtCorrect;
	TextView txtFront, txtBack;
	ImageView imgFlag;
	ImageView imageBack, imageFront;

	FrameLayout frameSwitcher;
	RelativeLayout relativelayout1, relativelayout2;
	RelativeLayout layoutAssetsMain, layoutFront, layoutBack,
			layoutImageFront, layoutImageBack;
	LinearLayout cardContainer;
	LinearLayout cardAssetFlipper, cardAssetFlipper1;

	/**
	 * Index into cardAssets of the card on screen; the navigation methods, the dialog and the
	 * receiver wrap it back to 0 when it would pass the end of a non-empty list.
	 */
	int currentCard = 0;
	/**
	 * Auto-mode period in milliseconds, recomputed by startAutoMode as the sum of both side delays
	 * times 1000, e.g. 3 s and 2 s give 5000.
	 */
	Long duration = 1000L;
	/**
	 * Replaced by a new Timer each time startAutoMode runs; stopTimer cancels whichever one the
	 * field holds then.
	 */
	Timer timer = new Timer();

	ArrayList<Integer> cardSetIds; //current cardsetId
	List<CardAsset> cardAssets; //current cardasset
	/**
	 * getCard and the "Study Cards in Order" option both pick their database query from this
	 * value.
	 */
	int currentCardSet = 0; //0:all, 1:flagged card set, 2:new card set, 3: correct card set, 4:missed card set

	ViewSwitcher viewSwitcher; //animator switcher
	/**
	 * Read from preferences in onCreate; initCard uses it to choose which side each newly drawn
	 * card opens on and which colours it applies.
	 */
	boolean isShowFrontSideFirst = true;
	boolean isSetImage = false;
	
	Bitmap btmFront, btmBack;

	/**
	 * Tallies that countCard rebuilds from every card of the selected sets, not only from the
	 * filtered list on screen.
	 */
	int correct = 0, missed = 0, newcard = 0, flag = 0;
	/**
	 * Set by initCard to a fraction of the display height that depends on orientation.
	 */
	int imageHeight = 0;
	boolean isShowAllText = false;

	OnSwipeTouchListener cardContainerTouchListener;
	OnSwipeTouchListener imgFrontTouchListener;
	CustomeOnSwipeTouchListener imgBackTouchListener;
	/**
	 * While the visible side shows only text, the container listener acts on a gesture only when
	 * this is false; the image listeners set it to true before acting, and initCard clears it at
	 * the end of each redraw.
	 */
	boolean isSwipe = false;

	CustomeReceiver mCustomReceiver = new CustomeReceiver();
	/**
	 * Held so the next initCard can detach the previous card's back-text layout listener before
	 * adding a new one.
	 */
	OnGlobalLayoutListener backLayoutListener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window feature has to be requested before setContentView, or the call throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.cardassets_main);

		Log.v("TTT", "Asset Activity Create...");

		// getExtras() is used without a null check, so the starting intent must carry this extra.
		cardSetIds = (ArrayList<Integer>) getIntent().getExtras().getSerializable(CARD_SET_IDS_EXTRA);
		
		// The first list comes from the "new" query, although currentCardSet starts at 0, the
		// value getCard maps to all cards.
		getCardInOrder();

		isShowFrontSideFirst = Preferences
				.getFrontSideFirst(getApplicationContext())
				.equals(Preferences.FRONTSIDEFIRSTON);

		// The shuffle runs before the first initCard, so the first card drawn is already from the
		// shuffled order.
		if (Preferences.getPlayOptions(getApplicationContext()).equals(
				Preferences.RANDOM)) {
			rendomizeCards();
		}

		setViews();

		countCard();

		if (Preferences.getTimedMode(getApplicationContext()) == Preferences.TIMEEDMODEON) {
			startAutoMode();
		}

		// Drawing comes last because initCard needs the views and touch listeners that setViews
		// created.
		initCard(currentCard);
		
	}

	/**
	 * Binds the layout views and builds the three touch listeners and the button handlers;
	 * onResume and initCard later attach the touch listeners to views.
	 */
	private void setViews() {

		Log.v("TTT", "Setting Views...");
		btnDone = findViewById(R.id.btnDone);
		btnHelp = findViewById(R.id.btnHelp);
		btnOptions = findViewById(R.id.btnOptions);
		btnEdit = findViewById(R.id.btnEdit);
		btnFlag = findViewById(R.id.btnFlag);
		btnShowAll = findViewById(R.id.btnShowAll); 

		txtCardSet = findViewById(R.id.txtCardSet);
		txtPageCount = findViewById(R.id.txtPageCount);
		txtFlag = findViewById(R.id.txtFlag);
		txtNew = findViewById(R.id.txtNew);
		txtMissed = findViewById(R.id.txtMissed);
		txtCorrect = findViewById(R.id.txtCorrect);

		imgFlag = findViewById(R.id.imgFlag);
		// Uses the same id as cardAssetFlipper below, so both fields point at one view, which
		// receives cardContainerTouchListener in onResume.
		cardContainer = findViewById(R.id.cardAssetFlipper);

		//frameSwitcher layout
		frameSwitcher = findViewById(R.id.frameSwitcher); 

		layoutFront = findViewById(R.id.layoutFront);
		layoutBack = findViewById(R.id.layoutBack);
		cardAssetFlipper = findViewById(R.id.cardAssetFlipper);
		cardAssetFlipper1 = findViewById(R.id.cardAssetFlipper1);

		// cardAssetFlipper holds the card while cards exist; initCard swaps the visibility of
		// these two when the list is empty.
		cardAssetFlipper.setVisibility(View.VISIBLE);
		cardAssetFlipper1.setVisibility(View.INVISIBLE);

		layoutAssetsMain = findViewById(R.id.layoutAssetsMain);
		layoutAssetsMain.setBackgroundColor(Preferences
				.getCustomBackgroundColorFront(this));

		relativelayout1 = findViewById(R.id.relativeLayout1);
		relativelayout2 = findViewById(R.id.relativeLayout2);

		//set animator
		viewSwitcher = new ViewSwitcher(frameSwitcher, isShowFrontSideFirst);

		//set animation speed
		if (Preferences.getAnimationFlipSpeed(getApplicationContext()).equals(
				Preferences.VERYFAST)) {
			viewSwitcher.setDuration(50);
		} else if (Preferences.getAnimationFlipSpeed(getApplicationContext())
				.equals(Preferences.FAST)) {
			viewSwitcher.setDuration(200);
		} else if (Preferences.getAnimationFlipSpeed(getApplicationContext())
				.equals(Preferences.NORMAL)) {
			viewSwitcher.setDuration(500);
		} else {
			viewSwitcher.setDuration(1000);
		}

		//cardContainer listener, empty areas
		cardContainerTouchListener = new OnSwipeTouchListener(this) {

			@Override
			public void onSwipeRight() {
				Log.v("cardContainerTouchListener", "Touch RIGHT...");
				if (viewSwitcher.isFrontsideVisible()) {
					if (imageFront.getVisibility() == View.VISIBLE) {
						getPrevious();
					} else {
						if (!isSwipe) {
							getPrevious();
						}
					}
				} else {
					if (imageBack.getVisibility() == View.VISIBLE) {
						getPrevious();
					} else {
						if (!isSwipe) {
							getPrevious();
						}
					}
				}

			}

			public void onSwipeLeft() {
				Log.v("cardContainerTouchListener", "Touch LEFT...");
				if (viewSwitcher.isFrontsideVisible()) {
					if (imageFront.getVisibility() == View.VISIBLE) {
						getNext();
					} else {
						if (!isSwipe) {
							getNext();
						}
					}
				} else {
					if (imageBack.getVisibility() == View.VISIBLE) {
						getNext();
					} else {
						if (!isSwipe) {
							getNext();
						}
					}
				}
			}

			public void onSwipeTop() {

				if (viewSwitcher.isFrontsideVisible()) {
					if (imageFront.getVisibility() == View.VISIBLE) {
						actSwipeTop();
					} else {
						if (!isSwipe) {
							actSwipeTop();
						}
					}
				} else {
					if (imageBack.getVisibility() == View.VISIBLE) {
						actSwipeTop();
					} else {
						if (!isSwipe) {
							actSwipeTop();
						}
					}
				}
			}

			// Stores the card as correct in the database, sets statistic 2 on the cached object as
			// well, then moves on; countCard recounts from the database after the move.
			private void actSwipeTop() {
				Log.v("cardContainerTouchListener", "Touch Top...");
				CardAssetDatabase.updateAssetToCorrect(
						cardAssets.get(currentCard).getCardAssetId(),
						CardAssetsActivity.this);
				cardAssets.get(currentCard).setCardAssetStatistics(2);
				getNext();
				countCard();
				refreshLabels();
			}

			public void onSwipeBottom() {

				if (viewSwitcher.isFrontsideVisible()) {
					if (imageFront.getVisibility() == View.VISIBLE) {
						actSwipeBottom();
					} else {
						if (!isSwipe) {
							actSwipeBottom();
						}
					}
				} else {

					if (imageBack.getVisibility() == View.VISIBLE) {
						actSwipeBottom();
					} else {
						if (!isSwipe) {
							actSwipeBottom();
						}
					}
				}
			}
			
			// Same as actSwipeTop but records a miss, statistic 3 in memory.
			private void actSwipeBottom() {
				Log.v("cardContainerTouchListener", "Touch Bottom...");
				CardAssetDatabase.updateAssetToMissed(
						cardAssets.get(currentCard).getCardAssetId(),
						CardAssetsActivity.this);
				cardAssets.get(currentCard).setCardAssetStatistics(3);
				getNext();
				countCard();
				refreshLabels();
			}

			// The colours of the side about to appear are applied before swap, so the flip reveals
			// an already styled side.
			public void onTap() {
				Log.v("cardContainerTouchListener", "Touch TAP...");
				if (viewSwitcher.isFrontsideVisible()) {
					setBackColor();
				} else {
					setFrontColor();
				}
				viewSwitcher.swap();
			}

			//long tap on cardcontainer blank areas
			public void onLongTap() {
				if(!isSwipe) {
					Log.v("cardContainerTouchListener", "onLongTap");
	
					Boolean isfront = viewSwitcher.isFrontsideVisible();
					Intent intent = new Intent(CardAssetsActivity.this,
							ZoomContentActivity.class);
					intent.putExtra(ZoomContentActivity.CARDASSETID_EXTRA,
							cardAssets.get(currentCard).getCardAssetId());
					intent.putExtra(ZoomContentActivity.ISFRONT_EXTRA,
							"" + isfront);
					intent.putExtra(ZoomContentActivity.FLAG_EXTRA,
							ZoomContentActivity.BOTH_ZOOM_EXTRA);
					startActivity(intent);
				}		
			}

		};

		//imgfront listener
		imgFrontTouchListener = new OnSwipeTouchListener(this) {

			@Override
			public void onSwipeRight() {
				isSwipe = true;
				getPrevious();
			}

			public void onSwipeLeft() {
				isSwipe = true;
				getNext();
			}

			public void onSwipeTop() {
				isSwipe = true;
				CardAssetDatabase.updateAssetToCorrect(
						cardAssets.get(currentCard).getCardAssetId(),
						CardAssetsActivity.this);
				cardAssets.get(currentCard).setCardAssetStatistics(2);
				getNext();
				countCard();
				refreshLabels();
			}

			public void onSwipeBottom() {
				isSwipe = true;
				CardAssetDatabase.updateAssetToMissed(
						cardAssets.get(currentCard).getCardAssetId(),
						CardAssetsActivity.this);
				cardAssets.get(currentCard).setCardAssetStatistics(3);
				getNext();
				countCard();
				refreshLabels();
			}

			public void onTap() {
				if (viewSwitcher.isFrontsideVisible()) {
					setBackColor();
				} else {
					setFrontColor();
				}
				viewSwitcher.swap();
			}

			// The long tap on an image passes IMAGE_ZOOM_EXTRA rather than BOTH_ZOOM_EXTRA, so the
			// zoom screen gets the image-only mode.
			@Override
			public void onLongTap() {
				isSwipe = true;
				Log.v("imgFrontTouchListener", "onLongTap");

				Boolean isfront = viewSwitcher.isFrontsideVisible();
				Intent intent = new Intent(CardAssetsActivity.this,
						ZoomContentActivity.class);
				intent.putExtra(ZoomContentActivity.CARDASSETID_EXTRA,
						cardAssets.get(currentCard).getCardAssetId());
				intent.putExtra(ZoomContentActivity.ISFRONT_EXTRA, "" + isfront);
				intent.putExtra(ZoomContentActivity.FLAG_EXTRA,
						ZoomContentActivity.IMAGE_ZOOM_EXTRA);
				startActivity(intent);
			}

		};

		//imgback listener
		imgBackTouchListener = new CustomeOnSwipeTouchListener(this) {
			@Override
			public void onSwipeRight() {
				isSwipe = true;
				getPrevious();
			}

			public void onSwipeLeft() {
				isSwipe = true;
				getNext();
			}

			public void onSwipeTop() {
				isSwipe = true;
				CardAssetDatabase.updateAssetToCorrect(
						cardAssets.get(currentCard).getCardAssetId(),
						CardAssetsActivity.this);
				cardAssets.get(currentCard).setCardAssetStatistics(2);
				getNext();
				countCard();
				refreshLabels();
			}

			public void onSwipeBottom() {
				isSwipe = true;
				CardAssetDatabase.updateAssetToMissed(
						cardAssets.get(currentCard).getCardAssetId(),
						CardAssetsActivity.this);
				cardAssets.get(currentCard).setCardAssetStatistics(3);
				getNext();
				countCard();
				refreshLabels();
			}

			public void onTap() {
				if (viewSwitcher.isFrontsideVisible()) {
					setBackColor();
				} else {
					setFrontColor();
				}
				viewSwitcher.swap();
			}

			@Override
			public void onLongTap() {
				isSwipe = true;
				Log.v("imgBackTouchListener", "onLongTap");

				Boolean isfront = viewSwitcher.isFrontsideVisible();
				Intent intent = new Intent(CardAssetsActivity.this,
						ZoomContentActivity.class);
				intent.putExtra(ZoomContentActivity.CARDASSETID_EXTRA,
						cardAssets.get(currentCard).getCardAssetId());
				intent.putExtra(ZoomContentActivity.ISFRONT_EXTRA, "" + isfront);
				intent.putExtra(ZoomContentActivity.FLAG_EXTRA,
						ZoomContentActivity.IMAGE_ZOOM_EXTRA);
				startActivity(intent);
			}

		};

		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		
		// flag or unflag the current card
		btnFlag.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no cards there is nothing to flag, so the click does nothing.
				if (cardAssets.size() > 0) {
					CardAsset c = cardAssets.get(currentCard);
					if (btnFlag.getText() == "Flag") {
						btnFlag.setText("UnFlag");
						CardAssetDatabase.updateFlag(
								"cardAssetFlag", c
										.getCardAssetId(), 1,
								getApplicationContext());
						cardAssets.get(currentCard).setCardAssetFlag(1);
						imgFlag.setVisibility(View.VISIBLE);
					} else {
						btnFlag.setText("Flag");
						CardAssetDatabase.updateFlag(
								"cardAssetFlag", c
										.getCardAssetId(), 0,
								getApplicationContext());
						cardAssets.get(currentCard).setCardAssetFlag(2);
						imgFlag.setVisibility(View.INVISIBLE);
					}
					countCard();
					refreshLabels();
				}
			}

		});

		//show the full card content
		btnShowAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
					Log.v("cardContainerTouchListener", "onLongTap");

					Boolean isfront = viewSwitcher.isFrontsideVisible();
					Intent intent = new Intent(CardAssetsActivity.this,
							ZoomContentActivity.class);
					intent.putExtra(ZoomContentActivity.CARDASSETID_EXTRA,
							cardAssets.get(currentCard).getCardAssetId());
					intent.putExtra(ZoomContentActivity.ISFRONT_EXTRA,
							"" + isfront);
					intent.putExtra(ZoomContentActivity.FLAG_EXTRA,
							ZoomContentActivity.BOTH_ZOOM_EXTRA);
					startActivity(intent);

			}
	    });
		
		
		btnOptions.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMessageDialog();
			}

		});

		// Sends the set ids and the id of the card on screen to the editor, or 0 as the card id
		// when the current list is empty.
		btnEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cardSetIds.size() == 0) {
					Toast.makeText(getApplicationContext(),
							"No card Found to Edit.", Toast.LENGTH_LONG)
							.show();
				} else {

					Intent intent = new Intent(getApplicationContext(),
							CardAssetsEditActivity.class);
					intent.putExtra(CARD_SET_IDS_EXTRA, cardSetIds);

					if (cardAssets.size() > 0) {
						intent.putExtra(
								"cardassetsIdsExtra",
								cardAssets.get(currentCard).getCardAssetId());
					} else {
						intent.putExtra(
								"cardassetsIdsExtra", 0);
					}

					startActivity(intent);
				}
			}

		});

		// Opens a fixed help page through an ACTION_VIEW intent, so whatever app handles web links
		// shows it.
		btnHelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent viewIntent = new Intent(
						"android.intent.action.VIEW",
						Uri.parse("http://help.example/androidsupportsmall.htm"));
				startActivity(viewIntent);
			}

		});

	}

	/**
	 * Registers the receiver and attaches the touch listeners; the image views stay null until
	 * initCard has drawn a card, hence the checks.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.v("TTT", "Resume...");
		
		//register receiver
		registerReceiver(mCustomReceiver, new IntentFilter(
				CARD_NEED_TO_FLIP_TO_RESET_ACTION));

		//set listeners
		cardContainer.setOnTouchListener(cardContainerTouchListener);
		
		if (imageFront != null) {
			imageFront.setOnTouchListener(imgFrontTouchListener);
		}

		if (imageBack != null) {
			imageBack.setOnTouchListener(imgBackTouchListener);
		}
		
	}

	/**
	 * Unregisters the receiver registered in onResume; leaving it registered would make the next
	 * onResume register it a second time.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Log.v("TTT", "Pause...");
		
		//unregister
		unregisterReceiver(mCustomReceiver);
		
		//remove listener
		cardContainer.setOnTouchListener(null);
		
	}

	/**
	 * Cancels the auto-mode timer so its task stops posting card changes after the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.v("TTT", "Destroy...");
		stopTimer();
	}

	//current card asset of front and back
	private void initCard(final int currentCardAsset) {
		
		btnShowAll.setVisibility(View.GONE);

		Log.v("TTT", "Init To Card : " + currentCard);
		
		System.gc();
		frameSwitcher.clearAnimation();
		layoutFront.clearAnimation();
		layoutBack.clearAnimation();
		
		

		// always create new animator switcher
		viewSwitcher = new ViewSwitcher(frameSwitcher, isShowFrontSideFirst);

		//set animation duration
		if (Preferences.getAnimationFlipSpeed(getApplicationContext()).equals(
				Preferences.VERYFAST)) {
			viewSwitcher.setDuration(50);
		} else if (Preferences.getAnimationFlipSpeed(getApplicationContext())
				.equals(Preferences.FAST)) {
			viewSwitcher.setDuration(200);
		} else if (Preferences.getAnimationFlipSpeed(getApplicationContext())
				.equals(Preferences.NORMAL)) {
			viewSwitcher.setDuration(500);
		} else {
			viewSwitcher.setDuration(1000);
		}

		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();

		// E.g. a portrait display 1280 px high gives 768, and a landscape one 720 px high gives
		// 144.
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			imageHeight = (int) (display.getHeight() * 0.60);
		} else {
			imageHeight = (int) (display.getHeight() * 0.20);
		}

		//cards exist
		if (cardAssets.size() > 0) {
			cardAssetFlipper.setVisibility(View.VISIBLE);
			cardAssetFlipper1.setVisibility(View.INVISIBLE);

			final CardAsset cardAsset = cardAssets.get(currentCardAsset);
			
			// Old card views are dropped and new ones inflated, so txtFront, imageFront and their
			// siblings point at new views after each call.
			layoutFront.removeAllViews();
			LayoutInflater inflater = (LayoutInflater) getBaseContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.layout_front, null);
			txtFront = view.findViewById(R.id.txtFront);// front
																	// textview
			int color = Preferences.getCustomTextColorFront(this);

			txtFront.setTextColor(color);
			txtFront.setTextSize(Preferences.getFontSize(getApplicationContext()));

			imageFront = view.findViewById(R.id.imageFront);// front
																		// image
			imageFront.setOnTouchListener(imgFrontTouchListener);
			layoutImageFront = view
					.findViewById(R.id.layoutImageFront);//front layoutimage

			layoutFront.addView(view); //add front layout into frontview

			layoutBack.removeAllViews();
			view = inflater.inflate(R.layout.layout_back, null);
			txtBack = view.findViewById(R.id.txtBack);
			color = Preferences.getCustomTextColorBack(this);

			txtBack.setTextColor(color);
			txtBack.setTextSize(Preferences.getFontSize(getApplicationContext()));

			imageBack = view.findViewById(R.id.imageBack);
			imageBack.setOnTouchListener(imgBackTouchListener);
			layoutImageBack = view
					.findViewById(R.id.layoutImageBack);
			layoutBack.addView(view);

			

			Log.e("image_name", cardAsset.getCardAssetImage2());

			// After layout, a front text taller than 40% of the display is capped there if the
			// front also has an image, and btnShowAll appears; e.g. display 1280 gives a cap of
			// 512, measured 700 becomes 512, and with a line height of 40 the text is set to 12
			// lines, while without an image it keeps 700 / 40 = 17 lines.
			ViewTreeObserver observer = txtFront.getViewTreeObserver();
			observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					int height = txtFront.getMeasuredHeight();
					Log.e("TTT", "txtFront heigth..." + height);

					Log.e("image_name", cardAsset.getCardAssetImage1());
					if (height > 0) {
						if (height > (int) (display.getHeight() * 0.4)) {
							if (cardAsset.getCardAssetImage1() != null
									&& !cardAsset.getCardAssetImage1().equals(
											"")) {
								height = (int) (display.getHeight() * 0.4);
								
								//show this button
								btnShowAll.setVisibility(View.VISIBLE);
							}
						}
						txtFront.setLines(height / txtFront.getLineHeight());
					}

					// Detached after the first callback whatever the height, unlike the back
					// listener, which waits for a non-zero height.
					txtFront.getViewTreeObserver()
							.removeGlobalOnLayoutListener(this);
				}
			});

			ViewTreeObserver observer1 = txtBack.getViewTreeObserver();
			// The listener of the card drawn before goes, even if its back was never shown.
			observer1.removeGlobalOnLayoutListener(backLayoutListener);
			observer1.addOnGlobalLayoutListener(backLayoutListener = new OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					int height = txtBack.getMeasuredHeight();
					Log.e("TTT", "txtBack heigth..." + height);

					Log.e("image_name", cardAsset.getCardAssetImage2());
					if (height > 0) {
						if (height > (int) (display.getHeight() * 0.4)) {
							if (cardAsset.getCardAssetImage2() != null
									&& !cardAsset.getCardAssetImage2().equals(
											"")) {
								height = (int) (display.getHeight() * 0.4);
								
								//show this button
								btnShowAll.setVisibility(View.VISIBLE);
							}
						}
						txtBack.setLines(height / txtBack.getLineHeight());
						// setLines lays the text out again, so once the shown back has its line
						// count the listener goes, as the front's does.
						txtBack.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}

				}
			});

			// The set name comes from the card's own set id, so a mixed list shows each card's
			// set; the counter is one-based, e.g. index 2 of 10 reads "3 of 10".
			txtCardSet.setText(CardSetDatabse.getCardSetName(
					cardAsset.getCardSetId(), getApplicationContext()));
			txtPageCount.setText((currentCardAsset + 1) + " of " + cardAssets.size());

			Log.v("image1..." + txtFront.getHeight(), "...."
					+ cardAsset.getCardAssetImage1());

			//set front view
			if (cardAsset.getCardAssetImage1() != null
					&& !cardAsset.getCardAssetImage1().equals("")) {
				
				Bitmap btmImage;

				String url = CardAssetsEditSaveActivity.IMAGEDIRPATH + "/"
						+ cardAsset.getCardAssetImage1();

				if (url.endsWith(".jpg")) {
					
					btmImage = getBitmap(url);
				} else {

					btmImage = getBitmapFromAsset(cardAsset.getCardAssetImage1() + ".jpg");
				}

				//set byteImage to imageview front
				if (btmImage != null) {
					// Scales to the display width and keeps the aspect ratio in integer maths,
					// e.g. 800x600 on a 1080 px wide display gives 600 * 1080 / 800 = 810 px high.
					int newwidth = display.getWidth();
					int newheight = btmImage.getHeight() * newwidth
							/ btmImage.getWidth();
					btmImage = Bitmap.createScaledBitmap(btmImage, newwidth,
							newheight, true);
				}

				imageFront.setImageBitmap(btmImage);

				// With an image the front text centres only horizontally, beside the image; with
				// no image it is centred both ways.
				txtFront.setGravity(Gravity.CENTER_HORIZONTAL);
				layoutImageFront.setVisibility(View.VISIBLE);
			} else {
				txtFront.setGravity(Gravity.CENTER);
				imageFront.setImageBitmap(null);
				layoutImageFront.setVisibility(View.GONE);
			}

			txtFront.setText(cardAsset.getCardAssetFront());

			Log.v("image2..." + txtBack.getHeight(), "...."
					+ cardAsset.getCardAssetImage2());

			//set backview
			if (cardAsset.getCardAssetImage2() != null
					&& !cardAsset.getCardAssetImage2().equals("")) {
				
				Bitmap btmImageback;

				String url = CardAssetsEditSaveActivity.IMAGEDIRPATH + "/"
						+ cardAsset.getCardAssetImage2();

				if (url.endsWith(".jpg")) {

					btmImageback = getBitmap(url);
				} else {

					btmImageback = getBitmapFromAsset(cardAsset.getCardAssetImage2() + ".jpg");
				}

				if (btmImageback != null) {
					int newwidth = display.getWidth();
					int newheight = btmImageback.getHeight() * newwidth
							/ btmImageback.getWidth();
					btmImageback = Bitmap.createScaledBitmap(btmImageback,
							newwidth, newheight, true);
				}

				imageBack.setImageBitmap(btmImageback);

				txtBack.setGravity(Gravity.CENTER_VERTICAL);
				layoutImageBack.setVisibility(View.VISIBLE);
			} else {
				txtBack.setGravity(Gravity.CENTER_VERTICAL);
				imageBack.setImageBitmap(null);
				layoutImageBack.setVisibility(View.GONE);
			}

			txtBack.setText(cardAsset.getCardAssetBack());

			isSetImage = true;

			refreshLabels();

			// Only a flag value of 1 shows the icon and the "UnFlag" label; every other value
			// shows the card as unflagged.
			if (cardAsset.getCardAssetFlag() == 1) {
				imgFlag.setVisibility(View.VISIBLE);
				btnFlag.setText("UnFlag");
			} else {
				imgFlag.setVisibility(View.INVISIBLE);
				btnFlag.setText("Flag");
			}

			//set background color of front view, if front side first is ture
			if (isShowFrontSideFirst) {
				setFrontColor();

				if (!viewSwitcher.isFrontsideVisible()) {
					viewSwitcher.setFrontsideVisible();
				}

			} else { //otherwise is back view
				setBackColor();

				if (!viewSwitcher.isBacksideVisible()) {
					viewSwitcher.setBacksideVisible();
				}

			}

		} else {

			// else if there are no cards, initialize the front and back view
			layoutFront.removeAllViews();
			LayoutInflater inflater = (LayoutInflater) getBaseContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.layout_front, null);
			txtFront = view.findViewById(R.id.txtFront);// front

			// textview
			int color = Preferences.getCustomTextColorFront(this);

			txtFront.setTextColor(color);
			txtFront.setTextSize(Preferences.getFontSize(getApplicationContext()));

			layoutFront.addView(view);

			layoutBack.removeAllViews();
			view = inflater.inflate(R.layout.layout_back, null);
			txtBack = view.findViewById(R.id.txtBack);
			txtBack.setTextSize(Preferences.getFontSize(getApplicationContext()));

			layoutBack.addView(view);

			txtCardSet.setText("No Cards to Study");
			txtFront.setText("No Cards to Study");
			txtBack.setText("No Cards to Study");
			txtPageCount.setText(currentCard + " of " + cardAssets.size());

			imgFlag.setVisibility(View.GONE);

			cardAssetFlipper.setVisibility(View.INVISIBLE);
			cardAssetFlipper1.setVisibility(View.VISIBLE);

			countCard();
			refreshLabels();
		}

		// Cleared last, so the next gesture on a text-only side reaches the container listener
		// again.
		isSwipe = false;
	}

	/**
	 * Shows a titled message whose OK button simply closes the dialog.
	 */
	public void showGeneralAlert(String title, String message) {
		new AlertDialog.Builder(CardAssetsActivity.this).setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	/**
	 * Reloads every card of the selected sets from the database and counts statistic 1 as new, 2
	 * as correct and anything else as missed, plus flag 1 as flagged; e.g. statistics 1, 2, 3, 1
	 * with one card flagged give N:2 C:1 M:1 F:1.
	 */
	public void countCard() {
		newcard = 0;
		correct = 0;
		missed = 0;
		flag = 0;

		List<CardAsset> cardAssetstemp = CardAssetDatabase
				.getCardAssetForCardSet(getApplicationContext(), cardSetIds);

		for (CardAsset asset : cardAssetstemp) {
			if (asset.getCardAssetStatistics() == 1) {
				newcard++;
			} else if (asset.getCardAssetStatistics() == 2) {
				correct++;
			} else {
				missed++;
			}

			if (asset.getCardAssetFlag() == 1) {
				flag++;
			}
		}
		refreshLabels();
	}

	/**
	 * Writes the four tallies as e.g. "N:2"; it recomputes nothing, so countCard must run first
	 * for fresh numbers.
	 */
	public void refreshLabels() {
		Log.v("else....." + cardAssets.size(), "..." + currentCard);

		txtNew.setText("N:" + newcard);
		txtCorrect.setText("C:" + correct);
		txtMissed.setText("M:" + missed);
		txtFlag.setText("F:" + flag);
	}

	/**
	 * At the last card it reloads the list through getCard for the current filter and wraps to 0,
	 * so marks made during a pass change the subset at the next pass; the reloaded list keeps the
	 * order the query returns.
	 */
	private void getNext() {
		
		if (currentCard == cardAssets.size() - 1) {
			getCard();
			currentCard = 0;
		} else {
			currentCard++;
		}
		initCard(currentCard);

	}

	/**
	 * Wraps backwards without reloading, e.g. from index 0 of 10 cards to 9.
	 */
	private void getPrevious() {
		if (currentCard == 0) {
			currentCard = cardAssets.size() - 1;
		} else {
			currentCard--;
		}
		initCard(currentCard);
	}

	/**
	 * Values 0 to 4 select the all, flagged, new, correct and missed queries; any other value
	 * leaves cardAssets unchanged.
	 */
	public void getCard() {
		switch (currentCardSet) {
		case 0:
			cardAssets = CardAssetDatabase.getCardAssetForCardSet(
					getApplicationContext(), cardSetIds);
			break;
		case 1:
			cardAssets = CardAssetDatabase.getCardAssetForFlagSet(
					getApplicationContext(), cardSetIds);
			break;
		case 2:
			cardAssets = CardAssetDatabase.getCardAssetForStaticsNew(
					getApplicationContext(), cardSetIds);
			break;
		case 3:
			cardAssets = CardAssetDatabase.getCardAssetForStaticsCorrect(
					getApplicationContext(), cardSetIds);
			break;
		case 4:
			cardAssets = CardAssetDatabase.getCardAssetForStaticsMissed(
					getApplicationContext(), cardSetIds);
			break;
		}
	}

	/**
	 * Moves a random element of the remaining list into a new one until the old list is empty,
	 * e.g. 3 cards draw from 3, then 2, then 1, which makes every order equally likely; the old
	 * list is emptied in the process.
	 */
	private void rendomizeCards() {
		int len = cardAssets.size();
		List<CardAsset> tmp = new ArrayList<CardAsset>();

		Random random = new Random();
		int num = 0;

		for (int i = 0; i < len; i++) {
			num = random.nextInt(cardAssets.size());
			tmp.add(cardAssets.get(num));
			cardAssets.remove(num);
		}

		cardAssets = tmp;
	}

	/**
	 * Loads only the cards the database reports as new, whatever currentCardSet holds.
	 */
	private void getCardInOrder() {
		cardAssets = CardAssetDatabase.getCardAssetForStaticsNew(
				getApplicationContext(), cardSetIds);
	}

	//options dialog items
	public void showMessageDialog() {

		final CharSequence[] items;

		if (cardAssets.size() > 0) {
			CardAsset cardAsset = cardAssets.get(currentCard);

			items = new CharSequence[11];
			items[0] = "Don't Show me This Card";
			items[1] = (cardAsset.getCardAssetFlag() == 1) ? "UnFlag Card" : "Flag Card" ;
			items[2] = "Study All Cards";
			items[3] = "Study Correct Cards";
			items[4] = "Study Missed Cards";
			items[5] = "Study New Cards";
			items[6] = "Study Flagged Cards";
			items[7] = "Randomize Cards";
			items[8] = "Study Cards in Order";
			items[9] = (Preferences.getTimedMode(getApplicationContext()) == Preferences.TIMEEDMODEON)
				? "Turn off Auto Mode" : "Turn on Auto Mode";
			items[10] = "Go to Card...";

		} else {

			items = new CharSequence[9];
			items[0] = "Study All Cards";
			items[1] = "Study Correct Cards";
			items[2] = "Study Missed Cards";
			items[3] = "Study New Cards";
			items[4] = "Study Flagged Cards";
			items[5] = "Randomize Cards";
			items[6] = "Study Cards in Order";
			items[7] = (Preferences.getTimedMode(getApplicationContext()) == Preferences.TIMEEDMODEON)
				? "Turn off Auto Mode" : "Turn on Auto Mode";
			items[8] = "Go to Card...";
	    }

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Options");

		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				// Writes status 0 for the card, removes it from the list and recounts, then wraps
				// the index if the removed card was last, e.g. removing index 4 of 5 leaves 4
				// cards and sends the index to 0.
				if (items[item].equals("Don't Show me This Card")) {
					CardAssetDatabase.updateFlag(
							"cardAssetStatus",
							cardAssets.get(currentCard).getCardAssetId(), 0,
							getApplicationContext());
					cardAssets.remove(currentCard);
					countCard();
					if (currentCard >= cardAssets.size()) {
						currentCard = 0;
					}
					initCard(currentCard);
				} else if (items[item].equals("UnFlag Card")) {

					CardAssetDatabase.updateFlag("cardAssetFlag",
							cardAssets.get(currentCard).getCardAssetId(), 2,
							getApplicationContext());
					cardAssets.get(currentCard).setCardAssetFlag(2);
					countCard();
					initCard(currentCard);
				} else if (items[item].equals("Flag Card")) {

					CardAssetDatabase.updateFlag("cardAssetFlag",
							cardAssets.get(currentCard).getCardAssetId(), 1,
							getApplicationContext());
					cardAssets.get(currentCard).setCardAssetFlag(1);
					countCard();
					initCard(currentCard);
				} else if (items[item].equals("Study All Cards")) {
					currentCardSet = 0;
					cardAssets = CardAssetDatabase.getCardAssetForCardSet(
							getApplicationContext(), cardSetIds);
					currentCard = 0;
					countCard();
					initCard(currentCard);
				} else if (items[item].equals("Study Flagged Cards")) {
					currentCardSet = 1;
					cardAssets = CardAssetDatabase.getCardAssetForFlagSet(
							getApplicationContext(), cardSetIds);
					currentCard = 0;
					countCard();
					initCard(currentCard);
				} else if (items[item].equals("Study New Cards")) {
					currentCardSet = 2;
					cardAssets = CardAssetDatabase.getCardAssetForStaticsNew(
							getApplicationContext(), cardSetIds);
					currentCard = 0;
					countCard();
					initCard(currentCard);
				} else if (items[item].equals("Study Correct Cards")) {
					currentCardSet = 3;
					cardAssets = CardAssetDatabase.getCardAssetForStaticsCorrect(
							getApplicationContext(), cardSetIds);
					currentCard = 0;
					countCard();
					initCard(currentCard);
				} else if (items[item].equals("Study Missed Cards")) {
					currentCardSet = 4;
					cardAssets = CardAssetDatabase.getCardAssetForStaticsMissed(
							getApplicationContext(), cardSetIds);
					currentCard = 0;
					countCard();
					initCard(currentCard);
				} else if (items[item].equals("Randomize Cards")) {
					Preferences.setPlayOptions(Preferences.RANDOM,
							getApplicationContext());
					rendomizeCards();
					currentCard = 0;
					countCard();
					initCard(currentCard);
				} else if (items[item].equals("Study Cards in Order")) {
					Preferences.setPlayOptions(Preferences.ORDERED,
							getApplicationContext());
					switch (currentCardSet) {
					case 0:
						cardAssets = CardAssetDatabase.getCardAssetForCardSet(
								getApplicationContext(), cardSetIds);
						break;
					case 1:
						cardAssets = CardAssetDatabase.getCardAssetForFlagSet(
								getApplicationContext(), cardSetIds);
						break;
					case 2:
						cardAssets = CardAssetDatabase
								.getCardAssetForStaticsNew(
										getApplicationContext(), cardSetIds);
						break;
					case 3:
						cardAssets = CardAssetDatabase
								.getCardAssetForStaticsCorrect(
										getApplicationContext(), cardSetIds);
						break;
					case 4:
						cardAssets = CardAssetDatabase
								.getCardAssetForStaticsMissed(
										getApplicationContext(), cardSetIds);
						break;
					}
					currentCard = 0;
					countCard();
					initCard(currentCard);
				} else if (items[item].equals("Turn on Auto Mode")) {
					if(cardAssets.size()!=0)
					{
						Preferences.setTimedMode(Preferences.TIMEEDMODEON,
							getApplicationContext());
						startAutoMode();
					}
					
				} else if (items[item].equals("Turn off Auto Mode")) {
					Preferences.setTimedMode(Preferences.TIMEEDMODEOFF,
							getApplicationContext());
					stopTimer();
				} else if (items[item].equals("Go to Card...")) {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							CardAssetsActivity.this);
					builder.setTitle("Input the card number (1~"
							+ cardAssets.size() + ")");
					final EditText input = new EditText(CardAssetsActivity.this);
					input.setPadding(5, 5, 5, 5);
					input.setInputType(InputType.TYPE_CLASS_TEXT);
					builder.setView(input);
					builder.setPositiveButton("Go",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									if (!input.getText().toString().equals("")) {
										try {
											int cardNumber = Integer
													.parseInt(input.getText()
															.toString()) - 1;
											if (cardNumber >= 0 && cardNumber <= cardAssets.size() - 1) {
												currentCard = cardNumber;
												initCard(currentCard);
											}
										} catch (Exception e) {

										}
									}
								}
							});
					builder.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							});

					builder.show();

				}

			}

		}).show();

	}

	/**
	 * Applies the front side's text colour and size to the front text, the front colour to the
	 * counter and tallies, and the front background to the card frame.
	 */
	public void setFrontColor() {
		int color = Preferences.getCustomTextColorFront(this);
		txtFront.setTextColor(color);
		txtFront.setTextSize(Preferences.getFontSize(getApplicationContext()));

		txtPageCount.setTextColor(Preferences
				.getCustomTextColorFront(CardAssetsActivity.this));
		txtFlag.setTextColor(Preferences
				.getCustomTextColorFront(CardAssetsActivity.this));
		txtNew.setTextColor(Preferences
				.getCustomTextColorFront(CardAssetsActivity.this));
		txtMissed.setTextColor(Preferences
				.getCustomTextColorFront(CardAssetsActivity.this));
		txtCorrect.setTextColor(Preferences
				.getCustomTextColorFront(CardAssetsActivity.this));

		frameSwitcher.setBackgroundColor(Preferences
				.getCustomBackgroundColorFront(this));
	}

	/**
	 * Back-side counterpart of setFrontColor, using the back colours and background.
	 */
	public void setBackColor() {
		int color = Preferences.getCustomTextColorBack(this);
		txtBack.setTextColor(color);
		txtBack.setTextSize(Preferences.getFontSize(getApplicationContext()));

		txtPageCount.setTextColor(Preferences
				.getCustomTextColorBack(CardAssetsActivity.this));
		txtFlag.setTextColor(Preferences
				.getCustomTextColorBack(CardAssetsActivity.this));
		txtNew.setTextColor(Preferences
				.getCustomTextColorBack(CardAssetsActivity.this));
		txtMissed.setTextColor(Preferences
				.getCustomTextColorBack(CardAssetsActivity.this));
		txtCorrect.setTextColor(Preferences
				.getCustomTextColorBack(CardAssetsActivity.this));

		frameSwitcher.setBackgroundColor(Preferences
				.getCustomBackgroundColorBack(this));
	}

	/**
	 * The first tick comes one period after start and then repeats, e.g. with 3 s and 2 s delays
	 * the card advances at 5 s, 10 s, 15 s, and each advance schedules its own flip.
	 */
	public void startAutoMode() {

		duration = (Preferences.getSide1Delay(getApplicationContext()) 
				+ Preferences.getSide2Delay(getApplicationContext())) * 1000L;
		Log.v("timer", "start");

		timer = new Timer();
		timer.scheduleAtFixedRate(new slideShowTask(), duration, duration);
	}

	/**
	 * Cancels only the timer now held in the field; once cancelled it accepts no tasks, so
	 * startAutoMode makes a new one.
	 */
	public void stopTimer() {
		Log.v("timer", "STOP");
		timer.cancel();
	}

	/**
	 * Opens the named asset, decodes it and closes the stream; an open failure is logged, and
	 * errors on close are ignored.
	 */
	private Bitmap getBitmapFromAsset(String strName) {
		AssetManager assetManager = getAssets();

		InputStream istr = null;
		try {
			istr = assetManager.open(strName);
		} catch (IOException e) {
			e.printStackTrace();
			Log.v("IOException", strName + "..." + e.getMessage());

		}
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		try {
			if (istr != null) istr.close();
		} catch (IOException e) {
		}

		return bitmap;
	}

	/**
	 * Redraws the card for the new orientation and keeps the side that was showing; when the back
	 * was showing in front-first mode, it also sets two fields on the new switcher.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		Log.v("TTT", "newconfing..." + newConfig);
		
		if(viewSwitcher.isFrontsideVisible()){
			initCard(currentCard);
			viewSwitcher.setFrontsideVisible();
		}else{
			initCard(currentCard);
			viewSwitcher.setBacksideVisible();
			if( isShowFrontSideFirst) {
				viewSwitcher.isFirstTime = true;
				viewSwitcher.isFrontFirst = false;
			}
		}
	}

	// retries decoding with a doubled sample size until it succeeds
	public Bitmap getBitmap(String url) {

		// The sample size runs 1, 2, 4, 8 and on, e.g. a retry at 2 decodes half the width and
		// height, a quarter of the pixels; a 16 KB buffer is handed to the decoder each try.
		for (int i = 0;; i++) {

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = (int) Math.pow(2, i);
			options.inTempStorage = new byte[16 * 1024];
			try {
				return BitmapFactory.decodeFile(url, options);
			} catch (OutOfMemoryError e) {
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Runs on the timer's thread and posts to the UI thread because it changes views; with cards
	 * present it advances one card, then schedules a one-shot flip after the first side's delay,
	 * side 1 when front comes first, else side 2.
	 */
	public class slideShowTask extends TimerTask {
		public void run() {

			Log.v("Time run111", "...");
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					
					if(cardAssets.size()!=0){
						Log.e("AutoMode", "Next Card");
						getNext();
						Timer timer = new Timer();

						timer.schedule(new TimerTask() {
							
						    @Override
						    public void run() {
						    	runOnUiThread(new Runnable() {
						    		@Override
						    		public void run() {
						    			if(cardAssets.size()!=0){
						    				Log.e("AutoMode",
						    						"Next Card viewSwither"
						    				);
						    				viewSwitcher.swap();

						    			}
								    }
								});
							}
					    },
						(isShowFrontSideFirst) ? (Preferences
								.getSide1Delay(getApplicationContext())) * 1000
								: (Preferences
										.getSide2Delay(getApplicationContext())) * 1000);
					}
				}
			});

		}

	};

	class CustomeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context ctx, Intent intent) {
			// The editor sends this sticky, so that it waits for this screen to resume; once
			// delivered it is taken down, and study screens opened later start as usual.
			removeStickyBroadcast(intent);

			// Reloads every card of the sets with the all query, whatever filter was active, then
			// recounts and wraps the index.
			cardAssets = CardAssetDatabase.getCardAssetForCardSet(
					getApplicationContext(), cardSetIds);

			Log.v("card Assets size222", ".." + cardAssets.size());

			countCard();
			// Wraps when currentCard is past the new end, e.g. index 4 after the list dropped to 4
			// cards or fewer.
			if (currentCard >= cardAssets.size()) {
				currentCard = 0;
			}

			// The shuffle runs before the redraw, so the shown card is the one at currentCard.
			if (Preferences.getPlayOptions(getApplicationContext()).equals(
					Preferences.RANDOM)) {
				rendomizeCards();
			}

			// The visible side is saved first because initCard builds a new switcher that opens on
			// the preferred side; the saved side is restored afterwards.
			boolean isResumeFront = viewSwitcher.isFrontsideVisible();

			initCard(currentCard);

			if (isResumeFront) {
				viewSwitcher.setFrontsideVisible();
			} else {
				viewSwitcher.setBacksideVisible();
			}
		}
	};
	
}
