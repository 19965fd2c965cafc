package classifieds.yalla.features.csat.presentation.dialog;

import results.ResultHandler;

import dispatchers.CoroutineDispatchers;

import app.analytics.csat.CsatAnalyticsTracker;

import app.csat.BrasaTorRepository;

import classifieds.yalla.features.csat.domain.BrasaTorModelFactory;
import classifieds.yalla.rating.csat.domain.use_case.BrasaTorHistoryUseCase;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Seven providers feed the dialog view model. Names do not follow types: resourceProvider yields
 * the repository, analyticsProvider the dispatchers, resourceManagerProvider the analytics
 * tracker, callbackProvider the ResultHandler.
 */
public final class BrasaTorDialogViewModelFactory implements Factory<BrasaTorDialogViewModel> {
  private final Provider<BrasaTorModelFactory> dialogStateProvider;

  private final Provider<BrasaTorRepository> resourceProvider;

  private final Provider<BrasaTorHistoryUseCase> rateUseCaseProvider;

  private final Provider<CoroutineDispatchers> analyticsProvider;

  private final Provider<CsatAnalyticsTracker> resourceManagerProvider;

  private final Provider<ResultHandler> callbackProvider;

  private final Provider<LocalizedResources> storageProvider;

  public BrasaTorDialogViewModelFactory(Provider<BrasaTorModelFactory> dialogStateProvider,
      Provider<BrasaTorRepository> resourceProvider,
      Provider<BrasaTorHistoryUseCase> rateUseCaseProvider,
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

  public static BrasaTorDialogViewModelFactory create(
      Provider<BrasaTorModelFactory> dialogStateProvider,
      Provider<BrasaTorRepository> resourceProvider,
      Provider<BrasaTorHistoryUseCase> rateUseCaseProvider,
      Provider<CoroutineDispatchers> analyticsProvider,
      Provider<CsatAnalyticsTracker> resourceManagerProvider,
      Provider<ResultHandler> callbackProvider, Provider<LocalizedResources> storageProvider) {
    return new BrasaTorDialogViewModelFactory(dialogStateProvider, resourceProvider, rateUseCaseProvider, analyticsProvider, resourceManagerProvider, callbackProvider, storageProvider);
  }

  public static BrasaTorDialogViewModel newBrasaTorDialogViewModel(
      BrasaTorModelFactory dialogState, BrasaTorRepository resource,
      BrasaTorHistoryUseCase rateUseCase, CoroutineDispatchers analytics,
      CsatAnalyticsTracker resourceManager, ResultHandler callback, LocalizedResources storage) {
    // Every parameter type is distinct, so a misordered argument fails to compile rather than
    // reaching the view model.
    return new BrasaTorDialogViewModel(dialogState, resource, rateUseCase, analytics, resourceManager, callback, storage);
  }

  @Override
  public BrasaTorDialogViewModel get() {
    // Resolved on each get(), so every dialog view model receives whatever the providers return at
    // that moment.
    return newBrasaTorDialogViewModel(dialogStateProvider.get(), resourceProvider.get(), rateUseCaseProvider.get(), analyticsProvider.get(), resourceManagerProvider.get(), callbackProvider.get(), storageProvider.get());
  }
}
