package classifieds.yalla.wallet.analytics;

import app.analytics3.AnalyticsEvent;

import kotlin.coroutines.Continuation;

public interface WalletAnalyticsTracker {
    AnalyticsEvent createTrackingEvent(String name, String value);

    void trackAutoRefillBlock(String action, Boolean enabled, String element);

    void trackScreen(String screen);

    Object trackPromoBanner(int position, Continuation continuation);

    public abstract static class DefaultImpls {
        /**
         * Kotlin default-argument bridge. Mask bit 2 sets enabled to null and bit 4 sets element
         * to "button"; action never gets a default. A non-null marker means a super call, which
         * throws.
         */
        public static void trackAutoRefillBlock$default(WalletAnalyticsTracker walletAnalyticsTracker, String action, Boolean enabled, String element, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackAutoRefillBlock");
            }
            if ((mask & 2) != 0) {
                enabled = null;
            }
            if ((mask & 4) != 0) {
                element = "button";
            }
            walletAnalyticsTracker.trackAutoRefillBlock(action, enabled, element);
        }
    }
}
