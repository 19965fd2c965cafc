/*
 * Fans one install-referrer broadcast out to five analytics SDKs by handing the same context and
 * intent to each SDK's own receiver, in a fixed order. Each hand-off has its own try/catch, so a
 * failure in one SDK is logged and the rest still receive the broadcast.
 */
package classifieds.yalla.features.tracking.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.kochava.android.tracker.ReferralCapture;
import com.yandex.metrica.MetricaEventHandler;

public class AppInstallReferrerReceiver extends BroadcastReceiver {

    private static final String TAG = AppInstallReferrerReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        passToAppsFlyer(context, intent);
        passToAdjust(context, intent);
        passToGoogleAnalytics(context, intent);
        passToYandexMetrica(context, intent);
        passToKochava(context, intent);
    }

    private void passToYandexMetrica(Context context, Intent intent) {
        try {
            // A fresh receiver instance is made for each broadcast; none is kept between
            // broadcasts.
            new MetricaEventHandler().onReceive(context, intent);
        } catch (Throwable t) {
            Logger.error(TAG, "Failed to passToYandexMaterica", t);
        }
    }

    private void passToGoogleAnalytics(Context context, Intent intent) {
        try {
            new CampaignTrackingReceiver().onReceive(context, intent);
        } catch (Throwable t) {
            Logger.error(TAG, "Failed to passToGoogleAnalytics", t);
        }
    }

    private void passToAppsFlyer(Context context, Intent intent) {
        try {
            new AppsFlyerLib().onReceive(context, intent);
        } catch (Throwable t) {
            Logger.error(TAG, "Failed to passToAppsFlyer", t);
        }
    }

    private void passToAdjust(Context context, Intent intent) {
        try {
            new AdjustReferrerReceiver().onReceive(context, intent);
        } catch (Throwable t) {
            Logger.error(TAG, "Failed to v", t);
        }
    }

    private void passToKochava(Context context, Intent intent) {
        try {
            new ReferralCapture().onReceive(context, intent);
        } catch (Throwable t) {
            Logger.error(TAG, "Failed to passToKochava", t);
        }
    }
}
