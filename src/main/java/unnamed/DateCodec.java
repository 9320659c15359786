/*
 * Decodes a base-36 code into a TimeOfDay. The value is XORed with a fixed key and then split into
 * bit fields. If the nibble checksum does not match, parseCode returns null. Otherwise the
 * day-number field becomes a calendar day through dayNumberToDate.
 */
package unnamed;

import java.util.Calendar;

public final class DateCodec {

	public static TimeOfDay parseCode(String value) {

		// Throws NumberFormatException when the text is not base 36.
		long parsedValue = Long.parseLong(value, 36);
		parsedValue ^= 0xa3fd2abc86L;

		// Hour and minute are 4 bits each, the day number and dayOffset 12 bits each, and the
		// checksum is 4 bits.
		long hour = (parsedValue >> 36) & 0xf;

		long minute = (parsedValue >> 32) & 0xf;
		long date = (parsedValue >> 20) & 0xfff;
		long valueToCheckAgainst = (parsedValue >> 8) & 0xfff;
		long checkSum = (parsedValue >> 4) & 0xf;

		long checkResult = 0;
		// The mask clears the checksum nibble; the ten low nibbles are summed mod 16.
		for (long val = parsedValue & 0xffffffff0fL, i = 0; i < 40; i += 4) {
			long c = val & 0xf;
			checkResult = (checkResult + c) & 0xf;
			val >>= 4;
		}

		// Reject values whose checksum does not match.
		if (checkResult != checkSum) {
			return null;
		}

		TimeOfDay ret = new TimeOfDay();
		ret.setHour((byte) hour);
		ret.setMinute((byte) minute);
		ret.truncateToDay(dayNumberToDate((int) date));
		ret.dayOffset = (int) valueToCheckAgainst;

		return ret;
	}

	private static long dayNumberToDate(int dayNumber) {
		// Each year spans 373 slots and each month 31. For example, 400 gives days 27, month 0,
		// day 28, year 2006.
		int days = dayNumber % 373;
		int month = days / 31;
		int day = 1 + days - (month * 31);
		int year = (dayNumber - days) / 373;
		year += 2005;
		Calendar theCalendar = Calendar.getInstance();
		theCalendar.set(Calendar.MILLISECOND, 0);
		theCalendar.set(Calendar.SECOND, 0);
		theCalendar.set(Calendar.MINUTE, 0);
		theCalendar.set(Calendar.HOUR_OF_DAY, 0);
		theCalendar.set(Calendar.YEAR, year);
		theCalendar.set(Calendar.MONTH, month);
		theCalendar.set(Calendar.DAY_OF_MONTH, day);
		return theCalendar.getTime().getTime();
	}
}
