/*
 * Drives the mirror-text editor. Each edit in editxtsim is copied to the txtmirror preview, in
 * typed order when radioFlag is true or reversed when it is false; textWatcher and loadText apply
 * the same rule. The capture button draws captureView into an ARGB_8888 bitmap and writes it as
 * MirrorTextChat/MirrorTextChatting.jpg in external storage. It then asks the media scanner to
 * index the file and starts OpenBitmap with the file and the reversed input. Switching radio
 * buttons sets radioFlag, refreshes the preview and opens the matching help screen. Banner and
 * interstitial ads are loaded in onCreate.
 */
package com.quarinia.mirrortextchat;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Text editor with a live preview in txtmirror, shown as typed (r1) or reversed (r2). The capture
 * button saves view captureView as a JPEG and opens OpenBitmap.
 */
public class SaveBitMap extends Activity {
	ImageButton btn_capture;
	RadioButton radioButton1, radioButton2;
	EditText editxtsim;
	RadioGroup radioGroupMirror;

	/**
	 * sbf is rebuilt on each capture and holds the reversed text passed to OpenBitmap.
	 */
	StringBuffer sbf, sbft;
	String str, defaultText;
	ScrollView f_view_sc_s;
	TextView txtmirror;
	View captureView;
	File savedFile;
	/**
	 * true means preview in typed order (r1) and false means reversed (r2). It starts true to
	 * match r1, which is checked in onCreate.
	 */
	boolean radioFlag = true;
	MediaScannerConnection msConn;


