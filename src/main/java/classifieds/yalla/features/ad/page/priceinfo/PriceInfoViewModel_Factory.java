/*
 * Dagger factory for PriceInfoViewModel: get resolves the AppRouter provider and constructs a new
 * view model; create wraps the provider, and newInstance builds one from a ready AppRouter.
 */
package classifieds.yalla.features.ad.page.priceinfo;

import dagger.internal.Factory;

import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

public final class PriceInfoViewModel_Factory implements Factory<PriceInfoViewModel> {
    private final Provider<AppRouter> appRouter;

    public PriceInfoViewModel_Factory(Provider<AppRouter> appRouter) {
        this.appRouter = appRouter;
    }

    @Override
    public PriceInfoViewModel get() {
        return new PriceInfoViewModel(appRouter.get());
    }

    public static PriceInfoViewModel_Factory create(Provider<AppRouter> appRouter) {
        return new PriceInfoViewModel_Factory(appRouter);
    }

    public static PriceInfoViewModel newInstance(AppRouter appRouter) {
        return new PriceInfoViewModel(appRouter);
    }
}
