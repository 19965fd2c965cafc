/*
 * Supplies Connectivity objects to dependency injection: get takes a Context from the stored
 * Provider and passes it to newInstance. No caching happens here, so each get returns a new
 * Connectivity.
 */
package classifieds.yalla.platform;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectivityHelperFactory implements Factory {
    private final Provider contextProvider;

    public ConnectivityHelperFactory(Provider provider2) {
        this.contextProvider = provider2;
    }

    public static ConnectivityHelperFactory create(Provider provider2) {
        return new ConnectivityHelperFactory(provider2);
    }

    public static Connectivity newInstance(Context context) {
        return new Connectivity(context);
    }

    @Override
    public Connectivity get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
