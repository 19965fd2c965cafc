/*
 * Dagger factory for SelectPhoneCodeReducer. create stores three raw providers, and each get
 * resolves them, casts them and hands them to newInstance, which calls the reducer's constructor.
 * The field order matches the constructor order, and that match is what keeps the casts in get
 * valid.
 */
package classifieds.yalla.shared.phone.code;

import dispatchers.CoroutineDispatchers;

import app.factory.store.PhoneCodeLookup;

import classifieds.yalla.features.location.CountryManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelectPhoneCodeReducerFactory implements Factory {
    /**
     * Supplies the CoroutineDispatchers, which is the reducer's first argument.
     */
    private final Provider phoneCodeRepositoryProvider;
    private final Provider countryManagerProvider;
    /**
     * Supplies the PhoneCodeLookup, which is the reducer's third argument.
     */
    private final Provider analyticsProvider;

    public SelectPhoneCodeReducerFactory(Provider phoneCodeRepositoryProvider,
                                         Provider countryManagerProvider,
                                         Provider analyticsProvider) {
        this.phoneCodeRepositoryProvider = phoneCodeRepositoryProvider;
        this.countryManagerProvider = countryManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public SelectPhoneCodeReducer get() {
        // Because the fields are untyped Providers, a provider that yields another type throws
        // ClassCastException at these casts.
        return newInstance((CoroutineDispatchers) phoneCodeRepositoryProvider.get(),
                (CountryManager) countryManagerProvider.get(),
                (PhoneCodeLookup) analyticsProvider.get());
    }

    public static SelectPhoneCodeReducerFactory create(Provider phoneCodeRepositoryProvider,
                                                       Provider countryManagerProvider,
                                                       Provider analyticsProvider) {
        return new SelectPhoneCodeReducerFactory(phoneCodeRepositoryProvider, countryManagerProvider,
                analyticsProvider);
    }

    /**
     * Can be used directly when the three dependencies are already at hand, without going through
     * providers.
     */
    public static SelectPhoneCodeReducer newInstance(CoroutineDispatchers coroutineDispatchers,
                                                     CountryManager countryManager,
                                                     PhoneCodeLookup phoneCodeLookup) {
        return new SelectPhoneCodeReducer(coroutineDispatchers, countryManager, phoneCodeLookup);
    }
}
