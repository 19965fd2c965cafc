package classifieds.yalla.features.ad.postingv2.firstpage;

import result.ResultHandler;

import app.permission.ReactivePermissionRequester;

import toast.Toaster;

import app.scope.AppCoroutineScope;

import gallery.storage.GalleryCleaner;

import coroutines.CoroutineDispatchers;

import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.features.ad.postingv2.PostingOperations;
import classifieds.yalla.features.ad.postingv2.PostingValidator;
import classifieds.yalla.features.ad.postingv2.image.AttachImageDialogTitleHelper;
import classifieds.yalla.features.ad.postingv2.image.PostingUploadImageOperations;
import classifieds.yalla.features.gallery.GalleryStorage;
import classifieds.yalla.features.location.LocationOperations;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.tracking.analytics.PostingAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

import qb.c_2;
import qb.f_2;
import qb.g_2;

/**
 * Builds an AttachImagePostingViewModel from seventeen providers. Each get() call asks all
 * seventeen for a value and constructs a new view model; nothing is held in this class between
 * calls.
 */
public final class AttachImagePostingViewModel_Factory implements c_2 {

    private final f_2 modalCommunicationOperationsProvider;

    private final f_2 rxPermissionsProvider;

    private final f_2 postingOperationsProvider;

    private final f_2 uploadImageOperationsProvider;

    private final f_2 postingValidatorProvider;

    private final f_2 postingStorageProvider;

    private final f_2 attachImageDialogTitleHelperProvider;

    private final f_2 resStorageProvider;

    private final f_2 locationOperationsProvider;

    private final f_2 routerProvider;

    private final f_2 postingAnalyticsProvider;

    private final f_2 resultHandlerProvider;

    private final f_2 toasterProvider;

    private final f_2 galleryStorageProvider;

    private final f_2 coroutineDispatchersProvider;

    private final f_2 appScopeProvider;

    /**
     * Named for a scan use case, but every method here treats it as a GalleryCleaner, so trace
     * this dependency by its type.
     */
    private final f_2 scanGalleryUseCaseProvider;

    /**
     * All seventeen parameters share one type, so the compiler cannot catch a swapped pair. A
     * mismatch surfaces only as a ClassCastException from the cast in get(). The order must match
     * the field assignments and both create overloads.
     */
    public AttachImagePostingViewModel_Factory(f_2 modalCommunicationOperationsProvider, f_2 rxPermissionsProvider,
                                               f_2 postingOperationsProvider, f_2 uploadImageOperationsProvider, f_2 postingValidatorProvider,
                                               f_2 postingStorageProvider, f_2 attachImageDialogTitleHelperProvider, f_2 resStorageProvider,
                                               f_2 locationOperationsProvider, f_2 routerProvider, f_2 postingAnalyticsProvider,
                                               f_2 resultHandlerProvider, f_2 toasterProvider, f_2 galleryStorageProvider,
                                               f_2 coroutineDispatchersProvider, f_2 appScopeProvider, f_2 scanGalleryUseCaseProvider) {
        super();
        this.modalCommunicationOperationsProvider = modalCommunicationOperationsProvider;
        this.rxPermissionsProvider = rxPermissionsProvider;
        this.postingOperationsProvider = postingOperationsProvider;
        this.uploadImageOperationsProvider = uploadImageOperationsProvider;
        this.postingValidatorProvider = postingValidatorProvider;
        this.postingStorageProvider = postingStorageProvider;
        this.attachImageDialogTitleHelperProvider = attachImageDialogTitleHelperProvider;
        this.resStorageProvider = resStorageProvider;
        this.locationOperationsProvider = locationOperationsProvider;
        this.routerProvider = routerProvider;
        this.postingAnalyticsProvider = postingAnalyticsProvider;
        this.resultHandlerProvider = resultHandlerProvider;
        this.toasterProvider = toasterProvider;
        this.galleryStorageProvider = galleryStorageProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.appScopeProvider = appScopeProvider;
        this.scanGalleryUseCaseProvider = scanGalleryUseCaseProvider;
    }

    /**
     * Each Provider is wrapped by g_2.a and passed in the same slot it arrived in. This parameter
     * list and the constructor's must stay aligned one to one.
     */
    public static AttachImagePostingViewModel_Factory create(Provider<ModalCommunicationOperations> modalCommunicationOperations,
                                                             Provider<ReactivePermissionRequester> rxPermissions, Provider<PostingOperations> postingOperations,
                                                             Provider<PostingUploadImageOperations> uploadImageOperations, Provider<PostingValidator> postingValidator,
                                                             Provider<PostingInMemStorage> postingStorage, Provider<AttachImageDialogTitleHelper> attachImageDialogTitleHelper,
                                                             Provider<LocalizedResources> resStorage, Provider<LocationOperations> locationOperations, Provider<AppRouter> router,
                                                             Provider<PostingAnalytics> postingAnalytics, Provider<ResultHandler> resultHandler,
                                                             Provider<Toaster> toaster, Provider<GalleryStorage> galleryStorage,
                                                             Provider<CoroutineDispatchers> coroutineDispatchers, Provider<AppCoroutineScope> appScope,
                                                             Provider<GalleryCleaner> scanGalleryUseCase) {
        return new AttachImagePostingViewModel_Factory(g_2.a(modalCommunicationOperations), g_2.a(rxPermissions),
                g_2.a(postingOperations), g_2.a(uploadImageOperations), g_2.a(postingValidator), g_2.a(postingStorage),
                g_2.a(attachImageDialogTitleHelper), g_2.a(resStorage), g_2.a(locationOperations), g_2.a(router),
                g_2.a(postingAnalytics), g_2.a(resultHandler), g_2.a(toaster), g_2.a(galleryStorage),
                g_2.a(coroutineDispatchers), g_2.a(appScope), g_2.a(scanGalleryUseCase));
    }

