/*
 * Dependency-free Dagger factory for FcmNotificationHelper. The factory itself is one lazily
 * created singleton held by the holder class, but get still builds a new helper on every call.
 */
package classifieds.yalla.features.notification.fcm;

import dagger.internal.Factory;

public final class FCMHelperFactory implements Factory {

    private static abstract class InstanceHolder {
        static final FCMHelperFactory instance = new FCMHelperFactory();
    }

    public static FCMHelperFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static FcmNotificationHelper newInstance() {
        return new FcmNotificationHelper();
    }

    @Override
    public FcmNotificationHelper get() {
        return newInstance();
    }
}
