/*
 * Creates PostingDropdownMultiChoiceParamPresenter for Dagger from an app context provider and a
 * result handler provider. get resolves both on every call and passes them to newInstance, so each
 * call returns a new presenter, while create only wraps the providers.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.multi;

import classifieds.yalla.shared.AppContext;

import results.ResultHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PostingDropdownMultiChoiceParamPresenter_Factory
    implements Factory<PostingDropdownMultiChoiceParamPresenter> {
  private final Provider<AppContext> appContextProvider;

  private final Provider<ResultHandler> resultHandlerProvider;

  public PostingDropdownMultiChoiceParamPresenter_Factory(
      Provider<AppContext> appContextProvider, Provider<ResultHandler> resultHandlerProvider) {
    this.appContextProvider = appContextProvider;
    this.resultHandlerProvider = resultHandlerProvider;
  }

  /**
   * The context is resolved before the result handler, and an exception from either provider means
   * no presenter is built.
   */
  @Override
  public PostingDropdownMultiChoiceParamPresenter get() {
    return newInstance(
        appContextProvider.get(), resultHandlerProvider.get());
  }

  public static PostingDropdownMultiChoiceParamPresenter_Factory
      create(
          Provider<AppContext> appContextProvider, Provider<ResultHandler> resultHandlerProvider) {
    return new PostingDropdownMultiChoiceParamPresenter_Factory(
        appContextProvider, resultHandlerProvider);
  }

  /**
   * Skips the providers and takes resolved values, in the constructor's order: context first, then
   * the result handler.
   */
  public static PostingDropdownMultiChoiceParamPresenter newInstance(
      AppContext appContext, ResultHandler resultHandler) {
    return new PostingDropdownMultiChoiceParamPresenter(appContext, resultHandler);
  }
}
