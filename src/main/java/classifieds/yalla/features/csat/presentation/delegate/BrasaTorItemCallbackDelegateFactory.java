package classifieds.yalla.features.csat.presentation.delegate;

import results.ResultHandler;

import dispatchers.CoroutineDispatchers;

import app.analytics.csat.CsatAnalyticsTracker;

import classifieds.yalla.rating.csat.domain.use_case.BrasaTorClearUseCase;
import classifieds.yalla.rating.csat.domain.use_case.BrasaTorHistoryUseCase;
import classifieds.yalla.rating.csat.domain.use_case.BrasaTorLoadUseCase;
import classifieds.yalla.rating.csat.domain.use_case.BrasaTorSubmitUseCase;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

/**
 * Eight providers feed the delegate. Field names do not follow their types: dialogProvider holds
 * dispatchers, rateUseCaseProvider the clear use case, submitUseCaseProvider the history use case,
 * flowUseCaseProvider the load use case, useCaseProvider the submit use case, resourceProvider the
 * ResultHandler.
 */
public final class BrasaTorItemCallbackDelegateFactory implements c_2<BrasaTorItemCallbackDelegate> {
  private final f_2<CoroutineDispatchers> dialogProvider;

  private final f_2<AppRouter> routerProvider;

  private final f_2<BrasaTorClearUseCase> rateUseCaseProvider;

  private final f_2<BrasaTorHistoryUseCase> submitUseCaseProvider;

  private final f_2<BrasaTorLoadUseCase> flowUseCaseProvider;

  private final f_2<BrasaTorSubmitUseCase> useCaseProvider;

  private final f_2<CsatAnalyticsTracker> analyticsProvider;

  private final f_2<ResultHandler> resourceProvider;

  public BrasaTorItemCallbackDelegateFactory(f_2<CoroutineDispatchers> dialogProvider,
      f_2<AppRouter> routerProvider, f_2<BrasaTorClearUseCase> rateUseCaseProvider,
      f_2<BrasaTorHistoryUseCase> submitUseCaseProvider,
      f_2<BrasaTorLoadUseCase> flowUseCaseProvider,
      f_2<BrasaTorSubmitUseCase> useCaseProvider,
      f_2<CsatAnalyticsTracker> analyticsProvider,
      f_2<ResultHandler> resourceProvider) {
    this.dialogProvider = dialogProvider;
    this.routerProvider = routerProvider;
    this.rateUseCaseProvider = rateUseCaseProvider;
    this.submitUseCaseProvider = submitUseCaseProvider;
    this.flowUseCaseProvider = flowUseCaseProvider;
    this.useCaseProvider = useCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourceProvider = resourceProvider;
  }

  public static BrasaTorItemCallbackDelegateFactory create(
      f_2<CoroutineDispatchers> dialogProvider, f_2<AppRouter> routerProvider,
      f_2<BrasaTorClearUseCase> rateUseCaseProvider,
      f_2<BrasaTorHistoryUseCase> submitUseCaseProvider,
      f_2<BrasaTorLoadUseCase> flowUseCaseProvider,
      f_2<BrasaTorSubmitUseCase> useCaseProvider,
      f_2<CsatAnalyticsTracker> analyticsProvider,
      f_2<ResultHandler> resourceProvider) {
    return new BrasaTorItemCallbackDelegateFactory(dialogProvider, routerProvider, rateUseCaseProvider, submitUseCaseProvider, flowUseCaseProvider, useCaseProvider, analyticsProvider, resourceProvider);
  }

  public static BrasaTorItemCallbackDelegate newBrasaTorItemCallbackDelegate(
      CoroutineDispatchers dialog, AppRouter router, BrasaTorClearUseCase rateUseCase,
      BrasaTorHistoryUseCase submitUseCase, BrasaTorLoadUseCase flowUseCase,
      BrasaTorSubmitUseCase useCase, CsatAnalyticsTracker analytics, ResultHandler resource) {
    // The four CSAT use cases have distinct types, so the compiler rejects a swap among them;
    // order must still match the delegate's constructor.
    return new BrasaTorItemCallbackDelegate(dialog, router, rateUseCase, submitUseCase, flowUseCase, useCase, analytics, resource);
  }

  @Override
  public BrasaTorItemCallbackDelegate get() {
    // All eight providers are resolved on every get(), in parameter order. A throw from any of
    // them leaves no delegate built.
    return newBrasaTorItemCallbackDelegate(dialogProvider.get(), routerProvider.get(), rateUseCaseProvider.get(), submitUseCaseProvider.get(), flowUseCaseProvider.get(), useCaseProvider.get(), analyticsProvider.get(), resourceProvider.get());
  }
}
