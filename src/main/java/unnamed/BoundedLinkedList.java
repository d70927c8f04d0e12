package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * A list that holds at most maxSize items by dropping the oldest (head) items when new ones
 * arrive.
 */
public class BoundedLinkedList<E> extends LinkedList<E> {
	private int maxSize = -1;

	public BoundedLinkedList(int size) {
		super();

		this.maxSize = size;
	}

	public boolean add(E object) {
		if (this.size() == this.maxSize) {
			this.removeFirst();
		}
		return super.add(object);
	}

	@Override
	public void add(int index, E element) {
		// The head is removed before inserting, so an index past it moves back by one.
		if (this.size() == this.maxSize) {
			this.removeFirst();
			if (index > 0)
				index--;
		}
		super.add(index, element);
	}

	@Override
	public boolean addAll(Collection<? extends E> collection) {
		// Added at the end directly: LinkedList.addAll(Collection) calls addAll(int, Collection),
		// which this class rejects.
		boolean changed = super.addAll(this.size(), collection);
		// diferença total de tamanho
		int diff = this.size() - this.maxSize;
		// Example: maxSize 5, size 4, adding 3 gives diff 2, so the first 2 go and the result
		// holds 5.
		if (diff > 0) {
			super.removeRange(0, diff);
		}
		return changed;
	}

	@Override
	public boolean addAll(int index, Collection<? extends E> arg1) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void addFirst(E element) {
		// Rejected because adding at the head would bypass the oldest-first eviction.
		throw new UnsupportedOperationException();
	}

	@Override
	public void addLast(E element) {
		this.add(element);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		Iterator<E> iter = this.iterator();

		while (iter.hasNext()) {
			// Elements are joined with no separator between them.
			builder.append(iter.next().toString());
		}

		return builder.toString();
	}
}
