package com.android.swagcycle.utils;

import java.util.Locale;

/**
 * Formats the ride time.
 */
public class ChangeToHour {

    /**
     * Seconds as hh:mm:ss, for example 3725 gives "01:02:05".
     */
    public static String changeTomin(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
