/*
 * Dagger factory for GetTopCategoriesLimitsUseCase, which is built from a category limit cache,
 * categories limits operations and coroutine dispatchers. get() resolves the three providers and
 * passes them to the static provideUseCase, which calls the use case constructor.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.domain.use_case;

import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoriesLimitsOperations;
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoryLimitCache;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetTopCategoriesLimitsUseCaseFactory implements Factory<GetTopCategoriesLimitsUseCase> {
    private final Provider categoriesLimitsOperations;
    private final Provider categoryLimitCache;
    private final Provider coroutineDispatchers;

    /**
     * Constructor order is cache, operations, dispatchers, which differs from the alphabetical
     * field order. The providers are raw, so a mismatch compiles and only fails with a
     * ClassCastException in get().
     */
    public GetTopCategoriesLimitsUseCaseFactory(Provider provider2, Provider provider22, Provider provider23) {
        this.categoryLimitCache = provider2;
        this.categoriesLimitsOperations = provider22;
        this.coroutineDispatchers = provider23;
    }

    public static GetTopCategoriesLimitsUseCaseFactory newInstance(Provider provider2, Provider provider22, Provider provider23) {
        return new GetTopCategoriesLimitsUseCaseFactory(provider2, provider22, provider23);
    }

    public static GetTopCategoriesLimitsUseCase provideUseCase(CategoryLimitCache categoryLimitCache, CategoriesLimitsOperations categoriesLimitsOperations, CoroutineDispatchers coroutineDispatchers) {
        return new GetTopCategoriesLimitsUseCase(categoryLimitCache, categoriesLimitsOperations, coroutineDispatchers);
    }

    @Override
    public GetTopCategoriesLimitsUseCase get() {
        // Each call builds a new use case from whatever the three providers return at that moment,
        // cast in the same order as provideUseCase's parameters.
        return provideUseCase((CategoryLimitCache) this.categoryLimitCache.get(), (CategoriesLimitsOperations) this.categoriesLimitsOperations.get(), (CoroutineDispatchers) this.coroutineDispatchers.get());
    }
}
