/*
 * Builds ConnectivityWatcher2 objects for dependency injection from two Providers, one for a
 * Context and one for a Connectivity. Both are asked again on every get.
 */
package classifieds.yalla.platform;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectivityWatcherFactory implements Factory {
    private final Provider contextProvider;
    private final Provider helperProvider;

    public ConnectivityWatcherFactory(Provider provider2, Provider provider22) {
        this.contextProvider = provider2;
        this.helperProvider = provider22;
    }

    public static ConnectivityWatcherFactory create(Provider provider2, Provider provider22) {
        return new ConnectivityWatcherFactory(provider2, provider22);
    }

    public static ConnectivityWatcher2 newInstance(Context context, Connectivity connectivity) {
        return new ConnectivityWatcher2(context, connectivity);
    }

    @Override
    public ConnectivityWatcher2 get() {
        // Asks the context provider first, then the connectivity provider, and builds a new
        // watcher. Whether the Context or Connectivity is shared depends on those providers, not
        // on this factory.
        return newInstance((Context) this.contextProvider.get(), (Connectivity) this.helperProvider.get());
    }
}
