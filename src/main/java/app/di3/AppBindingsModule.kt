package app.di3

import app.ads.AdByIdLoader
import addetails.AdDetailAnalytics
import addetails.AdDetailBusinessProvider
import addetails.AdDetailCountryProvider
import addetails.AdDetailUserProvider
import app.ads.AdKeywordSearch
import app.ads.FavouritesStore
import app.ads.SellFasterApi
import appinfo.AppVersionNameProvider
import businessprofile.CybeMexCounter
import businessprofile.CybeMexFetcher
import businessinfo.BusinessUserProvider
import app.user.query.CurrentBusinessFeatures
import businessprofile.BusinessProfileCountryProvider
import businessprofile.BusinessProfileProvider
import classifieds.yalla.efficiency_presentation.ui.controller.ad.AdBusinessProvider
import classifieds.yalla.efficiency_presentation.ui.controller.profile.ProfileMessagesMapper
import classifieds.yalla.efficiency_presentation.ui.controller.profile.ProfileUserProvider
import classifieds.yalla.features.ad.domain.usecase.AdGetCurrencyValueUseCase
import classifieds.yalla.features.business.data.BusinessProfileFeedOperations
import classifieds.yalla.features.cart.checkout.delegate.CheckoutFormDelegate
import classifieds.yalla.features.cart.checkout.delegate.CheckoutFormDelegateImpl
import classifieds.yalla.features.cart.data.CartOperations
import classifieds.yalla.features.csat.domain.BrasaTorVisibility
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations
import classifieds.yalla.features.forceupdate.utils.ForceUpdateDialogDisposer
import classifieds.yalla.features.home.delegate.FeedPaymentFeaturesUseCaseImpl
import classifieds.yalla.features.home.delegate.FeedSellAndBuyDelegateImpl
import classifieds.yalla.features.home.delegate.FeedUkraineDelegateImpl
import classifieds.yalla.features.home.delegate.PaymentDelegateImpl
import classifieds.yalla.features.home.feed_elements.domain.use_case.BrisaLinPaginationGetPromoFeedsUseCaseImpl
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.location.LocalizedDateFormatter
import classifieds.yalla.features.location.LocationOperations
import classifieds.yalla.features.location.LocationStorage
import classifieds.yalla.features.messenger.messages.MessagesMapper
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.payment.complex_purchase.features.PaymentFeaturesOperationV2
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.features.payment.ppv.operations.CampaignAdOperations
import classifieds.yalla.features.profile.ProfileOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.edit_v2.params.ProfileParamsReducer
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations
import classifieds.yalla.features.subscriptions.searches.SubscriptionsUnreadCounterStorage
import classifieds.yalla.features.tracking.analytics.AdjustAnalytics
import classifieds.yalla.features.tracking.analytics.CommonAnalytics
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.features.tracking.v2.provider.campaign.CampaignTrackingOperations
import classifieds.yalla.features.tracking.v2.provider.internal.SessionIdProvider
import classifieds.yalla.feed_presentation.analytics.FeedSearchAnalytics
import classifieds.yalla.promo_elements.domain.use_case.BrisaLinUseCase
import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinDelegate
import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinDelegateImpl
import classifieds.yalla.promo_elements_presentation.delegate.HomeBannerDelegate
import classifieds.yalla.promo_elements_presentation.delegate.HomeBannerDelegateImpl
import commonanalytics.CommonTracker
import country.CountryProvider
import app.analytics.csat.CsatAnalyticsTracker
import dagger.Module
import dagger.Provides
import efficiency.EfficiencyAnalytics
import app.efficiency.analytics.EfficiencyAnalyticsTracker
import feed.CountryCodeProvider
import feed.FeedBannerViewPagerAnalyticHelper
import feed.FeedDeepLinkOperations
import feed.FeedSearchTracker
import feedstate.FeedUiDataSource
import ad.renderer.FeedUiDataHolder
import form.FormValidator
import home.CsatRatingVisibilityProvider
import app.location2.CsatTracker
import home.FeedPaymentFeaturesUseCase
import app.location2.ForceUpdateDialogDisposerProvider
import home.HomeAnalytics
import home.HomeUserProvider
import home.PaymentFeaturesProvider
import app.location2.PermissionRequester
import app.location2.UserStorage2
import home.SubscriptionsUnreadCounter
import feed.items.FeedSellAndBuyDelegate
import feed.items.FeedUkraineDelegate
import feed.items.PaymentFeedbackDelegate
import locationdata.LocationOperationsProvider
import locationdata.LocationStorageProvider
import locations.LocationsSource
import classifieds.yalla.features.location.DateTimeProcessor
import loyalty.LoyaltyBusinessProvider
import loyalty.LoyaltyCountryProvider
import loyalty.LoyaltyProfileParamsProvider
import loyalty.LoyaltyUserProvider
import app.user.query.DeeplinkHandler
import navigation.ModalCommunicationRepository
import navigation.NavigationBusinessProvider
import navigation.NavigationCountryProvider
import navigation.NavigationUserProvider
import navigation.ProfileStorage
import text.bbcode.BBCodeFormatter
import payment.PaymentAdjustAnalytics
import payment.PaymentBusinessProvider
import payment.PaymentCountryProvider
import text.bbcode.Refreshable
import app.permission.ReactivePermissionRequester
import app.factory.store.PhoneCodeLookup
import profilepayment.ProfilePaymentFeaturesOperationProvider
import session.SessionCountryProvider
import session.SessionUserProvider
import tracking.AppVersionName
import tracking.CampaignTrackingOperationsProvider
import tracking.CodeOperations
import tracking.TrackingCountryProvider
import tracking.UserTrackingProvider
import trackingsession.AnalyticsSessionIdProvider
import trackingsession.TrackingSessionCountryProvider
import validation.InputValidator
import app.actionqueue.ActionRegistry

