// Stand-in for the Adjust web bridge (not served by the registry, like the Adjust SDK in ../): it keeps the web view
// it is given and adds no JavaScript interface, since there is no Adjust SDK behind it.
package com.adjust.sdk.webbridge;

import android.app.Application;
import android.webkit.WebView;

public final class AdjustBridge {
    private static AdjustBridge instance;

    private final WebView webView;

    private AdjustBridge(WebView webView) {
        this.webView = webView;
    }

    public static AdjustBridge registerAndGetInstance(Application application, WebView webView) {
        instance = new AdjustBridge(webView);
        return instance;
    }

    public static void unregister() {
        instance = null;
    }

    public void registerFacebookSDKJSInterface() {
    }
}
