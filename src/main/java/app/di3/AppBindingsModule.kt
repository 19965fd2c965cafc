/*
 * Maps concrete classes to the interfaces other code injects, so Dagger can satisfy a request for
 * an interface by building the concrete class and handing it back unchanged. Each @Provides
 * function takes one object Dagger can already supply and returns it as a narrower type. The body
 * does no work, so a lookup is simply Dagger resolving the parameter and then upcasting it.
 * Several classes, notably CountryManager, UserStorage and BusinessOperations, fan out to many
 * interfaces, so callers of those interfaces all reach the same class. Nothing here sets scope or
 * call order; lifetimes come from how each parameter type is itself bound.
 */
package app.di3

import app.ads.AdByIdLoader
import app.ads.AdKeywordSearch
import app.ads.FavouritesStore
import app.ads.SellFasterApi
import businessprofile.BusinessProfilesCounter
import businessprofile.BusinessProfilesFetcher
import app.user.query.CurrentBusinessFeatures
import businessprofile.BusinessProfileProvider
import classifieds.yalla.features.ad.domain.usecase.AdGetCurrencyValueUseCase
import classifieds.yalla.features.business.data.BusinessProfileFeedOperations
import classifieds.yalla.features.cart.checkout.delegate.CheckoutFormDelegate
import classifieds.yalla.features.cart.checkout.delegate.CheckoutFormDelegateImpl
import classifieds.yalla.features.cart.data.CartOperations
import classifieds.yalla.features.csat.domain.CsatVisibility
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations
import classifieds.yalla.features.forceupdate.utils.ForceUpdateDialogDisposer
import classifieds.yalla.features.home.delegate.PolandCartLazyNotificationScheduler
import classifieds.yalla.features.home.delegate.FeedSellAndBuyDelegateImpl
import classifieds.yalla.features.home.delegate.FeedUkraineDelegateImpl
import classifieds.yalla.features.home.delegate.PaymentDelegateImpl
import classifieds.yalla.features.home.feed_elements.domain.use_case.FeedElementPaginationGetPromoFeedsUseCaseImpl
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
import classifieds.yalla.promo_elements.domain.use_case.FeedElementUseCase
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegateImpl
import app.analytics.csat.CsatAnalyticsTracker
import app.business.validation.ValidationResult
import dagger.Module
import dagger.Provides
import app.efficiency.analytics.EfficiencyAnalyticsTracker
import analytics.FeedBannerSearchAnalytics
import ad.renderer.FeedUiDataHolder
import form.FormValidator
import app.location2.CsatTracker
import app.location2.FeedStartOrSkipLazyNotificationWorkUseCase
import app.location2.ForceUpdateDialogDisposerProvider
import app.location2.PermissionRequester
import app.location2.UserStorage2
import home.SubscriptionsUnreadCounter
import feed.items.FeedSellAndBuyDelegate
import feed.items.FeedUkraineDelegate
import feed.items.PaymentFeedbackDelegate
import geoapi.LocationOperationsProvider
import classifieds.yalla.features.location.DateTimeProcessor
import loyalty.LoyaltyProfileParamsProvider
import app.user.query.DeeplinkHandler
import text.bbcode.BBCodeFormatter
import text.bbcode.Refreshable
import app.permission.ReactivePermissionRequester
import app.factory.store.PhoneCodeLookup
import validation.InputValidator
import app.actionqueue.ActionRegistry
import app.ads.AdPostingApi
import common.AdUserSource
import common.SearchTracker
import app.ads.AdsLoader
import session.AnalyticsSessionHashGenerator
import common.AppVersionName
import version.AppVersionSource
import text.bbcode.AsyncFormatter
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import business.BusinessProfileChecker
import app.auth.identity.BusinessOperations2
import loyalty.BusinessOperationsProvider
import text.bbcode.Identifiable as WalletBusinessProfileProvider
import callingcode.CallingCodeProvider
import installsource.CampaignTrackingOperationsProvider
import phonecode.CodeOperations
import countrycode.CountryCodeProvider
import lookup.CountryLookup
import country.CountryManager2
import bindings.CsatCollector
import linkparsing.DeepLinkOperations2
import efficiency.EfficiencyAnalyticsListener
import app.user.query.FeatureCallback
import app.feedbanner.FeedBannerViewPagerAnalyticHelper
import app.colors.CardColorProvider
import app.ads.HomeFeedApi
import common.model.Identifiable
import app.user.query.ItemRepository
import locationapi.LocationProvider
import geo.LocationSource
import filter.FilterLocationStorage
import loyalty.LoyaltyCountryManagerProvider
import mapper.Mapper
import app.auth.validation.PhoneValidator
import classifieds.yalla.efficiency_presentation.ui.controller.profile.ProfileItemsConsumer
import classifieds.yalla.efficiency_presentation.ui.controller.profile.ProfileLoader
import payment.ProfilePaymentFeaturesOperationProvider
import app.user.query.ProfileRepository
import app.user.query.ProfileScreenSource
import classifieds.yalla.promo_elements_presentation.delegate.PromoActionHandlerImpl
import tracking.RatingTracker
import app.auth.identity.SuspendDataSource
import text.bbcode.Syncable
import loyalty.UserStorageProvider

