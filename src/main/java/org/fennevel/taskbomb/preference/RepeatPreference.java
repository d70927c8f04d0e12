/*
 * Holds a DaysOfWeek repeat setting in a themed value preference.
 */
package org.fennevel.taskbomb.preference;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.DaysOfWeek;

public class RepeatPreference extends WhiteValuePreference<DaysOfWeek> {

	public RepeatPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Each constructor sets value to DaysOfWeek(0) after super returns, so value is non-null
		// right after construction.
		this.value = new DaysOfWeek(0);
	}

	public RepeatPreference(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.value = new DaysOfWeek(0);
	}
}
