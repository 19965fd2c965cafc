package classifieds.yalla.features.profile.my.business.management.categoty_limit.child;

import toast.Toaster;

import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoryLimitCache;
import classifieds.yalla.shared.navigation.AppRouter;

import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Resolves its four dependencies afresh each time get is called and hands them to a new view
 * model.
 */
public final class ProfileChildCategoriesLimitViewModelFactory implements c_2<ProfileChildCategoriesLimitViewModel> {
    private final f_2 appRouter;
    private final f_2 categoryLimitCache;
    private final f_2 coroutineDispatchers;
    private final f_2 toaster;

    /**
     * Order is router, limit cache, toaster, dispatchers, the same as provideViewModel. The fields
     * are declared in another order, so match by position, not by declaration.
     */
    public ProfileChildCategoriesLimitViewModelFactory(f_2 provider2, f_2 provider22, f_2 provider23, f_2 provider24) {
        this.appRouter = provider2;
        this.categoryLimitCache = provider22;
        this.toaster = provider23;
        this.coroutineDispatchers = provider24;
    }

    public static ProfileChildCategoriesLimitViewModelFactory newInstance(f_2 provider2, f_2 provider22, f_2 provider23, f_2 provider24) {
        return new ProfileChildCategoriesLimitViewModelFactory(provider2, provider22, provider23, provider24);
    }

    public static ProfileChildCategoriesLimitViewModel provideViewModel(AppRouter appRouter, CategoryLimitCache categoryLimitCache, Toaster toaster, CoroutineDispatchers coroutineDispatchers) {
        return new ProfileChildCategoriesLimitViewModel(appRouter, categoryLimitCache, toaster, coroutineDispatchers);
    }

    @Override
    public ProfileChildCategoriesLimitViewModel get() {
        // A provider bound to the wrong type fails here with a ClassCastException.
        return provideViewModel((AppRouter) this.appRouter.get(), (CategoryLimitCache) this.categoryLimitCache.get(), (Toaster) this.toaster.get(), (CoroutineDispatchers) this.coroutineDispatchers.get());
    }
}
