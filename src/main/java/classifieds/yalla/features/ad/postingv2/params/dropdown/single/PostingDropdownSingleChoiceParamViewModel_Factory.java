package classifieds.yalla.features.ad.postingv2.params.dropdown.single;

import results.ResultHandler;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

import di.Factory;
import di.Provider2;
import di.Providers;

/**
 * Every get() resolves all three dependencies and constructs a new view model; this factory caches
 * nothing.
 */
public final class PostingDropdownSingleChoiceParamViewModel_Factory implements Factory {
  private final Provider2 resStorageProvider;

  private final Provider2 resultHandlerProvider;

  private final Provider2 routerProvider;

  public PostingDropdownSingleChoiceParamViewModel_Factory(
      Provider2 resStorageProvider, Provider2 resultHandlerProvider,
      Provider2 routerProvider) {
    this.resStorageProvider = resStorageProvider;
    this.resultHandlerProvider = resultHandlerProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Wraps javax providers into Provider2; the other overload takes already-wrapped providers as
   * they are.
   */
  public static PostingDropdownSingleChoiceParamViewModel_Factory create(
      Provider<LocalizedResources> resStorageProvider, Provider<ResultHandler> resultHandlerProvider,
      Provider<AppRouter> routerProvider) {
    return new PostingDropdownSingleChoiceParamViewModel_Factory(Providers.wrap(resStorageProvider),
        Providers.wrap(resultHandlerProvider), Providers.wrap(routerProvider));
  }

  public static PostingDropdownSingleChoiceParamViewModel newInstance(
      LocalizedResources resStorage, ResultHandler resultHandler, AppRouter router) {
    return new PostingDropdownSingleChoiceParamViewModel(resStorage, resultHandler, router);
  }

  public static PostingDropdownSingleChoiceParamViewModel_Factory create(
      Provider2 resStorageProvider, Provider2 resultHandlerProvider,
      Provider2 routerProvider) {
    return new PostingDropdownSingleChoiceParamViewModel_Factory(resStorageProvider, resultHandlerProvider, routerProvider);
  }

  @Override
  public PostingDropdownSingleChoiceParamViewModel get() {
    // Provider2 values are untyped, so each one is cast; passing providers in the wrong order
    // compiles but throws ClassCastException here, not at create.
    return newInstance((LocalizedResources) resStorageProvider.get(),
        (ResultHandler) resultHandlerProvider.get(), (AppRouter) routerProvider.get());
  }
}