/**
 * Maps concrete classes to the interfaces that feature code asks for. Each method only upcasts its
 * argument, so nothing is constructed here, and Dagger must be able to create every argument type
 * elsewhere in the graph. No provider carries a scope, so whether callers share one instance
 * depends only on how each implementation class is scoped.
 */
@Module
object AppBindingsModule {

    /**
     * Dagger selects a binding by return type, not by method name. A second provider returning
     * HomeBannerDelegate in the same component fails as a duplicate binding.
     */
    @Provides
    fun bindBannerDelegate(feedBannerDelegateImpl: HomeBannerDelegateImpl): HomeBannerDelegate = feedBannerDelegateImpl

    @Provides
    fun provideFeedSearchTracker(feedSearchAnalytics: FeedSearchAnalytics): FeedSearchTracker = feedSearchAnalytics

    /**
     * This compiles only while ActionRegistry implements FeedBannerViewPagerAnalyticHelper.
     */
    @Provides
    fun bindViewPagerAnalyticHelper(viewPagerAnalyticHelper: ActionRegistry): FeedBannerViewPagerAnalyticHelper = viewPagerAnalyticHelper

    @Provides
    fun bindCsatTracker(analytics: CsatAnalyticsTracker): CsatTracker = analytics

    @Provides
    fun bindBrasaTorVisibilityProvider(provider: BrasaTorVisibility): CsatRatingVisibilityProvider = provider

    /**
     * CountryManager backs eleven country-related interfaces in this module. Changing its
     * supertypes or its scope affects all of them at once.
     */
    @Provides
    fun bindCountryCodeProvider(countryManager: CountryManager): CountryCodeProvider = countryManager

    /**
     * DeepLinkOperations is also exposed as DeeplinkHandler below, so both interfaces resolve to
     * the same class.
     */
    @Provides
    fun bindDeepLinkOperations(deeplinkOperations: DeepLinkOperations): FeedDeepLinkOperations = deeplinkOperations

    @Provides
    fun provideRefreshDelegate(brisaLinDelegateImpl: BrisaLinDelegateImpl): BrisaLinDelegate = brisaLinDelegateImpl

    /**
     * PaymentFeaturesOperationV2 also backs ProfilePaymentFeaturesOperationProvider below.
     */
    @Provides
    fun bindPaymentFeatures(paymentFeaturesOperationV2: PaymentFeaturesOperationV2): PaymentFeaturesProvider = paymentFeaturesOperationV2

    @Provides
    fun bindPaymentDelegate(delegate: PaymentDelegateImpl): PaymentFeedbackDelegate = delegate

    @Provides
    fun bindPermissions(permissions: ReactivePermissionRequester): PermissionRequester = permissions

    @Provides
    fun bindFeedSellAndBuyDelegate(delegate: FeedSellAndBuyDelegateImpl): FeedSellAndBuyDelegate = delegate

    @Provides
    fun bindFeedPaymentFeaturesUseCase(useCase: FeedPaymentFeaturesUseCaseImpl): FeedPaymentFeaturesUseCase = useCase

    @Provides
    fun bindSubscriptionsUnreadCounterStorage(subscriptionsUnreadCounterStorage: SubscriptionsUnreadCounterStorage): SubscriptionsUnreadCounter = subscriptionsUnreadCounterStorage

