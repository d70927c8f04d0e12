package unnamed;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Describes a repeating alarm.
 */
public class Alarm implements Serializable {
    
	public long id;

	/** Action to launch when triggered */
	public SnoozeableAction action;
	public TimeOfDay startTime;
	public TimeSpan duration;
	
	public DaysOfWeek daysOfWeek;

	public boolean enabled;
	
	public Alarm(long value) {
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(value);
        startTime = new TimeOfDay(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0);
        duration = new TimeSpan();
        daysOfWeek = new DaysOfWeek(0);
        enabled = true;
    }
	
	/**
	 * day is a Calendar DAY_OF_WEEK value, 1 (Sunday) to 7, so it is shifted to a 0-based index
	 * into the seven-entry array.
	 */
	private boolean isDayEnabled(boolean[] days, int day) {
	    return days[day - 1];
	}

	/**
	 * @return The next time after the given time when this Alarm will start running.
	 */
    public long nextStartAfter(long timeMillis) {
		// No day bits set is treated as every day, so an alarm with no days chosen still fires
		// daily.
		if (daysOfWeek == null || daysOfWeek.getBits() == 0) {
			return nextStartOnDays(timeMillis, new boolean[] {true, true, true, true, true, true, true});
		}
		return nextStartOnDays(timeMillis, daysOfWeek.getDays());
	}

    /**
     * @return The next time after the given time, where this Alarm will start running, and which is on
     * one of the given days.
     */
	public long nextStartOnDays(long timeMillis, boolean[] days) {
		// The search keeps the date of the given time and replaces only the hour, minute and
		// second with the start time.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timeMillis);
		
		c.set(Calendar.HOUR_OF_DAY, startTime.hours);
        c.set(Calendar.MINUTE, startTime.minutes);
        c.set(Calendar.SECOND, 0);

		long cAsMillis;
		
		// Tries the start time on the given day and each of the following seven days
        for (int i=0; i<=7; i++) {

			cAsMillis = c.getTimeInMillis();

            // Strictly later, so a start exactly at the given time is skipped and the next one is
            // returned.
            if (cAsMillis > timeMillis && isDayEnabled(days, c.get(Calendar.DAY_OF_WEEK))) {
				return cAsMillis;
			}
            
			c.add(Calendar.DATE, 1);
		}
		throw new RuntimeException("Couldn't find day of week. Please contact the developer.");
	}
	
	public String describeNextStart(long from) {
	    // The gap is cast to int milliseconds, which holds about 24 days; the search never looks
	    // more than eight days ahead.
	    int[] split = TimeSpan.splitMillis((int) (nextStartAfter(from) - from));
	    return TimeSpan.format(split[0], split[1], split[2]);
	}

    @Override
    public String toString() {
        // Throws if action has not been set.
        return action.name;
    }

}
