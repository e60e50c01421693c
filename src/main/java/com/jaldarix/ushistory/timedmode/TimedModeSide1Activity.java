/*
 * Edits the first side's delay with a seek bar from 0 to 40, starting at the stored value. The
 * label tracks the bar as it moves; Save writes the position to Preferences unless it is 0 and
 * then closes, while Done closes without saving. TimedModeActivity reloads its labels on resume,
 * so a saved value shows there once this screen finishes.
 */
package com.jaldarix.ushistory.timedmode;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.jaldarix.ushistory.Preferences;
import com.belnonor.breastlite.R;

public class TimedModeSide1Activity extends Activity {

	Button btnDone,btnSave;
	SeekBar seekBarSide1;
	TextView txtNumberBarSide1;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		   
		 
		setContentView(R.layout.timemode_side1 );
		setViews();
	}
    
    private void setViews()
    {
    	btnDone=findViewById(R.id.btnDone);
    	btnSave=findViewById(R.id.btnSave);
    	seekBarSide1=findViewById(R.id.seekBarSide1);
    	txtNumberBarSide1=findViewById(R.id.txtNumberBarSide1);
    	
		// Unlike the font screen, progress is the delay itself with no offset: a stored 12 puts
		// the bar at 12.
		seekBarSide1.setMax(40);
		  txtNumberBarSide1.setText(""+Preferences.getSide1Delay(getApplicationContext()));
		  seekBarSide1.setProgress(Preferences.getSide1Delay(getApplicationContext()));
		   
		 
    	btnDone.setOnClickListener(new OnClickListener() {  
			public void onClick(View v) {
				 finish();
			 
			}  
        }); 
    	
    	
    	btnSave.setOnClickListener(new OnClickListener() {  
			public void onClick(View v) {
				 
				
				// A position of 0 is never stored, so moving the bar to 0 and saving keeps the
				// previous delay; for example stored 12, bar at 0, Save leaves 12.
				if(seekBarSide1.getProgress()!=0)
				Preferences.setSide1Delay(seekBarSide1.getProgress(),getApplicationContext());
				finish();
			 
			}  
        }); 
    	
    	
    	
    	seekBarSide1.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {  
            public void onStopTrackingTouch(SeekBar seekBar) {  
       
            }  
            public void onStartTrackingTouch(SeekBar seekBar) {  
  
            }  
            public void onProgressChanged(SeekBar seekBar, int progress,  
                    boolean fromUser) {  
                 
            	// The raw progress is shown because it equals the delay Save would store.
            	txtNumberBarSide1.setText(""+progress);
            }  
        });  
    	
    }
     
}
