// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk): not served by the registry; no ads are served here, so loads fail and ad views stay empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** Shows nothing: there is no ad, so there are no ad choices. */
public class AdOptionsView extends LinearLayout {

    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