    @Provides
    fun bindFeedUiDataHolder(feedUiDataHolder: FeedUiDataHolder): FeedUiDataSource = feedUiDataHolder

    @Provides
    fun bindFeedUkraineDelegate(delegate: FeedUkraineDelegateImpl): FeedUkraineDelegate = delegate

    /**
     * UserStorage backs eight interfaces here: home, loyalty, ad detail, navigation, session,
     * business, tracking and profile. Their callers see shared state only if UserStorage itself is
     * scoped.
     */
    @Provides
    fun provideHomeUserProvider(storage: UserStorage): HomeUserProvider = storage

    @Provides
    fun bindUserStorage(userStorage: UserStorage): UserStorage2 = userStorage

    /**
     * LocationOperations is bound twice, as LocationsSource and as LocationOperationsProvider.
     * Unless that class is scoped, each injection point may receive its own instance.
     */
    @Provides
    fun provideLocationsSource(locationOperations: LocationOperations): LocationsSource = locationOperations

    @Provides
    fun provideLocationStorage(locationStorage: LocationStorage): LocationStorageProvider = locationStorage

    @Provides
    fun provideLocationOperations(locationOperations: LocationOperations): LocationOperationsProvider = locationOperations

    @Provides
    fun provideForceUpdateDisposer(disposer: ForceUpdateDialogDisposer): ForceUpdateDialogDisposerProvider = disposer

    @Provides
    fun provideCountryProvider(countryManager: CountryManager): CountryProvider = countryManager

    @Provides
    fun bindPromoFeedsUseCase(brisaLinPaginationGetPromoFeedsUseCaseImpl: BrisaLinPaginationGetPromoFeedsUseCaseImpl): BrisaLinUseCase = brisaLinPaginationGetPromoFeedsUseCaseImpl

    /**
     * BusinessOperations backs seven interfaces here: loyalty, ad detail, business profile,
     * current features, payment, navigation and ad business.
     */
    @Provides
    fun provideLoyaltyBusinessProvider(businessOperations: BusinessOperations): LoyaltyBusinessProvider = businessOperations

    @Provides
    fun provideLoyaltyCountryProvider(countryManager: CountryManager): LoyaltyCountryProvider = countryManager

    @Provides
    fun provideDateTimeProcessor(dateTimeProcessor: LocalizedDateFormatter): DateTimeProcessor = dateTimeProcessor

    /**
     * AdjustAnalytics also backs PaymentAdjustAnalytics and HomeAnalytics further down.
     */
    @Provides
    fun provideAdDetailAnalytics(analytics: AdjustAnalytics): AdDetailAnalytics = analytics

    @Provides
    fun provideLoyaltyUserProvider(userStorage: UserStorage): LoyaltyUserProvider = userStorage

    @Provides
    fun provideAdDetailBusinessProvider(businessOperations: BusinessOperations): AdDetailBusinessProvider = businessOperations

    @Provides
    fun provideProfileParamsProvider(profileParamsReducer: ProfileParamsReducer): LoyaltyProfileParamsProvider = profileParamsReducer

    @Provides
    fun bindFavoritesStore(cartOperations: CartOperations): FavouritesStore = cartOperations

    @Provides
    fun provideNavigationCountryProvider(countryManager: CountryManager): NavigationCountryProvider = countryManager

    @Provides
    fun provideAdDetailCountryProvider(countryManager: CountryManager): AdDetailCountryProvider = countryManager

    @Provides
    fun bindDeepLinkNavigation(deepLinkOperations: DeepLinkOperations): DeeplinkHandler = deepLinkOperations

    @Provides
    fun bindCvSelectionOperations(operations: CVSelectionOperations): AdByIdLoader = operations

    @Provides
    fun bindModalCommunication(modalCommunicationOperations: ModalCommunicationOperations): ModalCommunicationRepository = modalCommunicationOperations

    /**
     * The argument type alone decides what AdKeywordSearch resolves to. Method and parameter names
     * play no part.
     */
    @Provides
    fun bindAdKeywordSearch(adGetCurrencyValueUseCase: AdGetCurrencyValueUseCase): AdKeywordSearch = adGetCurrencyValueUseCase

    @Provides
    fun bindProfileOperations(profileOperations: ProfileOperations): ProfileStorage = profileOperations

    @Provides
    fun providePaymentAnalytics(paymentsAnalytics: PaymentsAnalytics): SellFasterApi = paymentsAnalytics

    @Provides
    fun providePaymentFeaturesOperationsProfile(paymentFeaturesOperationV2: PaymentFeaturesOperationV2): ProfilePaymentFeaturesOperationProvider = paymentFeaturesOperationV2

