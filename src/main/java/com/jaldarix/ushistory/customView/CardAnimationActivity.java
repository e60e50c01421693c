/*
 * Shows the card animation speed screen without a title bar and wires a single button that closes
 * it; the four speed checkboxes are only looked up.
 */
package com.jaldarix.ushistory.customView;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import com.belnonor.breastlite.R;

public class CardAnimationActivity extends Activity {

	Button btnDone;
	CheckBox chkVeryFast,chkFast,chkNormal,chkSlow;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // The title-bar request has to come before setContentView, because Android refuses window
		 // feature requests once content has been set.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		   
		 
		setContentView(R.layout.view_animation);
		setViews();
	}
    
    private void setViews()
    {
    	btnDone=findViewById(R.id.btnDone);
    	chkVeryFast=findViewById(R.id.chkVeryFast);
    	chkFast=findViewById(R.id.chkFast);
    	chkNormal=findViewById(R.id.chkNormal);
    	chkSlow=findViewById(R.id.chkSlow);
    	
    	btnDone.setOnClickListener(new OnClickListener() {  
			public void onClick(View v) {
				finish();
			}  
        }); 
    	
    }
}
