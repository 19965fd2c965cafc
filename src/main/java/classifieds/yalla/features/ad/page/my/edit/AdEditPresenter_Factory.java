/*
 * Builds AdEditPresenter objects from forty injected dependencies. The constructor only stores one
 * supplier per dependency, and nothing is resolved until get() runs. get() calls every supplier
 * once, in field order, and hands the results to newInstance, which passes them to the
 * AdEditPresenter constructor in that same order. The two static create overloads build the
 * factory: one adapts javax.inject.Provider arguments through Providers.asDaggerProvider, and the
 * other passes dagger.internal.Provider arguments straight through. The constructor, both create
 * overloads, newInstance and get() all share one parameter order, so adding, removing or moving a
 * dependency means editing all five together.
 */
package classifieds.yalla.features.ad.page.my.edit;

import dispatchers.CoroutineDispatchers;

import app.permission.ReactivePermissionRequester;

import toast.Toaster;

import nps.IsNpsRatingVisibleUseCase;

import results.ResultHandler;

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

import dagger.internal.Factory;
import dagger.internal.Providers;

/**
 * Implements Factory so callers obtain presenters through get(). The class keeps no presenter of
 * its own, so every call returns a new AdEditPresenter. The fields spell out
 * dagger.internal.Provider in full because the simple name Provider is imported as
 * javax.inject.Provider and means that type everywhere in this file.
 */
public final class AdEditPresenter_Factory implements Factory<AdEditPresenter> {
  /**
   * First of the forty suppliers, read first in get(), and its value becomes the first
   * AdEditPresenter constructor argument. Like every field here it is final, so the set of
   * suppliers cannot change once the constructor returns.
   */
  private final dagger.internal.Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Second supplier, yielding the ModalCommunicationOperations passed as
   * modalCommunicationOperations.
   */
  private final dagger.internal.Provider<ModalCommunicationOperations> modalCommunicationOperationsProvider;

  /**
   * Third supplier; its AdRejectedInfoLinkStorage reaches the presenter as
   * adRejectedInfoLinkStorage.
   */
  private final dagger.internal.Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorageProvider;

  /**
   * Fourth supplier. AdAnalytics is one of six analytics types injected here, and each has its own
   * type, so they cannot be crossed by mistake.
   */
  private final dagger.internal.Provider<AdAnalytics> adAnalyticsProvider;

  /**
   * Fifth supplier, for PostingOperations, passed on as postingOperations.
   */
  private final dagger.internal.Provider<PostingOperations> postingOperationsProvider;

  /**
   * Supplies the PostingInMemStorage that the presenter receives as postingStorage. The field name
   * leaves out the InMem part of the type name, so trace it by type rather than by name.
   */
  private final dagger.internal.Provider<PostingInMemStorage> postingStorageProvider;

  /**
   * Seventh supplier, for ParamsOperations.
   */
  private final dagger.internal.Provider<ParamsOperations> paramsOperationsProvider;

  /**
   * Eighth supplier, for the PaymentsAnalytics passed as paymentsAnalytics.
   */
  private final dagger.internal.Provider<PaymentsAnalytics> paymentsAnalyticsProvider;

  /**
   * Ninth supplier, for CampaignAdOperations. Do not confuse it with campaignOperationsProvider,
   * the 29th, which supplies the separate CampaignBuilderOperations type.
   */
  private final dagger.internal.Provider<CampaignAdOperations> campaignAdOperationsProvider;

  /**
   * Tenth supplier; the MediaVMMapper it returns is passed as mediaMapper.
   */
  private final dagger.internal.Provider<MediaVMMapper> mediaMapperProvider;

  /**
   * Supplies the ReactivePermissionRequester, passed under the parameter name rxPermissions (11th
   * position).
   */
  private final dagger.internal.Provider<ReactivePermissionRequester> rxPermissionsProvider;

  /**
   * Twelfth supplier, for LocationOperations.
   */
  private final dagger.internal.Provider<LocationOperations> locationOperationsProvider;

  /**
   * Thirteenth supplier, for AdPageFeedReducer, passed as adPageFeedReducer.
   */
  private final dagger.internal.Provider<AdPageFeedReducer> adPageFeedReducerProvider;

  /**
   * Fourteenth supplier, for RecommendsReducer; it is queried right after the feed reducer in
   * get().
   */
  private final dagger.internal.Provider<RecommendsReducer> recommendsReducerProvider;

