/*
 * Obtains a push token for the app and registers it with the backend, on the IntentService worker
 * thread. It acts only when UserManager reports that registration is needed and a network is
 * available. The token is stored through GcmTokenStore when the server accepts it, and null is
 * stored in its place when the server returns false. Any exception is logged and the run ends
 * without retry.
 */
package classifieds.yalla.features.notification.gcm;

import android.app.IntentService;
import android.content.Intent;

import classifieds.yalla.app.App;
import classifieds.yalla.api.ApiService;
import classifieds.yalla.di.component.AppComponent;
import classifieds.yalla.model.users.UserManager;
import logging.Logger;
import classifieds.yalla.shared.utils.EditTextUtils;
import classifieds.yalla.shared.utils.StringUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.lalafo.R;

import java.io.IOException;

import javax.inject.Inject;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = RegistrationIntentService.class.getSimpleName();

    @Inject
    ApiService apiService;

    @Inject
    UserManager userManager;

    public RegistrationIntentService() {
        super(TAG);
    }


    /**
     * Injection must happen here, because onHandleIntent reads apiService and userManager.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        getAppComponent().inject(this);
    }

    private AppComponent getAppComponent() {
        return ((App) getApplication()).getAppComponent();
    }

    /**
     * An IOException from the server call propagates to onHandleIntent's catch, so nothing is
     * saved in that case.
     */
    private boolean registerToken(String token) throws IOException {
        return apiService.registerToken(token);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.log(TAG, "onHandleIntent start");
        String token = null;
        try {
            if (userManager.needGCMRegistration() && EditTextUtils.isNetworkAvailable(this)) {
                InstanceID instanceID = InstanceID.getInstance(getApplication());
                token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                        GoogleCloudMessaging.INSTANCE_ID_SCOPE);

                Logger.log(TAG, "GCM Registration Token received");
                // An empty token skips both the server call and the save.
                if (!StringUtils.isEmpty(token)) {
                    boolean succeded = registerToken(token);
                    if (!succeded) {
                        token = null;
                    }
                    GcmTokenStore.save(this, token);
                }
            }

        } catch (Exception e) {
            Logger.log(TAG, "Failed to complete token refresh", e);

        }
        Logger.log(TAG, "onHandleIntent end");
    }
}
