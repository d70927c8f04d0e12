/*
 * Holds a SnoozeableAction as the value of a themed preference; both constructors only forward to
 * WhiteValuePreference.
 */
package org.fennevel.taskbomb.preference;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.SnoozeableAction;

public class ActionPreference extends WhiteValuePreference<SnoozeableAction> {

	public ActionPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ActionPreference(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

}
