/*
 * A mutable, serializable span of hours, minutes and seconds. It converts to and from milliseconds
 * and formats as hh:mm:ss. Millisecond input is split into whole units, so any remainder below a
 * second is dropped.
 */
package unnamed;

import java.io.Serializable;
import java.util.Calendar;

public class TimeSpan implements Serializable {

	public TimeSpan() {
		
	}
	
	public TimeSpan(int hours, int minutes, int seconds) {
		this.hours = hours;
		this.minutes = minutes;
		this.seconds = seconds;
	}

	public TimeSpan (int millis) {
		int[] units = splitMillis(millis);
		hours = units[0];
		minutes = units[1];
		seconds = units[2];
	}
	
	public static String format (int hours, int minutes, int seconds) {
		// A char plus a String concatenates, so 5 becomes "05" while 12 stays "12".
		String hrs = hours < 10 ? '0' + Integer.toString(hours) : Integer.toString(hours);
		String min = minutes < 10 ? '0' + Integer.toString(minutes) : Integer.toString(minutes);
		String sec = seconds < 10 ? '0' + Integer.toString(seconds) : Integer.toString(seconds);
		return hrs + ":" + min + ":" + sec;
	}
	
	public static int[] splitMillis (int duration) {
		int[] result = new int[3];
		// For example, 3,723,000 ms gives 1 hour and leaves 123,000. That gives 2 minutes and
		// leaves 3,000, which gives 3 seconds.
		result[0] = duration / (60 * 60 * 1000);
		duration = duration % (60 * 60 * 1000);
		result[1] = duration / (60 * 1000);
		duration = duration % (60 * 1000);
		result[2] = duration / 1000;
		return result;
	}
	
	public String toStringOr (String useIfZero) {
		return isZeroSpan() ? useIfZero : toString();
	}
	
	public static boolean isZero (int hours, int minutes, int seconds) {
		return hours == 0 && minutes == 0 && seconds == 0;
	}

    /**
     * Adds another span to this time of day. The result wraps around at midnight.
     * @param other the span to add
     */
	public void add (TimeSpan other) {
        // The calendar starts from today, and only its time-of-day fields are read back. For
        // example, 23:30:00 plus 1:00:00 gives 0:30:00.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, this.hours);
        cal.set(Calendar.MINUTE, this.minutes);
        cal.set(Calendar.SECOND, this.seconds);

        cal.add(Calendar.HOUR_OF_DAY, other.hours);
        cal.add(Calendar.MINUTE, other.minutes);
        cal.add(Calendar.SECOND, other.seconds);

		this.hours = cal.get(Calendar.HOUR_OF_DAY);
		this.minutes = cal.get(Calendar.MINUTE);
		this.seconds = cal.get(Calendar.SECOND);
	}


    public int totalMillisInt () {
		// Narrowed from toMillis with a plain cast.
		return (int) toMillis();
	}
	
	public long toMillis () {
		// The products are computed in int arithmetic and then widened to long.
		return hours * 60 * 60 * 1000 + minutes * 60 * 1000 + seconds * 1000;
	}
	
	public int toSeconds () {
		return hours * 60 * 60 + minutes * 60 + seconds;
	}
	
	public boolean isZeroSpan () {
		return hours == 0 && minutes == 0 && seconds == 0;
	}
	
	@Override
	public boolean equals(Object o) {
		// Compares total seconds, so 0:60:00 equals 1:00:00; null or another class is unequal.
		return o instanceof TimeSpan && toSeconds() == ((TimeSpan) o).toSeconds();
	}
	
	@Override
	public int hashCode() {
		// Total milliseconds, which agrees with equals because equal seconds give equal
		// milliseconds.
		return totalMillisInt();
	}
	
	@Override
	public String toString() {
		return format(hours, minutes, seconds);
	}
	
	public int hours, minutes, seconds;
}
