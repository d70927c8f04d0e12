package unnamed;

import java.util.concurrent.Callable;

import roboguice.util.SafeAsyncTask$Task;

public class TaskCleanupCall implements Callable<Object>
{
	final SafeAsyncTask$Task task;

	public TaskCleanupCall(SafeAsyncTask$Task task)
	{
		this.task = task;
	}

	@Override
	public Object call() 
	{
		// Callable wrapper. The return value is always null.
		task.b.b();
		return null;
	}
}
