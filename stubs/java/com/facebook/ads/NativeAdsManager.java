// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk): not served by the registry; no ads are served here, so loads fail and ad views stay empty.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {

    /** The SDK's code for a request that got no ad back. */
    private static final int NO_FILL_ERROR_CODE = 1001;

    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** No ad is served here: the listener hears a no-fill error on the main thread. */
    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Listener current = listener;
            if (current != null) {
                current.onAdError(new AdError(NO_FILL_ERROR_CODE, "No ads are served in this build."));
            }
        });
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }
}
