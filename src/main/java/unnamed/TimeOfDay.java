/*
 * Time of day built on BaseDuration's hour, minute and second fields, displayed as a 12-hour
 * clock.
 */
package unnamed;

import java.util.Calendar;

public class TimeOfDay extends BaseDuration {

	public TimeOfDay(int totalMillis) {
		super(totalMillis);
	}

	public TimeOfDay(int hours, int minutes, int seconds) {
		super(hours, minutes, seconds);
	}

	public TimeOfDay(int hours, int minutes) {
		this(hours, minutes, 0);
	}

	public static String formatTime(int hour, int minute)
	{
		String str = "";
		
		// Hour 0 shows as 12 and hours above 12 drop by 12. For example, 0:05 gives 12:05 AM and
		// 13:07 gives 1:07 PM, while hour 12 stays 12 and is PM.
		if(hour == 0) str += "12:";
		else str += (hour > 12 ? hour - 12 : hour) + ":";
		
		if(minute < 10) str += '0';
		str += minute;
		
		String ampm = hour >= 12 ? " PM" : " AM";
		str += ampm;
		
		// Non-breaking spaces keep the time and the AM/PM suffix from being split across lines.
		str = str.replace(' ', '\u00A0');
		return str;
	}

	public static TimeOfDay withDuration(TimeOfDay primary, TimeSpan duration) {
		// Copies the fields into a new object, so the duration is added to the copy and primary
		// keeps its value.
		TimeOfDay newOne = new TimeOfDay(primary.hours, primary.minutes, primary.seconds);
		newOne.add(duration);
		return newOne;
	}

	public void setFromMillis(long startTime) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(startTime);
		hours = cal.get(Calendar.HOUR_OF_DAY);
		// Only hours and minutes come from the local-time Calendar; seconds keep their earlier
		// value.
		minutes = cal.get(Calendar.MINUTE);
	}
	
	@Override
	public String toString() {
		return formatTime(hours, minutes);
	}
	
}
