/*
 * Supplies AttachImagePostingPresenter instances to Dagger from thirteen providers covering
 * permissions, posting operations, image upload, validation, in-memory storage, dialog titles,
 * resources, location, routing, analytics, result handling and gallery storage. create wraps the
 * providers in a new factory. get resolves every provider and passes the values to newInstance,
 * which hands them positionally to the presenter constructor. Nothing is cached, so each get
 * yields a new presenter.
 */
package classifieds.yalla.features.ad.postingv2.firstpage;

import navigation.AppRouter;

import classifieds.yalla.translations.data.local.ResStorage;
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.features.ad.postingv2.PostingOperations;
import classifieds.yalla.features.ad.postingv2.PostingValidator;
import classifieds.yalla.features.ad.postingv2.image.AttachImageDialogTitleHelper;
import classifieds.yalla.features.ad.postingv2.image.PostingUploadImageOperations;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.tracking.analytics.PostingAnalytics;

import classifieds.yalla.shared.permissions.RxPermissions;

import location.LocationOperations;

import javax.inject.Provider;

import dagger.internal.Factory;

import results.ResultHandler;

import gallery.GalleryStorage;

public final class AttachImagePostingPresenter_Factory
    implements Factory<AttachImagePostingPresenter> {
  /**
   * Providers are held instead of values, so each dependency is resolved only when get runs, not
   * when the factory is built.
   */
  private final Provider<ModalCommunicationOperations> modalCommunicationOperationsProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PostingOperations> postingOperationsProvider;

  private final Provider<PostingUploadImageOperations> uploadImageOperationsProvider;

  private final Provider<PostingValidator> postingValidatorProvider;

  /**
   * The same storage type is injected into EditPostingOperations_Factory. If its binding is
   * scoped, this presenter and the edit operations work on one storage instance.
   */
  private final Provider<PostingInMemStorage> postingStorageProvider;

  private final Provider<AttachImageDialogTitleHelper> attachImageDialogTitleHelperProvider;

  private final Provider<ResStorage> resStorageProvider;

  private final Provider<LocationOperations> locationOperationsProvider;

  private final Provider<AppRouter> routerProvider;

  private final Provider<PostingAnalytics> postingAnalyticsProvider;

  private final Provider<ResultHandler> resultHandlerProvider;

  private final Provider<GalleryStorage> galleryStorageProvider;

  /**
   * Only stores the providers and calls none of them. A null provider is not checked here and
   * fails with a NullPointerException on the first get.
   */
  public AttachImagePostingPresenter_Factory(
      Provider<ModalCommunicationOperations> modalCommunicationOperationsProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PostingOperations> postingOperationsProvider,
      Provider<PostingUploadImageOperations> uploadImageOperationsProvider,
      Provider<PostingValidator> postingValidatorProvider,
      Provider<PostingInMemStorage> postingStorageProvider,
      Provider<AttachImageDialogTitleHelper> attachImageDialogTitleHelperProvider,
      Provider<ResStorage> resStorageProvider,
      Provider<LocationOperations> locationOperationsProvider,
      Provider<AppRouter> routerProvider,
      Provider<PostingAnalytics> postingAnalyticsProvider,
      Provider<ResultHandler> resultHandlerProvider,
      Provider<GalleryStorage> galleryStorageProvider) {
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
    this.galleryStorageProvider = galleryStorageProvider;
  }

  /**
   * The provider calls are argument expressions, so they run left to right, from modal
   * communication to gallery storage, before the constructor runs. An exception from any provider
   * aborts the build, and no presenter is returned.
   */
  @Override
  public AttachImagePostingPresenter get() {
    return newInstance(
        modalCommunicationOperationsProvider.get(),
        rxPermissionsProvider.get(),
        postingOperationsProvider.get(),
        uploadImageOperationsProvider.get(),
        postingValidatorProvider.get(),
        postingStorageProvider.get(),
        attachImageDialogTitleHelperProvider.get(),
        resStorageProvider.get(),
        locationOperationsProvider.get(),
        routerProvider.get(),
        postingAnalyticsProvider.get(),
        resultHandlerProvider.get(),
        galleryStorageProvider.get());
  }

  /**
   * Does no work beyond wrapping the providers. Calling it twice gives two independent factories
   * that share the same providers.
   */
  public static AttachImagePostingPresenter_Factory create(
      Provider<ModalCommunicationOperations> modalCommunicationOperationsProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PostingOperations> postingOperationsProvider,
      Provider<PostingUploadImageOperations> uploadImageOperationsProvider,
      Provider<PostingValidator> postingValidatorProvider,
      Provider<PostingInMemStorage> postingStorageProvider,
      Provider<AttachImageDialogTitleHelper> attachImageDialogTitleHelperProvider,
      Provider<ResStorage> resStorageProvider,
      Provider<LocationOperations> locationOperationsProvider,
      Provider<AppRouter> routerProvider,
      Provider<PostingAnalytics> postingAnalyticsProvider,
      Provider<ResultHandler> resultHandlerProvider,
      Provider<GalleryStorage> galleryStorageProvider) {
    return new AttachImagePostingPresenter_Factory(
        modalCommunicationOperationsProvider,
        rxPermissionsProvider,
        postingOperationsProvider,
        uploadImageOperationsProvider,
        postingValidatorProvider,
        postingStorageProvider,
        attachImageDialogTitleHelperProvider,
        resStorageProvider,
        locationOperationsProvider,
        routerProvider,
        postingAnalyticsProvider,
        resultHandlerProvider,
        galleryStorageProvider);
  }

  /**
   * Builds the presenter from already-resolved values without touching any provider, so a caller
   * holding concrete instances can construct one directly. Each parameter type appears once, so
   * swapping two arguments fails to compile rather than wiring the wrong dependency.
   */
  public static AttachImagePostingPresenter newInstance(
      ModalCommunicationOperations modalCommunicationOperations,
      RxPermissions rxPermissions,
      PostingOperations postingOperations,
      PostingUploadImageOperations uploadImageOperations,
      PostingValidator postingValidator,
      PostingInMemStorage postingStorage,
      AttachImageDialogTitleHelper attachImageDialogTitleHelper,
      ResStorage resStorage,
      LocationOperations locationOperations,
      AppRouter router,
      PostingAnalytics postingAnalytics,
      ResultHandler resultHandler,
      GalleryStorage galleryStorage) {
    return new AttachImagePostingPresenter(
        modalCommunicationOperations,
        rxPermissions,
        postingOperations,
        uploadImageOperations,
        postingValidator,
        postingStorage,
        attachImageDialogTitleHelper,
        resStorage,
        locationOperations,
        router,
        postingAnalytics,
        resultHandler,
        galleryStorage);
  }
}
