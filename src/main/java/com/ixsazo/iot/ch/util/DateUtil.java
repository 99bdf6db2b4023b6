/*
 * Calendar-based date helpers: month arithmetic, a month-only formatter and a comparison of a
 * timestamp string against the current time.
 */
package com.ixsazo.iot.ch.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
   private static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM");

   public static Date addMonths(Date date, int n) {
       Calendar cal = Calendar.getInstance();
       cal.setTime(date);
       // Calendar.add clamps the day to the target month's length, so the 31st plus one month
       // lands on the last day of the next month.
       cal.add(Calendar.MONTH, n);
       return cal.getTime();
   }

    public static int compare_date(String DATE2) {
        // Now is formatted and then parsed with the same pattern and zone, which drops
        // milliseconds, so both sides compare at whole-second precision in GMT+8. The method
        // returns 1 if DATE2 is later, -1 if it is earlier, and 0 if they are equal or DATE2
        // cannot be parsed.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
        df.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String DATE1 = df.format(new Date());

        try {
            Date dt1 = df.parse(DATE2);
            Date dt2 = df.parse(DATE1);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }
   
   public static int subMonth(Date date1, Date date2) {
       Calendar cal1 = Calendar.getInstance();
       cal1.setTime(date1);
       Calendar cal2 = Calendar.getInstance();
       cal2.setTime(date2);
       int month1 = 0;
       // Counts month boundaries only and ignores days; Calendar.MONTH is zero-based. Example:
       // date1 in March and date2 in November of the previous year give 1 * 12 + 2 - 10 = 4.
       if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
           month1 = cal1.get(Calendar.MONTH) - cal2.get(Calendar.MONTH);
       } else {
           month1 = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
           month1 = month1 * 12 + cal1.get(Calendar.MONTH)
                   - cal2.get(Calendar.MONTH);
       }
       return month1;
   }
   
   public static String formatMonth(Date date) {
       // A null date and a formatting error both yield "", never null.
       if(date== null) {
           return "";
       }
       try {
           return monthFormat.format(date);
       } catch (Exception e) {
           return "";
       }
   }
}
