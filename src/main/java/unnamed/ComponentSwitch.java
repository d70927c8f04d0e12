package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.format.DateFormat;
import android.widget.Toast;

import java.util.Date;

import org.fennevel.taskbomb.R;

/**
 * Small helpers shared by the screens: toasts, string comparison and formatting, opening URLs,
 * the package version, the network state and the pro key package.
 */
public final class ComponentSwitch {

	public static void showToast(Context context, String message, int duration) {
		Toast.makeText(context, message, duration).show();
	}

	/** Case-insensitive comparison. */
	public static int compareStrings(String a, String b) {
		// Both strings must be non-null; a null a or b throws.
		return a.compareToIgnoreCase(b);
	}

	/** Date and time in the user's locale format. */
	public static String formatDate(Context context, Date date) {
		// The date and time parts are joined by one space.
		return DateFormat.getDateFormat(context).format(date) + " "
				+ DateFormat.getTimeFormat(context).format(date);
	}

	/** Upper-cases the first letter of each word; null stays null. */
	public static String capitalize(String text) {
		if (text == null) return null;
		StringBuilder result = new StringBuilder(text.length());
		boolean wordStart = true;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			result.append(wordStart ? Character.toUpperCase(c) : c);
			// Only whitespace starts a word, so "hello-world foo" becomes "Hello-world Foo"; all
			// other letters keep their case.
			wordStart = Character.isWhitespace(c);
		}
		return result.toString();
	}

	/** Opens the URL; when no app handles it, a toast says that the market or browser is missing. */
	public static void openUrl(Context context, String url) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			// Only market: URLs get the market message; every other scheme gets the browser
			// message.
			int message = url.startsWith("market:") ? R.string.android_market_not_found : R.string.browser_not_found;
			showToast(context, context.getString(message), Toast.LENGTH_LONG);
		}
	}

	/** versionCode of the package that owns the class, or 0. */
	public static int getVersionCode(Context context, Class<?> cls) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// 0 is returned only when the package entry cannot be found.
			return 0;
		}
	}

	/** True when an active network is connected. */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null here means there is no active network and counts as unavailable.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** True when the pro key package is installed. */
	public static boolean isProLicensed(Context context) {
		try {
			// Only the presence of the package is checked; flag 0 asks for no extra data.
			context.getPackageManager().getPackageInfo("org.fennevel.taskbomb.pro", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
