/*
 * Dagger factory for PickImageViewModel, holding eleven providers for events, permission requests,
 * image upload operations, dialog titles, posting analytics, localized resources, routing, result
 * handling, coroutine dispatchers, toasts and gallery cleaning. Each get() resolves every provider
 * in constructor order and hands the results to newInstance, which calls the view model
 * constructor. No instance is cached here, so any sharing comes from the providers' own bindings.
 * The create overloads accept javax.inject or Dagger providers and differ only in whether
 * Providers.asDaggerProvider is applied first.
 */
package classifieds.yalla.features.ad.page.my.edit.images;

import results.ResultHandler;

import dispatchers.CoroutineDispatchers;

import app.permission.ReactivePermissionRequester;

import toast.Toaster;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.ad.postingv2.image.AttachImageDialogTitleHelper;
import classifieds.yalla.features.ad.postingv2.image.PostingUploadImageOperations;
import classifieds.yalla.features.tracking.analytics.PostingAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import gallery.storage.GalleryCleaner;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class PickImageViewModel_Factory implements Factory {
    /**
     * The fields are raw Dagger providers, so their element types are known only from the create
     * signature and from the casts in get().
     */
    private final dagger.internal.Provider attachImageDialogTitleHelperProvider;
    private final dagger.internal.Provider coroutineDispatchersProvider;
    private final dagger.internal.Provider eventBusProvider;
    private final dagger.internal.Provider postingAnalyticsProvider;
    /**
     * Supplies the LocalizedResources argument, sixth in constructor order.
     */
    private final dagger.internal.Provider resStorageProvider;
    private final dagger.internal.Provider resultHandlerProvider;
    private final dagger.internal.Provider routerProvider;
    /**
     * Supplies the ReactivePermissionRequester, the second constructor argument.
     */
    private final dagger.internal.Provider rxPermissionsProvider;
    /**
     * Supplies the GalleryCleaner, the last constructor argument.
     */
    private final dagger.internal.Provider scanGalleryUseCaseProvider;
    private final dagger.internal.Provider toasterProvider;
    private final dagger.internal.Provider uploadImageOperationsProvider;

    /**
     * The parameter order decides which provider fills which view model argument. All the
     * providers are untyped and their types are all distinct, so swapping two of them here still
     * compiles, but it fails with a ClassCastException when get() casts the results.
     */
    public PickImageViewModel_Factory(dagger.internal.Provider eventBusProvider, dagger.internal.Provider rxPermissionsProvider, dagger.internal.Provider uploadImageOperationsProvider, dagger.internal.Provider attachImageDialogTitleHelperProvider, dagger.internal.Provider postingAnalyticsProvider, dagger.internal.Provider resStorageProvider, dagger.internal.Provider routerProvider, dagger.internal.Provider resultHandlerProvider, dagger.internal.Provider coroutineDispatchersProvider, dagger.internal.Provider toasterProvider, dagger.internal.Provider scanGalleryUseCaseProvider) {
        this.eventBusProvider = eventBusProvider;
        this.rxPermissionsProvider = rxPermissionsProvider;
        this.uploadImageOperationsProvider = uploadImageOperationsProvider;
        this.attachImageDialogTitleHelperProvider = attachImageDialogTitleHelperProvider;
        this.postingAnalyticsProvider = postingAnalyticsProvider;
        this.resStorageProvider = resStorageProvider;
        this.routerProvider = routerProvider;
        this.resultHandlerProvider = resultHandlerProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.toasterProvider = toasterProvider;
        this.scanGalleryUseCaseProvider = scanGalleryUseCaseProvider;
    }

    /**
     * Wraps each javax.inject provider with Providers.asDaggerProvider and keeps the constructor's
     * argument order, so each typed provider lands in the matching raw field.
     */
    public static PickImageViewModel_Factory create(Provider<EventBus> eventBusProvider, Provider<ReactivePermissionRequester> rxPermissionsProvider, Provider<PostingUploadImageOperations> uploadImageOperationsProvider, Provider<AttachImageDialogTitleHelper> attachImageDialogTitleHelperProvider, Provider<PostingAnalytics> postingAnalyticsProvider, Provider<LocalizedResources> resStorageProvider, Provider<AppRouter> routerProvider, Provider<ResultHandler> resultHandlerProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider, Provider<Toaster> toasterProvider, Provider<GalleryCleaner> scanGalleryUseCaseProvider) {
        return new PickImageViewModel_Factory(Providers.asDaggerProvider(eventBusProvider), Providers.asDaggerProvider(rxPermissionsProvider), Providers.asDaggerProvider(uploadImageOperationsProvider), Providers.asDaggerProvider(attachImageDialogTitleHelperProvider), Providers.asDaggerProvider(postingAnalyticsProvider), Providers.asDaggerProvider(resStorageProvider), Providers.asDaggerProvider(routerProvider), Providers.asDaggerProvider(resultHandlerProvider), Providers.asDaggerProvider(coroutineDispatchersProvider), Providers.asDaggerProvider(toasterProvider), Providers.asDaggerProvider(scanGalleryUseCaseProvider));
    }

    /**
     * Builds a view model from dependencies that are already resolved, with parameters in the
     * order the PickImageViewModel constructor expects.
     */
    public static PickImageViewModel newInstance(EventBus eventBus, ReactivePermissionRequester reactivePermissionRequester, PostingUploadImageOperations postingUploadImageOperations, AttachImageDialogTitleHelper attachImageDialogTitleHelper, PostingAnalytics postingAnalytics, LocalizedResources localizedResources, AppRouter appRouter, ResultHandler resultHandler, CoroutineDispatchers coroutineDispatchers, Toaster toaster, GalleryCleaner galleryCleaner) {
        return new PickImageViewModel(eventBus, reactivePermissionRequester, postingUploadImageOperations, attachImageDialogTitleHelper, postingAnalytics, localizedResources, appRouter, resultHandler, coroutineDispatchers, toaster, galleryCleaner);
    }

    public static PickImageViewModel_Factory create(dagger.internal.Provider eventBusProvider, dagger.internal.Provider rxPermissionsProvider, dagger.internal.Provider uploadImageOperationsProvider, dagger.internal.Provider attachImageDialogTitleHelperProvider, dagger.internal.Provider postingAnalyticsProvider, dagger.internal.Provider resStorageProvider, dagger.internal.Provider routerProvider, dagger.internal.Provider resultHandlerProvider, dagger.internal.Provider coroutineDispatchersProvider, dagger.internal.Provider toasterProvider, dagger.internal.Provider scanGalleryUseCaseProvider) {
        return new PickImageViewModel_Factory(eventBusProvider, rxPermissionsProvider, uploadImageOperationsProvider, attachImageDialogTitleHelperProvider, postingAnalyticsProvider, resStorageProvider, routerProvider, resultHandlerProvider, coroutineDispatchersProvider, toasterProvider, scanGalleryUseCaseProvider);
    }

    @Override
    public PickImageViewModel get() {
        // All eleven providers are queried left to right on every call. If a provider throws,
        // construction stops before the view model exists, and each cast checks the type of its
        // result before it is passed on.
        return newInstance((EventBus) this.eventBusProvider.get(), (ReactivePermissionRequester) this.rxPermissionsProvider.get(), (PostingUploadImageOperations) this.uploadImageOperationsProvider.get(), (AttachImageDialogTitleHelper) this.attachImageDialogTitleHelperProvider.get(), (PostingAnalytics) this.postingAnalyticsProvider.get(), (LocalizedResources) this.resStorageProvider.get(), (AppRouter) this.routerProvider.get(), (ResultHandler) this.resultHandlerProvider.get(), (CoroutineDispatchers) this.coroutineDispatchersProvider.get(), (Toaster) this.toasterProvider.get(), (GalleryCleaner) this.scanGalleryUseCaseProvider.get());
    }
}
