// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk): not served by the registry; no ads are served here, so loads fail and ad views stay empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Shows nothing: there is no ad media here. */
public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
