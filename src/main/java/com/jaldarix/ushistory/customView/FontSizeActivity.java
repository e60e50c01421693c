/*
 * Lets the user pick a font size on a seek bar and stores it through Preferences. onCreate chooses
 * a minimum and maximum size from the screen size, then setViews maps that range onto the seek
 * bar, whose progress always starts at zero, so every read and write adds or subtracts minval. The
 * label follows the bar as it moves, and both buttons save the shifted value and close the screen.
 */
package com.jaldarix.ushistory.customView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.jaldarix.ushistory.Preferences;
import com.belnonor.breastlite.R;

public class FontSizeActivity extends Activity{

	Button btnDone,btnSave;
	SeekBar seekBarFontSize;
	TextView txtNumberFontSize,txtValid,txtDefault;
	/**
	 * minval and maxval bound the allowed size and must be set in onCreate before setViews uses
	 * them; defalt is only displayed as the default label.
	 */
	int minval,maxval,defalt;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		   
		 
		setContentView(R.layout.view_fontsize);
		this.defalt=15;
		
		// The shorter screen side in whole inches picks the allowed font size range
		int shorterSide = Math.min(this.getResources().getDisplayMetrics().widthPixels, this.getResources().getDisplayMetrics().heightPixels);
		int dpi= this.getResources().getDisplayMetrics().densityDpi;
		// Both operands are ints, so the quotient is truncated before it becomes a float: 700 px
		// at 320 dpi gives 2, which selects the 5-30 range.
		float widthInches = shorterSide / dpi;
		
		if(widthInches<=2.0)
		{
			this.minval=5;
			this.maxval=30;
		}
		else
		{
			this.minval=15;
			this.maxval=60;
			
		}
		
		// Only logs the chosen minimum and the isTablet height check; nothing below reads the
		// result.
		Log.v("istablet"+this.minval, "..."+this.isTablet(this));
		setViews();
	}
	
    private void setViews()
    {
    	btnDone=findViewById(R.id.btnDone);
    	btnSave=findViewById(R.id.btnSave);
    	seekBarFontSize=findViewById(R.id.seekBarFontSize);
    	txtNumberFontSize=findViewById(R.id.txtNumberFontSize);
    	txtValid=findViewById(R.id.txtvalid);
    	txtDefault=findViewById(R.id.txtDefault);
    	
		// Example: with the 15-60 range the bar runs from 0 to 45, and a stored size of 20 sets
		// progress 5.
		seekBarFontSize.setMax(this.maxval - this.minval);
		  txtNumberFontSize.setText(""+Preferences.getFontSize(getApplicationContext()));
		  seekBarFontSize.setProgress(Preferences.getFontSize(getApplicationContext())-this.minval);
		  txtValid.setText(""+this.minval+"-"+this.maxval);
		  txtDefault.setText(""+this.defalt);
		 
    	btnDone.setOnClickListener(new OnClickListener() {  
			public void onClick(View v) {
				// Done saves exactly as Save does: progress 5 in the 15-60 range stores 20.
				Preferences.setFontSize(seekBarFontSize.getProgress()+FontSizeActivity.this.minval,getApplicationContext());
				 finish();
			 
			}  
        }); 
    	
    	
    	btnSave.setOnClickListener(new OnClickListener() {  
			public void onClick(View v) {
				Preferences.setFontSize(seekBarFontSize.getProgress()+FontSizeActivity.this.minval,getApplicationContext());
				 finish();
			 
			}  
        }); 
    	
    	
    	
    	seekBarFontSize.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {  
            public void onStopTrackingTouch(SeekBar seekBar) {  
       
            }  
            public void onStartTrackingTouch(SeekBar seekBar) {  
  
            }  
            public void onProgressChanged(SeekBar seekBar, int progress,  
                    boolean fromUser) {  
                 
            	// Adds minval back so the label shows the size that would be saved rather than the
            	// raw bar position.
            	txtNumberFontSize.setText(""+(progress+FontSizeActivity.this.minval));
            }  
        });  
    	
    	
    	
    }
    
    
    public boolean isTablet(Context context) {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        
        // True when the default display is at least 800 pixels tall.
        return display.getHeight() >= 800;
    }
}
