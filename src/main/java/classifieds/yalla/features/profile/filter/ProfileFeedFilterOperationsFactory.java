package classifieds.yalla.features.profile.filter;

import coroutines.CoroutineDispatchers;

import classifieds.yalla.filter.data.repository.FilterRepository;

import inject.Factory;
import inject.Provider2;

/**
 * dispatchersProvider must yield CoroutineDispatchers and filterRepositoryProvider a
 * FilterRepository. The raw types let a wrong binding compile, so it fails only inside get().
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class ProfileFeedFilterOperationsFactory implements Factory<ProfileFeedFilterOperations> {
  public ProfileFeedFilterOperationsFactory(Provider2 dispatchersProvider,
      Provider2 filterRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  private final Provider2 dispatchersProvider;

  private final Provider2 filterRepositoryProvider;

  @Override
  public ProfileFeedFilterOperations get() {
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(),(FilterRepository) filterRepositoryProvider.get());
  }

  public static ProfileFeedFilterOperationsFactory create(Provider2 dispatchersProvider,
      Provider2 filterRepositoryProvider) {
    return new ProfileFeedFilterOperationsFactory(dispatchersProvider, filterRepositoryProvider);
  }

  // The order is dispatchers, then repository, matching the ProfileFeedFilterOperations
  // constructor.
  public static ProfileFeedFilterOperations newInstance(CoroutineDispatchers dispatchers,
      FilterRepository filterRepository) {
    return new ProfileFeedFilterOperations(dispatchers, filterRepository);
  }
}
