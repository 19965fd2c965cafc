/*
 * Builds NetworkStatusMonitor objects for dependency injection, each from a Context and a
 * Connectivity taken from two Providers when get is called.
 */
package classifieds.yalla.platform;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkStatusFactory implements Factory {
    private final Provider contextProvider;
    private final Provider helperProvider;

    public NetworkStatusFactory(Provider provider2, Provider provider22) {
        this.contextProvider = provider2;
        this.helperProvider = provider22;
    }

    public static NetworkStatusFactory create(Provider provider2, Provider provider22) {
        return new NetworkStatusFactory(provider2, provider22);
    }

    public static NetworkStatusMonitor newInstance(Context context, Connectivity connectivity) {
        return new NetworkStatusMonitor(context, connectivity);
    }

    @Override
    public NetworkStatusMonitor get() {
        // Builds a new monitor on every call. The helper provider must return a Connectivity, or
        // the cast throws ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (Connectivity) this.helperProvider.get());
    }
}
