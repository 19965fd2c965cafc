package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.feed.data.storage.SearchHistoryProtoDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Yields ClearSearchHistoryUseCaseImpl over the resolved SearchHistoryProtoDataStore, building a
 * new one on each get().
 */
public final class GetSearchHistoryUseCaseFactory implements Factory {
  private final Provider storeProvider;

  public GetSearchHistoryUseCaseFactory(Provider storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ClearSearchHistoryUseCaseImpl get() {
    return newInstance((SearchHistoryProtoDataStore) storeProvider.get());
  }

  public static GetSearchHistoryUseCaseFactory create(
      Provider storeProvider) {
    return new GetSearchHistoryUseCaseFactory(storeProvider);
  }

  public static ClearSearchHistoryUseCaseImpl newInstance(SearchHistoryProtoDataStore store) {
    return new ClearSearchHistoryUseCaseImpl(store);
  }
}
