package classifieds.yalla.categories.domain.usecase;

import qb.c_2;
import qb.f_2;

/**
 * Builds a GetSortedCategoriesFromLowestLevelUseCase, a new one per get().
 */
public final class GetSortedCategoriesFromLowestLevelUseCaseFactory implements c_2 {
    private final f_2 flattenBranchUseCaseProvider;
    private final f_2 treeFilterProvider;

    public GetSortedCategoriesFromLowestLevelUseCaseFactory(f_2 flattenBranchUseCaseProvider, f_2 treeFilterProvider) {
        this.flattenBranchUseCaseProvider = flattenBranchUseCaseProvider;
        this.treeFilterProvider = treeFilterProvider;
    }

    public static GetSortedCategoriesFromLowestLevelUseCaseFactory create(f_2 flattenBranchUseCaseProvider, f_2 treeFilterProvider) {
        return new GetSortedCategoriesFromLowestLevelUseCaseFactory(flattenBranchUseCaseProvider, treeFilterProvider);
    }

    public static GetSortedCategoriesFromLowestLevelUseCase newInstance(GetFlattenBranchOfCategoriesUseCase getFlattenBranchOfCategoriesUseCase, CategoryTreeFilter categoryTreeFilter) {
        return new GetSortedCategoriesFromLowestLevelUseCase(getFlattenBranchOfCategoriesUseCase, categoryTreeFilter);
    }

    @Override
    public GetSortedCategoriesFromLowestLevelUseCase get() {
        // The first provider must yield the flatten-branch use case and the second a
        // CategoryTreeFilter. Both are typed f_2, so swapping them in create only fails here with
        // ClassCastException.
        return newInstance((GetFlattenBranchOfCategoriesUseCase) this.flattenBranchUseCaseProvider.get(), (CategoryTreeFilter) this.treeFilterProvider.get());
    }
}
