/*
 * Supplies ProfileFeedStateDispatcher, which takes favorite operations, a FeedReducer, an
 * AdMapper, the profile filter mapper, the filter operations and coroutine dispatchers. Two of
 * those inputs are the types built by ProfileFeedFilterMapperFactory and
 * ProfileFeedFilterOperationsFactory in this package. get() asks all six providers on each call
 * and passes the results to newInstance, while create only wraps the constructor.
 */
package classifieds.yalla.features.profile.filter;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.features.ad.AdMapper;
import classifieds.yalla.features.feed.FeedReducer;
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * All six constructor parameters share the raw Provider type, so swapping two at a call site
 * still compiles. The mismatch shows up as a ClassCastException when get() casts.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class ProfileFeedStateDispatcherFactory implements Factory<ProfileFeedStateDispatcher> {
  public ProfileFeedStateDispatcherFactory(Provider favoritesOperationsProvider,
      Provider reducerProvider, Provider feedMapperProvider,
      Provider filterMapperProvider, Provider filterOperationsProvider,
      Provider dispatchersProvider) {
    this.favoritesOperationsProvider = favoritesOperationsProvider;
    this.reducerProvider = reducerProvider;
    this.feedMapperProvider = feedMapperProvider;
    this.filterMapperProvider = filterMapperProvider;
    this.filterOperationsProvider = filterOperationsProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  private final Provider favoritesOperationsProvider;

  private final Provider reducerProvider;

  // feedMapperProvider must yield an AdMapper, not a ProfileFeedFilterMapper; the
  // ProfileFeedFilterMapper comes from filterMapperProvider. The two mapper names alone do not
  // show which type goes where.
  private final Provider feedMapperProvider;

  private final Provider filterMapperProvider;

  private final Provider filterOperationsProvider;

  private final Provider dispatchersProvider;

  @Override
  public ProfileFeedStateDispatcher get() {
    // Providers are queried left to right in constructor order. An exception from one leaves the
    // later ones uncalled, and no dispatcher is built.
    return newInstance((FavoriteOperations) favoritesOperationsProvider.get(),(FeedReducer) reducerProvider.get(),(AdMapper) feedMapperProvider.get(),(ProfileFeedFilterMapper) filterMapperProvider.get(),(ProfileFeedFilterOperations) filterOperationsProvider.get(),(CoroutineDispatchers) dispatchersProvider.get());
  }

  public static ProfileFeedStateDispatcherFactory create(Provider favoritesOperationsProvider,
      Provider reducerProvider, Provider feedMapperProvider,
      Provider filterMapperProvider, Provider filterOperationsProvider,
      Provider dispatchersProvider) {
    return new ProfileFeedStateDispatcherFactory(favoritesOperationsProvider, reducerProvider, feedMapperProvider, filterMapperProvider, filterOperationsProvider, dispatchersProvider);
  }

  // newInstance bypasses the providers and keeps the constructor's parameter order, so direct
  // callers pass ready objects whose types the compiler checks.
  public static ProfileFeedStateDispatcher newInstance(FavoriteOperations favoritesOperations,
      FeedReducer reducer, AdMapper feedMapper, ProfileFeedFilterMapper filterMapper,
      ProfileFeedFilterOperations filterOperations, CoroutineDispatchers dispatchers) {
    return new ProfileFeedStateDispatcher(favoritesOperations, reducer, feedMapper, filterMapper, filterOperations, dispatchers);
  }
}
