/*
 * Builds GetCategoryEmptyStateUseCase for dagger by combining a categories repository with a
 * flatten-branch use case. Both are read from providers in get() and forwarded to the static
 * newGetCategoryEmptyStateUseCase.
 */
package classifieds.yalla.features.category.domain.use_cases;

import categories.CategoriesRepository;

import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetCategoryEmptyStateUseCaseFactory implements Factory {
    private final Provider categoryEmptyStateRepositoryProvider;
    private final Provider flattenBranchProvider;

    /**
     * The repository provider comes first and the flatten-branch provider second. Both are raw
     * Providers, so swapping them compiles and fails only at the casts in get().
     */
    public GetCategoryEmptyStateUseCaseFactory(Provider categoryEmptyStateRepositoryProvider, Provider flattenBranchProvider) {
        this.categoryEmptyStateRepositoryProvider = categoryEmptyStateRepositoryProvider;
        this.flattenBranchProvider = flattenBranchProvider;
    }

    public static GetCategoryEmptyStateUseCaseFactory create(Provider categoryEmptyStateRepositoryProvider, Provider flattenBranchProvider) {
        return new GetCategoryEmptyStateUseCaseFactory(categoryEmptyStateRepositoryProvider, flattenBranchProvider);
    }

    public static GetCategoryEmptyStateUseCase newGetCategoryEmptyStateUseCase(CategoriesRepository categoriesRepository, GetFlattenBranchOfCategoriesUseCase getFlattenBranchOfCategoriesUseCase) {
        return new GetCategoryEmptyStateUseCase(categoriesRepository, getFlattenBranchOfCategoriesUseCase);
    }

    @Override
    public GetCategoryEmptyStateUseCase get() {
        // categoryEmptyStateRepositoryProvider must yield a CategoriesRepository, and
        // flattenBranchProvider must yield a GetFlattenBranchOfCategoriesUseCase.
        return newGetCategoryEmptyStateUseCase((CategoriesRepository) categoryEmptyStateRepositoryProvider.get(), (GetFlattenBranchOfCategoriesUseCase) flattenBranchProvider.get());
    }
}
