package classifieds.yalla.feed.data.storage;

import android.content.Context;

import qb.c_2;
import qb.f_2;

/**
 * Each get() builds a separate SearchHistoryProtoDataStore around the resolved Context. Nothing in
 * this factory shares one store between callers.
 */
public final class SearchHistoryProtoDataStoreFactory implements c_2 {
  private final f_2 contextProvider;

  public SearchHistoryProtoDataStoreFactory(f_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchHistoryProtoDataStore get() {
    return newInstance((Context) contextProvider.get());
  }

  public static SearchHistoryProtoDataStoreFactory create(f_2 contextProvider) {
    return new SearchHistoryProtoDataStoreFactory(contextProvider);
  }

  public static SearchHistoryProtoDataStore newInstance(Context context) {
    return new SearchHistoryProtoDataStore(context);
  }
}
