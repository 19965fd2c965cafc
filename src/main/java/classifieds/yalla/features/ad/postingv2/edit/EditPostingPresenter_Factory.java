/*
 * Builds EditPostingPresenter objects for Dagger from thirty dependencies. These cover posting
 * storage and operations, image upload and gallery, location and country, user and business data,
 * categories, analytics, navigation, permissions, experiments and coroutine execution. The factory
 * stores one provider per dependency and resolves none until get() runs. Each get() then asks all
 * thirty providers once, in declaration order, and passes the values positionally through the
 * static newInstance into the presenter constructor. The two create overloads differ only in the
 * provider type they accept, and the javax.inject one adapts each argument with
 * Providers.asDaggerProvider.
 */
package classifieds.yalla.features.ad.postingv2.edit;

import results.ResultHandler;

import app.permission.ReactivePermissionRequester;

import app.factory.store.PhoneCodeLookup;

import toast.Toaster;

import app.scope.AppCoroutineScope;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.features.ad.postingv2.PostingOperations;
import classifieds.yalla.features.ad.postingv2.PostingValidator;
import classifieds.yalla.features.ad.postingv2.categories.mappers.CategoryMapper;
import classifieds.yalla.features.ad.postingv2.image.AttachImageDialogTitleHelper;
import classifieds.yalla.features.ad.postingv2.image.PostingUploadImageOperations;
import classifieds.yalla.features.ad.postingv2.params.ParamsOperations;
import classifieds.yalla.features.auth.AuthValidator;
import classifieds.yalla.features.cv.CVBuilderAnalytics;
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations;
import classifieds.yalla.features.gallery.GalleryStorage;
import classifieds.yalla.features.gallery.GalleryColumnCalculator;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.location.LocationOperations;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.tracking.analytics.CommonAnalytics;
import classifieds.yalla.features.tracking.analytics.PostingAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import experiments.ExperimentsResolver;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Nothing is cached: every get() returns a new presenter, though the dependencies inside it may be
 * shared or fresh depending on how each provider is bound. The same thirty types appear in the
 * same order in the fields, the constructor, get(), both create overloads, newInstance and its
 * constructor call. Adding, removing or reordering a dependency therefore means changing every one
 * of those lists together.
 */
public final class EditPostingPresenter_Factory implements Factory<EditPostingPresenter> {
  /**
   * Each field is final and set once in the constructor. The factory never replaces a provider, so
   * every presenter it builds draws from the same thirty sources.
   */
  private final Provider<ModalCommunicationOperations> modalCommunicationOperationsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PostingOperations> postingOperationsProvider;

  private final Provider<PostingUploadImageOperations> uploadImageOperationsProvider;

  private final Provider<LocationOperations> locationOperationsProvider;

  /**
   * PostingInMemStorage is also a dependency of GetSelectedCategoriesUseCase, whose factory
   * appears alongside, so the presenter reaches the storage both directly and through that use
   * case. Whether both paths hold the same storage object depends on the binding, not on this
   * code.
   */
  private final Provider<PostingInMemStorage> postingStorageProvider;

  private final Provider<CountryManager> countryManagerProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<AttachImageDialogTitleHelper> attachImageDialogTitleHelperProvider;

  private final Provider<AuthValidator> authValidatorProvider;

  private final Provider<PostingValidator> postingValidatorProvider;

  /**
   * LocalizedResources is also requested by the category state, root-category and
   * controller-delegate factories. Each of them asks its own provider at its own get() time.
   */
  private final Provider<LocalizedResources> resStorageProvider;

  private final Provider<ParamsOperations> paramsOperationsProvider;

  /**
   * When backed by CategoryMapper_Factory, each call yields a newly constructed mapper, so every
   * presenter gets its own.
   */
  private final Provider<CategoryMapper> categoryMapperProvider;

