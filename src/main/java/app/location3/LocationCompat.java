/*
 * Reads accuracy values, elapsed time and the mock flag from an android Location across API
 * levels. From API 26 the accuracy calls, and from 31 the mock flag, go through nested holder
 * classes that call the newer Location methods. Older levels fall back to float entries in the
 * extras Bundle, or to isFromMockProvider. Each accuracy getter pairs with a has method, because
 * an absent value reads as 0.0f.
 */
package app.location3;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;

public abstract class LocationCompat {

    /**
     * Returns false when the Location has no extras, so the has methods on old API levels report
     * false rather than failing.
     */
    private static boolean hasExtra(Location location, String key) {
        Bundle extras = location.getExtras();
        return extras != null && extras.containsKey(key);
    }

    public static float getBearingAccuracy(Location location) {
        if (Build.VERSION.SDK_INT >= 26) {
            return LocationApi26.getBearingAccuracy(location);
        } else {
            Bundle extras = location.getExtras();
            // Missing extras yield 0.0f, the same default getFloat returns for an absent key. Only
            // hasBearingAccuracy tells a real zero apart from no value.
            if (extras == null) {
                return 0.0f;
            }

            return extras.getFloat("bearingAccuracy", 0.0f);
        }
    }

    public static long getElapsedRealtimeMillis(Location location) {
        // TimeUnit truncates, so 1,999,999 ns becomes 1 ms.
        return TimeUnit.NANOSECONDS.toMillis(
                location.getElapsedRealtimeNanos()
        );
    }

    public static float getSpeedAccuracy(Location location) {
        if (Build.VERSION.SDK_INT >= 26) {
            return LocationApi26.getSpeedAccuracy(location);
        } else {
            Bundle extras = location.getExtras();
            // Same fallback as for bearing: no extras, or no speedAccuracy key, yields 0.0f.
            if (extras == null) {
                return 0.0f;
            }

            return extras.getFloat("speedAccuracy", 0.0f);
        }
    }

    public static float getVerticalAccuracy(Location location) {
        if (Build.VERSION.SDK_INT >= 26) {
            return LocationApi26.getVerticalAccuracy(location);
        } else {
            Bundle extras = location.getExtras();
            // Same fallback: no extras, or no verticalAccuracy key, yields 0.0f.
            if (extras == null) {
                return 0.0f;
            }

            return extras.getFloat("verticalAccuracy", 0.0f);
        }
    }

    public static boolean hasBearingAccuracy(Location location) {
        if (Build.VERSION.SDK_INT >= 26) {
            return LocationApi26.hasBearingAccuracy(location);
        } else {
            return hasExtra(location, "bearingAccuracy");
        }
    }

    public static boolean hasSpeedAccuracy(Location location) {
        if (Build.VERSION.SDK_INT >= 26) {
            return LocationApi26.hasSpeedAccuracy(location);
        } else {
            return hasExtra(location, "speedAccuracy");
        }
    }

    public static boolean hasVerticalAccuracy(Location location) {
        if (Build.VERSION.SDK_INT >= 26) {
            return LocationApi26.hasVerticalAccuracy(location);
        } else {
            return hasExtra(location, "verticalAccuracy");
        }
    }

    public static boolean isMock(Location location) {
        // The mock check switches at API 31, not 26, so below 31 it uses isFromMockProvider.
        if (Build.VERSION.SDK_INT >= 31) {
            return LocationApi31.isMock(location);
        } else {
            return location.isFromMockProvider();
        }
    }

    /**
     * Holds the API 26 calls, which are reached only after the SDK_INT checks above.
     */
    private abstract static class LocationApi26 {
        static float getBearingAccuracy(Location location) {
            return location.getBearingAccuracyDegrees();
        }

        static float getSpeedAccuracy(Location location) {
            return location.getSpeedAccuracyMetersPerSecond();
        }

        static float getVerticalAccuracy(Location location) {
            return location.getVerticalAccuracyMeters();
        }

        static boolean hasBearingAccuracy(Location location) {
            return location.hasBearingAccuracy();
        }

        static boolean hasSpeedAccuracy(Location location) {
            return location.hasSpeedAccuracy();
        }

        static boolean hasVerticalAccuracy(Location location) {
            return location.hasVerticalAccuracy();
        }
    }

    abstract static class LocationApi31 {
        static boolean isMock(Location location) {
            return location.isMock();
        }
    }
}
