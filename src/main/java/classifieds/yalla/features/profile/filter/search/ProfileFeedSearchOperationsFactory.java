package classifieds.yalla.features.profile.filter.search;

import coroutines.CoroutineDispatchers;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import inject.Factory;
import inject.Provider2;

/**
 * suggestionsStorageProvider must yield SearchSuggestionsStorage, resourcesProvider must yield
 * LocalizedResources, and dispatchersProvider must yield CoroutineDispatchers. The raw types defer
 * any mismatch to a ClassCastException in get().
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class ProfileFeedSearchOperationsFactory implements Factory<ProfileFeedSearchOperations> {
  public ProfileFeedSearchOperationsFactory(Provider2 suggestionsStorageProvider,
      Provider2 resourcesProvider, Provider2 dispatchersProvider) {
    this.suggestionsStorageProvider = suggestionsStorageProvider;
    this.resourcesProvider = resourcesProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  private final Provider2 suggestionsStorageProvider;

  private final Provider2 resourcesProvider;

  private final Provider2 dispatchersProvider;

  @Override
  public ProfileFeedSearchOperations get() {
    return newInstance((SearchSuggestionsStorage) suggestionsStorageProvider.get(),(LocalizedResources) resourcesProvider.get(),(CoroutineDispatchers) dispatchersProvider.get());
  }

  public static ProfileFeedSearchOperationsFactory create(
      Provider2 suggestionsStorageProvider, Provider2 resourcesProvider,
      Provider2 dispatchersProvider) {
    return new ProfileFeedSearchOperationsFactory(suggestionsStorageProvider, resourcesProvider, dispatchersProvider);
  }

  // Takes ready instances and skips the providers.
  public static ProfileFeedSearchOperations newInstance(
      SearchSuggestionsStorage suggestionsStorage, LocalizedResources res,
      CoroutineDispatchers dispatchers) {
    return new ProfileFeedSearchOperations(suggestionsStorage, res, dispatchers);
  }
}
