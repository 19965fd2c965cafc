/*
 * Implements MultiModuleRouter by turning each call into a screen bundle and handing it to one of
 * two routers, appRouter or tabMenuRouter, or by building a deep-link object that is returned to
 * the caller. Many overrides are a single cast followed by navigateTo. The suspend ones first read
 * data through the injected use cases or AdOperations. Several non-suspend ones start a coroutine
 * on appCoroutineScope, so they return before the screen opens. Arguments typed as Parcelable, Any
 * or List<*> are cast to concrete models here, so callers must pass those exact types. The private
 * extensions at the end map the call names used here onto the routers' own commands.
 */
package classifieds.yalla.shared.navigation

import app.analytics.ad.toAnalyticsOptFields
import app.alert.screen.AlertListBottomSheetScreen
import android.os.Parcelable
import androidx.compose.ui.text.AnnotatedString
import app.scope.AppCoroutineScope
import wallet.autorefill.WalletAutoRefillScreen
import bonusbuyerfailure.BonusBuyerFailureScreen
import bonusbuyersplash.BonusBuyerSplashScreen
import bonus.supplier.failure.BonusSupplierFailureScreen
import app.bonussuppliersplash.BonusSupplierSplashScreen
import callbackdialog.CallbackDialogScreen
import categories.model.toCategoryIdModel
import ads.mapper.toAdModel
import categories.child.ChildCategoriesWrapperScreen as ChildCategoriesScreen
import categories.child.ChildCategoriesScreen as ChildCategoriesScreenController
import classifieds.yalla.ads_presentation.model.AdExtraModel
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.ads_presentation.model.AdUserModel
import classifieds.yalla.alert_dialog_presentation.model.AlertListBottomSheetDialogBundle
import classifieds.yalla.bonuses_buyer_presentation.screens.failure.BonusBuyerFailureBundle
import classifieds.yalla.bonuses_buyer_presentation.screens.splash.BonusBuyerSplashBundle
import classifieds.yalla.bonuses_supplier_presentation.screens.failure.BonusSupplierFailureBundle
import classifieds.yalla.callback_presentation.ui.dialog.CallbackDialogBundle
import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.ui.controller.child.ChildCategoriesBundle
import classifieds.yalla.categories_presentation.ui.controller.top.TopCategoriesBundle
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.deeplink.data.model.DeepLink
import classifieds.yalla.efficiency_presentation.model.EfficiencyMeasurementsParamModel
import classifieds.yalla.efficiency_presentation.ui.controller.info.EfficiencyInfoBundle
import classifieds.yalla.efficiency_presentation.ui.controller.metric.EfficiencyProfileMetricsBundle
import classifieds.yalla.efficiency_presentation.ui.controller.simple_info.EfficiencySimpleInfoBundle
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.actions.AdActionsReducer
import classifieds.yalla.features.ad.page.buyer.AdPageScreen
import classifieds.yalla.features.ad.page.my.deactivation.MyAdDeactivationDialogScreen
import classifieds.yalla.features.ad.page.my.deactivation.bundle.MyAdDeactivationDialogBundle
import classifieds.yalla.features.ad.page.my.edit.AdEditScreen
import classifieds.yalla.features.ad.page.statistics.info.EfficiencyAdInfoScreen
import classifieds.yalla.features.ad.postingv2.firstpage.AttachImagePostingScreen
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthScreen
import classifieds.yalla.features.business.BusinessProfilesFeedScreen
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.features.cart.CartScreen
import classifieds.yalla.features.csat.presentation.dialog.CsatDialogBundle
import classifieds.yalla.features.csat.presentation.dialog.CsatDialogScreen
import classifieds.yalla.features.csat.presentation.model.CsatType
import classifieds.yalla.features.cv.create.CreateCVBundle
import classifieds.yalla.features.cv.create.CreateCVScreen as CvCreateScreen
import classifieds.yalla.features.cv.selection.CVSelectionBundle
import classifieds.yalla.features.cv.selection.CVSelectionScreen as CvSelectionScreen
import classifieds.yalla.features.feed.AdModel as FeedAdModel
import classifieds.yalla.features.freedom.FreedomNavigationHandler
import classifieds.yalla.features.freedom.suppliers.delivery.method.DeliveryMethodScreen
import classifieds.yalla.features.home.banners.ukraine.SwitchToPoland1Screen
import classifieds.yalla.features.home.banners.ukraine.page2.SwitchToPoland2Screen
import classifieds.yalla.features.home.banners.web.presentation.InternalWebBundle
import classifieds.yalla.features.home.banners.web.presentation.InternalWebScreen
import classifieds.yalla.features.messenger.widget.ChatWidgetBundle
import classifieds.yalla.features.messenger.widget.ChatWidgetScreen
import classifieds.yalla.features.notification.fcm.FCMStorage
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderBundle
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderScreen
import classifieds.yalla.features.payment.ppv.controller.rewards.LostRewardsBundle
import classifieds.yalla.features.payment.ppv.controller.rewards.LostRewardsScreen
import classifieds.yalla.features.payment.web.AutoRefillSelectVM
import classifieds.yalla.features.payment.web.LoyaltyInfo
import classifieds.yalla.features.payment.web.PaymentArguments
import classifieds.yalla.features.payment.web.PaymentWebBundle
import classifieds.yalla.features.payment.web.PaymentWebScreen
import classifieds.yalla.features.payment.web.WalletInfo
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.features.profile.cart.limits.CartLimitScreen as CartLimitsScreen
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.management.ProfileManagementScreen
import classifieds.yalla.features.profile.my.business.management.categoty_limit.top.ProfileTopCategoriesLimitBundle
import classifieds.yalla.features.profile.my.business.management.categoty_limit.top.ProfileTopCategoriesLimitScreen
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanScreen
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanSelectionBundle
import classifieds.yalla.features.profile.my.edit_v2.EditProfileScreen
import classifieds.yalla.features.profile.promo.PromoCodesBundle
import classifieds.yalla.features.profile.promo.PromoCodesScreen
import classifieds.yalla.features.profile.seller.SellerProfileScreen
import classifieds.yalla.features.rating.bundle.RatingBundle
import classifieds.yalla.features.rating.rateus.RateUsScreen
import classifieds.yalla.features.settings.SettingsControllerScreen as SettingsScreen
import classifieds.yalla.features.splash.link.deeplink.CategoryMenuDeepLink
import classifieds.yalla.features.splash.link.deeplink.OpenFilterDeepLink
import classifieds.yalla.features.splash.link.deeplink.SearchAdDeepLink
import classifieds.yalla.feed_presentation.model.FeedCsatType
import classifieds.yalla.feed_presentation.ui.search.FeedSearchBundle
import classifieds.yalla.filter.domain.use_case.FilterGetFilterUseCase
import classifieds.yalla.filter_presentation.model.FilterCategoryParamModel
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_input.FilterFromToInputParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_list.FilterDropdownFromToParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.price.FilterPriceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.filter.FilterBundle
import classifieds.yalla.filter_presentation.ui.controller.location.FilterChooseLocationBundle
import classifieds.yalla.loyalty.domain.model.LoyaltyMicroMarketEvent
import classifieds.yalla.loyalty.domain.use_case.GetLoyaltyBalanceUseCase
import classifieds.yalla.loyalty.domain.use_case.LoyaltyGetLoyaltyEventsUseCase
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode
import classifieds.yalla.loyalty_presentation.ui.club.LoyaltyClubBundle
import classifieds.yalla.loyalty_presentation.ui.onboarding.LoyaltyOnboardingBundle
import classifieds.yalla.loyalty_presentation.ui.popup_info.LoyaltyInfoBundle
import classifieds.yalla.loyalty_presentation.ui.upgrade.LoyaltyUpgradeLevelBundle
import classifieds.yalla.profile_presentation.ui.archive.ProfileArchiveBundle
import classifieds.yalla.profile_presentation.ui.categories.child.ProfileChildCategoriesBundle
import classifieds.yalla.profile_presentation.ui.categories.top.ProfileTopCategoriesBundle
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen as DomainAlertDialogScreen
import classifieds.yalla.shared.navigation.bundles.AdExtra
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle
import classifieds.yalla.shared.phone.code.SelectPhoneCodeBundle
import classifieds.yalla.shared.phone.code.SelectPhoneCodeScreen
import classifieds.yalla.shared.presentation.model.Extra
import classifieds.yalla.wallet.model.WalletDailyPromotionsModel
import classifieds.yalla.wallet.ui.controller.autorefill.WalletAutoRefillBundle
import classifieds.yalla.wallet.ui.controller.topup.TopUpWalletBundle
import classifieds.yalla.wallet.ui.controller.wallet.WalletBundle
import com.bluelinelabs.conductor.ControllerArgs
import classifieds.yalla.shared.conductor.screens.ControllerScreen
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen
import kotlin.reflect.KClass
import app.deeplink.event.DeepLinkEvent
import com.lalafo.R as DR
import efficiency.EfficiencyProfileMetricsScreen
import efficiency.EfficiencySimpleInfoScreen
import efficiencystatistics.EfficiencyScreen
import extensions.orZero
import app.feedsearch.FeedSearchScreen
import app.feedsearch.FeedSearchScreenController
import app.filter.screen.FilterWrapperController as FilterController
import app.filter.screen.FilterWrapperScreen as FilterScreen
import app.filter.fromto.FilterFromToInputParamWrapperScreen as FilterFromToInputParamScreen
import filter.dropdown.FilterDropdownFromToParamWrapperScreen as FilterDropdownFromToParamScreen
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locationfilter.FilterChooseLocationScreen
import app.loyaltyclub.LoyaltyClubScreen
import app.loyalty.popup.LoyaltyInfoScreen
import app.loyalty3.LoyaltyOnboardingScreen
import loyaltyknowledge.LoyaltyKnowledgeScreen as LoyaltyProgramScreen
import classifieds.yalla.loyalty_presentation.ui.upgrade.LoyaltyUpgradeLevelController
import loyalty.upgrade.factory.LoyaltyUpgradeLevelScreen
import app.filter.FilterDropdownMultiChoiceParamScreen
import filter.FilterDropdownMultiChoiceParamWrapperScreen as FilterMultiChoiceParamScreen
import com.lalafo.R as NotificationsR
import app.filter.price.FilterPriceParamWrapperScreen
import app.profile.archive.ProfileArchiveScreen
import profilechildcategories.ProfileChildCategoriesConductorScreen
import profilechildcategories.ProfileChildCategoriesScreen as ProfileChildCategoriesController
import profile.topcategories.ProfileTopCategoriesControllerImpl as ProfileTopCategoriesController
import profile.topcategories.ProfileTopCategoriesScreen
import app.navigation.MultiModuleRouter
import app.filter.singlechoice.FilterDropdownSingleChoiceParamScreen
import filter.dropdown.single.FilterDropdownSingleChoiceParamWrapperScreen as FilterSingleChoiceParamScreen
import categories.TopCategoriesScreen
import app.categories.TopCategoriesScreenController
import topupwallet.TopUpWalletScreen
import com.lalafo.R
import wallet2.WalletScreen
import walletonboarding.WalletOnboardingScreen
import wallet.history.WalletTransactionsHistoryScreen as WalletTransactionsScreen
import app.screens.PlayStoreScreen
import app.screens.OpenWebsiteScreen

