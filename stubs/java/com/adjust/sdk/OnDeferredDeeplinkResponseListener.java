// Stand-in for the Adjust SDK: not served by the registry; does nothing but let the app's code run.
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeferredDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
