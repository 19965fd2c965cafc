package classifieds.yalla.features.ad.page.my.edit;

import coroutines.CoroutineDispatchers;

import app.permission.ReactivePermissionRequester;

import toast.Toaster;

import nps.IsNpsRatingVisibleUseCase;

import result.ResultHandler;

import app.scope.AppCoroutineScope;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.AdOperations;
import classifieds.yalla.features.ad.page.AdPageFeedReducer;
import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage;
import classifieds.yalla.features.ad.page.my.recommend.RecommendsReducer;
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.features.ad.postingv2.PostingOperations;
import classifieds.yalla.features.ad.postingv2.PostingValidator;
import classifieds.yalla.features.ad.postingv2.categories.mappers.CategoryMapper;
import classifieds.yalla.features.ad.postingv2.edit.GetSelectedCategoriesUseCase;
import classifieds.yalla.features.ad.postingv2.image.PostingUploadImageOperations;
import classifieds.yalla.features.ad.postingv2.params.ParamsOperations;
import classifieds.yalla.features.auth.AuthValidator;
import classifieds.yalla.features.gallery.GalleryStorage;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.location.LocationOperations;
import classifieds.yalla.features.messenger.messages.MediaVMMapper;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.payment.ppv.PPVAnalytics;
import classifieds.yalla.features.payment.ppv.operations.CampaignAdOperations;
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.tracking.analytics.AdAnalytics;
import classifieds.yalla.features.tracking.analytics.CommonAnalytics;
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics;
import classifieds.yalla.features.tracking.analytics.PostingAnalytics;
import classifieds.yalla.loyalty.domain.use_case.LoyaltyGetLoyaltyMicroMarketByIdUseCase;
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics;
import classifieds.yalla.loyalty_presentation.mapper.LoyaltyMapper;
import classifieds.yalla.shared.ClipboardHelper;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

import qb.c_2;
import qb.f_2;
import qb.g_2;

/**
 * Builds AdEditPresenter from 40 suppliers, one per constructor parameter of the presenter. The
 * field order, the constructor and create parameter order, and the newInstance argument order must
 * all follow the AdEditPresenter constructor. Adding, removing or reordering a presenter
 * dependency means updating the fields, both create overloads, the constructor, newInstance and
 * get() together.
 */
public final class AdEditPresenter_Factory implements c_2<AdEditPresenter> {
  /**
   * All 40 supplier fields are final and are assigned exactly once in the constructor. The factory
   * holds no presenter or dependency instance of its own, only these suppliers.
   */
  private final f_2<CoroutineDispatchers> coroutineDispatchersProvider;

  private final f_2<ModalCommunicationOperations> modalCommunicationOperationsProvider;

  private final f_2<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorageProvider;

  private final f_2<AdAnalytics> adAnalyticsProvider;

  private final f_2<PostingOperations> postingOperationsProvider;

  private final f_2<PostingInMemStorage> postingStorageProvider;

  private final f_2<ParamsOperations> paramsOperationsProvider;

  private final f_2<PaymentsAnalytics> paymentsAnalyticsProvider;

  private final f_2<CampaignAdOperations> campaignAdOperationsProvider;

  private final f_2<MediaVMMapper> mediaMapperProvider;

  private final f_2<ReactivePermissionRequester> rxPermissionsProvider;

  private final f_2<LocationOperations> locationOperationsProvider;

  private final f_2<AdPageFeedReducer> adPageFeedReducerProvider;

  private final f_2<RecommendsReducer> recommendsReducerProvider;

  private final f_2<AdOperations> adOperationsProvider;

  private final f_2<PostingValidator> postingValidatorProvider;

  private final f_2<AuthValidator> authValidatorProvider;

  private final f_2<UserStorage> userStorageProvider;

  private final f_2<Toaster> toasterProvider;

  private final f_2<EventBus> eventBusProvider;

  private final f_2<GetSelectedCategoriesUseCase> getSelectedCategoriesUseCaseProvider;

  private final f_2<CategoryMapper> categoryMapperProvider;

  private final f_2<IsNpsRatingVisibleUseCase> isNpsRatingVisibleUseCaseProvider;

