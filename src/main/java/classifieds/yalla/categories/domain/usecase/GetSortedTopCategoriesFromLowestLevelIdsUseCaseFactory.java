/*
 * Dagger factory for GetSortedTopCategoriesFromLowestLevelIdsUseCase, pairing a
 * CategoriesRepository with a CategoryTreeFilter. get() reads both providers in that order, casts
 * the values and passes them to newInstance, creating a new use case on each call.
 */
package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetSortedTopCategoriesFromLowestLevelIdsUseCaseFactory implements Factory {
    private final Provider categoryRepositoryProvider;
    /**
     * Set from the constructor's second argument.
     */
    private final Provider treeFilterProvider;

    public GetSortedTopCategoriesFromLowestLevelIdsUseCaseFactory(Provider categoryRepositoryProvider, Provider treeFilterProvider) {
        this.categoryRepositoryProvider = categoryRepositoryProvider;
        this.treeFilterProvider = treeFilterProvider;
    }

    public static GetSortedTopCategoriesFromLowestLevelIdsUseCaseFactory create(Provider categoryRepositoryProvider, Provider treeFilterProvider) {
        return new GetSortedTopCategoriesFromLowestLevelIdsUseCaseFactory(categoryRepositoryProvider, treeFilterProvider);
    }

    /**
     * CategoryTreeFilter has no fields, so the use case works the same whether it is given a fresh
     * filter or a shared one.
     */
    public static GetSortedTopCategoriesFromLowestLevelIdsUseCase newInstance(CategoriesRepository categoriesRepository, CategoryTreeFilter categoryTreeFilter) {
        return new GetSortedTopCategoriesFromLowestLevelIdsUseCase(categoriesRepository, categoryTreeFilter);
    }

    @Override
    public GetSortedTopCategoriesFromLowestLevelIdsUseCase get() {
        // The first provider must yield a CategoriesRepository and the second a
        // CategoryTreeFilter. Both are typed Provider, so a swap in create only fails here with
        // ClassCastException.
        return newInstance((CategoriesRepository) this.categoryRepositoryProvider.get(), (CategoryTreeFilter) this.treeFilterProvider.get());
    }
}
