/*
 * FileFilter that accepts any path whose name doesn't start with a dot. FileUtils keeps one shared
 * instance as directoryFilter, although the filter accepts files as well as directories.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

final class VisibleFileFilter implements FileFilter {
	///////////////////////////////////////////////////
	// implementacao da interface /////////////////////
	///////////////////////////////////////////////////
	@Override
	public boolean accept(File path) {
		return !path.getName().startsWith(".");
	}
}
