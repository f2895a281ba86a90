// Stand-in for com.othershe:calendarview (CalendarUtil), a library served only from jcenter: the members the app calls.
package com.othershe.calendarview.utils;

import java.util.Calendar;

public final class CalendarUtil {
    private CalendarUtil() {
    }

    /** Today as {year, month (1-12), day}. */
    public static int[] getCurrentDate() {
        Calendar c = Calendar.getInstance();
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /** "y.M" or "y.M.d" into {year, month, day}; a missing day is 1. */
    public static int[] strToArray(String date) {
        String[] parts = date.split("\\.");
        int[] out = new int[]{0, 1, 1};
        for (int i = 0; i < parts.length && i < 3; i++) {
            out[i] = Integer.parseInt(parts[i].trim());
        }
        return out;
    }
}
