/*
 * Wraps the flatten-branch use case into a GetFlattenBranchOfCategoriesIdsUseCase for dagger.
 * get() reads the single provider, casts it and passes it to the static
 * newGetFlattenBranchOfCategoriesIdsUseCase.
 */
package classifieds.yalla.features.category.domain.use_cases;

import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetFlattenBranchOfCategoriesIdsUseCaseFactory implements Factory {
    private final Provider flattenBranchProvider;

    public GetFlattenBranchOfCategoriesIdsUseCaseFactory(Provider flattenBranchProvider) {
        this.flattenBranchProvider = flattenBranchProvider;
    }

    public static GetFlattenBranchOfCategoriesIdsUseCaseFactory create(Provider flattenBranchProvider) {
        return new GetFlattenBranchOfCategoriesIdsUseCaseFactory(flattenBranchProvider);
    }

    public static GetFlattenBranchOfCategoriesIdsUseCase newGetFlattenBranchOfCategoriesIdsUseCase(GetFlattenBranchOfCategoriesUseCase getFlattenBranchOfCategoriesUseCase) {
        return new GetFlattenBranchOfCategoriesIdsUseCase(getFlattenBranchOfCategoriesUseCase);
    }

    @Override
    public GetFlattenBranchOfCategoriesIdsUseCase get() {
        // The provider is read on each call. If it yields anything other than a
        // GetFlattenBranchOfCategoriesUseCase, the cast throws ClassCastException before
        // construction.
        return newGetFlattenBranchOfCategoriesIdsUseCase((GetFlattenBranchOfCategoriesUseCase) flattenBranchProvider.get());
    }
}
