/*
 * Creates SearchHistoryProtoDataStore instances from an Android Context supplied through a
 * provider. get resolves the Context on each call and passes it to newInstance, which runs the
 * constructor, while create wraps the provider.
 */
package classifieds.yalla.feed.data.storage;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchHistoryProtoDataStoreFactory implements Factory {
  private final Provider contextProvider;

  public SearchHistoryProtoDataStoreFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchHistoryProtoDataStore get() {
    // Each call builds a new store object from whatever Context the provider returns at that
    // moment.
    return newInstance((Context) contextProvider.get());
  }

  public static SearchHistoryProtoDataStoreFactory create(Provider contextProvider) {
    return new SearchHistoryProtoDataStoreFactory(contextProvider);
  }

  public static SearchHistoryProtoDataStore newInstance(Context context) {
    return new SearchHistoryProtoDataStore(context);
  }
}