  private final f_2<CountryManager> countryManagerProvider;

  private final f_2<ClipboardHelper> clipboardHelperProvider;

  private final f_2<CommonAnalytics> commonAnalyticsProvider;

  private final f_2<PPVAnalytics> ppvAnalyticsProvider;

  private final f_2<PostingAnalytics> postingAnalyticsProvider;

  private final f_2<CampaignBuilderOperations> campaignOperationsProvider;

  private final f_2<BusinessOperations> businessOperationsProvider;

  private final f_2<CompositeFlagStateResolver> flagResolverProvider;

  private final f_2<LoyaltyAnalytics> loyaltyAnalyticsProvider;

  private final f_2<LoyaltyGetLoyaltyMicroMarketByIdUseCase> loyaltyGetLoyaltyMicroMarketByIdUseCaseProvider;

  private final f_2<LoyaltyMapper> loyaltyMapperProvider;

  private final f_2<ResultHandler> resultHandlerProvider;

  private final f_2<AppRouter> routerProvider;

  private final f_2<LocalizedResources> resStorageProvider;

  private final f_2<PostingUploadImageOperations> uploadImageOperationsProvider;

  private final f_2<GalleryStorage> galleryStorageProvider;

  private final f_2<AppCoroutineScope> appScopeProvider;

  /**
   * The constructor only stores the suppliers and does no null checks. A null supplier is accepted
   * here and only fails with a NullPointerException once get() dereferences it. No supplier is
   * queried during construction, so building the factory never creates any dependency.
   */
  public AdEditPresenter_Factory(f_2<CoroutineDispatchers> coroutineDispatchersProvider, f_2<ModalCommunicationOperations> modalCommunicationOperationsProvider,
      f_2<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorageProvider, f_2<AdAnalytics> adAnalyticsProvider,
      f_2<PostingOperations> postingOperationsProvider, f_2<PostingInMemStorage> postingStorageProvider, f_2<ParamsOperations> paramsOperationsProvider,
      f_2<PaymentsAnalytics> paymentsAnalyticsProvider, f_2<CampaignAdOperations> campaignAdOperationsProvider, f_2<MediaVMMapper> mediaMapperProvider,
      f_2<ReactivePermissionRequester> rxPermissionsProvider, f_2<LocationOperations> locationOperationsProvider,
      f_2<AdPageFeedReducer> adPageFeedReducerProvider, f_2<RecommendsReducer> recommendsReducerProvider, f_2<AdOperations> adOperationsProvider,
      f_2<PostingValidator> postingValidatorProvider, f_2<AuthValidator> authValidatorProvider, f_2<UserStorage> userStorageProvider,
      f_2<Toaster> toasterProvider, f_2<EventBus> eventBusProvider, f_2<GetSelectedCategoriesUseCase> getSelectedCategoriesUseCaseProvider, f_2<CategoryMapper> categoryMapperProvider,
      f_2<IsNpsRatingVisibleUseCase> isNpsRatingVisibleUseCaseProvider, f_2<CountryManager> countryManagerProvider,
      f_2<ClipboardHelper> clipboardHelperProvider, f_2<CommonAnalytics> commonAnalyticsProvider,
      f_2<PPVAnalytics> ppvAnalyticsProvider, f_2<PostingAnalytics> postingAnalyticsProvider, f_2<CampaignBuilderOperations> campaignOperationsProvider,
      f_2<BusinessOperations> businessOperationsProvider, f_2<CompositeFlagStateResolver> flagResolverProvider,
      f_2<LoyaltyAnalytics> loyaltyAnalyticsProvider, f_2<LoyaltyGetLoyaltyMicroMarketByIdUseCase> loyaltyGetLoyaltyMicroMarketByIdUseCaseProvider,
      f_2<LoyaltyMapper> loyaltyMapperProvider, f_2<ResultHandler> resultHandlerProvider, f_2<AppRouter> routerProvider,
      f_2<LocalizedResources> resStorageProvider, f_2<PostingUploadImageOperations> uploadImageOperationsProvider,
      f_2<GalleryStorage> galleryStorageProvider, f_2<AppCoroutineScope> appScopeProvider) {this.coroutineDispatchersProvider = coroutineDispatchersProvider;this.modalCommunicationOperationsProvider = modalCommunicationOperationsProvider;this.adRejectedInfoLinkStorageProvider = adRejectedInfoLinkStorageProvider;this.adAnalyticsProvider = adAnalyticsProvider;this.postingOperationsProvider = postingOperationsProvider;this.postingStorageProvider = postingStorageProvider;this.paramsOperationsProvider = paramsOperationsProvider;this.paymentsAnalyticsProvider = paymentsAnalyticsProvider;this.campaignAdOperationsProvider = campaignAdOperationsProvider;this.mediaMapperProvider = mediaMapperProvider;this.rxPermissionsProvider = rxPermissionsProvider;this.locationOperationsProvider = locationOperationsProvider;this.adPageFeedReducerProvider = adPageFeedReducerProvider;this.recommendsReducerProvider = recommendsReducerProvider;this.adOperationsProvider = adOperationsProvider;this.postingValidatorProvider = postingValidatorProvider;this.authValidatorProvider = authValidatorProvider;this.userStorageProvider = userStorageProvider;this.toasterProvider = toasterProvider;this.eventBusProvider = eventBusProvider;this.getSelectedCategoriesUseCaseProvider = getSelectedCategoriesUseCaseProvider;this.categoryMapperProvider = categoryMapperProvider;this.isNpsRatingVisibleUseCaseProvider = isNpsRatingVisibleUseCaseProvider;this.countryManagerProvider = countryManagerProvider;this.clipboardHelperProvider = clipboardHelperProvider;this.commonAnalyticsProvider = commonAnalyticsProvider;this.ppvAnalyticsProvider = ppvAnalyticsProvider;this.postingAnalyticsProvider = postingAnalyticsProvider;this.campaignOperationsProvider = campaignOperationsProvider;this.businessOperationsProvider = businessOperationsProvider;this.flagResolverProvider = flagResolverProvider;this.loyaltyAnalyticsProvider = loyaltyAnalyticsProvider;this.loyaltyGetLoyaltyMicroMarketByIdUseCaseProvider = loyaltyGetLoyaltyMicroMarketByIdUseCaseProvider;this.loyaltyMapperProvider = loyaltyMapperProvider;this.resultHandlerProvider = resultHandlerProvider;this.routerProvider = routerProvider;this.resStorageProvider = resStorageProvider;this.uploadImageOperationsProvider = uploadImageOperationsProvider;this.galleryStorageProvider = galleryStorageProvider;this.appScopeProvider = appScopeProvider;}

