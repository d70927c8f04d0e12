package unnamed;

public abstract class FileNameUtils {
	public static String getExtension(String fileName) {
		String extension = null;
		int index = fileName.lastIndexOf(".");

		// index > 0, so ".profile" and names with no dot give null, while "a." gives "".
		if (index > 0) {
			extension = fileName.substring(index + 1, fileName.length());
		}

		return extension;
	}

	public static String stripExtension(String fileName) {
		// Strips only what getExtension gives, so a name without one comes back unchanged.
		int index = fileName.lastIndexOf(".");
		return index > 0 ? fileName.substring(0, index) : fileName;
	}
}
