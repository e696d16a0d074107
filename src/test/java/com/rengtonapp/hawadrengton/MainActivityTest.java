/*
 * Drives MainActivity in Robolectric to check loading, playback, saving a copy and each option
 * offered after a save. startApp runs AsyncTask work inline, so every test begins with the list
 * filled. The helpers must be called in order: save taps a row's save button and waits for its
 * progress dialog to close, then choose clicks an entry in the latest dialog, which must be the
 * options dialog that save opened. defaults reads the three system default Uris for
 * before-and-after comparison.
 */
package com.rengtonapp.hawadrengton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miritro.javafile.RingtoneDetails;
import com.miritro.javafile.SettingDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private ListView list;

	@Before
	public void startApp() {
		// With AsyncTask work run on the calling thread, loading finishes during setup, and idle()
		// then delivers the results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		list = activity.findViewById(R.id.main_grid_view);
	}

	@Test
	public void listShowsTheRingtonesInOrderAndClosesTheLoadingDialog() {
		assertEquals(26, list.getCount());
		for (int i = 0; i < 26; i++) {
			// Positions 0 to 20 map to ranat_10 to ranat_30, position 21 again to ranat_30, and 22
			// to 25 to ranat_31 to ranat_34; for example, i=4 gives 14 and i=22 gives 31.
			int resource = i < 21 ? 10 + i : i == 21 ? 30 : 9 + i;
			int expectedId = activity.getResources().getIdentifier("ranat_" + resource, "raw", activity.getPackageName());
			assertEquals(expectedId, ((RingtoneDetails) list.getItemAtPosition(i)).getRingtoneid());
			TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.title);
			// Titles are numbered from 1 by position and do not follow the resource number.
			assertEquals("الرنة " + (i + 1), title.getText().toString());
		}
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading...", shadowOf(loading).getMessage().toString());
		assertFalse(loading.isShowing());
	}

	@Test
	public void playButtonStartsThatRowsRingtone() {
		// Robolectric's player needs media info for each source; this gives every source a 1000 ms
		// duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		row(4).findViewById(R.id.btn_play1).performClick();
		assertEquals(1, players.size());
		// Row 4 holds ranat_14 under the mapping checked above.
		assertEquals(R.raw.ranat_14, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
	}

	@Test
	public void saveButtonCopiesTheRingtoneThenOffersItsOptions() throws Exception {
		Dialog progress = save(2);
		assertTrue(((TextView) progress.findViewById(R.id.cur_pg_tv)).getText().toString().endsWith("(100%)"));
		// Row 2 holds ranat_12, and the saved file must match it byte for byte.
		try (InputStream resource = activity.getResources().openRawResource(R.raw.ranat_12)) {
			assertArrayEquals(resource.readAllBytes(), Files.readAllBytes(new File(SettingDialog.filePath).toPath()));
		}
		ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.main_grid_view);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < options.getCount(); i++) {
			shown.add((String) options.getItemAtPosition(i));
		}
		assertEquals(Arrays.asList("Ringtone", "Alarm", "Notification", "Contact ringtone", "Share"), shown);
		// With external storage moved to this path, the next save is expected to fail: its dialog
		// ends closed and the latest toast starts with Error.
		ShadowEnvironment.setExternalStorageDirectory(activity.getCacheDir().toPath().resolve("unmounted"));
		assertFalse(save(2).isShowing());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
	}

	@Test
	public void firstThreeOptionsEachSetOnlyTheirOwnDefault() throws Exception {
		int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION};
		for (int option = 0; option < 3; option++) {
			save(option);
			Uri[] before = defaults(types);
			choose(option);
			assertEquals("Set", ShadowToast.getTextOfLatestToast());
			Uri[] after = defaults(types);
			for (int type = 0; type < 3; type++) {
				// Only the default whose index equals the option may change; the string forms let
				// two null Uris compare equal.
				assertEquals(type == option, !String.valueOf(after[type]).equals(String.valueOf(before[type])));
			}
		}
		save(0);
		// With the copy deleted, option 0 must show Error--404 and leave every default as it was.
		new File(SettingDialog.filePath).delete();
		Uri[] before = defaults(types);
		choose(0);
		assertEquals("Error--404", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(before, defaults(types));
		save(0);
		// A MediaStore provider whose methods return null or 0 must make option 0 fail even though
		// the file exists.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
			public String getType(Uri uri) { return null; }
			public Uri insert(Uri uri, ContentValues values) { return null; }
			public int delete(Uri uri, String selection, String[] args) { return 0; }
			public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
		});
		choose(0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
		assertArrayEquals(before, defaults(types));
	}

	@Test
	public void contactOptionSetsThePickedContactsRingtone() throws Exception {
		save(5);
		choose(3);
		ShadowActivity shadowActivity = shadowOf(activity);
		Intent pick = shadowActivity.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
		Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
		// A cancelled pick must leave the resolver with no update statements.
		shadowActivity.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(resolver.getUpdateStatements().isEmpty());
		shadowActivity.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
		ContentValues values = resolver.getUpdateStatements().get(0).getContentValues();
		assertEquals(contact, resolver.getUpdateStatements().get(0).getUri());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)).toString(),
				values.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
		assertEquals("Set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOptionSendsTheSavedFile() throws Exception {
		save(1);
		choose(4);
		// The started activity is a chooser that wraps the send intent in EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("audio/*", share.getType());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	private View row(int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps a row's save button and waits until the copy ends; returns the progress dialog. */
	private Dialog save(int position) throws InterruptedException {
		row(position).findViewById(R.id.btn_setting1).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// Polls up to 500 times at 10 ms, about 5 seconds, draining the looper so the copy's
		// callbacks run; a dialog still showing after that is returned as it is.
		for (int i = 0; i < 500 && progress.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return progress;
	}

	private void choose(int option) {
		ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.main_grid_view);
		// The index serves as both position and id, and the clicked view is built fresh.
		options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
	}

	private Uri[] defaults(int[] types) {
		Uri[] uris = new Uri[types.length];
		for (int i = 0; i < types.length; i++) {
			// Reads the current setting for each type; the result may be null when none is set.
			uris[i] = RingtoneManager.getActualDefaultRingtoneUri(activity, types[i]);
		}
		return uris;
	}
}