  /**
   * This overload accepts javax.inject.Provider suppliers and adapts each one before building the
   * factory. Its parameter list must stay identical in order to the f_2 overload below, so callers
   * can switch between them without reordering arguments.
   */
  public static AdEditPresenter_Factory create(Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<ModalCommunicationOperations> modalCommunicationOperationsProvider, Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorageProvider, Provider<AdAnalytics> adAnalyticsProvider,
      Provider<PostingOperations> postingOperationsProvider, Provider<PostingInMemStorage> postingStorageProvider, Provider<ParamsOperations> paramsOperationsProvider,
      Provider<PaymentsAnalytics> paymentsAnalyticsProvider, Provider<CampaignAdOperations> campaignAdOperationsProvider, Provider<MediaVMMapper> mediaMapperProvider,
      Provider<ReactivePermissionRequester> rxPermissionsProvider, Provider<LocationOperations> locationOperationsProvider,
      Provider<AdPageFeedReducer> adPageFeedReducerProvider, Provider<RecommendsReducer> recommendsReducerProvider, Provider<AdOperations> adOperationsProvider,
      Provider<PostingValidator> postingValidatorProvider, Provider<AuthValidator> authValidatorProvider, Provider<UserStorage> userStorageProvider,
      Provider<Toaster> toasterProvider, Provider<EventBus> eventBusProvider, Provider<GetSelectedCategoriesUseCase> getSelectedCategoriesUseCaseProvider,
      Provider<CategoryMapper> categoryMapperProvider, Provider<IsNpsRatingVisibleUseCase> isNpsRatingVisibleUseCaseProvider,
      Provider<CountryManager> countryManagerProvider, Provider<ClipboardHelper> clipboardHelperProvider, Provider<CommonAnalytics> commonAnalyticsProvider,
      Provider<PPVAnalytics> ppvAnalyticsProvider, Provider<PostingAnalytics> postingAnalyticsProvider,
      Provider<CampaignBuilderOperations> campaignOperationsProvider, Provider<BusinessOperations> businessOperationsProvider,
      Provider<CompositeFlagStateResolver> flagResolverProvider, Provider<LoyaltyAnalytics> loyaltyAnalyticsProvider,
      Provider<LoyaltyGetLoyaltyMicroMarketByIdUseCase> loyaltyGetLoyaltyMicroMarketByIdUseCaseProvider, Provider<LoyaltyMapper> loyaltyMapperProvider,
      Provider<ResultHandler> resultHandlerProvider, Provider<AppRouter> routerProvider, Provider<LocalizedResources> resStorageProvider,
      Provider<PostingUploadImageOperations> uploadImageOperationsProvider, Provider<GalleryStorage> galleryStorageProvider,
      Provider<AppCoroutineScope> appScopeProvider) {
    // Each javax.inject.Provider goes through g_2.a before it reaches the constructor, because the
    // fields only accept f_2. The 40 arguments are passed in the same order as the constructor
    // parameters. Every type here is distinct, so a swap fails to compile rather than miswiring
    // silently.
    return new AdEditPresenter_Factory(g_2.a(coroutineDispatchersProvider), g_2.a(modalCommunicationOperationsProvider), g_2.a(adRejectedInfoLinkStorageProvider), g_2.a(adAnalyticsProvider), g_2.a(postingOperationsProvider), g_2.a(postingStorageProvider), g_2.a(paramsOperationsProvider), g_2.a(paymentsAnalyticsProvider), g_2.a(campaignAdOperationsProvider), g_2.a(mediaMapperProvider), g_2.a(rxPermissionsProvider), g_2.a(locationOperationsProvider), g_2.a(adPageFeedReducerProvider), g_2.a(recommendsReducerProvider), g_2.a(adOperationsProvider), g_2.a(postingValidatorProvider), g_2.a(authValidatorProvider), g_2.a(userStorageProvider), g_2.a(toasterProvider), g_2.a(eventBusProvider), g_2.a(getSelectedCategoriesUseCaseProvider), g_2.a(categoryMapperProvider), g_2.a(isNpsRatingVisibleUseCaseProvider), g_2.a(countryManagerProvider), g_2.a(clipboardHelperProvider), g_2.a(commonAnalyticsProvider), g_2.a(ppvAnalyticsProvider), g_2.a(postingAnalyticsProvider), g_2.a(campaignOperationsProvider), g_2.a(businessOperationsProvider), g_2.a(flagResolverProvider), g_2.a(loyaltyAnalyticsProvider), g_2.a(loyaltyGetLoyaltyMicroMarketByIdUseCaseProvider), g_2.a(loyaltyMapperProvider), g_2.a(resultHandlerProvider), g_2.a(routerProvider), g_2.a(resStorageProvider), g_2.a(uploadImageOperationsProvider), g_2.a(galleryStorageProvider), g_2.a(appScopeProvider));
  }

