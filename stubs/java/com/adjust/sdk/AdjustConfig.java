// Stand-in for the Adjust SDK: not served by the registry; does nothing but let the app's code run.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    public AdjustConfig(Context context, String appToken, String environment) {}
    public void setLogLevel(LogLevel logLevel) {}
    public void setFbAppId(String fbAppId) {}
    public void enableSendingInBackground() {}
    public void setExternalDeviceId(String externalDeviceId) {}
    public void setOnDeferredDeeplinkResponseListener(OnDeferredDeeplinkResponseListener listener) {}
}