	private static final String TAG = "SaveBitMap";
	private InterstitialAd interstitial;
	private AdView adView;
	private AdView adViewf;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e(TAG, "onCreate() call ");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_sec);
		this.getWindow()
		.setSoftInputMode(
				android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		captureView = findViewById(R.id.f_view_s);

		btn_capture = (ImageButton) findViewById(R.id.btnsend_s);
		txtmirror = (TextView) findViewById(R.id.txtmirror);

		editxtsim = (EditText) findViewById(R.id.editxtsim_s);
		radioButton1 = (RadioButton) findViewById(R.id.r1);
		radioButton2 = (RadioButton) findViewById(R.id.r2);
		// r1 is checked before the group listener is attached below, so no help screen opens at
		// startup.
		radioButton1.setChecked(true);

		radioGroupMirror = (RadioGroup) findViewById(R.id.radioGroupMirror);
		editxtsim.addTextChangedListener(textWatcher);
		f_view_sc_s = (ScrollView) findViewById(R.id.f_view_sc_s);
		str = "";
		// defaultText stands in for the preview and the sent text whenever the input is blank.
		defaultText = "Don't Ask Me How I Write Such MirrorText !!! ";
		txtmirror.setText(defaultText);


		adView=(AdView)findViewById(R.id.adViewSaveBitMap);
		adViewf=(AdView)findViewById(R.id.adViewfSaveBitMap);
		interstitial=new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		btn_capture.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bitmap bitmap = takeScreenshot(captureView);
				saveBitmap(bitmap);

			}

			/********** take the screenshot of specified view ********/
			public Bitmap takeScreenshot(View view) {

				// The bitmap takes the view's current laid-out size. draw renders the view and its
				// children into it.
				Bitmap b = Bitmap.createBitmap(view.getWidth(),
						view.getHeight(), Config.ARGB_8888);
				Canvas c = new Canvas(b);
				view.draw(c);

				return b;
			}

			/********** save the screenshot in file and send screen shot by intent **********/
			public void saveBitmap(Bitmap bitmap) {
				// mkdirs creates the folder when it is missing. Any earlier image is deleted, so
				// each capture replaces the one file that OpenBitmap falls back to.
				String root = Environment.getExternalStorageDirectory()
						.toString();
				File myDir = new File(root + "/MirrorTextChat");
				if (myDir.isDirectory()) {
					myDir.delete();
				}
				myDir.mkdirs();
				String fotoname = "MirrorTextChatting.jpg";
				File file = new File(myDir, fotoname);
				savedFile = file;
				if (file.exists()) {

					file.delete();

				}
				// The stream is closed before scanning and before OpenBitmap decodes the file. Any
				// exception shows a toast and OpenBitmap is not started.
				try {

					FileOutputStream fos = new FileOutputStream(file);
					// Quality 100 is the highest JPEG setting.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.close();
					scanPhoto(savedFile.toString());
					System.gc();
					sbf = new StringBuffer();
					// Whitespace-only input falls back to defaultText. The text is then reversed
					// whatever the mode, e.g. "abc" is sent as "cba".
					if (editxtsim.getText().toString().trim().length() == 0) {
						sbf.append(defaultText);
					} else {
						sbf.append(editxtsim.getText().toString());
					}

					sbf.reverse();
					Intent i = new Intent(SaveBitMap.this, OpenBitmap.class);
					// OpenBitmap.onCreate reads these two keys. Appending "" turns the
					// StringBuffer into a String.
					i.putExtra("filePathI", savedFile);
					i.putExtra("mirrortext", sbf + "");
					startActivity(i);
					
					
				} catch (FileNotFoundException e) {
					Log.e("GREC", e.getMessage(), e);
					Toast.makeText(SaveBitMap.this, "Could Not Save Image,Try Again...",
							Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					Log.e("GREC", e.getMessage(), e);
					Toast.makeText(SaveBitMap.this, "Could Not Save Image,Try Again...",
							Toast.LENGTH_SHORT).show();

				}
			}

			// The connection is asynchronous: scanFile is issued only after connecting, and
			// disconnect only after the scan completes. msConn is replaced on every call, so the
			// callbacks use their own connection, held in conn.
			public void scanPhoto(final String imageFileName) {
				// A one-element array is used because the client is built inside the constructor
				// call, before the connection exists. The callbacks read conn[0] only after
				// connect has run. A null MIME type lets the scanner infer the type from the file
				// extension.
				final MediaScannerConnection[] conn = new MediaScannerConnection[1];
				msConn = conn[0] = new MediaScannerConnection(SaveBitMap.this,
						new MediaScannerConnection.MediaScannerConnectionClient() {
					public void onMediaScannerConnected() {
						conn[0].scanFile(imageFileName, null);
						Log.i("msClient obj  in Photo Utility",
								"connection established");
					}

					public void onScanCompleted(String path, Uri uri) {
						conn[0].disconnect();
						Log.i("msClient obj in Photo Utility",
								"scan completed");

					}
				});
				msConn.connect();
			}

		});

		// r1 selects typed order and opens ReadHelp1. r2 selects reversed order and opens
		// ReadHelp2. radioFlag is set before loadText so the preview follows the new mode.
		radioGroupMirror
		.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				if (checkedId == R.id.r1) {
					radioFlag = true;
					loadText();
					Intent intent = new Intent(SaveBitMap.this,
							ReadHelp1.class);
					startActivity(intent);

				} else if (checkedId == R.id.r2) {
					radioFlag = false;
					loadText();

					Intent intent = new Intent(SaveBitMap.this,
							ReadHelp2.class);
					startActivity(intent);
				}

			}
		});

		//ADS
		AdRequest adRequest=new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() 
		{
			public void onAdClosed() 
			{ 
			} 
			public void onAdFailedToLoad(int errorCode) 
			{
			} 
			public void onAdLeftApplication() 
			{
			} 
			public void onAdOpened() 
			{ 
			} 
			public void onAdLoaded() 
			{
			}
		});

		AdRequest adRequestf=new AdRequest.Builder().build();
		
		adViewf.loadAd(adRequestf);
		interstitial.loadAd(adRequestf);

		// As in OpenBitmap, the interstitial is shown as soon as it loads.
		interstitial.setAdListener(new AdListener() 
		{
			public void onAdClosed() 
			{
				super.onAdClosed();
			} 
			public void onAdFailedToLoad(int errorCode)
			{
				super.onAdFailedToLoad(errorCode);
			} 
			public void onAdLeftApplication()
			{
				super.onAdLeftApplication();

			} 
			public void onAdOpened() 
			{
				super.onAdOpened();
			} 
			public void onAdLoaded() 
			{
				displayInterstitial();
			}
		});




	}

	/**
	 * Shows the ad only when isLoaded is true.
	 */
	public void displayInterstitial()
	{
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	private final TextWatcher textWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// The whole current text is read, not only the changed span. In reversed mode "abc"
			// previews as "cba". Blank or whitespace-only input previews defaultText, which is
			// also reversed in r2.
			str = editxtsim.getText().toString();

			if (radioFlag == true) {

				if (str.trim().length() == 0) {
					editxtsim.setHint("Type Here . . .");
					txtmirror.setText(defaultText);
				} else {
					txtmirror.setText(str);
				}
			} else {

				if (str.trim().length() == 0) {

					editxtsim.setHint("Type Here . . .");

					txtmirror.setText(new StringBuffer(defaultText).reverse());
				} else {
					txtmirror.setText((new StringBuffer(editxtsim.getText()))
							.reverse());
				}
			}
			// In portrait the box grows with length. Up to 62 characters gives 4 lines, 63 to 124
			// gives 5, and 125 to 249 gives 7; for example, 100 characters gives 5. Longer text,
			// or landscape, leaves the line count as it was.
			if (s.length() <= 62
					&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				editxtsim.setLines(4);

			}
			else if ((s.length() >= 62 && s.length() <= 124)
					&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				editxtsim.setLines(5);
			} else if ((s.length() >= 125 && s.length() <= 249)
					&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				editxtsim.setLines(7);

			}



		}
	};
	@Override
	protected void onStart() {
		super.onStart();

		Log.e(TAG, "onStart() call ");

	}
	@Override
	protected void onRestart() {
		super.onRestart();

		Log.e(TAG, "onRestart() call ");
		 // An interstitial is shown each time the screen returns, for example from OpenBitmap or a
		 // help screen.
		 interstitial.show();

	}
	@Override
	protected void onResume() {
		super.onResume();

		Log.e(TAG, "onResume() call ");

	}
	@Override
	protected void onPause() {
		super.onPause();
		Log.e(TAG, "onPause() call ");

	}
	@Override
	protected void onStop() {
		super.onStop();
		Log.e(TAG, "onStop() call ");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		Log.e(TAG, "onDestroy() call ");

	}


	/**
	 * Applies the same preview rule as textWatcher, for use after the mode changes.
	 * Whitespace-only input is also cleared with setText(""), which fires textWatcher again.
	 */
	void loadText() {
		str = editxtsim.getText().toString();

		if (radioFlag == true) {

			if (str.trim().length() == 0) {
				editxtsim.setText("");
				editxtsim.setHint("Type Here . . .");
				txtmirror.setText(defaultText);
			} else {
				txtmirror.setText(str);
			}
		} else if (radioFlag == false)

		{

			if (str.trim().length() == 0) {
				editxtsim.setText("");

				editxtsim.setHint("Type Here . . .");
				txtmirror.setText(new StringBuffer(defaultText).reverse());
			} else {
				txtmirror.setText((new StringBuffer(editxtsim.getText()))
						.reverse());
			}
		}

	}



}
