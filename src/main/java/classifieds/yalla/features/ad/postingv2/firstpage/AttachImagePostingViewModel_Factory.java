/*
 * Supplies AttachImagePostingViewModel through Dagger from seventeen dependencies. They cover
 * modal communication, permission requests, posting and image-upload operations, validation,
 * in-memory posting storage, dialog titles, localized resources, location, routing, analytics,
 * result handling, toasts, gallery storage and cleanup, coroutine dispatchers and an app coroutine
 * scope. Each dependency is held as a provider field. get() resolves all of them in one pass and
 * hands them to newInstance, which forwards them in the same order to the view model constructor.
 * One create overload wraps javax providers with Providers.asDaggerProvider, the other takes
 * Dagger-internal providers as they are. Nothing is resolved until get() runs.
 */
package classifieds.yalla.features.ad.postingv2.firstpage;

import results.ResultHandler;

import app.permission.ReactivePermissionRequester;

import toast.Toaster;

import app.scope.AppCoroutineScope;

import gallery.storage.GalleryCleaner;

import dispatchers.CoroutineDispatchers;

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

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class AttachImagePostingViewModel_Factory implements Factory {

    /**
     * Every field is a raw dagger.internal.Provider, and its element type is recovered only by the
     * cast in get(). A binding of the wrong type surfaces there as a ClassCastException. This one
     * is cast to ModalCommunicationOperations and passed first.
     */
    private final dagger.internal.Provider modalCommunicationOperationsProvider;

    /**
     * Cast to ReactivePermissionRequester in get() and passed second to the constructor.
     */
    private final dagger.internal.Provider rxPermissionsProvider;

    /**
     * Cast to PostingOperations and passed third.
     */
    private final dagger.internal.Provider postingOperationsProvider;

    /**
     * Cast to PostingUploadImageOperations and passed fourth.
     */
    private final dagger.internal.Provider uploadImageOperationsProvider;

    /**
     * Cast to PostingValidator and passed fifth.
     */
    private final dagger.internal.Provider postingValidatorProvider;

    /**
     * Cast to PostingInMemStorage in get() and passed sixth.
     */
    private final dagger.internal.Provider postingStorageProvider;

    /**
     * Cast to AttachImageDialogTitleHelper and passed seventh.
     */
    private final dagger.internal.Provider attachImageDialogTitleHelperProvider;

    /**
     * Cast to LocalizedResources in get() and passed eighth.
     */
    private final dagger.internal.Provider resStorageProvider;

    /**
     * Cast to LocationOperations and passed ninth.
     */
    private final dagger.internal.Provider locationOperationsProvider;

    /**
     * Cast to AppRouter and passed tenth.
     */
    private final dagger.internal.Provider routerProvider;

    /**
     * Cast to PostingAnalytics and passed eleventh.
     */
    private final dagger.internal.Provider postingAnalyticsProvider;

    /**
     * Cast to ResultHandler and passed twelfth.
     */
    private final dagger.internal.Provider resultHandlerProvider;

    /**
     * Cast to Toaster and passed thirteenth.
     */
    private final dagger.internal.Provider toasterProvider;

    /**
     * Cast to GalleryStorage and passed fourteenth.
     */
    private final dagger.internal.Provider galleryStorageProvider;

    /**
     * Together with the next field, this supplies the CoroutineDispatchers and the
     * AppCoroutineScope, passed fifteenth and sixteenth.
     */
    private final dagger.internal.Provider coroutineDispatchersProvider;

    private final dagger.internal.Provider appScopeProvider;

    /**
     * Cast to GalleryCleaner in get() and passed last, as the seventeenth argument.
     */
    private final dagger.internal.Provider scanGalleryUseCaseProvider;

    /**
     * Stores the providers unchanged and calls none of them, so building the factory resolves no
     * dependency. Its parameter order is the order that get() reads the fields in and the order
     * the view model constructor expects.
     */
    public AttachImagePostingViewModel_Factory(dagger.internal.Provider modalCommunicationOperationsProvider, dagger.internal.Provider rxPermissionsProvider,
                                               dagger.internal.Provider postingOperationsProvider, dagger.internal.Provider uploadImageOperationsProvider, dagger.internal.Provider postingValidatorProvider,
                                               dagger.internal.Provider postingStorageProvider, dagger.internal.Provider attachImageDialogTitleHelperProvider, dagger.internal.Provider resStorageProvider,
                                               dagger.internal.Provider locationOperationsProvider, dagger.internal.Provider routerProvider, dagger.internal.Provider postingAnalyticsProvider,
                                               dagger.internal.Provider resultHandlerProvider, dagger.internal.Provider toasterProvider, dagger.internal.Provider galleryStorageProvider,
                                               dagger.internal.Provider coroutineDispatchersProvider, dagger.internal.Provider appScopeProvider, dagger.internal.Provider scanGalleryUseCaseProvider) {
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
     * Each Provider is wrapped by Providers.asDaggerProvider and passed in the same slot it arrived in. This parameter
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
        // Wrapping converts each javax provider into the Dagger-internal type the fields hold. No
        // provider is invoked at this point.
        return new AttachImagePostingViewModel_Factory(Providers.asDaggerProvider(modalCommunicationOperations), Providers.asDaggerProvider(rxPermissions),
                Providers.asDaggerProvider(postingOperations), Providers.asDaggerProvider(uploadImageOperations), Providers.asDaggerProvider(postingValidator), Providers.asDaggerProvider(postingStorage),
                Providers.asDaggerProvider(attachImageDialogTitleHelper), Providers.asDaggerProvider(resStorage), Providers.asDaggerProvider(locationOperations), Providers.asDaggerProvider(router),
                Providers.asDaggerProvider(postingAnalytics), Providers.asDaggerProvider(resultHandler), Providers.asDaggerProvider(toaster), Providers.asDaggerProvider(galleryStorage),
                Providers.asDaggerProvider(coroutineDispatchers), Providers.asDaggerProvider(appScope), Providers.asDaggerProvider(scanGalleryUseCase));
    }

    /**
     * Forwards already resolved instances unchanged and in the same order to the view model
     * constructor. Callers that hold instances rather than providers can use it without creating a
     * factory.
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
     * This overload keeps the providers exactly as given, so no wrapping layer sits between the
     * factory and the bindings.
     */
    public static AttachImagePostingViewModel_Factory create(dagger.internal.Provider modalCommunicationOperationsProvider, dagger.internal.Provider rxPermissionsProvider,
                                                             dagger.internal.Provider postingOperationsProvider, dagger.internal.Provider uploadImageOperationsProvider, dagger.internal.Provider postingValidatorProvider,
                                                             dagger.internal.Provider postingStorageProvider, dagger.internal.Provider attachImageDialogTitleHelperProvider, dagger.internal.Provider resStorageProvider,
                                                             dagger.internal.Provider locationOperationsProvider, dagger.internal.Provider routerProvider, dagger.internal.Provider postingAnalyticsProvider,
                                                             dagger.internal.Provider resultHandlerProvider, dagger.internal.Provider toasterProvider, dagger.internal.Provider galleryStorageProvider,
                                                             dagger.internal.Provider coroutineDispatchersProvider, dagger.internal.Provider appScopeProvider, dagger.internal.Provider scanGalleryUseCaseProvider) {
        return new AttachImagePostingViewModel_Factory(modalCommunicationOperationsProvider, rxPermissionsProvider, postingOperationsProvider,
                uploadImageOperationsProvider, postingValidatorProvider, postingStorageProvider, attachImageDialogTitleHelperProvider, resStorageProvider,
                locationOperationsProvider, routerProvider, postingAnalyticsProvider, resultHandlerProvider, toasterProvider, galleryStorageProvider,
                coroutineDispatchersProvider, appScopeProvider, scanGalleryUseCaseProvider);
    }

    /**
     * Resolves all seventeen providers once per call, in constructor order, and casts each to its
     * parameter type. Whether a call yields new dependency instances or shared ones depends on how
     * each binding is scoped, not on this factory. A provider that throws aborts the whole call
     * before the view model is created.
     */
    @Override
    public AttachImagePostingViewModel get() {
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
