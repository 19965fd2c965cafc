/*
 * Dagger factory for AdStatisticsPresenter, which needs ten collaborators covering state
 * reduction, connectivity checks, statistics operations, navigation, screen results, strings,
 * analytics, experiments, business operations and coroutine dispatchers. get resolves each
 * provider on every call and passes the values positionally to the presenter constructor, creating
 * a new presenter per call. create builds the factory from providers when the graph is wired, and
 * newInstance builds a presenter directly from resolved instances.
 */
package classifieds.yalla.features.ad.page.statistics;

import dagger.internal.Factory;

import dispatchers.CoroutineDispatchers;

import results.ResultHandler;

import experiments.ExperimentsResolver;
import classifieds.yalla.features.payment.ppv.PPVAnalytics;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.utils.ConnectivityChecker;
import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Provider;

public final class AdStatisticsPresenter_Factory implements Factory<AdStatisticsPresenter> {
    private final Provider<AdStatisticsReducer> reducer;

    private final Provider<ConnectivityChecker> connectivity;

    private final Provider<AdStatisticsOperations> adStatisticsOperations;

    private final Provider<AppRouter> appRouter;

    private final Provider<ResultHandler> screenResultHandler;

    private final Provider<ResourceStorage> stringResStorage;

    private final Provider<PPVAnalytics> analytics;

    private final Provider<ExperimentsResolver> experimentsResolver;

    private final Provider<BusinessOperations> businessOperations;

    private final Provider<CoroutineDispatchers> coroutineDispatchers;

    /**
     * Providers are kept unresolved; none of the ten dependencies is created until get runs.
     */
    public AdStatisticsPresenter_Factory(Provider<AdStatisticsReducer> reducer,
            Provider<ConnectivityChecker> connectivity,
            Provider<AdStatisticsOperations> adStatisticsOperations,
            Provider<AppRouter> appRouter, Provider<ResultHandler> screenResultHandler,
            Provider<ResourceStorage> stringResStorage, Provider<PPVAnalytics> analytics,
            Provider<ExperimentsResolver> experimentsResolver,
            Provider<BusinessOperations> businessOperations,
            Provider<CoroutineDispatchers> coroutineDispatchers) {
        this.reducer = reducer;
        this.connectivity = connectivity;
        this.adStatisticsOperations = adStatisticsOperations;
        this.appRouter = appRouter;
        this.screenResultHandler = screenResultHandler;
        this.stringResStorage = stringResStorage;
        this.analytics = analytics;
        this.experimentsResolver = experimentsResolver;
        this.businessOperations = businessOperations;
        this.coroutineDispatchers = coroutineDispatchers;
    }

    @Override
    public AdStatisticsPresenter get() {
        // Order is positional: reducer, connectivity, operations, router, result handler, storage,
        // analytics, experiments, business operations, dispatchers; any change to the presenter
        // constructor must be mirrored in this call and in newInstance.
        return new AdStatisticsPresenter(reducer.get(), connectivity.get(), adStatisticsOperations.get(), appRouter.get(), screenResultHandler.get(), stringResStorage.get(), analytics.get(), experimentsResolver.get(), businessOperations.get(), coroutineDispatchers.get());
    }

    public static AdStatisticsPresenter_Factory create(Provider<AdStatisticsReducer> reducer,
            Provider<ConnectivityChecker> connectivity,
            Provider<AdStatisticsOperations> adStatisticsOperations,
            Provider<AppRouter> appRouter, Provider<ResultHandler> screenResultHandler,
            Provider<ResourceStorage> stringResStorage, Provider<PPVAnalytics> analytics,
            Provider<ExperimentsResolver> experimentsResolver,
            Provider<BusinessOperations> businessOperations,
            Provider<CoroutineDispatchers> coroutineDispatchers) {
        return new AdStatisticsPresenter_Factory(reducer, connectivity, adStatisticsOperations, appRouter, screenResultHandler, stringResStorage, analytics, experimentsResolver, businessOperations, coroutineDispatchers);
    }

    /**
     * Takes resolved instances rather than providers, so no provider lookup happens here and the
     * caller owns every dependency passed in.
     */
    public static AdStatisticsPresenter newInstance(AdStatisticsReducer reducer,
            ConnectivityChecker connectivity, AdStatisticsOperations adStatisticsOperations,
            AppRouter appRouter, ResultHandler screenResultHandler,
            ResourceStorage stringResStorage, PPVAnalytics analytics,
            ExperimentsResolver experimentsResolver, BusinessOperations businessOperations,
            CoroutineDispatchers coroutineDispatchers) {
        return new AdStatisticsPresenter(reducer, connectivity, adStatisticsOperations, appRouter, screenResultHandler, stringResStorage, analytics, experimentsResolver, businessOperations, coroutineDispatchers);
    }
}
