/*
 * A 24-hour time picker that swaps the first plain Button among its child views for its own anchor
 * button. The anchor button's label shows whether the picked time counts after the start or before
 * the stop. The anchor field holds 1 for after start and 2 for before stop, and the static
 * accessors let other code read it or switch it. Each constructor runs the setup, which resets the
 * time to 00:00 and selects after start.
 */
package org.fennevel.taskbomb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TimePicker;

import unnamed.ActivityHelper;
import unnamed.AnchorClickListener;

public class RelativeTimePicker extends TimePicker {

    public static int getAnchor(RelativeTimePicker rel) { return rel.anchor; }

    public static void showBeforeStopFor(RelativeTimePicker rel) { rel.showBeforeStop(); }
    public static void showAfterStartFor(RelativeTimePicker rel) { rel.showAfterStart(); }

	private void setupButton() {
		for (View view : ActivityHelper.collectChildViews(this)) {
			// The exact class check matches only plain Button instances, not subclasses, and the
			// loop stops at the first match.
			if (view.getClass() == Button.class) {
				setIs24HourView(true);
				
				Button button = (Button) view;
				
				removeView(button);
				
				anchorButton = new Button(button.getContext());
				// The copied text size, layout parameters and padding keep the replacement the
				// same size as the button it replaces.
				anchorButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, button.getTextSize());
				anchorButton.setLayoutParams(button.getLayoutParams());
				anchorButton.setPadding(button.getPaddingLeft(), button.getPaddingTop(), button.getPaddingRight(), button.getPaddingBottom());
				
				ViewGroup parent = (ViewGroup)button.getParent();
				parent.removeView(button);
				parent.addView(anchorButton);
				
				anchorButton.setOnClickListener(new AnchorClickListener(this));
				
				break;
			}
		}
		
        setCurrentHour(0);
        setCurrentMinute(0);

        showAfterStart();
	}
	
	private Button anchorButton;
	private int anchor;
	
	private void showAfterStart() {
		anchor = 1;
		anchorButton.setText("After\nSTART");
	}
	
	private void showBeforeStop() {
		anchor = 2;
		anchorButton.setText("Before\nSTOP");
	}
	
	/**
	 * Values other than 1 or 2 leave both the anchor and the label unchanged.
	 */
	public void setAnchor(int anchor) {
		switch (anchor) {
		case 1:
			showAfterStart();
			break;
			
		case 2:
			showBeforeStop();
			break;
		}
	}
	
	public RelativeTimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		setupButton();
	}

	public RelativeTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setupButton();
	}

	public RelativeTimePicker(Context context) {
		super(context);
		
		setupButton();
	}
}
