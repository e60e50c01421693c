/*
 * Settings hub that shows the current font size and card flip speed from Preferences and lets the
 * user change them. Tapping the font row opens FontSizeActivity; tapping the animation row opens a
 * single-choice dialog over the four speed constants, which writes the choice back and refreshes
 * its own label. setViews runs from both onCreate and onResume, so the labels pick up values saved
 * by the font screen when the user returns here.
 */
package com.jaldarix.ushistory.customView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldarix.ushistory.Preferences;
import com.belnonor.breastlite.R;

public class ViewLayout extends Activity {

	Button btnDone;
	RelativeLayout layoutFont,layoutAnimation;
	TextView txtFontName,txtAnimationSpeedName;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		   
		 
		setContentView(R.layout.view_main);
		setViews();
	}
    
    private void setViews()
    {
    	btnDone=findViewById(R.id.btnDone);
    	layoutFont=findViewById(R.id.layoutFont);
    	layoutAnimation=findViewById(R.id.layoutAnimation);
    	
    	txtFontName=findViewById(R.id.txtFontName);
    	txtAnimationSpeedName=findViewById(R.id.txtAnimationSpeedName);
    	
    	// Concatenating with an empty string turns the numeric size into text; setText given a
    	// bare int would treat it as a string resource id.
    	txtFontName.setText(""+Preferences.getFontSize(getApplicationContext()));
    	txtAnimationSpeedName.setText(Preferences.getAnimationFlipSpeed(getApplicationContext()));
    	btnDone.setOnClickListener(new OnClickListener() {  
			public void onClick(View v) {
				 
				 finish();
			}  
        }); 
    	
    	layoutFont.setOnClickListener(new OnClickListener() {  
			public void onClick(View v) {
				 
				  Intent i = new Intent(ViewLayout.this, FontSizeActivity.class);
		         startActivity(i);
			}  
        }); 
    	
    	
layoutAnimation.setOnClickListener(new OnClickListener() {  
			
    		public void onClick(View v) {
    			
    			String current_animation=Preferences.getAnimationFlipSpeed(getApplicationContext());
				
    			// Maps the stored speed to the index the dialog should check; a value matching
    			// none of the four constants leaves 0, so the first entry is preselected.
    			int item=0;
    			
    			if(current_animation.equals(Preferences.VERYFAST))
    				item=0;
    			else if (current_animation.equals(Preferences.FAST))
    				item=1;
    			else if (current_animation.equals(Preferences.NORMAL))
    				item=2;
    			else if (current_animation.equals(Preferences.SLOW))
    				item=3;
    			
    			
    			 
    			
    			// The order of this array must match both the index mapping above and the branches
    			// in the choice listener.
    			final CharSequence[] items = {Preferences.VERYFAST, Preferences.FAST, Preferences.NORMAL,Preferences.SLOW};
    		 	 
    	    	AlertDialog.Builder builder = new AlertDialog.Builder(ViewLayout.this);
    	    	builder.setTitle("Card Animation Flip Speed");
    	    	
    	    	
    	    	builder.setSingleChoiceItems(items, item, new DialogInterface.OnClickListener() {
			    	    // This item parameter hides the outer preselection index and holds the
			    	    // position the user tapped.
			    	    public void onClick(DialogInterface dialog, int item) {
			    	    	  
			    	    	Log.v("item selected","..."+items[item].toString());
			    	    	
			    	    	// Any index past 2 falls through to the last branch and stores SLOW.
			    	    	if(item==0)
			    	    		Preferences.setAnimationFlipSpeed(Preferences.VERYFAST, getApplicationContext());
			    	    	else if (item==1)
			    	    		Preferences.setAnimationFlipSpeed(Preferences.FAST, getApplicationContext());
			    	    	else if (item==2)
			    	    		Preferences.setAnimationFlipSpeed(Preferences.NORMAL, getApplicationContext());
			    	    	else
			    	    		Preferences.setAnimationFlipSpeed(Preferences.SLOW, getApplicationContext());
			    	    	
			    	    	// Reads the value back from Preferences rather than using the tapped
			    	    	// item, so the label shows what was stored.
			    	    	txtAnimationSpeedName.setText(Preferences.getAnimationFlipSpeed(getApplicationContext()));
			    	        dialog.dismiss();
			    	    }
			    	}).show();
    	    	
					    	
					    	
			}  
        }); 
    	
    	
    	
    }
    
	/**
	 * Masks the size bits out of screenLayout and counts the large and extra-large size classes as
	 * tablets.
	 */
	public boolean isTablet(Context context) {
	    int size = context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK;
	    return size == Configuration.SCREENLAYOUT_SIZE_XLARGE
	            || size == Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Rebuilds views and listeners on every resume so the font label reflects a size just
    	// saved in FontSizeActivity; on first launch this runs right after the call in onCreate.
    	setViews();
    } 
}
