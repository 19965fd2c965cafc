package app.deeplink.core;

import android.net.Uri;

import app.deeplink.integrations.InAppIntegrationBundle;

/**
 * Items check isEnabled before resolveTarget is used.
 */
public interface FilterItem {
    InAppIntegrationBundle resolveTarget(Uri uri);

    String getTitle();

    boolean isEnabled();
}
