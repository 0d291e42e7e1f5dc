/*
 * Exercises the editor: how typed text appears in the preview in each mode, how the input's line
 * limit follows text length, that changing mode re-renders and opens that mode's help, that both
 * help screens close on a touch, and that capture writes a JPEG, asks the media provider to scan
 * it and starts the viewer. Each test gets a newly set-up editor and its two views from the
 * fields.
 */
package com.quarinia.mirrortextchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The editor's live preview, mode switch, help screens and capture. */
@RunWith(RobolectricTestRunner.class)
public class SaveBitMapTest {
	static final String DEFAULT_TEXT = "Don't Ask Me How I Write Such MirrorText !!! ";
	/**
	 * Mode r2 shows text reversed, so blank input in that mode shows the default reversed.
	 */
	static final String REVERSED_DEFAULT_TEXT = new StringBuilder(DEFAULT_TEXT).reverse().toString();

	SaveBitMap editor = Robolectric.buildActivity(SaveBitMap.class).setup().get();
	EditText input = editor.findViewById(R.id.editxtsim_s);
	TextView preview = editor.findViewById(R.id.txtmirror);

	String shown() {
		return preview.getText().toString();
	}

	@Test
	public void previewFollowsTypingInEachMode() {
		// The preview is read straight after setText with no looper idling, so it updates within
		// that call.
		input.setText("Hi!");
		assertEquals("Hi!", shown());
		// Whitespace-only input counts as empty and brings back the default text.
		input.setText("  ");
		assertEquals(DEFAULT_TEXT, shown());

		editor.findViewById(R.id.r2).performClick();
		input.setText("Hi!");
		assertEquals("!iH", shown());
		input.setText(" ");
		assertEquals(REVERSED_DEFAULT_TEXT, shown());
	}

	@Test
	public void inputGrowsWithLengthInPortrait() {
		// Pairs of length and expected max lines: the limit steps between 62 and 63 and between
		// 124 and 125, stays 7 up to 250, and falling back to 10 characters returns it to 4.
		int[][] lengthToLines = {{62, 4}, {63, 5}, {124, 5}, {125, 7}, {249, 7}, {250, 7}, {10, 4}};
		for (int[] row : lengthToLines) {
			input.setText("x".repeat(row[0]));
			assertEquals("length " + row[0], row[1], input.getMaxLines());
		}
	}

	@Test
	public void switchingModeRerendersAndOpensItsHelp() {
		input.setText("abc");
		editor.findViewById(R.id.r2).performClick();
		assertEquals("cba", shown());
		// Each mode click starts that mode's help screen, read from the queue of started intents.
		assertEquals(ReadHelp2.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		editor.findViewById(R.id.r1).performClick();
		assertEquals("abc", shown());
		assertEquals(ReadHelp1.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

		// Blank input plus a mode switch empties the field itself and shows the reversed default.
		input.setText("   ");
		editor.findViewById(R.id.r2).performClick();
		assertEquals("", input.getText().toString());
		assertEquals(REVERSED_DEFAULT_TEXT, shown());
	}

	@Test
	public void helpScreensCloseOnAnyTouch() {
		for (Class<? extends Activity> help : java.util.List.of(ReadHelp1.class, ReadHelp2.class)) {
			Activity screen = Robolectric.buildActivity(help).setup().get();
			// One ACTION_DOWN at (5, 5) is enough for either help screen to call finish.
			screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
			assertTrue(help.getSimpleName(), screen.isFinishing());
		}
	}

	/** Stands where the system's media provider would, and records the scanner's requests. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Static so the test reads it without the provider instance; a blocking queue so the test
		 * can wait with a timed poll for a request that arrives after the click.
		 */
		static final BlockingQueue<String> scanned = new LinkedBlockingQueue<>();

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Records each call as method and argument joined by a space, which the test matches
			// against "scan_file" plus the JPEG's absolute path.
			scanned.add(method + " " + arg);
			return new Bundle();
		}

		/**
		 * The remaining operations do nothing and return null, 0 or true.
		 */
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void captureSavesScansAndOpensViewer() throws Exception {
		// Registers the provider under the authority "media", so media requests from the scan
		// reach MediaProvider.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		// The fixed location under external storage where the capture is expected to write.
		File jpeg = new File(Environment.getExternalStorageDirectory(), "MirrorTextChat/MirrorTextChatting.jpg");
		input.setText("abc");
		editor.findViewById(R.id.btnsend_s).performClick();

		Bitmap saved = BitmapFactory.decodeFile(jpeg.getPath());
		View view = editor.findViewById(R.id.f_view_s);
		// The JPEG is as wide as the preview frame, and a blue channel above 200 at pixel (0, 0)
		// shows a light background.
		assertEquals(view.getWidth(), saved.getWidth());
		assertTrue("light background", (saved.getPixel(0, 0) & 0xff) > 200);
		assertEquals("scan_file " + jpeg.getAbsolutePath(), MediaProvider.scanned.poll(5, TimeUnit.SECONDS));
		Intent next = shadowOf(editor).getNextStartedActivity();
		assertEquals(OpenBitmap.class.getName(), next.getComponent().getClassName());
		assertEquals(jpeg, next.getSerializableExtra("filePathI"));
		// Mirrortext is "cba" even though mode r1 is selected, so the extra is always the reversed
		// input.
		assertEquals("cba", next.getStringExtra("mirrortext"));

		// Blank input is captured as the default text, sent reversed.
		input.setText(" ");
		editor.findViewById(R.id.btnsend_s).performClick();
		assertEquals(REVERSED_DEFAULT_TEXT, shadowOf(editor).getNextStartedActivity().getStringExtra("mirrortext"));
	}
}
