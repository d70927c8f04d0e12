/*
 * Time picker for an offset anchored to the start or the stop of a run, with the anchor chosen by
 * two radio buttons. It plugs into PickTime's onCreate hooks: setLayout inflates the relative
 * layout and finds the buttons, and initTime reads the "anchor" extra. updatePickers then checks
 * the matching button, and updateTitle describes the offset through ActionDescriber. The result
 * carries the offset's size under "time" and its anchor under "anchor".
 */
package org.fennevel.taskbomb.activities;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.fennevel.taskbomb.R;

import unnamed.ActionDescriber;
import unnamed.AnchoredOffset;
import unnamed.TimeChangeListener;

public class PickRelativeTime extends PickTime implements
        TimeChangeListener {

    @Override
    protected void setLayout() {
        // PickTime looks up the title and time_picker views after this call, so this layout must
        // contain them as well.
        setContentView(R.layout.pick_relative_time);
        anchorGroup = (RadioGroup) findViewById(R.id.anchor_radio_group);
        afterStartButton = (RadioButton) findViewById(R.id.after_start);
        beforeStopButton = (RadioButton) findViewById(R.id.before_stop);
    }

    private RadioGroup anchorGroup;
    private RadioButton afterStartButton;
    private RadioButton beforeStopButton;
	
    @Override
    protected void initTime(final int time) {
        final int anchor = getIntent().getExtras().getInt("anchor");
        timeValue = new AnchoredOffset(time, anchor);
    }
    
    @Override
    protected void updateTitle() {
        titleView.setText( ActionDescriber.describeAction(this, buildRelativeTime()) );
    }

    private AnchoredOffset buildRelativeTime() {
        return new AnchoredOffset(
            timePicker.getHours(),
            timePicker.getMinutes(),
            timePicker.getSeconds(),
            getSelectedAnchor()
        );
    }

	@Override
    protected Intent buildResultIntent() {
	    final Intent data = new Intent();
	    final AnchoredOffset value = buildRelativeTime();
    	// Math.abs drops any sign from totalMillisInt, so only the anchor tells which way the
    	// offset runs.
    	data.putExtra("time", Math.abs(value.totalMillisInt()));
    	data.putExtra("anchor", value.anchor);
	    return data;
    }
	
	@Override
	protected void updatePickers() {
        // An anchor other than 1 or 2 leaves both buttons unchecked, and getSelectedAnchor then
        // throws. The button is checked first: setting the pickers redraws the title, which reads
        // it.
        switch( ((AnchoredOffset)timeValue).anchor ) {
        case 2 : // before stop
            beforeStopButton.setChecked(true);
            break;
        case 1 : // after start
            afterStartButton.setChecked(true);
            break;
        }
	    
	    super.updatePickers();
	}

    /**
     * Changing the anchor does not touch the picker, so no time-change callback fires and the
     * title is redrawn here.
     */
    public void onAfterStartClick(final View v) {
        updateTitle();
    }

    public void onBeforeStopClick(final View v) {
        updateTitle();
    }
    
    private int getSelectedAnchor() {
        // after_start maps to 1 and before_stop to 2, the same codes updatePickers reads from the
        // offset.
        switch( anchorGroup.getCheckedRadioButtonId() ) {
        case R.id.after_start :
            return 1;
        case R.id.before_stop :
            return 2;
        default :
            throw new RuntimeException("Incorrect radio button id: " + anchorGroup.getCheckedRadioButtonId());
        }
    }
}
