package classifieds.yalla.feed.domain.use_case;

import classifieds.yalla.feed.data.storage.SearchHistoryProtoDataStore;

import qb.c_2;
import qb.f_2;

/**
 * Builds GetSearchHistoryUseCaseImpl over the resolved SearchHistoryProtoDataStore. No instance is
 * kept between get() calls.
 */
public final class SearchSuggestionsUseCaseFactory implements c_2 {
  private final f_2 storeProvider;

  public SearchSuggestionsUseCaseFactory(f_2 storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public GetSearchHistoryUseCaseImpl get() {
    return newInstance((SearchHistoryProtoDataStore) storeProvider.get());
  }

  public static SearchSuggestionsUseCaseFactory create(
      f_2 storeProvider) {
    return new SearchSuggestionsUseCaseFactory(storeProvider);
  }

  public static GetSearchHistoryUseCaseImpl newInstance(SearchHistoryProtoDataStore store) {
    return new GetSearchHistoryUseCaseImpl(store);
  }
}
