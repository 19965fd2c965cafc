/*
 * Supplies ProfileFeedFilterOperations built from coroutine dispatchers and a FilterRepository.
 * get() resolves both providers on each call and forwards them through newInstance. The resulting
 * type is the one ProfileFeedStateDispatcherFactory casts the value of its
 * filterOperationsProvider to.
 */
package classifieds.yalla.features.profile.filter;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.filter.data.repository.FilterRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({"unchecked","rawtypes"})
public final class ProfileFeedFilterOperationsFactory implements Factory<ProfileFeedFilterOperations> {
  public ProfileFeedFilterOperationsFactory(Provider dispatchersProvider,
      Provider filterRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  private final Provider dispatchersProvider;

  private final Provider filterRepositoryProvider;

  @Override
  public ProfileFeedFilterOperations get() {
    // Dispatchers come first here, matching the constructor's order. Both providers are raw, so
    // binding them the other way round still compiles and fails only at these casts.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(),(FilterRepository) filterRepositoryProvider.get());
  }

  public static ProfileFeedFilterOperationsFactory create(Provider dispatchersProvider,
      Provider filterRepositoryProvider) {
    return new ProfileFeedFilterOperationsFactory(dispatchersProvider, filterRepositoryProvider);
  }

  public static ProfileFeedFilterOperations newInstance(CoroutineDispatchers dispatchers,
      FilterRepository filterRepository) {
    return new ProfileFeedFilterOperations(dispatchers, filterRepository);
  }
}
