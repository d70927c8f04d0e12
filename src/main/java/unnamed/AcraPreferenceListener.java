package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import org.acra.ACRA;
import org.acra.ErrorReporter;

/**
 * Enables or disables ACRA according to Preferences
 */
public final class AcraPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	// Listen for changes to acra.disable or acra.enable in Preferences
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String prefName) {
		if ("acra.disable".equals(prefName) || "acra.enable".equals(prefName)) {
			Boolean disableAcra = false;
			try {
				// acra.disable wins when set. Otherwise the value is the inverse of acra.enable,
				// which defaults to true, so with neither key set ACRA stays enabled.
				disableAcra = prefs.getBoolean("acra.disable",
						!prefs.getBoolean("acra.enable", true));
			} catch (Exception e) {
				// never mind
			}
			if (disableAcra) {
				ErrorReporter.b().g();
			} else {
				try {
					ACRA.initAcra();
				} catch (AcraInitException ex) {
					Log.w(ACRA.LOG_TAG, "Error : ", ex);
				}
			}
		}
	}

}
