package unnamed;

import android.os.Looper;

import roboguice.util.RoboLooperThread;
import roboguice.util.RoboThread;

public class LooperThreadRunner extends RoboThread
{
    final RoboLooperThread looperThread;

    public LooperThreadRunner(RoboLooperThread roboLooperThread)
    {
        super();
        looperThread = roboLooperThread;
    }

    public void run()
    {
        // The looper is prepared before the body runs, so the body can create Handlers. loop()
        // then blocks until the looper quits.
        Looper.prepare();
        looperThread.run();
        Looper.loop();
    }
}
