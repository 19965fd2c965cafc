/*
 * Dagger factory for GetFlattenBranchOfCategoriesUseCase, which is built from a
 * CategoriesRepository and a GetCategoryPathUseCase. Each get() reads both providers and passes
 * the values to newInstance, so every call yields a new use case.
 */
package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetFlattenBranchOfCategoriesUseCaseFactory implements Factory {
    /**
     * Declared before categoryRepositoryProvider but set from the constructor's second argument;
     * the declaration order has no effect.
     */
    private final Provider branchHelperProvider;
    private final Provider categoryRepositoryProvider;

    public GetFlattenBranchOfCategoriesUseCaseFactory(Provider categoryRepositoryProvider, Provider branchHelperProvider) {
        this.categoryRepositoryProvider = categoryRepositoryProvider;
        this.branchHelperProvider = branchHelperProvider;
    }

    public static GetFlattenBranchOfCategoriesUseCaseFactory create(Provider categoryRepositoryProvider, Provider branchHelperProvider) {
        return new GetFlattenBranchOfCategoriesUseCaseFactory(categoryRepositoryProvider, branchHelperProvider);
    }

    /**
     * Takes ready instances and bypasses the providers; get() routes through here as well.
     */
    public static GetFlattenBranchOfCategoriesUseCase newInstance(CategoriesRepository categoriesRepository, GetCategoryPathUseCase getCategoryPathUseCase) {
        return new GetFlattenBranchOfCategoriesUseCase(categoriesRepository, getCategoryPathUseCase);
    }

    @Override
    public GetFlattenBranchOfCategoriesUseCase get() {
        // The repository provider comes first and the GetCategoryPathUseCase provider second,
        // matching the constructor. The Provider types cannot catch a swap, so a swapped pair fails
        // here with ClassCastException.
        return newInstance((CategoriesRepository) this.categoryRepositoryProvider.get(), (GetCategoryPathUseCase) this.branchHelperProvider.get());
    }
}