/**
 * Declared as a Kotlin object, so Dagger calls the provider functions on its single instance and a
 * component can include it without being handed a module instance. Dagger keys every binding by
 * its return type, so a component that lists this module must not get a second binding for any of
 * these types from here or elsewhere, or it reports a duplicate binding.
 */
@Module
object AppBindingsModule {

    /**
     * Code that injects FeedElementNavigator receives whatever Dagger supplies for
     * PromoActionHandlerImpl; if that class stops implementing the interface, this line stops
     * compiling, which is how the mapping is checked.
     */
    @Provides
    fun bindBannerDelegate(feedBannerDelegateImpl: PromoActionHandlerImpl): FeedElementNavigator = feedBannerDelegateImpl

    @Provides
    fun bindFeedSearchAnalytics(feedSearchAnalytics: FeedSearchAnalytics): FeedBannerSearchAnalytics = feedSearchAnalytics

    @Provides
    fun bindViewPagerAnalyticHelper(viewPagerAnalyticHelper: ActionRegistry): FeedBannerViewPagerAnalyticHelper = viewPagerAnalyticHelper

    @Provides
    fun bindAnalytics(analytics: CsatAnalyticsTracker): CsatTracker = analytics

    @Provides
    fun bindCsatProvider(provider: CsatVisibility): CsatCollector = provider

    /**
     * CountryManager is also returned below as LoyaltyCountryManagerProvider, LocationSource,
     * BusinessProfilesFetcher, CountryLookup, CallingCodeProvider, AdsLoader, CountryManager2,
     * BusinessProfileChecker, ProfileScreenSource and Syncable, eleven interfaces in all; their
     * consumers share one object only if CountryManager is scoped where it is bound, otherwise
     * each request may get a new one.
     */
    @Provides
    fun bindCountryManager(countryManager: CountryManager): CountryCodeProvider = countryManager

    /**
     * DeepLinkOperations also backs DeeplinkHandler further down, so a change to its behaviour
     * reaches both groups of callers.
     */
    @Provides
    fun bindDeepLinkOperations(deeplinkOperations: DeepLinkOperations): DeepLinkOperations2 = deeplinkOperations

    @Provides
    fun bindFeedElementDelegate(feedElementDelegateImpl: FeedElementDelegateImpl): FeedElementDelegate = feedElementDelegateImpl

    @Provides
    fun bindPaymentFeaturesOperations(paymentFeaturesOperationV2: PaymentFeaturesOperationV2): ProfilePaymentFeaturesOperationProvider = paymentFeaturesOperationV2

    @Provides
    fun bindHomeDelegate(delegate: PaymentDelegateImpl): PaymentFeedbackDelegate = delegate

    @Provides
    fun bindPermissions(permissions: ReactivePermissionRequester): PermissionRequester = permissions

    @Provides
    fun bindFeedSellAndBuyDelegate(delegate: FeedSellAndBuyDelegateImpl): FeedSellAndBuyDelegate = delegate

    /**
     * Every consumer of FeedStartOrSkipLazyNotificationWorkUseCase gets
     * PolandCartLazyNotificationScheduler, whatever country is active, because no other binding
     * for that type is chosen here.
     */
    @Provides
    fun bindHomeUseCase(useCase: PolandCartLazyNotificationScheduler): FeedStartOrSkipLazyNotificationWorkUseCase = useCase

    @Provides
    fun bindSubscriptionsUnreadCounterStorage(subscriptionsUnreadCounterStorage: SubscriptionsUnreadCounterStorage): SubscriptionsUnreadCounter = subscriptionsUnreadCounterStorage

    @Provides
    fun bindFeedUiDataHolder(feedUiDataHolder: FeedUiDataHolder): CardColorProvider = feedUiDataHolder

    @Provides
    fun bindFeedUkraineDelegate(delegate: FeedUkraineDelegateImpl): FeedUkraineDelegate = delegate

