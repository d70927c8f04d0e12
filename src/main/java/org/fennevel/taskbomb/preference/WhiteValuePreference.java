/*
 * The generic base class for the typed value preferences, adding theme colors to the row view that
 * ValuePreference builds.
 */
package org.fennevel.taskbomb.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.fennevel.common.ValuePreference;

import unnamed.ActivityHelper;

public abstract class WhiteValuePreference<X> extends ValuePreference<X> {

	public WhiteValuePreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public WhiteValuePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public View getView(View convertView, ViewGroup parent) {
		// The super call comes first; the themed view it returns is the row shown for every typed
		// subclass.
		View v = super.getView(convertView, parent);
		return ActivityHelper.applyThemeColors(v);

	}
}
