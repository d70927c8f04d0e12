package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * A <code>Savable</code> class for {@link SevenSegmentTimePicker}s.
 */
public class TimePickerSavedState extends View.BaseSavedState {
    private final int amPm;
    private final int minute;
    private final int hour;

    /**
     * The listener argument is ignored.
     */
    public TimePickerSavedState(Parcelable superState, int hour, int minute, int amPm, HourTensChangeListener listener) {
        this(superState, hour, minute, amPm);
    }

    private TimePickerSavedState(Parcelable superState, int hour, int minute, int amPm) {
        super(superState);
        this.amPm = amPm;
        this.minute = minute;
        this.hour = hour;
    }

    /**
     * Reads hour, minute, then amPm after the parent state, in the order writeToParcel wrote them.
     */
    private TimePickerSavedState(Parcel in) {
        super(in);
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.amPm = in.readInt();
    }

    public static final Parcelable.Creator<TimePickerSavedState> CREATOR = new Parcelable.Creator<TimePickerSavedState>() {
        public TimePickerSavedState createFromParcel(Parcel in) {
            return new TimePickerSavedState(in);
        }

        public TimePickerSavedState[] newArray(int size) {
            return new TimePickerSavedState[size];
        }
    };

    public int getAmPm() {
        return this.amPm;
    }

    public int getMinute() {
        return this.minute;
    }

    public int getHour() {
        return this.hour;
    }

    /**
     * Writes hour, minute, then amPm after the parent state; the parcel constructor reads them back
     * in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        dest.writeInt(this.amPm);
    }
}
