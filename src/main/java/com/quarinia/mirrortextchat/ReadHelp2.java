package com.quarinia.mirrortextchat;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

/**
 * Help for mode r2 (reversed preview). Any touch closes it, as in ReadHelp1.
 */
public class ReadHelp2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.readhelp2);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		finish();
		return super.dispatchTouchEvent(event);
	}
}
