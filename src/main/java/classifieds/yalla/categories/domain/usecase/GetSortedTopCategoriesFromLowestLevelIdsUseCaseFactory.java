package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import qb.c_2;
import qb.f_2;

/**
 * Builds a GetSortedTopCategoriesFromLowestLevelIdsUseCase, a new one per get().
 */
public final class GetSortedTopCategoriesFromLowestLevelIdsUseCaseFactory implements c_2 {
    private final f_2 categoryRepositoryProvider;
    private final f_2 treeFilterProvider;

    public GetSortedTopCategoriesFromLowestLevelIdsUseCaseFactory(f_2 categoryRepositoryProvider, f_2 treeFilterProvider) {
        this.categoryRepositoryProvider = categoryRepositoryProvider;
        this.treeFilterProvider = treeFilterProvider;
    }

    public static GetSortedTopCategoriesFromLowestLevelIdsUseCaseFactory create(f_2 categoryRepositoryProvider, f_2 treeFilterProvider) {
        return new GetSortedTopCategoriesFromLowestLevelIdsUseCaseFactory(categoryRepositoryProvider, treeFilterProvider);
    }

    public static GetSortedTopCategoriesFromLowestLevelIdsUseCase newInstance(CategoriesRepository categoriesRepository, CategoryTreeFilter categoryTreeFilter) {
        return new GetSortedTopCategoriesFromLowestLevelIdsUseCase(categoriesRepository, categoryTreeFilter);
    }

    @Override
    public GetSortedTopCategoriesFromLowestLevelIdsUseCase get() {
        // The first provider must yield a CategoriesRepository and the second a
        // CategoryTreeFilter. Both are typed f_2, so a swap in create only fails here with
        // ClassCastException.
        return newInstance((CategoriesRepository) this.categoryRepositoryProvider.get(), (CategoryTreeFilter) this.treeFilterProvider.get());
    }
}
