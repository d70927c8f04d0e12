package org.fennevel.common;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * Preference that holds a value of type X in memory. Nothing is persisted: setValue refreshes the
 * row and hands the new value to the change listener, whose answer is ignored.
 */
public class ValuePreference<X> extends Preference {

	/**
	 * Starts null, so getValue returns null until setValue is called.
	 */
	protected X value;

	public ValuePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ValuePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public X getValue() {
		return value;
	}

	/**
	 * Accepts null.
	 */
	public void setValue(X value) {
		this.value = value;
		// The row is redrawn before the listener hears of the change, and the listener's boolean
		// answer is dropped, so it cannot veto the value.
		notifyChanged();
		callChangeListener(value);
	}
}
