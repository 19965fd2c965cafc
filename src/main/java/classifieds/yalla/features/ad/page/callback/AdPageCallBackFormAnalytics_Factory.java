package classifieds.yalla.features.ad.page.callback;

import coroutines.CoroutineDispatchers;

import analytics.CompositeAnalytics;

import javax.inject.Provider;

import injection.Factory;
import injection.Provider2;
import injection.Providers;

/**
 * Builds a new AdPageCallBackFormAnalytics on every get(). This class caches no instance.
 */
public final class AdPageCallBackFormAnalytics_Factory implements Factory {
    private final Provider2 analyticsProvider;
    private final Provider2 coroutineDispatchersProvider;

    public AdPageCallBackFormAnalytics_Factory(Provider2 provider, Provider2 provider2) {
        this.analyticsProvider = provider;
        this.coroutineDispatchersProvider = provider2;
    }

    /**
     * Wraps plain javax providers into Provider2, so both create overloads end in the same
     * constructor.
     */
    public static AdPageCallBackFormAnalytics_Factory create(Provider<CompositeAnalytics> provider, Provider<CoroutineDispatchers> provider2) {
        return new AdPageCallBackFormAnalytics_Factory(Providers.wrap(provider), Providers.wrap(provider2));
    }

    @Override
    public AdPageCallBackFormAnalytics get() {
        // Each call asks both providers again, so the providers decide scoping, not this factory.
        return newInstance((CompositeAnalytics) this.analyticsProvider.get(), (CoroutineDispatchers) this.coroutineDispatchersProvider.get());
    }

    public static AdPageCallBackFormAnalytics_Factory create(Provider2 provider, Provider2 provider2) {
        return new AdPageCallBackFormAnalytics_Factory(provider, provider2);
    }

    public static AdPageCallBackFormAnalytics newInstance(CompositeAnalytics compositeAnalytics, CoroutineDispatchers coroutineDispatchers) {
        return new AdPageCallBackFormAnalytics(compositeAnalytics, coroutineDispatchers);
    }
}
