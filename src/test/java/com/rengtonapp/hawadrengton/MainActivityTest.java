package com.rengtonapp.hawadrengton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.miritro.javafile.RingtoneDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private ListView list;

	@Before
	public void startApp() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		list = activity.findViewById(R.id.main_grid_view);
	}

	@Test
	public void listShowsTheRingtonesInOrderAndClosesTheLoadingDialog() {
		assertEquals(26, list.getCount());
		for (int i = 0; i < 26; i++) {
			int resource = i < 21 ? 10 + i : i == 21 ? 30 : 9 + i;
			int expectedId = activity.getResources().getIdentifier("ranat_" + resource, "raw", activity.getPackageName());
			assertEquals(expectedId, ((RingtoneDetails) list.getItemAtPosition(i)).getRingtoneid());
			TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.title);
			assertEquals("الرنة " + (i + 1), title.getText().toString());
		}
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading...", shadowOf(loading).getMessage().toString());
		assertFalse(loading.isShowing());
	}
}