    /**
     * UserStorage is exposed under seven interfaces in this module: AdUserSource, UserStorage2,
     * ProfileLoader, UserStorageProvider, SuspendDataSource, HomeFeedApi and ProfileRepository; as
     * with CountryManager, whether they share state depends on UserStorage's own scope.
     */
    @Provides
    fun bindUserStorageFeed(storage: UserStorage): AdUserSource = storage

    @Provides
    fun bindUserStorageProfileLink(userStorage: UserStorage): UserStorage2 = userStorage

    /**
     * LocationOperations is bound here and again as LocationOperationsProvider below; the two
     * return types are different keys, so both bindings coexist.
     */
    @Provides
    fun bindLocationOperationsProvider(locationOperations: LocationOperations): LocationProvider = locationOperations

    @Provides
    fun bindLocationStorage(locationStorage: LocationStorage): FilterLocationStorage = locationStorage

    /**
     * The provide or bind prefix on these names means nothing to Dagger; only the annotation and
     * the return type decide what gets bound.
     */
    @Provides
    fun provideLocationOperations(locationOperations: LocationOperations): LocationOperationsProvider = locationOperations

    @Provides
    fun bindForceUpdateDisposer(disposer: ForceUpdateDialogDisposer): ForceUpdateDialogDisposerProvider = disposer

    @Provides
    fun bindCountryManagerBusiness(countryManager: CountryManager): LoyaltyCountryManagerProvider = countryManager

    @Provides
    fun bindPromoFeedsUseCase(feedElementPaginationGetPromoFeedsUseCaseImpl: FeedElementPaginationGetPromoFeedsUseCaseImpl): FeedElementUseCase = feedElementPaginationGetPromoFeedsUseCaseImpl

    /**
     * Two unrelated types share the simple name Identifiable, so the text.bbcode one is imported
     * under the alias WalletBusinessProfileProvider; the alias is only a local name and the
     * binding key is still text.bbcode.Identifiable. BusinessOperations is bound under seven types
     * in this module.
     */
    @Provides
    fun bindBusinessOperationsPromo(businessOperations: BusinessOperations): WalletBusinessProfileProvider = businessOperations

    @Provides
    fun bindCountryManagerAnalytics(countryManager: CountryManager): LocationSource = countryManager

    @Provides
    fun bindDateTimeProcessor(dateTimeProcessor: LocalizedDateFormatter): DateTimeProcessor = dateTimeProcessor

    /**
     * AdjustAnalytics serves three interfaces here: SearchTracker, AdPostingApi and
     * AsyncFormatter.
     */
    @Provides
    fun bindAdjustAnalyticsController(analytics: AdjustAnalytics): SearchTracker = analytics

    @Provides
    fun bindUserStorageController(userStorage: UserStorage): ProfileLoader = userStorage

    /**
     * Written fully qualified because the Identifiable name is already used by two imports in this
     * file; this is a third, distinct key, so BusinessOperations can satisfy all three without a
     * conflict.
     */
    @Provides
    fun bindBusinessOperationsEfficiency(businessOperations: BusinessOperations): classifieds.yalla.efficiency_presentation.ui.controller.ad.Identifiable = businessOperations

    @Provides
    fun bindProfileParamsReducer(profileParamsReducer: ProfileParamsReducer): LoyaltyProfileParamsProvider = profileParamsReducer

    @Provides
    fun bindCartOperations(cartOperations: CartOperations): FavouritesStore = cartOperations

    @Provides
    fun bindCountryManagerSettings(countryManager: CountryManager): BusinessProfilesFetcher = countryManager

    @Provides
    fun bindCountryLocation(countryManager: CountryManager): CountryLookup = countryManager

    @Provides
    fun bindDeepLinkNavigation(deepLinkOperations: DeepLinkOperations): DeeplinkHandler = deepLinkOperations

    @Provides
    fun bindCvSelectionOperations(operations: CVSelectionOperations): AdByIdLoader = operations

    @Provides
    fun bindModalCommunication(modalCommunicationOperations: ModalCommunicationOperations): FeatureCallback = modalCommunicationOperations

    @Provides
    fun bindCurrencyValueUseCase(adGetCurrencyValueUseCase: AdGetCurrencyValueUseCase): AdKeywordSearch = adGetCurrencyValueUseCase

    @Provides
    fun bindProfileOperations(profileOperations: ProfileOperations): ItemRepository = profileOperations

    @Provides
    fun bindPaymentsAnalytics(paymentsAnalytics: PaymentsAnalytics): SellFasterApi = paymentsAnalytics

    fun providePaymentFeaturesOperationsProfile(paymentFeaturesOperationV2: PaymentFeaturesOperationV2): ProfilePaymentFeaturesOperationProvider = paymentFeaturesOperationV2

