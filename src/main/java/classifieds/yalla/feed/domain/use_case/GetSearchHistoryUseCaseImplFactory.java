/*
 * Supplies GetSearchHistoryUseCaseImpl to the dependency graph: get() resolves a data store from
 * the raw provider and hands it to newInstance, the one place the constructor is called. create
 * only wraps a provider in a factory, and newInstance also lets callers build the use case from a
 * store they already hold.
 */
package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.feed.data.storage.SearchHistoryProtoDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds GetSearchHistoryUseCaseImpl over the resolved SearchHistoryProtoDataStore. No instance is
 * kept between get() calls.
 */
public final class GetSearchHistoryUseCaseImplFactory implements Factory {
  private final Provider storeProvider;

  public GetSearchHistoryUseCaseImplFactory(Provider storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public GetSearchHistoryUseCaseImpl get() {
    // The provider is untyped, so its result is cast; any object that isn't a
    // SearchHistoryProtoDataStore throws ClassCastException here.
    return newInstance((SearchHistoryProtoDataStore) storeProvider.get());
  }

  public static GetSearchHistoryUseCaseImplFactory create(
      Provider storeProvider) {
    return new GetSearchHistoryUseCaseImplFactory(storeProvider);
  }

  public static GetSearchHistoryUseCaseImpl newInstance(SearchHistoryProtoDataStore store) {
    return new GetSearchHistoryUseCaseImpl(store);
  }
}
