/*
 * Timed mode settings hub that shows the two side delays read from Preferences, with each row
 * opening its own editor activity. setViews rebinds views, labels and listeners, and runs from
 * onCreate and again from onResume, so the labels show values saved by TimedModeSide1Activity or
 * TimedModeSide2Activity once those finish.
 */
package com.jaldarix.ushistory.timedmode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldarix.ushistory.Preferences;
import com.belnonor.breastlite.R;

public class TimedModeActivity extends Activity {

	Button btnDone;
	RelativeLayout layoutSide1,layoutSide2;
	TextView txtSide1Name,txtSide2Name;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		   
		 
		setContentView(R.layout.timedmode_main );
		setViews();
	}
    
    private void setViews()
    {
    	btnDone=findViewById(R.id.btnDone);
    	layoutSide1=findViewById(R.id.layoutSide1);
    	layoutSide2=findViewById(R.id.layoutSide2);
    	
    	txtSide1Name=findViewById(R.id.txtSide1Name);
    	txtSide2Name=findViewById(R.id.txtSide2Name);
    	
    	// The empty-string concatenation makes the int delay into text; setText with a raw int
    	// would look up a string resource instead.
    	txtSide1Name.setText(""+Preferences.getSide1Delay(getApplicationContext()));
    	txtSide2Name.setText(""+Preferences.getSide2Delay(getApplicationContext()));
    	btnDone.setOnClickListener(new OnClickListener() {  
			public void onClick(View v) {
				 
				 finish();
			}  
        }); 
    	
    	// Each row starts a separate editor; neither passes data, since both editors read and
    	// write Preferences directly.
    	layoutSide1.setOnClickListener(new OnClickListener() {  
			public void onClick(View v) {
				 
				  Intent i = new Intent(TimedModeActivity.this, TimedModeSide1Activity.class);
		         startActivity(i);
			}  
        }); 
    	
    	layoutSide2.setOnClickListener(new OnClickListener() {  
			public void onClick(View v) {
				 
				Intent i = new Intent(TimedModeActivity.this, TimedModeSide2Activity.class);
		         startActivity(i);
			}  
        }); 
    	
    }
    
    
	 
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Repeats setViews so returning from either editor refreshes both labels; on first start
    	// this runs directly after the call in onCreate.
    	setViews();
    } 
}
