/*
 * Dagger factory for ProfileTopCategoriesLimitViewModel, built from an app router, a category
 * limit cache, a toaster and a GetTopCategoriesLimitsUseCase. get() resolves the four providers
 * and passes the results to the static provideViewModel, which calls the view model constructor.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.top;

import classifieds.yalla.features.profile.my.business.management.categoty_limit.domain.use_case.GetTopCategoriesLimitsUseCase;
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoryLimitCache;
import classifieds.yalla.shared.navigation.AppRouter;

import toast.Toaster;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileTopCategoriesLimitViewModelFactory implements Factory<ProfileTopCategoriesLimitViewModel> {
    private final Provider appRouter;
    private final Provider categoryLimitCache;
    private final Provider getTopCategoriesLimitsUseCase;
    private final Provider toaster;

    /**
     * Positions are router, cache, toaster, then use case. Because the providers are raw, a
     * swapped order still compiles and fails only with a ClassCastException in get().
     */
    public ProfileTopCategoriesLimitViewModelFactory(Provider provider2, Provider provider22, Provider provider23, Provider provider24) {
        this.appRouter = provider2;
        this.categoryLimitCache = provider22;
        this.toaster = provider23;
        this.getTopCategoriesLimitsUseCase = provider24;
    }

    public static ProfileTopCategoriesLimitViewModelFactory newInstance(Provider provider2, Provider provider22, Provider provider23, Provider provider24) {
        return new ProfileTopCategoriesLimitViewModelFactory(provider2, provider22, provider23, provider24);
    }

    public static ProfileTopCategoriesLimitViewModel provideViewModel(AppRouter appRouter, CategoryLimitCache categoryLimitCache, Toaster toaster, GetTopCategoriesLimitsUseCase getTopCategoriesLimitsUseCase) {
        return new ProfileTopCategoriesLimitViewModel(appRouter, categoryLimitCache, toaster, getTopCategoriesLimitsUseCase);
    }

    @Override
    public ProfileTopCategoriesLimitViewModel get() {
        // Each call builds a new view model. The use case comes from its provider at that moment,
        // so whether it is shared between view models depends on that provider.
        return provideViewModel((AppRouter) this.appRouter.get(), (CategoryLimitCache) this.categoryLimitCache.get(), (Toaster) this.toaster.get(), (GetTopCategoriesLimitsUseCase) this.getTopCategoriesLimitsUseCase.get());
    }
}