    @Provides
    fun provideAdDetailUserProvider(storage: UserStorage): AdDetailUserProvider = storage

    @Provides
    fun provideNavigationUserProvider(userStorage: UserStorage): NavigationUserProvider = userStorage

    @Provides
    fun provideSessionCountryProvider(manager: CountryManager): SessionCountryProvider = manager

    @Provides
    fun provideCommonTracker(commonAnalytics: CommonAnalytics): CommonTracker = commonAnalytics

    @Provides
    fun provideSessionUserProvider(storage: UserStorage): SessionUserProvider = storage

    @Provides
    fun provideTrackingGenerator(generator: SessionIdProvider): AnalyticsSessionIdProvider = generator

    @Provides
    fun provideAppVersionName(appVersionNameProvider: AppVersionNameProvider): AppVersionName = appVersionNameProvider

    @Provides
    fun provideFormValidator(validator: InputValidator): FormValidator = validator

    @Provides
    fun provideCampaignTrackingOperations(campaignTrackingOperations: CampaignTrackingOperations): CampaignTrackingOperationsProvider = campaignTrackingOperations

    @Provides
    fun provideBusinessProfileProvider(businessOperations: BusinessOperations): BusinessProfileProvider = businessOperations

    @Provides
    fun provideCountryCallingCodeOperations(countryCallingCodeOperations: PhoneCodeLookup): CodeOperations = countryCallingCodeOperations

    @Provides
    fun providePaymentAdjustAnalytics(analytics: AdjustAnalytics): PaymentAdjustAnalytics = analytics

    @Provides
    fun provideTrackingCountryProvider(countryManager: CountryManager): TrackingCountryProvider = countryManager

    @Provides
    fun provideBBUtils(bbUtils: BBUtils): BBCodeFormatter = bbUtils

    @Provides
    fun provideBusinessProfileProviderDetails(businessOperations: BusinessOperations): CurrentBusinessFeatures = businessOperations

    @Provides
    fun providePaymentBusinessProvider(businessOperations: BusinessOperations): PaymentBusinessProvider = businessOperations

    @Provides
    fun provideBusinessUserProvider(userStorage: UserStorage): BusinessUserProvider = userStorage

    @Provides
    fun provideBusinessProfileCountryProvider(countryManager: CountryManager): BusinessProfileCountryProvider = countryManager

    @Provides
    fun provideUserStorageTracking(userStorage: UserStorage): UserTrackingProvider = userStorage

    /**
     * Refreshable resolves to CampaignAdOperations. Any other unqualified Refreshable binding in
     * the component would conflict with this one.
     */
    @Provides
    fun provideCampaignAdOperations(provider: CampaignAdOperations): Refreshable = provider

    /**
     * BusinessProfileFeedOperations is bound only as CybeMexCounter in this module.
     */
    @Provides
    fun provideCybeMexFetcherFeed(operations: BusinessProfileFeedOperations): CybeMexCounter = operations

    @Provides
    fun providePaymentCountryProvider(countryManager: CountryManager): PaymentCountryProvider = countryManager

    /**
     * CybeMexFetcher resolves to CountryManager, not to BusinessProfileFeedOperations.
     */
    @Provides
    fun provideCybeMexFetcher(manager: CountryManager): CybeMexFetcher = manager

    @Provides
    fun provideNavigationBusinessProvider(businessOperations: BusinessOperations): NavigationBusinessProvider = businessOperations

    @Provides
    fun bindCheckoutFormDelegate(checkoutFormDelegateImpl: CheckoutFormDelegateImpl): CheckoutFormDelegate = checkoutFormDelegateImpl

    @Provides
    fun provideTrackingSessionCountryProvider(manager: CountryManager): TrackingSessionCountryProvider = manager

    @Provides
    fun provideAdBusinessProvider(businessOperations: BusinessOperations): AdBusinessProvider = businessOperations

    /**
     * The only contract enforced here is that MessagesMapper is a subtype of
     * ProfileMessagesMapper.
     */
    @Provides
    fun provideProfileMessagesMapper(mapper: MessagesMapper): ProfileMessagesMapper = mapper

    @Provides
    fun provideEfficiencyAnalytics(analytic: EfficiencyAnalyticsTracker): EfficiencyAnalytics = analytic

    @Provides
    fun provideProfileUserProvider(userStorage: UserStorage): ProfileUserProvider = userStorage

    @Provides
    fun provideHomeAnalytics(analytics: AdjustAnalytics): HomeAnalytics = analytics
}
