/*
 * Dagger Factory for PostingTipPresenter. Unlike the dialog delegate factory, get resolves all
 * three providers immediately on every call and hands the resulting values to the presenter
 * constructor. Each call therefore builds a new presenter from whatever the providers return at
 * that time.
 */
package classifieds.yalla.features.ad.postingv2.tips;

import dagger.internal.Factory;

import results.ResultHandler;

import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

public final class PostingTipPresenter_Factory implements Factory {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<BBUtils> bbUtilsProvider;

  private final Provider<ResultHandler> resultHandlerProvider;

  public PostingTipPresenter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<BBUtils> bbUtilsProvider, Provider<ResultHandler> resultHandlerProvider) {
    this.appRouterProvider = appRouterProvider;
    this.bbUtilsProvider = bbUtilsProvider;
    this.resultHandlerProvider = resultHandlerProvider;
  }

  public static PostingTipPresenter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<BBUtils> bbUtilsProvider, Provider<ResultHandler> resultHandlerProvider) {
    return new PostingTipPresenter_Factory(appRouterProvider, bbUtilsProvider, resultHandlerProvider);
  }

  /**
   * Takes ready instances rather than providers, for callers that already hold the router, BBUtils
   * and result handler.
   */
  public static PostingTipPresenter newInstance(AppRouter appRouter, BBUtils bbUtils,
      ResultHandler resultHandler) {
    return new PostingTipPresenter(appRouter, bbUtils, resultHandler);
  }

  @Override
  public PostingTipPresenter get() {
    // Java evaluates arguments left to right, so the app router is resolved first, then BBUtils,
    // then the result handler.
    return newInstance(appRouterProvider.get(), bbUtilsProvider.get(), resultHandlerProvider.get());
  }
}
