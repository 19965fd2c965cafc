/*
 * Dependency-injection factory whose get() resolves the store on each call and passes it to
 * newInstance, the static path that also serves callers who already hold a store.
 */
package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.feed.data.storage.SearchHistoryProtoDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces DeleteSearchHistoryItemUseCaseImpl over the resolved store, building a new instance on
 * every get().
 */
public final class DeleteSearchHistoryItemUseCaseImplFactory implements Factory {
  private final Provider storeProvider;

  public DeleteSearchHistoryItemUseCaseImplFactory(Provider storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public DeleteSearchHistoryItemUseCaseImpl get() {
    // storeProvider is an untyped Provider, so this cast is what checks the type; anything other
    // than SearchHistoryProtoDataStore throws ClassCastException.
    return newInstance((SearchHistoryProtoDataStore) storeProvider.get());
  }

  public static DeleteSearchHistoryItemUseCaseImplFactory create(
      Provider storeProvider) {
    return new DeleteSearchHistoryItemUseCaseImplFactory(storeProvider);
  }

  public static DeleteSearchHistoryItemUseCaseImpl newInstance(SearchHistoryProtoDataStore store) {
    return new DeleteSearchHistoryItemUseCaseImpl(store);
  }
}
