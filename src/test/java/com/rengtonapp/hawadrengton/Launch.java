/*
 * Sleeps and drains the main looper in turns, so LoadRingtonThread's background work and its
 * main-thread callbacks both move forward until the loading dialog closes. Only then are the rows
 * read and the decor view measured, laid out and drawn into a bitmap.
 */
package com.rengtonapp.hawadrengton;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in Robolectric, its host, as Android does: lets the list load, prints each row's
 * title and saves a picture of the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// After setup, the latest dialog is taken to be the loading dialog; the loop has no time
		// limit and waits until it closes.
		Dialog loading = ShadowDialog.getLatestDialog();
		while (loading.isShowing()) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		ListView list = activity.findViewById(R.id.main_grid_view);
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is built fresh with a null convertView, so a title can be read even if the
			// ListView has not laid that row out.
			System.out.println(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title)).getText());
		}
		View screen = activity.getWindow().getDecorView();
		// Measuring with EXACTLY at the window's own size and then laying out makes the view tree
		// ready to draw at that size.
		screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, screen.getWidth(), screen.getHeight());
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory; PNG is lossless, so the quality value of
		// 100 has no effect.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
