/*
 * Drives the image viewer with the real intent that a capture in the editor produces, so its
 * extras (the saved JPEG and the mirrored text) match what the app passes in use. JUnit makes a
 * new instance per test, so each test captures "abc" afresh and gets its own set-up viewer.
 * Helpers inflate the menu the way the activity does, unwrap chooser intents and read the shown
 * bitmap's width.
 */
package com.quarinia.mirrortextchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The viewer, started with the intent that the editor's capture builds. */
@RunWith(RobolectricTestRunner.class)
public class OpenBitmapTest {
	Intent captured = capture("abc");
	File jpeg = (File) captured.getSerializableExtra("filePathI");
	OpenBitmap viewer = Robolectric.buildActivity(OpenBitmap.class, captured).setup().get();

	/**
	 * Types the text, taps send, and returns the intent the editor then started, or null if it
	 * started none.
	 */
	static Intent capture(String text) {
		SaveBitMap editor = Robolectric.buildActivity(SaveBitMap.class).setup().get();
		((android.widget.EditText) editor.findViewById(R.id.editxtsim_s)).setText(text);
		editor.findViewById(R.id.btnsend_s).performClick();
		return shadowOf(editor).getNextStartedActivity();
	}

	/** Picks an item from the menu as the activity itself inflates it. */
	boolean select(int id) {
		// A new RoboMenu on each call means no item state carries over; the result is whatever
		// onOptionsItemSelected reports.
		RoboMenu menu = new RoboMenu(viewer);
		viewer.onCreateOptionsMenu(menu);
		return viewer.onOptionsItemSelected(menu.findItem(id));
	}

	/**
	 * Consumes the next started intent, so successive calls read successive starts in order; the
	 * EXTRA_INTENT is the ACTION_SEND that the chooser wraps.
	 */
	Intent chooser(String title) {
		Intent chooser = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, inner.getAction());
		return inner;
	}

	int shownWidth(OpenBitmap screen) {
		ImageView image = screen.findViewById(R.id.imgOpenBitMap);
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void showsSavedImageAndUpGoesBack() {
		// A width above zero shows that the file decoded into a real bitmap.
		assertTrue(shownWidth(viewer) > 0);
		assertNotNull(viewer.getActionBar());
		// Started with no extras, the viewer still shows a bitmap of the same width as the
		// captured one.
		OpenBitmap plain = Robolectric.buildActivity(OpenBitmap.class).setup().get();
		assertEquals(shownWidth(viewer), shownWidth(plain));

		shadowOf(viewer).clickMenuItem(android.R.id.home);
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void buttonAndMenuSendTheImage() {
		viewer.findViewById(R.id.btnSendMirrorText).performClick();
		assertTrue(select(R.id.item1));
		// The button and the menu item each started one chooser, read back here in the order they
		// happened.
		for (int i = 0; i < 2; i++) {
			Intent send = chooser("Send via");
			assertEquals("image/*", send.getType());
			assertEquals(Uri.fromFile(jpeg), send.getParcelableExtra(Intent.EXTRA_STREAM));
		}
	}

	@Test
	public void copyPutsMirrorTextOnClipboardUnlessEmpty() {
		ClipboardManager clipboard = (ClipboardManager) viewer.getSystemService(Context.CLIPBOARD_SERVICE);
		select(R.id.item2);
		// The copied text is the reverse of the typed "abc", taken from the mirrortext extra.
		assertEquals("cba", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied MirrorText,Now Paste AnyWhere", ShadowToast.getTextOfLatestToast());

		clipboard.clearPrimaryClip();
		// With mirrortext set to empty, copying must only show the retry toast and leave the
		// cleared clipboard empty.
		viewer = Robolectric.buildActivity(OpenBitmap.class, captured.putExtra("mirrortext", "")).setup().get();
		select(R.id.item2);
		assertEquals("<- Go Back,Try Again...", ShadowToast.getTextOfLatestToast());
		assertFalse(clipboard.hasPrimaryClip());
	}

	@Test
	public void shareSendsStoreLink() {
		assertTrue(select(R.id.item3));
		Intent share = chooser("Share via");
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.contains("https://play.google.com/store/apps/details?id=com.quarinia.mirrortextchat"));
	}

	@Test
	public void helpShowsDialogThatOkCloses() {
		assertTrue(select(R.id.item4));
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		assertEquals("Help", shadowOf(help).getTitle().toString());
		help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the dismissal run before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(help.isShowing());
	}
}