  /**
   * Builds a presenter directly from already-resolved dependencies, without a factory instance and
   * without querying any supplier. get() delegates here, so this is the single place where the
   * AdEditPresenter constructor is called with its 40 arguments.
   */
  public static AdEditPresenter newInstance(CoroutineDispatchers coroutineDispatchers,
      ModalCommunicationOperations modalCommunicationOperations, AdRejectedInfoLinkStorage adRejectedInfoLinkStorage, AdAnalytics adAnalytics,
      PostingOperations postingOperations, PostingInMemStorage postingStorage, ParamsOperations paramsOperations, PaymentsAnalytics paymentsAnalytics,
      CampaignAdOperations campaignAdOperations, MediaVMMapper mediaMapper, ReactivePermissionRequester rxPermissions,
      LocationOperations locationOperations, AdPageFeedReducer adPageFeedReducer, RecommendsReducer recommendsReducer, AdOperations adOperations,
      PostingValidator postingValidator, AuthValidator authValidator, UserStorage userStorage, Toaster toaster,
      EventBus eventBus, GetSelectedCategoriesUseCase getSelectedCategoriesUseCase, CategoryMapper categoryMapper,
      IsNpsRatingVisibleUseCase isNpsRatingVisibleUseCase, CountryManager countryManager, ClipboardHelper clipboardHelper, CommonAnalytics commonAnalytics,
      PPVAnalytics ppvAnalytics, PostingAnalytics postingAnalytics, CampaignBuilderOperations campaignOperations,
      BusinessOperations businessOperations, CompositeFlagStateResolver flagResolver, LoyaltyAnalytics loyaltyAnalytics,
      LoyaltyGetLoyaltyMicroMarketByIdUseCase loyaltyGetLoyaltyMicroMarketByIdUseCase, LoyaltyMapper loyaltyMapper, ResultHandler resultHandler, AppRouter router,
      LocalizedResources resStorage, PostingUploadImageOperations uploadImageOperations, GalleryStorage galleryStorage,
      AppCoroutineScope appScope) {
    // The arguments reach the AdEditPresenter constructor unchanged, in the order that constructor
    // declares them.
    return new AdEditPresenter(coroutineDispatchers, modalCommunicationOperations, adRejectedInfoLinkStorage, adAnalytics, postingOperations, postingStorage, paramsOperations, paymentsAnalytics, campaignAdOperations, mediaMapper, rxPermissions, locationOperations, adPageFeedReducer, recommendsReducer, adOperations, postingValidator, authValidator, userStorage, toaster, eventBus, getSelectedCategoriesUseCase, categoryMapper, isNpsRatingVisibleUseCase, countryManager, clipboardHelper, commonAnalytics, ppvAnalytics, postingAnalytics, campaignOperations, businessOperations, flagResolver, loyaltyAnalytics, loyaltyGetLoyaltyMicroMarketByIdUseCase, loyaltyMapper, resultHandler, router, resStorage, uploadImageOperations, galleryStorage, appScope);
  }

