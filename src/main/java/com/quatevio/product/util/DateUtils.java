package com.quatevio.product.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers. Server times come as "yyyy-MM-dd HH:mm:ss" (or without seconds / time).
 * Publish times are shown relative to now: 刚刚, N分钟前, N小时前, 昨天 HH:mm, MM-dd, or
 * yyyy-MM-dd for another year. Spans (e.g. to a live's start) read like "1天2小时3分钟".
 */
public class DateUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String[] INPUT_PATTERNS = {FULL, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return new SimpleDateFormat(FULL, Locale.CHINA).format(new Date());
    }

    public static String currentTime() {
        return getCurrentTime();
    }

    public static String getCurrentDate() {
        return getCurrentTime();
    }

    /** Parses text with the pattern; null when it is empty or does not match. */
    public static Date parse(String text, String pattern) {
        if (text == null || pattern == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String text, String pattern) {
        return parse(text, pattern);
    }

    private static Date parseAny(String text) {
        for (String pattern : INPUT_PATTERNS) {
            Date date = parse(text, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /** A publish time relative to now; text that is no date is returned unchanged. */
    public static String formatTime(String time) {
        Date date = parseAny(time);
        if (date == null) {
            return time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        }
        if (diff >= 0 && diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff >= 0 && diff < DAY) {
            return diff / HOUR + "小时前";
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date yesterday = new Date(System.currentTimeMillis() - DAY);
        if (day.format(date).equals(day.format(yesterday))) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        SimpleDateFormat year = new SimpleDateFormat("yyyy", Locale.CHINA);
        if (year.format(date).equals(year.format(new Date()))) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        }
        return day.format(date);
    }

    public static String formatDate(String time) {
        return formatTime(time);
    }

    public static String formatPublishTime(String time) {
        return formatTime(time);
    }

    public static String formatDisplayTime(String time) {
        return formatTime(time);
    }

    public static String format(String time) {
        return formatTime(time);
    }

    /** A duration in milliseconds with a pattern such as "mm:ss" (e.g. 83000 gives "01:23"). */
    public static String formatTime(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    /** A video length in milliseconds as "mm:ss", or "H:mm:ss" from one hour on. */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * The span from one date to another as days, hours and minutes, e.g. "1天2小时3分钟". The
     * pattern takes the three numbers in that order; null uses "%d天%d小时%d分钟".
     */
    public static String getTimeDiff(String pattern, Date from, Date to) {
        long diff = Math.abs(to.getTime() - from.getTime());
        long days = diff / DAY;
        long hours = diff % DAY / HOUR;
        long minutes = diff % HOUR / MINUTE;
        return String.format(Locale.CHINA, pattern == null ? "%d天%d小时%d分钟" : pattern, days, hours, minutes);
    }

    public static String getTimeDiff(Date from, Date to) {
        return getTimeDiff(null, from, to);
    }

    public static String formatTimeSpan(String pattern, Date from, Date to) {
        return getTimeDiff(pattern, from, to);
    }

    public static String formatInterval(String pattern, Date from, Date to) {
        return getTimeDiff(pattern, from, to);
    }

    public static String formatDuration(String pattern, Date from, Date to) {
        return getTimeDiff(pattern, from, to);
    }
}
