/*
 * Dependency-injection factory: the store provider is held untyped and resolved only when get()
 * runs, and the static newInstance does the construction, so it can also be called with a store
 * already at hand.
 */
package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.feed.data.storage.SearchHistoryProtoDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Yields ClearSearchHistoryUseCaseImpl over the resolved SearchHistoryProtoDataStore, building a
 * new one on each get().
 */
public final class ClearSearchHistoryUseCaseImplFactory implements Factory {
  private final Provider storeProvider;

  public ClearSearchHistoryUseCaseImplFactory(Provider storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ClearSearchHistoryUseCaseImpl get() {
    // The raw provider's result is cast to SearchHistoryProtoDataStore here; a provider of any
    // other type fails with ClassCastException at this point.
    return newInstance((SearchHistoryProtoDataStore) storeProvider.get());
  }

  public static ClearSearchHistoryUseCaseImplFactory create(
      Provider storeProvider) {
    return new ClearSearchHistoryUseCaseImplFactory(storeProvider);
  }

  public static ClearSearchHistoryUseCaseImpl newInstance(SearchHistoryProtoDataStore store) {
    return new ClearSearchHistoryUseCaseImpl(store);
  }
}
