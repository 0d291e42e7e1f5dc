/*
 * A title-less help screen that closes on the first touch anywhere.
 */
package com.quarinia.mirrortextchat;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.RelativeLayout;

public class ReadHelp1 extends Activity {
    
	
	RelativeLayout relparenthelp1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.readhelp1);
		
		
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// finish runs before the event is passed on, so any touch closes the screen. The event
		// still reaches the views.
		finish();
		return super.dispatchTouchEvent(event);
		
	}
	

}
