/*
 * Gives the current time shifted by a settable number of hours.
 */
package app.time2;

import java.util.Date;

public final class TimeOffset {
    /**
     * Starts at 0.0, so now() matches the system clock until it is set; fractions and negatives
     * are allowed, so 1.5 adds 5,400,000 ms and -2 subtracts 7,200,000 ms.
     */
    public static double hoursOffset;
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        now();
    }

    public static Date now() {
        // roundToLong rounds the shifted time to whole milliseconds and throws if hoursOffset is
        // NaN.
        return new Date(kotlin.math.MathKt.roundToLong(hoursOffset * 60.0d * 60.0d * 1000.0d + new Date().getTime()));
    }
}
