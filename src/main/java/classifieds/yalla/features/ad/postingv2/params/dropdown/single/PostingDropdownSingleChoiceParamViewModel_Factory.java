/*
 * Dagger factory for PostingDropdownSingleChoiceParamViewModel. It stores three providers, for
 * localized resources, the result handler and the app router, and resolves all three again on each
 * get. It then calls the view model's constructor through newInstance, so every get yields a new
 * view model, while the dependencies are shared only as far as their own providers' scoping
 * allows.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.single;

import results.ResultHandler;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class PostingDropdownSingleChoiceParamViewModel_Factory implements Factory {
  /**
   * The three raw provider fields follow constructor order: resources, result handler, router; get
   * relies on that order when it casts each value.
   */
  private final dagger.internal.Provider resStorageProvider;

  private final dagger.internal.Provider resultHandlerProvider;

  private final dagger.internal.Provider routerProvider;

  public PostingDropdownSingleChoiceParamViewModel_Factory(
      dagger.internal.Provider resStorageProvider, dagger.internal.Provider resultHandlerProvider,
      dagger.internal.Provider routerProvider) {
    this.resStorageProvider = resStorageProvider;
    this.resultHandlerProvider = resultHandlerProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Wraps javax providers into dagger.internal.Provider; the other overload takes already-wrapped providers as
   * they are.
   */
  public static PostingDropdownSingleChoiceParamViewModel_Factory create(
      Provider<LocalizedResources> resStorageProvider, Provider<ResultHandler> resultHandlerProvider,
      Provider<AppRouter> routerProvider) {
    return new PostingDropdownSingleChoiceParamViewModel_Factory(Providers.asDaggerProvider(resStorageProvider),
        Providers.asDaggerProvider(resultHandlerProvider), Providers.asDaggerProvider(routerProvider));
  }

  /**
   * newInstance is the one place the constructor is called, so get and any direct caller that
   * already holds the three dependencies build the view model the same way.
   */
  public static PostingDropdownSingleChoiceParamViewModel newInstance(
      LocalizedResources resStorage, ResultHandler resultHandler, AppRouter router) {
    return new PostingDropdownSingleChoiceParamViewModel(resStorage, resultHandler, router);
  }

  public static PostingDropdownSingleChoiceParamViewModel_Factory create(
      dagger.internal.Provider resStorageProvider, dagger.internal.Provider resultHandlerProvider,
      dagger.internal.Provider routerProvider) {
    return new PostingDropdownSingleChoiceParamViewModel_Factory(resStorageProvider, resultHandlerProvider, routerProvider);
  }

  @Override
  public PostingDropdownSingleChoiceParamViewModel get() {
    // dagger.internal.Provider values are untyped, so each one is cast; passing providers in the wrong order
    // compiles but throws ClassCastException here, not at create.
    return newInstance((LocalizedResources) resStorageProvider.get(),
        (ResultHandler) resultHandlerProvider.get(), (AppRouter) routerProvider.get());
  }
}
