package com.mitera.recordernew.commons;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeUtils {
    /**
     * Whole seconds to "mm:ss" with minutes uncapped, e.g. 3700 gives "61:40".
     */
    public static String secondsToString(int pTime) {

        return String.format("%02d:%02d", pTime / 60, pTime % 60);
    }

    /**
     * Milliseconds to "mm:ss" with hours dropped, e.g. 3,725,000 gives "02:05".
     */
    public static String getMinutesSeconds(int millisValue) {

        int seconds = (millisValue / 1000) % 60;
        int minutes = (millisValue / (1000 * 60)) % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    public static String getDate(long milliSeconds) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(Constant.DATE_FORMAT);
        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    private static final int number_days = 2;

    /**
     * True only above number_days (2) days, i.e. 172,800,000 ms.
     */
    public static boolean isEnoughDays(long timeRemaining) {
        return timeRemaining > number_days * 24 * 60 * 60 * 1000;
    }

}