/**
 * Holds no mutable state of its own, since every constructor property is a val. The state it reads
 * or changes lives in the injected routers, storages and use cases.
 * loyaltyGetLoyaltyMaxMicroMarketsLevelUseCase is a GetLoyaltyBalanceUseCase, and the only thing
 * asked of it is getMaxLevel.
 */
class MultiModuleRouterImpl(
    private val appRouter: AppRouter,
    private val tabMenuRouter: TabMenuRouter,
    private val eventBus: EventBus,
    private val businessOperations: BusinessOperations,
    private val getCategoryIdUseCase: GetCategoryIdUseCase,
    private val loyaltyGetLoyaltyEventsUseCase: LoyaltyGetLoyaltyEventsUseCase,
    private val loyaltyGetLoyaltyMaxMicroMarketsLevelUseCase: GetLoyaltyBalanceUseCase,
    private val freedomNavigationHandler: FreedomNavigationHandler,
    private val compositeFlagStateResolver: CompositeFlagStateResolver,
    private val getCategoryFromIdUseCase: GetCategoriesFromIdsUseCase,
    private val feedSaveSearchSuggestionUseCase: FilterGetFilterUseCase,
    private val appCoroutineScope: AppCoroutineScope,
    private val adOperations: AdOperations,
    private val adActionsReducer: AdActionsReducer,
    private val stringResStorage: LocalizedResources,
    private val fcmStorage: FCMStorage,
) : MultiModuleRouter {

    /**
     * Opens the filter screen on the tab router. bundle must be a FilterBundle; any other
     * ControllerArgs throws ClassCastException at the cast.
     */
    override fun openScreen(bundle: ControllerArgs) {
        tabMenuRouter.navigateTo(FilterScreen(bundle as FilterBundle))
    }

    /**
     * Shows the shared alert dialog with a fixed warning icon and fixed button styles, so every
     * caller, showAlertDialogRes included, gets the same look. The dialog's request code comes
     * from requestCode2, and reversedButtons is passed on as verticalButtons.
     */
    override fun showAlertDialog(
        extra: Extra?,
        requestCode1: Int,
        requestCode2: Int,
        title: String,
        message: String,
        noButtonTitle: String,
        yesButtonTitle: String,
        cancelable: Boolean,
        reversedButtons: Boolean
    ) {
        val icon = DR.drawable.ic_warning
        // The no button gets the green rounded style and the yes button the pink one. Swapping
        // these two lines swaps the colours of every alert opened through this method.
        val noButtonStyle = R.attr.lalafoRoundGreenCornerButtonStyle
        val yesButtonStyle = R.attr.lalafoRoundPinkCornerButtonStyle
        appRouter.navigateTo(
            DomainAlertDialogScreen(
                AlertDialogBundle(
                    requestCode = requestCode2,
                    extra = extra,
                    title = title,
                    message = message,
                    iconResId = icon,
                    yesButtonTitle = yesButtonTitle,
                    yesButtonStyle = yesButtonStyle,
                    noButtonTitle = noButtonTitle,
                    noButtonStyle = noButtonStyle,
                    verticalButtons = reversedButtons,
                    isCancelable = cancelable
                )
            )
        )
    }

    /**
     * Opens the campaign builder for adId. requestCode becomes flowId and createPanel is passed as
     * isDeactivated. The second bundle argument is always true here.
     */
    override fun goToPromotion(adId: Long, createPanel: Boolean, requestCode: Int, progressiveCampaign: Boolean) {
        appRouter.navigateTo(
            CampaignBuilderScreen(
                CampaignBuilderBundle(
                    adId,
                    true,
                    isDeactivated = createPanel,
                    flowId = requestCode
                )
            )
        )
    }

    /**
     * Opens the loyalty club screen on the app router with the given trial month count.
     */
    override fun goToCategory(trialMonth: Int) {
        appRouter.navigateTo(LoyaltyClubScreen(LoyaltyClubBundle(trialMonth)))
    }

    override fun setLoading(loading: Boolean) {
        val cartScreen = CartScreen()
        // When loading is true, the cart screen goes through newRootScreen, which maps to
        // popToScreen. When it is false, the cart screen is opened with navigateTo.
        if (loading) appRouter.newRootScreen(cartScreen) else appRouter.navigateTo(cartScreen)
    }

    /**
     * Opens feed search for filterModel on the tab router. The work runs in a coroutine on
     * Dispatchers.Main inside appCoroutineScope, so the call returns before the screen is shown. A
     * wrong filter type therefore fails inside that coroutine rather than at the call site.
     * replaceCurrent chooses replaceTo (exit, then open) over navigateTo.
     */
    override fun goToSearchScreen(
        filterModel: Parcelable,
        categoriesTree: List<*>,
        requestCode: Int,
        categoryId: Long,
        replaceCurrent: Boolean
    ) {
        appCoroutineScope.launch(Dispatchers.Main) {
            val screen = FeedSearchScreen(FeedSearchBundle(filterModel as FilterModel, requestCode))
            if (replaceCurrent) tabMenuRouter.replaceTo(screen) else tabMenuRouter.navigateTo(screen)
        }
    }

    /**
     * Opens the wallet transaction history screen. goToMessages and openHistory open the same
     * screen.
     */
    override fun goToNotifications() {
        appRouter.navigateTo(WalletTransactionsScreen())
    }

    /**
     * Asks the app router, through removeScreens (replaceStack), to drop screens of the
     * ProfileTopCategoriesController and ProfileChildCategoriesController classes. Nothing new is
     * opened here.
     */
    override fun goToMyAds() {
        appRouter.removeScreens(setOf(ProfileTopCategoriesController::class, ProfileChildCategoriesController::class))
    }

    /**
     * Routes by target. "web_view" opens link in the in-app web screen, "app" posts deepLink to
     * the deep-link event queue, and "browser" opens link outside the app. A null link, a deepLink
     * that is not a DeepLink, or any other target (null included) does nothing.
     */
    override fun goToWebPage(target: String?, link: String?, deepLink: Parcelable?) {
        when (target) {
            "web_view" -> if (link != null) {
                appRouter.navigateTo(InternalWebScreen(InternalWebBundle(link)))
            }
            "app" -> {
                // as? turns any Parcelable that is not a DeepLink into null, which skips the post
                // below.
                val event = deepLink as? DeepLink
                if (event != null) {
                    // showData posts to the queue obtained with the same name, event class and
                    // flag, so any change here has to be made there too.
                    eventBus.post(
                        QueueRegistry.getOrCreateQueue("DEEP_LINK_NAVIGATION_EVENT", DeepLinkEvent::class.java, true),
                        DeepLinkEvent(event)
                    )
                }
            }
            "browser" -> if (link != null) {
                // openExternal wraps openScreen and takes a PackageAwareScreen rather than a
                // ControllerScreen.
                appRouter.openExternal(OpenWebsiteScreen(WebsiteBundle(link)))
            }
        }
    }

    /**
     * Opens the profile archive with a default bundle.
     */
    override fun goToProfile() {
        appRouter.navigateTo(ProfileArchiveScreen(ProfileArchiveBundle()))
    }

    /**
     * Opens the first Switch to Poland banner page; goToPermissions opens the second one.
     */
    override fun goToHome() {
        appRouter.navigateTo(SwitchToPoland1Screen())
    }

    /**
     * Only opens the edit profile screen with navigateTo; this method issues no stack-removal
     * command.
     */
    override fun clearBackStack() {
        appRouter.navigateTo(EditProfileScreen())
    }

    /**
     * Opens top categories on the tab router for the given filter, which must be a FilterModel or
     * the cast throws. The query map and the categories tree both come from that same FilterModel.
     */
    override fun goToChat(filter: Parcelable, analyticsScreen: String, feed: String) {
        val filterModel = filter as FilterModel
        val queryMap = filterModel.toQueryMap()
        val categoriesTree = filterModel.categoriesTree
        tabMenuRouter.navigateTo(
            TopCategoriesScreen(
                TopCategoriesBundle(
                    false,
                    analyticsScreen,
                    filterModel,
                    queryMap,
                    categoriesTree,
                    true,
                    extra = null,
                    feedName = feed
                )
            )
        )
    }

    /**
     * Resolves categoryId into a category id model, which suspends, and then replaces the current
     * screen with the loyalty upgrade-level screen in rewards mode. isUp picks REWARDS_UP,
     * otherwise REWARDS_DOWN. Only change.currentLevel is read from the event, and the flow id is
     * fixed at 300000.
     */
    override suspend fun handleAction(
        change: LoyaltyMicroMarketEvent,
        categoryId: Long,
        previousLevel: Int?,
        isUp: Boolean
    ) {
        val mode = if (isUp) LoyaltyLevelMode.REWARDS_UP else LoyaltyLevelMode.REWARDS_DOWN
        // This lookup must finish before replaceTo, because the bundle needs the resolved model.
        val categoryIdModel = getCategoryIdUseCase.getCategoryId(categoryId).toCategoryIdModel()
        appRouter.replaceTo(
            LoyaltyUpgradeLevelScreen(
                LoyaltyUpgradeLevelBundle(
                    mode,
                    change.currentLevel,
                    categoryIdModel,
                    previousLevel = previousLevel,
                    flowId = 300000
                )
            )
        )
    }

    /**
     * Rebuilds the category drill-down on the tab router: first the top categories screen, then
     * one child categories screen per selected ancestor. Category ids are resolved one by one
     * through the suspending use case. Every element of categoryIds and selectedCategoryIds must
     * be a Long, or the cast throws. filter must be a non-null FilterModel.
     */
    override suspend fun goToTopCategoryNavigationScreen(
        filter: Parcelable?,
        feed: String?,
        categoryIds: List<*>,
        selectedCategoryIds: List<*>,
        isPremium: Boolean,
        fromSearch: Boolean
    ) {
        val categories = categoryIds.map { getCategoryIdUseCase.getCategoryId(it as Long) }
        val filterModel = (filter as FilterModel).copy()
        val queryMap = filterModel.toQueryMap()
        val topScreen = TopCategoriesScreen(
            TopCategoriesBundle(
                isPremium,
                "filters",
                filterModel,
                queryMap,
                filterModel.categoriesTree,
                true,
                categories.map { it.toCategoryIdModel() },
                feedName = feed,
                fromSearchTopCategory = fromSearch
            )
        )
        // Loads full category models for the selected ids. Their order sets the order of the child
        // screens built below.
        val selectedCategories = getCategoryFromIdUseCase.getCategoriesFromIds(
            selectedCategoryIds.map { getCategoryIdUseCase.getCategoryId(it as Long) },
            true
        )
        // With fewer than two selected categories there is no ancestor to open, so only the top
        // screen is opened, using navigateTo rather than navigateToAll.
        if (selectedCategories.size < 2) {
            tabMenuRouter.navigateTo(topScreen)
        } else {
            // parentChain grows by one id for each child that is opened, and each child bundle
            // gets the chain up to and including itself. Example with selected [A, B, C]: the loop
            // covers indices 0 and 1, giving top, child(A, chain [A]) and child(B, chain [A, B]).
            // C gets no screen.
            var parentChain = emptyList<CategoryIdModel>()
            // navigateToAll maps to setScreens, so the whole list built here is handed over in one
            // call.
            tabMenuRouter.navigateToAll(buildList {
                add(topScreen)
                // The last selected category is not opened as a separate screen
                for (index in 0..selectedCategories.size - 2) {
                    val category = selectedCategories[index]
                    // An entry whose id equals the all-categories id is skipped. It is not added
                    // to parentChain either, so later chains leave it out.
                    if (category.categoryId.id != CategoryModel.allCategories().id) {
                        // A fresh list is built on each pass, so bundles created earlier keep the
                        // shorter chain they were given.
                        parentChain = parentChain.toMutableList()
                            .apply { add(category.categoryId.toCategoryIdModel()) }
                            .toList()
                        add(
                            ChildCategoriesScreen(
                                ChildCategoriesBundle(
                                    isPremium,
                                    category.categoryId.toCategoryIdModel(),
                                    categories.map { it.toCategoryIdModel() },
                                    parentChain,
                                    filterModel,
                                    queryMap,
                                    filterModel.categoriesTree,
                                    "filters",
                                    true,
                                    feedName = feed,
                                    fromFilterParam = fromSearch
                                )
                            )
                        )
                    }
                }
            })
        }
    }

    /**
     * Opens the payment web screen for one purchase. The item, count, purchase id, recurring flag,
     * currency and price go into WalletInfo. requestCode becomes flowId, and isFromStack is passed
     * as isTopUpFlow.
     */
    override fun goToPaymentScreen(
        featureSource: Int,
        requestCode: Int,
        itemId: Long,
        itemCount: Int,
        currency: String,
        price: Double,
        isRecurring: Boolean,
        purchaseId: String,
        isFromStack: Boolean
    ) {
        val walletInfo = WalletInfo(itemId, itemCount, purchaseId, isRecurring, currency = currency, price = price)
        val arguments = PaymentArguments(flowId = requestCode, walletInfo = walletInfo)
        appRouter.navigateTo(
            PaymentWebScreen(PaymentWebBundle(featureSource, isTopUpFlow = isFromStack, paymentArguments = arguments))
        )
    }

    /**
     * Opens the delivery method screen.
     */
    override fun goToMap() {
        appRouter.navigateTo(DeliveryMethodScreen())
    }

    override fun goToMessages() {
        appRouter.navigateTo(WalletTransactionsScreen())
    }

    override fun openHistory() {
        appRouter.navigateTo(WalletTransactionsScreen())
    }

    override fun goToSearchFromCategories(
        filter: Parcelable,
        categoriesTree: List<*>,
        firstCategory: Parcelable,
        requestCode: Int,
        replaceCurrent: Boolean
    ) {
        // Same flow as goToSearchScreen: the cast happens inside the launched coroutine, and
        // replaceCurrent picks replace or push. The search gets the chosen categories tree.
        appCoroutineScope.launch(Dispatchers.Main) {
            // Entries that are not CategoryIdModel are dropped before the filter copy receives the
            // tree.
            val categories = categoriesTree.filterIsInstance<CategoryIdModel>()
            val screen = FeedSearchScreen(FeedSearchBundle((filter as FilterModel).copy(categoriesTree = categories), requestCode))
            if (replaceCurrent) tabMenuRouter.replaceTo(screen) else tabMenuRouter.navigateTo(screen)
        }
    }

    /**
     * ad must be the presentation AdModel. It is mapped with toAdModel before the chat widget
     * screen receives it, together with screen.
     */
    override fun goToAdEdit(ad: Parcelable, screen: String) {
        val adModel = ad as AdModel
        appRouter.navigateTo(ChatWidgetScreen(ChatWidgetBundle(adModel.toAdModel(), screen)))
    }

    /**
     * Opens the loyalty knowledge screen, imported here as LoyaltyProgramScreen; openClubInfo
     * routes here too.
     */
    override fun goToSignUp() {
        appRouter.navigateTo(LoyaltyProgramScreen())
    }

    /**
     * Opens CV creation for adId with the analytics fields and the screen name.
     */
    override fun goToAdDetails(adId: Long, optFields: AnalyticsOptFields, analyticsScreen: String) {
        appRouter.navigateTo(CvCreateScreen(CreateCVBundle(adId, optFields, analyticsScreen)))
    }

    /**
     * Takes the same arguments as goToAdDetails but opens CV selection instead.
     */
    override fun goToAdDetailsForResult(adId: Long, optFields: AnalyticsOptFields, analyticsScreen: String) {
        appRouter.navigateTo(CvSelectionScreen(CVSelectionBundle(adId, optFields, analyticsScreen)))
    }

    /**
     * Opens wallet onboarding.
     */
    override fun goToChats() {
        appRouter.navigateTo(WalletOnboardingScreen())
    }

    /**
     * Opens the CSAT dialog. type must be a FeedCsatType, which is converted to CsatType by
     * constant name. A name that CsatType lacks makes valueOf throw IllegalArgumentException.
     * filter must be a FilterModel.
     */
    override fun goToPostAd(
        requestCode: Int,
        type: Serializable,
        source: String,
        product: String,
        feature: String,
        rating: Int,
        filter: Parcelable,
        feed: String,
        feedId: String,
        screen: String,
        fields: AnalyticsOptFields?
    ) {
        appRouter.navigateTo(
            CsatDialogScreen(
                CsatDialogBundle(
                    requestCode,
                    CsatType.valueOf((type as FeedCsatType).name),
                    source,
                    product,
                    feature,
                    rating,
                    filter as FilterModel,
                    feed,
                    feedId,
                    screen,
                    fields
                )
            )
        )
    }

    /**
     * Opens the campaign builder for the ad, with analytics fields derived from the AdModel, no
     * price id, and createPanel passed as isPpvActive. ad is nullable in the signature, but the
     * cast to the non-null AdModel throws when it is null.
     */
    override suspend fun goToAdPreview(ad: Parcelable?, requestCode: Int, createPanel: Boolean) {
        val adModel = ad as AdModel
        val adId = adModel.id
        val fields = adModel.toAnalyticsOptFields()
        appRouter.navigateTo(
            CampaignBuilderScreen(
                CampaignBuilderBundle(
                    adId,
                    true,
                    priceId = null,
                    optFields = fields,
                    isPpvActive = createPanel,
                    flowId = requestCode
                )
            )
        )
    }

    /**
     * Opens the loyalty info popup. The parameters map as follows: showProgress becomes
     * isCashbackInfo, progress becomes the icon, maxProgress the icon background, and level the
     * button text resource id. openLoyaltyInfo relies on this mapping.
     */
    override fun goToFilter(
        title: String,
        message: String,
        showProgress: Boolean,
        progress: Int?,
        maxProgress: Int?,
        level: Int?,
        extra: Extra?
    ) {
        appRouter.navigateTo(
            LoyaltyInfoScreen(
                LoyaltyInfoBundle(
                    title,
                    message,
                    isCashbackInfo = showProgress,
                    icon = progress,
                    iconBg = maxProgress,
                    buttonTextResId = level,
                    extra = extra
                )
            )
        )
    }

    /**
     * Opens the top-categories limit screen with true as its bundle flag.
     */
    override fun openFreeCategories() {
        appRouter.navigateTo(ProfileTopCategoriesLimitScreen(ProfileTopCategoriesLimitBundle(true)))
    }

    /**
     * Opens link outside the app, in the same way as the "browser" branch of goToWebPage.
     */
    override fun goToCityPicker(link: String) {
        appRouter.openExternal(OpenWebsiteScreen(WebsiteBundle(link)))
    }

    /**
     * Builds a minimal feed AdModel from the presentation AdModel and opens its ad page. Only id,
     * user id, freedom, category, title, shows, created time, negotiable and the my-ad flag come
     * from the source. The remaining builder fields get fixed empty, zero or false values.
     */
    override fun goToSellerProfile(ad: Parcelable, analyticsScreen: String, filter: Parcelable) {
        val adModel = ad as AdModel
        val builder = FeedAdModel.builder().setId(adModel.id)
        val user: AdUserModel? = adModel.user
        val feedAd = builder.setUserId(user?.id.orZero())
            .setFreedom(adModel.isFreedom)
            .setMyAd(false)
            .setCategoryId(adModel.categoryId)
            .setTitle(adModel.title)
            .setDescription("")
            .setShows(adModel.shows)
            .setViews(0)
            .setFavoriteCount(0)
            .setCurrency("")
            .setCallersCount(0)
            .setUpdatedTime(0L)
            .setCreatedTime(adModel.createdTime)
            .setImages(emptyList())
            .setStatusId(0)
            .setCityId(0L)
            .setNegotiable(adModel.isNegotiable)
            .setFavorite(false)
            .isActive(true)
            .setMyAd(adModel.isMyAd)
            .setParams(emptyList())
            .setVip(false)
            .setWritersCount(0).setCountryId(0).setFullAd(false).setSearch(true).setFeatures(emptyList())
            .setAdViewsCampaignAvailable(false).setResponseType(0)
            .build()
        // The branch reads isMyAd from the built object. The user's own ad opens through the tab
        // router's my-ad page with only the ad. Any other ad opens as a regular ad page on the app
        // router, carrying the source screen, the filter and the tracking infos. filter must be a
        // FilterModel only on that second path.
        if (feedAd.isMyAd) {
            tabMenuRouter.openAdPage(AdPageBundle(feedAd))
        } else {
            appRouter.navigateTo(
                AdPageScreen(
                    AdPageBundle(
                        feedAd,
                        fromScreen = analyticsScreen,
                        filter = filter as FilterModel,
                        trackingInfos = adModel.trackingInfos
                    )
                )
            )
        }
    }

    /**
     * Opens the campaign builder with a flow id chosen from createPanel and isStartReward.
     * progressiveCampaign goes into isDeactivated and createPanel into isPpvActive.
     */
    override fun goToCampaign(
        adId: Long,
        createCampaignDialog: Boolean,
        communityMin: Long?,
        micromarketMin: Long?,
        advertisingOnly: Boolean,
        progressiveCampaign: Boolean,
        createPanel: Boolean,
        isRewardsGallery: Boolean,
        rewardsMaxLevel: Boolean,
        isStartReward: Boolean
    ) {
        // There are four outcomes. createPanel with isStartReward gives 300139, createPanel alone
        // gives 300138, isStartReward alone gives 300039, and neither gives 300038.
        val requestCode = if (createPanel) {
            if (isStartReward) 300139 else 300138
        } else {
            if (isStartReward) 300039 else 300038
        }
        appRouter.navigateTo(
            CampaignBuilderScreen(
                CampaignBuilderBundle(
                    adId,
                    true,
                    isDeactivated = progressiveCampaign,
                    isPpvActive = createPanel,
                    flowId = requestCode
                )
            )
        )
    }

    /**
     * Opens the payment web screen with source 20 and an auto-refill selection argument instead of
     * purchase details.
     */
    override fun goToSettings() {
        appRouter.navigateTo(
            PaymentWebScreen(
                PaymentWebBundle(
                    20,
                    paymentArguments = PaymentArguments(autoRefillSelect = AutoRefillSelectVM())
                )
            )
        )
    }

    /**
     * bundle must be a FilterDropdownFromToParamBundle; the from-to dropdown opens on the tab
     * router.
     */
    override fun goToRecommendations(bundle: Parcelable) {
        tabMenuRouter.navigateTo(FilterDropdownFromToParamScreen(bundle as FilterDropdownFromToParamBundle))
    }

    /**
     * Opens the wallet with position passed into its bundle.
     */
    override fun goToStep(position: Int) {
        appRouter.navigateTo(WalletScreen(WalletBundle(position)))
    }

    /**
     * Loads the ad by id, which suspends, before opening it through openAdPage, which maps to
     * navigateToMyAdPage on the app router. filter is nullable in the signature, but the cast to
     * FilterModel throws for null.
     */
    override suspend fun openAdScreen(adId: Long, filter: Parcelable?, feed: String?, feedId: String?) {
        val ad = adOperations.getAdById(adId, true)
        appRouter.openAdPage(
            AdPageBundle(
                ad,
                filter = filter as FilterModel,
                feed = feed,
                feedId = feedId
            )
        )
    }

    /**
     * Opens the settings screen.
     */
    override fun goToLogin() {
        appRouter.navigateTo(SettingsScreen())
    }

    /**
     * Opens loyalty onboarding; openLoyaltyRewards calls this with isMultiLevels false.
     */
    override fun goToOnboardingDialog(categoryId: Int, isMultiLevels: Boolean) {
        appRouter.navigateTo(LoyaltyOnboardingScreen(LoyaltyOnboardingBundle(categoryId, isMultiLevels)))
    }

    /**
     * bundle must be a FilterFromToInputParamBundle; the screen opens on the tab router.
     */
    override fun goToSafety(bundle: Parcelable) {
        tabMenuRouter.navigateTo(FilterFromToInputParamScreen(bundle as FilterFromToInputParamBundle))
    }

    /**
     * When the bonuses-supplier flag is on, opens the supplier splash and stops there. Only
     * otherwise is the freedom handler asked to navigate, with an empty lambda. The flag check
     * suspends, so this must run in a coroutine; openSupplierFlow provides one for non-suspend
     * callers.
     */
    override suspend fun resumePendingNavigation() {
        if (compositeFlagStateResolver.isEnabled(FeatureFlag.BONUSES_SUPPLIER_FLOW)) {
            appRouter.navigateTo(BonusSupplierSplashScreen())
            return
        }
        freedomNavigationHandler.navigate { }
    }

    /**
     * bundle must be a FilterDropdownMultiChoiceParamBundle and the screen opens on the app
     * router. goToReport takes the same bundle type but opens the wrapper screen.
     */
    override fun goToCategoryPicker(bundle: Parcelable) {
        appRouter.navigateTo(FilterDropdownMultiChoiceParamScreen(bundle as FilterDropdownMultiChoiceParamBundle))
    }

    /**
     * Closes through the finish extension, which calls exit on the app router; goToExit and finish
     * do the same.
     */
    override fun goToAbout() {
        appRouter.finish()
    }

    /**
     * Rebuilds the profile category drill-down on the app router from categoryParam, which must be
     * a FilterCategoryParamModel. An empty selected tree opens only the top screen. Otherwise the
     * top screen is followed by one child screen for each selected entry except the last.
     */
    override suspend fun goToCategoryScreen(filter: Parcelable, source: String?, extra: Extra?, categoryParam: Parcelable?) {
        val paramModel = categoryParam as FilterCategoryParamModel
        val selectedCategoriesTree = paramModel.selectedCategoriesTree
        val categoriesTree = paramModel.categoriesTree
        val topScreen = ProfileTopCategoriesScreen(
            ProfileTopCategoriesBundle("my_profile", filter, selectedCategoriesTree, extra, source, categoriesTree)
        )
        if (selectedCategoriesTree.isEmpty()) {
            appRouter.navigateTo(topScreen)
        } else {
            appRouter.navigateToAll(buildList {
                add(topScreen)
                // Example: a selected tree [A, B, C] yields top, child(A) and child(B). A tree of
                // one entry gives the range 0..-1, which is empty, so only the top screen is set,
                // though still through navigateToAll.
                for (index in 0..selectedCategoriesTree.size - 2) {
                    // Each child bundle receives its own entry and the whole selected tree, plus
                    // the same filter, extra and source as the top screen.
                    add(
                        ProfileChildCategoriesConductorScreen(
                            ProfileChildCategoriesBundle(
                                selectedCategoriesTree[index],
                                selectedCategoriesTree,
                                filter = filter,
                                analyticsScreen = "my_profile",
                                extra = extra,
                                feedName = source
                            )
                        )
                    )
                }
            })
        }
    }

    /**
     * Opens lost rewards with the fixed code 414 and the subcategory id and level.
     */
    override fun goToGallery(subcategoryId: Int, subcategoryLvl: Int) {
        appRouter.navigateTo(LostRewardsScreen(LostRewardsBundle(414, subcategoryId, subcategoryLvl)))
    }

    /**
     * Opens rate-us with the fixed code 51; filterModel must be a FilterModel.
     */
    override fun goToReplyForm(filterModel: Parcelable, feed: String, feedId: String) {
        appRouter.navigateTo(RateUsScreen(RatingBundle(51, filterModel as FilterModel, feed, feedId)))
    }

    /**
     * Switches the tab router to the "loyalty" tab.
     */
    override suspend fun checkPendingAction() {
        tabMenuRouter.showTab("loyalty")
    }

    /**
     * Goes back on the tab router, not on the app router.
     */
    override fun goBack() {
        tabMenuRouter.back()
    }

    /**
     * Resolves the category, which suspends, and replaces the current screen with the
     * upgrade-level screen in BUY mode. isMultiLevels becomes isBuyAllLevels and requestCode
     * becomes the flow id. goToSearchResultsPage opens the same screen without the lookup, using
     * navigateTo instead of replaceTo.
     */
    override suspend fun goToCategoryResults(level: Int, categoryId: Long, isMultiLevels: Boolean, requestCode: Int) {
        val categoryIdModel = getCategoryIdUseCase.getCategoryId(categoryId).toCategoryIdModel()
        appRouter.replaceTo(
            LoyaltyUpgradeLevelScreen(
                LoyaltyUpgradeLevelBundle(
                    LoyaltyLevelMode.BUY,
                    level,
                    categoryIdModel,
                    flowId = requestCode,
                    isBuyAllLevels = isMultiLevels
                )
            )
        )
    }

    /**
     * Opens the bonus-buyer splash for screen. openDeepLink opens the bonus-buyer failure screen
     * in the same way.
     */
    override fun openExternalLink(screen: String) {
        appRouter.navigateTo(BonusBuyerSplashScreen(BonusBuyerSplashBundle(screen)))
    }

    override fun openDeepLink(screen: String) {
        appRouter.navigateTo(BonusBuyerFailureScreen(BonusBuyerFailureBundle(screen)))
    }

    /**
     * Opens phone code selection with the fixed code 602 and a CountryPhoneCode whose only
     * non-empty field is phoneCode.
     */
    override fun showToast(phoneCode: String) {
        appRouter.navigateTo(
            SelectPhoneCodeScreen(SelectPhoneCodeBundle(602, CountryPhoneCode(phoneCode, "", "", "")))
        )
    }

    /**
     * Opens the business profiles feed on the tab router; goToTerms replaces the current tab
     * screen with it instead.
     */
    override fun closeScreen() {
        tabMenuRouter.navigateTo(BusinessProfilesFeedScreen())
    }

    /**
     * Opens the callback dialog with title, message and the fixed code 295.
     */
    override fun showDialog(title: String, message: String) {
        appRouter.navigateTo(CallbackDialogScreen(CallbackDialogBundle(title, message, 295)))
    }

    /**
     * bundle must be a FilterDropdownSingleChoiceParamBundle, and the wrapper screen opens on the
     * tab router. goToAdDetailsGallery opens the plain screen for the same bundle type on the app
     * router.
     */
    override fun goToSeller(bundle: Parcelable) {
        tabMenuRouter.navigateTo(FilterSingleChoiceParamScreen(bundle as FilterDropdownSingleChoiceParamBundle))
    }

    /**
     * bundle must be a FilterPriceParamBundle; the price wrapper screen opens on the app router.
     */
    override fun goToDetails(bundle: Parcelable) {
        appRouter.navigateTo(FilterPriceParamWrapperScreen(bundle as FilterPriceParamBundle))
    }

    /**
     * Loads the full ad by id, turns it into action rows with the actions reducer, and opens those
     * rows as a bottom-sheet list with code 617. The sheet's extra wraps the AdModel passed in,
     * not the loaded one. ad must be non-null, or the cast throws.
     */
    override suspend fun goToDetailsScreen(ad: Parcelable?) {
        val adModel = ad as AdModel
        val feedAd = adOperations.getAdById(adModel.id, true)
        val extra = AdExtraModel(adModel)
        val rows = adActionsReducer.reduce(feedAd, true)
        appRouter.navigateTo(AlertListBottomSheetScreen(AlertListBottomSheetDialogBundle(extra, 617, rows)))
    }

    /**
     * Loads the ad in a coroutine on the main dispatcher, then opens the deactivation dialog with
     * its id, category, price and old price. A null price stays null through ?. rather than
     * becoming zero. The call returns before the dialog appears.
     */
    override fun goToTab(adId: Long, requestCode: Int) {
        appCoroutineScope.launch(Dispatchers.Main) {
            val ad = adOperations.getAdById(adId, true)
            appRouter.navigateTo(
                MyAdDeactivationDialogScreen(
                    MyAdDeactivationDialogBundle(
                        "my_profile",
                        ad.id,
                        ad.categoryId,
                        requestCode,
                        AdExtra(ad),
                        ad.price?.toDouble(),
                        ad.oldPrice?.toDouble()
                    )
                )
            )
        }
    }

    /**
     * Starts its work on appCoroutineScope and returns without waiting, even though it is suspend.
     * It loads the pending loyalty events, and with none nothing opens. Otherwise only the first
     * event decides the category and the mode, while the whole list goes into the bundle.
     */
    override suspend fun goToFilterScreen(
        categoryId: Long?,
        currentAdCount: Int?,
        previousLevel: Int?,
        showRewards: Boolean?,
        rewardsIsNull: Boolean
    ) {
        appCoroutineScope.launch {
            val events = loyaltyGetLoyaltyEventsUseCase.execute() as List<LoyaltyMicroMarketEvent>
            if (events.isEmpty()) return@launch

            val event: LoyaltyMicroMarketEvent = events.first()
            val categoryIdModel = getCategoryIdUseCase.getCategoryId(event.categoryId).toCategoryIdModel()
            // A positive change gives UPGRADED; anything else gives DOWNGRADED.
            val mode = if (event.isPositiveChange) LoyaltyLevelMode.UPGRADED else LoyaltyLevelMode.DOWNGRADED
            // The level shown is the max level from the balance use case, not the event's level.
            // The same value also goes into previousEvent.
            val maxLevel = loyaltyGetLoyaltyMaxMicroMarketsLevelUseCase.getMaxLevel()
            // When rewardsIsNull is true, no previous event is passed. Otherwise one is built from
            // the resolved id, maxLevel, previousLevel and showRewards.
            val previousEvent = if (rewardsIsNull) null
            else LoyaltyMicroMarketEvent(categoryIdModel.id, maxLevel, previousLevel, showRewards)
            // Only the navigation is switched to the main dispatcher; the loads above run on the
            // scope's own dispatcher.
            withContext(Dispatchers.Main) {
                appRouter.replaceTo(
                    LoyaltyUpgradeLevelScreen(
                        LoyaltyUpgradeLevelBundle(
                            mode,
                            maxLevel,
                            categoryIdModel,
                            events,
                            previousEvent,
                            previousLevel,
                            300000
                        )
                    )
                )
            }
        }
    }

    /**
     * Builds a category-menu deep link for the caller without navigating. The map cast is
     * unchecked: a null map stays null, and keys or values that are not strings are not caught
     * here.
     */
    override fun buildNavigationArgs(filter: Parcelable, type: String, map: Map<*, *>?): CategoryMenuDeepLink {
        val filterModel = filter as FilterModel
        return CategoryMenuDeepLink(null, null, type, map as Map<String, String>?, filterModel)
    }

    /**
     * Opens plan selection with the current business-enabled state and source as the flow id.
     * setAutoRefresh opens the same screen with only its flag.
     */
    override fun goToPosition(source: Int) {
        appRouter.navigateTo(
            BusinessProfilePlanScreen(
                BusinessProfilePlanSelectionBundle(businessOperations.isEnabled(), flowId = source)
            )
        )
    }

    /**
     * Opens profile management.
     */
    override fun goToVerification() {
        appRouter.navigateTo(ProfileManagementScreen())
    }

    /**
     * Works like buildNavigationArgs but builds an open-filter deep link that also carries
     * requestCode. The same unchecked map cast applies.
     */
    override fun createNavigationTarget(
        filter: Parcelable,
        type: String,
        requestCode: Int,
        map: Map<*, *>?
    ): OpenFilterDeepLink {
        val filterModel = filter as FilterModel
        return OpenFilterDeepLink(null, null, type, map as Map<String, String>?, filterModel, requestCode)
    }

    /**
     * Replaces the current screen with the upgrade-level screen using data the caller already has,
     * after a suspending category lookup. isUpgraded picks UPGRADED or DOWNGRADED. previousEvent
     * is null when rewardsIsNull is true and is built from maxLevel otherwise.
     */
    override suspend fun goToSearchResults(
        level: Int,
        categoryId: Long,
        isUpgraded: Boolean,
        previousLevel: Int?,
        events: List<*>,
        rewardsIsNull: Boolean,
        periodStart: Long,
        maxLevel: Int,
        changeGroup: Int?,
        showRewards: Boolean?
    ) {
        val categoryIdModel = getCategoryIdUseCase.getCategoryId(categoryId).toCategoryIdModel()
        val previousEvent = if (rewardsIsNull) null
        else LoyaltyMicroMarketEvent(categoryIdModel.id, maxLevel, previousLevel, showRewards)
        val mode = if (isUpgraded) LoyaltyLevelMode.UPGRADED else LoyaltyLevelMode.DOWNGRADED
        // Elements of events that are not LoyaltyMicroMarketEvent are dropped. The rest are
        // rebuilt from their four fields, so the bundle receives new objects.
        val eventList = events.filterIsInstance<LoyaltyMicroMarketEvent>().map {
            LoyaltyMicroMarketEvent(it.categoryId, it.currentLevel, it.previousLevel, it.showRewards)
        }
        appRouter.replaceTo(
            LoyaltyUpgradeLevelScreen(
                LoyaltyUpgradeLevelBundle(
                    mode,
                    level,
                    categoryIdModel,
                    eventList,
                    previousEvent,
                    previousLevel,
                    300000
                )
            )
        )
    }

    /**
     * Opens promo codes.
     */
    override fun goToFavoritesScreen() {
        appRouter.navigateTo(PromoCodesScreen(PromoCodesBundle()))
    }

    /**
     * Builds a search deep link with its type fixed to "search". map goes in as event details
     * through the same unchecked cast.
     */
    override fun buildIntent(filter: Parcelable, type: String, map: Map<*, *>?): SearchAdDeepLink {
        val filterModel = filter as FilterModel
        return SearchAdDeepLink(null, null, filterModel, type = "search", eventDetails = map as Map<String, String>?)
    }

    /**
     * Opens auth. deepLink is kept only if it is a DeepLink and becomes null otherwise; codeSent
     * is passed as bonusAvailable.
     */
    override fun goToAuthScreen(
        requestCode: Int,
        isFromAgreeDialog: Boolean,
        deepLink: Parcelable?,
        codeSent: Boolean?,
        extra: Extra?
    ) {
        val link = deepLink as? DeepLink
        appRouter.navigateTo(AuthScreen(AuthBundle(requestCode, extra, link, isFromAgreeDialog, bonusAvailable = codeSent)))
    }

    /**
     * Posts link to the deep-link queue when it is a DeepLink. Anything else, null included,
     * returns without effect.
     */
    override fun showData(link: Any?) {
        val deepLink = (link as? DeepLink) ?: return
        eventBus.post(
            QueueRegistry.getOrCreateQueue("DEEP_LINK_NAVIGATION_EVENT", DeepLinkEvent::class.java, true),
            DeepLinkEvent(deepLink)
        )
    }

    /**
     * Opens profile child categories for category, which must be a CategoryModel. Entries of the
     * two trees that are not CategoryModel are dropped, and filter must be a FilterModel.
     */
    override fun goToSearchWithFilters(
        category: Parcelable,
        preSelectedCategoriesTree: List<*>,
        selectedCategoriesTree: List<*>,
        filter: Parcelable,
        analyticsScreen: String,
        extra: Extra?,
        source: String?
    ) {
        appRouter.navigateTo(
            ProfileChildCategoriesConductorScreen(
                ProfileChildCategoriesBundle(
                    category as CategoryModel,
                    preSelectedCategoriesTree.filterIsInstance<CategoryModel>(),
                    selectedCategoriesTree.filterIsInstance<CategoryModel>(),
                    filter as FilterModel,
                    analyticsScreen,
                    extra,
                    source
                )
            )
        )
    }

    /**
     * Opens link in the internal web screen; the two-argument overload delegates here with link
     * alone.
     */
    override fun goToWebPage(link: String) {
        appRouter.navigateTo(InternalWebScreen(InternalWebBundle(link)))
    }

    /**
     * bundle must be a FilterDropdownMultiChoiceParamBundle; the wrapper screen opens on the app
     * router.
     */
    override fun goToReport(bundle: Parcelable) {
        appRouter.navigateTo(FilterMultiChoiceParamScreen(bundle as FilterDropdownMultiChoiceParamBundle))
    }

    /**
     * AnnotatedString.toString returns only the text, so span styles are dropped before the simple
     * info screen receives it.
     */
    override fun showText(text: AnnotatedString) {
        appRouter.navigateTo(EfficiencySimpleInfoScreen(EfficiencySimpleInfoBundle(text.toString())))
    }

    /**
     * Opens the ad efficiency info with its bundle flag true. goToLocationPicker opens the same
     * screen with the bundle's default.
     */
    override fun goToSplash() {
        appRouter.navigateTo(EfficiencyAdInfoScreen(EfficiencyInfoBundle(true)))
    }

    /**
     * param must be an EfficiencyMeasurementsParamModel. The business-enabled state is read at
     * call time.
     */
    override fun goToUserAds(param: Parcelable) {
        appRouter.navigateTo(
            EfficiencyProfileMetricsScreen(
                EfficiencyProfileMetricsBundle(
                    param as EfficiencyMeasurementsParamModel,
                    businessOperations.isEnabled()
                )
            )
        )
    }

    /**
     * Opens one child categories level on the tab router. Tree entries that are not
     * CategoryIdModel are dropped. parentCategoryId must be a CategoryIdModel and filter a
     * FilterModel, and the query map and categories tree are taken from that filter.
     */
    override fun goToChatList(
        preSelectedCategoriesTree: List<*>,
        selectedCategoriesTree: List<*>,
        parentCategoryId: Parcelable,
        filter: Parcelable,
        isPremium: Boolean,
        feed: String?,
        analyticsScreen: String,
        isPendingChoice: Boolean,
        extra: Extra?,
        fromSearch: Boolean,
        isSingleChoice: Boolean
    ) {
        val filterModel = filter as FilterModel
        val preSelected = preSelectedCategoriesTree.filterIsInstance<CategoryIdModel>()
        val selected = selectedCategoriesTree.filterIsInstance<CategoryIdModel>()
        val parentId = parentCategoryId as CategoryIdModel
        val queryMap = filterModel.toQueryMap()
        val categoriesTree = filterModel.categoriesTree
        tabMenuRouter.navigateTo(
            ChildCategoriesScreen(
                ChildCategoriesBundle(
                    isPremium,
                    parentId,
                    preSelected,
                    selected,
                    filterModel,
                    queryMap,
                    categoriesTree,
                    analyticsScreen,
                    isPendingChoice,
                    extra,
                    feed,
                    fromSearch,
                    isSingleChoice
                )
            )
        )
    }

    /**
     * Resolves each resource id through LocalizedResources and delegates to showAlertDialog, so
     * both overloads share the same icon and button styles. A null messageRes becomes an empty
     * message.
     */
    override fun showAlertDialogRes(
        extra: Extra?,
        requestCode1: Int,
        requestCode2: Int,
        titleRes: Int,
        messageRes: Int?,
        noButtonTitleRes: Int,
        yesButtonTitleRes: Int,
        cancelable: Boolean,
        reversedButtons: Boolean
    ) {
        val title = stringResStorage.getString(titleRes)
        val message = if (messageRes != null) stringResStorage.getString(messageRes) else null
        showAlertDialog(
            extra,
            requestCode1,
            requestCode2,
            title,
            message ?: "",
            stringResStorage.getString(noButtonTitleRes),
            stringResStorage.getString(yesButtonTitleRes),
            cancelable,
            reversedButtons
        )
    }

    override fun goToLocationPicker() {
        appRouter.navigateTo(EfficiencyAdInfoScreen(EfficiencyInfoBundle()))
    }

    /**
     * Opens the bonus-supplier failure screen for screen. The no-argument goToAbout finishes
     * instead.
     */
    override fun goToAbout(screen: String) {
        appRouter.navigateTo(BonusSupplierFailureScreen(BonusSupplierFailureBundle(screen)))
    }

    /**
     * Opens wallet top-up. activePromotions must be a WalletDailyPromotionsModel, and
     * showCloseButton is passed as isAutoRefillFlow.
     */
    override fun showNotification(
        requestCode: Int,
        screenTitle: String,
        title: String,
        buttonTitle: String,
        showCloseButton: Boolean,
        activePromotions: Any
    ) {
        val promotions = activePromotions as WalletDailyPromotionsModel
        appRouter.navigateTo(
            TopUpWalletScreen(
                TopUpWalletBundle(
                    requestCode,
                    screenTitle = screenTitle,
                    buttonTitle = buttonTitle,
                    title = title,
                    isAutoRefillFlow = showCloseButton,
                    activePromotions = promotions
                )
            )
        )
    }

    /**
     * bundle must be a FilterChooseLocationBundle; the screen opens on the tab router.
     */
    override fun goToEditProfile(bundle: Parcelable) {
        tabMenuRouter.navigateTo(FilterChooseLocationScreen(bundle as FilterChooseLocationBundle))
    }

    override fun goToWalletAutoRefill() {
        // The auto-refill flow code is 300051 when business is enabled and 300050 otherwise.
        val requestCode = if (businessOperations.isEnabled()) 300051 else 300050
        appRouter.navigateTo(WalletAutoRefillScreen(WalletAutoRefillBundle(requestCode)))
    }

    /**
     * With openClub, screens of LoyaltyUpgradeLevelController are replaced by the club screen
     * through replaceStackWith. Without it, they are only removed through replaceStack.
     */
    override fun goToTabByIndex(trialMonth: Int, openClub: Boolean) {
        if (openClub) {
            appRouter.replaceScreens(
                setOf(LoyaltyUpgradeLevelController::class),
                LoyaltyClubScreen(LoyaltyClubBundle(trialMonth))
            )
        } else {
            appRouter.removeScreens(setOf(LoyaltyUpgradeLevelController::class))
        }
    }

    override fun goToAdDetailsGallery(bundle: Parcelable) {
        // Same bundle type as goToSeller, but the plain single-choice screen opens on the app
        // router.
        appRouter.navigateTo(FilterDropdownSingleChoiceParamScreen(bundle as FilterDropdownSingleChoiceParamBundle))
    }

    /**
     * Opens the upgrade-level screen in BUY mode without any lookup. The category id model is
     * built from categoryId, the Long entries of parentChain and isLeaf. Example: parentChain [1L,
     * "x", 5L] becomes [1, 5].
     */
    override fun goToSearchResultsPage(
        level: Int,
        categoryId: Long,
        parentChain: List<*>,
        isLeaf: Boolean,
        requestCode: Int,
        isMultiLevels: Boolean
    ) {
        appRouter.navigateTo(
            LoyaltyUpgradeLevelScreen(
                LoyaltyUpgradeLevelBundle(
                    LoyaltyLevelMode.BUY,
                    level,
                    CategoryIdModel(categoryId, parentChain.filterIsInstance<Long>(), isLeaf),
                    flowId = requestCode,
                    isBuyAllLevels = isMultiLevels
                )
            )
        )
    }

    /**
     * Loads the ad on the main dispatcher and then opens the ad edit screen with it. The call
     * returns before the screen appears.
     */
    override fun goToUserProfile(adId: Long) {
        appCoroutineScope.launch(Dispatchers.Main) {
            val ad = adOperations.getAdById(adId, true)
            appRouter.navigateTo(AdEditScreen(AdPageBundle(ad)))
        }
    }

    override fun restartApp() {
        // Asks the tab router to drop screens of the top and child category controller classes;
        // nothing new opens.
        tabMenuRouter.removeScreens(setOf(TopCategoriesScreenController::class, ChildCategoriesScreenController::class))
    }

    override fun setRefreshing(backOnFinish: Boolean) {
        // Shows stories from a coroutine, with mode 2 when backOnFinish is true and 1 otherwise.
        appCoroutineScope.launch {
            freedomNavigationHandler.showStories(mode = if (backOnFinish) 2 else 1)
        }
    }

    /**
     * Opens the cart limits screen.
     */
    override fun goToMenu() {
        appRouter.navigateTo(CartLimitsScreen())
    }

    /**
     * Opens the first posting page.
     */
    override fun openPostAd() {
        appRouter.navigateTo(AttachImagePostingScreen())
    }

    /**
     * Opens feed search on the tab router for filterModel, which must be a non-null FilterModel.
     * With reversedButtons false and withStack false, it uses replaceTo. With reversedButtons
     * false and withStack true, the filter and feed-search controller screens are replaced by the
     * new one. With reversedButtons true, it uses replaceTo whatever withStack is.
     */
    override suspend fun goToPromotionForResult(
        initTopParameterId: Long,
        isPendingChoice: Boolean,
        requestCode: Int,
        filterModel: Parcelable?,
        reversedButtons: Boolean,
        withStack: Boolean
    ) {
        val filter = filterModel as FilterModel
        val screen = FeedSearchScreen(FeedSearchBundle(filter, requestCode))
        if (!reversedButtons && !withStack) {
            tabMenuRouter.replaceTo(screen)
        } else if (!reversedButtons) {
            tabMenuRouter.replaceScreens(setOf(FilterController::class, FeedSearchScreenController::class), screen)
        } else {
            tabMenuRouter.replaceTo(screen)
        }
    }

    override fun setAutoRefresh(isActivationAutoRefresh: Boolean) {
        // Opens plan selection with isActivationAutoRefresh as its first bundle argument and no
        // flowId argument.
        appRouter.navigateTo(BusinessProfilePlanScreen(BusinessProfilePlanSelectionBundle(isActivationAutoRefresh)))
    }

    override fun goToTerms() {
        tabMenuRouter.replaceTo(BusinessProfilesFeedScreen())
    }

    override fun showMessage(title: String, message: String) {
        // Opens the loyalty info popup with isCashbackInfo true and no icon or extra arguments.
        appRouter.navigateTo(LoyaltyInfoScreen(LoyaltyInfoBundle(title, message, true)))
    }

    override fun goToSubscription(authorId: Long) {
        // Opens the seller profile of authorId on the tab router.
        tabMenuRouter.navigateTo(SellerProfileScreen(SellerProfileBundle(userId = authorId)))
    }

    override fun goToPrivacy() {
        // Opens efficiency statistics.
        appRouter.navigateTo(EfficiencyScreen())
    }

    override fun goToPermissions() {
        appRouter.navigateTo(SwitchToPoland2Screen())
    }

    /**
     * Opens payment web for a loyalty market purchase. marketId and levelId go into LoyaltyInfo,
     * while categoryId and microMarkets take WalletInfo's first two positions, with type id 11 and
     * the sell-ads flag set. Source 15 and flow 300054 are fixed, and the top-up flag is on.
     */
    override fun goToTabItem(marketId: Long, levelId: Int, categoryId: Long, microMarkets: Int) {
        val loyaltyInfo = LoyaltyInfo(marketId, levelId)
        val walletInfo = WalletInfo(
            categoryId,
            microMarkets,
            type_id = 11,
            isSellAdsFlow = true
        )
        val arguments = PaymentArguments(flowId = 300054, walletInfo = walletInfo, loyaltyInfo = loyaltyInfo)
        appRouter.navigateTo(
            PaymentWebScreen(PaymentWebBundle(15, isTopUpFlow = true, paymentArguments = arguments))
        )
    }

    override fun goToWelcome() {
        // Opens the store screen outside the app, from the tab router.
        tabMenuRouter.openExternal(PlayStoreScreen())
    }

    /**
     * Resolves the category and replaces the current screen with the upgrade-level screen in
     * UPGRADED mode at level, with flow 300000.
     */
    override suspend fun goToSubcategory(level: Int, categoryId: Long) {
        val categoryIdModel = getCategoryIdUseCase.getCategoryId(categoryId).toCategoryIdModel()
        appRouter.replaceTo(
            LoyaltyUpgradeLevelScreen(
                LoyaltyUpgradeLevelBundle(
                    LoyaltyLevelMode.UPGRADED,
                    level,
                    categoryIdModel,
                    flowId = 300000
                )
            )
        )
    }

    /**
     * Runs in a coroutine and returns at once. Only when a push prompt is due and notifications
     * are off does it open the warning dialog with code 579. postponeUserPushToEnableNotifications
     * runs only on that path, after the dialog is requested.
     */
    override fun goToDashboard() {
        appCoroutineScope.launch {
            if (fcmStorage.isNeedUserPushToEnableNotifications() && !fcmStorage.areNotificationsEnabled()) {
                val icon = DR.drawable.ic_warning
                val title = stringResStorage.getString(
                    NotificationsR.string.notification__title__enable_push_notifications_on_your_device
                )
                val message = stringResStorage.getString(
                    NotificationsR.string.notification__message__enable_push_notifications_on_your_device
                )
                val yesButtonTitle = stringResStorage.getString(R.string.ok)
                val noButtonTitle = stringResStorage.getString(NotificationsR.string.all_cancel)
                appRouter.navigateTo(
                    DomainAlertDialogScreen(
                        AlertDialogBundle(
                            requestCode = 579,
                            title = title,
                            message = message,
                            iconResId = icon,
                            yesButtonTitle = yesButtonTitle,
                            noButtonTitle = noButtonTitle
                        )
                    )
                )
                fcmStorage.postponeUserPushToEnableNotifications()
            }
        }
    }

    override fun goToExit() {
        appRouter.finish()
    }

    override fun finish() {
        appRouter.finish()
    }

    override fun goToFeed() {
        // Switches the tab router to its home tab.
        tabMenuRouter.navigateToHomeTab()
    }

    override fun goToWebPage(link: String, title: String) {
        goToWebPage(link)
    }

    override fun goToMenu(screenKey: String) {
        // Shows the tab named by screenKey; checkPendingAction always shows "loyalty".
        tabMenuRouter.showTab(screenKey)
    }

    override fun openClubInfo() {
        goToSignUp()
    }

    override suspend fun openPosting() {
        // Starts posting with source "tab_bar".
        appRouter.navigateToPosting(source = "tab_bar")
    }

    override fun openSupplierFlow() {
        // resumePendingNavigation suspends, so it runs in a coroutine on appCoroutineScope and
        // this call returns at once.
        appCoroutineScope.launch { resumePendingNavigation() }
    }

    override suspend fun openSearch(filter: Parcelable, categoriesTree: List<*>, screenKey: Int) {
        // Always opens search with category id 1L and replaceCurrent false, so the screen is
        // opened with navigateTo and never replaces the current one.
        goToSearchScreen(filter, categoriesTree, screenKey, 1L, false)
    }

    /**
     * Delegates to goToSearchResultsPage, passing isDuplicate as isLeaf and isLevelPaid as
     * isMultiLevels.
     */
    override fun openLoyaltyUpgradeLevel(
        level: Int,
        categoryId: Long,
        parentChain: List<*>,
        isDuplicate: Boolean,
        flowId: Int,
        isLevelPaid: Boolean
    ) {
        goToSearchResultsPage(level, categoryId, parentChain, isDuplicate, flowId, isLevelPaid)
    }

    /**
     * Delegates to goToFilter with the arguments in the same order, relying on the mapping
     * described there.
     */
    override fun openLoyaltyInfo(
        title: String,
        message: String,
        isCashbackInfo: Boolean,
        icon: Int?,
        iconBg: Int?,
        buttonText: Int?,
        extra: Extra?
    ) {
        goToFilter(title, message, isCashbackInfo, icon, iconBg, buttonText, extra)
    }

    /**
     * Opens loyalty onboarding with position as the category id and isMultiLevels false.
     */
    override fun openLoyaltyRewards(position: Int) {
        goToOnboardingDialog(position, false)
    }
}

