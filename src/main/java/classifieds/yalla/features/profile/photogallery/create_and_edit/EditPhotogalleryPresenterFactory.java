package classifieds.yalla.features.profile.photogallery.create_and_edit;

import result.ResultHandler;

import toast.Toaster;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.profile.photogallery.PhotogalleryOperations;
import classifieds.yalla.features.profile.photogallery.image_upload.PhotogalleryImageUploadOperations;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import di.Factory;
import di.Provider2;

/**
 * Supplies a new EditPhotogalleryPresenter on every get(). Each of the seven providers is resolved
 * once per call.
 */
public final class EditPhotogalleryPresenterFactory implements Factory {

    private final Provider2 appRouterProvider;
    private final Provider2 eventBusProvider;
    private final Provider2 photogalleryOperationsProvider;
    private final Provider2 photogalleryImageUploadOperationsProvider;
    private final Provider2 resStorageProvider;
    private final Provider2 resultHandlerProvider;
    private final Provider2 toasterProvider;

    /**
     * Providers are only stored here. A failing or null provider shows up in get(), not at
     * construction.
     */
    public EditPhotogalleryPresenterFactory(Provider2 appRouterProvider, Provider2 eventBusProvider, Provider2 photogalleryOperationsProvider, Provider2 photogalleryImageUploadOperationsProvider, Provider2 resStorageProvider, Provider2 resultHandlerProvider, Provider2 toasterProvider) {
        this.appRouterProvider = appRouterProvider;
        this.eventBusProvider = eventBusProvider;
        this.photogalleryOperationsProvider = photogalleryOperationsProvider;
        this.photogalleryImageUploadOperationsProvider = photogalleryImageUploadOperationsProvider;
        this.resStorageProvider = resStorageProvider;
        this.resultHandlerProvider = resultHandlerProvider;
        this.toasterProvider = toasterProvider;
    }

    /**
     * Dependencies are resolved left to right. If one provider throws, the later ones are skipped
     * and no presenter is made. Each cast must match what its provider is bound to.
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


   public static EditPhotogalleryPresenterFactory create(Provider2 appRouterProvider, Provider2 eventBusProvider, Provider2 photogalleryOperationsProvider, Provider2 photogalleryImageUploadOperationsProvider, Provider2 resStorageProvider, Provider2 resultHandlerProvider, Provider2 toasterProvider) {
       return new EditPhotogalleryPresenterFactory(appRouterProvider, eventBusProvider, photogalleryOperationsProvider, photogalleryImageUploadOperationsProvider, resStorageProvider, resultHandlerProvider, toasterProvider);
    }


    /**
     * Same construction as get(), taking instances directly. The parameter order here, in get()
     * and in create must stay aligned, because arguments are matched by position.
     */
    public static EditPhotogalleryPresenter createPresenter(AppRouter appRouter, EventBus eventBus, PhotogalleryOperations photogalleryOperations, PhotogalleryImageUploadOperations photogalleryImageUploadOperations, LocalizedResources resStorage, ResultHandler resultHandler, Toaster toaster) {
        return new EditPhotogalleryPresenter(appRouter, eventBus, photogalleryOperations, photogalleryImageUploadOperations, resStorage, resultHandler, toaster);
    }
}
