/*
 * Supplies ProfileFeedSearchViewModel, the type ProfileFeedSearchControllerFactory casts the value
 * of its provider to. get() takes an AppRouter, the search operations and a ResultHandler from
 * three providers and passes them to newInstance, which calls the constructor. create wraps the
 * constructor for callers that hold providers.
 */
package classifieds.yalla.features.profile.filter.search;

import results.ResultHandler;

import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * operationsProvider must supply ProfileFeedSearchOperations and resultHandlerProvider a
 * ResultHandler. Because the fields are raw Provider, a wrong binding is caught only when get()
 * casts.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class ProfileFeedSearchViewModelFactory implements Factory<ProfileFeedSearchViewModel> {
  public ProfileFeedSearchViewModelFactory(Provider routerProvider,
      Provider operationsProvider, Provider resultHandlerProvider) {
    this.routerProvider = routerProvider;
    this.operationsProvider = operationsProvider;
    this.resultHandlerProvider = resultHandlerProvider;
  }

  private final Provider routerProvider;

  private final Provider operationsProvider;

  private final Provider resultHandlerProvider;

  @Override
  public ProfileFeedSearchViewModel get() {
    // Each call to get() asks all three providers again. The view model's inputs are only as
    // shared as the bindings behind those providers make them.
    return newInstance((AppRouter) routerProvider.get(),(ProfileFeedSearchOperations) operationsProvider.get(),(ResultHandler) resultHandlerProvider.get());
  }

  public static ProfileFeedSearchViewModelFactory create(Provider routerProvider,
      Provider operationsProvider, Provider resultHandlerProvider) {
    return new ProfileFeedSearchViewModelFactory(routerProvider, operationsProvider, resultHandlerProvider);
  }

  public static ProfileFeedSearchViewModel newInstance(AppRouter router,
      ProfileFeedSearchOperations operations, ResultHandler resultHandler) {
    return new ProfileFeedSearchViewModel(router, operations, resultHandler);
  }
}
