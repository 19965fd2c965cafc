/*
 * Dagger factory for CitiesOperations, which combines an API manager, coroutine dispatchers and a
 * country manager. Each get() resolves the three providers and constructs a new CitiesOperations
 * through newInstance.
 */
package classifieds.yalla.features.ad.page.my.edit.city;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.features.location.CountryManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class CitiesOperations_Factory implements Factory {
    private final dagger.internal.Provider apiManagerProvider;
    private final dagger.internal.Provider coroutineDispatchersProvider;
    private final dagger.internal.Provider countryManagerProvider;

    /**
     * Stores the raw providers in the order API manager, dispatchers, country manager; get()
     * relies on this order when it casts each result.
     */
    public CitiesOperations_Factory(dagger.internal.Provider apiManagerProvider, dagger.internal.Provider coroutineDispatchersProvider, dagger.internal.Provider countryManagerProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.countryManagerProvider = countryManagerProvider;
    }

    /**
     * Adapts the javax.inject providers with Providers.asDaggerProvider, then delegates to the
     * constructor in the same argument order.
     */
    public static CitiesOperations_Factory create(Provider<APIManager> apiManagerProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider, Provider<CountryManager> countryManagerProvider) {
        return new CitiesOperations_Factory(Providers.asDaggerProvider(apiManagerProvider), Providers.asDaggerProvider(coroutineDispatchersProvider), Providers.asDaggerProvider(countryManagerProvider));
    }

    public static CitiesOperations newInstance(APIManager apiManager, CoroutineDispatchers coroutineDispatchers, CountryManager countryManager) {
        return new CitiesOperations(apiManager, coroutineDispatchers, countryManager);
    }

    public static CitiesOperations_Factory create(dagger.internal.Provider apiManagerProvider, dagger.internal.Provider coroutineDispatchersProvider, dagger.internal.Provider countryManagerProvider) {
        return new CitiesOperations_Factory(apiManagerProvider, coroutineDispatchersProvider, countryManagerProvider);
    }

    @Override
    public CitiesOperations get() {
        // The providers are queried left to right on every call. Whether they return shared or
        // fresh objects depends on their bindings, and a mistyped result raises a
        // ClassCastException at its cast.
        return newInstance((APIManager) this.apiManagerProvider.get(), (CoroutineDispatchers) this.coroutineDispatchersProvider.get(), (CountryManager) this.countryManagerProvider.get());
    }
}
