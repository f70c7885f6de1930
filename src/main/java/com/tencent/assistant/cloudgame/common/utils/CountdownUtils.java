package com.tencent.assistant.cloudgame.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for once-a-day marks.
 */
public final class CountdownUtils {

    private CountdownUtils() {
    }

    /** Today's date as yyyyMMdd. */
    public static String getToday() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