// The router calls above under the names this class uses, mapped onto ScreenNavigator's commands.
private fun BaseAppRouter.newRootScreen(screen: ControllerScreen) = popToScreen(screen)

/**
 * exit is called before navigateToScreen, so it acts on the router as it stood when replaceTo was
 * called, before the new screen is added.
 */
private fun BaseAppRouter.replaceTo(screen: ControllerScreen) {
    exit()
    navigateToScreen(screen)
}

/**
 * These extensions are declared on BaseAppRouter and used on both appRouter and tabMenuRouter. A
 * member function with the same name and parameters on a router class would win over them, because
 * Kotlin resolves members first.
 */
private fun BaseAppRouter.removeScreens(screens: Set<KClass<*>>) = replaceStack(screens)

/**
 * Replaces screens of the given controller classes with screen in a single replaceStackWith call.
 */
private fun BaseAppRouter.replaceScreens(screens: Set<KClass<*>>, screen: ControllerScreen) = replaceStackWith(screens, screen)

/**
 * Takes a PackageAwareScreen, which openScreen handles, instead of a ControllerScreen.
 */
private fun BaseAppRouter.openExternal(screen: PackageAwareScreen) = openScreen(screen)

/**
 * The list order built by the drill-down methods is passed to setScreens unchanged.
 */
private fun BaseAppRouter.navigateToAll(screens: List<ControllerScreen>) = setScreens(screens)

/**
 * There are separate extensions for AppRouter and TabMenuRouter, each calling that type's own
 * navigateToMyAdPage.
 */
private fun AppRouter.openAdPage(bundle: AdPageBundle) = navigateToMyAdPage(bundle)

private fun TabMenuRouter.openAdPage(bundle: AdPageBundle) = navigateToMyAdPage(bundle)

/**
 * finish is exit under another name. goToAbout, goToExit and finish all end here.
 */
private fun BaseAppRouter.finish() = exit()
