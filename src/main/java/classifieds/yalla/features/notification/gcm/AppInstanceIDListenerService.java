/*
 * When the instance ID token is refreshed, drops the locally stored push token and starts
 * RegistrationIntentService to fetch and register a new one.
 */
package classifieds.yalla.features.notification.gcm;

import android.content.Intent;

import logging.Logger;

import com.google.android.gms.iid.InstanceIDListenerService;

public class AppInstanceIDListenerService extends InstanceIDListenerService {

    private static final String TAG = AppInstanceIDListenerService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        Logger.log(TAG, "onTokenRefresh");
        GcmTokenStore.clear(this);
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
