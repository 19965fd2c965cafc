/*
 * Builds CsatDialogViewModel instances on demand: get() pulls one value from every stored provider
 * and hands them, in constructor order, to newCsatDialogViewModel, which calls the view model's
 * constructor. The constructor and create only store the providers, so no dependency is resolved
 * until get() runs, and the factory keeps no other state.
 */
package classifieds.yalla.features.csat.presentation.dialog;

import results.ResultHandler;

import dispatchers.CoroutineDispatchers;

import app.analytics.csat.CsatAnalyticsTracker;

import app.csat.CsatRepository;

import classifieds.yalla.features.csat.domain.CsatModelFactory;
import classifieds.yalla.rating.csat.domain.use_case.CsatHistoryUseCase;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Seven providers feed the dialog view model. Names do not follow types: resourceProvider yields
 * the repository, analyticsProvider the dispatchers, resourceManagerProvider the analytics
 * tracker, callbackProvider the ResultHandler.
 */
public final class CsatDialogViewModelFactory implements Factory<CsatDialogViewModel> {
  /**
   * Gives the view model the model factory that loadModel calls to replace its placeholder feed.
   */
  private final Provider<CsatModelFactory> dialogStateProvider;

  /**
   * This repository receives the comment, score and event map when the view model's sendFeedback
   * runs.
   */
  private final Provider<CsatRepository> resourceProvider;

  /**
   * The view model calls fetch on this use case from bind to raise the CSAT counter.
   */
  private final Provider<CsatHistoryUseCase> rateUseCaseProvider;

  private final Provider<CoroutineDispatchers> analyticsProvider;

  private final Provider<CsatAnalyticsTracker> resourceManagerProvider;

  /**
   * The view model's dismiss posts Unit through this handler under the bundle's requestCode.
   */
  private final Provider<ResultHandler> callbackProvider;

  /**
   * Read while the view model is being constructed, for the input's first title and placeholder,
   * and read again in bind.
   */
  private final Provider<LocalizedResources> storageProvider;

  public CsatDialogViewModelFactory(Provider<CsatModelFactory> dialogStateProvider,
      Provider<CsatRepository> resourceProvider,
      Provider<CsatHistoryUseCase> rateUseCaseProvider,
      Provider<CoroutineDispatchers> analyticsProvider,
      Provider<CsatAnalyticsTracker> resourceManagerProvider,
      Provider<ResultHandler> callbackProvider, Provider<LocalizedResources> storageProvider) {
    this.dialogStateProvider = dialogStateProvider;
    this.resourceProvider = resourceProvider;
    this.rateUseCaseProvider = rateUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.callbackProvider = callbackProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Static twin of the constructor, taking the same parameters in the same order.
   */
  public static CsatDialogViewModelFactory create(
      Provider<CsatModelFactory> dialogStateProvider,
      Provider<CsatRepository> resourceProvider,
      Provider<CsatHistoryUseCase> rateUseCaseProvider,
      Provider<CoroutineDispatchers> analyticsProvider,
      Provider<CsatAnalyticsTracker> resourceManagerProvider,
      Provider<ResultHandler> callbackProvider, Provider<LocalizedResources> storageProvider) {
    return new CsatDialogViewModelFactory(dialogStateProvider, resourceProvider, rateUseCaseProvider, analyticsProvider, resourceManagerProvider, callbackProvider, storageProvider);
  }

  /**
   * Builds a view model straight from resolved dependencies, with no provider involved.
   */
  public static CsatDialogViewModel newCsatDialogViewModel(
      CsatModelFactory dialogState, CsatRepository resource,
      CsatHistoryUseCase rateUseCase, CoroutineDispatchers analytics,
      CsatAnalyticsTracker resourceManager, ResultHandler callback, LocalizedResources storage) {
    // Every parameter type is distinct, so a misordered argument fails to compile rather than
    // reaching the view model.
    return new CsatDialogViewModel(dialogState, resource, rateUseCase, analytics, resourceManager, callback, storage);
  }

  @Override
  public CsatDialogViewModel get() {
    // Resolved on each get(), so every dialog view model receives whatever the providers return at
    // that moment.
    return newCsatDialogViewModel(dialogStateProvider.get(), resourceProvider.get(), rateUseCaseProvider.get(), analyticsProvider.get(), resourceManagerProvider.get(), callbackProvider.get(), storageProvider.get());
  }
}
