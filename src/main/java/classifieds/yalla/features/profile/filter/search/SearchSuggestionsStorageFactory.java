/*
 * Dagger factory for SearchSuggestionsStorage. get() reads the data store from the raw provider
 * and passes it to newInstance, which holds the only constructor call. create only wraps the
 * provider and reads nothing until get().
 */
package classifieds.yalla.features.profile.filter.search;

import classifieds.yalla.data.local.ProfileSearchHistoryProtoDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * This factory produces SearchSuggestionsStorage, built over the
 * ProfileSearchHistoryProtoDataStore that dataStoreProvider must supply.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class SearchSuggestionsStorageFactory implements Factory<SearchSuggestionsStorage> {
  public SearchSuggestionsStorageFactory(Provider dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  private final Provider dataStoreProvider;

  @Override
  public SearchSuggestionsStorage get() {
    // The raw provider's value is cast on each call, so a binding of another type fails here with
    // ClassCastException rather than when the factory is built.
    return newInstance((ProfileSearchHistoryProtoDataStore) dataStoreProvider.get());
  }

  public static SearchSuggestionsStorageFactory create(Provider dataStoreProvider) {
    return new SearchSuggestionsStorageFactory(dataStoreProvider);
  }

  public static SearchSuggestionsStorage newInstance(ProfileSearchHistoryProtoDataStore dataStore) {
    return new SearchSuggestionsStorage(dataStore);
  }
}
