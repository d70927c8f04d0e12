/*
 * Holds an Action as the value of a themed preference; both constructors only forward to
 * WhiteValuePreference.
 */
package org.fennevel.taskbomb.preference;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.Action;

public class ActionStubPreference extends WhiteValuePreference<Action> {

	public ActionStubPreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ActionStubPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
