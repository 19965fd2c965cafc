package classifieds.yalla.features.profile.filter.search;

import classifieds.yalla.data.local.ProfileSearchHistoryProtoDataStore;

import inject.Factory;
import inject.Provider2;

/**
 * This factory produces SearchSuggestionsStorage, built over the
 * ProfileSearchHistoryProtoDataStore that dataStoreProvider must supply.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class ProfileSearchHistoryFactory implements Factory<SearchSuggestionsStorage> {
  public ProfileSearchHistoryFactory(Provider2 dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  private final Provider2 dataStoreProvider;

  @Override
  public SearchSuggestionsStorage get() {
    return newInstance((ProfileSearchHistoryProtoDataStore) dataStoreProvider.get());
  }

  public static ProfileSearchHistoryFactory create(Provider2 dataStoreProvider) {
    return new ProfileSearchHistoryFactory(dataStoreProvider);
  }

  public static SearchSuggestionsStorage newInstance(ProfileSearchHistoryProtoDataStore dataStore) {
    return new SearchSuggestionsStorage(dataStore);
  }
}
