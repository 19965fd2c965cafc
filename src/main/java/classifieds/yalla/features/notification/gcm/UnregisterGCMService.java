/*
 * Removes the app's push registration. It reads and clears the locally stored token, deletes the
 * app's instance ID, and, when a positive user_id extra and a non-empty token are both present,
 * asks the backend to delete that token for that user. Errors are logged, and the backend's answer
 * is only logged too.
 */
package classifieds.yalla.features.notification.gcm;

import android.app.IntentService;
import android.content.Intent;

import classifieds.yalla.app.App;
import classifieds.yalla.api.ApiService;
import classifieds.yalla.di.component.AppComponent;
import logging.Logger;
import classifieds.yalla.shared.utils.StringUtils;

import com.google.android.gms.iid.InstanceID;

import javax.inject.Inject;

public class UnregisterGCMService extends IntentService {
    private static final String TAG = UnregisterGCMService.class.getSimpleName();

    @Inject
    ApiService apiService;

    public UnregisterGCMService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getAppComponent().inject(this);
    }

    protected AppComponent getAppComponent() {
        return ((App) getApplication()).getAppComponent();
    }

    /**
     * A failure here is logged and swallowed, so the server call below still runs.
     */
    private void deleteInstanceId() {
        try {
            InstanceID instanceID = InstanceID.getInstance(getApplication());
            instanceID.deleteInstanceID();
            Logger.log(TAG, "deleteInstanceID { true }");
        } catch (Throwable e) {
            Logger.log(TAG, "Failed to deleteInstanceID", e);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.log(TAG, "start unregister flow!");
        try {
            // The token must be read before the clear below, because the server call still needs
            // it after the store is emptied.
            String token = GcmTokenStore.getToken(this);

            GcmTokenStore.clear(this);

            deleteInstanceId();
            // A missing extra reads as 0, which skips the server call; the local clear and the
            // instance-ID deletion have already happened by then.
            long userId = intent.getLongExtra("user_id", 0);
            if (userId > 0 && !StringUtils.isEmpty(token)) {
                boolean result = apiService.deletePushToken(token, userId);
                Logger.log(TAG, "deletePushToken { result = " + result + ", userId = " + userId + " }");
            }
        } catch (Throwable e) {
            Logger.log(TAG, "Failed to onHandleIntent", e);
        }
        Logger.log(TAG, "end unregister flow!");
    }
}
