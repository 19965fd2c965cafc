package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.feed.data.storage.SearchHistoryProtoDataStore;

import qb.c_2;
import qb.f_2;

/**
 * Produces DeleteSearchHistoryItemUseCaseImpl over the resolved store, building a new instance on
 * every get().
 */
public final class ClearSearchHistoryUseCaseFactory implements c_2 {
  private final f_2 storeProvider;

  public ClearSearchHistoryUseCaseFactory(f_2 storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public DeleteSearchHistoryItemUseCaseImpl get() {
    return newInstance((SearchHistoryProtoDataStore) storeProvider.get());
  }

  public static ClearSearchHistoryUseCaseFactory create(
      f_2 storeProvider) {
    return new ClearSearchHistoryUseCaseFactory(storeProvider);
  }

  public static DeleteSearchHistoryItemUseCaseImpl newInstance(SearchHistoryProtoDataStore store) {
    return new DeleteSearchHistoryItemUseCaseImpl(store);
  }
}
