package app.connectivity;

import classifieds.yalla.platform.BatteryStatusMonitor;
import classifieds.yalla.platform.ConnectivityWatcher2;
import classifieds.yalla.platform.NetworkStatusMonitor;

import di.Factory;
import di.Provider2;

/**
 * Each get() builds a new ConnectionStateEstimator from the current provider values.
 */
public final class ConnectivityPresenterFactory implements Factory {
    private final Provider2 networkProvider;
    private final Provider2 watcherProvider;
    private final Provider2 platformProvider;

    public ConnectivityPresenterFactory(Provider2 networkProvider, Provider2 watcherProvider, Provider2 platformProvider) {
        this.networkProvider = networkProvider;
        this.watcherProvider = watcherProvider;
        this.platformProvider = platformProvider;
    }

    public static ConnectivityPresenterFactory newInstance(Provider2 networkProvider, Provider2 watcherProvider, Provider2 platformProvider) {
        return new ConnectivityPresenterFactory(networkProvider, watcherProvider, platformProvider);
    }

    public static ConnectionStateEstimator createPresenter(NetworkStatusMonitor networkStatusMonitor, ConnectivityWatcher2 connectivityWatcher, BatteryStatusMonitor batteryStatusMonitor) {
        return new ConnectionStateEstimator(networkStatusMonitor, connectivityWatcher, batteryStatusMonitor);
    }

    @Override
    public ConnectionStateEstimator get() {
        // The providers are untyped, so each result is cast. A provider of the wrong type throws
        // ClassCastException here. The one named platformProvider must supply the
        // BatteryStatusMonitor.
        return createPresenter((NetworkStatusMonitor) this.networkProvider.get(), (ConnectivityWatcher2) this.watcherProvider.get(), (BatteryStatusMonitor) this.platformProvider.get());
    }
}
