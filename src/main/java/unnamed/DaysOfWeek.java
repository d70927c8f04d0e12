/*
 * Keeps the enabled days of the week as bits of one int, where array index i maps to bit i of a
 * seven-entry boolean array; equality and hash both come from the bits alone.
 */
package unnamed;

import java.io.Serializable;

/** 
 * Represents days-of-the-week a schedule can fire.
 * Bit == 1 means enabled.
 * Day 1 is Sunday.
 */
public final class DaysOfWeek implements Serializable {
	
	public static int[] DAY_NUMBERS = { 1, 2, 3, 4, 5, 6, 7 };
	
	public int bits;
	
	public DaysOfWeek() {
		bits = 0;
	}
	
	public DaysOfWeek(int bits) {
		this.bits = bits;
	}
	
	public DaysOfWeek(boolean[] days) {
		setDays(days);
	}
	
	private boolean isDayBitSet(int day) {
		// Bit i has value 1 << i, so indexes 0 to 6 use values 1 to 64; e.g. bits 5 (binary 101)
		// marks indexes 0 and 2.
		return (bits & (1 << day)) > 0;
	}
	
	public int getBits() {
		return bits;
	}
	
	public void setDayBit(int day, boolean enabled) {
		if (enabled) {
			bits |= (1 << day);
		} else {
			bits &= ~(1 << day);
		}
	}
	
	public void setDays(boolean[] days) {
		// Reads exactly seven entries; a shorter array throws, and extra entries are ignored.
		for (int i = 0; i < 7; i++) {
			setDayBit(i, days[i]);
		}
	}
	
	public boolean[] getDays() {
		boolean[] result = new boolean[7];
		for (int i = 0; i < 7; i++) {
			result[i] = isDayBitSet(i);
		}
		return result;
	}
	
	@Override
	public boolean equals(Object other) {
		return hashCode() == other.hashCode();
	}
	
	@Override
	public int hashCode() {
		return getBits();
	}

}
