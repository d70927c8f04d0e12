package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import roboguice.util.SafeAsyncTask;

public class TaskWorkerRunnable implements Runnable
{
	final SafeAsyncTask.Task task;
	final Callable callable;
	final Exception[] errors;
	final CountDownLatch latch;

	public TaskWorkerRunnable(SafeAsyncTask.Task task, Callable callable, Exception[] errors, CountDownLatch latch) 
	{
		this.task = task;
		this.callable = callable;
		this.errors = errors;
		this.latch = latch;
	}

	@Override
	public void run() 
	{
		try 
		{
			callable.call();

		} catch (final Exception e) 
		{
			// The exception is handed to the waiting thread through the shared one-slot array.
			errors[0] = e;

		} finally 
		{
			// In finally so the waiter is released even when the call fails.
			latch.countDown();
		}
	}
}
