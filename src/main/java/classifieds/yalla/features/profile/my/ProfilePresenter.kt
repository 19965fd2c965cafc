/*
 * Drives the signed-in user's own profile screen. It gathers the cached and server user, the
 * business feature state, the wallet balance, loyalty events and selling statistics, and pushes
 * them both to ProfileView calls and into the UserProfileVm exposed as state. setBundle must run
 * before onCreate and onAttachView, since both reach the lateinit bundle. onCreate reads feature
 * flags, starts event-bus observers that reload the wallet and picks the default ads tab;
 * onAttachView renders cached data, starts a server reload and handles the bundle's link on the
 * first attach only. businessState and walletPrice are shared by these loads, and many click
 * handlers open AppRouter screens after an analytics call.
 */
package classifieds.yalla.features.profile.my

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import app.resources2.ColorIds
import app.resources4.StringResources
import categories.model.toCategoryIdModel
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.deeplink.data.model.Link
import classifieds.yalla.efficiency.data.storage.IntHolder
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.AdsOperations
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.business.contacts.ExtendedContactsBundle
import classifieds.yalla.features.business.contacts.ExtendedContactsScreen
import classifieds.yalla.features.freedom.FreedomItemOperations
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderBundle
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderScreen
import classifieds.yalla.features.payment.web.AbandonedOrderInfo
import classifieds.yalla.features.payment.web.PaymentWebScreen
import classifieds.yalla.features.payment.web.PaymentArguments
import classifieds.yalla.features.payment.web.PaymentWebBundle
import classifieds.yalla.features.profile.BaseProfilePresenter
import classifieds.yalla.features.profile.ProfileOperations
import classifieds.yalla.features.profile.UserOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.cart.limits.CartLimitScreen
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.BusinessProfileTracker
import classifieds.yalla.features.profile.my.business.management.ProfileManagementScreen
import classifieds.yalla.features.profile.my.business.management.greeting_message.GreetingMessageStorage
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanScreen
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanSelectionBundle
import classifieds.yalla.features.profile.my.edit_v2.EditProfileScreen
import classifieds.yalla.features.profile.my.freedom.MyFreedomAdsBundle
import classifieds.yalla.features.profile.my.freedom.MyFreedomAdsScreen
import classifieds.yalla.features.profile.photogallery.PhotogalleryOperations
import classifieds.yalla.features.profile.promo.PromoCodesBundle
import classifieds.yalla.features.profile.promo.PromoCodesScreen
import classifieds.yalla.features.settings.SettingsControllerScreen
import classifieds.yalla.features.splash.link.AbandonedOrderLink
import classifieds.yalla.features.splash.link.AdViewCampaignChangedCategoryLink
import classifieds.yalla.features.splash.link.AdViewCampaignEndedLink
import classifieds.yalla.features.splash.link.AdViewCampaignLink
import classifieds.yalla.features.splash.link.EfficiencyPushLink
import classifieds.yalla.features.splash.link.LoyaltyClubPushLink
import classifieds.yalla.features.splash.link.LoyaltyUpgradePushLink
import classifieds.yalla.features.splash.link.WalletPushLink
import classifieds.yalla.features.splash.link.deeplink.LoyaltyClubDeepLink
import classifieds.yalla.features.splash.link.deeplink.MyActiveAdsDeepLink
import classifieds.yalla.features.splash.link.deeplink.MySoldAdsDeepLink
import classifieds.yalla.features.splash.link.deeplink.MyWaitingPaymentAdsDeepLink
import classifieds.yalla.features.splash.link.deeplink.PromoCodeDeepLink
import classifieds.yalla.features.splash.link.deeplink.WalletDeepLink
import classifieds.yalla.features.splash.link.shortcuts.ProfileShortcutLink
import classifieds.yalla.features.splash.link.shortcuts.ProfileUpgradeShortcutLink
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.loyalty.data.storage.LoyaltyStorage
import classifieds.yalla.loyalty.domain.model.LoyaltyMicroMarketEvent
import classifieds.yalla.loyalty.domain.use_case.GetLoyaltyBalanceUseCase
import classifieds.yalla.loyalty.domain.use_case.LoyaltyDeleteLoyaltyEventUseCase
import classifieds.yalla.loyalty.domain.use_case.LoyaltyGetLoyaltyEventsUseCase
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode
import classifieds.yalla.loyalty_presentation.ui.club.LoyaltyClubBundle
import classifieds.yalla.loyalty_presentation.ui.upgrade.LoyaltyUpgradeLevelBundle
import classifieds.yalla.model3.User
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics
import classifieds.yalla.profile_presentation.ui.profile.ProfileBundle
import classifieds.yalla.shared.executeSafely
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.wallet.analytics.WalletAnalytics
import classifieds.yalla.wallet.domain.model.WalletPrice
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletCurrentBalanceUseCase
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillNewUseCase
import classifieds.yalla.wallet.ui.controller.wallet.WalletBundle
import dispatchers.CoroutineDispatchers
import efficiencystatistics.EfficiencyScreen
import app.events.IntEvent
import app.subscription.event.AdReplacedEvent
import app.subscription.event.FeatureStatusEvent
import app.subscription.event.WalletBalanceChangedEvent
import experiments.ExperimentsResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.logging.AppLogger
import app.loyaltyclub.LoyaltyClubScreen
import loyalty.upgrade.factory.LoyaltyUpgradeLevelScreen
import app.profile.model.ProfileItemModel
import app.profile.model.ProfileFeaturesState
import promocode.PromoCodeAnalytics
import wallet2.WalletScreen

