package classifieds.yalla.features.profile.filter.search;

import result.ResultHandler;

import classifieds.yalla.shared.navigation.AppRouter;

import inject.Factory;
import inject.Provider2;

/**
 * operationsProvider must supply ProfileFeedSearchOperations and resultHandlerProvider a
 * ResultHandler. Because the fields are raw Provider2, a wrong binding is caught only when get()
 * casts.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class ProfileFeedSearchViewModelFactory implements Factory<ProfileFeedSearchViewModel> {
  public ProfileFeedSearchViewModelFactory(Provider2 routerProvider,
      Provider2 operationsProvider, Provider2 resultHandlerProvider) {
    this.routerProvider = routerProvider;
    this.operationsProvider = operationsProvider;
    this.resultHandlerProvider = resultHandlerProvider;
  }

  private final Provider2 routerProvider;

  private final Provider2 operationsProvider;

  private final Provider2 resultHandlerProvider;

  @Override
  public ProfileFeedSearchViewModel get() {
    return newInstance((AppRouter) routerProvider.get(),(ProfileFeedSearchOperations) operationsProvider.get(),(ResultHandler) resultHandlerProvider.get());
  }

  public static ProfileFeedSearchViewModelFactory create(Provider2 routerProvider,
      Provider2 operationsProvider, Provider2 resultHandlerProvider) {
    return new ProfileFeedSearchViewModelFactory(routerProvider, operationsProvider, resultHandlerProvider);
  }

  public static ProfileFeedSearchViewModel newInstance(AppRouter router,
      ProfileFeedSearchOperations operations, ResultHandler resultHandler) {
    return new ProfileFeedSearchViewModel(router, operations, resultHandler);
  }
}
