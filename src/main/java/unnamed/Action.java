/*
 * Plain serializable action record. Equality and hash use only the numeric id, while natural
 * ordering compares names case-insensitively, so two actions with the same name sort as equal yet
 * stay unequal.
 */
package unnamed;

import java.io.Serializable;

public class Action implements Serializable, Comparable {
	public String name;
	public long id;
	public TimeSpan defaultDuration = new TimeSpan();
	protected int type;
	
	public int getType() { return type; }

	public int compareName(Action another) {
		return name.compareToIgnoreCase(another.name);
	}

	public void setType(int type)
	{
		this.type = type;
	}

	@Override
	public int compareTo(Object x) {
		return this.compareName((Action)x);
	}

	@Override
	public boolean equals(Object x) {
		return (x instanceof Action) && ((Action)x).id == id;
	}

	@Override
	public int hashCode() {
		return (int)id;
	}

	@Override
	public String toString() {
		return name == null ? "(unnamed)" : name;
	}
}
