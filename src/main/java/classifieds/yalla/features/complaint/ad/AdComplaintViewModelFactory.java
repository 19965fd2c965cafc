/*
 * Assembles an AdComplaintViewModel from ten dependencies held as providers. get() reads each
 * provider once per call and hands the values to newAdComplaintViewModel, which forwards them to
 * the constructor in the same order. create and newAdComplaintViewModel are static, so the factory
 * or the view model can be built without going through get(). Field names do not always match what
 * a field holds, so go by the declared types when adding or rewiring a dependency.
 */
package classifieds.yalla.features.complaint.ad;

import dispatchers.CoroutineDispatchers;

import results.ResultHandler;

import toast.Toaster;

import classifieds.yalla.features.complaint.ComplaintModelMapper;
import classifieds.yalla.features.complaint.ComplaintOperations;
import classifieds.yalla.features.complaint.ComplaintReasons;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.tracking.analytics.AdAnalytics;
import classifieds.yalla.translations.data.local.ResourceStorage;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdComplaintViewModelFactory implements Factory<AdComplaintViewModel> {
  private final Provider<ComplaintReasons> repositoryProvider;

  private final Provider<ComplaintOperations> operationsProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<AdAnalytics> analyticsProvider;

  private final Provider<AppRouter> routerProvider;

  /**
   * Supplies the ResultHandler, which becomes the view model's sixth constructor argument.
   */
  private final Provider<ResultHandler> bundleProvider;

  private final Provider<ResourceStorage> storageProvider;

  /**
   * Supplies the ComplaintModelMapper, which becomes the eighth constructor argument.
   */
  private final Provider<ComplaintModelMapper> stateProvider;

  /**
   * Supplies the CoroutineDispatchers, which becomes the ninth constructor argument.
   */
  private final Provider<CoroutineDispatchers> resourceProvider;

  /**
   * Supplies the Toaster, which becomes the last constructor argument.
   */
  private final Provider<Toaster> flagProvider;

  /**
   * The parameter order here is the order in which values later reach the view model constructor,
   * so create and this constructor must list the same types in the same positions.
   */
  public AdComplaintViewModelFactory(Provider<ComplaintReasons> repositoryProvider,
      Provider<ComplaintOperations> operationsProvider,
      Provider<UserStorage> userStorageProvider, Provider<AdAnalytics> analyticsProvider,
      Provider<AppRouter> routerProvider, Provider<ResultHandler> bundleProvider,
      Provider<ResourceStorage> storageProvider,
      Provider<ComplaintModelMapper> stateProvider,
      Provider<CoroutineDispatchers> resourceProvider, Provider<Toaster> flagProvider) {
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

  public static AdComplaintViewModelFactory create(Provider<ComplaintReasons> repositoryProvider,
      Provider<ComplaintOperations> operationsProvider,
      Provider<UserStorage> userStorageProvider, Provider<AdAnalytics> analyticsProvider,
      Provider<AppRouter> routerProvider, Provider<ResultHandler> bundleProvider,
      Provider<ResourceStorage> storageProvider,
      Provider<ComplaintModelMapper> stateProvider,
      Provider<CoroutineDispatchers> resourceProvider, Provider<Toaster> flagProvider) {
    return new AdComplaintViewModelFactory(repositoryProvider, operationsProvider, userStorageProvider, analyticsProvider, routerProvider, bundleProvider, storageProvider, stateProvider, resourceProvider, flagProvider);
  }

  /**
   * Arguments go to the constructor strictly by position. Because each of the ten parameter types
   * differs, a reordering that mismatches types fails to compile rather than silently swapping
   * values.
   */
  public static AdComplaintViewModel newAdComplaintViewModel(ComplaintReasons repository,
      ComplaintOperations operations, UserStorage userStorage, AdAnalytics analytics,
      AppRouter router, ResultHandler bundle, ResourceStorage storage, ComplaintModelMapper state,
      CoroutineDispatchers resource, Toaster flag) {
    return new AdComplaintViewModel(repository, operations, userStorage, analytics, router, bundle, storage, state, resource, flag);
  }

  @Override
  public AdComplaintViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in constructor order,
    // from repositoryProvider to flagProvider. If any provider throws, no view model is built.
    return newAdComplaintViewModel(repositoryProvider.get(), operationsProvider.get(), userStorageProvider.get(), analyticsProvider.get(), routerProvider.get(), bundleProvider.get(), storageProvider.get(), stateProvider.get(), resourceProvider.get(), flagProvider.get());
  }
}
