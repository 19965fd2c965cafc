package classifieds.yalla.features.profile.cart.limits;

import classifieds.yalla.data.api.APIManagerType;

import dispatchers.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Positions {@link APIManagerType} as the first argument and then calls
 * {@link #provideInteractor(APIManagerType, CoroutineDispatchers, CategoriesLimitsReduceInteractor)}
 * passing arguments in given order.
 */
public final class ZenroRoInteractorFactory implements c_2<ZenroRoInteractor> {
    /**
     * Three providers feed ZenroRoInteractor in constructor order: API manager, dispatchers,
     * category limits.
     */
    private final f_2<APIManagerType> apiManagerProvider;

    /**
     * settingsProvider supplies the CoroutineDispatchers, passed second.
     */
    private final f_2<CoroutineDispatchers> settingsProvider;

    private final f_2<CategoriesLimitsReduceInteractor> categoriesInteractorProvider;

    public ZenroRoInteractorFactory(
        final f_2<APIManagerType> apiManagerProvider,
        final f_2<CoroutineDispatchers> settingsProvider,
        final f_2<CategoriesLimitsReduceInteractor> categoriesInteractorProvider) {

        super();
        this.apiManagerProvider = apiManagerProvider;
        this.settingsProvider = settingsProvider;
        this.categoriesInteractorProvider = categoriesInteractorProvider;
    }

    public static ZenroRoInteractorFactory create(
        final f_2<APIManagerType> apiManagerProvider,
        final f_2<CoroutineDispatchers> settingsProvider,
        final f_2<CategoriesLimitsReduceInteractor> categoriesInteractorProvider) {

        return new ZenroRoInteractorFactory(apiManagerProvider, settingsProvider, categoriesInteractorProvider);
    }

    /**
     * Builds the interactor from ready instances without a factory object; arguments pass straight
     * through in this order.
     */
    public static ZenroRoInteractor provideInteractor(final APIManagerType apiManager,
                                                         final CoroutineDispatchers coroutineDispatchers,
                                                         final CategoriesLimitsReduceInteractor categoriesLimitsReduceInteractor) {

        return new ZenroRoInteractor(apiManager, coroutineDispatchers, categoriesLimitsReduceInteractor);
    }

    /**
     * Each call re-fetches all three dependencies and builds a new ZenroRoInteractor.
     */
    @Override
    public ZenroRoInteractor get() {
        return provideInteractor(
            apiManagerProvider.get(),
            settingsProvider.get(),
            categoriesInteractorProvider.get()
        );
    }
}
