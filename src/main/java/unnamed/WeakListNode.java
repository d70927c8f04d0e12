package unnamed;

import java.lang.ref.WeakReference;

/**
 * Holds its value only weakly, so reference.get() may return null once the value is collected.
 */
public class WeakListNode<T>
{
	public WeakReference<T> reference;
	public WeakListNode<T> previous;
	public WeakListNode<T> next;

	public WeakListNode(T value)
	{
		reference = new WeakReference<T>(value);
	}
}
