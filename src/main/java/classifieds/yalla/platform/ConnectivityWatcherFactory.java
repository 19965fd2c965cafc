package classifieds.yalla.platform;

import android.content.Context;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new ConnectivityWatcher2 on every get(). Nothing is cached here.
 */
public final class ConnectivityWatcherFactory implements c_2 {
    private final f_2 contextProvider;
    private final f_2 helperProvider;

    public ConnectivityWatcherFactory(f_2 provider2, f_2 provider22) {
        this.contextProvider = provider2;
        this.helperProvider = provider22;
    }

    public static ConnectivityWatcherFactory create(f_2 provider2, f_2 provider22) {
        return new ConnectivityWatcherFactory(provider2, provider22);
    }

    public static ConnectivityWatcher2 newInstance(Context context, Connectivity connectivity) {
        return new ConnectivityWatcher2(context, connectivity);
    }

    @Override
    public ConnectivityWatcher2 get() {
        // contextProvider must yield a Context and helperProvider a Connectivity. create takes
        // them in that same order.
        return newInstance((Context) this.contextProvider.get(), (Connectivity) this.helperProvider.get());
    }
}
