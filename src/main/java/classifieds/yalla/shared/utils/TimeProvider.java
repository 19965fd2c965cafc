/*
 * Gives the current wall-clock time in milliseconds since the epoch, read from a fresh Calendar.
 */
package classifieds.yalla.shared.utils;

import java.util.Calendar;

public final class TimeProvider {

    public static final TimeProvider INSTANCE = new TimeProvider();

    private TimeProvider() {
    }

    public static long currentTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }
}
