/*
 * Dagger factory for PostingDropdownMultiChoiceParamViewModel, holding providers for localized
 * resources, the result handler and the router. The create overloads build the factory and wrap
 * javax providers where needed. get resolves all three providers and passes the results to
 * newInstance, which runs the view model constructor.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.multi;

import results.ResultHandler;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class PostingDropdownMultiChoiceParamViewModel_Factory implements Factory<PostingDropdownMultiChoiceParamViewModel> {
  /**
   * Set once by the constructor. The field order follows the view model's constructor parameters,
   * which get and newInstance rely on.
   */
  private final dagger.internal.Provider<LocalizedResources> resStorageProvider;

  private final dagger.internal.Provider<ResultHandler> resultHandlerProvider;

  private final dagger.internal.Provider<AppRouter> routerProvider;

  public PostingDropdownMultiChoiceParamViewModel_Factory(
      dagger.internal.Provider<LocalizedResources> resStorageProvider, dagger.internal.Provider<ResultHandler> resultHandlerProvider,
      dagger.internal.Provider<AppRouter> routerProvider) {
    this.resStorageProvider = resStorageProvider;
    this.resultHandlerProvider = resultHandlerProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public PostingDropdownMultiChoiceParamViewModel get() {
    // Each call asks all three providers again and builds a new view model. A provider that throws
    // stops the call before the constructor runs.
    return newInstance(resStorageProvider.get(), resultHandlerProvider.get(), routerProvider.get());
  }

  public static PostingDropdownMultiChoiceParamViewModel_Factory create(
      Provider<LocalizedResources> resStorageProvider, Provider<ResultHandler> resultHandlerProvider,
      Provider<AppRouter> routerProvider) {
    // Wraps each javax provider so the factory always stores dagger.internal.Provider values.
    return new PostingDropdownMultiChoiceParamViewModel_Factory(Providers.asDaggerProvider(resStorageProvider), Providers.asDaggerProvider(resultHandlerProvider), Providers.asDaggerProvider(routerProvider));
  }

  /**
   * Usable without providers when the caller already holds the three dependencies. The arguments
   * pass through unchanged.
   */
  public static PostingDropdownMultiChoiceParamViewModel newInstance(
      LocalizedResources resStorage, ResultHandler resultHandler, AppRouter router) {
    return new PostingDropdownMultiChoiceParamViewModel(resStorage, resultHandler, router);
  }

  /** Creates a factory for {@link PostingDropdownMultiChoiceParamViewModel}. */
  public static PostingDropdownMultiChoiceParamViewModel_Factory create(
      dagger.internal.Provider<LocalizedResources> resStorageProvider, dagger.internal.Provider<ResultHandler> resultHandlerProvider,
      dagger.internal.Provider<AppRouter> routerProvider) {
    // Stores the arguments unwrapped. Java chooses this overload over the javax one when the
    // static types are dagger.internal.Provider.
    return new PostingDropdownMultiChoiceParamViewModel_Factory(resStorageProvider, resultHandlerProvider, routerProvider);
  }
}
