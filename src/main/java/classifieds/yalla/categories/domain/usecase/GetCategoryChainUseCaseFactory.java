/*
 * Dagger factory for GetCategoryChainUseCase, which is built from a flatten-branch use case and an
 * original-chain use case. get() reads both providers in that order and passes the values to
 * newInstance, creating a new use case on each call.
 */
package classifieds.yalla.categories.domain.usecase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetCategoryChainUseCaseFactory implements Factory {
    private final Provider branchUseCaseProvider;
    private final Provider twoLevelUseCaseProvider;

    public GetCategoryChainUseCaseFactory(Provider branchUseCaseProvider, Provider twoLevelUseCaseProvider) {
        this.branchUseCaseProvider = branchUseCaseProvider;
        this.twoLevelUseCaseProvider = twoLevelUseCaseProvider;
    }

    public static GetCategoryChainUseCaseFactory create(Provider branchUseCaseProvider, Provider twoLevelUseCaseProvider) {
        return new GetCategoryChainUseCaseFactory(branchUseCaseProvider, twoLevelUseCaseProvider);
    }

    public static GetCategoryChainUseCase newInstance(GetFlattenBranchOfCategoriesUseCase getFlattenBranchOfCategoriesUseCase, GetOriginalCategoryChainUseCase getOriginalCategoryChainUseCase) {
        return new GetCategoryChainUseCase(getFlattenBranchOfCategoriesUseCase, getOriginalCategoryChainUseCase);
    }

    @Override
    public GetCategoryChainUseCase get() {
        // branchUseCaseProvider must yield a GetFlattenBranchOfCategoriesUseCase and
        // twoLevelUseCaseProvider a GetOriginalCategoryChainUseCase. Both fields are raw Provider,
        // so a mismatch only shows up as ClassCastException here.
        return newInstance((GetFlattenBranchOfCategoriesUseCase) this.branchUseCaseProvider.get(), (GetOriginalCategoryChainUseCase) this.twoLevelUseCaseProvider.get());
    }
}