  /**
   * Fifteenth supplier, for AdOperations, a different type from the campaign and posting operation
   * suppliers.
   */
  private final dagger.internal.Provider<AdOperations> adOperationsProvider;

  /**
   * Sixteenth supplier, for PostingValidator.
   */
  private final dagger.internal.Provider<PostingValidator> postingValidatorProvider;

  /**
   * Seventeenth supplier, for AuthValidator.
   */
  private final dagger.internal.Provider<AuthValidator> authValidatorProvider;

  /**
   * Eighteenth supplier, for UserStorage.
   */
  private final dagger.internal.Provider<UserStorage> userStorageProvider;

  /**
   * Nineteenth supplier, for Toaster, passed as toaster.
   */
  private final dagger.internal.Provider<Toaster> toasterProvider;

  /**
   * Twentieth supplier, for EventBus. It sits exactly mid-list, so if it throws in get(), the
   * twenty suppliers after it never run.
   */
  private final dagger.internal.Provider<EventBus> eventBusProvider;

  /**
   * Twenty-first supplier, for GetSelectedCategoriesUseCase.
   */
  private final dagger.internal.Provider<GetSelectedCategoriesUseCase> getSelectedCategoriesUseCaseProvider;

  /**
   * Twenty-second supplier, for CategoryMapper.
   */
  private final dagger.internal.Provider<CategoryMapper> categoryMapperProvider;

  /**
   * Twenty-third supplier, for IsNpsRatingVisibleUseCase, passed as isNpsRatingVisibleUseCase.
   */
  private final dagger.internal.Provider<IsNpsRatingVisibleUseCase> isNpsRatingVisibleUseCaseProvider;

  /**
   * Twenty-fourth supplier, for CountryManager.
   */
  private final dagger.internal.Provider<CountryManager> countryManagerProvider;

  /**
   * Twenty-fifth supplier, for ClipboardHelper.
   */
  private final dagger.internal.Provider<ClipboardHelper> clipboardHelperProvider;

  /**
   * Twenty-sixth supplier, for CommonAnalytics.
   */
  private final dagger.internal.Provider<CommonAnalytics> commonAnalyticsProvider;

  /**
   * Twenty-seventh supplier, for PPVAnalytics, passed as ppvAnalytics.
   */
  private final dagger.internal.Provider<PPVAnalytics> ppvAnalyticsProvider;

  /**
   * Twenty-eighth supplier, for PostingAnalytics.
   */
  private final dagger.internal.Provider<PostingAnalytics> postingAnalyticsProvider;

  /**
   * Supplies CampaignBuilderOperations under the shorter name campaignOperations (29th position),
   * not the CampaignAdOperations held in campaignAdOperationsProvider.
   */
  private final dagger.internal.Provider<CampaignBuilderOperations> campaignOperationsProvider;

  /**
   * Thirtieth supplier, for BusinessOperations.
   */
  private final dagger.internal.Provider<BusinessOperations> businessOperationsProvider;

  /**
   * Supplies the CompositeFlagStateResolver that the presenter receives as flagResolver (31st
   * position).
   */
  private final dagger.internal.Provider<CompositeFlagStateResolver> flagResolverProvider;

  /**
   * Thirty-second supplier, for LoyaltyAnalytics.
   */
  private final dagger.internal.Provider<LoyaltyAnalytics> loyaltyAnalyticsProvider;

  /**
   * Thirty-third supplier, for LoyaltyGetLoyaltyMicroMarketByIdUseCase; its field and parameter
   * names repeat the type name in full.
   */
  private final dagger.internal.Provider<LoyaltyGetLoyaltyMicroMarketByIdUseCase> loyaltyGetLoyaltyMicroMarketByIdUseCaseProvider;

  /**
   * Thirty-fourth supplier, for LoyaltyMapper.
   */
  private final dagger.internal.Provider<LoyaltyMapper> loyaltyMapperProvider;

  /**
   * Thirty-fifth supplier, for ResultHandler.
   */
  private final dagger.internal.Provider<ResultHandler> resultHandlerProvider;

  /**
   * Supplies the AppRouter, passed as router (36th position).
   */
  private final dagger.internal.Provider<AppRouter> routerProvider;

  /**
   * Supplies LocalizedResources under the name resStorage (37th position); search by type when
   * tracing it.
   */
  private final dagger.internal.Provider<LocalizedResources> resStorageProvider;

  /**
   * Supplies PostingUploadImageOperations, passed as uploadImageOperations (38th position).
   */
  private final dagger.internal.Provider<PostingUploadImageOperations> uploadImageOperationsProvider;

