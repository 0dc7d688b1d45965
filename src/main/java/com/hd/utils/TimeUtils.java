package com.hd.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers.
 */
public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    /**
     * The 4-digit year of the given time in the device's time zone, e.g. "2024".
     */
    public static String getYear(long timeMillis) {
        return new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * Parses time with format, e.g. ("2024-05-20 13:14:00", "yyyy-MM-dd HH:mm:ss"). Null or text
     * that does not match the format gives null.
     */
    public static Date stringToData(String time, String format) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Milliseconds since the epoch of time parsed with format, or 0 when it cannot be parsed.
     */
    public static long stringToLong(String time, String format) {
        Date date = stringToData(time, format);
        return date == null ? 0 : date.getTime();
    }

    /**
     * How long ago date was, the way lists show it: 刚刚 under a minute (and for a time in the
     * future), N分钟前 under an hour, N小时前 under a day, N天前 under a week, then the date: MM-dd
     * within the current year, yyyy-MM-dd before it.
     */
    public static String getInterval(Date date) {
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * A duration in milliseconds as a clock, whole seconds cut off: 15400 gives "00:15", 75000
     * gives "01:15", and from an hour on the hours lead, 3723000 gives "1:02:03".
     */
    public static String formatDuration(long durationMillis) {
        long totalSeconds = Math.max(0, durationMillis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }
}
