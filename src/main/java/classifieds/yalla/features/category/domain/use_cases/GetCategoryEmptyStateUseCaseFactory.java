package classifieds.yalla.features.category.domain.use_cases;

import categories.CategoriesRepository;

import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase;

import qb.c_2;
import qb.f_2;

public final class GetCategoryEmptyStateUseCaseFactory implements c_2 {
    private final f_2 categoryEmptyStateRepositoryProvider;
    private final f_2 flattenBranchProvider;

    /**
     * categoryEmptyStateRepositoryProvider must yield a CategoriesRepository, and
     * flattenBranchProvider a GetFlattenBranchOfCategoriesUseCase. Their order matches the use
     * case constructor.
     */
    public GetCategoryEmptyStateUseCaseFactory(f_2 categoryEmptyStateRepositoryProvider, f_2 flattenBranchProvider) {
        this.categoryEmptyStateRepositoryProvider = categoryEmptyStateRepositoryProvider;
        this.flattenBranchProvider = flattenBranchProvider;
    }

    public static GetCategoryEmptyStateUseCaseFactory create(f_2 categoryEmptyStateRepositoryProvider, f_2 flattenBranchProvider) {
        return new GetCategoryEmptyStateUseCaseFactory(categoryEmptyStateRepositoryProvider, flattenBranchProvider);
    }

    public static GetCategoryEmptyStateUseCase newGetCategoryEmptyStateUseCase(CategoriesRepository categoriesRepository, GetFlattenBranchOfCategoriesUseCase getFlattenBranchOfCategoriesUseCase) {
        return new GetCategoryEmptyStateUseCase(categoriesRepository, getFlattenBranchOfCategoriesUseCase);
    }

    @Override
    public GetCategoryEmptyStateUseCase get() {
        // Builds a new use case per call. A provider of the wrong type throws ClassCastException
        // here.
        return newGetCategoryEmptyStateUseCase((CategoriesRepository) categoryEmptyStateRepositoryProvider.get(), (GetFlattenBranchOfCategoriesUseCase) flattenBranchProvider.get());
    }
}
