package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import qb.c_2;
import qb.f_2;

/**
 * Builds a GetFlattenBranchOfCategoriesUseCase, a new one per get().
 */
public final class GetFlattenBranchOfCategoriesUseCaseFactory implements c_2 {
    private final f_2 branchHelperProvider;
    private final f_2 categoryRepositoryProvider;

    public GetFlattenBranchOfCategoriesUseCaseFactory(f_2 categoryRepositoryProvider, f_2 branchHelperProvider) {
        this.categoryRepositoryProvider = categoryRepositoryProvider;
        this.branchHelperProvider = branchHelperProvider;
    }

    public static GetFlattenBranchOfCategoriesUseCaseFactory create(f_2 categoryRepositoryProvider, f_2 branchHelperProvider) {
        return new GetFlattenBranchOfCategoriesUseCaseFactory(categoryRepositoryProvider, branchHelperProvider);
    }

    public static GetFlattenBranchOfCategoriesUseCase newInstance(CategoriesRepository categoriesRepository, GetCategoryPathUseCase getCategoryPathUseCase) {
        return new GetFlattenBranchOfCategoriesUseCase(categoriesRepository, getCategoryPathUseCase);
    }

    @Override
    public GetFlattenBranchOfCategoriesUseCase get() {
        // The repository provider comes first and the GetCategoryPathUseCase provider second,
        // matching the constructor. The f_2 types cannot catch a swap, so a swapped pair fails
        // here with ClassCastException.
        return newInstance((CategoriesRepository) this.categoryRepositoryProvider.get(), (GetCategoryPathUseCase) this.branchHelperProvider.get());
    }
}
