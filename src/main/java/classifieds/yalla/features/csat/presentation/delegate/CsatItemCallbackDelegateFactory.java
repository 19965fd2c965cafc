/*
 * Builds CsatItemCallbackDelegate instances for the Dagger graph from eight providers, one for
 * each constructor dependency. Dagger wiring obtains the factory through create(), and each get()
 * resolves every provider and hands the results to newCsatItemCallbackDelegate, which calls the
 * delegate's constructor. Callers that already hold the eight dependencies can use
 * newCsatItemCallbackDelegate directly. Position is the only link between a provider and a
 * constructor parameter. The argument order must therefore stay the same in the constructor,
 * create(), newCsatItemCallbackDelegate and get().
 */
package classifieds.yalla.features.csat.presentation.delegate;

import results.ResultHandler;

import dispatchers.CoroutineDispatchers;

import app.analytics.csat.CsatAnalyticsTracker;

import classifieds.yalla.rating.csat.domain.use_case.CsatClearUseCase;
import classifieds.yalla.rating.csat.domain.use_case.CsatHistoryUseCase;
import classifieds.yalla.rating.csat.domain.use_case.CsatLoadUseCase;
import classifieds.yalla.rating.csat.domain.use_case.CsatSubmitUseCase;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CsatItemCallbackDelegateFactory implements Factory<CsatItemCallbackDelegate> {
  /**
   * Each field is matched to a dependency by its type parameter and its position in the argument
   * lists, not by its name.
   */
  private final Provider<CoroutineDispatchers> dialogProvider;

  private final Provider<AppRouter> routerProvider;

  private final Provider<CsatClearUseCase> rateUseCaseProvider;

  private final Provider<CsatHistoryUseCase> submitUseCaseProvider;

  private final Provider<CsatLoadUseCase> flowUseCaseProvider;

  private final Provider<CsatSubmitUseCase> useCaseProvider;

  private final Provider<CsatAnalyticsTracker> analyticsProvider;

  private final Provider<ResultHandler> resourceProvider;

  public CsatItemCallbackDelegateFactory(Provider<CoroutineDispatchers> dialogProvider,
      Provider<AppRouter> routerProvider, Provider<CsatClearUseCase> rateUseCaseProvider,
      Provider<CsatHistoryUseCase> submitUseCaseProvider,
      Provider<CsatLoadUseCase> flowUseCaseProvider,
      Provider<CsatSubmitUseCase> useCaseProvider,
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

  /**
   * Static entry point for the generated wiring; it does nothing beyond calling the constructor
   * with the same providers in the same order.
   */
  public static CsatItemCallbackDelegateFactory create(
      Provider<CoroutineDispatchers> dialogProvider, Provider<AppRouter> routerProvider,
      Provider<CsatClearUseCase> rateUseCaseProvider,
      Provider<CsatHistoryUseCase> submitUseCaseProvider,
      Provider<CsatLoadUseCase> flowUseCaseProvider,
      Provider<CsatSubmitUseCase> useCaseProvider,
      Provider<CsatAnalyticsTracker> analyticsProvider,
      Provider<ResultHandler> resourceProvider) {
    return new CsatItemCallbackDelegateFactory(dialogProvider, routerProvider, rateUseCaseProvider, submitUseCaseProvider, flowUseCaseProvider, useCaseProvider, analyticsProvider, resourceProvider);
  }

  public static CsatItemCallbackDelegate newCsatItemCallbackDelegate(
      CoroutineDispatchers dialog, AppRouter router, CsatClearUseCase rateUseCase,
      CsatHistoryUseCase submitUseCase, CsatLoadUseCase flowUseCase,
      CsatSubmitUseCase useCase, CsatAnalyticsTracker analytics, ResultHandler resource) {
    // The arguments go to the delegate constructor in exactly the order received, so swapping two
    // parameters of the same shape here would silently wire the wrong use case.
    return new CsatItemCallbackDelegate(dialog, router, rateUseCase, submitUseCase, flowUseCase, useCase, analytics, resource);
  }

  @Override
  public CsatItemCallbackDelegate get() {
    // Every call asks all eight providers again and constructs a new delegate, because nothing is
    // cached in this factory.
    return newCsatItemCallbackDelegate(dialogProvider.get(), routerProvider.get(), rateUseCaseProvider.get(), submitUseCaseProvider.get(), flowUseCaseProvider.get(), useCaseProvider.get(), analyticsProvider.get(), resourceProvider.get());
  }
}