    @Provides
    fun bindUserStorageTracking(storage: UserStorage): UserStorageProvider = storage

    @Provides
    fun bindUserStorageCountry(userStorage: UserStorage): SuspendDataSource = userStorage

    @Provides
    fun bindCountryManagerCalling(manager: CountryManager): CallingCodeProvider = manager

    @Provides
    fun bindCommonAnalytics(commonAnalytics: CommonAnalytics): RatingTracker = commonAnalytics

    @Provides
    fun bindUserStorageSession(storage: UserStorage): HomeFeedApi = storage

    @Provides
    fun bindTrackingGenerator(generator: SessionIdProvider): AnalyticsSessionHashGenerator = generator

    /**
     * Callers ask for AppVersionName and get AppVersionSource, so the version value they read
     * comes from that class.
     */
    @Provides
    fun provideAppVersionName(appVersionNameProvider: AppVersionSource): AppVersionName = appVersionNameProvider

    @Provides
    fun provideFormValidator(validator: InputValidator): FormValidator = validator

    @Provides
    fun bindCampaignTracking(campaignTrackingOperations: CampaignTrackingOperations): CampaignTrackingOperationsProvider = campaignTrackingOperations

    @Provides
    fun bindBusinessOperationsHome(businessOperations: BusinessOperations): BusinessProfileProvider = businessOperations

    @Provides
    fun bindCountryCallingCodeOperations(countryCallingCodeOperations: PhoneCodeLookup): CodeOperations = countryCallingCodeOperations

    @Provides
    fun bindAdjustAnalytics(analytics: AdjustAnalytics): AdPostingApi = analytics

    @Provides
    fun bindCountryManagerAds(countryManager: CountryManager): AdsLoader = countryManager

    @Provides
    fun bindBBUtils(bbUtils: BBUtils): BBCodeFormatter = bbUtils

    @Provides
    fun bindBusinessOperationsDisplay(businessOperations: BusinessOperations): CurrentBusinessFeatures = businessOperations

    @Provides
    fun bindBusinessOperations(businessOperations: BusinessOperations): BusinessOperationsProvider = businessOperations

    fun bindUserStorage(userStorage: UserStorage): UserStorage2 = userStorage

    @Provides
    fun bindCountryManagerForm(countryManager: CountryManager): CountryManager2 = countryManager

    @Provides
    fun bindUserStorageSessionAlt(userStorage: UserStorage): ProfileRepository = userStorage

    @Provides
    fun bindCampaignAdOperations(provider: CampaignAdOperations): Refreshable = provider

    @Provides
    fun bindBusinessProfileFeed(operations: BusinessProfileFeedOperations): BusinessProfilesCounter = operations

    @Provides
    fun bindCountryManagerUi(countryManager: CountryManager): BusinessProfileChecker = countryManager

    @Provides
    fun bindCountryManagerPayments(manager: CountryManager): ProfileScreenSource = manager

    @Provides
    fun bindBusinessOperationsFeed(businessOperations: BusinessOperations): BusinessOperations2 = businessOperations

    @Provides
    fun bindCheckoutFormDelegate(checkoutFormDelegateImpl: CheckoutFormDelegateImpl): CheckoutFormDelegate = checkoutFormDelegateImpl

    @Provides
    fun bindCountryManagerLocale(manager: CountryManager): Syncable = manager

    /**
     * This is the common.model Identifiable, separate from the aliased text.bbcode one above.
     */
    @Provides
    fun bindBusinessAnalytics(businessOperations: BusinessOperations): Identifiable = businessOperations

    @Provides
    fun bindMessagesMapper(mapper: MessagesMapper): ProfileItemsConsumer = mapper

    @Provides
    fun bindAnalyticHelper(analytic: EfficiencyAnalyticsTracker): EfficiencyAnalyticsListener = analytic

    fun provideProfileUserProvider(userStorage: UserStorage): ProfileLoader = userStorage

    @Provides
    fun bindAdjustAnalyticsHome(analytics: AdjustAnalytics): AsyncFormatter = analytics

    fun bindFeedBannerDelegate(promoActionHandlerImpl: PromoActionHandlerImpl): FeedElementNavigator = promoActionHandlerImpl

    fun bindAppVersionNameProvider(appVersionSource: AppVersionSource): AppVersionName = appVersionSource

    /**
     * Type arguments are part of the key, so an injection site must request Mapper with exactly
     * these arguments to receive PhoneValidator; a Mapper with any other arguments is a separate
     * key that this line does not bind.
     */
    @Provides
    fun bindValidator(phoneValidator: PhoneValidator): Mapper<Any, ValidationResult> = phoneValidator
}
