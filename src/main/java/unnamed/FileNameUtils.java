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
		return fileName.substring(0, fileName.lastIndexOf("."));
	}
}
