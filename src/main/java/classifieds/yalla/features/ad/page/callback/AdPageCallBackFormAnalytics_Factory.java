/*
 * Builds AdPageCallBackFormAnalytics from two providers, one for CompositeAnalytics and one for
 * CoroutineDispatchers. Either create overload only stores the providers. get() then asks each
 * provider once and hands both values to newInstance, which calls the constructor, so every get()
 * call yields a new analytics object.
 */
package classifieds.yalla.features.ad.page.callback;

import dispatchers.CoroutineDispatchers;

import analytics.CompositeAnalytics;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class AdPageCallBackFormAnalytics_Factory implements Factory {
    private final dagger.internal.Provider analyticsProvider;
    private final dagger.internal.Provider coroutineDispatchersProvider;

    /**
     * Keeps the providers unresolved, so building the factory does not need either dependency to
     * exist yet.
     */
    public AdPageCallBackFormAnalytics_Factory(dagger.internal.Provider provider, dagger.internal.Provider provider2) {
        this.analyticsProvider = provider;
        this.coroutineDispatchersProvider = provider2;
    }

    /**
     * Wraps plain javax providers into dagger.internal.Provider, so both create overloads end in the same
     * constructor.
     */
    public static AdPageCallBackFormAnalytics_Factory create(Provider<CompositeAnalytics> provider, Provider<CoroutineDispatchers> provider2) {
        return new AdPageCallBackFormAnalytics_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2));
    }

    @Override
    public AdPageCallBackFormAnalytics get() {
        // The fields are raw, so these casts are the only type check: a provider bound to the
        // wrong type fails here with ClassCastException.
        return newInstance((CompositeAnalytics) this.analyticsProvider.get(), (CoroutineDispatchers) this.coroutineDispatchersProvider.get());
    }

    public static AdPageCallBackFormAnalytics_Factory create(dagger.internal.Provider provider, dagger.internal.Provider provider2) {
        return new AdPageCallBackFormAnalytics_Factory(provider, provider2);
    }

    public static AdPageCallBackFormAnalytics newInstance(CompositeAnalytics compositeAnalytics, CoroutineDispatchers coroutineDispatchers) {
        return new AdPageCallBackFormAnalytics(compositeAnalytics, coroutineDispatchers);
    }
}
