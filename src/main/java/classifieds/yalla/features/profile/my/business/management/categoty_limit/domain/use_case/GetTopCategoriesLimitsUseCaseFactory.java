package classifieds.yalla.features.profile.my.business.management.categoty_limit.domain.use_case;

import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoriesLimitsOperations;
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoryLimitCache;

import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

public final class GetTopCategoriesLimitsUseCaseFactory implements c_2<GetTopCategoriesLimitsUseCase> {
    private final f_2 categoriesLimitsOperations;
    private final f_2 categoryLimitCache;
    private final f_2 coroutineDispatchers;

    /**
     * The first provider is the limit cache and the second the limits operations, which is not the
     * order of the field declarations. provideUseCase takes them in this same order.
     */
    public GetTopCategoriesLimitsUseCaseFactory(f_2 provider2, f_2 provider22, f_2 provider23) {
        this.categoryLimitCache = provider2;
        this.categoriesLimitsOperations = provider22;
        this.coroutineDispatchers = provider23;
    }

    public static GetTopCategoriesLimitsUseCaseFactory newInstance(f_2 provider2, f_2 provider22, f_2 provider23) {
        return new GetTopCategoriesLimitsUseCaseFactory(provider2, provider22, provider23);
    }

    public static GetTopCategoriesLimitsUseCase provideUseCase(CategoryLimitCache categoryLimitCache, CategoriesLimitsOperations categoriesLimitsOperations, CoroutineDispatchers coroutineDispatchers) {
        return new GetTopCategoriesLimitsUseCase(categoryLimitCache, categoriesLimitsOperations, coroutineDispatchers);
    }

    @Override
    public GetTopCategoriesLimitsUseCase get() {
        // All three providers are resolved on every call, so the use case gets whatever instances
        // they return at that moment.
        return provideUseCase((CategoryLimitCache) this.categoryLimitCache.get(), (CategoriesLimitsOperations) this.categoriesLimitsOperations.get(), (CoroutineDispatchers) this.coroutineDispatchers.get());
    }
}
