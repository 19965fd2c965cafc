package app.deeplink.core;

import android.net.Uri;

import app.deeplink.integrations.InAppIntegrationBundle;

/**
 * Returns a fixed target and rewrites strings for it.
 */
public interface FilterRouter {
    InAppIntegrationBundle getTarget();

    boolean matches(Uri uri);

    String transform(String str);
}