/**
 * Many constructor parameters are passed straight to BaseProfilePresenter and used here through
 * its inherited members (appRouter, eventBus, countryManager, userOperations, profileAnalytics,
 * resStorage).
 */
class ProfilePresenter(
    private val getCategoryIdUseCase: GetCategoryIdUseCase,
    coroutineDispatchers: CoroutineDispatchers,
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val profileStorage: ProfileStorage,
    private val greetingMessageStorage: GreetingMessageStorage,
    private val userStorage: UserStorage,
    private val profileOperations: ProfileOperations,
    private val walletAnalytics: WalletAnalytics,
    private val promoCodesAnalytics: PromoCodeAnalytics,
    private val businessOperations: BusinessOperations,
    private val businessAnalytics: BusinessProfileTracker,
    private val isoCurrencyStorage: CurrencyCatalog,
    private val freedomOperations: FreedomItemOperations,
    eventBus: EventBus,
    photogalleryOperations: PhotogalleryOperations,
    countryManager: CountryManager,
    profileAnalytics: ProfileAnalytics,
    router: AppRouter,
    userOperations: UserOperations,
    private val tabMenuRouter: TabMenuRouter,
    private val experimentsResolver: ExperimentsResolver,
    private val efficiencyProfileUnreadCounterStorage: IntHolder,
    private val adsOperations: AdsOperations,
    private val flagResolver: CompositeFlagStateResolver,
    private val loyaltyStorage: LoyaltyStorage,
    private val loyaltyAnalytics: LoyaltyAnalytics,
    private val walletGetWalletCurrentBalanceUseCase: WalletGetWalletCurrentBalanceUseCase,
    private val walletGetWalletAutoRefillNewUseCase: WalletGetWalletAutoRefillNewUseCase,
    private val loyaltyGetLoyaltyMaxMicroMarketsLevelUseCase: GetLoyaltyBalanceUseCase,
    private val loyaltyDeleteLoyaltyEventUseCase: LoyaltyDeleteLoyaltyEventUseCase,
    private val loyaltyGetLoyaltyEventsUseCase: LoyaltyGetLoyaltyEventsUseCase,
    resStorage: LocalizedResources
) : BaseProfilePresenter<ProfileView>(
    coroutineDispatchers,
    router,
    eventBus,
    countryManager,
    userOperations,
    profileAnalytics,
    photogalleryOperations,
    resStorage
) {
    // Set through setBundle; reading it earlier throws UninitializedPropertyAccessException, and
    // both loadDefaultSelectedTab and the first onAttachView read bundle.link.
    private lateinit var bundle: ProfileBundle

    // Null until loadAndRenderUserFromServer succeeds; while null, checkLoyaltyCard does nothing,
    // loadUser skips the cached business render and showDescription gets no discount message.
    private var businessState: ProfileFeaturesState? = null
    private var isFreedomEnabled = false
    // Last balance fetched by loadHeaderData; loadWalletBalance shows this cached value first,
    // before the fresh fetch replaces it.
    private var walletPrice: WalletPrice? = null
    // Loyalty event chosen in checkLoyaltyEvents to go with the level screen; it stays null when
    // no event in the list matches the showRewards rule.
    private var pendingLoyaltyEvent: LoyaltyMicroMarketEvent? = null
    // Index of the ads tab shown with the badge count; it is written by loadDefaultSelectedTab,
    // handleDeepLink and setSelectedTab, and reset to 0 on account change.
    private var selectedTab = 0
    // Category id received from DOWNGRADE_LEVEL_EVENT; checkLoyaltyEvents uses it once to drop a
    // matching loyalty event instead of showing its screen.
    private var pendingCategoryId: Long? = null

    fun setBundle(bundle: ProfileBundle) {
        this.bundle = bundle
    }

    fun setSelectedTab(tab: Int) {
        this.selectedTab = tab
    }

    // Single UI model that each render step updates through copy, so each write keeps the fields
    // other steps have already set.
    private val _state = MutableStateFlow(UserProfileVm())
    val state: StateFlow<UserProfileVm> = _state

    // True only while the first server load after creation or an account change is running, driven
    // by isTabsReady in loadAndRenderUserFromServer.
    private val _walletFlow = MutableStateFlow(false)
    val walletFlow: StateFlow<Boolean> = _walletFlow

    // Mirrors the PROFILE_REDESIGN flag once onCreate has read it; while it is true, renderUser
    // skips the base-class rendering.
    private val _redesignFlow = MutableStateFlow(false)
    val redesignFlow: StateFlow<Boolean> = _redesignFlow

    // Marks the first server load, so its progress and walletFlow handling happen once;
    // onAccountConfigurationChanged sets it back to true.
    private var isTabsReady = true
    // Becomes true once the default tab is known or its lookup fails; with STATUS_TAB_11 on,
    // onAttachView shows the business area only after that.
    private var isTabLoaded = false
    // Cleared at the end of the first attach, so the bundle's link is handled once even if the
    // view attaches again.
    private var isInitialLoad = true
    private var isBusinessEnabled = false

    // Drops every per-account value and repeats the default tab lookup, so the next server load
    // acts as a first load again.
    override fun onAccountConfigurationChanged() {
        businessState = null
        walletPrice = null
        isTabsReady = true
        selectedTab = 0
        isTabLoaded = false
        // Re-read here because isStatusTabEnabled, called next, depends on it.
        isFreedomEnabled = freedomOperations.isFreedomAvailableForUser()
        loadDefaultSelectedTab()
    }

    override suspend fun reloadProfileData() {
        // Intentionally empty.
    }

    fun openMyFreedomAds(selectedTabIndex: Int) {
        appRouter.openScreen(MyFreedomAdsScreen(MyFreedomAdsBundle(selectedTabIndex)))
    }

    // The first coroutine stops at once for a logged-out user, so no progress, tracking or loads
    // happen for that case.
    override fun onAttachView(view: ProfileView) {
        super.onAttachView(view)
        viewScope.launch {
            if (!userStorage.isLoggedIn()) return@launch
            modalCommunicationOperations.saveScreen("my_profile")
            view.showProgress()
            profileAnalytics.trackMyProfileScreen()

            // Starts the downgrade-event observer before loadUser, so pendingCategoryId can be set
            // before checkLoyaltyEvents runs after the server load.
            checkDowngrade()
            // loadUser only starts the server fetch in its own coroutine, so the lines after this
            // run before server data arrives.
            loadUser()

            // Selling statistics are only requested for countries where countryManager reports the
            // current country as enabled.
            if (countryManager.isCurrentCountryEnabled()) {
                getSellingStatistics()
            }

            if (isInitialLoad) {
                handleDeepLink(bundle.link)
            }

            // With the status tab flag on, the business area stays hidden until
            // loadDefaultSelectedTab finishes; loadDefaultSelectedTab shows it itself when it
            // finishes later.
            if (flagResolver.isEnabled(FeatureFlag.STATUS_TAB_11)) {
                view.setBusinessVisible(isTabLoaded)
            } else {
                view.setBusinessVisible(true)
            }

            view.showBadgeCount(selectedTab)
            isInitialLoad = false
            view.showContent()
        }

        // Separate coroutine because collect never returns while the queue is observed; each event
        // carries the pending payment count shown on the ads tab.
        viewScope.launch {
            eventBus.observe(
                QueueRegistry.register("PENDING_PAYMENT_COUNT_EVENT", IntEvent::class.java),
            ).collect { event ->
                view.showAdsCount((event as IntEvent).value)
            }
        }
    }

    // Both edit entries track the filled profile fields before opening the editor; this one
    // reports the "edit" component, the other the default "profile".
    fun onEditProfileButtonClicked() {
        viewScope.launch {
            trackProfileFields("edit")
            openEditProfileScreen()
        }
    }

    fun onEditProfileClicked() {
        viewScope.launch {
            trackProfileFields()
            openEditProfileScreen()
        }
    }

    // Posts a FeatureStatusEvent(true) on its queue, then moves to the home tab instead of leaving
    // the screen, and always returns true.
    override fun onBackPressed(): Boolean {
        eventBus.register(
            QueueRegistry.register(
                "BACK_BUTTON_FEATUTE_STATUS",
                FeatureStatusEvent::class.java,
                true,
            ),
            FeatureStatusEvent(true),
        )
        tabMenuRouter.navigateToHomeTab()
        return true
    }

    // The first coroutine sets the redesign, Freedom and business-country values before it begins
    // collecting, because collect suspends for as long as the scope lives.
    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            _redesignFlow.value = flagResolver.isEnabled(FeatureFlag.PROFILE_REDESIGN)

            isFreedomEnabled = freedomOperations.isFreedomAvailableForUser()

            isBusinessEnabled = countryManager.isCurrentCountryEnabled()

            eventBus.observe(
                QueueRegistry.register("BONUS_BALANCE_CHANGED_EVENT", WalletBalanceChangedEvent::class.java),
            ).collect {
                // false means a fresh balance fetch followed by the tip checks in
                // loadWalletBalance.
                loadWalletBalance(false)
            }
        }

        // Router subscription from modal communication, kept in presenterSubsScope2.
        presenterSubsScope2 += modalCommunicationOperations.subscribeRouter(appRouter)

        // The wallet and bonus balance queues both lead to the same reload.
        presenterScope.launch {
            eventBus.observe(
                QueueRegistry.register("WALLET_BALANCE_CHANGED_EVENT", WalletBalanceChangedEvent::class.java),
            ).collect {
                loadWalletBalance(false)
            }
        }

        // Runs synchronously at the end of onCreate, so bundle must already be set.
        loadDefaultSelectedTab()
    }

    // Opens the extended contacts screen for the cached user, after reporting that user's response
    // rate and time; nothing happens when no user is stored.
    override fun refreshProfile() {
        viewScope.launch {
            val user = userStorage.getUserSuspend() ?: return@launch
            profileAnalytics.proContacts(
                true,
                user.responseRate,
                user.responseTime
            )
            appRouter.openScreen(ExtendedContactsScreen(ExtendedContactsBundle(user.id, true)))
        }
    }

    fun onCartLimitsClicked() {
        viewScope.launch {
            profileAnalytics.onCartLimitClick()
            appRouter.openScreen(CartLimitScreen())
        }
    }

    // Sends the unread efficiency counter with the click before opening the statistics screen.
    fun onEfficiencyClicked() {
        viewScope.launch {
            profileAnalytics.onEfficiencyClicked(efficiencyProfileUnreadCounterStorage.value)
            appRouter.openScreen(EfficiencyScreen())
        }
    }

    // Dismissing the analytics tip is what lets the wallet tip show next, since loadWalletBalance
    // skips the wallet tip while the analytics tip is pending.
    fun onHideAnalyticsButtonTip() {
        viewScope.launch {
            profileStorage.dismissAnalyticsButtonTip()
            showWalletButtonTip()
        }
    }

    fun onHideWalletButtonTip() {
        viewScope.launch {
            profileStorage.dismissWalletButtonTip()
        }
    }

    // Marks the club card as seen in viewScope, then takes the same path as the row click with the
    // card flag set, so analytics can tell the two entries apart.
    fun onLoyaltyCardClick() {
        viewScope.launch { loyaltyStorage.setLalafoClubCardSeen() }
        onLoyaltyRowClick(true)
    }

    fun onLoyaltyRowClick(isCardType: Boolean = false) {
        // 300054 is both the analytics source and the club bundle's source, also used for the
        // loyalty deep links in handleDeepLink.
        presenterScope.launch {
            val source = 300054
            loyaltyAnalytics.onLoyaltyButtonClick(isCardType, source)
            appRouter.openScreen(
                LoyaltyClubScreen(LoyaltyClubBundle(source)),
            )
        }
    }

    fun onBusinessManagementClicked() {
        businessAnalytics.trackMyProfileMenu()
        appRouter.openScreen(ProfileManagementScreen())
    }

    fun openPromoCode(link: PromoCodeDeepLink) {
        promoCodesAnalytics.trackPromoCodeScreen("my_profile")
        appRouter.openScreen(PromoCodesScreen(PromoCodesBundle(link)))
    }

    fun openSettings() {
        appRouter.openScreen(SettingsControllerScreen())
    }

    // The plan screen is told whether a business profile is already enabled, along with the flow
    // id also given to analytics.
    fun openBusinessPlan() {
        val source = 300093
        businessAnalytics.trackScreenMenu("my_profile", source)
        appRouter.openScreen(BusinessProfilePlanScreen(BusinessProfilePlanSelectionBundle(businessOperations.isEnabled(), flowId = source)))
    }

    // Business users get one source id and their current package id for analytics; others get
    // another source and a null package. The package id is also null when there is no current
    // business profile.
    fun openWallet() {
        val isBusinessEnabled = businessOperations.isEnabled()
        val source = if (isBusinessEnabled) 300042 else 300011
        val packageId = if (isBusinessEnabled) {
            businessOperations.getCurrentProfile()?.businessPackage?.id
        } else {
            null
        }
        // The screen is opened before the analytics event is sent.
        appRouter.openScreen(WalletScreen(WalletBundle(source)))
        walletAnalytics.trackMyProfileMenu(source, isBusinessEnabled, packageId)
    }

    private fun openEditProfileScreen() {
        appRouter.openScreen(EditProfileScreen())
    }

    // Picks the tab to open when the status tab exists; otherwise it marks the tab as loaded and
    // shows the business area at once.
    private fun loadDefaultSelectedTab() {
        if (!isStatusTabEnabled()) {
            isTabLoaded = true
            view?.setBusinessVisible(true)
            return
        }

        // Asks for active ads with status 11 and uses the first emitted result; a failure still
        // marks the tab as loaded so the business area is not left hidden.
        presenterScope.launch {
            adsOperations.myActiveAds(FilterModel(statusId = 11), null)
                .catch {
                    isTabLoaded = true
                    view?.setBusinessVisible(true)
                    RxErrorReporter.logThrowable(it, RxCrimeScene.create())
                }
                .collect {
                    // Waiting-payment links force tab 0 and sold links force tab 2. If there are
                    // no status-11 ads, tab 0 becomes 1, while any other tab already chosen (say
                    // 2) is kept; if there are such ads, tab 0 is used.
                    selectedTab = when {
                        bundle.link is MyWaitingPaymentAdsDeepLink -> 0
                        bundle.link is MySoldAdsDeepLink -> 2
                        it.data.isEmpty() -> if (selectedTab == 0) 1 else selectedTab
                        else -> 0
                    }
                    isTabLoaded = true
                    view?.setBusinessVisible(true)
                    view?.showBadgeCount(selectedTab)
                }
        }
    }

    // The status tab exists only when the Freedom flow is off and the STATUS_TAB_11 flag is on,
    // and it shifts the tab indices used by handleDeepLink.
    private fun isStatusTabEnabled() = !isFreedomEnabled && flagResolver.isEnabled(FeatureFlag.STATUS_TAB_11)

    // Fetches the current balance, stores it in walletPrice and refreshes both the header
    // description and the balance in state; any error is only logged and leaves the old values.
    private suspend fun loadHeaderData() {
        executeSafely(
            {
                walletPrice = walletGetWalletCurrentBalanceUseCase.execute()

                // Read once into a local so a detach during the calls cannot change which view
                // gets the description.
                val view = view
                if (view != null) {
                    view.showDescription(
                        getWalletBalance(walletPrice),
                        businessState?.discountMessage,
                        walletGetWalletAutoRefillNewUseCase.execute()
                    )
                }
                _state.value = state.value.copy(balance = walletPrice?.formattedPriceWithCurrency)
            },
            { AppLogger.logThrowable(it) },
        )
    }

    // The tip needs, in order: the wallet intro experiment, a current country that supports
    // payment, the storage flag and an attached view.
    private suspend fun showWalletButtonTip() {
        val experiments = experimentsResolver.resolve()
        if (!experiments.fetchWalletIntro()) return

        val country = countryManager.resolveCurrentCountry()
        if (country == null || !country.isSupportPayment) return

        val showTipWallet = profileStorage.isNeedToShowProfileWalletButtonTip()
        if (!showTipWallet) return

        val view = view ?: return
        // With no balance loaded, the toast gets an empty amount rather than being skipped.
        val amount = getWalletBalance(walletPrice)?.toString() ?: ""
        view.showToast(amount)
    }

    // When the country does not support payment, the wallet row is hidden and nothing is fetched.
    // Otherwise the row is shown with the cached walletPrice, then loadHeaderData fetches a fresh
    // one. cache = true stops there; otherwise the wallet tip is tried unless the analytics tip is
    // still pending.
    private suspend fun loadWalletBalance(cache: Boolean) {
        val country = countryManager.resolveCurrentCountry()
        if (country == null || !country.isSupportPayment) {
            _state.value = state.value.copy(showWallet = false)
            return
        }

        val isWalletAutoRefill = walletGetWalletAutoRefillNewUseCase.execute()
        _state.value = state.value.copy(showWallet = true, balance = walletPrice?.formattedPriceWithCurrency, walletBadgeVisibility = isWalletAutoRefill)
        view?.showDescription(
            getWalletBalance(walletPrice),
            businessState?.discountMessage,
            isWalletAutoRefill
        )
        loadHeaderData()

        if (cache) return

        val showAnalyticsTip = profileStorage.isNeedToShowProfileAnalyticsButtonTip()
        if (showAnalyticsTip) return

        showWalletButtonTip()
    }

    // Renders what is stored locally first, then starts the server load, so the screen fills
    // before network data arrives.
    private suspend fun loadUser() {
        val view = view
        view?.showLoyaltyVisible(!businessOperations.isEnabled())
        view?.showProgress2()
        view?.showNoData()
        // On the first attach businessState is still null, so this usually does nothing until the
        // server load calls it again.
        checkLoyaltyCard()

        // The free-items limits row follows business-profile availability in the current country.
        if (countryManager.isBusinessProfileAvailable()) {
            view?.showEmptyState2()
            _state.value = state.value.copy(showFreedomCategoriesLimits = true)
        } else {
            _state.value = state.value.copy(showFreedomCategoriesLimits = false)
        }

        userStorage.getUserSuspend()?.let {
            renderUser(it)
        }

        // Uses the business state from an earlier server load, marked as cached so the analytics
        // tip is not triggered.
        businessState?.let {
            renderBusinessProfile(it, true)
        }

        // Launches its own coroutine and returns at once; the cached wallet load below runs
        // without waiting for it.
        loadAndRenderUserFromServer(userStorage.userIdSuspend())
        loadWalletBalance(true)
    }

    private suspend fun getWalletBalance(wallet: WalletPrice?): CharSequence? = withContext(coroutineDispatchers.computation) {
        // Builds "<wallet label>: <amount> <currency>" with the amount in the accent colour.
        // A null balance gives null, not an empty label.
        val balanceText = wallet ?: return@withContext null
        // Example: "1250.50" becomes "1250" here and ".50" as the fraction, and they are joined
        // again with a space and the currency name.
        var balanceString = balanceText.formattedPrice
        val fractionalPart = if (balanceString.contains('.')) {
            val parts = balanceString.split('.')
            balanceString = parts[0]
            "." + parts[1]
        } else {
            ""
        }

        val prefix = resStorage.getString(StringResources.all_wallet) + ": "
        val balanceStringWithCurrency = balanceString + fractionalPart + " " + balanceText.walletCurrency.name
        val spannableString = SpannableString(balanceStringWithCurrency)
        // The span covers the whole amount string, currency name included; the "wallet: " prefix
        // stays uncoloured.
        spannableString.setSpan(
            ForegroundColorSpan(resStorage.getColor(ColorIds.accent)),
            0,
            balanceStringWithCurrency.length,
            33
        )

        TextUtils.concat(prefix, spannableString)
    }

    // The base rendering is skipped with the redesign on; the follow state and state fields below
    // are set in both layouts, but only while a view is attached.
    private fun renderUser(user: User) {
        if (!redesignFlow.value) {
            super.renderUser(user, true)
        }
        val view = view ?: return

        user.status?.let { status -> view.updateFollowState(status.online, status.lastVisitTime, true) }

        _state.value = state.value.copy(responseRate = user.responseInfo)
        _state.value = state.value.copy(avatar = userOperations.getUserPhone(user) ?: "")
        _state.value = state.value.copy(userName = userOperations.getUserAvatarUrl(user) ?: "")
    }

    // Takes the label of any label item as packageName, so the last one in the list wins; a
    // ProfileEmptyAddressModel item turns the pro badge on, and nothing here turns it off.
    private fun handleFeatures(features: List<ProfileItemModel>) {
        for (feature in features) {
            if (feature is ProfileItemModel.ProfileLabelModel) {
                _state.value = state.value.copy(packageName = feature.label)
                continue
            }
            if (feature == ProfileItemModel.ProfileEmptyAddressModel) {
                _state.value = state.value.copy(isProBadge = true)
            }
        }
    }

    // cacheData tells whether b came from a stored state (true from loadUser) or a fresh server
    // load (false); only the fresh one may show the analytics tip.
    private suspend fun renderBusinessProfile(b: ProfileFeaturesState, cacheData: Boolean) {
        val isBusinessProfile = b.isBusinessAvailable || b.userHasBusinessAccount

        // Analytics are available if either country check passes (efficiency or business statistics).
        if (countryManager.loadBanners() ||
            countryManager.loadStatus()
        ) {
            view?.showEmptyState()
            view?.setAnalyticsButtonBadge(efficiencyProfileUnreadCounterStorage.value)
            _state.value = state.value.copy(showAnalytics = true)

            // The tip is only shown for fresh data, so the cached render in loadUser does not show
            // it again.
            if (!cacheData && profileStorage.isNeedToShowProfileAnalyticsButtonTip()) {
                view?.showSignOutDialog()
            }
        } else {
            _state.value = state.value.copy(showAnalytics = false)
        }

        // When the loyalty card is shown (business-enabled country and no business account), both
        // management and upgrade rows are hidden.
        val isLoyaltyCardShown = isBusinessEnabled && !b.userHasBusinessAccount
        if (isBusinessProfile && !isLoyaltyCardShown) {
            // With Freedom on, this block leaves showProfileManagement and showUpgradeProfile as
            // they were.
            if (!isFreedomEnabled) {
                // The badge needs both a greeting-message item in the features and the storage
                // flag.
                val hasBadge = b.items.firstOrNull { feature -> feature is ProfileItemModel.ProfileGreetingMessageModel } != null &&
                    runBlocking { greetingMessageStorage.isNeedToShowGreetingMessageBadge() }

                if (b.userHasBusinessAccount) {
                    view?.setRefreshing(hasBadge)
                    _state.value = state.value.copy(showProfileManagement = true, showUpgradeProfile = false)
                }

                // Upgrade is offered only to users without a business account whose country
                // reports business profiles unavailable and whose state allows an upgrade.
                if (b.canBeUpgraded && !b.userHasBusinessAccount && !countryManager.isBusinessProfileAvailable()) {
                    view?.hideContent2()
                    _state.value = state.value.copy(showProfileManagement = false, showUpgradeProfile = true)
                }
            }
        } else {
            _state.value = state.value.copy(showProfileManagement = false, showUpgradeProfile = false)
        }

        // Without a business account in a country where business is not enabled, the pro badge and
        // package name are cleared; otherwise they come from the feature items.
        if (!b.userHasBusinessAccount && !isBusinessEnabled) {
            _state.value = state.value.copy(isProBadge = false, packageName = null)
        } else {
            viewScope.launch {
                handleFeatures(b.items)
            }
        }
    }

    // Fetches the user and then the business features for it, and on success runs the whole render
    // chain in order: user, business profile, fresh wallet balance, loyalty card and, where it
    // applies, loyalty events.
    private fun loadAndRenderUserFromServer(userId: Long) {
        viewScope.launch {
            executeSafely(
                {
                    // Only the first load after creation or account change shows progress and
                    // raises walletFlow; later loads update quietly.
                    if (isTabsReady) {
                        view?.showProgress()
                        _walletFlow.value = true
                    }
                    val userModel = profileOperations.getMyUser(userId)
                    val businessState = businessOperations.getCurrentBusinessFeatures(
                        userModel.businessProfile == true
                    )
                    if (isTabsReady) {
                        view?.showNoAds()
                        isTabsReady = false
                        _walletFlow.value = false
                    }
                    // Stored before the render calls below, because checkLoyaltyCard and
                    // loadWalletBalance read the field, not the local.
                    this@ProfilePresenter.businessState = businessState
                    view?.showLoyaltyVisible(!businessOperations.isEnabled())
                    view?.showDeleteDialog()
                    view?.showEmptyState2()
                    renderUser(userModel)
                    renderBusinessProfile(businessState, false)
                    loadWalletBalance(false)
                    checkLoyaltyCard()
                    // Level-change events are only checked for users who could see the loyalty
                    // card, that is business enabled and no business account.
                    if (isBusinessEnabled && !businessState.userHasBusinessAccount) {
                        checkLoyaltyEvents()
                    }
                },
                { error ->
                    _walletFlow.value = false
                    if (isTabsReady) {
                        view?.showNoAds()
                        isTabsReady = false
                    }
                    RxErrorReporter.logThrowable(error, RxCrimeScene.create())
                    if (error is BaseApiException) {
                        view?.showErrorMsg(error.firstErrorMsg)
                    }
                },
            )
        }
    }

    // Sets loyaltyCardShows to -1 when the card does not apply, or to the stored show count when
    // it does; with no business state yet, state is left unchanged.
    private suspend fun checkLoyaltyCard() {
        val profile = businessState ?: return
        if (!isBusinessEnabled || profile.userHasBusinessAccount) {
            _state.value = state.value.copy(loyaltyCardShows = -1)
            return
        }
        val shows = loyaltyStorage.getLalafoClubCardShows()
        view?.showNotificationsCount(shows)
        _state.value = state.value.copy(loyaltyCardShows = shows)
    }

    // Shows the level-change screen for the first pending loyalty event, unless that event's
    // category matches pendingCategoryId, in which case it is deleted once and the id cleared. An
    // empty list does nothing, and any failure is only logged.
    private suspend fun checkLoyaltyEvents() {
        executeSafely(
            {
                val events = loyaltyGetLoyaltyEventsUseCase.execute()
                if (events.isEmpty()) return@executeSafely

                val firstEvent = events.first()
                pendingCategoryId?.let { categoryId ->
                    if (firstEvent.categoryId == categoryId) {
                        loyaltyDeleteLoyaltyEventUseCase.execute(categoryId)
                        pendingCategoryId = null
                        return@executeSafely
                    }
                }

                val categoryId = getCategoryIdUseCase.getCategoryId(firstEvent.categoryId).toCategoryIdModel()
                val maxLevel = loyaltyGetLoyaltyMaxMicroMarketsLevelUseCase()

                // A positive change picks the first event with showRewards true and opens in
                // upgraded mode; otherwise the first with showRewards false and downgraded mode.
                // Events with a null showRewards match neither.
                val mode = if (firstEvent.isPositiveChange) {
                    pendingLoyaltyEvent = events.firstOrNull { it.showRewards == true }
                    LoyaltyLevelMode.UPGRADED
                } else {
                    pendingLoyaltyEvent = events.firstOrNull { it.showRewards == false }
                    LoyaltyLevelMode.DOWNGRADED
                }
                // The chosen event is passed with its current level replaced by the value from
                // loyaltyGetLoyaltyMaxMicroMarketsLevelUseCase.
                appRouter.openScreen(
                    LoyaltyUpgradeLevelScreen(
                        LoyaltyUpgradeLevelBundle(
                            mode,
                            firstEvent.currentLevel,
                            categoryId,
                            events,
                            pendingLoyaltyEvent?.copy(currentLevel = maxLevel),
                            firstEvent.previousLevel,
                            300000
                        )
                    )
                )
            },
            { AppLogger.logThrowable(it) },
        )
    }

    // Starts a new observer on each attach; each event only records the category id for the next
    // checkLoyaltyEvents call.
    private fun checkDowngrade() {
        viewScope.launch {
            eventBus.observe(
                QueueRegistry.register("DOWNGRADE_LEVEL_EVENT", AdReplacedEvent::class.java),
            ).collect {
                pendingCategoryId = (it as AdReplacedEvent).categoryId
            }
        }
    }

    // Fetched in its own coroutine so attach does not wait for it; a failure is logged and the
    // view keeps what it had.
    private fun getSellingStatistics() {
        viewScope.launch {
            executeSafely(
                {
                    view?.showSellingStatistic(freedomOperations.getSellingStatistics(isoCurrencyStorage))
                },
                { AppLogger.logThrowable(it) },
            )
        }
    }

    // The business state is handed to ProfileAnalytics, which reports the filled profile fields
    // on the io dispatcher.
    private suspend fun trackProfileFields(component: String = "profile") =
        profileAnalytics.trackProfileFields(component, MutableStateFlow(businessState))

    // Tab links set selectedTab and update the badge; the others open their screens. With the
    // status tab on, active ads map to 1 and sold ads to 2; without it, active ads map to 0 and
    // sold ads to 1. Waiting payment is 0 in both cases.
    private suspend fun handleDeepLink(deepLink: Link?) {
        when (deepLink) {
            is MyWaitingPaymentAdsDeepLink -> {
                selectedTab = 0
                view?.showBadgeCount(selectedTab)
            }

            is MyActiveAdsDeepLink, is ProfileShortcutLink -> {
                selectedTab = if (isStatusTabEnabled()) 1 else 0
                view?.showBadgeCount(selectedTab)
            }

            is MySoldAdsDeepLink -> {
                selectedTab = if (isStatusTabEnabled()) 2 else 1
                view?.showBadgeCount(selectedTab)
            }

            is PromoCodeDeepLink -> openPromoCode(deepLink)
            is WalletDeepLink -> openWallet()
            is WalletPushLink -> openWallet()
            is AbandonedOrderLink -> openAbandonedOrder(deepLink)
            is AdViewCampaignLink -> openAdViewCampaign(deepLink)
            is ProfileUpgradeShortcutLink -> openBusinessPlan()
            is EfficiencyPushLink -> onEfficiencyClicked()

            is LoyaltyClubPushLink,
            is LoyaltyClubDeepLink ->
                appRouter.openScreen(
                    LoyaltyClubScreen(LoyaltyClubBundle(300054)),
                )

            is LoyaltyUpgradePushLink -> {
                // The category id from the push is resolved to a CategoryIdModel before the level
                // screen opens, with no event list or pending event.
                val mode = deepLink.mode
                val categoryIdModel = getCategoryIdUseCase.getCategoryId(deepLink.categoryId).toCategoryIdModel()
                appRouter.openScreen(
                    LoyaltyUpgradeLevelScreen(
                        LoyaltyUpgradeLevelBundle(mode, deepLink.currentLevel, categoryIdModel, flowId = 300000)
                    ),
                )
            }

            else -> Unit
        }
    }

    // Reopens a payment for the link's payment id, passed as the abandoned order id.
    private fun openAbandonedOrder(link: AbandonedOrderLink) {
        appRouter.openScreen(PaymentWebScreen(
            PaymentWebBundle(
                5,
                paymentArguments = PaymentArguments(
                    flowId = 300013,
                    abandonedOrderInfo = AbandonedOrderInfo(orderId = link.paymentId)
                )
            )
        ))
    }

    // Opens the ad page when the link carries an ad, otherwise logs it; an ended or
    // category-changed campaign also opens the campaign builder, even without the ad model.
    private fun openAdViewCampaign(link: AdViewCampaignLink) {
        val ad = link.adModel
        if (ad != null) {
            appRouter.navigateToMyAdPage(AdPageBundle(ad))
        } else {
            AppLogger.logFormatted("Ad model is null from ad view campaign link: '$link'.")
        }

        if (link is AdViewCampaignEndedLink || link is AdViewCampaignChangedCategoryLink) {
            // Price and duration exist only on an ended link, so they are null for a category
            // change; missing ad data gives false for the deactivated and PPV flags.
            val linkEnded = link as? AdViewCampaignEndedLink
            appRouter.openScreen(
                CampaignBuilderScreen(
                    CampaignBuilderBundle(
                        adId = link.adId,
                        fromMyAd = true,
                        priceId = linkEnded?.priceId,
                        durationId = linkEnded?.durationId,
                        optFields = link.adModel?.optFields(),
                        isChangeCategory = link is AdViewCampaignChangedCategoryLink,
                        isDeactivated = ad?.isDeactivated == true,
                        isPpvActive = ad?.isPPV == true,
                    )
                )
            )
        }
    }
}
