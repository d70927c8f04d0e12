/*
 * A checkbox preference whose row view is passed through ActivityHelper.applyThemeColors, and the
 * view that call returns is the one shown.
 */
package org.fennevel.taskbomb.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ActivityHelper;

public class WhiteCheckBoxPreference extends CheckBoxPreference {

	public WhiteCheckBoxPreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public WhiteCheckBoxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public View getView(View convertView, ViewGroup parent) {
		// The super call comes first because it inflates or reuses convertView and binds its
		// contents before colors are applied.
		View v = super.getView(convertView, parent);
		return ActivityHelper.applyThemeColors(v);

	}
}
