package classifieds.yalla.platform;

import qb.c_2;
import qb.f_2;

public final class ForceUpdatePhoneWatcherFactory implements c_2 {
    private final f_2 checkerProvider;
    private final f_2 networkProvider;
    private final f_2 phoneInfoProvider;

    /**
     * Arguments come in the order network, battery, free space. provider2 feeds networkProvider,
     * provider22 feeds checkerProvider, and provider23 feeds phoneInfoProvider.
     */
    public ForceUpdatePhoneWatcherFactory(f_2 provider2, f_2 provider22, f_2 provider23) {
        this.networkProvider = provider2;
        this.checkerProvider = provider22;
        this.phoneInfoProvider = provider23;
    }

    public static ForceUpdatePhoneWatcherFactory create(f_2 provider2, f_2 provider22, f_2 provider23) {
        return new ForceUpdatePhoneWatcherFactory(provider2, provider22, provider23);
    }

    public static ForceUpdatePhoneWatcher newInstance(NetworkStatusMonitor networkStatusMonitor, BatteryStatusMonitor batteryStatusMonitor, FreeSpaceProvider freeSpaceProvider) {
        return new ForceUpdatePhoneWatcher(networkStatusMonitor, batteryStatusMonitor, freeSpaceProvider);
    }

    @Override
    public ForceUpdatePhoneWatcher get() {
        // Each get() queries all three providers and builds a fresh watcher. Swapping the provider
        // types makes these casts throw.
        return newInstance((NetworkStatusMonitor) this.networkProvider.get(), (BatteryStatusMonitor) this.checkerProvider.get(), (FreeSpaceProvider) this.phoneInfoProvider.get());
    }
}
