package classifieds.yalla.features.complaint.ad;

import dispatchers.CoroutineDispatchers;

import results.ResultHandler;

import toast.Toaster;

import classifieds.yalla.features.complaint.ComplaintModelMapper;
import classifieds.yalla.features.complaint.ComplaintOperations;
import classifieds.yalla.features.complaint.ComplaintReasons;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.tracking.analytics.AdAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

/**
 * Ten providers feed AdComplaintViewModel. Field names do not always follow their types:
 * bundleProvider yields ResultHandler, resourceProvider the dispatchers, flagProvider the Toaster.
 * Go by the type parameter when rewiring.
 */
public final class AdComplaintViewModelFactory implements c_2<AdComplaintViewModel> {
  private final f_2<ComplaintReasons> repositoryProvider;

  private final f_2<ComplaintOperations> operationsProvider;

  private final f_2<UserStorage> userStorageProvider;

  private final f_2<AdAnalytics> analyticsProvider;

  private final f_2<AppRouter> routerProvider;

  private final f_2<ResultHandler> bundleProvider;

  private final f_2<LocalizedResources> storageProvider;

  private final f_2<ComplaintModelMapper> stateProvider;

  private final f_2<CoroutineDispatchers> resourceProvider;

  private final f_2<Toaster> flagProvider;

  public AdComplaintViewModelFactory(f_2<ComplaintReasons> repositoryProvider,
      f_2<ComplaintOperations> operationsProvider,
      f_2<UserStorage> userStorageProvider, f_2<AdAnalytics> analyticsProvider,
      f_2<AppRouter> routerProvider, f_2<ResultHandler> bundleProvider,
      f_2<LocalizedResources> storageProvider,
      f_2<ComplaintModelMapper> stateProvider,
      f_2<CoroutineDispatchers> resourceProvider, f_2<Toaster> flagProvider) {
    this.repositoryProvider = repositoryProvider;
    this.operationsProvider = operationsProvider;
    this.userStorageProvider = userStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.routerProvider = routerProvider;
    this.bundleProvider = bundleProvider;
    this.storageProvider = storageProvider;
    this.stateProvider = stateProvider;
    this.resourceProvider = resourceProvider;
    this.flagProvider = flagProvider;
  }

  public static AdComplaintViewModelFactory create(f_2<ComplaintReasons> repositoryProvider,
      f_2<ComplaintOperations> operationsProvider,
      f_2<UserStorage> userStorageProvider, f_2<AdAnalytics> analyticsProvider,
      f_2<AppRouter> routerProvider, f_2<ResultHandler> bundleProvider,
      f_2<LocalizedResources> storageProvider,
      f_2<ComplaintModelMapper> stateProvider,
      f_2<CoroutineDispatchers> resourceProvider, f_2<Toaster> flagProvider) {
    return new AdComplaintViewModelFactory(repositoryProvider, operationsProvider, userStorageProvider, analyticsProvider, routerProvider, bundleProvider, storageProvider, stateProvider, resourceProvider, flagProvider);
  }

  public static AdComplaintViewModel newAdComplaintViewModel(ComplaintReasons repository,
      ComplaintOperations operations, UserStorage userStorage, AdAnalytics analytics,
      AppRouter router, ResultHandler bundle, LocalizedResources storage, ComplaintModelMapper state,
      CoroutineDispatchers resource, Toaster flag) {
    // All ten parameter types are distinct, so reordering here or in the view model's constructor
    // fails to compile instead of silently miswiring.
    return new AdComplaintViewModel(repository, operations, userStorage, analytics, router, bundle, storage, state, resource, flag);
  }

  @Override
  public AdComplaintViewModel get() {
    // Providers are called left to right on every get(). If one throws, creation stops and no view
    // model is returned.
    return newAdComplaintViewModel(repositoryProvider.get(), operationsProvider.get(), userStorageProvider.get(), analyticsProvider.get(), routerProvider.get(), bundleProvider.get(), storageProvider.get(), stateProvider.get(), resourceProvider.get(), flagProvider.get());
  }
}
