/*
 * A plain preference whose row view is passed through ActivityHelper.applyThemeColors, and the
 * view that call returns is the one shown.
 */
package org.fennevel.taskbomb.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ActivityHelper;

public class WhitePreference extends Preference {

	public WhitePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WhitePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public View getView(View convertView, ViewGroup parent) {
		// The super call comes first so that the fully bound row reaches applyThemeColors.
		View v = super.getView(convertView, parent);
		return ActivityHelper.applyThemeColors(v);

	}
}
