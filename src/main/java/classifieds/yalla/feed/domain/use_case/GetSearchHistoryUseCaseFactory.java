package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.feed.data.storage.SearchHistoryProtoDataStore;

import qb.c_2;
import qb.f_2;

/**
 * Yields ClearSearchHistoryUseCaseImpl over the resolved SearchHistoryProtoDataStore, building a
 * new one on each get().
 */
public final class GetSearchHistoryUseCaseFactory implements c_2 {
  private final f_2 storeProvider;

  public GetSearchHistoryUseCaseFactory(f_2 storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ClearSearchHistoryUseCaseImpl get() {
    return newInstance((SearchHistoryProtoDataStore) storeProvider.get());
  }

  public static GetSearchHistoryUseCaseFactory create(
      f_2 storeProvider) {
    return new GetSearchHistoryUseCaseFactory(storeProvider);
  }

  public static ClearSearchHistoryUseCaseImpl newInstance(SearchHistoryProtoDataStore store) {
    return new ClearSearchHistoryUseCaseImpl(store);
  }
}
