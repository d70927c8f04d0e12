package unnamed;

import android.content.SharedPreferences;

/**
 * Escaping of text for XML, and the time since first use.
 */
public final class XmlUtils {

	/** Escapes & < > " and '. */
	public static String escape(String text) {
		// & is replaced first. Otherwise the & of each new entity would be escaped again, and <
		// would become &amp;lt;.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * Seconds since first use. The first call stores the current time under "first_use" in the
	 * given preferences.
	 */
	public static long getUsageAge(SharedPreferences prefs) {
		long now = System.currentTimeMillis();
		long firstUse = prefs.getLong("first_use", 0);
		// Zero means nothing has been stored yet, so the first call stores now and returns 0.
		if (firstUse == 0) {
			firstUse = now;
			prefs.edit().putLong("first_use", firstUse).commit();
		}
		// Integer division truncates, so 1999 ms gives 1 second.
		return (now - firstUse) / 1000;
	}
}
