package unnamed;

import java.util.concurrent.Callable;

import roboguice.util.SafeAsyncTask$Task;

public class TaskInvoker implements Callable<Object>
{
	final SafeAsyncTask$Task task;

	public TaskInvoker(SafeAsyncTask$Task task)
	{
		this.task = task;
	}

	@Override
	public Object call() 
	{
		// Wraps the call as a Callable. The return value is always null.
		task.b.a();
		return null;
	}
}
