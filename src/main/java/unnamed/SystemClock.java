package unnamed;

/**
 * Wall-clock milliseconds since the epoch.
 */
@Component
public class SystemClock implements Clock {
	@Override
	public long currentTime() {
		return System.currentTimeMillis();
	}
}
