/*
 * Clock reporting wall-clock time from System.currentTimeMillis.
 */
package unnamed;

import com.google.inject.Singleton;
import com.google.inject.Singleton;

@Singleton
public class SystemClock implements Clock {
	@Override
	public long currentTime() {
		return System.currentTimeMillis();
	}
}
