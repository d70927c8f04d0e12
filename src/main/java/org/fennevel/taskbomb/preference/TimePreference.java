/*
 * Holds a TimeSpan as the value of a themed preference; both constructors only forward to
 * WhiteValuePreference.
 */
package org.fennevel.taskbomb.preference;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.TimeSpan;

public class TimePreference extends WhiteValuePreference<TimeSpan> {

	public TimePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TimePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
