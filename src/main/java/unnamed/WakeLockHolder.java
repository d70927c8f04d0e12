/*
 * Holds one process-wide wake lock that turns the screen on bright and keeps it on until released.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockHolder
{
	private static PowerManager.WakeLock wakeLock;

	public static void acquireWakeLock(Context context)
	{
		// An acquire while a lock exists does nothing, so a single release ends it.
		if (wakeLock == null) 
		{
		    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		    wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
		        | PowerManager.ON_AFTER_RELEASE, "Wake Lock"); 
		    
		    wakeLock.acquire();
		}
	}
	
	public static void releaseWakeLock()
	{
		if (wakeLock != null)
		{
		    if (wakeLock.isHeld()) 
				wakeLock.release();
		    
		    // Cleared even when the lock was no longer held, so the next acquire creates a new
		    // one.
		    wakeLock = null;
		}
	}
}
