/*
 * Supplies CategoriesLimitsOperations instances built from a category limit cache, the categories
 * repository, an API manager, localized resources, a CategoriesLimitReducer and coroutine
 * dispatchers. get() resolves all six providers, casts each raw value to its parameter type and
 * forwards them to the static createOperations, which calls the constructor. The reducer arrives
 * through its own provider like every other dependency, so this class never builds one itself.
 * Only the six providers are kept as state.
 */
package classifieds.yalla.features.profile.my.business.plan.category_limit;

import categories.CategoriesRepository;

import classifieds.yalla.data.api.APIManager;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CategoriesLimitsOperationsFactory implements Factory {
    private final Provider categoriesLimitsStorageProvider;
    private final Provider categoriesRepositoryProvider;
    private final Provider coroutineDispatchersProvider;
    /**
     * Holds the provider whose value get() passes as the APIManager argument of createOperations.
     */
    private final Provider categoriesLimitRepositoryProvider;
    private final Provider reducerProvider;
    private final Provider resourcesProvider;

    /**
     * The storage argument lands in resourcesProvider. categoriesLimitRepository is cast to
     * CategoryApi in get(). The order is cache, categories repository, category api, resources,
     * reducer, dispatchers, and it must match in create, createOperations and get.
     */
    public CategoriesLimitsOperationsFactory(Provider categoriesLimitsStorage, Provider categoriesRepository, Provider categoriesLimitRepository, Provider storage, Provider reducer, Provider coroutineDispatchers) {
        this.categoriesLimitsStorageProvider = categoriesLimitsStorage;
        this.categoriesRepositoryProvider = categoriesRepository;
        this.categoriesLimitRepositoryProvider = categoriesLimitRepository;
        this.resourcesProvider = storage;
        this.reducerProvider = reducer;
        this.coroutineDispatchersProvider = coroutineDispatchers;
    }

    public static CategoriesLimitsOperationsFactory create(Provider categoriesLimitsStorage, Provider categoriesRepository, Provider categoriesLimitRepository, Provider storage, Provider reducer, Provider coroutineDispatchers) {
        return new CategoriesLimitsOperationsFactory(categoriesLimitsStorage, categoriesRepository, categoriesLimitRepository, storage, reducer, coroutineDispatchers);
    }

    /**
     * Static entry for callers that already hold all six dependencies. It adds nothing beyond the
     * constructor call.
     */
    public static CategoriesLimitsOperations createOperations(CategoryLimitCache categoriesLimitsStorage, CategoriesRepository categoriesRepository, APIManager categoriesLimitRepository, LocalizedResources storage, CategoriesLimitReducer reducer, CoroutineDispatchers coroutineDispatchers) {
        return new CategoriesLimitsOperations(categoriesLimitsStorage, categoriesRepository, categoriesLimitRepository, storage, reducer, coroutineDispatchers);
    }

    @Override
    public CategoriesLimitsOperations get() {
        // The categoriesLimitRepository provider is cast to APIManager, matching createOperations'
        // parameter type. Every call resolves all providers again and returns a new operations
        // object. A binding of another type fails here with a ClassCastException.
        return createOperations((CategoryLimitCache) this.categoriesLimitsStorageProvider.get(), (CategoriesRepository) this.categoriesRepositoryProvider.get(), (APIManager) this.categoriesLimitRepositoryProvider.get(), (LocalizedResources) this.resourcesProvider.get(), (CategoriesLimitReducer) this.reducerProvider.get(), (CoroutineDispatchers) this.coroutineDispatchersProvider.get());
    }
}
