/*
 * Acts as the presenter of the bottom-tab host screen: it switches tabs, sends logged-out users to
 * login for restricted tabs, and routes incoming links to screens through handleDeepLink. Links
 * arrive from the launch bundle on attach, from the deep-link and Adjust queues on the event bus,
 * and from login results under request code 241. onCreate registers result handlers and bus
 * subscriptions in presenterScope, which outlive the view. onAttachView starts the badge,
 * thank-you and balance subscriptions in viewScope and then handles the pending launch link.
 * tabMenuBundle and selectedTab are the mutable state these paths share.
 */
package classifieds.yalla.features.main

import app.subscription.event.WalletBalanceChangedEvent
import callbackdialog.CallbackDialogScreen
import categories.TopCategoriesScreen
import classifieds.yalla.app.AdjustLinkInteractor
import classifieds.yalla.app.RunOnUIThreadInteractor
import classifieds.yalla.callback_presentation.ui.dialog.CallbackDialogBundle
import classifieds.yalla.categories_presentation.ui.controller.top.TopCategoriesBundle
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.deeplink.data.model.DeepLink
import classifieds.yalla.deeplink.data.model.Link
import classifieds.yalla.deeplink.data.model.SingUpDeepLink
import classifieds.yalla.domain.use_case.DeepLinkIssueAnalytics
import classifieds.yalla.efficiency.data.storage.EfficiencyProfileStorage
import classifieds.yalla.efficiency.data.storage.IntHolder
import classifieds.yalla.efficiency.domain.use_case.EfficiencyGetEfficiencyRecommendationCategoriesUseCase
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.experiments.delegate.ExperimentsDelegate
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.buyer.AdPageScreen
import classifieds.yalla.features.ad.postingv2.AdPostedPageDialogScreen
import classifieds.yalla.features.ad.postingv2.edit.EditPostingBundle
import classifieds.yalla.features.ad.postingv2.edit.EditPostingScreen
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthScreen
import classifieds.yalla.features.auth.recovery.RecoveryPassScreen
import classifieds.yalla.features.cart.CartAnalytics
import classifieds.yalla.features.cart.CartScreen
import classifieds.yalla.features.cart.data.CartOperations
import classifieds.yalla.features.cart.storage.CartStorage
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.freedom.FreedomNavigationHandler
import classifieds.yalla.features.freedom.suppliers.purpose.models.SupplierFlowDeepLink
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.messenger.chats.ChatsBundle
import classifieds.yalla.features.messenger.chats.ChatsOperations
import classifieds.yalla.features.messenger.chats.models.ChatFilter
import classifieds.yalla.features.messenger.chats.viewmodels.ChatIdHolder
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.messenger.messages.ChatBundle
import classifieds.yalla.features.messenger.messages.OpenChatEvent
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.rx2.await
import classifieds.yalla.features.messenger.data.deeplink.ChatDeepLink
import classifieds.yalla.features.messenger.data.fcm.ChatMessageFCMLink
import classifieds.yalla.features.messenger.data.socket.SocketEngine
import classifieds.yalla.features.messenger.unread_counter.ChatUnreadCounterStorage
import classifieds.yalla.features.notification.fcm.FCMStorage
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderBundle
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderScreen
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.cart.limits.CartLimitScreen
import classifieds.yalla.features.profile.cart.limits.models.CartLimitDeepLink
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.BusinessProfileTracker
import classifieds.yalla.features.profile.my.business.management.greeting_message.GreetingMessageStorage
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanScreen
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanSelectionBundle
import classifieds.yalla.features.profile.seller.SellerProfileScreen
import classifieds.yalla.features.settings.SettingsControllerScreen
import classifieds.yalla.features.splash.link.AbandonedOrderLink
import classifieds.yalla.features.splash.link.AdLink
import classifieds.yalla.features.splash.link.AdPublishedLink
import classifieds.yalla.features.splash.link.AdPublishedNoPhotoLink
import classifieds.yalla.features.splash.link.AdPublishedWithPhotoLink
import classifieds.yalla.features.splash.link.AdRejectedLink
import classifieds.yalla.features.splash.link.AdViewCampaignChangedCategoryLink
import classifieds.yalla.features.splash.link.AdViewCampaignCompensationLink
import classifieds.yalla.features.splash.link.AdViewCampaignEndedLink
import classifieds.yalla.features.splash.link.AdViewCampaignLink
import classifieds.yalla.features.splash.link.AdViewCampaignStartedLink
import classifieds.yalla.features.splash.link.CampaignPushURLLink
import classifieds.yalla.features.splash.link.CartPushLink
import classifieds.yalla.features.splash.link.CompletePostingLink
import classifieds.yalla.features.splash.link.DeactivateIn14DaysLink
import classifieds.yalla.features.splash.link.DeactivateIn1DaysLink
import classifieds.yalla.features.splash.link.DeactivateIn7DaysLink
import classifieds.yalla.features.splash.link.EditAdLink
import classifieds.yalla.features.splash.link.EfficiencyPushLink
import classifieds.yalla.features.splash.link.EmptyLink
import classifieds.yalla.features.splash.link.FreePushAvailableLink
import classifieds.yalla.features.splash.link.FreePushConfirmationLink
import classifieds.yalla.features.splash.link.HighlightConfirmationLink
import classifieds.yalla.features.splash.link.ItemSoldLink
import classifieds.yalla.features.splash.link.LoyaltyClubPushLink
import classifieds.yalla.features.splash.link.LoyaltyUpgradePushLink
import classifieds.yalla.features.splash.link.PaidPushConfirmationLink
import classifieds.yalla.features.splash.link.PolandWelcomeLink
import classifieds.yalla.features.splash.link.RecommendedAdsPushLink
import classifieds.yalla.features.splash.link.SearchesSubscriptionsLink
import classifieds.yalla.features.splash.link.TrackingAdPriceLink
import classifieds.yalla.features.splash.link.VipConfirmationLink
import classifieds.yalla.features.splash.link.VipExpiresLink
import classifieds.yalla.features.splash.link.WalletPushLink
import classifieds.yalla.features.splash.link.deeplink.AdDeepLink
import classifieds.yalla.features.splash.link.deeplink.CallbackDeepLink
import classifieds.yalla.features.splash.link.deeplink.CartDeepLink
import classifieds.yalla.features.splash.link.deeplink.CategoryMenuDeepLink
import classifieds.yalla.features.splash.link.deeplink.ChatsDeepLink
import classifieds.yalla.features.splash.link.deeplink.CustomFeedLink
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations
import classifieds.yalla.features.splash.link.deeplink.EditAdDeepLink
import classifieds.yalla.features.splash.link.deeplink.EfficiencyDeepLink
import classifieds.yalla.features.splash.link.deeplink.FavoritesDeepLink
import classifieds.yalla.features.splash.link.deeplink.FollowingDeepLink
import classifieds.yalla.features.splash.link.deeplink.ForgotPasswordDeepLink
import classifieds.yalla.features.splash.link.deeplink.HomeDeepLink
import classifieds.yalla.features.splash.link.deeplink.LoginDeepLink
import classifieds.yalla.features.splash.link.deeplink.LoyaltyClubDeepLink
import classifieds.yalla.features.splash.link.deeplink.LoyaltySpeedUpDeepLink
import classifieds.yalla.features.splash.link.deeplink.MyActiveAdsDeepLink
import classifieds.yalla.features.splash.link.deeplink.MyChatsDeepLink
import classifieds.yalla.features.splash.link.deeplink.MySoldAdsDeepLink
import classifieds.yalla.features.splash.link.deeplink.MyWaitingPaymentAdsDeepLink
import classifieds.yalla.features.splash.link.deeplink.OpenFilterDeepLink
import classifieds.yalla.features.splash.link.deeplink.PPVDeepLink
import classifieds.yalla.features.splash.link.deeplink.PostAdDeepLink
import classifieds.yalla.features.splash.link.deeplink.ProfileManagementDeepLink
import classifieds.yalla.features.splash.link.deeplink.PromoCodeDeepLink
import classifieds.yalla.features.splash.link.deeplink.SearchAdDeepLink
import classifieds.yalla.features.splash.link.deeplink.SellerProfileDeepLink
import classifieds.yalla.features.splash.link.deeplink.SettingsDeepLink
import classifieds.yalla.features.splash.link.deeplink.SupplierFlowStoriesDeepLink
import classifieds.yalla.features.splash.link.deeplink.UnknownDeepLink
import classifieds.yalla.features.splash.link.deeplink.WalletDeepLink
import classifieds.yalla.features.splash.link.shortcuts.ChatsShortcutLink
import classifieds.yalla.features.splash.link.shortcuts.FavoritesShortcutLink
import classifieds.yalla.features.splash.link.shortcuts.PostingShortcutLink
import classifieds.yalla.features.splash.link.shortcuts.ProfileShortcutLink
import classifieds.yalla.features.splash.link.shortcuts.ProfileUpgradeShortcutLink
import classifieds.yalla.features.subscriptions.searches.SubscriptionsUnreadCounterStorage
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.feed_presentation.ui.custom.CustomFeedBundle
import classifieds.yalla.feed_presentation.ui.favorites.FavoritesBundle
import classifieds.yalla.feed_presentation.ui.favorites.FeedFavoritesViewModel
import classifieds.yalla.feed_presentation.ui.home.HomeFeedBundle
import classifieds.yalla.filter_presentation.ui.controller.filter.FilterBundle
import classifieds.yalla.loyalty_presentation.ui.club.LoyaltyClubBundle
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics
import classifieds.yalla.profile_presentation.ui.profile.ProfileBundle
import classifieds.yalla.shared.conductor.AccountChangePresenter
import classifieds.yalla.shared.conductor.screens.Screen
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.shared.navigation.bundles.AdIdExtra
import classifieds.yalla.shared.navigation.bundles.AdPostedPageBundle
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle
import classifieds.yalla.shared.navigation.bundles.TabMenuBundle
import classifieds.yalla.shared.navigation.bundles.auth.ChatExtra
import classifieds.yalla.shared.navigation.bundles.auth.EditAdExtra
import classifieds.yalla.shared.navigation.bundles.auth.ProfileExtra
import classifieds.yalla.shared.navigation.bundles.auth.ProfileManagementExtra
import classifieds.yalla.shared.navigation.bundles.auth.TabNavigateExtra
import classifieds.yalla.shared.navigation.bundles.auth.WalletExtra
import classifieds.yalla.shared.navigation.results.AdPostedPageResult
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import classifieds.yalla.shared.presentation.model.Extra
import classifieds.yalla.wallet.analytics.WalletAnalytics
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletCurrentBalanceUseCase
import classifieds.yalla.wallet.ui.controller.wallet.WalletBundle
import com.bluelinelabs.conductor.Controller
import analytics.events.Strings
import app.upload.notification.ConfirmationScreen
import customfeed.CustomFeedScreen
import app.deeplink.event.DeepLinkEvent
import dispatchers.CoroutineDispatchers
import app.resources2.DrawableIds
import efficiencystatistics.EfficiencyScreen
import app.events.AdjustDeepLinkEvent
import app.events.HostTabChangedEvent
import app.events.ShowThankYouPageEvent
import app.filter.screen.FilterWrapperScreen
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.loyaltyclub.LoyaltyClubScreen
import app.navigation.MultiModuleRouter
import classifieds.yalla.shared.dialog.progress.ProgressDialogScreen
import feed.recommendation.FeedRecommendationScreen
import results.ResultHandler
import app.resources4.StringResources
import wallet2.WalletScreen
import welcome.PolandWelcomeScreen

