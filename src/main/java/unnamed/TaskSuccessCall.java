package unnamed;

import java.util.concurrent.Callable;

import roboguice.util.SafeAsyncTask$Task;

public class TaskSuccessCall implements Callable<Object>
{
	final SafeAsyncTask$Task task;
	final Object result;

	public TaskSuccessCall(SafeAsyncTask$Task task, Object result)
	{
		this.task = task;
		this.result = result;
	}

	@Override
	public Object call() 
	{
		// Passes the stored result on. The return value is always null.
		task.b.a(result);
		return null;
	}
}
