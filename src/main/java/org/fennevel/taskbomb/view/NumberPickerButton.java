package org.fennevel.taskbomb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

import org.fennevel.taskbomb.R;

/**
 * An arrow button of a SevenSegmentNumberPicker that ends the picker's repeated change when the
 * press or gesture ends. setPicker must be called before any input, or stopRepeating throws
 * NullPointerException.
 */
public class NumberPickerButton extends ImageButton {

    private SevenSegmentNumberPicker picker;

    public NumberPickerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NumberPickerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPicker(SevenSegmentNumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reacts to the gesture's end, then lets the normal button handling run so clicks and long
        // clicks still fire.
        handleMotion(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        handleMotion(event);
        return super.onTrackballEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing centre or enter ends the repeat just as lifting a finger does.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER)) {
            stopRepeating();
        }
        return super.onKeyUp(keyCode, event);
    }

    private void handleMotion(MotionEvent event) {
        // use the button's own touch handling, but stop the repeated change once the gesture ends
        if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_UP)) {
            stopRepeating();
        }
    }

    /**
     * Which repeat is stopped depends on the view id from the layout; a button with another id
     * does nothing.
     */
    private void stopRepeating() {
        if (R.id.increment == getId()) {
            picker.stopIncrementing();
        } else if (R.id.decrement == getId()) {
            picker.stopDecrementing();
        }
    }
}
