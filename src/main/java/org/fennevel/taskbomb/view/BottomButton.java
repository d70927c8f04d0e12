/*
 * A button built in code that takes an equal share of a horizontal linear layout's width and calls
 * the given click listener.
 */
package org.fennevel.taskbomb.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

public class BottomButton extends Button {
	public BottomButton (Context ctx, String text, OnClickListener listener) {
		super(ctx);
		setText(text);
		configureButton(listener);
	}

	public BottomButton (Context ctx, int stringId, OnClickListener listener) {
		super(ctx);
		
		configureButton(listener);
		setText(stringId);
	}

	private void configureButton(OnClickListener listener) {
		// A width of 0 with weight 1 makes every such button in a row split the free width evenly.
		setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		setOnClickListener(listener);
	}
}
