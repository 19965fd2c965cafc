/*
 * Builds a ConnectionStateEstimator from three platform monitors: a NetworkStatusMonitor, a
 * ConnectivityWatcher2 and a BatteryStatusMonitor. Each get call resolves all three providers in
 * that order and passes them to createPresenter, which constructs a new estimator. Here
 * newInstance builds the factory itself, and createPresenter builds the estimator.
 */
package app.connectivity;

import classifieds.yalla.platform.BatteryStatusMonitor;
import classifieds.yalla.shared.platform.ConnectivityWatcher2;
import classifieds.yalla.platform.NetworkStatusMonitor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectionStateEstimatorFactory implements Factory {
    private final Provider networkProvider;
    private final Provider watcherProvider;
    /**
     * Despite its name, this provider must yield the BatteryStatusMonitor, since get casts its
     * result to that type.
     */
    private final Provider platformProvider;

    public ConnectionStateEstimatorFactory(Provider networkProvider, Provider watcherProvider, Provider platformProvider) {
        this.networkProvider = networkProvider;
        this.watcherProvider = watcherProvider;
        this.platformProvider = platformProvider;
    }

    public static ConnectionStateEstimatorFactory newInstance(Provider networkProvider, Provider watcherProvider, Provider platformProvider) {
        return new ConnectionStateEstimatorFactory(networkProvider, watcherProvider, platformProvider);
    }

    public static ConnectionStateEstimator createPresenter(NetworkStatusMonitor networkStatusMonitor, ConnectivityWatcher2 connectivityWatcher, BatteryStatusMonitor batteryStatusMonitor) {
        return new ConnectionStateEstimator(networkStatusMonitor, connectivityWatcher, batteryStatusMonitor);
    }

    @Override
    public ConnectionStateEstimator get() {
        return createPresenter((NetworkStatusMonitor) this.networkProvider.get(), (ConnectivityWatcher2) this.watcherProvider.get(), (BatteryStatusMonitor) this.platformProvider.get());
    }
}
