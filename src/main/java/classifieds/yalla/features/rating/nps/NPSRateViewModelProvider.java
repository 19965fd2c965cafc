/*
 * Dagger factory that builds a new NPSRateViewModel each time get() is called, from five injected
 * providers. The constructor only stores the providers. Each get() asks every provider for one
 * value and hands the five values, in a fixed order, to createViewModel, which calls the view
 * model constructor. The static create method builds the factory by wrapping the constructor.
 */
package classifieds.yalla.features.rating.nps;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dispatchers.CoroutineDispatchers;
import app.csat.CsatRepository;
import nps.ScheduleNpsRatingUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NPSRateViewModelProvider implements Factory<NPSRateViewModel> {

    /**
     * Supplies the ScheduleNpsRatingUseCase that becomes the first createViewModel argument. The
     * other fields follow in the same order as the constructor parameters, so go by each field's
     * type argument, not its name.
     */
    private final Provider<ScheduleNpsRatingUseCase> ratingRepositoryProvider;
    private final Provider<CsatRepository> resourceProviderProvider;
    private final Provider<LocalizedResources> storageProvider;
    private final Provider<AppRouter> routerProvider;
    private final Provider<CoroutineDispatchers> analyticsProvider;

    public NPSRateViewModelProvider(Provider<ScheduleNpsRatingUseCase> ratingRepositoryProvider, Provider<CsatRepository> resourceProviderProvider, Provider<LocalizedResources> storageProvider, Provider<AppRouter> routerProvider, Provider<CoroutineDispatchers> analyticsProvider) {
        this.ratingRepositoryProvider = ratingRepositoryProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.storageProvider = storageProvider;
        this.routerProvider = routerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public NPSRateViewModel get() {
        // Providers are resolved left to right in this order. Whether a value is shared with other
        // consumers depends on how each provider is scoped, because nothing is cached in this
        // class.
        return createViewModel(ratingRepositoryProvider.get(), resourceProviderProvider.get(), storageProvider.get(), routerProvider.get(), analyticsProvider.get());
    }

    public static NPSRateViewModelProvider create(Provider<ScheduleNpsRatingUseCase> ratingRepositoryProvider, Provider<CsatRepository> resourceProviderProvider, Provider<LocalizedResources> storageProvider, Provider<AppRouter> routerProvider, Provider<CoroutineDispatchers> analyticsProvider) {
        return new NPSRateViewModelProvider(ratingRepositoryProvider, resourceProviderProvider, storageProvider, routerProvider, analyticsProvider);
    }

    /**
     * Arguments are forwarded positionally, so this order must match the NPSRateViewModel
     * constructor. Only position, not the parameter names, decides which constructor parameter
     * each value fills.
     */
    public static NPSRateViewModel createViewModel(ScheduleNpsRatingUseCase storage, CsatRepository scopeProvider, LocalizedResources eventBus, AppRouter operations, CoroutineDispatchers commonAnalytics) {
        return new NPSRateViewModel(storage, scopeProvider, eventBus, operations, commonAnalytics);
    }
}
