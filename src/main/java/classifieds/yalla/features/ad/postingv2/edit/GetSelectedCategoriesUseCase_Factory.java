/*
 * Builds GetSelectedCategoriesUseCase objects for Dagger, each combining the posting storage with
 * three category use cases: GetOriginalCategoryChainUseCase, GetRootCategoryForPostingUseCase and
 * GetFlattenBranchOfCategoriesUseCase. Providers are stored at construction and resolved only when
 * get() runs, once each, in that order. When GetRootCategoryForPostingUseCase_Factory backs the
 * root-category provider, one get() builds a chain of objects. The resulting use case is one of
 * the thirty dependencies resolved by EditPostingPresenter_Factory.
 */
package classifieds.yalla.features.ad.postingv2.edit;

import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase;
import classifieds.yalla.categories.domain.usecase.GetOriginalCategoryChainUseCase;
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetSelectedCategoriesUseCase_Factory implements Factory<GetSelectedCategoriesUseCase> {
  /**
   * PostingInMemStorage is also one of EditPostingPresenter's own dependencies. Whether both
   * receive the same object depends on how it is bound, not on this code.
   */
  private final Provider<PostingInMemStorage> postingStorageProvider;

  private final Provider<GetOriginalCategoryChainUseCase> getOriginalCategoryChainUseCaseProvider;

  /**
   * When wired to GetRootCategoryForPostingUseCase_Factory, this provider asks for a categories
   * repository and localized resources on each call and returns a new use case.
   */
  private final Provider<GetRootCategoryForPostingUseCase> getRootCategoryForPostingUseCaseProvider;

  private final Provider<GetFlattenBranchOfCategoriesUseCase> getFlattenBranchOfCategoriesUseCaseProvider;

  public GetSelectedCategoriesUseCase_Factory(
      Provider<PostingInMemStorage> postingStorageProvider,
      Provider<GetOriginalCategoryChainUseCase> getOriginalCategoryChainUseCaseProvider,
      Provider<GetRootCategoryForPostingUseCase> getRootCategoryForPostingUseCaseProvider,
      Provider<GetFlattenBranchOfCategoriesUseCase> getFlattenBranchOfCategoriesUseCaseProvider) {
    this.postingStorageProvider = postingStorageProvider;
    this.getOriginalCategoryChainUseCaseProvider = getOriginalCategoryChainUseCaseProvider;
    this.getRootCategoryForPostingUseCaseProvider = getRootCategoryForPostingUseCaseProvider;
    this.getFlattenBranchOfCategoriesUseCaseProvider = getFlattenBranchOfCategoriesUseCaseProvider;
  }

  @Override
  public GetSelectedCategoriesUseCase get() {
    // Arguments are evaluated left to right, so the storage is resolved first and the
    // flatten-branch use case last. A provider that throws stops the call before the use case is
    // constructed.
    return newInstance(postingStorageProvider.get(), getOriginalCategoryChainUseCaseProvider.get(), getRootCategoryForPostingUseCaseProvider.get(), getFlattenBranchOfCategoriesUseCaseProvider.get());
  }

  /**
   * For javax.inject providers: each of the four is wrapped with Providers.asDaggerProvider, so
   * the fields keep one type whichever overload is used.
   */
  public static GetSelectedCategoriesUseCase_Factory create(
      javax.inject.Provider<PostingInMemStorage> postingStorageProvider,
      javax.inject.Provider<GetOriginalCategoryChainUseCase> getOriginalCategoryChainUseCaseProvider,
      javax.inject.Provider<GetRootCategoryForPostingUseCase> getRootCategoryForPostingUseCaseProvider,
      javax.inject.Provider<GetFlattenBranchOfCategoriesUseCase> getFlattenBranchOfCategoriesUseCaseProvider) {
    return new GetSelectedCategoriesUseCase_Factory(Providers.asDaggerProvider(postingStorageProvider), Providers.asDaggerProvider(getOriginalCategoryChainUseCaseProvider), Providers.asDaggerProvider(getRootCategoryForPostingUseCaseProvider), Providers.asDaggerProvider(getFlattenBranchOfCategoriesUseCaseProvider));
  }

  /**
   * For callers that already hold Dagger providers; they are stored without wrapping.
   */
  public static GetSelectedCategoriesUseCase_Factory create(
      Provider<PostingInMemStorage> postingStorageProvider,
      Provider<GetOriginalCategoryChainUseCase> getOriginalCategoryChainUseCaseProvider,
      Provider<GetRootCategoryForPostingUseCase> getRootCategoryForPostingUseCaseProvider,
      Provider<GetFlattenBranchOfCategoriesUseCase> getFlattenBranchOfCategoriesUseCaseProvider) {
    return new GetSelectedCategoriesUseCase_Factory(postingStorageProvider, getOriginalCategoryChainUseCaseProvider, getRootCategoryForPostingUseCaseProvider, getFlattenBranchOfCategoriesUseCaseProvider);
  }

  /**
   * Direct construction from resolved values; get() funnels through here, so there is a single
   * constructor call site to update when the use case's dependencies change.
   */
  public static GetSelectedCategoriesUseCase newInstance(PostingInMemStorage postingStorage,
      GetOriginalCategoryChainUseCase getOriginalCategoryChainUseCase,
      GetRootCategoryForPostingUseCase getRootCategoryForPostingUseCase,
      GetFlattenBranchOfCategoriesUseCase getFlattenBranchOfCategoriesUseCase) {
    return new GetSelectedCategoriesUseCase(postingStorage, getOriginalCategoryChainUseCase, getRootCategoryForPostingUseCase, getFlattenBranchOfCategoriesUseCase);
  }
}
