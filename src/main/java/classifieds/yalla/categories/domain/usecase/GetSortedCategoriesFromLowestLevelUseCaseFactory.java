/*
 * Dagger factory for GetSortedCategoriesFromLowestLevelUseCase, which combines a
 * GetFlattenBranchOfCategoriesUseCase with a BuildNextLevelTreeFromLowestLevelsUseCase. Each get()
 * pulls both providers in that order and builds a new use case through newInstance.
 */
package classifieds.yalla.categories.domain.usecase;

import classifieds.yalla.features.category.domain.use_cases.BuildNextLevelTreeFromLowestLevelsUseCase;
import classifieds.yalla.features.category.domain.use_cases.GetSortedCategoriesFromLowestLevelUseCase;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetSortedCategoriesFromLowestLevelUseCaseFactory implements Factory {
    private final Provider flattenBranchUseCaseProvider;
    /**
     * Must supply a BuildNextLevelTreeFromLowestLevelsUseCase, the type that get() casts its value
     * to.
     */
    private final Provider treeFilterProvider;

    public GetSortedCategoriesFromLowestLevelUseCaseFactory(Provider flattenBranchUseCaseProvider, Provider treeFilterProvider) {
        this.flattenBranchUseCaseProvider = flattenBranchUseCaseProvider;
        this.treeFilterProvider = treeFilterProvider;
    }

    public static GetSortedCategoriesFromLowestLevelUseCaseFactory create(Provider flattenBranchUseCaseProvider, Provider treeFilterProvider) {
        return new GetSortedCategoriesFromLowestLevelUseCaseFactory(flattenBranchUseCaseProvider, treeFilterProvider);
    }

    /**
     * Takes ready instances. get() routes its provider values through here, so both ways of
     * construction build the same object.
     */
    public static GetSortedCategoriesFromLowestLevelUseCase newInstance(GetFlattenBranchOfCategoriesUseCase getFlattenBranchOfCategoriesUseCase, BuildNextLevelTreeFromLowestLevelsUseCase buildNextLevelTreeFromLowestLevelsUseCase) {
        return new GetSortedCategoriesFromLowestLevelUseCase(getFlattenBranchOfCategoriesUseCase, buildNextLevelTreeFromLowestLevelsUseCase);
    }

    @Override
    public GetSortedCategoriesFromLowestLevelUseCase get() {
        // The first provider must yield the flatten-branch use case and the second a
        // CategoryTreeFilter. Both are typed Provider, so swapping them in create only fails here with
        // ClassCastException.
        return newInstance((GetFlattenBranchOfCategoriesUseCase) this.flattenBranchUseCaseProvider.get(), (BuildNextLevelTreeFromLowestLevelsUseCase) this.treeFilterProvider.get());
    }
}
