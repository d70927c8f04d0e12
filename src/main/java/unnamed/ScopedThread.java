package unnamed;

import android.content.Context;

import roboguice.inject.ContextScope;
import roboguice.util.RoboThread;

public class ScopedThread extends Thread
{
	final RoboThread thread;
	final ContextScope scope;
    final Context context;

	public ScopedThread(RoboThread thread, ContextScope scope, Context context) 
	{
		this.thread = thread;
		this.scope = scope;
        this.context = context;
	}

	@Override
	public void run() 
	{
		// The call in finally pairs with the one before run and happens even when run throws.
		try
		{
			scope.enter(context);
			thread.run();

		} finally
		{
			scope.exit(context);
		}
	}
}
