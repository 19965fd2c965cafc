/*
 * Creates FeedSaveSearchSuggestionUseCaseImpl from a SearchHistoryProtoDataStore, a
 * GetFlattenBranchOfCategoriesUseCase and a ResourceStorage, each behind its own provider. get
 * resolves all three in that order on every call and hands them to newInstance, which only runs
 * the constructor. create builds the factory from the three providers, whose order must follow the
 * constructor's.
 */
package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase;
import classifieds.yalla.feed.data.storage.SearchHistoryProtoDataStore;
import classifieds.yalla.translations.data.local.ResourceStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedSaveSearchSuggestionUseCaseFactory implements Factory {
  /**
   * Supplies the SearchHistoryProtoDataStore, the first constructor argument.
   */
  private final Provider storeProvider;

  private final Provider categoriesUseCaseProvider;

  /**
   * Supplies the ResourceStorage, the third argument. Its name is close to storeProvider and easy
   * to swap, and only the cast in get catches such a swap.
   */
  private final Provider storageProvider;

  public FeedSaveSearchSuggestionUseCaseFactory(
      Provider storeProvider,
      Provider categoriesUseCaseProvider,
      Provider storageProvider) {
    this.storeProvider = storeProvider;
    this.categoriesUseCaseProvider = categoriesUseCaseProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public FeedSaveSearchSuggestionUseCaseImpl get() {
    // Nothing is cached here, and each call builds a new use case from whatever the providers
    // return.
    return newInstance((SearchHistoryProtoDataStore) storeProvider.get(),
        (GetFlattenBranchOfCategoriesUseCase) categoriesUseCaseProvider.get(),
        (ResourceStorage) storageProvider.get());
  }

  public static FeedSaveSearchSuggestionUseCaseFactory create(
      Provider storeProvider,
      Provider categoriesUseCaseProvider,
      Provider storageProvider) {
    return new FeedSaveSearchSuggestionUseCaseFactory(storeProvider, categoriesUseCaseProvider, storageProvider);
  }

  public static FeedSaveSearchSuggestionUseCaseImpl newInstance(
      SearchHistoryProtoDataStore store,
      GetFlattenBranchOfCategoriesUseCase categoriesUseCase,
      ResourceStorage storage) {
    return new FeedSaveSearchSuggestionUseCaseImpl(store, categoriesUseCase, storage);
  }
}
