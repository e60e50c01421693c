/*
 * Shows one card side full-screen so it can be pinch-zoomed, either as its picture alone or as its
 * text and picture merged into one bitmap. onCreate reads the side, asset id and mode from the
 * intent, then setViews loads the asset and picks a branch from isFront and flagExtra. Image mode
 * decodes the picture, stretches it to the display and passes it straight to setBitmapToZoom. Both
 * mode first fills the scrollable text/image layout, then 500 ms later draws that layout into a
 * bitmap and passes it to the same zoom view.
 */
package com.jaldarix.ushistory;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaldarix.ushistory.database.CardAssetDatabase;
import com.jaldarix.ushistory.model.CardAsset;
import com.belnonor.breastlite.R;

import java.io.IOException;
import java.io.InputStream;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ZoomContentActivity extends Activity{

	
	TextView txtZoom;
	ImageView imageZoom;
	LinearLayout layoutMain,layoutMain1;
	ImageView btnClose; 
	RelativeLayout layoutTop;
	/**
	 * Target of every final bitmap; setBitmapToZoom attaches pinch-zoom to it.
	 */
	ImageView imageFinalZoom;
	ImageView imagefinalZoom;
	String textZoom = "";
	/**
	 * isFront, cardAssetsId and flagExtra are filled from the intent in onCreate before setViews
	 * reads them.
	 */
	String isFront = "";
	int cardAssetsId = 0;
	String flagExtra = "";
	ScrollView layoutScrollMain,layoutScrollMain1;
	View v;
	private static String TAG = "ZoomContentActivity";
	private PhotoViewAttacher mAttacher;
	/**
	 * Intent extra keys a caller uses to start this activity; the FLAG_EXTRA value is compared
	 * against IMAGE_ZOOM_EXTRA and BOTH_ZOOM_EXTRA.
	 */
	public static String CARDASSETID_EXTRA="cardassetsId";
	public static String ISFRONT_EXTRA = "isFront";
	public static String FLAG_EXTRA = "flag";
	public static String TEXT_ZOOM_EXTRA = "textzoom";
	public static String IMAGE_ZOOM_EXTRA = "imagezoom";
	public static String BOTH_ZOOM_EXTRA = "bothzoom";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView, or Android throws, so the order of these
		// three calls matters.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.zoon_content);
		
		isFront = getIntent().getExtras().getString(ISFRONT_EXTRA);
		// getInt falls back to 0 when the id extra is absent.
		cardAssetsId = getIntent().getExtras().getInt(CARDASSETID_EXTRA);
		flagExtra = getIntent().getExtras().getString(FLAG_EXTRA);
		Log.v("getextra", "..."+isFront+"..."+cardAssetsId+"..flagExtra.."+flagExtra);
		setViews();
	}
	
	private void setViews(){
		Log.v("setviews", "/////////");
		txtZoom = findViewById(R.id.txtZoom);
		imageZoom = findViewById(R.id.imageZoom);
		layoutMain = findViewById(R.id.layoutMain);
		btnClose = findViewById(R.id.btnClose);
		layoutTop = findViewById(R.id.layoutTop);
		imageFinalZoom = findViewById(R.id.imageFinalZoom);
		layoutScrollMain = findViewById(R.id.layoutScrollMain);
		layoutMain1 = findViewById(R.id.layoutMain1);
		
		
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Image1 and the front text drive the front branches; Image2 and the back text drive the
		// rest.
		CardAsset cardAsset = CardAssetDatabase.getAssetWithAssetId(cardAssetsId, ZoomContentActivity.this);
		Log.v("frot image"+cardAsset.getCardAssetImage1(), "back image"+cardAsset.getCardAssetImage2());
		
		// Image-only mode hides the text scroll layout and shows only the zoom layout.
		if(isFront.equals("true") && flagExtra.equals(IMAGE_ZOOM_EXTRA)){
			Log.v(TAG, "isFront = true , IMAGE_ZOOM_EXTRA");
			 String imageFront = cardAsset.getCardAssetImage1();
			 if(imageFront != null && !imageFront.equals("")){
				 String url = CardAssetsEditSaveActivity.IMAGEDIRPATH+"/"+cardAsset.getCardAssetImage1();
				 Bitmap btmImage = null;
				  // A name ending in ".jpg" is read as a file under IMAGEDIRPATH; any other name
				  // gets ".jpg" appended and is opened from the app's assets, e.g. "eagle" becomes
				  // asset "eagle.jpg".
				  if(url.endsWith(".jpg")) btmImage = getBitmap(url);
				  else btmImage = getBitmapFromAsset(cardAsset.getCardAssetImage1()+".jpg");
				 setFrontColor();
				 layoutScrollMain.setVisibility(View.GONE);
				 layoutMain1.setVisibility(View.VISIBLE);
				 Display display = ((WindowManager)
						 getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				  
				  // If decoding failed, setViews ends here with the zoom layout visible but empty.
				  if(btmImage == null) return;
				  else
				   btmImage = Bitmap.createScaledBitmap(btmImage, display.getWidth(), display.getHeight(), true);
				  Log.v("bitmap", "..."+btmImage);
				 setBitmapToZoom(btmImage);
			 }
		}else if(isFront.equals("false") && flagExtra.equals(IMAGE_ZOOM_EXTRA)){
			Log.v(TAG, "isFront = false , IMAGE_ZOOM_EXTRA");
			 String url = CardAssetsEditSaveActivity.IMAGEDIRPATH+"/"+cardAsset.getCardAssetImage2();
			 if(cardAsset.getCardAssetImage2() != null && !cardAsset.getCardAssetImage2().equals("")){
				 Bitmap btmImage = null;
				  if(url.endsWith(".jpg")) btmImage = getBitmap(url);
				  else btmImage = getBitmapFromAsset(cardAsset.getCardAssetImage2()+".jpg");
				  setBackColor();
				  layoutScrollMain.setVisibility(View.GONE);
					layoutMain1.setVisibility(View.VISIBLE);
					Display display = ((WindowManager)
							 getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				  if(btmImage == null) return;
				  btmImage = Bitmap.createScaledBitmap(btmImage, display.getWidth(), display.getHeight(), true);
				  Log.v("bitmap height"+display.getHeight(), "..."+btmImage);
				  setBitmapToZoom(btmImage);
			 }
		}else if(isFront.equals("true") && flagExtra.equals(BOTH_ZOOM_EXTRA)){
			Log.v(TAG, "isFront = true , BOTH_ZOOM_EXTRA");
			txtZoom.setText(cardAsset.getCardAssetFront());
			txtZoom.setGravity(Gravity.CENTER);
			if(cardAsset.getCardAssetImage1() != null && !cardAsset.getCardAssetImage1().equals("")){
				 String url = CardAssetsEditSaveActivity.IMAGEDIRPATH+"/"+cardAsset.getCardAssetImage1();
				 Bitmap btmImage = null;
				 try{
					  if(url.endsWith(".jpg")) btmImage = getBitmap(url);
					  else btmImage = getBitmapFromAsset(cardAsset.getCardAssetImage1()+".jpg");
				 }catch (Exception e) {Log.v("Exception", "assign zoom..."+e.getMessage());
				 }catch (OutOfMemoryError e) {Log.v("OutOfMemoryError", "assign zoom..."+e.getMessage());
				 }
			// Only the width is clamped, never the height: a 2000x1500 picture on a 1080-wide
			// display becomes 1080x1500, while an 800-wide one keeps its size.
			if (btmImage != null) {
				Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				int newwidth;
				if (btmImage.getWidth() > display.getWidth())newwidth = display.getWidth();
				else newwidth = btmImage.getWidth();
				
				btmImage = Bitmap.createScaledBitmap(btmImage, newwidth,btmImage.getHeight(), true);
			}
				 imageZoom.setImageBitmap(btmImage);
			}
			setFrontColor();
		}else{
			txtZoom.setText(cardAsset.getCardAssetBack());
			txtZoom.setGravity(Gravity.CENTER_VERTICAL);
			Log.v("image back", "..."+cardAsset.getCardAssetImage2());
			if(cardAsset.getCardAssetImage2() != null && !cardAsset.getCardAssetImage2().equals("")){
				 String url = CardAssetsEditSaveActivity.IMAGEDIRPATH+"/"+cardAsset.getCardAssetImage2();
				 Bitmap btmImage = null;
				 try{
					  if(url.endsWith(".jpg")) btmImage = getBitmap(url);
					  else btmImage= getBitmapFromAsset(cardAsset.getCardAssetImage2()+".jpg");
				 }catch (Exception e) {Log.v("Exception", "assign zoom..."+e.getMessage());
				 }
				 Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				 if (btmImage != null) {
					 int newwidth;
					 if (btmImage.getWidth() > display.getWidth())newwidth = display.getWidth();
						else newwidth = btmImage.getWidth();
					btmImage = Bitmap.createScaledBitmap(btmImage, newwidth,btmImage.getHeight(), true);
				}
				 imageZoom.setImageBitmap(btmImage);
			}
			setBackColor();
		}
		
		// The Handler is created on the main thread, so the runnable runs there and may touch the
		// views.
		if(flagExtra.equals(BOTH_ZOOM_EXTRA)){
			Handler handler = new Handler();
			// Renders the text/image content to a bitmap once it has been laid out
			Runnable setViews = new Runnable() {
				@Override
				public void run() {
					try{
						 
						 layoutScrollMain.setVisibility(View.GONE);
						 layoutMain1.setVisibility(View.VISIBLE);  
						 
						// The scroll view's first child spans the whole content, not just the
						// visible part, so its size sets the snapshot size.
						int totalHeight = layoutScrollMain.getChildAt(0).getHeight();
						 int totalWidth = layoutScrollMain.getChildAt(0).getWidth(); 
						 Log.v("totalHeight"+totalHeight, "totalWidth"+totalWidth);
						 // createBitmap throws if either size is 0, as when the layout has not
						 // been measured yet; the catch below logs that and leaves the zoom view
						 // unset.
						 Bitmap b = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);  
						 Canvas c = new Canvas(b);  
						 layoutScrollMain.layout(0, 0, layoutScrollMain.getLayoutParams().width, layoutScrollMain.getLayoutParams().height);
						 layoutScrollMain.draw(c);
						Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
						 // Content shorter than the screen is centred on a screen-tall canvas: a
						 // 1080x900 snapshot on a 1920-tall display is drawn at x 0, y 960 - 450 =
						 // 510.
						 if(totalHeight < display.getHeight()){
							Bitmap b1 = Bitmap.createBitmap(totalWidth,display.getHeight(), Bitmap.Config.ARGB_8888);
							Canvas c1 = new Canvas(b1);
							Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
							c1.drawBitmap(b, b1.getWidth()/2-b.getWidth()/2, b1.getHeight()/2-b.getHeight()/2, paint);
							b = b1;
						 }
						setBitmapToZoom(b);
					}catch (Exception e) {
						Log.e("Exception", "setting zoom view..."+e.getMessage());
					}
				}
			};
			handler.postDelayed(setViews, 500);
		}
		
	
		
	}
	
	
	/**
	 * Each call builds a new PhotoViewAttacher for the view and replaces mAttacher; the scale cap
	 * of 50 allows deep zoom into text snapshots.
	 */
	private void setBitmapToZoom(Bitmap bitmap){
		imageFinalZoom.setImageBitmap(bitmap);
		mAttacher = new PhotoViewAttacher(imageFinalZoom);
		mAttacher.setMaximumScale(50f);
		mAttacher.setScaleType(ScaleType.CENTER_CROP);
	}
	

	/**
	 * Decodes with sample size 2^i, so i = 0, 1, 2 give full, half and quarter width and height; a
	 * thrown error raises i and retries, while a plain null result ends the loop and is returned.
	 */
	public Bitmap getBitmap(String url) {
		// Retries decoding with a growing sample size on failure
		Bitmap bitmap = null;
		int i = 0;
		while (true) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = (int) Math.pow(2, i);
				// Gives the decoder a fixed 16 KB working buffer.
				options.inTempStorage = new byte[16 * 1024];
				bitmap = BitmapFactory.decodeFile(url, options);
				break;
			} catch (OutOfMemoryError oom) {
				i++;} catch (Exception e) { i++;}
		}
		
		return bitmap;
	}
	
	/**
	 * If opening fails the error is logged and istr stays null; the stream is closed after
	 * decoding and close errors are ignored.
	 */
	private Bitmap getBitmapFromAsset(String strName){
		AssetManager assetManager = getAssets();
		InputStream istr= null;
		try {
			  istr = assetManager.open(strName);
		} catch (IOException e) {
			e.printStackTrace();
			Log.v("IOException", strName+"..."+e.getMessage());
		}
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		try {
			if (istr != null) istr.close();
		} catch (IOException e) {
		}
		return bitmap;
		}
	
	/**
	 * Applies the front text colour, the shared font size and the front background to layoutTop;
	 * setBackColor does the same with the back colours.
	 */
	public void setFrontColor() {
		txtZoom.setTextColor(Preferences.getCustomTextColorFront(ZoomContentActivity.this));
		txtZoom.setTextSize(Preferences.getFontSize(getApplicationContext())); 
		layoutTop.setBackgroundColor(Preferences.getCustomBackgroundColorFront(ZoomContentActivity.this));
	}
	
	public void setBackColor() {
		txtZoom.setTextColor(Preferences.getCustomTextColorBack(ZoomContentActivity.this));
	txtZoom.setTextSize(Preferences.getFontSize(getApplicationContext()));
	layoutTop.setBackgroundColor(Preferences.getCustomBackgroundColorBack(ZoomContentActivity.this));
	}
	
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