  /**
   * Thirty-ninth supplier, for GalleryStorage.
   */
  private final dagger.internal.Provider<GalleryStorage> galleryStorageProvider;

  /**
   * Last of the forty suppliers; its AppCoroutineScope is passed as appScope. Because get() reads
   * it last, it is only requested after the other thirty-nine suppliers have all returned.
   */
  private final dagger.internal.Provider<AppCoroutineScope> appScopeProvider;

  /**
   * Only stores the forty suppliers and calls none of them, so building the factory creates no
   * dependency and cannot fail because of one. No argument is null-checked: a null supplier is
   * kept as is and only shows up as a NullPointerException when get() calls it.
   */
  public AdEditPresenter_Factory(dagger.internal.Provider<CoroutineDispatchers> coroutineDispatchersProvider, dagger.internal.Provider<ModalCommunicationOperations> modalCommunicationOperationsProvider,
      dagger.internal.Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorageProvider, dagger.internal.Provider<AdAnalytics> adAnalyticsProvider,
      dagger.internal.Provider<PostingOperations> postingOperationsProvider, dagger.internal.Provider<PostingInMemStorage> postingStorageProvider, dagger.internal.Provider<ParamsOperations> paramsOperationsProvider,
      dagger.internal.Provider<PaymentsAnalytics> paymentsAnalyticsProvider, dagger.internal.Provider<CampaignAdOperations> campaignAdOperationsProvider, dagger.internal.Provider<MediaVMMapper> mediaMapperProvider,
      dagger.internal.Provider<ReactivePermissionRequester> rxPermissionsProvider, dagger.internal.Provider<LocationOperations> locationOperationsProvider,
      dagger.internal.Provider<AdPageFeedReducer> adPageFeedReducerProvider, dagger.internal.Provider<RecommendsReducer> recommendsReducerProvider, dagger.internal.Provider<AdOperations> adOperationsProvider,
      dagger.internal.Provider<PostingValidator> postingValidatorProvider, dagger.internal.Provider<AuthValidator> authValidatorProvider, dagger.internal.Provider<UserStorage> userStorageProvider,
      dagger.internal.Provider<Toaster> toasterProvider, dagger.internal.Provider<EventBus> eventBusProvider, dagger.internal.Provider<GetSelectedCategoriesUseCase> getSelectedCategoriesUseCaseProvider, dagger.internal.Provider<CategoryMapper> categoryMapperProvider,
      dagger.internal.Provider<IsNpsRatingVisibleUseCase> isNpsRatingVisibleUseCaseProvider, dagger.internal.Provider<CountryManager> countryManagerProvider,
      dagger.internal.Provider<ClipboardHelper> clipboardHelperProvider, dagger.internal.Provider<CommonAnalytics> commonAnalyticsProvider,
      dagger.internal.Provider<PPVAnalytics> ppvAnalyticsProvider, dagger.internal.Provider<PostingAnalytics> postingAnalyticsProvider, dagger.internal.Provider<CampaignBuilderOperations> campaignOperationsProvider,
      dagger.internal.Provider<BusinessOperations> businessOperationsProvider, dagger.internal.Provider<CompositeFlagStateResolver> flagResolverProvider,
      dagger.internal.Provider<LoyaltyAnalytics> loyaltyAnalyticsProvider, dagger.internal.Provider<LoyaltyGetLoyaltyMicroMarketByIdUseCase> loyaltyGetLoyaltyMicroMarketByIdUseCaseProvider,
      dagger.internal.Provider<LoyaltyMapper> loyaltyMapperProvider, dagger.internal.Provider<ResultHandler> resultHandlerProvider, dagger.internal.Provider<AppRouter> routerProvider,
      dagger.internal.Provider<LocalizedResources> resStorageProvider, dagger.internal.Provider<PostingUploadImageOperations> uploadImageOperationsProvider,
      dagger.internal.Provider<GalleryStorage> galleryStorageProvider, dagger.internal.Provider<AppCoroutineScope> appScopeProvider) {this.coroutineDispatchersProvider = coroutineDispatchersProvider;this.modalCommunicationOperationsProvider = modalCommunicationOperationsProvider;this.adRejectedInfoLinkStorageProvider = adRejectedInfoLinkStorageProvider;this.adAnalyticsProvider = adAnalyticsProvider;this.postingOperationsProvider = postingOperationsProvider;this.postingStorageProvider = postingStorageProvider;this.paramsOperationsProvider = paramsOperationsProvider;this.paymentsAnalyticsProvider = paymentsAnalyticsProvider;this.campaignAdOperationsProvider = campaignAdOperationsProvider;this.mediaMapperProvider = mediaMapperProvider;this.rxPermissionsProvider = rxPermissionsProvider;this.locationOperationsProvider = locationOperationsProvider;this.adPageFeedReducerProvider = adPageFeedReducerProvider;this.recommendsReducerProvider = recommendsReducerProvider;this.adOperationsProvider = adOperationsProvider;this.postingValidatorProvider = postingValidatorProvider;this.authValidatorProvider = authValidatorProvider;this.userStorageProvider = userStorageProvider;this.toasterProvider = toasterProvider;this.eventBusProvider = eventBusProvider;this.getSelectedCategoriesUseCaseProvider = getSelectedCategoriesUseCaseProvider;this.categoryMapperProvider = categoryMapperProvider;this.isNpsRatingVisibleUseCaseProvider = isNpsRatingVisibleUseCaseProvider;this.countryManagerProvider = countryManagerProvider;this.clipboardHelperProvider = clipboardHelperProvider;this.commonAnalyticsProvider = commonAnalyticsProvider;this.ppvAnalyticsProvider = ppvAnalyticsProvider;this.postingAnalyticsProvider = postingAnalyticsProvider;this.campaignOperationsProvider = campaignOperationsProvider;this.businessOperationsProvider = businessOperationsProvider;this.flagResolverProvider = flagResolverProvider;this.loyaltyAnalyticsProvider = loyaltyAnalyticsProvider;this.loyaltyGetLoyaltyMicroMarketByIdUseCaseProvider = loyaltyGetLoyaltyMicroMarketByIdUseCaseProvider;this.loyaltyMapperProvider = loyaltyMapperProvider;this.resultHandlerProvider = resultHandlerProvider;this.routerProvider = routerProvider;this.resStorageProvider = resStorageProvider;this.uploadImageOperationsProvider = uploadImageOperationsProvider;this.galleryStorageProvider = galleryStorageProvider;this.appScopeProvider = appScopeProvider;}

