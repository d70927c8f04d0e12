/*
 * Launches the app's launcher activity under Robolectric with native graphics and lays its window
 * out at 480 by 800. It then prints each visible text, the latest dialog title and every activity
 * started, and draws the window into a PNG under target.
 */
package org.fennevel.taskbomb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app from the manifest's launcher activity, prints what its screen shows and saves it
 * to target/dashboard.png. Not a test (surefire skips the name): mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first launcher match; get(0) throws when the query returns no activity.
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0).activityInfo.name;
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
		Rows.idle(0);
		System.out.println("Launcher: " + name + " \"" + activity.getTitle() + "\"");
		View decor = activity.getWindow().getDecorView();
		// Exact specs fix the window at the same 480 by 800 as the bitmap below, so the drawing
		// covers the whole screen.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		print(decor);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null) System.out.println("Dialog: " + shadowOf(dialog).getTitle());
		// Pops started intents one at a time until the queue returns null, so each is printed
		// once.
		for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; )
			System.out.println("Started: " + next);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// try-with-resources closes the stream even when compress throws; FileOutputStream does
		// not create the target folder.
		try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/dashboard.png");
	}

	/** Each text on the screen, in layout order. */
	private static void print(View view) {
		// A view that is not VISIBLE is skipped along with all its children, so GONE and INVISIBLE
		// subtrees print nothing.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		// Depth-first, parent before children, which gives the layout order.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
	}
}
