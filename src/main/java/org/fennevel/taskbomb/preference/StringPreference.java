/*
 * Holds a String as the value of a themed preference; both constructors only forward to
 * WhiteValuePreference.
 */
package org.fennevel.taskbomb.preference;

import android.content.Context;
import android.util.AttributeSet;

public class StringPreference extends WhiteValuePreference<String> {

	public StringPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public StringPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
