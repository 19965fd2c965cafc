/*
 * Dagger factory for ProfileChildCategoriesLimitViewModel. It holds four providers, and get()
 * resolves each one and passes the results to the static provideViewModel, which calls the view
 * model constructor.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.child;

import toast.Toaster;

import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoryLimitCache;
import classifieds.yalla.shared.navigation.AppRouter;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileChildCategoriesLimitViewModelFactory implements Factory<ProfileChildCategoriesLimitViewModel> {
    private final Provider appRouter;
    private final Provider categoryLimitCache;
    private final Provider coroutineDispatchers;
    private final Provider toaster;

    /**
     * Positions are app router, category limit cache, toaster, then coroutine dispatchers. The
     * Provider types are raw, so a swapped order still compiles and only fails at the casts in
     * get().
     */
    public ProfileChildCategoriesLimitViewModelFactory(Provider provider2, Provider provider22, Provider provider23, Provider provider24) {
        this.appRouter = provider2;
        this.categoryLimitCache = provider22;
        this.toaster = provider23;
        this.coroutineDispatchers = provider24;
    }

    public static ProfileChildCategoriesLimitViewModelFactory newInstance(Provider provider2, Provider provider22, Provider provider23, Provider provider24) {
        return new ProfileChildCategoriesLimitViewModelFactory(provider2, provider22, provider23, provider24);
    }

    public static ProfileChildCategoriesLimitViewModel provideViewModel(AppRouter appRouter, CategoryLimitCache categoryLimitCache, Toaster toaster, CoroutineDispatchers coroutineDispatchers) {
        return new ProfileChildCategoriesLimitViewModel(appRouter, categoryLimitCache, toaster, coroutineDispatchers);
    }

    @Override
    public ProfileChildCategoriesLimitViewModel get() {
        // Providers are queried in the same order as provideViewModel's parameters, and a new view
        // model is built on every call from whatever the providers return at that moment.
        return provideViewModel((AppRouter) this.appRouter.get(), (CategoryLimitCache) this.categoryLimitCache.get(), (Toaster) this.toaster.get(), (CoroutineDispatchers) this.coroutineDispatchers.get());
    }
}
