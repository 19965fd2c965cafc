// Stand-in for Google Mobile Ads (play-services-ads): not served by the registry; no ads are served here, so every load fails and ad views stay empty.
package com.google.android.gms.ads;

public final class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