    /**
     * Takes already resolved dependencies and wraps nothing. The parameter order mirrors the
     * AttachImagePostingViewModel constructor exactly.
     */
    public static AttachImagePostingViewModel newInstance(ModalCommunicationOperations modalCommunicationOperations, ReactivePermissionRequester rxPermissions,
                                                          PostingOperations postingOperations, PostingUploadImageOperations uploadImageOperations, PostingValidator postingValidator,
                                                          PostingInMemStorage postingStorage, AttachImageDialogTitleHelper attachImageDialogTitleHelper, LocalizedResources resStorage,
                                                          LocationOperations locationOperations, AppRouter router, PostingAnalytics postingAnalytics, ResultHandler resultHandler, Toaster toaster,
                                                          GalleryStorage galleryStorage, CoroutineDispatchers coroutineDispatchers, AppCoroutineScope appScope, GalleryCleaner scanGalleryUseCase) {
        return new AttachImagePostingViewModel(modalCommunicationOperations, rxPermissions, postingOperations, uploadImageOperations, postingValidator,
                postingStorage, attachImageDialogTitleHelper, resStorage, locationOperations, router, postingAnalytics, resultHandler, toaster,
                galleryStorage, coroutineDispatchers, appScope, scanGalleryUseCase);
    }

    /**
     * Stores the given providers unchanged, unlike the Provider overload above.
     */
    public static AttachImagePostingViewModel_Factory create(f_2 modalCommunicationOperationsProvider, f_2 rxPermissionsProvider,
                                                             f_2 postingOperationsProvider, f_2 uploadImageOperationsProvider, f_2 postingValidatorProvider,
                                                             f_2 postingStorageProvider, f_2 attachImageDialogTitleHelperProvider, f_2 resStorageProvider,
                                                             f_2 locationOperationsProvider, f_2 routerProvider, f_2 postingAnalyticsProvider,
                                                             f_2 resultHandlerProvider, f_2 toasterProvider, f_2 galleryStorageProvider,
                                                             f_2 coroutineDispatchersProvider, f_2 appScopeProvider, f_2 scanGalleryUseCaseProvider) {
        return new AttachImagePostingViewModel_Factory(modalCommunicationOperationsProvider, rxPermissionsProvider, postingOperationsProvider,
                uploadImageOperationsProvider, postingValidatorProvider, postingStorageProvider, attachImageDialogTitleHelperProvider, resStorageProvider,
                locationOperationsProvider, routerProvider, postingAnalyticsProvider, resultHandlerProvider, toasterProvider, galleryStorageProvider,
                coroutineDispatchersProvider, appScopeProvider, scanGalleryUseCaseProvider);
    }

    @Override
    public AttachImagePostingViewModel get() {
        // Each cast names the type its provider must yield. The sequence runs: modal
        // communication, permissions, posting, upload, validator, storage, dialog title,
        // resources, location, router, analytics, result handler, toaster, gallery storage,
        // dispatchers, app scope, GalleryCleaner. Adding a dependency means adding it in the same
        // slot in the fields, the constructor, both create overloads, newInstance and this call.
        return newInstance((ModalCommunicationOperations) modalCommunicationOperationsProvider.get(), (ReactivePermissionRequester) rxPermissionsProvider.get(),
                (PostingOperations) postingOperationsProvider.get(), (PostingUploadImageOperations) uploadImageOperationsProvider.get(),
                (PostingValidator) postingValidatorProvider.get(), (PostingInMemStorage) postingStorageProvider.get(),
                (AttachImageDialogTitleHelper) attachImageDialogTitleHelperProvider.get(), (LocalizedResources) resStorageProvider.get(),
                (LocationOperations) locationOperationsProvider.get(), (AppRouter) routerProvider.get(), (PostingAnalytics) postingAnalyticsProvider.get(),
                (ResultHandler) resultHandlerProvider.get(), (Toaster) toasterProvider.get(), (GalleryStorage) galleryStorageProvider.get(),
                (CoroutineDispatchers) coroutineDispatchersProvider.get(), (AppCoroutineScope) appScopeProvider.get(),
                (GalleryCleaner) scanGalleryUseCaseProvider.get());
    }
}
