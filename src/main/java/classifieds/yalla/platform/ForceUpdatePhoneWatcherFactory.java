/*
 * Builds ForceUpdatePhoneWatcher objects for dependency injection from three Providers, all asked
 * again on every get.
 */
package classifieds.yalla.platform;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ForceUpdatePhoneWatcherFactory implements Factory {
    private final Provider checkerProvider;
    private final Provider networkProvider;
    private final Provider phoneInfoProvider;

    /**
     * The arguments fill the fields in the order network, checker, phone info, and create passes
     * them through in that order.
     */
    public ForceUpdatePhoneWatcherFactory(Provider provider2, Provider provider22, Provider provider23) {
        this.networkProvider = provider2;
        this.checkerProvider = provider22;
        this.phoneInfoProvider = provider23;
    }

    public static ForceUpdatePhoneWatcherFactory create(Provider provider2, Provider provider22, Provider provider23) {
        return new ForceUpdatePhoneWatcherFactory(provider2, provider22, provider23);
    }

    public static ForceUpdatePhoneWatcher newInstance(NetworkStatusMonitor networkStatusMonitor, BatteryStatusMonitor batteryStatusMonitor, FreeSpaceProvider freeSpaceProvider) {
        return new ForceUpdatePhoneWatcher(networkStatusMonitor, batteryStatusMonitor, freeSpaceProvider);
    }

    @Override
    public ForceUpdatePhoneWatcher get() {
        // The providers are cast in order to NetworkStatusMonitor, BatteryStatusMonitor and
        // FreeSpaceProvider. So checkerProvider must supply a battery monitor and
        // phoneInfoProvider a free-space provider, or the cast throws ClassCastException.
        return newInstance((NetworkStatusMonitor) this.networkProvider.get(), (BatteryStatusMonitor) this.checkerProvider.get(), (FreeSpaceProvider) this.phoneInfoProvider.get());
    }
}
