package classifieds.yalla.features.rating.nps;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import coroutines.CoroutineDispatchers;
import app.csat.BrasaTorRepository;
import nps.ScheduleNpsRatingUseCase;

import qb.c_2;
import qb.f_2;

/**
 * Builds an NPSRateViewModel from five dependencies, all resolved again on every get().
 */
public final class NPSRateViewModelProvider implements c_2<NPSRateViewModel> {

    private final f_2<ScheduleNpsRatingUseCase> ratingRepositoryProvider;
    private final f_2<BrasaTorRepository> resourceProviderProvider;
    private final f_2<LocalizedResources> storageProvider;
    private final f_2<AppRouter> routerProvider;
    private final f_2<CoroutineDispatchers> analyticsProvider;

    public NPSRateViewModelProvider(f_2<ScheduleNpsRatingUseCase> ratingRepositoryProvider, f_2<BrasaTorRepository> resourceProviderProvider, f_2<LocalizedResources> storageProvider, f_2<AppRouter> routerProvider, f_2<CoroutineDispatchers> analyticsProvider) {
        this.ratingRepositoryProvider = ratingRepositoryProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.storageProvider = storageProvider;
        this.routerProvider = routerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public NPSRateViewModel get() {
        // Each call resolves all five providers and constructs a new view model. The resolution
        // order matches the createViewModel parameters.
        return createViewModel(ratingRepositoryProvider.get(), resourceProviderProvider.get(), storageProvider.get(), routerProvider.get(), analyticsProvider.get());
    }

    /**
     * Static equivalent of the constructor. It stores the providers and resolves none of them.
     */
    public static NPSRateViewModelProvider create(f_2<ScheduleNpsRatingUseCase> ratingRepositoryProvider, f_2<BrasaTorRepository> resourceProviderProvider, f_2<LocalizedResources> storageProvider, f_2<AppRouter> routerProvider, f_2<CoroutineDispatchers> analyticsProvider) {
        return new NPSRateViewModelProvider(ratingRepositoryProvider, resourceProviderProvider, storageProvider, routerProvider, analyticsProvider);
    }

    /**
     * Arguments bind to NPSRateViewModel's constructor by position only. Whatever the parameter
     * names say, this order must match that constructor.
     */
    public static NPSRateViewModel createViewModel(ScheduleNpsRatingUseCase storage, BrasaTorRepository scopeProvider, LocalizedResources eventBus, AppRouter operations, CoroutineDispatchers commonAnalytics) {
        return new NPSRateViewModel(storage, scopeProvider, eventBus, operations, commonAnalytics);
    }
}