  /**
   * When backed by GetSelectedCategoriesUseCase_Factory, resolving this provider also calls that
   * factory's four providers. A single presenter creation can therefore build several objects
   * beyond the thirty listed here.
   */
  private final Provider<GetSelectedCategoriesUseCase> getSelectedCategoriesUseCaseProvider;

  private final Provider<PhoneCodeLookup> codeOperationsProvider;

  private final Provider<AppRouter> routerProvider;

  private final Provider<PostingAnalytics> postingAnalyticsProvider;

  private final Provider<CommonAnalytics> commonAnalyticsProvider;

  private final Provider<ResultHandler> resultHandlerProvider;

  private final Provider<GalleryStorage> galleryStorageProvider;

  private final Provider<CVBuilderAnalytics> cvBuilderAnalyticsProvider;

  private final Provider<CVSelectionOperations> cvSelectionOperationsProvider;

  /**
   * The controller delegate also requests Toaster, EventBus, PostingValidator, CountryManager and
   * LocalizedResources. The controller and the presenter each get these from their own provider
   * calls.
   */
  private final Provider<Toaster> toasterProvider;

  private final Provider<ReactivePermissionRequester> rxPermissionsProvider;

  private final Provider<GalleryColumnCalculator> galleryCellInfoProvider;

  private final Provider<BusinessOperations> businessOperationsProvider;

  private final Provider<ExperimentsResolver> experimentsResolverProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private final Provider<AppCoroutineScope> appScopeProvider;

