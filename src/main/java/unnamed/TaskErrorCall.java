package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.Callable;

import roboguice.util.SafeAsyncTask$Task;

public class TaskErrorCall implements Callable<Object>
{
	final SafeAsyncTask$Task task;
	final Exception exception;

	public TaskErrorCall(SafeAsyncTask$Task task, Exception exception) 
	{
		this.task = task;
		this.exception = exception;
	}

	@Override
	public Object call() 
	{
		// Interruptions of either kind, InterruptedException or InterruptedIOException, take a
		// different path from all other exceptions.
		if(exception instanceof InterruptedException || exception instanceof InterruptedIOException)
		{
			task.b.a(exception);

		} else 
		{
			task.b.b(exception);
		}
		return null;
	}
}
