/*
 * Holds a Long value, and it extends ValuePreference directly, so no theme colors are applied to
 * its view here.
 */
package org.fennevel.taskbomb.preference;

import android.content.Context;
import android.util.AttributeSet;

import org.fennevel.common.ValuePreference;

public class LongPreference extends ValuePreference<Long> {

	public LongPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LongPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
