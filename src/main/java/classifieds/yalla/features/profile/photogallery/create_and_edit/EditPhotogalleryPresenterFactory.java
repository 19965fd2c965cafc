/*
 * Supplies EditPhotogalleryPresenter instances through Dagger's Factory contract. The constructor,
 * or the static create, stores seven raw providers. Each get pulls one value from every provider,
 * casts it and passes the set to createPresenter, which calls the presenter constructor in the
 * same order. createPresenter can also be called directly with typed values, bypassing the
 * providers and their runtime casts.
 */
package classifieds.yalla.features.profile.photogallery.create_and_edit;

import results.ResultHandler;

import toast.Toaster;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.profile.photogallery.PhotogalleryOperations;
import classifieds.yalla.features.profile.photogallery.image_upload.PhotogalleryImageUploadOperations;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditPhotogalleryPresenterFactory implements Factory {

    private final Provider appRouterProvider;
    private final Provider eventBusProvider;
    private final Provider photogalleryOperationsProvider;
    private final Provider photogalleryImageUploadOperationsProvider;
    /**
     * Despite the field's name, resStorageProvider must yield a LocalizedResources, the type its
     * cast in get and the matching createPresenter parameter require.
     */
    private final Provider resStorageProvider;
    private final Provider resultHandlerProvider;
    private final Provider toasterProvider;

    public EditPhotogalleryPresenterFactory(Provider appRouterProvider, Provider eventBusProvider, Provider photogalleryOperationsProvider, Provider photogalleryImageUploadOperationsProvider, Provider resStorageProvider, Provider resultHandlerProvider, Provider toasterProvider) {
        this.appRouterProvider = appRouterProvider;
        this.eventBusProvider = eventBusProvider;
        this.photogalleryOperationsProvider = photogalleryOperationsProvider;
        this.photogalleryImageUploadOperationsProvider = photogalleryImageUploadOperationsProvider;
        this.resStorageProvider = resStorageProvider;
        this.resultHandlerProvider = resultHandlerProvider;
        this.toasterProvider = toasterProvider;
    }

    /**
     * Every call builds a new presenter. Providers are called left to right, from
     * appRouterProvider to toasterProvider. A provider that throws, or yields the wrong type,
     * stops the remaining ones from being asked and fails the whole call.
     */
    @Override public EditPhotogalleryPresenter get() {
        return createPresenter(
                (AppRouter)appRouterProvider.get(),
                (EventBus)eventBusProvider.get(),
                (PhotogalleryOperations)photogalleryOperationsProvider.get(),
                (PhotogalleryImageUploadOperations)photogalleryImageUploadOperationsProvider.get(),
                (LocalizedResources)resStorageProvider.get(),
                (ResultHandler)resultHandlerProvider.get(),
                (Toaster)toasterProvider.get()
        );
    }


   /**
    * The arguments must follow the constructor's order exactly, because all seven share the raw
    * Provider type and a swap still compiles.
    */
   public static EditPhotogalleryPresenterFactory create(Provider appRouterProvider, Provider eventBusProvider, Provider photogalleryOperationsProvider, Provider photogalleryImageUploadOperationsProvider, Provider resStorageProvider, Provider resultHandlerProvider, Provider toasterProvider) {
       return new EditPhotogalleryPresenterFactory(appRouterProvider, eventBusProvider, photogalleryOperationsProvider, photogalleryImageUploadOperationsProvider, resStorageProvider, resultHandlerProvider, toasterProvider);
    }


    public static EditPhotogalleryPresenter createPresenter(AppRouter appRouter, EventBus eventBus, PhotogalleryOperations photogalleryOperations, PhotogalleryImageUploadOperations photogalleryImageUploadOperations, LocalizedResources resStorage, ResultHandler resultHandler, Toaster toaster) {
        return new EditPhotogalleryPresenter(appRouter, eventBus, photogalleryOperations, photogalleryImageUploadOperations, resStorage, resultHandler, toaster);
    }
}
