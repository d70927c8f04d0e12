package unnamed;

/**
 * Formats label text for display.
 */
public class TextHelper {

	/**
	 * Returns "" for null and any other text unchanged.
	 */
	public static String format(String text) {
		return text == null ? "" : text;
	}
}
