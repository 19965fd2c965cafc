// Stand-in for the Adjust SDK: not served by the registry; does nothing but let the app's code run.
package com.adjust.sdk;

import android.content.Context;

public final class Adjust {
    public static void initSdk(AdjustConfig config) {}
    public static void trackEvent(AdjustEvent event) {}
    public static void onResume() {}
    public static void onPause() {}
    public static void setPushToken(String token, Context context) {}
}
