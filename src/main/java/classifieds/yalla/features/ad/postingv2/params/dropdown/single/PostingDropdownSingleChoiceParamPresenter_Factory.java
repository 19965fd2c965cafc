/*
 * Creates PostingDropdownSingleChoiceParamPresenter for Dagger from an app context provider and a
 * result handler provider. create stores them, and get resolves both each time and builds the
 * presenter through newInstance, so no presenter is reused between calls.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.single;

import classifieds.yalla.shared.AppContext;

import results.ResultHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PostingDropdownSingleChoiceParamPresenter_Factory
    implements Factory<PostingDropdownSingleChoiceParamPresenter> {
  private final Provider<AppContext> appContextProvider;

  private final Provider<ResultHandler> resultHandlerProvider;

  public PostingDropdownSingleChoiceParamPresenter_Factory(
      Provider<AppContext> appContextProvider, Provider<ResultHandler> resultHandlerProvider) {
    this.appContextProvider = appContextProvider;
    this.resultHandlerProvider = resultHandlerProvider;
  }

  /**
   * The providers are resolved per call, so any sharing of the context or handler between
   * presenters comes from their bindings' scope.
   */
  @Override
  public PostingDropdownSingleChoiceParamPresenter get() {
    return newInstance(
        appContextProvider.get(), resultHandlerProvider.get());
  }

  public static PostingDropdownSingleChoiceParamPresenter_Factory
      create(
          Provider<AppContext> appContextProvider, Provider<ResultHandler> resultHandlerProvider) {
    return new PostingDropdownSingleChoiceParamPresenter_Factory(
        appContextProvider, resultHandlerProvider);
  }

  /**
   * Builds the presenter straight from values, in constructor order, without needing a factory
   * instance.
   */
  public static PostingDropdownSingleChoiceParamPresenter newInstance(
      AppContext appContext, ResultHandler resultHandler) {
    return new PostingDropdownSingleChoiceParamPresenter(appContext, resultHandler);
  }
}
