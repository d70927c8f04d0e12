/*
 * Accepts names that don't start with a dot; FileUtils holds one shared instance.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class VisibleFilenameFilter implements FilenameFilter {

	public boolean accept(File dir, String filename) {
		return !filename.startsWith(".");
	}
}
