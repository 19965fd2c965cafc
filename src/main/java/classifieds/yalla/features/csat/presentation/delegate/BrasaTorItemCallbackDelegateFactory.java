package classifieds.yalla.features.csat.presentation.delegate;

import results.ResultHandler;

import dispatchers.CoroutineDispatchers;

import app.analytics.csat.CsatAnalyticsTracker;

import classifieds.yalla.rating.csat.domain.use_case.BrasaTorClearUseCase;
import classifieds.yalla.rating.csat.domain.use_case.BrasaTorHistoryUseCase;
import classifieds.yalla.rating.csat.domain.use_case.BrasaTorLoadUseCase;
import classifieds.yalla.rating.csat.domain.use_case.BrasaTorSubmitUseCase;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Eight providers feed the delegate. Field names do not follow their types: dialogProvider holds
 * dispatchers, rateUseCaseProvider the clear use case, submitUseCaseProvider the history use case,
 * flowUseCaseProvider the load use case, useCaseProvider the submit use case, resourceProvider the
 * ResultHandler.
 */
public final class BrasaTorItemCallbackDelegateFactory implements Factory<BrasaTorItemCallbackDelegate> {
  private final Provider<CoroutineDispatchers> dialogProvider;

  private final Provider<AppRouter> routerProvider;

  private final Provider<BrasaTorClearUseCase> rateUseCaseProvider;

  private final Provider<BrasaTorHistoryUseCase> submitUseCaseProvider;

  private final Provider<BrasaTorLoadUseCase> flowUseCaseProvider;

  private final Provider<BrasaTorSubmitUseCase> useCaseProvider;

  private final Provider<CsatAnalyticsTracker> analyticsProvider;

  private final Provider<ResultHandler> resourceProvider;

  public BrasaTorItemCallbackDelegateFactory(Provider<CoroutineDispatchers> dialogProvider,
      Provider<AppRouter> routerProvider, Provider<BrasaTorClearUseCase> rateUseCaseProvider,
      Provider<BrasaTorHistoryUseCase> submitUseCaseProvider,
      Provider<BrasaTorLoadUseCase> flowUseCaseProvider,
      Provider<BrasaTorSubmitUseCase> useCaseProvider,
      Provider<CsatAnalyticsTracker> analyticsProvider,
      Provider<ResultHandler> resourceProvider) {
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
      Provider<CoroutineDispatchers> dialogProvider, Provider<AppRouter> routerProvider,
      Provider<BrasaTorClearUseCase> rateUseCaseProvider,
      Provider<BrasaTorHistoryUseCase> submitUseCaseProvider,
      Provider<BrasaTorLoadUseCase> flowUseCaseProvider,
      Provider<BrasaTorSubmitUseCase> useCaseProvider,
      Provider<CsatAnalyticsTracker> analyticsProvider,
      Provider<ResultHandler> resourceProvider) {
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