/**
 * `eventBus` is a plain constructor parameter handed to AccountChangePresenter, so the `eventBus`
 * used in member functions is the superclass's member. setExperiments comes from the
 * ExperimentsDelegate that this class delegates to, and onAccountConfigurationChanged is the
 * superclass hook for account switches.
 */
class TabMenuPresenter(
    private val adjustLinkInteractor: AdjustLinkInteractor,
    private val deepLinkOperations: DeepLinkOperations,
    eventBus: EventBus,
    private val adOperations: AdOperations,
    private val userStorage: UserStorage,
    private val tabMenuRouter: TabMenuRouter,
    private val appRouter: AppRouter,
    private val multiModuleRouter: MultiModuleRouter,
    private val resultHandler: ResultHandler,
    private val resStorage: LocalizedResources,
    private val unreadCounterStorage: ChatUnreadCounterStorage,
    private val subscriptionsUnreadCounterStorage: SubscriptionsUnreadCounterStorage,
    private val chatsOperations: ChatsOperations,
    private val countryManager: CountryManager,
    private val businessAnalytics: BusinessProfileTracker,
    private val businessOperations: BusinessOperations,
    private val walletAnalytics: WalletAnalytics,
    private val cartOperations: CartOperations,
    private val cartStorage: CartStorage,
    private val cartAnalytics: CartAnalytics,
    private val storage: FCMStorage,
    private val adAnalytics: AdAnalytics,
    private val greetingMessageStorage: GreetingMessageStorage,
    private val getEfficiencyRecommendationCategoriesUseCase: EfficiencyGetEfficiencyRecommendationCategoriesUseCase,
    private val profileAnalytics: ProfileAnalytics,
    private val efficiencyProfileUnreadCounterStorage: IntHolder,
    private val freedomNavigationHandler: FreedomNavigationHandler,
    private val efficiencyProfileStorage: EfficiencyProfileStorage,
    private val runOnUIThreadInteractor: RunOnUIThreadInteractor,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val flagResolver: CompositeFlagStateResolver,
    private val walletGetWalletCurrentBalanceUseCase: WalletGetWalletCurrentBalanceUseCase,
    private val trackFirebaseDeepLinkIssueUseCase: DeepLinkIssueAnalytics,
    private val socketEngine: SocketEngine,
    experimentsDelegate: ExperimentsDelegate,
) : AccountChangePresenter<TabMenuView>(eventBus), ExperimentsDelegate by experimentsDelegate {

    // Holds the launch bundle, with a raw deepLinkUrl and a parsed link. parseDeeplink reads it on
    // attach and onShowcaseDismiss reads it later. handleDeepLink sets it to null as its first
    // step, so a link is not handled again on the next attach.
    private var tabMenuBundle: TabMenuBundle? = null

    // -1 means no tab has been shown yet. navigateTo updates it for every tab except posting, and
    // setSelectedTab can restore it. It supplies the "from" id of HostTabChangedEvent.
    private var selectedTab = -1

    override fun onAttachView(view: TabMenuView) {
        super.onAttachView(view)

        // These collectors run in viewScope, so they stop on detach and start again on each
        // attach.
        subscribeToThankYouPage()
        subscribeToBalanceChange()
        setChatBadge()
        setFavoritesBadge()

        viewScope.launch {
            // Home is forced when no tab was chosen yet or the user is logged out. Otherwise the
            // current tab stays: with selectedTab 3 and a logged-in user, nothing is navigated
            // here.
            if (selectedTab == -1 || !userStorage.isLoggedIn()) {
                selectedTab = 0
                navigateTo(selectedTab)
            }

            // Parsing runs on the io dispatcher. Without a bundle the result is EmptyLink, which
            // no branch of handleDeepLink names, so only its reset steps run.
            val deepLink = parseDeeplink()
            handleDeepLink(deepLink)
        }

        // This call sits outside the launch block, so the balance check runs alongside the link
        // handling instead of waiting for it.
        checkProfileBalance()
    }

    // Handles the link stored in the bundle rather than its raw URL. hideShowcase runs only after
    // the suspending handleDeepLink call returns.
    fun onShowcaseDismiss() {
        viewScope.launch {
            tabMenuBundle?.let {
                tabMenuBundle = it.copy(deepLinkUrl = null)
                handleDeepLink(it.link)
            }
            view?.hideShowcase()
        }
    }

    fun onCartSelected(controller: Controller) {
        viewScope.launch {
            // Analytics is recorded with the calling controller before the cart screen opens.
            cartAnalytics.openCartFromFeed(controller)
            appRouter.navigateToScreen(CartScreen())
        }
    }

    fun onTabSelected(tabId: Int) {
        // Goes through navigateTo, so the login gate and HOST_TAB_CHANGED event apply to taps as
        // well as to links.
        viewScope.launch {
            navigateTo(tabId)
        }
    }

    fun onHomeTabSelected(tabId: Int) {
        // Reselecting home pops the tab's stack to its root. view?.run skips this when no view is
        // attached.
        view?.run { tabMenuRouter.popToRoot() }
    }

    override fun onBackPressed(): Boolean {
        // Returns true so the caller treats back as consumed; tabMenuRouter decides what back
        // does.
        tabMenuRouter.handleBackPress()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases codes 21, 11 and 71 from registerResultHandlers and then 241 and 579, which
        // onCreate registered directly.
        unregisterResultHandlers()
        resultHandler.unregister(241)
        resultHandler.unregister(579)
    }

    override fun onCreate() {
        super.onCreate()
        // Cart ids are fetched here and again in onAccountConfigurationChanged, so the cart
        // storage follows the current account.
        loadCartAdIds()
        registerResultHandlers()
        presenterScope.launch {
            // The socket is initialised only when it is not already connected.
            if (!socketEngine.isConnected()) socketEngine.init()
        }
        setExperiments(presenterScope)
        // 241 is the request code given to every AuthScreen opened here. After login, the
        // notification prompt is offered and then the link carried in the result, if any, is
        // routed; without a link, the screen its extra points to (AuthBundleHandler) is opened.
        resultHandler.register(241) { result ->
            if (result is AuthBundle) {
                presenterScope.launch {
                    // The notification prompt is awaited first, so its dialog opens before the
                    // screen reached through the link or extra.
                    pushUserToTurnOnNotifications()
                    val link = result.deepLink
                    if (link != null) handleDeepLink(link) else handleAuthBundle(result)
                }
            }
        }

        presenterScope.launch {
            // Fetches the saved-search unread count in the background;
            // loadSubscriptionsUnreadCounter returns at once for logged-out users.
            loadSubscriptionsUnreadCounter()
        }

        presenterScope.launch {
            // Collected in presenterScope, so bus links are routed even while no view is attached.
            // In that case view?. calls along the route do nothing.
            eventBus.observe(QueueRegistry.getOrCreateQueue("DEEP_LINK_NAVIGATION_EVENT", DeepLinkEvent::class.java))
                .collect { handleDeepLink((it as DeepLinkEvent).link) }
        }
        presenterScope.launch {
            eventBus.observe(QueueRegistry.getOrCreateQueue("ADJUST_DEEP_LINK_EVENT", AdjustDeepLinkEvent::class.java))
                .collectReplayQueue { event ->
                    val url = adjustLinkInteractor.getDeepLinkUrl((event as AdjustDeepLinkEvent).uri)
                    // The Adjust URI is turned into a URL and parsed into a Link, then routed like
                    // any other link.
                    handleDeepLink(deepLinkOperations.parseDeepLink(url))
                }
        }

        // 579 is the request code of the notification alert built in
        // pushUserToTurnOnNotifications. A positive status opens ConfirmationScreen, and other
        // results do nothing.
        resultHandler.registerForAlert(579) { result: AlertDialogResult ->
            if (result.status) appRouter.openScreen(ConfirmationScreen())
        }
    }

    override fun onAccountConfigurationChanged() {
        // An account switch resets to the home tab without changing selectedTab, then refreshes
        // the unread count and cart ids.
        tabMenuRouter.navigateToHomeTab()

        presenterScope.launch {
            loadSubscriptionsUnreadCounter()
        }
        loadCartAdIds()
    }

    fun setTabMenuBundle(bundle: TabMenuBundle?) {
        // Must be called before onAttachView for the link to be parsed on attach. A later call is
        // picked up by onShowcaseDismiss.
        tabMenuBundle = bundle
    }

    fun setSelectedTab(tab: Int) {
        // Setting a value other than -1 keeps onAttachView from forcing home for a logged-in user.
        selectedTab = tab
    }

    // Tab ids: 0 home, 1 favorites, 2 posting, 3 chats, 4 profile
    private suspend fun navigateTo(id: Int, bundle: Any?, clearTop: Boolean = false) {
        // A forbidden tab opens login with TabNavigateExtra(id) and returns, so selectedTab stays
        // the same and no tab event is posted.
        if (isTabForbidden(id)) {
            navigateWithAuth(null, TabNavigateExtra(id))
            return
        }

        // The event carries the old and new ids before selectedTab changes: switching from 0 to 3
        // posts HostTabChangedEvent(0, 3). The posting tab skips both steps, so selectedTab keeps
        // pointing at the tab under it.
        if (isNotPostingTab(id)) {
            eventBus.register(
                QueueRegistry.getQueue("HOST_TAB_CHANGED", HostTabChangedEvent::class.java, true),
                HostTabChangedEvent(selectedTab, id)
            )
            selectedTab = id
        }

        // Home ignores the bundle argument and always gets a new HomeFeedBundle. Posting opens in
        // its own coroutine, so this call returns before posting opens. Ids outside 0..4 still
        // update selectedTab and post the event, but no tab is shown.
        when (id) {
            0 -> tabMenuRouter.showTabWithArgs("home_tab", HomeFeedBundle(), clearTop)
            1 -> tabMenuRouter.showTabWithArgs("FAVORITES_TAB", bundle ?: FavoritesBundle(), clearTop)
            2 -> presenterScope.launch { multiModuleRouter.openPosting() }
            3 -> tabMenuRouter.showTabWithArgs("chats_tab", bundle ?: ChatsBundle(), clearTop)
            4 -> tabMenuRouter.showTabWithArgs("my_profile_tab", bundle ?: ProfileBundle(), clearTop)
        }
    }

    // Exposes tab switching with no bundle and clearTop false.
    internal suspend fun selectTab(id: Int) = navigateTo(id)

    private suspend fun navigateTo(id: Int, clearTop: Boolean = false) {
        navigateTo(id, null, clearTop)
    }

    // Branches are tested top to bottom and the first match wins. A null link matches none of
    // them, so only the two reset steps run.
    private suspend fun handleDeepLink(link: Link?) {
        tabMenuBundle = null
        // The tab router steps back before any routing, so the target screen is not opened on top
        // of whatever the tab was showing.
        tabMenuRouter.navigateBack()

        if (link is PolandWelcomeLink) appRouter.navigateToScreen(PolandWelcomeScreen())
        else if (link is CustomFeedLink) openCustomFeed(link)
        else if (link is PPVDeepLink) openCampaignBuilder(link)
        else if (link is ChatMessageFCMLink) navigateToChat(link)
        else if (link is TrackingAdPriceLink) {
            // The favorites tab opens on its Ads page with its stack cleared. The ad then loads in
            // a separate coroutine with showOldPrice true, so its page lands on top.
            navigateTo(1, FavoritesBundle(FeedFavoritesViewModel.Tab.Ads), true)
            // Not the user's own ad (myAd false), so showAdPage pushes it inside the current tab.
            loadAd(link.adId, myAd = false, showOldPrice = true)
        } else if (link is AdRejectedLink) loadAd(link.adId, myAd = true)
        else if (link is AdPublishedLink) loadAd(link.adId, myAd = true)
        else if (link is AdPublishedNoPhotoLink) navigateToAdEdit(link)
        else if (link is AdPublishedWithPhotoLink) loadAd(link.adId, myAd = true)
        else if (link is CompletePostingLink) navigateToAdEdit(link)
        else if (link is DeactivateIn14DaysLink) loadAd(link.adId, myAd = true)
        else if (link is DeactivateIn7DaysLink) loadAd(link.adId, myAd = true)
        else if (link is DeactivateIn1DaysLink) loadAd(link.adId, myAd = true)
        else if (link is FreePushAvailableLink) loadAd(link.adId, myAd = true)
        else if (link is FreePushConfirmationLink) loadAd(link.adId, myAd = true)
        else if (link is HighlightConfirmationLink) loadAd(link.adId, myAd = true)
        else if (link is ItemSoldLink) navigateTo(2)
        else if (link is PaidPushConfirmationLink) loadAd(link.adId, myAd = true)
        else if (link is VipConfirmationLink) loadAd(link.adId, myAd = true)
        else if (link is VipExpiresLink) loadAd(link.adId, myAd = true)
        else if (link is AdDeepLink) showAdPageFromLink(link, link.ad)
        else if (link is EditAdDeepLink) {
            // A logged-out user gets login with EditAdExtra and no deep link, so after login the
            // 241 handler goes through handleAuthBundle with that extra. A logged-in user goes
            // through the owner check in navigateToEditAdFromDeepLink.
            if (isUserNotAuthorized()) {
                runOnUIThreadInteractor.runOnMain {
                    appRouter.navigateToScreen(AuthScreen(AuthBundle(241, EditAdExtra(link), null, false)))
                }
            } else navigateToEditAdFromDeepLink(link)
        } else if (link is SearchAdDeepLink) resolveSearchLink(link)
        else if (link is ForgotPasswordDeepLink) resolveForgotPasswordDeepLink(link)
        else if (link is LoginDeepLink) resolveAuthDeepLink(link)
        else if (link is SingUpDeepLink) resolveAuthDeepLink(link)
        else if (link is ChatDeepLink) navigateToChat(link)
        else if (link is LoyaltyClubDeepLink) resolveLinkToProfile(link)
        else if (link is MySoldAdsDeepLink ||
            link is MyWaitingPaymentAdsDeepLink ||
            link is MyActiveAdsDeepLink ||
            link is ProfileShortcutLink ||
            link is ProfileUpgradeShortcutLink ||
            link is EfficiencyPushLink ||
            link is LoyaltyClubPushLink ||
            link is LoyaltyUpgradePushLink ||
            link is AbandonedOrderLink
        ) {
            // The app router is popped to its root first, so screens opened over the tabs close.
            // The link travels inside ProfileBundle for the profile tab to act on, and clearTop
            // resets that tab's stack.
            appRouter.popToRoot()
            navigateTo(4, ProfileBundle(link), true)
        } else if (link is MyChatsDeepLink || link is ChatsShortcutLink || link is ChatsDeepLink) {
            appRouter.popToRoot()
            // Same app-level pop as the profile group, then the chats tab with its stack cleared.
            navigateTo(3, ChatsBundle(true), true)
        } else if (link is HomeDeepLink) {
            // Clears the app-level stack, selects home, then clears the home tab's own stack as
            // well.
            appRouter.popToRoot()
            navigateTo(0)
            tabMenuRouter.popToRoot()
        } else if (link is PostAdDeepLink || link is PostingShortcutLink) navigateTo(2)
        else if (link is SellerProfileDeepLink) tabMenuRouter.navigateToScreen(SellerProfileScreen(SellerProfileBundle(link)))
        else if (link is WalletPushLink) appRouter.navigateToScreen(WalletScreen(WalletBundle()))
        else if (link is WalletDeepLink) resolveWalletDeepLink(link)
        else if (link is ProfileManagementDeepLink) resolveProfileManagementDeepLink(link)
        else if (link is PromoCodeDeepLink ||
            link is AdViewCampaignStartedLink ||
            link is AdViewCampaignEndedLink ||
            link is AdViewCampaignChangedCategoryLink ||
            link is AdViewCampaignCompensationLink
        ) {
            // Unlike the profile group above, the app router is not popped, so screens opened over
            // the tabs stay open.
            navigateTo(4, ProfileBundle(link), true)
        } else if (link is FavoritesShortcutLink ||
            link is FavoritesDeepLink ||
            link is SearchesSubscriptionsLink ||
            link is FollowingDeepLink
        ) {
            // This group opens favorites on its Searches page, while TrackingAdPriceLink opens its
            // Ads page.
            navigateTo(1, FavoritesBundle(FeedFavoritesViewModel.Tab.Searches), true)
        } else if (link is SettingsDeepLink) appRouter.navigateToScreen(SettingsControllerScreen())
        else if (link is RecommendedAdsPushLink) tabMenuRouter.navigateToScreen(FeedRecommendationScreen())
        else if (link is EfficiencyDeepLink) appRouter.navigateToScreen(EfficiencyScreen())
        else if (link is CartDeepLink || link is CartPushLink) appRouter.navigateToScreen(CartScreen())
        else if (link is SupplierFlowDeepLink) multiModuleRouter.openSupplierFlow()
        else if (link is CartLimitDeepLink) appRouter.navigateToScreen(CartLimitScreen())
        else if (link is OpenFilterDeepLink) {
            val bundle = FilterBundle(link.filter, link.screenKey, null)
            // The filter screen is pushed inside the current tab through tabMenuRouter, not onto
            // the app router.
            tabMenuRouter.navigateToScreen(FilterWrapperScreen(bundle))
        } else if (link is CategoryMenuDeepLink) {
            val categoriesTree = link.filter.categoriesTree
            // A null categories tree gives an empty preselection. filterCategoryTree still
            // receives the tree as it is, null included.
            val bundle = TopCategoriesBundle(
                analyticsScreen = "home",
                filter = link.filter,
                filterQueryMap = link.filter.toQueryMap(),
                filterCategoryTree = link.filter.categoriesTree,
                isFromDeepLink = true,
                preSelectedCategoriesTree = categoriesTree ?: emptyList(),
                openedFromMenu = true,
            )
            tabMenuRouter.navigateToScreen(TopCategoriesScreen(bundle))
        } else if (link is CallbackDeepLink) {
            // Both strings are resolved from localized resources when the link is handled, so they
            // follow the current locale.
            val title = resStorage.getString(StringResources.loyalty_request_callback)
            val discount = resStorage.getString(StringResources.loyalty_callback_discount_30)
            appRouter.navigateToScreen(CallbackDialogScreen(CallbackDialogBundle(title, discount, 295, true)))
        } else if (link is LoyaltySpeedUpDeepLink) {
            appRouter.navigateToScreen(LoyaltyClubScreen(LoyaltyClubBundle(link.flowId)))
        } else if (link is SupplierFlowStoriesDeepLink) {
            freedomNavigationHandler.showStories(mode = 2)
        } else if (link is UnknownDeepLink) {
            // The issue is logged with the link's throwable and type, and the user lands on the
            // home tab instead of an error screen.
            trackFirebaseDeepLinkIssueUseCase.logDeepLinkIssue(link.throwable, link.type)
            tabMenuRouter.navigateToHomeTab()
        }
    }

    private fun openCustomFeed(link: CustomFeedLink) {
        // link.url must not be null, because the !! operator throws NullPointerException on null.
        val bundle = CustomFeedBundle(link.url!!)
        tabMenuRouter.navigateToScreen(CustomFeedScreen(bundle))
    }

    private fun openCampaignBuilder(link: PPVDeepLink) {
        // The ad id appears both as the target and inside AnalyticsOptFields next to the link's
        // category id.
        val bundle = CampaignBuilderBundle(
            link.adId,
            false,
            null,
            null,
            AnalyticsOptFields(link.adId, null, link.categoryId)
        )
        appRouter.navigateToScreen(CampaignBuilderScreen(bundle))
    }

    private suspend fun isTabForbidden(id: Int) =
        if (countryManager.isGuestPostingAllowed()) {
            isStrictlyRestrictedTab(id) && isUserNotAuthorized()
        } else {
            isRestrictedTab(id) && isUserNotAuthorized()
        }

    private fun isRestrictedTab(id: Int): Boolean {
        // Restricted tabs: chats, profile, posting and favorites. The list is rebuilt on each call
        // and then searched.
        val tabs = mutableListOf<Int>()
        tabs.add(3)
        tabs.add(4)
        tabs.add(2)
        tabs.add(1)
        return tabs.contains(id)
    }

    private fun isStrictlyRestrictedTab(id: Int): Boolean {
        // Strict list: the restricted list without posting (2).
        val tabs = mutableListOf<Int>()
        tabs.add(3)
        tabs.add(4)
        tabs.add(1)
        return tabs.contains(id)
    }

    // The posting tab does not change the selected tab
    private fun isNotPostingTab(id: Int) = id != 2

    private suspend fun navigateToChat(link: Link) {
        // The login screen is opened on the main thread with ChatExtra holding the link, so the
        // 241 handler can resume through the extra. A logged-in user goes straight to the
        // membership check in resolveChatLink.
        if (isUserNotAuthorized()) {
            runOnUIThreadInteractor.runOnMain {
                appRouter.navigateToScreen(AuthScreen(AuthBundle(241, ChatExtra(link), null, false)))
            }
        } else resolveChatLink(link)
    }

    private fun setChatBadge() {
        // The badge is shown while the unread count is above zero, for example 3 shows it and 0
        // hides it. It updates on each value of the flow until the view detaches.
        viewScope.launch {
            unreadCounterStorage.getCounterFlow()
                .map { count -> count > 0 }
                .collect { view?.showChatBadge(it) }
        }
    }

    private fun setFavoritesBadge() {
        // Same rule as the chat badge, driven by the saved-search unread count that
        // loadSubscriptionsUnreadCounter refreshes.
        viewScope.launch {
            subscriptionsUnreadCounterStorage.getUnreadCount()
                .map { count -> count > 0 }
                .collect { view?.showFavoritesBadge(it) }
        }
    }

    // Its one caller here is the no-balance path of checkProfileBalance, so these badges are
    // computed only when no balance is shown.
    private fun setProfileBadge() {
        viewScope.launch {
            if (!userStorage.isLoggedIn()) {
                // The efficiency counter is the number of recommended categories, where a null
                // list counts as 0. It is set to 0 when logged out or when the experiment says not
                // to show it. A failed fetch is swallowed and leaves the previous value.
                efficiencyProfileUnreadCounterStorage.value = 0
            } else if (efficiencyProfileStorage.isNeedToShowUnViewRecommendationExperiment()) {
                exceptionsHandler({
                    val categories = getEfficiencyRecommendationCategoriesUseCase.execute(userStorage.userIdSuspend())
                    efficiencyProfileUnreadCounterStorage.value = categories.categories.orEmpty().size
                }, {})
            } else {
                efficiencyProfileUnreadCounterStorage.value = 0
            }

            // The login state is read again, and the greeting badge is considered only for
            // logged-in users. Its failures are swallowed too.
            if (!userStorage.isLoggedIn()) return@launch
            if (greetingMessageStorage.isNeedToShowGreetingMessageBadge()) {
                exceptionsHandler({
                    view?.showProfileBadge()
                    profileAnalytics.trackGreetingBadgeShown()
                }, {})
            }
        }
    }

    private fun showProgress(cancelable: Boolean = false) {
        // The progress dialog is a screen on the app router, so it has to be closed through
        // appRouter.closeProgressDialog, as loadAd does.
        appRouter.navigateToScreen(ProgressDialogScreen(ProgressDialogBundle(StringResources.all_loading, cancelable)))
    }

    // The event type chooses the dialog. Type 1 opens the ad-posted page, and types 2, 3 and 4
    // show a thank-you alert carrying AdIdExtra under request code 21, 31 or 71. Codes 21 and 71
    // have handlers in registerResultHandlers that reopen the ad-posted page, but 31 has none
    // here. Other types do nothing.
    internal fun handlePaymentResult(it: ShowThankYouPageEvent) {
        when (it.type) {
            1 -> {
                // The ad-posted page gets request code 11, so its result reaches
                // thankYouWithShareClicksHandler.
                showAdPostedDialog(it.id, 11)
            }

            2 -> {
                val extra = AdIdExtra(it.id)
                val message = resStorage.getString(StringResources.payment_feature_will_be_activated_after_verification)
                val title = resStorage.getString(StringResources.payment_thanks_for_payment)
                val ok = resStorage.getString(Strings.ok)
                // Only the request code and message differ between the three alert branches; the
                // extra, title and OK label are built the same way.
                val bundle = AlertDialogBundle(21, extra, title, message, null, ok, null, null, null, null, false)
                appRouter.navigateToScreen(AlertDialogScreen(bundle))
            }

            3 -> {
                val extra = AdIdExtra(it.id)
                val message = resStorage.getString(StringResources.payment_feature_will_be_activated_soon)
                val title = resStorage.getString(StringResources.payment_thanks_for_payment)
                val ok = resStorage.getString(Strings.ok)
                val bundle = AlertDialogBundle(31, extra, title, message, null, ok, null, null, null, null, false)
                appRouter.navigateToScreen(AlertDialogScreen(bundle))
            }

            4 -> {
                val extra = AdIdExtra(it.id)
                val message = resStorage.getString(StringResources.payment_we_will_contact_soon)
                val title = resStorage.getString(StringResources.payment_thanks_for_payment)
                val ok = resStorage.getString(Strings.ok)
                val bundle = AlertDialogBundle(71, extra, title, message, null, ok, null, null, null, null, false)
                appRouter.navigateToScreen(AlertDialogScreen(bundle))
            }
        }
    }

    // Progress opens before the request and closes before the ad page opens. On failure it is
    // closed and the home tab is shown. The ad page's source is "push", while showAdPageFromLink
    // uses "deep_link".
    private fun loadAd(adId: Long, myAd: Boolean, showOldPrice: Boolean = false) {
        viewScope.launch {
            exceptionsHandler({
                showProgress()
                val ad = adOperations.loadAd(adId, myAd, showOldPrice)
                appRouter.closeProgressDialog()
                showAdPage(AdPageBundle(ad, null, "push"), ad)
            }, {
                appRouter.closeProgressDialog()
                tabMenuRouter.navigateToHomeTab()
            })
        }
    }

    private fun showAdPostedDialog(adId: Long, type: Int) {
        // The type becomes the dialog's request code, so the result handler registered under that
        // code receives its result.
        val bundle = AdPostedPageBundle(requestCode = type, adId = adId)
        tabMenuRouter.navigateToScreen(AdPostedPageDialogScreen(bundle))
    }

    private fun handleAlertResult(it: Any?) {
        // Accepts an alert result whose extra is AdIdExtra, or a bare Long ad id, and ignores
        // anything else. Example: AlertDialogResult(extra = AdIdExtra(42)) from code 21 opens the
        // ad-posted page for ad 42 under code 11.
        when (it) {
            is AlertDialogResult -> {
                val extra = it.extra
                if (extra is AdIdExtra) showAdPostedDialog(adId = extra.adId, type = 11)
            }
            is Long -> {
                showAdPostedDialog(adId = it, type = 11)
            }
        }
    }

    private fun loadCartAdIds() {
        presenterScope.launch {
            exceptionsHandler({
                // A failed fetch is swallowed, so the storage keeps the ids it held before.
                cartStorage.saveAdIds(cartOperations.getCartAdIds())
            }, {})
        }
    }

    private suspend fun loadSubscriptionsUnreadCounter() {
        // A logged-out user returns without a fetch, so the stored count is not reset here.
        if (!userStorage.isLoggedIn()) return
        subscriptionsUnreadCounterStorage.fetchUnreadCount()
    }

    private fun subscribeToBalanceChange() {
        viewScope.launch {
            eventBus.observe(QueueRegistry.getOrCreateQueue("WALLET_BALANCE_CHANGED_EVENT", WalletBalanceChangedEvent::class.java))
                .collect { checkProfileBalance() }
        }
    }

    private fun subscribeToThankYouPage() {
        viewScope.launch {
            eventBus.observe(QueueRegistry.getOrCreateQueue("SHOW_THANK_YOU_PAGE", ShowThankYouPageEvent::class.java))
                .collectReplayQueue { handlePaymentResult(it as ShowThankYouPageEvent) }
        }
    }

    private fun registerResultHandlers() {
        // Codes 21 and 71 come from the thank-you alerts in handlePaymentResult. Code 11 comes
        // from the ad-posted page and is acted on only for an AdPostedPageResult.
        resultHandler.register(21) { handleAlertResult(it) }
        resultHandler.register(11) { if (it is AdPostedPageResult) thankYouWithShareClicksHandler(it) }
        resultHandler.register(71) { handleAlertResult(it) }
    }

    private fun unregisterResultHandlers() {
        resultHandler.unregister(21)
        resultHandler.unregister(11)
        resultHandler.unregister(71)
    }

    // Action 1 opens the profile tab. Action 2 reloads the ad as the user's own and shares it,
    // falling back to home on failure. Action 3 goes back.
    private fun thankYouWithShareClicksHandler(it: AdPostedPageResult) {
        when (it.action) {
            1 -> presenterScope.launch { navigateTo(4, ProfileBundle()) }
            // A result with a null adId does nothing.
            2 -> it.adId?.let { adId ->
                viewScope.launch {
                    exceptionsHandler({
                        val ad = adOperations.loadAd(adId, true, false)
                        view?.shareAd(ad)
                    }, {
                        tabMenuRouter.navigateToHomeTab()
                    })
                }
            }
            3 -> presenterScope.launch { appRouter.navigateBack() }
        }
    }

    // Precedence: a non-empty raw URL string, then the URL of a CampaignPushURLLink, then a
    // resolved AdViewCampaignLink, then any other bundle link as it is, and EmptyLink when there
    // is no bundle or link.
    private suspend fun parseDeeplink(): Link = withContext(coroutineDispatchers.io) {
        val deepLink = tabMenuBundle?.deepLinkUrl
        val bundle = tabMenuBundle?.link

        if (!deepLink.isNullOrEmpty()) return@withContext deepLinkOperations.parseDeepLink(deepLink)
        if (bundle is CampaignPushURLLink) return@withContext deepLinkOperations.parseDeepLink(bundle.url)
        if (bundle is AdViewCampaignLink) return@withContext deepLinkOperations.resolveCampaignLink(bundle)
        if (bundle is PolandWelcomeLink) return@withContext bundle
        bundle ?: EmptyLink()
    }

    internal fun checkProfileBalance(shouldTryWithDelay: Boolean = true) {
        viewScope.launch {
            if (!userStorage.isLoggedIn()) return@launch
            // Nothing is shown unless the user is logged in, the country supports the wallet, and
            // the PROFILE_BALANCE flag is enabled.
            if (!countryManager.isWalletSupported() || !flagResolver.isEnabled(FeatureFlag.PROFILE_BALANCE)) return@launch

            val amountToShow = walletGetWalletCurrentBalanceUseCase.execute()
            // The price is divided by 100. For example, 250000000 gives a balance of 2500000, and
            // 99 gives less than 1, which counts as no balance.
            val balance = amountToShow.price / 100

            if (balance >= 1L) {
                val balanceText =
                    if (balance >= 1000000L) {
                        BigDecimal(balance).divide(BigDecimal.valueOf(1000000L)).setScale(2,
                            RoundingMode.DOWN
                        ).abs().let {
                            resStorage.formatString(
                                StringResources.million_count,
                                it
                            )
                        }
                    } else {
                        balance.toString()
                    }
                view?.showBalance("$balanceText ${amountToShow.walletCurrency.name}")
            } else {
                // With no balance the first time, the check waits 2000 ms and runs once more with
                // retry off. If there is still no balance, the profile title and badges are shown.
                if (!shouldTryWithDelay) {
                    view?.showProfileTitle(resStorage.getString(StringResources.profile))
                    setProfileBadge()
                } else {
                    delay(2000)
                    checkProfileBalance(false)
                }
            }
        }
    }

    private fun resolveSearchLink(link: SearchAdDeepLink) {
        // An empty filter falls back to the home tab. Otherwise search opens with the filter, its
        // categories tree or an empty list, and the link's screen key.
        if (link.filter.isEmpty()) {
            tabMenuRouter.navigateToHomeTab()
            return
        }

        viewScope.launch {
            multiModuleRouter.openSearch(
                link.filter,
                link.filter.categoriesTree.orEmpty(),
                link.screenKey
            )
        }
    }

    internal suspend fun resolveLinkToProfile(link: DeepLink) {
        // A logged-out user goes to login with ProfileExtra and the link. A logged-in user gets
        // the same app-level pop and profile tab as the profile group in handleDeepLink.
        if (!userStorage.isLoggedIn()) navigateWithAuth(link, extra = ProfileExtra(link))
        else {
            appRouter.popToRoot()
            navigateTo(4, ProfileBundle(link), true)
        }
    }

    internal suspend fun resolveProfileManagementDeepLink(link: ProfileManagementDeepLink) {
        // Analytics is recorded before the plan screen opens. The plan bundle receives whether
        // business operations are enabled and the link's flowId.
        if (userStorage.isLoggedIn()) {
            businessAnalytics.trackScreenMenu("manage_profile")
            val bundle = BusinessProfilePlanSelectionBundle(businessOperations.isEnabled(), null, link.flowId)
            appRouter.navigateToScreen(BusinessProfilePlanScreen(bundle))
        } else {
            navigateWithAuth(link, extra = ProfileManagementExtra(link))
        }
    }

    internal suspend fun resolveWalletDeepLink(link: WalletDeepLink) {
        // The wallet menu event is tracked before the wallet screen opens. A logged-out user goes
        // to login with WalletExtra and the link.
        if (userStorage.isLoggedIn()) {
            walletAnalytics.trackMyProfileMenu()
            appRouter.navigateToScreen(WalletScreen(WalletBundle()))
        } else {
            navigateWithAuth(link, extra = WalletExtra(link))
        }
    }

    private suspend fun resolveForgotPasswordDeepLink(link: DeepLink) {
        if (!userStorage.isLoggedIn()) {
            val extra = TabNavigateExtra(4)
            val bundle = AuthBundle(241, extra, link, false)
            // Replaces the app stack with login and then recovery, both sharing one bundle, so
            // back from recovery returns to login. A logged-in user is sent to the profile tab
            // instead.
            appRouter.setScreens(
                listOf(
                    AuthScreen(bundle),
                    RecoveryPassScreen(bundle)
                )
            )
        } else navigateTo(4)
    }

    private suspend fun resolveAuthDeepLink(deepLink: DeepLink) {
        // Login and sign-up links open login with the link and TabNavigateExtra(4), so the 241
        // handler routes the link after login. A logged-in user gets the profile tab.
        if (!userStorage.isLoggedIn()) {
            val extra = TabNavigateExtra(4)
            navigateWithAuth(deepLink, extra = extra)
        } else navigateTo(4)
    }

    private fun navigateWithAuth(deepLink: DeepLink?, extra: Extra) {
        // Not suspending; the login screen is pushed through runOnMain. A non-null deepLink takes
        // precedence in the 241 handler, and the extra is used when it is null.
        runOnUIThreadInteractor.runOnMain {
            appRouter.navigateToScreen(AuthScreen(AuthBundle(241, extra, deepLink, false)))
        }
    }

    internal suspend fun navigateToEditAdFromDeepLink(editAdDeepLink: EditAdDeepLink) {
        // Editing opens only when the current user id equals the ad owner from the link. Anyone
        // else gets a "cannot edit" message and stays where they are.
        if (userStorage.userIdSuspend() == editAdDeepLink.adOwner) {
            runOnUIThreadInteractor.runOnMain {
                appRouter.navigateToScreen(EditPostingScreen(EditPostingBundle(adId = editAdDeepLink.adId, link = editAdDeepLink)))
            }
        } else {
            view?.showMessage(resStorage.getString(StringResources.you_cannot_edit_this_ad))
        }
    }

    // Unlike the deep-link variant, no owner check is made here. A logged-in user goes straight to
    // the edit screen.
    internal suspend fun navigateToAdEdit(link: EditAdLink) {
        if (isUserNotAuthorized()) {
            runOnUIThreadInteractor.runOnMain {
                appRouter.navigateToScreen(AuthScreen(AuthBundle(241, EditAdExtra(link), null, false)))
            }
        } else {
            runOnUIThreadInteractor.runOnMain {
                appRouter.navigateToScreen(EditPostingScreen(EditPostingBundle(adId = link.adId, link = link)))
            }
        }
    }

    internal suspend fun isUserNotAuthorized() = !userStorage.isLoggedIn()

    private suspend fun pushUserToTurnOnNotifications() {
        // The prompt needs the storage flag, a logged-in user and notifications that are off. It
        // is postponed only after it was shown, so a logged-out user or one with notifications on
        // is asked again later.
        if (!storage.isNeedUserPushToEnableNotifications()) return

        if (userStorage.isLoggedIn() && !storage.areNotificationsEnabled()) {
            // Request code 579 routes the answer to the handler registered in onCreate. The dialog
            // uses the warning icon, with OK and cancel labels.
            val bundle = AlertDialogBundle(
                579,
                null,
                resStorage.getString(StringResources.notification__title__enable_push_notifications_on_your_device),
                resStorage.getString(StringResources.notification__message__enable_push_notifications_on_your_device),
                DrawableIds.ic_warning,
                null,
                resStorage.getString(Strings.ok),
                null,
                resStorage.getString(StringResources.all_cancel)
            )
            appRouter.navigateToScreen(AlertDialogScreen(bundle))
            storage.postponeUserPushToEnableNotifications()
        }
    }

    private fun showAdPageFromLink(link: AdLink, model: AdModel) {
        // Tags the ad page with the link and the source "deep_link".
        showAdPage(AdPageBundle(model, link, "deep_link"), model)
    }

    private fun showAdPage(bundle: AdPageBundle, model: AdModel) {
        // The deep-link event is tracked with the ad's opt fields before either route. The user's
        // own ads open through the app router's my-ad page on the main thread, and other ads are
        // pushed inside the current tab.
        adAnalytics.trackDeepLink(model.optFields())
        if (model.isMyAd) {
            runOnUIThreadInteractor.runOnMain { appRouter.navigateToMyAdPage(bundle) }
        } else {
            tabMenuRouter.navigateToScreen(AdPageScreen(bundle))
        }
    }

    internal suspend fun resolveChatLink(link: Link) {
        if (link is ChatDeepLink) {
            // The user must be a member of the chat. Being the sender opens it; otherwise being
            // the receiver opens it; otherwise a message is shown. Example: user 5 with from 5 or
            // to 5 opens the chat, and with from 7 and to 9 sees the message. FCM links skip this
            // check and pass their feedType.
            if (userStorage.userIdSuspend() == link.chatUserFrom) {
                getChatAndNavigate(link.adId, link.chatUserFrom, link.chatUserTo)
            } else if (userStorage.userIdSuspend() != link.chatUserTo) {
                view?.showMessage(resStorage.getString(StringResources.you_are_not_a_member_of_this_chat))
            } else getChatAndNavigate(link.adId, link.chatUserFrom, link.chatUserTo)
        } else if (link is ChatMessageFCMLink) {
            getChatAndNavigate(link.adId, link.userFrom, link.userTo, link.feedType)
        }
    }

    // The chat screen opens only after the chat loads. Every failure is logged; only network and
    // API failures show a message, and the current screen stays.
    private fun getChatAndNavigate(adId: Long?, userFrom: Long, userTo: Long, feedType: Int = 1) {
        viewScope.launch {
            exceptionsHandler({
                val chatIdHolder = ChatIdHolder(adId, null, userFrom, userTo, feedType)
                // The progress indicator is hidden before the request starts.
                view?.setProgressVisible(false)
                // The request is awaited as a coroutine. A result that is not a ChatVM fails the
                // cast and goes to the error handler.
                val chatVM = chatsOperations.getChatOnce(chatIdHolder, ChatFilter()).await() as ChatVM
                tabMenuRouter.navigateToScreen(OpenChatEvent(ChatBundle(chatVM)))
            }, { throwable ->
                RxErrorReporter.logError(throwable, RxCrimeScene.create())
                when (throwable) {
                    is NetworkException -> view?.showMessage(resStorage.getString(StringResources.error_internet_connection))
                    is BaseApiException -> view?.showMessage(resStorage.getString(StringResources.all_error_something_happened))
                }
            })
        }
    }
}
