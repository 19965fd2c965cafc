/*
 * Supplies CategoriesLimitReducer instances for dependency injection by resolving five providers
 * and passing their values to the reducer constructor. get() resolves each provider, casts the raw
 * result to its expected type and hands it to the static createReducer, which can also be called
 * directly with ready values. create is a static shortcut for the constructor that generated
 * wiring code can call. The class holds only the providers and caches no reducer, so what get()
 * returns depends on what the providers return.
 */
package classifieds.yalla.features.profile.my.business.plan.category_limit;

import app.factory.store.PhoneCodeLookup;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.translations.data.local.ResourceStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CategoriesLimitReducerFactory implements Factory {
    private final Provider businessOperationsProvider;
    private final Provider countryManagerProvider;
    private final Provider phoneCodeLookupProvider;
    private final Provider storageProvider;
    private final Provider userStorageProvider;

    /**
     * The argument order is storage, user storage, country manager, phone code lookup, business
     * operations. It matches createReducer's order, which get() follows when unwrapping.
     */
    public CategoriesLimitReducerFactory(Provider storageProvider, Provider userStorageProvider, Provider countryManagerProvider, Provider phoneCodeLookupProvider, Provider businessOperationsProvider) {
        this.storageProvider = storageProvider;
        this.userStorageProvider = userStorageProvider;
        this.countryManagerProvider = countryManagerProvider;
        this.phoneCodeLookupProvider = phoneCodeLookupProvider;
        this.businessOperationsProvider = businessOperationsProvider;
    }

    public static CategoriesLimitReducerFactory create(Provider storageProvider, Provider userStorageProvider, Provider countryManagerProvider, Provider phoneCodeLookupProvider, Provider businessOperationsProvider) {
        return new CategoriesLimitReducerFactory(storageProvider, userStorageProvider, countryManagerProvider, phoneCodeLookupProvider, businessOperationsProvider);
    }

    public static CategoriesLimitReducer createReducer(ResourceStorage storage, UserStorage userStorage, CountryManager countryManager, PhoneCodeLookup phoneCodeLookup, BusinessOperations businessOperations) {
        return new CategoriesLimitReducer(storage, userStorage, countryManager, phoneCodeLookup, businessOperations);
    }

    @Override
    public CategoriesLimitReducer get() {
        // The providers are raw, so each value is cast. A provider bound to the wrong type fails
        // here with a ClassCastException rather than when the graph is wired.
        return createReducer((ResourceStorage) this.storageProvider.get(), (UserStorage) this.userStorageProvider.get(), (CountryManager) this.countryManagerProvider.get(), (PhoneCodeLookup) this.phoneCodeLookupProvider.get(), (BusinessOperations) this.businessOperationsProvider.get());
    }
}
