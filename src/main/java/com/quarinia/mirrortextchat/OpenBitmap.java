/*
 * Shows a saved JPEG image and lets the user share it or copy the text that came with it. onCreate
 * reads the "mirrortext" and "filePathI" extras that SaveBitMap sends, then decodes either the
 * passed file or, with no extras, a fixed path in external storage. The send button and menu item1
 * both build the same ACTION_SEND image intent around filePathI and open a chooser. The other menu
 * items copy mirrortext to the clipboard, share a text message about the app, or open a help
 * dialog. A banner ad loads at once, and the interstitial is shown as soon as it has loaded.
 */
package com.quarinia.mirrortextchat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class OpenBitmap extends Activity {
	ImageView imgOpenBitMap;
	Button btnSendMirrorText;
	Bundle extras;
	/**
	 * File received under the "filePathI" extra. It is the share target for both the send button
	 * and menu item1.
	 */
	File filePathI;
	/**
	 * Text received under "mirrortext". SaveBitMap has already reversed it, and menu item2 copies
	 * it as is.
	 */
	String mirrortext;
	/**
	 * Fallback location. It is the same directory and file name that SaveBitMap.saveBitmap writes
	 * to.
	 */
	String filePath;


	private static final String TAG = "OpenBitmap";
	private InterstitialAd interstitial;
	private AdView adView;
	private AdView adViewf;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.openbitmap);
        getActionBar().setDisplayHomeAsUpEnabled(true);

		Log.e(TAG, "onCreate() call ");
		imgOpenBitMap=(ImageView)findViewById(R.id.imgOpenBitMap);

		adView=(AdView)findViewById(R.id.adViewOpenBitMap);
		adViewf=(AdView)findViewById(R.id.adViewfOpenBitMap);

		btnSendMirrorText=(Button)findViewById(R.id.btnSendMirrorText);
		interstitial=new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		// These keys match the extras that SaveBitMap puts. Bundle.get returns Object, so each
		// value is cast, and the File arrives as a Serializable extra.
		extras=getIntent().getExtras();
		if(extras!=null){
			mirrortext =(String)extras.get("mirrortext");
			filePathI=(File)extras.get("filePathI");
		}

		filePath=Environment.getExternalStorageDirectory()+File.separator+"MirrorTextChat"+File.separator+"MirrorTextChatting.jpg";
		// With extras, the passed file is shown; without them, the fixed path is shown. decodeFile
		// returns null when the file cannot be decoded, and the ImageView then stays empty.
		if(extras!=null){

			Bitmap bmp=BitmapFactory.decodeFile(filePathI.toString());
			imgOpenBitMap.setVisibility(View.VISIBLE);
			imgOpenBitMap.setImageBitmap(bmp);

		}
		else if(extras==null){
			Bitmap bmp=BitmapFactory.decodeFile(filePath);
			imgOpenBitMap.setVisibility(View.VISIBLE);
			imgOpenBitMap.setImageBitmap(bmp);
		}

		btnSendMirrorText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Uri uri = Uri.fromFile(filePathI);
				Intent share = new Intent();
				share.setAction(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_STREAM, uri);
				// Request code 1 is used, but onActivityResult only delegates to super, so the
				// chooser's result has no effect.
				startActivityForResult(Intent.createChooser(share, "Send via"), 1);
			}
		});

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
		// One AdRequest is reused for the bottom banner and for the interstitial.
		interstitial.loadAd(adRequestf);

		// onAdLoaded shows the interstitial the moment it arrives. The other callbacks only call
		// the superclass.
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
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
        // The home arrow acts like the back button.
        switch (item.getItemId()) {
        case android.R.id.home:
        	onBackPressed();
			return true;
            
		case R.id.item1:
			Uri uri1 = Uri.fromFile(filePathI);
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.setType("image/*");
			share.putExtra(Intent.EXTRA_STREAM, uri1);
			startActivityForResult(Intent.createChooser(share, "Send via"), 1);
			
			return true;

		case R.id.item2:
			// Before Honeycomb, the text is copied with the older
			// android.text.ClipboardManager.setText. From Honeycomb on, it is wrapped in a
			// plain-text ClipData. Empty text shows a hint instead.
			if (mirrortext.length() != 0) {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(mirrortext);
					Toast.makeText(this, "Copied MirrorText,"
							+ "Now Paste AnyWhere", Toast.LENGTH_LONG).show();
				} else {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					android.content.ClipData clip = android.content.ClipData
							.newPlainText("Clip", mirrortext	);
					Toast.makeText(this, "Copied MirrorText,"
							+ "Now Paste AnyWhere", Toast.LENGTH_LONG).show();
					clipboard.setPrimaryClip(clip);
					
				}
			} else
				Toast.makeText(this, "<- Go Back,Try Again...",
						Toast.LENGTH_SHORT).show();
			return true;

	case R.id.item3:
		Intent shareAppIntent =new Intent();
		shareAppIntent.setAction(Intent.ACTION_SEND);
		shareAppIntent.setType("text/plain");
		shareAppIntent.putExtra(Intent.EXTRA_TEXT,"Take a look at 'MirrorText For Whatsapp' https://play.google.com/store/apps/details?id=com.quarinia.mirrortextchat ");
		startActivityForResult(Intent.createChooser(shareAppIntent, "Share via"), 1);
		return true;
		
		// This case uses break rather than return, and then reaches the final return true.
		case R.id.item4:
			
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        	builder1.setTitle("Help");
        	builder1.setMessage("Click button 'send mirror Text >' for Send Such this mirror Text message ");
        	builder1.setCancelable(true);
        	builder1.setPositiveButton("OK",
        			new DialogInterface.OnClickListener() {
        				public void onClick(DialogInterface dialog, int id) {
        					dialog.cancel();
        				}
        			});
        	AlertDialog alert11 = builder1.create();
        	alert11.show();
			break;

        // Item ids not handled here go to the Activity default.
        default:
            return super.onOptionsItemSelected(item);
        }
        return true;

	}
	

	@Override
	protected void onStart() {
		super.onStart();

		Log.e(TAG, "onStart() call ");

	}
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e(TAG, "onRestart() call ");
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
	 * Shows the ad only once isLoaded is true. It is called from the interstitial's onAdLoaded
	 * callback.
	 */
	public void displayInterstitial()
	{
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}


	/**
	 * Only delegates to super, so replies from the share choosers are not used.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}




}
