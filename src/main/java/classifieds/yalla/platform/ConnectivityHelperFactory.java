package classifieds.yalla.platform;

import android.content.Context;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new Connectivity from the supplied Context on every get(). Nothing is cached.
 */
public final class ConnectivityHelperFactory implements c_2 {
    private final f_2 contextProvider;

    public ConnectivityHelperFactory(f_2 provider2) {
        this.contextProvider = provider2;
    }

    public static ConnectivityHelperFactory create(f_2 provider2) {
        return new ConnectivityHelperFactory(provider2);
    }

    public static Connectivity newInstance(Context context) {
        return new Connectivity(context);
    }

    @Override
    public Connectivity get() {
        // The provider must yield a Context, or the cast throws ClassCastException.
        return newInstance((Context) this.contextProvider.get());
    }
}
