package classifieds.yalla.platform;

import android.content.Context;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new BatteryStatusMonitor from the supplied Context on every get(). Nothing is cached.
 */
public final class ContextProviderFactory implements c_2 {
    private final f_2 contextProvider;

    public ContextProviderFactory(f_2 provider2) {
        this.contextProvider = provider2;
    }

    public static ContextProviderFactory create(f_2 provider2) {
        return new ContextProviderFactory(provider2);
    }

    public static BatteryStatusMonitor newInstance(Context context) {
        return new BatteryStatusMonitor(context);
    }

    @Override
    public BatteryStatusMonitor get() {
        // The provider must yield a Context, or the cast throws ClassCastException.
        return newInstance((Context) this.contextProvider.get());
    }
}
