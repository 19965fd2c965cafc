package classifieds.yalla.features.category.domain.use_cases;

import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase;

import qb.c_2;
import qb.f_2;

/**
 * Builds the ids use case around a GetFlattenBranchOfCategoriesUseCase, which
 * flattenBranchProvider must supply.
 */
public final class GetFlattenBranchOfCategoriesIdsUseCaseFactory implements c_2 {
    private final f_2 flattenBranchProvider;

    public GetFlattenBranchOfCategoriesIdsUseCaseFactory(f_2 flattenBranchProvider) {
        this.flattenBranchProvider = flattenBranchProvider;
    }

    public static GetFlattenBranchOfCategoriesIdsUseCaseFactory create(f_2 flattenBranchProvider) {
        return new GetFlattenBranchOfCategoriesIdsUseCaseFactory(flattenBranchProvider);
    }

    public static GetFlattenBranchOfCategoriesIdsUseCase newGetFlattenBranchOfCategoriesIdsUseCase(GetFlattenBranchOfCategoriesUseCase getFlattenBranchOfCategoriesUseCase) {
        return new GetFlattenBranchOfCategoriesIdsUseCase(getFlattenBranchOfCategoriesUseCase);
    }

    @Override
    public GetFlattenBranchOfCategoriesIdsUseCase get() {
        // Each call creates a new use case. Whether the wrapped use case is shared depends on the
        // provider.
        return newGetFlattenBranchOfCategoriesIdsUseCase((GetFlattenBranchOfCategoriesUseCase) flattenBranchProvider.get());
    }
}
