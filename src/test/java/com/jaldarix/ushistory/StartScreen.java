/*
 * Renders the launcher screen off-screen and writes it to a PNG file. The window's root view is
 * measured and laid out at the full display size before it is drawn into an ARGB bitmap, which is
 * then compressed to the output file.
 */
package com.jaldarix.ushistory;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (README: mvn -B test -Dtest=StartScreen): runs the launcher screen under
 * Robolectric, the app's host here, and saves what it shows as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

	@Test
	public void start() throws IOException {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The decor view is the root of the window, so the picture includes everything the window
		// shows.
		View screen = activity.getWindow().getDecorView();
		DisplayMetrics display = activity.getResources().getDisplayMetrics();
		// EXACTLY specs force the root to take the full display size, and draw needs measure and
		// layout to have run first or the view has no size.
		screen.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, display.widthPixels, display.heightPixels);
		Bitmap picture = Bitmap.createBitmap(display.widthPixels, display.heightPixels,
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The relative path is resolved against the working directory, and writing fails with
		// FileNotFoundException if the target folder does not exist.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			// PNG is lossless, so the quality argument has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Start screen saved as target/start-screen.png");
	}
}