  /**
   * This overload accepts javax.inject.Provider suppliers and adapts each one before building the
   * factory. Its parameter list must stay identical in order to the dagger.internal.Provider overload below, so callers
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
    // Each javax.inject.Provider goes through Providers.asDaggerProvider before it reaches the constructor, because the
    // fields only accept dagger.internal.Provider. The 40 arguments are passed in the same order as the constructor
    // parameters. Every type here is distinct, so a swap fails to compile rather than miswiring
    // silently.
    return new AdEditPresenter_Factory(Providers.asDaggerProvider(coroutineDispatchersProvider), Providers.asDaggerProvider(modalCommunicationOperationsProvider), Providers.asDaggerProvider(adRejectedInfoLinkStorageProvider), Providers.asDaggerProvider(adAnalyticsProvider), Providers.asDaggerProvider(postingOperationsProvider), Providers.asDaggerProvider(postingStorageProvider), Providers.asDaggerProvider(paramsOperationsProvider), Providers.asDaggerProvider(paymentsAnalyticsProvider), Providers.asDaggerProvider(campaignAdOperationsProvider), Providers.asDaggerProvider(mediaMapperProvider), Providers.asDaggerProvider(rxPermissionsProvider), Providers.asDaggerProvider(locationOperationsProvider), Providers.asDaggerProvider(adPageFeedReducerProvider), Providers.asDaggerProvider(recommendsReducerProvider), Providers.asDaggerProvider(adOperationsProvider), Providers.asDaggerProvider(postingValidatorProvider), Providers.asDaggerProvider(authValidatorProvider), Providers.asDaggerProvider(userStorageProvider), Providers.asDaggerProvider(toasterProvider), Providers.asDaggerProvider(eventBusProvider), Providers.asDaggerProvider(getSelectedCategoriesUseCaseProvider), Providers.asDaggerProvider(categoryMapperProvider), Providers.asDaggerProvider(isNpsRatingVisibleUseCaseProvider), Providers.asDaggerProvider(countryManagerProvider), Providers.asDaggerProvider(clipboardHelperProvider), Providers.asDaggerProvider(commonAnalyticsProvider), Providers.asDaggerProvider(ppvAnalyticsProvider), Providers.asDaggerProvider(postingAnalyticsProvider), Providers.asDaggerProvider(campaignOperationsProvider), Providers.asDaggerProvider(businessOperationsProvider), Providers.asDaggerProvider(flagResolverProvider), Providers.asDaggerProvider(loyaltyAnalyticsProvider), Providers.asDaggerProvider(loyaltyGetLoyaltyMicroMarketByIdUseCaseProvider), Providers.asDaggerProvider(loyaltyMapperProvider), Providers.asDaggerProvider(resultHandlerProvider), Providers.asDaggerProvider(routerProvider), Providers.asDaggerProvider(resStorageProvider), Providers.asDaggerProvider(uploadImageOperationsProvider), Providers.asDaggerProvider(galleryStorageProvider), Providers.asDaggerProvider(appScopeProvider));
  }

  /**
   * Builds a presenter directly from ready instances, with no suppliers involved; get() goes
   * through here too. It adds no checks or defaults, so whatever is passed, null included, reaches
   * the AdEditPresenter constructor unchanged.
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
    // Uses new on each call, so two calls with the same forty arguments still return two distinct
    // presenter objects. The argument order must match the AdEditPresenter constructor.
    return new AdEditPresenter(coroutineDispatchers, modalCommunicationOperations, adRejectedInfoLinkStorage, adAnalytics, postingOperations, postingStorage, paramsOperations, paymentsAnalytics, campaignAdOperations, mediaMapper, rxPermissions, locationOperations, adPageFeedReducer, recommendsReducer, adOperations, postingValidator, authValidator, userStorage, toaster, eventBus, getSelectedCategoriesUseCase, categoryMapper, isNpsRatingVisibleUseCase, countryManager, clipboardHelper, commonAnalytics, ppvAnalytics, postingAnalytics, campaignOperations, businessOperations, flagResolver, loyaltyAnalytics, loyaltyGetLoyaltyMicroMarketByIdUseCase, loyaltyMapper, resultHandler, router, resStorage, uploadImageOperations, galleryStorage, appScope);
  }

  /**
   * This overload accepts dagger.internal.Provider suppliers that already match the field type. They are stored as
   * given, with no adaptation step.
   */
  public static AdEditPresenter_Factory create(dagger.internal.Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      dagger.internal.Provider<ModalCommunicationOperations> modalCommunicationOperationsProvider, dagger.internal.Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorageProvider, dagger.internal.Provider<AdAnalytics> adAnalyticsProvider,
      dagger.internal.Provider<PostingOperations> postingOperationsProvider, dagger.internal.Provider<PostingInMemStorage> postingStorageProvider, dagger.internal.Provider<ParamsOperations> paramsOperationsProvider,
      dagger.internal.Provider<PaymentsAnalytics> paymentsAnalyticsProvider, dagger.internal.Provider<CampaignAdOperations> campaignAdOperationsProvider, dagger.internal.Provider<MediaVMMapper> mediaMapperProvider,
      dagger.internal.Provider<ReactivePermissionRequester> rxPermissionsProvider, dagger.internal.Provider<LocationOperations> locationOperationsProvider,
      dagger.internal.Provider<AdPageFeedReducer> adPageFeedReducerProvider, dagger.internal.Provider<RecommendsReducer> recommendsReducerProvider, dagger.internal.Provider<AdOperations> adOperationsProvider,
      dagger.internal.Provider<PostingValidator> postingValidatorProvider, dagger.internal.Provider<AuthValidator> authValidatorProvider, dagger.internal.Provider<UserStorage> userStorageProvider,
      dagger.internal.Provider<Toaster> toasterProvider, dagger.internal.Provider<EventBus> eventBusProvider, dagger.internal.Provider<GetSelectedCategoriesUseCase> getSelectedCategoriesUseCaseProvider,
      dagger.internal.Provider<CategoryMapper> categoryMapperProvider, dagger.internal.Provider<IsNpsRatingVisibleUseCase> isNpsRatingVisibleUseCaseProvider,
      dagger.internal.Provider<CountryManager> countryManagerProvider, dagger.internal.Provider<ClipboardHelper> clipboardHelperProvider, dagger.internal.Provider<CommonAnalytics> commonAnalyticsProvider,
      dagger.internal.Provider<PPVAnalytics> ppvAnalyticsProvider, dagger.internal.Provider<PostingAnalytics> postingAnalyticsProvider,
      dagger.internal.Provider<CampaignBuilderOperations> campaignOperationsProvider, dagger.internal.Provider<BusinessOperations> businessOperationsProvider,
      dagger.internal.Provider<CompositeFlagStateResolver> flagResolverProvider, dagger.internal.Provider<LoyaltyAnalytics> loyaltyAnalyticsProvider,
      dagger.internal.Provider<LoyaltyGetLoyaltyMicroMarketByIdUseCase> loyaltyGetLoyaltyMicroMarketByIdUseCaseProvider, dagger.internal.Provider<LoyaltyMapper> loyaltyMapperProvider,
      dagger.internal.Provider<ResultHandler> resultHandlerProvider, dagger.internal.Provider<AppRouter> routerProvider, dagger.internal.Provider<LocalizedResources> resStorageProvider,
      dagger.internal.Provider<PostingUploadImageOperations> uploadImageOperationsProvider, dagger.internal.Provider<GalleryStorage> galleryStorageProvider,
      dagger.internal.Provider<AppCoroutineScope> appScopeProvider) {
    // Passes the suppliers to the constructor as they are, in constructor order, with no wrapping.
    // A call whose arguments are statically typed as dagger.internal.Provider resolves to this
    // overload; javax.inject.Provider arguments go to the adapting one above.
    return new AdEditPresenter_Factory(coroutineDispatchersProvider, modalCommunicationOperationsProvider, adRejectedInfoLinkStorageProvider, adAnalyticsProvider, postingOperationsProvider, postingStorageProvider, paramsOperationsProvider, paymentsAnalyticsProvider, campaignAdOperationsProvider, mediaMapperProvider, rxPermissionsProvider, locationOperationsProvider, adPageFeedReducerProvider, recommendsReducerProvider, adOperationsProvider, postingValidatorProvider, authValidatorProvider, userStorageProvider, toasterProvider, eventBusProvider, getSelectedCategoriesUseCaseProvider, categoryMapperProvider, isNpsRatingVisibleUseCaseProvider, countryManagerProvider, clipboardHelperProvider, commonAnalyticsProvider, ppvAnalyticsProvider, postingAnalyticsProvider, campaignOperationsProvider, businessOperationsProvider, flagResolverProvider, loyaltyAnalyticsProvider, loyaltyGetLoyaltyMicroMarketByIdUseCaseProvider, loyaltyMapperProvider, resultHandlerProvider, routerProvider, resStorageProvider, uploadImageOperationsProvider, galleryStorageProvider, appScopeProvider);
  }

