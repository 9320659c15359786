/*
 * Holds an hour, a minute and a day offset as public fields, with setters that mask their byte
 * argument, and a helper that runs a millisecond time through a Calendar with its time-of-day
 * fields set to zero.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class TimeOfDay {
    public byte hour;
    public byte minute;
    public int dayOffset;
    
    public TimeOfDay() {
    }
    public final void setHour(byte hour) {
        this.hour = (byte)(hour & 15);
    }

    public final void setMinute(byte minute) {
        this.minute = (byte)(minute & 15);
    }

    public final void truncateToDay(long millis) {
        // Calendar.getInstance uses the default time zone, so the zeroed fields are in local time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        calendar.getTime().getTime();
    }
}
