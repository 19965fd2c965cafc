package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase;
import classifieds.yalla.feed.data.storage.SearchHistoryProtoDataStore;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

/**
 * Builds FeedSaveSearchSuggestionUseCaseImpl, resolving the store, the categories use case and the
 * resources on every get().
 */
public final class FeedSaveSearchSuggestionUseCaseFactory implements c_2 {
  private final f_2 storeProvider;

  private final f_2 categoriesUseCaseProvider;

  private final f_2 storageProvider;

  public FeedSaveSearchSuggestionUseCaseFactory(
      f_2 storeProvider,
      f_2 categoriesUseCaseProvider,
      f_2 storageProvider) {
    this.storeProvider = storeProvider;
    this.categoriesUseCaseProvider = categoriesUseCaseProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public FeedSaveSearchSuggestionUseCaseImpl get() {
    // Providers must match the constructor order: store, categories use case, then resources. A
    // swapped provider surfaces only here, as ClassCastException.
    return newInstance((SearchHistoryProtoDataStore) storeProvider.get(),
        (GetFlattenBranchOfCategoriesUseCase) categoriesUseCaseProvider.get(),
        (LocalizedResources) storageProvider.get());
  }

  public static FeedSaveSearchSuggestionUseCaseFactory create(
      f_2 storeProvider,
      f_2 categoriesUseCaseProvider,
      f_2 storageProvider) {
    return new FeedSaveSearchSuggestionUseCaseFactory(storeProvider, categoriesUseCaseProvider, storageProvider);
  }

  public static FeedSaveSearchSuggestionUseCaseImpl newInstance(
      SearchHistoryProtoDataStore store,
      GetFlattenBranchOfCategoriesUseCase categoriesUseCase,
      LocalizedResources storage) {
    return new FeedSaveSearchSuggestionUseCaseImpl(store, categoriesUseCase, storage);
  }
}
