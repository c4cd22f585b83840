package com.mitera.recordernew.commons;

public class Constant {
    public static final String RECORD_ITEM="record_item";
    public static String SPACE=" ";
    /**
     * SimpleDateFormat pattern used by TimeUtils.getDate; HH is the 24-hour clock field.
     */
    public static final String DATE_FORMAT="dd/MM/yyyy HH:mm:ss.SSS";
    public static final int COMMON_DATABASE_VERSION=3;
}
