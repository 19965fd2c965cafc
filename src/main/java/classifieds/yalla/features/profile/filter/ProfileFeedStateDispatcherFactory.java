package classifieds.yalla.features.profile.filter;

import coroutines.CoroutineDispatchers;

import classifieds.yalla.features.ad.AdMapper;
import classifieds.yalla.features.feed.FeedReducer;
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations;

import inject.Factory;
import inject.Provider2;

/**
 * All six constructor parameters share the raw Provider2 type, so swapping two at a call site
 * still compiles. The mismatch shows up as a ClassCastException when get() casts.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class ProfileFeedStateDispatcherFactory implements Factory<ProfileFeedStateDispatcher> {
  public ProfileFeedStateDispatcherFactory(Provider2 favoritesOperationsProvider,
      Provider2 reducerProvider, Provider2 feedMapperProvider,
      Provider2 filterMapperProvider, Provider2 filterOperationsProvider,
      Provider2 dispatchersProvider) {
    this.favoritesOperationsProvider = favoritesOperationsProvider;
    this.reducerProvider = reducerProvider;
    this.feedMapperProvider = feedMapperProvider;
    this.filterMapperProvider = filterMapperProvider;
    this.filterOperationsProvider = filterOperationsProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  private final Provider2 favoritesOperationsProvider;

  private final Provider2 reducerProvider;

  // This provider must supply an AdMapper despite its feed-oriented name.
  private final Provider2 feedMapperProvider;

  // This provider must supply ProfileFeedFilterMapper, the type that
  // ProfileFeedFilterMapperFactory builds.
  private final Provider2 filterMapperProvider;

  private final Provider2 filterOperationsProvider;

  private final Provider2 dispatchersProvider;

  @Override
  public ProfileFeedStateDispatcher get() {
    return newInstance((FavoriteOperations) favoritesOperationsProvider.get(),(FeedReducer) reducerProvider.get(),(AdMapper) feedMapperProvider.get(),(ProfileFeedFilterMapper) filterMapperProvider.get(),(ProfileFeedFilterOperations) filterOperationsProvider.get(),(CoroutineDispatchers) dispatchersProvider.get());
  }

  public static ProfileFeedStateDispatcherFactory create(Provider2 favoritesOperationsProvider,
      Provider2 reducerProvider, Provider2 feedMapperProvider,
      Provider2 filterMapperProvider, Provider2 filterOperationsProvider,
      Provider2 dispatchersProvider) {
    return new ProfileFeedStateDispatcherFactory(favoritesOperationsProvider, reducerProvider, feedMapperProvider, filterMapperProvider, filterOperationsProvider, dispatchersProvider);
  }

  public static ProfileFeedStateDispatcher newInstance(FavoriteOperations favoritesOperations,
      FeedReducer reducer, AdMapper feedMapper, ProfileFeedFilterMapper filterMapper,
      ProfileFeedFilterOperations filterOperations, CoroutineDispatchers dispatchers) {
    return new ProfileFeedStateDispatcher(favoritesOperations, reducer, feedMapper, filterMapper, filterOperations, dispatchers);
  }
}
