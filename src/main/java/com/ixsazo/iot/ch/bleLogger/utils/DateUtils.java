/*
 * Static helpers that convert between epoch timestamps, Date objects and formatted strings, and
 * that turn elapsed durations and relative times into display text. Most long-taking formatters
 * here read the value as Unix seconds and multiply by 1000 before building a Date, while
 * formatDate1, getDate and the calculateDifference overloads take milliseconds. Each call builds
 * its own SimpleDateFormat, so no formatter is shared between calls. The time zone is the device
 * default unless a method sets GMT+8 or a caller-supplied zone ID. The HH:mm helpers near the end
 * measure and compare daily time windows that may wrap past midnight.
 */
package com.ixsazo.iot.ch.bleLogger.utils;

import android.content.Context;

import com.ixsazo.iot.ch.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * HH is the 0–23 hour. The _NEW and _NEW_FILE variants use hyphens in place of colons, and the
     * EE pattern inserts an abbreviated weekday whose text depends on the formatter's locale.
     */
    public static final String PATTEN_FORMAT_YYMMDD = "yyyy-MM-dd";
    public static final String PATTEN_FORMAT_YYMM = "yyyy-MM";
    public static final String PATTEN_FORMAT_YY = "yyyy";
    public static final String PATTEN_FORMAT_YYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTEN_FORMAT_YYMMDDHHMMSS_NEW_FILE = "yyyy-MM-dd-HH-mm-ss";
    public static final String PATTEN_FORMAT_YYMMDDHHMMSS_NEW = "yyyy-MM-dd HH-mm-ss";
    public static final String PATTEN_FORMAT_YYMMDDHHMM = "yyyy-MM-dd HH:mm";
    public static final String PATTEN_FORMAT_MMDDYYHHMMSS = "MM-dd-yyyy HH:mm:ss";
    public static final String PATTEN_FORMAT_MMDDYY = "MM-dd-yyyy";

    public static final String PATTEN_FORMAT_YYMMEEDDHHMMSS = "yyyy-MM-EE-dd HH:mm:ss";
    public static final String PATTEN_FORMAT_MMDDHHMM = "MM-dd HH:mm";
    public static final String PATTEN_FORMAT_HHMMSS = "HH:mm:ss";

    public static final String PATTEN_FORMAT_YYMMDDHH = "yyyy-MM-dd HH";

    /**
     * 按指定格式格式化当前时间
     *
     * @param patten
     * @return
     */
    public static String formatDate(String patten) {
        // The locale given to Calendar.getInstance does not change the time zone, so the current
        // instant is formatted in the device default zone.
        String resultTemp = formatDate(Calendar.getInstance(Locale.CHINA).getTime(), patten);
        return resultTemp;
    }

    /**
     * convert date to specified code
     *
     * @param date
     * @param patten
     * @return
     */
    public static String formatDate(Date date, String patten) {
        // Locale.PRC only fixes the language of text fields such as month or weekday names; the
        // zone stays the device default.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patten, Locale.PRC);
        String resultTemp = simpleDateFormat.format(date);
        return resultTemp;
    }

    /**
     * Returns null instead of throwing when the text does not match the pattern; otherwise it
     * returns a new Date built from the parsed milliseconds, read in the default zone.
     */
    public static Date parseDate(String dateStr, String pattern) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.PRC);
            Date temp = dateFormat.parse(dateStr);
            Date result = new Date(temp.getTime());
            return result;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Uses the full date-time pattern, so a string without the time part returns null.
     */
    public static Date parseDate(String dateStr) {
        return parseDate(dateStr, PATTEN_FORMAT_YYMMDDHHMMSS);

    }

    /**
     * Pads single digits for display: 7 gives "07", while 12 gives "12".
     */
    public static String fillZero(int value) {
        String result = value < 10 ? "0" : "";
        result += value;
        return result;
    }

    // 返回一个月中的天数
    public static int calculateDaysInMonth(int month) {
        // Passing 0 as the year makes February report 29 days, because the two-argument version
        // treats any year at or below zero as a leap year.
        return calculateDaysInMonth(0, month);
    }

    /**
     * Drops at most one leading zero before parsing, so "08" gives 8. Unparseable text gives 0. A
     * null argument throws NullPointerException from startsWith, because only
     * NumberFormatException is caught.
     */
    public static int trimZero(String temp) {
        int result = 0;
        try {
            temp = temp.startsWith("0") ? temp.substring(1) : temp;
            result = Integer.parseInt(temp);
        } catch (NumberFormatException ex) {
            // 解析失败时返回 0
        }
        return result;
    }

    /**
     * Converts to Unix seconds by integer division and drops the millisecond part; for example,
     * 1500 ms gives 1.
     */
    public static long dateToLong(Date date) {
        long result = date.getTime() / 1000;
        return result;
    }

    // 转换时间戳
    public static String timeStampToStr(long timeVale) {
        // The argument is in seconds. It is scaled to milliseconds and formatted in the device's
        // default zone and locale.
        String result = getLocaleSDF(PATTEN_FORMAT_YYMMDDHHMMSS).format(new java.util.Date(timeVale * 1000));
        return result;
    }


    /**
     * Formats a seconds value in the default zone. A zero timestamp is treated as unset and
     * returns an empty string, not the epoch date.
     */
    public static String formatDate(long time, String patten) {
        SimpleDateFormat simpleDateFormat = getLocaleSDF(patten);
        if (time == 0) {
            return "";
        }
        String resultTemp = simpleDateFormat.format(new Date(time * 1000));
        return resultTemp;
    }

    public static String formatDate(long time) {
        return formatDate(time, PATTEN_FORMAT_YYMMDDHHMMSS);
    }

    /**
     * Formats the current second with the full date-time pattern.
     */
    public static String formatDate() {
        return formatDate(getUnixStamp());
    }

    /**
     * Unlike formatDate, this takes milliseconds and always renders in GMT+8, a fixed offset with
     * no daylight saving. Zero still returns an empty string.
     */
    public static String formatDate1(long time, String patten) {
        SimpleDateFormat simpleDateFormat = getLocaleSDF(patten);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        if (time == 0) {
            return "";
        }
        String resultTemp = simpleDateFormat.format(new Date(time));
        return resultTemp;
    }


    /**
     * convert to time stamp, PATTEN_FORMAT_YYMMDDHHMMSS
     *
     * @param timeStr
     * @param patten
     * @return
     * @throws ParseException
     */
    public static long stringToLong(String timeStr, String patten) throws ParseException {
        // Parsing happens in GMT+8 through stringToDate, so the same text gives the same seconds
        // value whatever the device zone is. A parse failure propagates as ParseException.
        Date date = stringToDate(timeStr, patten);
        if (date == null) {
            return 0;
        }
        long result = dateToLong(date);
        return result;
    }

    /**
     * Same as stringToLong, but it parses in the device default zone and locale, so the result
     * shifts when the device's zone setting changes.
     */
    public static long stringToLongLocal(String timeStr, String patten) throws ParseException {
        final SimpleDateFormat dayFormatCode = new SimpleDateFormat(patten);
        final Date date = dayFormatCode.parse(timeStr);
        if (date == null) {
            return 0;
        }
        long result = dateToLong(date);
        return result;
    }

    /**
     * Returns the minutes elapsed from a Unix-seconds value to now, as a string. For example, 150
     * seconds ago gives "2". A future value gives zero or a negative count.
     */
    public static String timeStampToFormat(final long timeStamp) {
        final String result = (DateUtils.getUnixStamp() - timeStamp) / 60 + "";
        return result;
    }

    /**
     * Both arguments are epoch milliseconds.
     */
    public static long calculateDifference(long front, long behind, int countMode) {
        return calculateDifference(new Date(front), new Date(behind), countMode);
    }

    /**
     * Returns one component of the breakdown, not a total. For a gap of 90 minutes, Minute yields
     * 30 and Hour yields 1. Second, or any other mode value, falls through to the seconds
     * component.
     */
    public static long calculateDifference(Date front, Date end, int countMode) {
        long[] timeDiff = calculateDifference(front, end);
        if (countMode == Minute)
            return timeDiff[2];
        if (countMode == Hour)
            return timeDiff[1];
        if (countMode == Day)
            return timeDiff[0];
        return timeDiff[3];
    }

    /**
     * Formats the current time in the device default zone and locale.
     */
    public static String getTodayDate(String pattern) {
        String current = getLocaleSDF(pattern).format(new Date());
        return current;
    }

    /**
     * Takes milliseconds, unlike most long-based formatters here; zero returns an empty string.
     */
    public static String getDate(String pattern, long timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        if (timeStamp == 0) {
            return "";
        }
        String target = format.format(new Date(timeStamp));
        return target;
    }

    /**
     * @param pattern
     * @param timeZone
     * @return
     */
    public static String getNowDateByTimezone(String pattern, String timeZone) {
        // An unrecognised zone ID makes TimeZone.getTimeZone fall back to GMT instead of failing.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone(timeZone));
        String dateStr = format.format(new Date());
        return dateStr;

    }

    /**
     * Calendar.add clamps the day when the previous month is shorter, so the 31st becomes the last
     * day of that shorter month.
     */
    public static String getLastMonthDate(String patten) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        SimpleDateFormat format = getLocaleSDF(patten);
        String lastDate = format.format(cal.getTime());
        return lastDate;
    }

    /**
     * Moves back one day, keeps the time of day and formats with the caller's pattern.
     */
    public static String getYesterdayDate(String patten) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        SimpleDateFormat format = getLocaleSDF(patten);
        String lastDate = format.format(cal.getTime());
        return lastDate;
    }

    /**
     * A version of getYesterdayDate fixed to the full date-time pattern.
     */
    public static String getYestoryDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        SimpleDateFormat format = getLocaleSDF(PATTEN_FORMAT_YYMMDDHHMMSS);
        String lastDate = format.format(cal.getTime());
        return lastDate;
    }

    /**
     * Uses the device default locale so text fields follow the user's language. English is used
     * only if the default is null.
     */
    public static SimpleDateFormat getLocaleSDF(String patten) {
        Locale locale = Locale.getDefault();
        if (locale == null)
            locale = Locale.ENGLISH;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patten, locale);
        return simpleDateFormat;
    }

    /**
     * Takes a minute count. Above 1440 minutes the output is whole days plus the leftover hours,
     * rounded half-up to one decimal: 1530 gives "1天1.5小时" and 2880 gives "2天0小时". At or below
     * 1440 only hours are shown, so exactly 1440 gives "24.0小时".
     */
    public static String getTimeDifference(int minute) {
        StringBuffer timeDifferenceBuffer = new StringBuffer();
        if (minute > 24 * 60) {
            timeDifferenceBuffer.append(minute / (24 * 60));
            timeDifferenceBuffer.append("天");
            // Holds the minutes left after the whole days are removed, not a day count.
            int day = minute % (24 * 60);
            if (day > 0) {
                timeDifferenceBuffer.append(BigDecimal.valueOf(day / 60.0).setScale(1, RoundingMode.HALF_UP).toString());
                timeDifferenceBuffer.append("小时");
            } else {
                timeDifferenceBuffer.append("0");
                timeDifferenceBuffer.append("小时");
            }

            return timeDifferenceBuffer.toString();
        } else {
            StringBuffer hourBuffer = new StringBuffer();
            hourBuffer.append(BigDecimal.valueOf(minute / 60.0).setScale(1, RoundingMode.HALF_UP).toString());
            hourBuffer.append("小时");
            return hourBuffer.toString();
        }
    }

    /**
     * Follows the same output rules as getTimeDifference(int): minutes go in, and days plus
     * one-decimal hours come out.
     */
    public static String getTimeDifferenceMinute(int minute) {

        StringBuffer timeDifferenceBuffer = new StringBuffer();
        if (minute > 24 * 60) {
            timeDifferenceBuffer.append(minute / (24 * 60));
            timeDifferenceBuffer.append("天");
            int day = minute % (24 * 60);
            if (day > 0) {
                timeDifferenceBuffer.append(BigDecimal.valueOf(day / 60.0).setScale(1, RoundingMode.HALF_UP).toString());
                timeDifferenceBuffer.append("小时");
            } else {
                timeDifferenceBuffer.append("0");
                timeDifferenceBuffer.append("小时");
            }
            return timeDifferenceBuffer.toString();
        } else {
            StringBuffer hourBuffer = new StringBuffer();
            hourBuffer.append(BigDecimal.valueOf(minute / 60.0).setScale(1, RoundingMode.HALF_UP).toString());
            hourBuffer.append("小时");
            return hourBuffer.toString();
        }

    }

    /**
     * Takes hours. Above 24, whole days come from truncating the value, and the remainder is
     * rounded half-up to one decimal: 50.25 gives 2 days plus 2.25, shown as "2天2.3小时". At or
     * below 24 the raw double is printed without rounding, so 5 gives "5.0小时".
     */
    public static String getTimeDifferenceHour(double hour) {

        StringBuffer timeDifferenceBuffer = new StringBuffer();
        if (hour > 24) {
            timeDifferenceBuffer.append((int) hour / 24);
            timeDifferenceBuffer.append("天");
            // An exact multiple of 24, such as 48, leaves 0 here and takes the "0" branch; 48.5
            // leaves 0.5.
            double day = hour - (((int) hour / 24) * 24);
            if (day > 0) {
                timeDifferenceBuffer.append(BigDecimal.valueOf(day).setScale(1, RoundingMode.HALF_UP).toString());
                timeDifferenceBuffer.append("小时");
            } else {
                timeDifferenceBuffer.append("0");
                timeDifferenceBuffer.append("小时");
            }
            return timeDifferenceBuffer.toString();
        } else {
            StringBuffer hourBuffer = new StringBuffer();
            hourBuffer.append(hour);
            hourBuffer.append("小时");
            return hourBuffer.toString();
        }

    }


    /**
     * Takes seconds and gives hours and minutes with two-digit padding and localized unit labels.
     * Leftover seconds are dropped, so 3725 gives 01 hours and 02 minutes. Hours of 100 or more
     * print in full and never roll into days.
     */
    public static String getTimeDifferenceNFC(Context context, int serviceTime) {

        StringBuffer timeDifferenceBuffer = new StringBuffer();

        int hours = serviceTime / 3600;
        if (hours > 0) {
            if (hours < 10) {
                timeDifferenceBuffer.append("0");
                timeDifferenceBuffer.append(hours);
                timeDifferenceBuffer.append(context.getString(R.string.logger_hour));
                timeDifferenceBuffer.append(" ");
            } else {
                timeDifferenceBuffer.append(hours);
                timeDifferenceBuffer.append(context.getString(R.string.logger_hour));
                timeDifferenceBuffer.append(" ");
            }
            // Removing the whole hours first means the minute step below sees only the remainder.
            serviceTime = serviceTime - hours * 60 * 60;
        } else {
            timeDifferenceBuffer.append("00");
            timeDifferenceBuffer.append(context.getString(R.string.logger_hour));
            timeDifferenceBuffer.append(" ");
        }

        int minute = serviceTime / 60;
        if (minute > 0) {
            if (minute < 10) {
                timeDifferenceBuffer.append("0");
                timeDifferenceBuffer.append(minute);
                timeDifferenceBuffer.append(context.getString(R.string.logger_minute));
            } else {
                timeDifferenceBuffer.append(minute);
                timeDifferenceBuffer.append(context.getString(R.string.logger_minute));
            }

        } else {
            timeDifferenceBuffer.append("00");
            timeDifferenceBuffer.append(context.getString(R.string.logger_minute));
        }

        return timeDifferenceBuffer.toString();
    }

    /**
     * Like getTimeDifferenceNFC, but it also prints seconds and puts a space after the minute
     * label: 3725 gives 01, 02 and 05 for hours, minutes and seconds.
     */
    public static String getTimeDifference(Context context, int serviceTime) {

        StringBuffer timeDifferenceBuffer = new StringBuffer();

        int hours = serviceTime / 3600;
        if (hours > 0) {
            if (hours < 10) {
                timeDifferenceBuffer.append("0");
                timeDifferenceBuffer.append(hours);
                timeDifferenceBuffer.append(context.getString(R.string.logger_hour));
                timeDifferenceBuffer.append(" ");
            } else {
                timeDifferenceBuffer.append(hours);
                timeDifferenceBuffer.append(context.getString(R.string.logger_hour));
                timeDifferenceBuffer.append(" ");
            }
            serviceTime = serviceTime - hours * 60 * 60;
        } else {
            timeDifferenceBuffer.append("00");
            timeDifferenceBuffer.append(context.getString(R.string.logger_hour));
            timeDifferenceBuffer.append(" ");
        }

        int minute = serviceTime / 60;
        if (minute > 0) {
            if (minute < 10) {
                timeDifferenceBuffer.append("0");
                timeDifferenceBuffer.append(minute);
                timeDifferenceBuffer.append(context.getString(R.string.logger_minute));
                timeDifferenceBuffer.append(" ");
            } else {
                timeDifferenceBuffer.append(minute);
                timeDifferenceBuffer.append(context.getString(R.string.logger_minute));
                timeDifferenceBuffer.append(" ");
            }
            serviceTime = serviceTime - minute * 60;

        } else {
            timeDifferenceBuffer.append("00");
            timeDifferenceBuffer.append(context.getString(R.string.logger_minute));
            timeDifferenceBuffer.append(" ");
        }

        // What is left after hours and minutes are removed is the seconds value, below 60 for
        // non-negative input.
        int second = serviceTime;
        if (second > 0) {
            if (second < 10) {
                timeDifferenceBuffer.append("0");
                timeDifferenceBuffer.append(second);
                timeDifferenceBuffer.append(context.getString(R.string.logger_second));
            } else {
                timeDifferenceBuffer.append(second);
                timeDifferenceBuffer.append(context.getString(R.string.logger_second));
            }

        } else {
            timeDifferenceBuffer.append("00");
            timeDifferenceBuffer.append(context.getString(R.string.logger_second));
        }

        return timeDifferenceBuffer.toString();
    }

    /**
     * Adds a leading day segment only when at least one full day is present. So 90061 seconds
     * gives 01 days, 01 hours, 01 minutes and 01 seconds, while 3661 starts directly at hours.
     */
    public static String getDurationTimeDifference(Context context, int serviceTime) {

        StringBuffer timeDifferenceBuffer = new StringBuffer();
        int day = serviceTime / (60 * 60 * 24);
        if (day > 0) {
            if (day < 10) {
                timeDifferenceBuffer.append("0");
                timeDifferenceBuffer.append(day);
                timeDifferenceBuffer.append(context.getString(R.string.logger_day));
                timeDifferenceBuffer.append(" ");
            } else {
                timeDifferenceBuffer.append(day);
                timeDifferenceBuffer.append(context.getString(R.string.logger_day));
                timeDifferenceBuffer.append(" ");
            }
            serviceTime = serviceTime - day * 60 * 60 * 24;
        }

        int hours = serviceTime / 3600;
        if (hours > 0) {
            if (hours < 10) {
                timeDifferenceBuffer.append("0");
                timeDifferenceBuffer.append(hours);
                timeDifferenceBuffer.append(context.getString(R.string.logger_hour));
                timeDifferenceBuffer.append(" ");
            } else {
                timeDifferenceBuffer.append(hours);
                timeDifferenceBuffer.append(context.getString(R.string.logger_hour));
                timeDifferenceBuffer.append(" ");
            }
            serviceTime = serviceTime - hours * 60 * 60;
        } else {
            timeDifferenceBuffer.append("00");
            timeDifferenceBuffer.append(context.getString(R.string.logger_hour));
            timeDifferenceBuffer.append(" ");
        }

        int minute = serviceTime / 60;
        if (minute > 0) {
            if (minute < 10) {
                timeDifferenceBuffer.append("0");
                timeDifferenceBuffer.append(minute);
                timeDifferenceBuffer.append(context.getString(R.string.logger_minute));
                timeDifferenceBuffer.append(" ");
            } else {
                timeDifferenceBuffer.append(minute);
                timeDifferenceBuffer.append(context.getString(R.string.logger_minute));
                timeDifferenceBuffer.append(" ");
            }
            serviceTime = serviceTime - minute * 60;

        } else {
            timeDifferenceBuffer.append("00");
            timeDifferenceBuffer.append(context.getString(R.string.logger_minute));
            timeDifferenceBuffer.append(" ");
        }

        int second = serviceTime;
        if (second > 0) {
            if (second < 10) {
                timeDifferenceBuffer.append("0");
                timeDifferenceBuffer.append(second);
                timeDifferenceBuffer.append(context.getString(R.string.logger_second));
            } else {
                timeDifferenceBuffer.append(second);
                timeDifferenceBuffer.append(context.getString(R.string.logger_second));
            }

        } else {
            timeDifferenceBuffer.append("00");
            timeDifferenceBuffer.append(context.getString(R.string.logger_second));
        }

        return timeDifferenceBuffer.toString();
    }

    /**
     * A long-based variant that stops at hours: 90061 seconds gives 01 days and 01 hours. Minutes
     * and seconds are discarded, and no space follows the hour label.
     */
    public static String getConfigDurationTimeDifference(Context context, long serviceTime) {

        StringBuffer timeDifferenceBuffer = new StringBuffer();

        long day = serviceTime / (60 * 60 * 24);
        if (day > 0) {
            if (day < 10) {
                timeDifferenceBuffer.append("0");
                timeDifferenceBuffer.append(day);
                timeDifferenceBuffer.append(context.getString(R.string.logger_day));
                timeDifferenceBuffer.append(" ");
            } else {
                timeDifferenceBuffer.append(day);
                timeDifferenceBuffer.append(context.getString(R.string.logger_day));
                timeDifferenceBuffer.append(" ");
            }
            serviceTime = serviceTime - day * 60 * 60 * 24;
        }

        long hours = serviceTime / 3600;
        if (hours > 0) {
            if (hours < 10) {
                timeDifferenceBuffer.append("0");
                timeDifferenceBuffer.append(hours);
                timeDifferenceBuffer.append(context.getString(R.string.logger_hour));
            } else {
                timeDifferenceBuffer.append(hours);
                timeDifferenceBuffer.append(context.getString(R.string.logger_hour));
            }

        } else {
            timeDifferenceBuffer.append("00");
            timeDifferenceBuffer.append(context.getString(R.string.logger_hour));
        }

        return timeDifferenceBuffer.toString();
    }

    /**
     * Current time in whole Unix seconds; timeStampToFormat, formatDate() and convertTimeToFormat
     * measure against it.
     */
    public static long getUnixStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 获取 HH:mm:ss 格式的时间
     *
     * @param timeVale
     * @return
     */
    public static String getTime(long timeVale) {
        // Formats with the full date-time pattern and keeps the part after the whitespace, which
        // is the HH:mm:ss time. Null is returned only if the formatted text has no whitespace.
        String result = getLocaleSDF(PATTEN_FORMAT_YYMMDDHHMMSS).format(new java.util.Date(timeVale * 1000));
        String[] time = result.split("\\s");
        if (time.length > 1) {
            return time[1];
        }
        return null;
    }

    /**
     * Compares era, year and day of year against now in the device default zone, so two instants
     * on the same calendar day there match even at different hours. A null argument throws
     * IllegalArgumentException.
     */
    public static boolean isSameDay(Date target) {
        if (target == null) {
            throw new IllegalArgumentException("date is null");
        }
        Calendar current = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        last.setTime(target);
        // Calendar.ERA 公元
        boolean result = current.get(Calendar.ERA) == last.get(Calendar.ERA)
                // 当前年份
                && current.get(Calendar.YEAR) == last.get(Calendar.YEAR)
                // 一年中的第几天
                && current.get(Calendar.DAY_OF_YEAR) == last.get(Calendar.DAY_OF_YEAR);
        return result;
    }

    /**
     * The argument is in milliseconds and now is in seconds, so the argument is divided by 1000
     * before subtracting. Months count as 30 days and years as 360 days: 7200 seconds ago gives
     * "2小时前", and 45 days ago gives "1个月前". A future time gives a negative gap, which matches no
     * range and returns the default "刚刚".
     */
    public static String convertTimeToFormat(long millisecond) {
        final String result = "刚刚";
        final long timestamp = DateUtils.getUnixStamp() - millisecond / 1000;
        if (timestamp < 60 && timestamp >= 0) {
            return "刚刚";
        } else if (timestamp >= 60 && timestamp < 3600) {
            return timestamp / 60 + "分钟前";
        } else if (timestamp >= 3600 && timestamp < 3600 * 24) {
            return timestamp / 3600 + "小时前";
        } else if (timestamp >= 3600 * 24 && timestamp < 3600 * 24 * 30) {
            return timestamp / 3600 / 24 + "天前";
        } else if (timestamp >= 3600 * 24 * 30 && timestamp < 3600 * 24 * 30 * 12) {
            return timestamp / 3600 / 24 / 30 + "个月前";
        } else if (timestamp >= 3600 * 24 * 30 * 12) {
            return timestamp / 3600 / 24 / 30 / 12 + "年前";
        } else {
            return result;
        }

    }


    /**
     * month is 1-based. Months in the two lists get 31 or 30 days, and any other value, including
     * 2, is treated as February. For February, a year at or below zero gives 29; otherwise the
     * Gregorian rule applies: 2000 gives 29, 1900 gives 28 and 2024 gives 29.
     */
    public static int calculateDaysInMonth(int leapYear, int month) {
        String[] big = {"1", "3", "5", "7", "8", "10", "12"};
        String[] little = {"4", "6", "9", "11"};
        List<String> bigList = Arrays.asList(big);
        List<String> littleList = Arrays.asList(little);
        int result = 29;
        if (bigList.contains(String.valueOf(month))) {
            result = 31;
        } else if (littleList.contains(String.valueOf(month))) {
            result = 30;
        } else if (leapYear <= 0) {
            result = 29;
        } else if (leapYear % 4 == 0 && leapYear % 100 != 0 || leapYear % 400 == 0) {
            result = 29;
        } else {
            result = 28;
        }

        return result;
    }

    /**
     * Parses a fixed string as GMT and prints the resulting seconds. It then formats those seconds
     * in GMT+08:00, which shows the same instant with the clock eight hours ahead.
     */
    public static void main(String[] args) {
        try {
            long number = dateToLong(stringToDate("2000-00-00 00:00:00", DateUtils.PATTEN_FORMAT_YYMMDDHHMMSS, "GMT+00:00"));
            System.out.println(number);
            String timeZone = "GMT+08:00";
            System.out.println(formatDate(number, DateUtils.PATTEN_FORMAT_YYMMDDHHMMSS, timeZone));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * convert to date
     *
     * @param dateStr
     * @param patten
     * @return
     * @throws ParseException
     */
    public static Date stringToDate(String dateStr, String patten) throws ParseException {
        // Parses in GMT+8 with the default locale. DateFormat.parse throws ParseException for text
        // that does not match; it does not return null.
        SimpleDateFormat dateFormat = new SimpleDateFormat(patten);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date date = dateFormat.parse(dateStr);
        return date;
    }

    /**
     * The zone ID decides how wall-clock text maps to epoch seconds, so the same text gives
     * different values in different zones.
     */
    public static long stringToLong(String timeStr, String patten, String timeZone) throws ParseException {
        Date date = stringToDate(timeStr, patten, timeZone);
        if (date == null) {
            return 0;
        }

        long result = dateToLong(date);
        return result;
    }

    /**
     * Parsing stops once the pattern is satisfied, so trailing text after a match is ignored.
     */
    public static Date stringToDate(String dateStr, String patten, String timeZone) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(patten);
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        Date date = dateFormat.parse(dateStr);
        return date;
    }

    /**
     * Takes seconds and formats them for the given zone ID; zero returns an empty string.
     */
    public static String formatDate(long timeStamp, String patten, String timeZone) {
        SimpleDateFormat simpleDateFormat = getLocaleSDF(patten);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        if (timeStamp == 0) {
            return "";
        }
        String resultTemp = simpleDateFormat.format(new Date(timeStamp * 1000));
        return resultTemp;
    }

    /**
     * @param front  n-1 时刻
     * @param behind n 时刻
     * @return {天, 小时, 分钟, 秒}
     * @des 计算两个时间的差
     */
    private static long[] calculateDifference(Date front, Date behind) {
        // The result is negative when behind is earlier than front.
        long outMillis = behind.getTime() - front.getTime();
        long[] calculateDifference = calculateDifference(outMillis);
        return calculateDifference;
    }

    /**
     * Splits milliseconds into days, hours, minutes and whole seconds by successive division and
     * remainder, dropping leftover milliseconds: 90061000 ms gives {1, 1, 1, 1}. Java division
     * truncates toward zero, so a negative span gives components that are all zero or negative.
     */
    private static long[] calculateDifference(long outMillis) {
        long day = outMillis / (1000L * 3600 * 24);
        long rest = outMillis % (1000L * 3600 * 24);
        long hour = rest / (1000L * 3600);
        rest = rest % (1000L * 3600);
        long minute = rest / (1000L * 60);
        rest = rest % (1000L * 60);
        long second = rest / 1000;
        String contentTemplate = "different: %d ms, %d days, %d hours, %d minutes, %d seconds";
        String.format(Locale.CHINA, contentTemplate, rest, day, hour, minute, second);
        long[] calculateDifference = {day, hour, minute, second};
        return calculateDifference;
    }

    /**
     * Mode selectors for calculateDifference. That method maps each one to an array slot by
     * comparison; it does not use the value as an index.
     */
    public static final int Second = 0, Minute = 1, Hour = 2, Day = 3;

    /**
     * Counts whole 24-hour spans of elapsed milliseconds, truncated toward zero, so 47 hours gives
     * 1. Integer.parseInt throws NumberFormatException if the count does not fit in an int.
     */
    public static int daysBetween(Date front, Date behind) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(front);
        long time1 = cal.getTimeInMillis();
        cal.setTime(behind);
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * Both strings are parsed as yyyy-MM-dd at midnight in the default zone. Any time text after
     * the date is ignored.
     */
    public static int daysBetween(String smdate, String bdate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(smdate));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(bdate));
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * Compares a full Date with a date-only string parsed at midnight, so a later time of day on
     * front shortens the count. Front at noon against the next date gives 0.
     */
    public static int daysBetween(Date front, String behind) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(front);
        long time1 = cal.getTimeInMillis();
        Date date = sdf.parse(behind);
        cal.setTime(date);
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * Strips colons so "08:30" becomes 830, which lets HH:mm times compare as integers.
     * Non-numeric text throws NumberFormatException.
     */
    public static int getNewValue(String timeStr) {
        String result = timeStr.replace(":", "");
        return Integer.parseInt(result);
    }


    // 获取长度 多少分钟
    public static int getMinuteLength(String start, String stop) {
        // Length of a daily window in minutes, wrapping past midnight. 22:00 to 06:00 gives 360 -
        // 1320 + 1440 = 480, and equal start and stop give 0.
        int sta = getMinuteValue(start);
        int sto = getMinuteValue(stop);

        int result = sta - sto;
        if (result <= 0) {
            result = sto - sta;
        } else {
            result = sto - sta;
            result += 24 * 60;
        }
        return result;
    }

    /**
     * Formats the shifted milliseconds from getCurrentTimeGMTLong in the default zone. This gives
     * the standard-time clock at a UTC offset of pattern hours; for example, 5.5 shows UTC+5:30.
     */
    public static String getCurrentTimeGMT(float pattern, String format) {
        long timestmap = getCurrentTimeGMTLong(pattern);
        Date date = new Date(timestmap);
        String result = new SimpleDateFormat(format).format(date);
        return result;
    }

    /**
     * Formats the current time in the device default zone with the given format.
     */
    public static String getCurrentTimeGMT1(float pattern, String format) {
        long timestmap = Calendar.getInstance().getTimeInMillis();
        Date date = new Date(timestmap);
        String result = new SimpleDateFormat(format).format(date);
        return result;
    }

    /**
     * Subtracts the default zone's raw offset and adds pattern hours, so formatting in the default
     * zone shows the clock at that offset. The raw offset excludes daylight saving. Fractional
     * hours work: 5.5 adds 19800000 ms.
     */
    public static long getCurrentTimeGMTLong(float pattern) {
        TimeZone tz = TimeZone.getDefault(); //获取手机系统时区
        long timestmap = Calendar.getInstance().getTimeInMillis();
        timestmap = timestmap - tz.getRawOffset();
        timestmap = timestmap + (long) (pattern * 3600 * 1000);
        return timestmap;
    }

    // 获取指定时分对应的分钟数
    public static int getMinuteValue(String str) {
        // "08:30" gives 8 * 60 + 30 = 510. Text without a colon throws
        // ArrayIndexOutOfBoundsException.
        String[] strArr = str.split(":");
        return Integer.parseInt(strArr[0]) * 60 + Integer.parseInt(strArr[1]);
    }

    /**
     * return the last day of specified month
     *
     * @param year
     * @param month
     * @return
     */
    public static String getSupportEndDayofMonth(int year, int month, String dateForm) {
        // month is effectively 1-based. Setting MONTH to it selects the following month in
        // Calendar's 0-based count, at day 1; stepping back a day then lands on the last day of
        // the intended month at 23:59:59. Month 2 gives the end of February, and month 12 rolls
        // into January of the next year before stepping back to December 31.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, 1);// 把日期设置为当月第一天
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.add(Calendar.DATE, -1);// 日期回滚一天，也就是本月最后一天
        Date date = cal.getTime();
        SimpleDateFormat format = new SimpleDateFormat(dateForm);
        cal.set(Calendar.DATE, 1);// 把日期设置为当月第一天
        cal.getTime();
        String time = format.format(date);
        return time;
    }

    /**
     * 比较配置时段与当前时段，参数为 HH:mm 格式的时间
     */
    public static boolean checkDate(String start, String currentStart, String stop, String currentStop) {
        // All four times become HHmm integers. The first branch covers a configured window and a
        // current window that both stay within one day. The second covers a configured window that
        // wraps past midnight, and the last a non-wrapping configured window against a wrapping
        // current one. Example for the first branch: config 08:00–18:00 and current 17:00–19:00
        // give 1700 >= 800 and 1700 < 1800, so true.
        boolean isTime;
        int sta = getNewValue(start);
        int sto = getNewValue(stop);
        int cuSta = getNewValue(currentStart);
        int cuSto = getNewValue(currentStop);
        if (sta - sto <= 0 && cuSta - cuSto <= 0) {
            isTime = (cuSta >= sta || cuSto > sta) && (cuSta < sto || cuSto <= sto);
        } else if (sta - sto > 0) {
            isTime = cuSta >= sta || cuSto > sta || cuSta < sto || cuSto <= sto;
        } else {
            isTime = cuSta - cuSto <= 0 || sta >= cuSta || sto > cuSta || sta < cuSto || sto <= cuSto;
        }

        return isTime;
    }


}
