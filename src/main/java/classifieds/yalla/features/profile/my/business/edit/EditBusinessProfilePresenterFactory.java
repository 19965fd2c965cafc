/*
 * Supplies EditBusinessProfilePresenter instances. Eleven providers are captured through the
 * constructor or create. get resolves them, casts each value and passes them through
 * createPresenter, which forwards them to the presenter constructor in the same order, so every
 * call yields a new presenter. The order of constructor parameters, fields, casts and
 * createPresenter parameters must stay aligned with the presenter constructor.
 */
package classifieds.yalla.features.profile.my.business.edit;

import results.ResultHandler;

import toast.Toaster;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.profile.my.business.BusinessProfileTracker;
import classifieds.yalla.features.profile.photogallery.PhotogalleryOperations;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import app.permission.ReactivePermissionRequester;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditBusinessProfilePresenterFactory implements Factory {

  /**
   * Field order follows the constructor's first to eleventh parameters, with
   * ModalCommunicationOperations first and EditBusinessProfileReducer last.
   */
  private final Provider modalOperationsProvider;

  private final Provider routerProvider;

  private final Provider resultHandlerProvider;

  private final Provider eventBusProvider;

  private final Provider businessOperationsProvider;

  /**
   * Carries the BusinessProfileTracker, as the cast in get shows.
   */
  private final Provider businessAnalyticsProvider;

  /**
   * Carries the ReactivePermissionRequester.
   */
  private final Provider rxPermissionsProvider;

  /**
   * Carries the LocalizedResources passed to the presenter.
   */
  private final Provider resStorageProvider;

  private final Provider photogalleryProvider;

  private final Provider toasterProvider;

  private final Provider reducerProvider;

  public EditBusinessProfilePresenterFactory(
      Provider modalOperations, Provider router, Provider resultHandler,
      Provider eventBus, Provider businessOperations, Provider businessAnalytics,
      Provider rxPermissions, Provider resStorage, Provider photogallery,
      Provider toaster, Provider reducer
  ) {
    // Positional assignment of raw providers: swapping two arguments compiles and fails only at
    // the cast when get runs.
    modalOperationsProvider = modalOperations;
    routerProvider = router;
    resultHandlerProvider = resultHandler;
    eventBusProvider = eventBus;
    businessOperationsProvider = businessOperations;
    businessAnalyticsProvider = businessAnalytics;
    rxPermissionsProvider = rxPermissions;
    resStorageProvider = resStorage;
    photogalleryProvider = photogallery;
    toasterProvider = toaster;
    reducerProvider = reducer;
  }

  public static EditBusinessProfilePresenterFactory create(
      Provider modalOperations, Provider router, Provider resultHandler,
      Provider eventBus, Provider businessOperations, Provider businessAnalytics,
      Provider rxPermissions, Provider resStorage, Provider photogallery,
      Provider toaster, Provider reducer
  ) {
    // Passes the providers on unchanged, without null checks; a null one fails only when get calls
    // it.
    return new EditBusinessProfilePresenterFactory(modalOperations, router,
        resultHandler, eventBus, businessOperations, businessAnalytics, rxPermissions, resStorage, photogallery,
        toaster,
        reducer
    );
  }

  /**
   * Works with resolved instances and no provider. It does no caching and adds no logic beyond
   * forwarding.
   */
  public static EditBusinessProfilePresenter createPresenter(
      ModalCommunicationOperations modalOperations, AppRouter router, ResultHandler resultHandler,
      EventBus eventBus, BusinessOperations businessOperations, BusinessProfileTracker businessTracker,
      ReactivePermissionRequester permissionRequester, LocalizedResources resources,
      PhotogalleryOperations photogalleryOperations,
      Toaster toaster, EditBusinessProfileReducer reducer
  ) {
    return new EditBusinessProfilePresenter(modalOperations, router, resultHandler, eventBus, businessOperations,
        businessTracker, permissionRequester, resources, photogalleryOperations, toaster, reducer
    );
  }

  @Override
  public EditBusinessProfilePresenter get() {
    // Providers are queried in argument order each time, so the dependencies are resolved again
    // for every presenter.
    return createPresenter(
        (ModalCommunicationOperations) modalOperationsProvider.get(),
        (AppRouter) routerProvider.get(),
        (ResultHandler) resultHandlerProvider.get(),
        (EventBus) eventBusProvider.get(),
        (BusinessOperations) businessOperationsProvider.get(),
        (BusinessProfileTracker) businessAnalyticsProvider.get(),
        (ReactivePermissionRequester) rxPermissionsProvider.get(),
        (LocalizedResources) resStorageProvider.get(),
        (PhotogalleryOperations) photogalleryProvider.get(),
        (Toaster) toasterProvider.get(),
        (EditBusinessProfileReducer) reducerProvider.get()
    );
  }
}
