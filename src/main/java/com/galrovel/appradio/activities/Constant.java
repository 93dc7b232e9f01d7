package com.galrovel.appradio.activities;

/**
 * The page that the site buttons last opened, and the stream to restart with.
 */
public class Constant {
    /**
     * These fields are static and process-wide: every screen reads and overwrites the same values.
     */
    public static String WEBSITE_URL = "";
    public static int WEBSITE_SHOW = 0;
    public static int WEBSITE_BUTTON = 0;
    public static String RADIO_MAIN_STREAM_URL = "";
}
