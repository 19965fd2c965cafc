package classifieds.yalla.categories.domain.usecase;

import qb.c_2;
import qb.f_2;

/**
 * Builds a GetCategoryChainUseCase from two other use cases, a new one on every get().
 */
public final class GetCategoryChainUseCaseFactory implements c_2 {
    private final f_2 branchUseCaseProvider;
    private final f_2 twoLevelUseCaseProvider;

    public GetCategoryChainUseCaseFactory(f_2 branchUseCaseProvider, f_2 twoLevelUseCaseProvider) {
        this.branchUseCaseProvider = branchUseCaseProvider;
        this.twoLevelUseCaseProvider = twoLevelUseCaseProvider;
    }

    public static GetCategoryChainUseCaseFactory create(f_2 branchUseCaseProvider, f_2 twoLevelUseCaseProvider) {
        return new GetCategoryChainUseCaseFactory(branchUseCaseProvider, twoLevelUseCaseProvider);
    }

    public static GetCategoryChainUseCase newInstance(GetFlattenBranchOfCategoriesUseCase getFlattenBranchOfCategoriesUseCase, GetOriginalCategoryChainUseCase getOriginalCategoryChainUseCase) {
        return new GetCategoryChainUseCase(getFlattenBranchOfCategoriesUseCase, getOriginalCategoryChainUseCase);
    }

    @Override
    public GetCategoryChainUseCase get() {
        // branchUseCaseProvider must yield the flatten-branch use case and twoLevelUseCaseProvider
        // the original-chain use case. Passing them to create in the other order compiles but
        // throws ClassCastException here.
        return newInstance((GetFlattenBranchOfCategoriesUseCase) this.branchUseCaseProvider.get(), (GetOriginalCategoryChainUseCase) this.twoLevelUseCaseProvider.get());
    }
}
