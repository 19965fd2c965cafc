// Stand-in for Google Mobile Ads (play-services-ads): not served by the registry; no ads are served here, so every load fails and ad views stay empty.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.view.ViewGroup;

public final class PublisherAdView extends ViewGroup {

    public PublisherAdView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
