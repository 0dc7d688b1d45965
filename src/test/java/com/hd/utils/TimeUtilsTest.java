package com.hd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtilsTest {

    @Test
    public void parsesTimesAndGivesTheYear() {
        long time = new GregorianCalendar(2024, Calendar.MAY, 20, 13, 14, 0).getTimeInMillis();
        assertEquals(time, TimeUtils.stringToLong("2024-05-20 13:14:00", "yyyy-MM-dd HH:mm:ss"));
        assertEquals(0, TimeUtils.stringToLong("20/05/2024", "yyyy-MM-dd HH:mm:ss"));
        assertEquals(0, TimeUtils.stringToLong(null, "yyyy-MM-dd"));
        assertNull(TimeUtils.stringToData("", "yyyy-MM-dd"));
        assertEquals("2024", TimeUtils.getYear(time));
    }

    @Test
    public void intervalsRelativeToNow() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtils.getInterval(new Date(now - 30_000)));
        assertEquals("刚刚", TimeUtils.getInterval(new Date(now + 3_600_000)));
        assertEquals("5分钟前", TimeUtils.getInterval(new Date(now - 5 * 60_000 - 10_000)));
        assertEquals("3小时前", TimeUtils.getInterval(new Date(now - 3 * 3_600_000 - 60_000)));
        assertEquals("6天前", TimeUtils.getInterval(new Date(now - 6 * 86_400_000L - 60_000)));
        assertEquals("2020-03-05", TimeUtils.getInterval(new GregorianCalendar(2020, Calendar.MARCH, 5, 8, 0).getTime()));
    }

    @Test
    public void durationsAsAClock() {
        assertEquals("00:15", TimeUtils.formatDuration(15_400));
        assertEquals("01:15", TimeUtils.formatDuration(75_000));
        assertEquals("1:02:03", TimeUtils.formatDuration(3_723_000));
        assertEquals("00:00", TimeUtils.formatDuration(-5));
    }
}
