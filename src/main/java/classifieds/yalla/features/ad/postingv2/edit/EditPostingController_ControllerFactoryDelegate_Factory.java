/*
 * Builds the EditPostingController delegate for Dagger. It keeps seven Dagger providers and, on
 * get(), hands the providers themselves rather than their values to a new delegate, which resolves
 * them only when a controller is actually created. The two create overloads differ only in the
 * provider type they accept: the javax.inject version wraps each argument with
 * Providers.asDaggerProvider, and the other stores them as given. Every get() builds a new
 * delegate object.
 */
package classifieds.yalla.features.ad.postingv2.edit;

import toast.Toaster;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.ad.postingv2.PostingValidator;
import classifieds.yalla.features.ad.postingv2.utils.UploadGalleryCellSizeProvider;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EditPostingController_ControllerFactoryDelegate_Factory implements
    Factory<EditPostingController_ControllerFactoryDelegate> {
  /**
   * Forwarded as-is to each delegate; the delegate, not this factory, calls get() on it.
   */
  private final Provider<EditPostingPresenter> presenterProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PostingValidator> postingValidatorProvider;

  private final Provider<UploadGalleryCellSizeProvider> cellSizeProvider;

  private final Provider<CountryManager> countryManagerProvider;

  private final Provider<LocalizedResources> resStorageProvider;

  /**
   * Only stores references and invokes no provider, so constructing this factory creates none of
   * the dependencies.
   */
  public EditPostingController_ControllerFactoryDelegate_Factory(
      Provider<EditPostingPresenter> presenterProvider,
      Provider<Toaster> toasterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PostingValidator> postingValidatorProvider,
      Provider<UploadGalleryCellSizeProvider> cellSizeProvider,
      Provider<CountryManager> countryManagerProvider,
      Provider<LocalizedResources> resStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.toasterProvider = toasterProvider;
    this.eventBusProvider = eventBusProvider;
    this.postingValidatorProvider = postingValidatorProvider;
    this.cellSizeProvider = cellSizeProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.resStorageProvider = resStorageProvider;
  }

  @Override
  public EditPostingController_ControllerFactoryDelegate get() {
    // Dagger providers are accepted where newInstance declares javax.inject.Provider parameters
    // because each is assignable to that type. Values are matched by position only, so the
    // argument order must follow newInstance's parameter list exactly.
    return newInstance(presenterProvider, toasterProvider, eventBusProvider, postingValidatorProvider, cellSizeProvider, countryManagerProvider, resStorageProvider);
  }

  /**
   * Entry point for callers holding javax.inject providers. asDaggerProvider adapts each of the
   * seven so the fields have one type whichever overload built the factory.
   */
  public static EditPostingController_ControllerFactoryDelegate_Factory create(
      javax.inject.Provider<EditPostingPresenter> presenterProvider,
      javax.inject.Provider<Toaster> toasterProvider,
      javax.inject.Provider<EventBus> eventBusProvider,
      javax.inject.Provider<PostingValidator> postingValidatorProvider,
      javax.inject.Provider<UploadGalleryCellSizeProvider> cellSizeProvider,
      javax.inject.Provider<CountryManager> countryManagerProvider,
      javax.inject.Provider<LocalizedResources> resStorageProvider) {
    return new EditPostingController_ControllerFactoryDelegate_Factory(Providers.asDaggerProvider(presenterProvider), Providers.asDaggerProvider(toasterProvider), Providers.asDaggerProvider(eventBusProvider), Providers.asDaggerProvider(postingValidatorProvider), Providers.asDaggerProvider(cellSizeProvider), Providers.asDaggerProvider(countryManagerProvider), Providers.asDaggerProvider(resStorageProvider));
  }

  /**
   * Used when the caller already holds Dagger providers; they become the fields directly, skipping
   * the wrapping done by the overload above.
   */
  public static EditPostingController_ControllerFactoryDelegate_Factory create(
      Provider<EditPostingPresenter> presenterProvider,
      Provider<Toaster> toasterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PostingValidator> postingValidatorProvider,
      Provider<UploadGalleryCellSizeProvider> cellSizeProvider,
      Provider<CountryManager> countryManagerProvider,
      Provider<LocalizedResources> resStorageProvider) {
    return new EditPostingController_ControllerFactoryDelegate_Factory(presenterProvider, toasterProvider, eventBusProvider, postingValidatorProvider, cellSizeProvider, countryManagerProvider, resStorageProvider);
  }

  /**
   * Static and free of factory state: it needs only the seven providers, so a delegate can be
   * built without a factory instance, and get() funnels through it so there is a single
   * constructor call.
   */
  public static EditPostingController_ControllerFactoryDelegate newInstance(
      javax.inject.Provider<EditPostingPresenter> presenterProvider,
      javax.inject.Provider<Toaster> toasterProvider,
      javax.inject.Provider<EventBus> eventBusProvider,
      javax.inject.Provider<PostingValidator> postingValidatorProvider,
      javax.inject.Provider<UploadGalleryCellSizeProvider> cellSizeProvider,
      javax.inject.Provider<CountryManager> countryManagerProvider,
      javax.inject.Provider<LocalizedResources> resStorageProvider) {
    return new EditPostingController_ControllerFactoryDelegate(presenterProvider, toasterProvider, eventBusProvider, postingValidatorProvider, cellSizeProvider, countryManagerProvider, resStorageProvider);
  }
}
