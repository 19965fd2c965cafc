package classifieds.yalla.shared.phone.code;

import coroutines.CoroutineDispatchers;

import app.factory.store.PhoneCodeLookup;

import classifieds.yalla.features.location.CountryManager;

import qb.c_2;
import qb.f_2;

/**
 * Builds a SelectPhoneCodeReducer per get() call from three providers resolved at that moment.
 */
public final class SelectPhoneCodeReducerFactory implements c_2 {
    private final f_2 phoneCodeRepositoryProvider;
    private final f_2 countryManagerProvider;
    private final f_2 analyticsProvider;

    public SelectPhoneCodeReducerFactory(f_2 phoneCodeRepositoryProvider,
                                         f_2 countryManagerProvider,
                                         f_2 analyticsProvider) {
        this.phoneCodeRepositoryProvider = phoneCodeRepositoryProvider;
        this.countryManagerProvider = countryManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Going by the casts, phoneCodeRepositoryProvider supplies the CoroutineDispatchers,
     * countryManagerProvider the CountryManager and analyticsProvider the PhoneCodeLookup. A
     * provider of another type fails with ClassCastException here.
     */
    @Override
    public SelectPhoneCodeReducer get() {
        return newInstance((CoroutineDispatchers) phoneCodeRepositoryProvider.get(),
                (CountryManager) countryManagerProvider.get(),
                (PhoneCodeLookup) analyticsProvider.get());
    }

    public static SelectPhoneCodeReducerFactory create(f_2 phoneCodeRepositoryProvider,
                                                       f_2 countryManagerProvider,
                                                       f_2 analyticsProvider) {
        return new SelectPhoneCodeReducerFactory(phoneCodeRepositoryProvider, countryManagerProvider,
                analyticsProvider);
    }

    public static SelectPhoneCodeReducer newInstance(CoroutineDispatchers coroutineDispatchers,
                                                     CountryManager countryManager,
                                                     PhoneCodeLookup phoneCodeLookup) {
        return new SelectPhoneCodeReducer(coroutineDispatchers, countryManager, phoneCodeLookup);
    }
}