  /**
   * Fulfils the Factory contract. Each call runs every supplier again and builds a new presenter,
   * so a caller that needs one shared presenter must keep the returned object itself.
   */
  @Override
  public AdEditPresenter get() {
    // Java evaluates these arguments left to right, so the suppliers run in field order, from
    // coroutineDispatchersProvider to appScopeProvider. If one throws, the later suppliers are
    // never called, no presenter is built, and the exception reaches the caller of get(). For
    // example, a failure in the fifth, postingOperationsProvider, leaves thirty-five suppliers
    // untouched.
    return newInstance(coroutineDispatchersProvider.get(), modalCommunicationOperationsProvider.get(), adRejectedInfoLinkStorageProvider.get(), adAnalyticsProvider.get(), postingOperationsProvider.get(), postingStorageProvider.get(), paramsOperationsProvider.get(), paymentsAnalyticsProvider.get(), campaignAdOperationsProvider.get(), mediaMapperProvider.get(), rxPermissionsProvider.get(), locationOperationsProvider.get(), adPageFeedReducerProvider.get(), recommendsReducerProvider.get(), adOperationsProvider.get(), postingValidatorProvider.get(), authValidatorProvider.get(), userStorageProvider.get(), toasterProvider.get(), eventBusProvider.get(), getSelectedCategoriesUseCaseProvider.get(), categoryMapperProvider.get(), isNpsRatingVisibleUseCaseProvider.get(), countryManagerProvider.get(), clipboardHelperProvider.get(), commonAnalyticsProvider.get(), ppvAnalyticsProvider.get(), postingAnalyticsProvider.get(), campaignOperationsProvider.get(), businessOperationsProvider.get(), flagResolverProvider.get(), loyaltyAnalyticsProvider.get(), loyaltyGetLoyaltyMicroMarketByIdUseCaseProvider.get(), loyaltyMapperProvider.get(), resultHandlerProvider.get(), routerProvider.get(), resStorageProvider.get(), uploadImageOperationsProvider.get(), galleryStorageProvider.get(), appScopeProvider.get());
  }
}
