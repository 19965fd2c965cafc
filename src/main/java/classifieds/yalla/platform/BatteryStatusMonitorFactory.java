/*
 * Dagger factory for BatteryStatusMonitor. Each get reads a Context from contextProvider and
 * returns a new monitor for it, so every injection gets its own monitor. newInstance builds one
 * straight from a given Context.
 */
package classifieds.yalla.platform;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BatteryStatusMonitorFactory implements Factory {
    private final Provider contextProvider;

    public BatteryStatusMonitorFactory(Provider provider2) {
        this.contextProvider = provider2;
    }

    public static BatteryStatusMonitorFactory create(Provider provider2) {
        return new BatteryStatusMonitorFactory(provider2);
    }

    public static BatteryStatusMonitor newInstance(Context context) {
        return new BatteryStatusMonitor(context);
    }

    @Override
    public BatteryStatusMonitor get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
