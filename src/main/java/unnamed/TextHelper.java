package unnamed;

/**
 * Text shown in labels: null becomes "", any other text is returned as it is.
 */
public final class TextHelper {

	public static String format(String text) {
		// Empty text passes through unchanged, so callers cannot tell it apart from null.
		return text == null ? "" : text;
	}
}