  /**
   * This overload accepts f_2 suppliers that already match the field type. They are stored as
   * given, with no adaptation step.
   */
  public static AdEditPresenter_Factory create(f_2<CoroutineDispatchers> coroutineDispatchersProvider,
      f_2<ModalCommunicationOperations> modalCommunicationOperationsProvider, f_2<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorageProvider, f_2<AdAnalytics> adAnalyticsProvider,
      f_2<PostingOperations> postingOperationsProvider, f_2<PostingInMemStorage> postingStorageProvider, f_2<ParamsOperations> paramsOperationsProvider,
      f_2<PaymentsAnalytics> paymentsAnalyticsProvider, f_2<CampaignAdOperations> campaignAdOperationsProvider, f_2<MediaVMMapper> mediaMapperProvider,
      f_2<ReactivePermissionRequester> rxPermissionsProvider, f_2<LocationOperations> locationOperationsProvider,
      f_2<AdPageFeedReducer> adPageFeedReducerProvider, f_2<RecommendsReducer> recommendsReducerProvider, f_2<AdOperations> adOperationsProvider,
      f_2<PostingValidator> postingValidatorProvider, f_2<AuthValidator> authValidatorProvider, f_2<UserStorage> userStorageProvider,
      f_2<Toaster> toasterProvider, f_2<EventBus> eventBusProvider, f_2<GetSelectedCategoriesUseCase> getSelectedCategoriesUseCaseProvider,
      f_2<CategoryMapper> categoryMapperProvider, f_2<IsNpsRatingVisibleUseCase> isNpsRatingVisibleUseCaseProvider,
      f_2<CountryManager> countryManagerProvider, f_2<ClipboardHelper> clipboardHelperProvider, f_2<CommonAnalytics> commonAnalyticsProvider,
      f_2<PPVAnalytics> ppvAnalyticsProvider, f_2<PostingAnalytics> postingAnalyticsProvider,
      f_2<CampaignBuilderOperations> campaignOperationsProvider, f_2<BusinessOperations> businessOperationsProvider,
      f_2<CompositeFlagStateResolver> flagResolverProvider, f_2<LoyaltyAnalytics> loyaltyAnalyticsProvider,
      f_2<LoyaltyGetLoyaltyMicroMarketByIdUseCase> loyaltyGetLoyaltyMicroMarketByIdUseCaseProvider, f_2<LoyaltyMapper> loyaltyMapperProvider,
      f_2<ResultHandler> resultHandlerProvider, f_2<AppRouter> routerProvider, f_2<LocalizedResources> resStorageProvider,
      f_2<PostingUploadImageOperations> uploadImageOperationsProvider, f_2<GalleryStorage> galleryStorageProvider,
      f_2<AppCoroutineScope> appScopeProvider) {
    // The arguments are forwarded unchanged and in declaration order to the constructor.
    return new AdEditPresenter_Factory(coroutineDispatchersProvider, modalCommunicationOperationsProvider, adRejectedInfoLinkStorageProvider, adAnalyticsProvider, postingOperationsProvider, postingStorageProvider, paramsOperationsProvider, paymentsAnalyticsProvider, campaignAdOperationsProvider, mediaMapperProvider, rxPermissionsProvider, locationOperationsProvider, adPageFeedReducerProvider, recommendsReducerProvider, adOperationsProvider, postingValidatorProvider, authValidatorProvider, userStorageProvider, toasterProvider, eventBusProvider, getSelectedCategoriesUseCaseProvider, categoryMapperProvider, isNpsRatingVisibleUseCaseProvider, countryManagerProvider, clipboardHelperProvider, commonAnalyticsProvider, ppvAnalyticsProvider, postingAnalyticsProvider, campaignOperationsProvider, businessOperationsProvider, flagResolverProvider, loyaltyAnalyticsProvider, loyaltyGetLoyaltyMicroMarketByIdUseCaseProvider, loyaltyMapperProvider, resultHandlerProvider, routerProvider, resStorageProvider, uploadImageOperationsProvider, galleryStorageProvider, appScopeProvider);
  }

