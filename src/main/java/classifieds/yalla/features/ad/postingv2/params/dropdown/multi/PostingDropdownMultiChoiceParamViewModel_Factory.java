package classifieds.yalla.features.ad.postingv2.params.dropdown.multi;

import result.ResultHandler;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

import di.Factory;
import di.Provider2;
import di.Providers;

/**
 * Factory for the multi-choice dropdown view model. Every get() resolves resources, result handler
 * and router, then constructs a new view model.
 */
public final class PostingDropdownMultiChoiceParamViewModel_Factory implements Factory<PostingDropdownMultiChoiceParamViewModel> {
  private final Provider2<LocalizedResources> resStorageProvider;

  private final Provider2<ResultHandler> resultHandlerProvider;

  private final Provider2<AppRouter> routerProvider;

  public PostingDropdownMultiChoiceParamViewModel_Factory(
      Provider2<LocalizedResources> resStorageProvider, Provider2<ResultHandler> resultHandlerProvider,
      Provider2<AppRouter> routerProvider) {
    this.resStorageProvider = resStorageProvider;
    this.resultHandlerProvider = resultHandlerProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public PostingDropdownMultiChoiceParamViewModel get() {
    // Argument order follows the view model constructor. A constructor change must be mirrored
    // here, in newInstance and in both create overloads.
    return newInstance(resStorageProvider.get(), resultHandlerProvider.get(), routerProvider.get());
  }

  public static PostingDropdownMultiChoiceParamViewModel_Factory create(
      Provider<LocalizedResources> resStorageProvider, Provider<ResultHandler> resultHandlerProvider,
      Provider<AppRouter> routerProvider) {
    // Wraps each javax provider so the factory always stores Provider2 values.
    return new PostingDropdownMultiChoiceParamViewModel_Factory(Providers.wrap(resStorageProvider), Providers.wrap(resultHandlerProvider), Providers.wrap(routerProvider));
  }

  public static PostingDropdownMultiChoiceParamViewModel newInstance(
      LocalizedResources resStorage, ResultHandler resultHandler, AppRouter router) {
    return new PostingDropdownMultiChoiceParamViewModel(resStorage, resultHandler, router);
  }

  /** Creates a factory for {@link PostingDropdownMultiChoiceParamViewModel}. */
  public static PostingDropdownMultiChoiceParamViewModel_Factory create(
      Provider2<LocalizedResources> resStorageProvider, Provider2<ResultHandler> resultHandlerProvider,
      Provider2<AppRouter> routerProvider) {
    return new PostingDropdownMultiChoiceParamViewModel_Factory(resStorageProvider, resultHandlerProvider, routerProvider);
  }
}
