package unnamed;

import com.google.inject.Inject;

/**
 * Alarm persistence; setting the start time also clears runs that came from the alarm.
 */
public abstract class AlarmWriter {
    /**
     * Filled by the injector, so instances must come from it.
     */
    @Inject
    protected RunStore actionStore;

    /**
     * The SQLite version inserts a run and returns the new row id.
     */
    protected abstract long insertAlarmRun(long rowId, long startTimeMillis);

    protected abstract void setEnabled(long rowId, boolean enabled);

    protected abstract long[] getRunIds(long rowId);

    protected abstract void setDaysOfWeek(long rowId, DaysOfWeek daysOfWeek);

    protected abstract void setStartTime(long rowId, TimeOfDay startTime);

    /**
     * The only public setter; the others are reserved for subclasses and this package.
     */
    public abstract void setDuration(long rowId, TimeSpan duration);
}