  /**
   * Each call produces a separate presenter, so callers that need one shared instance must keep it
   * themselves.
   */
  @Override
  public AdEditPresenter get() {
    // Java evaluates arguments left to right, so the suppliers are queried in parameter order,
    // coroutineDispatchers first and appScope last. If any get() call throws, the suppliers after
    // it are never queried and no presenter is built. Each call to this method queries all 40
    // suppliers again and constructs a new AdEditPresenter. Whether the dependencies are shared
    // between presenters depends entirely on what each supplier returns.
    return newInstance(coroutineDispatchersProvider.get(), modalCommunicationOperationsProvider.get(), adRejectedInfoLinkStorageProvider.get(), adAnalyticsProvider.get(), postingOperationsProvider.get(), postingStorageProvider.get(), paramsOperationsProvider.get(), paymentsAnalyticsProvider.get(), campaignAdOperationsProvider.get(), mediaMapperProvider.get(), rxPermissionsProvider.get(), locationOperationsProvider.get(), adPageFeedReducerProvider.get(), recommendsReducerProvider.get(), adOperationsProvider.get(), postingValidatorProvider.get(), authValidatorProvider.get(), userStorageProvider.get(), toasterProvider.get(), eventBusProvider.get(), getSelectedCategoriesUseCaseProvider.get(), categoryMapperProvider.get(), isNpsRatingVisibleUseCaseProvider.get(), countryManagerProvider.get(), clipboardHelperProvider.get(), commonAnalyticsProvider.get(), ppvAnalyticsProvider.get(), postingAnalyticsProvider.get(), campaignOperationsProvider.get(), businessOperationsProvider.get(), flagResolverProvider.get(), loyaltyAnalyticsProvider.get(), loyaltyGetLoyaltyMicroMarketByIdUseCaseProvider.get(), loyaltyMapperProvider.get(), resultHandlerProvider.get(), routerProvider.get(), resStorageProvider.get(), uploadImageOperationsProvider.get(), galleryStorageProvider.get(), appScopeProvider.get());
  }
}
