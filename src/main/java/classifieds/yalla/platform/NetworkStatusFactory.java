package classifieds.yalla.platform;

import android.content.Context;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new NetworkStatusMonitor on every get(). Nothing is cached here.
 */
public final class NetworkStatusFactory implements c_2 {
    private final f_2 contextProvider;
    private final f_2 helperProvider;

    public NetworkStatusFactory(f_2 provider2, f_2 provider22) {
        this.contextProvider = provider2;
        this.helperProvider = provider22;
    }

    public static NetworkStatusFactory create(f_2 provider2, f_2 provider22) {
        return new NetworkStatusFactory(provider2, provider22);
    }

    public static NetworkStatusMonitor newInstance(Context context, Connectivity connectivity) {
        return new NetworkStatusMonitor(context, connectivity);
    }

    @Override
    public NetworkStatusMonitor get() {
        // contextProvider must yield a Context and helperProvider a Connectivity. A mismatch
        // throws ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (Connectivity) this.helperProvider.get());
    }
}
