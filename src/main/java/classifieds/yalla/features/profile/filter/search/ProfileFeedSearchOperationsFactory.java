/*
 * Supplies ProfileFeedSearchOperations from search suggestion storage, localized resources and
 * coroutine dispatchers. get() resolves the three providers on each call, in that order, and
 * forwards them to newInstance, and create is a static wrapper around the constructor.
 * SearchSuggestionsStorage has no import, so it resolves from this same package.
 */
package classifieds.yalla.features.profile.filter.search;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({"unchecked","rawtypes"})
public final class ProfileFeedSearchOperationsFactory implements Factory<ProfileFeedSearchOperations> {
  public ProfileFeedSearchOperationsFactory(Provider suggestionsStorageProvider,
      Provider resourcesProvider, Provider dispatchersProvider) {
    this.suggestionsStorageProvider = suggestionsStorageProvider;
    this.resourcesProvider = resourcesProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  private final Provider suggestionsStorageProvider;

  private final Provider resourcesProvider;

  private final Provider dispatchersProvider;

  @Override
  public ProfileFeedSearchOperations get() {
    // suggestionsStorageProvider and resourcesProvider are both raw. If their bindings are
    // swapped, the SearchSuggestionsStorage cast fails first, since arguments are evaluated left
    // to right.
    return newInstance((SearchSuggestionsStorage) suggestionsStorageProvider.get(),(LocalizedResources) resourcesProvider.get(),(CoroutineDispatchers) dispatchersProvider.get());
  }

  public static ProfileFeedSearchOperationsFactory create(
      Provider suggestionsStorageProvider, Provider resourcesProvider,
      Provider dispatchersProvider) {
    return new ProfileFeedSearchOperationsFactory(suggestionsStorageProvider, resourcesProvider, dispatchersProvider);
  }

  public static ProfileFeedSearchOperations newInstance(
      SearchSuggestionsStorage suggestionsStorage, LocalizedResources res,
      CoroutineDispatchers dispatchers) {
    return new ProfileFeedSearchOperations(suggestionsStorage, res, dispatchers);
  }
}
