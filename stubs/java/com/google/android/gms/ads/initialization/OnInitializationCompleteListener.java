// Stand-in for Google Mobile Ads (play-services-ads): not served by the registry; no ads are served here, so every load fails and ad views stay empty.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