  public EditPostingPresenter_Factory(
      Provider<ModalCommunicationOperations> modalCommunicationOperationsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PostingOperations> postingOperationsProvider,
      Provider<PostingUploadImageOperations> uploadImageOperationsProvider,
      Provider<LocationOperations> locationOperationsProvider,
      Provider<PostingInMemStorage> postingStorageProvider,
      Provider<CountryManager> countryManagerProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<AttachImageDialogTitleHelper> attachImageDialogTitleHelperProvider,
      Provider<AuthValidator> authValidatorProvider,
      Provider<PostingValidator> postingValidatorProvider,
      Provider<LocalizedResources> resStorageProvider,
      Provider<ParamsOperations> paramsOperationsProvider,
      Provider<CategoryMapper> categoryMapperProvider,
      Provider<GetSelectedCategoriesUseCase> getSelectedCategoriesUseCaseProvider,
      Provider<PhoneCodeLookup> codeOperationsProvider,
      Provider<AppRouter> routerProvider,
      Provider<PostingAnalytics> postingAnalyticsProvider,
      Provider<CommonAnalytics> commonAnalyticsProvider,
      Provider<ResultHandler> resultHandlerProvider,
      Provider<GalleryStorage> galleryStorageProvider,
      Provider<CVBuilderAnalytics> cvBuilderAnalyticsProvider,
      Provider<CVSelectionOperations> cvSelectionOperationsProvider,
      Provider<Toaster> toasterProvider,
      Provider<ReactivePermissionRequester> rxPermissionsProvider,
      Provider<GalleryColumnCalculator> galleryCellInfoProvider,
      Provider<BusinessOperations> businessOperationsProvider,
      Provider<ExperimentsResolver> experimentsResolverProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<AppCoroutineScope> appScopeProvider) {
    // Only stores the thirty references and calls no provider, so building the factory constructs
    // none of the dependencies.
    this.modalCommunicationOperationsProvider = modalCommunicationOperationsProvider;
    this.eventBusProvider = eventBusProvider;
    this.postingOperationsProvider = postingOperationsProvider;
    this.uploadImageOperationsProvider = uploadImageOperationsProvider;
    this.locationOperationsProvider = locationOperationsProvider;
    this.postingStorageProvider = postingStorageProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.userStorageProvider = userStorageProvider;
    this.attachImageDialogTitleHelperProvider = attachImageDialogTitleHelperProvider;
    this.authValidatorProvider = authValidatorProvider;
    this.postingValidatorProvider = postingValidatorProvider;
    this.resStorageProvider = resStorageProvider;
    this.paramsOperationsProvider = paramsOperationsProvider;
    this.categoryMapperProvider = categoryMapperProvider;
    this.getSelectedCategoriesUseCaseProvider = getSelectedCategoriesUseCaseProvider;
    this.codeOperationsProvider = codeOperationsProvider;
    this.routerProvider = routerProvider;
    this.postingAnalyticsProvider = postingAnalyticsProvider;
    this.commonAnalyticsProvider = commonAnalyticsProvider;
    this.resultHandlerProvider = resultHandlerProvider;
    this.galleryStorageProvider = galleryStorageProvider;
    this.cvBuilderAnalyticsProvider = cvBuilderAnalyticsProvider;
    this.cvSelectionOperationsProvider = cvSelectionOperationsProvider;
    this.toasterProvider = toasterProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.galleryCellInfoProvider = galleryCellInfoProvider;
    this.businessOperationsProvider = businessOperationsProvider;
    this.experimentsResolverProvider = experimentsResolverProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public EditPostingPresenter get() {
    // Java evaluates the arguments left to right, so providers are called in declaration order,
    // from modalCommunicationOperationsProvider to appScopeProvider, each exactly once per call.
    // If any provider throws, get() throws and no presenter is created, though providers already
    // called may have built their values. Values are matched by position, so this order must
    // follow newInstance's parameter list.
    return newInstance(modalCommunicationOperationsProvider.get(), eventBusProvider.get(), postingOperationsProvider.get(), uploadImageOperationsProvider.get(), locationOperationsProvider.get(), postingStorageProvider.get(), countryManagerProvider.get(), userStorageProvider.get(), attachImageDialogTitleHelperProvider.get(), authValidatorProvider.get(), postingValidatorProvider.get(), resStorageProvider.get(), paramsOperationsProvider.get(), categoryMapperProvider.get(), getSelectedCategoriesUseCaseProvider.get(), codeOperationsProvider.get(), routerProvider.get(), postingAnalyticsProvider.get(), commonAnalyticsProvider.get(), resultHandlerProvider.get(), galleryStorageProvider.get(), cvBuilderAnalyticsProvider.get(), cvSelectionOperationsProvider.get(), toasterProvider.get(), rxPermissionsProvider.get(), galleryCellInfoProvider.get(), businessOperationsProvider.get(), experimentsResolverProvider.get(), coroutineDispatchersProvider.get(), appScopeProvider.get());
  }

  /**
   * For callers holding javax.inject providers: every one of the thirty is wrapped with
   * Providers.asDaggerProvider before storage, so the fields have the Dagger provider type
   * whichever overload is used.
   */
  public static EditPostingPresenter_Factory create(
      javax.inject.Provider<ModalCommunicationOperations> modalCommunicationOperationsProvider,
      javax.inject.Provider<EventBus> eventBusProvider,
      javax.inject.Provider<PostingOperations> postingOperationsProvider,
      javax.inject.Provider<PostingUploadImageOperations> uploadImageOperationsProvider,
      javax.inject.Provider<LocationOperations> locationOperationsProvider,
      javax.inject.Provider<PostingInMemStorage> postingStorageProvider,
      javax.inject.Provider<CountryManager> countryManagerProvider,
      javax.inject.Provider<UserStorage> userStorageProvider,
      javax.inject.Provider<AttachImageDialogTitleHelper> attachImageDialogTitleHelperProvider,
      javax.inject.Provider<AuthValidator> authValidatorProvider,
      javax.inject.Provider<PostingValidator> postingValidatorProvider,
      javax.inject.Provider<LocalizedResources> resStorageProvider,
      javax.inject.Provider<ParamsOperations> paramsOperationsProvider,
      javax.inject.Provider<CategoryMapper> categoryMapperProvider,
      javax.inject.Provider<GetSelectedCategoriesUseCase> getSelectedCategoriesUseCaseProvider,
      javax.inject.Provider<PhoneCodeLookup> codeOperationsProvider,
      javax.inject.Provider<AppRouter> routerProvider,
      javax.inject.Provider<PostingAnalytics> postingAnalyticsProvider,
      javax.inject.Provider<CommonAnalytics> commonAnalyticsProvider,
      javax.inject.Provider<ResultHandler> resultHandlerProvider,
      javax.inject.Provider<GalleryStorage> galleryStorageProvider,
      javax.inject.Provider<CVBuilderAnalytics> cvBuilderAnalyticsProvider,
      javax.inject.Provider<CVSelectionOperations> cvSelectionOperationsProvider,
      javax.inject.Provider<Toaster> toasterProvider,
      javax.inject.Provider<ReactivePermissionRequester> rxPermissionsProvider,
      javax.inject.Provider<GalleryColumnCalculator> galleryCellInfoProvider,
      javax.inject.Provider<BusinessOperations> businessOperationsProvider,
      javax.inject.Provider<ExperimentsResolver> experimentsResolverProvider,
      javax.inject.Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      javax.inject.Provider<AppCoroutineScope> appScopeProvider) {
    return new EditPostingPresenter_Factory(Providers.asDaggerProvider(modalCommunicationOperationsProvider), Providers.asDaggerProvider(eventBusProvider), Providers.asDaggerProvider(postingOperationsProvider), Providers.asDaggerProvider(uploadImageOperationsProvider), Providers.asDaggerProvider(locationOperationsProvider), Providers.asDaggerProvider(postingStorageProvider), Providers.asDaggerProvider(countryManagerProvider), Providers.asDaggerProvider(userStorageProvider), Providers.asDaggerProvider(attachImageDialogTitleHelperProvider), Providers.asDaggerProvider(authValidatorProvider), Providers.asDaggerProvider(postingValidatorProvider), Providers.asDaggerProvider(resStorageProvider), Providers.asDaggerProvider(paramsOperationsProvider), Providers.asDaggerProvider(categoryMapperProvider), Providers.asDaggerProvider(getSelectedCategoriesUseCaseProvider), Providers.asDaggerProvider(codeOperationsProvider), Providers.asDaggerProvider(routerProvider), Providers.asDaggerProvider(postingAnalyticsProvider), Providers.asDaggerProvider(commonAnalyticsProvider), Providers.asDaggerProvider(resultHandlerProvider), Providers.asDaggerProvider(galleryStorageProvider), Providers.asDaggerProvider(cvBuilderAnalyticsProvider), Providers.asDaggerProvider(cvSelectionOperationsProvider), Providers.asDaggerProvider(toasterProvider), Providers.asDaggerProvider(rxPermissionsProvider), Providers.asDaggerProvider(galleryCellInfoProvider), Providers.asDaggerProvider(businessOperationsProvider), Providers.asDaggerProvider(experimentsResolverProvider), Providers.asDaggerProvider(coroutineDispatchersProvider), Providers.asDaggerProvider(appScopeProvider));
  }

  /**
   * Takes Dagger providers and stores them unchanged, skipping the thirty wrapping calls made by
   * the overload above.
   */
  public static EditPostingPresenter_Factory create(
      Provider<ModalCommunicationOperations> modalCommunicationOperationsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PostingOperations> postingOperationsProvider,
      Provider<PostingUploadImageOperations> uploadImageOperationsProvider,
      Provider<LocationOperations> locationOperationsProvider,
      Provider<PostingInMemStorage> postingStorageProvider,
      Provider<CountryManager> countryManagerProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<AttachImageDialogTitleHelper> attachImageDialogTitleHelperProvider,
      Provider<AuthValidator> authValidatorProvider,
      Provider<PostingValidator> postingValidatorProvider,
      Provider<LocalizedResources> resStorageProvider,
      Provider<ParamsOperations> paramsOperationsProvider,
      Provider<CategoryMapper> categoryMapperProvider,
      Provider<GetSelectedCategoriesUseCase> getSelectedCategoriesUseCaseProvider,
      Provider<PhoneCodeLookup> codeOperationsProvider,
      Provider<AppRouter> routerProvider,
      Provider<PostingAnalytics> postingAnalyticsProvider,
      Provider<CommonAnalytics> commonAnalyticsProvider,
      Provider<ResultHandler> resultHandlerProvider,
      Provider<GalleryStorage> galleryStorageProvider,
      Provider<CVBuilderAnalytics> cvBuilderAnalyticsProvider,
      Provider<CVSelectionOperations> cvSelectionOperationsProvider,
      Provider<Toaster> toasterProvider,
      Provider<ReactivePermissionRequester> rxPermissionsProvider,
      Provider<GalleryColumnCalculator> galleryCellInfoProvider,
      Provider<BusinessOperations> businessOperationsProvider,
      Provider<ExperimentsResolver> experimentsResolverProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<AppCoroutineScope> appScopeProvider) {
    return new EditPostingPresenter_Factory(modalCommunicationOperationsProvider, eventBusProvider, postingOperationsProvider, uploadImageOperationsProvider, locationOperationsProvider, postingStorageProvider, countryManagerProvider, userStorageProvider, attachImageDialogTitleHelperProvider, authValidatorProvider, postingValidatorProvider, resStorageProvider, paramsOperationsProvider, categoryMapperProvider, getSelectedCategoriesUseCaseProvider, codeOperationsProvider, routerProvider, postingAnalyticsProvider, commonAnalyticsProvider, resultHandlerProvider, galleryStorageProvider, cvBuilderAnalyticsProvider, cvSelectionOperationsProvider, toasterProvider, rxPermissionsProvider, galleryCellInfoProvider, businessOperationsProvider, experimentsResolverProvider, coroutineDispatchersProvider, appScopeProvider);
  }

  /**
   * Static and independent of any provider: given already-resolved values, it calls the presenter
   * constructor directly, so a presenter can be built from hand-picked dependencies without a
   * factory. get() routes through it, so both paths share one constructor call.
   */
  public static EditPostingPresenter newInstance(
      ModalCommunicationOperations modalCommunicationOperations, EventBus eventBus,
      PostingOperations postingOperations, PostingUploadImageOperations uploadImageOperations,
      LocationOperations locationOperations, PostingInMemStorage postingStorage,
      CountryManager countryManager, UserStorage userStorage,
      AttachImageDialogTitleHelper attachImageDialogTitleHelper, AuthValidator authValidator,
      PostingValidator postingValidator, LocalizedResources resStorage,
      ParamsOperations paramsOperations, CategoryMapper categoryMapper,
      GetSelectedCategoriesUseCase getSelectedCategoriesUseCase, PhoneCodeLookup codeOperations,
      AppRouter router, PostingAnalytics postingAnalytics, CommonAnalytics commonAnalytics,
      ResultHandler resultHandler, GalleryStorage galleryStorage,
      CVBuilderAnalytics cvBuilderAnalytics, CVSelectionOperations cvSelectionOperations,
      Toaster toaster, ReactivePermissionRequester rxPermissions,
      GalleryColumnCalculator galleryCellInfo, BusinessOperations businessOperations,
      ExperimentsResolver experimentsResolver, CoroutineDispatchers coroutineDispatchers,
      AppCoroutineScope appScope) {
    // The argument order here is the presenter constructor's parameter order. A dependency added
    // to the presenter must be inserted at the matching position in every list above.
    return new EditPostingPresenter(modalCommunicationOperations, eventBus, postingOperations, uploadImageOperations, locationOperations, postingStorage, countryManager, userStorage, attachImageDialogTitleHelper, authValidator, postingValidator, resStorage, paramsOperations, categoryMapper, getSelectedCategoriesUseCase, codeOperations, router, postingAnalytics, commonAnalytics, resultHandler, galleryStorage, cvBuilderAnalytics, cvSelectionOperations, toaster, rxPermissions, galleryCellInfo, businessOperations, experimentsResolver, coroutineDispatchers, appScope);
  }
}
