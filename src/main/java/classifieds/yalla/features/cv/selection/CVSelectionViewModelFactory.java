/*
 * Dagger factory that assembles a CVSelectionViewModel from nine injected dependencies. Each field
 * holds the provider for one constructor argument. get() resolves all nine in constructor order,
 * casts each one to its expected type and hands them to the static provide method, which creates a
 * new view model per call. The casts in get() and the parameter types of the provide method, not
 * the field names, define what each provider must yield.
 */
package classifieds.yalla.features.cv.selection;

import toast.Toaster;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.features.cv.CVBuilderAnalytics;
import classifieds.yalla.features.cv.selection.data.CVSelectionMapper;
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations;
import classifieds.yalla.translations.data.local.ResourceStorage;
import classifieds.yalla.shared.navigation.AppRouter;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CVSelectionViewModelFactory implements Factory {
  private final Provider router;

  private final Provider operations;

  /**
   * Supplies the Toaster, the third constructor argument.
   */
  private final Provider controllerFactory;

  private final Provider analytics;

  /**
   * Supplies the CoroutineDispatchers passed as the fifth argument.
   */
  private final Provider resolver;

  private final Provider manager;

  /**
   * Supplies the CVSelectionMapper passed as the seventh argument.
   */
  private final Provider dataSource;

  /**
   * A second CVSelectionOperations provider, queried separately from operations and passed as the
   * eighth argument.
   */
  private final Provider operations2;

  private final Provider storage;

  public CVSelectionViewModelFactory(Provider router,
      Provider operations, Provider controllerFactory,
      Provider analytics, Provider resolver, Provider manager,
      Provider dataSource, Provider operations2, Provider storage) {
    this.router = router;
    this.operations = operations;
    this.controllerFactory = controllerFactory;
    this.analytics = analytics;
    this.resolver = resolver;
    this.manager = manager;
    this.dataSource = dataSource;
    this.operations2 = operations2;
    this.storage = storage;
  }

  public static CVSelectionViewModelFactory create(Provider router,
      Provider operations, Provider controllerFactory,
      Provider analytics, Provider resolver, Provider manager,
      Provider dataSource, Provider operations2, Provider storage) {
    return new CVSelectionViewModelFactory(router, operations, controllerFactory, analytics, resolver, manager, dataSource, operations2, storage);
  }

  public static CVSelectionViewModel provideCVSelectionViewModel(AppRouter router, CVSelectionOperations operations,
      Toaster controllerFactory, CVBuilderAnalytics analytics, CoroutineDispatchers resolver, APIManager manager,
      CVSelectionMapper dataSource, CVSelectionOperations operations2, ResourceStorage storage) {
    return new CVSelectionViewModel(router, operations, controllerFactory, analytics, resolver, manager, dataSource, operations2, storage);
  }

  @Override
  public CVSelectionViewModel get() {
    // Java evaluates these arguments left to right, so if one provider throws, the providers after
    // it are never queried.
    return provideCVSelectionViewModel((AppRouter)router.get(), (CVSelectionOperations)operations.get(), (Toaster)controllerFactory.get(), (CVBuilderAnalytics)analytics.get(), (CoroutineDispatchers)resolver.get(), (APIManager)manager.get(), (CVSelectionMapper)dataSource.get(), (CVSelectionOperations)operations2.get(), (ResourceStorage)storage.get());
  }
}
