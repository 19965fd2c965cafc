/*
 * Supplies CartLimitsInteractor to dagger from three providers: the API manager, coroutine
 * dispatchers and a CategoriesLimitsReduceInteractor. The constructor only stores them. get()
 * resolves each once, in that order, and passes them through provideInteractor to the
 * CartLimitsInteractor constructor, creating a new interactor per call.
 */
package classifieds.yalla.features.profile.cart.limits;

import classifieds.yalla.data.api.APIManagerType;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Positions {@link APIManagerType} as the first argument and then calls
 * {@link #provideInteractor(APIManagerType, CoroutineDispatchers, CategoriesLimitsReduceInteractor)}
 * passing arguments in given order.
 */
public final class CartLimitsInteractorFactory implements Factory<CartLimitsInteractor> {
    private final Provider<APIManagerType> apiManagerProvider;

    /**
     * settingsProvider supplies the CoroutineDispatchers, passed second.
     */
    private final Provider<CoroutineDispatchers> settingsProvider;

    /**
     * categoriesInteractorProvider supplies the CategoriesLimitsReduceInteractor, passed third.
     */
    private final Provider<CategoriesLimitsReduceInteractor> categoriesInteractorProvider;

    public CartLimitsInteractorFactory(
        final Provider<APIManagerType> apiManagerProvider,
        final Provider<CoroutineDispatchers> settingsProvider,
        final Provider<CategoriesLimitsReduceInteractor> categoriesInteractorProvider) {

        super();
        this.apiManagerProvider = apiManagerProvider;
        this.settingsProvider = settingsProvider;
        this.categoriesInteractorProvider = categoriesInteractorProvider;
    }

    public static CartLimitsInteractorFactory create(
        final Provider<APIManagerType> apiManagerProvider,
        final Provider<CoroutineDispatchers> settingsProvider,
        final Provider<CategoriesLimitsReduceInteractor> categoriesInteractorProvider) {

        return new CartLimitsInteractorFactory(apiManagerProvider, settingsProvider, categoriesInteractorProvider);
    }

    /**
     * Static builder from plain values. The three distinct parameter types keep a misordered call
     * from compiling.
     */
    public static CartLimitsInteractor provideInteractor(final APIManagerType apiManager,
                                                         final CoroutineDispatchers coroutineDispatchers,
                                                         final CategoriesLimitsReduceInteractor categoriesLimitsReduceInteractor) {

        return new CartLimitsInteractor(apiManager, coroutineDispatchers, categoriesLimitsReduceInteractor);
    }

    @Override
    public CartLimitsInteractor get() {
        // Reads the providers in field order on every call, without caching.
        return provideInteractor(
            apiManagerProvider.get(),
            settingsProvider.get(),
            categoriesInteractorProvider.get()
        );
    }
}
