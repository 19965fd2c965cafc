package classifieds.yalla.features.profile.my

import categorymapping.toCategoryIdModel
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.deeplink.data.model.Link
import classifieds.yalla.efficiency.data.storage.EfficiencyUnreadCounterStorage
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventTarget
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
import classifieds.yalla.features.payment.web.OpenPaymentWebEvent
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
import classifieds.yalla.features.splash.link.FendaBexPushLink
import classifieds.yalla.features.splash.link.LoyaltyUpgradePushLink
import classifieds.yalla.features.splash.link.WalletPushLink
import classifieds.yalla.features.splash.link.deeplink.FendaBexDeepLink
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
import classifieds.yalla.loyalty_presentation.ui.club.FendaBexBundle
import classifieds.yalla.loyalty_presentation.ui.upgrade.LoyaltyUpgradeLevelBundle
import classifieds.yalla.model3.User
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics
import classifieds.yalla.profile_presentation.ui.profile.ProfileBundle
import classifieds.yalla.shared.bind
import classifieds.yalla.shared.executeSafely
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.isFilled
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.wallet.analytics.WalletAnalytics
import classifieds.yalla.wallet.domain.model.WalletPrice
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAmountsUseCase
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillNewUseCase
import classifieds.yalla.wallet.ui.controller.wallet.WalletBundle
import dispatchers.CoroutineDispatchers
import garlanor.EfficiencyScreen
import events.DowngradeLevelEvent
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
import app.fendabex.FendaBexScreen
import loyalty.upgrade.factory.LoyaltyUpgradeLevelScreen
import pendingpayment.PendingPaymentCountEvent
import profilefeatures.ProfileFeature
import app.profile.model.ProfileFeaturesState
import promocode.PromoCodeAnalytics
import wallet2.WalletScreen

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
    private val efficiencyProfileUnreadCounterStorage: EfficiencyUnreadCounterStorage,
    private val adsOperations: AdsOperations,
    private val flagResolver: CompositeFlagStateResolver,
    private val loyaltyStorage: LoyaltyStorage,
    private val loyaltyAnalytics: LoyaltyAnalytics,
    private val walletGetWalletCurrentBalanceUseCase: WalletGetWalletAmountsUseCase,
    private val walletGetWalletAutoRefillNewUseCase: WalletGetWalletAutoRefillNewUseCase,
    private val loyaltyGetLoyaltyMaxMicroMarketsLevelUseCase: GetLoyaltyBalanceUseCase,
    private val loyaltyDeleteLoyaltyEventUseCase: LoyaltyDeleteLoyaltyEventUseCase,
    private val loyaltyGetLoyaltyEventsUseCase: LoyaltyGetLoyaltyEventsUseCase,
    resStorage: ResourceStorage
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
    // Must be set through setBundle before the first attach, because the first attach reads
    // bundle.link and an unset lateinit throws.
    private lateinit var bundle: ProfileBundle

    private var businessState: ProfileFeaturesState? = null
    private var isFreedomEnabled = false
    private var walletPrice: WalletPrice? = null
    private var pendingLoyaltyEvent: LoyaltyMicroMarketEvent? = null
    private var selectedTab = 0
    private var pendingCategoryId: Long? = null

    fun setBundle(bundle: ProfileBundle) {
        this.bundle = bundle
    }

    fun setSelectedTab(tab: Int) {
        this.selectedTab = tab
    }

    private val _state = MutableStateFlow(UserProfileVm())
    val state: StateFlow<UserProfileVm> = _state

    private val _walletFlow = MutableStateFlow(false)
    val walletFlow: StateFlow<Boolean> = _walletFlow

    private val _redesignFlow = MutableStateFlow(false)
    val redesignFlow: StateFlow<Boolean> = _redesignFlow

    private var isTabsReady = true
    private var isTabLoaded = false
    private var isInitialLoad = true
    private var isBusinessEnabled = false

    // Clears the per-account state so tab selection and wallet data are rebuilt for the new
    // account.
    override fun onAccountConfigurationChanged() {
        businessState = null
        walletPrice = null
        isTabsReady = true
        selectedTab = 0
        isTabLoaded = false
        loadDefaultSelectedTab()
        isFreedomEnabled = freedomOperations.isFreedomAvailableForUser()
    }

    override suspend fun reloadProfileData() {
        // Intentionally empty.
    }

    fun openMyFreedomAds(selectedTabIndex: Int) {
        appRouter.openScreen(MyFreedomAdsScreen(MyFreedomAdsBundle(selectedTabIndex)))
    }

    override fun onAttachView(view: ProfileView) {
        super.onAttachView(view)
        viewScope.launch {
            // For a logged-out user nothing is loaded, and no progress indicator is shown.
            if (!userStorage.isLoggedIn()) return@launch
            modalCommunicationOperations.saveScreen("my_profile")
            view.showProgress()
            profileAnalytics.trackMyProfileScreen()

            checkDowngrade()
            loadUser()

            if (countryManager.isOnline()) {
                getSellingStatistics()
            }

            // The bundle link is handled only on the first attach, so re-attaching never replays a
            // deep link or reopens its screen.
            if (isInitialLoad) {
                handleDeepLink(bundle.link)
            }

            // With the flag on, tabs wait for the default-tab load. When the status tab is
            // disabled, loadDefaultSelectedTab has already set isTabLoaded to true.
            if (flagResolver.isEnabled(FeatureFlag.STATUS_TAB_11)) {
                view.setTabsReady(isTabLoaded)
            } else {
                view.setTabsReady(true)
            }

            view.showAdsCount(selectedTab)
            isInitialLoad = false
            view.showContent()
        }

        // This observer lives in viewScope, so each attach registers its own.
        viewScope.launch {
            eventBus.observe(
                EventTarget.register("PENDING_PAYMENT_COUNT_EVENT", PendingPaymentCountEvent::class.java),
            ).collect { event ->
                view.setPendingPaymentCount(event.count)
            }
        }
    }

    // Reported as the "edit" component; the header click below uses the default "profile".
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

    // Back is always consumed here: the feature status event goes out, then the home tab opens.
    override fun onBackPressed(): Boolean {
        eventBus.publish(
            EventTarget.register(
                "BACK_BUTTON_FEATUTE_STATUS",
                FeatureStatusEvent::class.java,
                true,
            ),
            FeatureStatusEvent(true),
        )
        tabMenuRouter.navigateToHomeTab()
        return true
    }

    // Each collect below suspends for the presenter's lifetime. Any work placed after a collect in
    // the same coroutine would never run, so the flag and country values are read before
    // observing.
    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            _redesignFlow.value = flagResolver.isEnabled(FeatureFlag.PROFILE_REDESIGN)

            isFreedomEnabled = freedomOperations.isFreedomAvailableForUser()

            isBusinessEnabled = countryManager.isCurrentCountryEnabled()

            eventBus.observe(
                EventTarget.register("BONUS_BALANCE_CHANGED_EVENT", WalletBalanceChangedEvent::class.java),
            ).collect {
                loadWalletBalance(false)
            }
        }

        presenterSubsScope2.bind(modalCommunicationOperations.observeModals(appRouter))

        presenterScope.launch {
            eventBus.observe(
                EventTarget.register("WALLET_BALANCE_CHANGED_EVENT", WalletBalanceChangedEvent::class.java),
            ).collect {
                loadWalletBalance(false)
            }
        }

        loadDefaultSelectedTab()
    }

    override fun onBusinessProfileContactsClick() {
        viewScope.launch {
            val user = userStorage.getUserSuspend() ?: return@launch
            profileAnalytics.trackContacts(
                true,
                user.promotionsCount,
                user.responseRateValue
            )
            appRouter.openScreen(ExtendedContactsScreen(ExtendedContactsBundle(user.id, true)))
        }
    }

    fun onZenroRoClicked() {
        viewScope.launch {
            profileAnalytics.trackZenroRo()
            appRouter.openScreen(CartLimitScreen())
        }
    }

    fun onEfficiencyClicked() {
        viewScope.launch {
            profileAnalytics.trackEfficiency(efficiencyProfileUnreadCounterStorage.value())
            appRouter.openScreen(EfficiencyScreen())
        }
    }

    // Dismissing the analytics tip hands over to the wallet tip, which still passes through its
    // own checks.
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

    fun onLoyaltyCardClick() {
        // Marking the card seen runs separately, so navigation does not wait for the write.
        viewScope.launch { loyaltyStorage.setClubCardSeen() }
        onLoyaltyRowClick(true)
    }

    fun onLoyaltyRowClick(isCardType: Boolean = false) {
        presenterScope.launch {
            // Uses the same source as the loyalty club deep-link branch below.
            val source = 300054
            loyaltyAnalytics.onLoyaltyButtonClick(isCardType, source)
            appRouter.openScreen(
                FendaBexScreen(FendaBexBundle(source)),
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

    fun openBusinessPlan() {
        val source = 300093
        businessAnalytics.trackScreenMenu("my_profile", source)
        appRouter.openScreen(BusinessProfilePlanScreen(BusinessProfilePlanSelectionBundle(businessOperations.isEnabled(), source = source)))
    }

    fun openWallet() {
        val isBusinessEnabled = businessOperations.isEnabled()
        // Business accounts report a different source and, when a current profile exists, its
        // package id. Otherwise packageId is null.
        val source = if (isBusinessEnabled) 300042 else 300011
        val packageId = if (isBusinessEnabled) {
            businessOperations.getCurrentProfile()?.businessPackage?.id
        } else {
            null
        }
        appRouter.openScreen(WalletScreen(WalletBundle(source)))
        walletAnalytics.trackMyProfileMenu(source, isBusinessEnabled, packageId)
    }

    private fun openEditProfileScreen() {
        appRouter.openScreen(EditProfileScreen())
    }

    private fun loadDefaultSelectedTab() {
        // Without the status tab there is nothing to query, so the tabs are marked loaded and
        // ready at once.
        if (!isStatusTabEnabled()) {
            isTabLoaded = true
            view?.setTabsReady(true)
            return
        }

        presenterScope.launch {
            adsOperations.myActiveAds(FilterModel(statusId = 11), null)
                .catch {
                    // On failure the tabs are still marked ready, so the view is never left
                    // waiting, and selectedTab keeps its current value.
                    isTabLoaded = true
                    view?.setTabsReady(true)
                }
                .collect {
                    // Only successful results change the tab. Other emissions leave isTabLoaded
                    // false, so with STATUS_TAB_11 on, tabs stay not ready until a success or an
                    // error arrives.
                    if (it.isSuccess()) {
                        val response = it.response
                        // A positive total means at least one ad has status 11, so the second tab
                        // is preselected. For example, total 3 selects tab 1, while total 0 or a
                        // null response selects tab 0.
                        selectedTab = if ((response?.total() ?: 0) > 0) 1 else 0
                        isTabLoaded = true
                        view?.setTabsReady(true)
                        view?.showAdsCount(selectedTab)
                    }
                }
        }
    }

    // The extra status tab exists only when freedom is off and STATUS_TAB_11 is on. This shifts
    // the index of every later tab by one.
    private fun isStatusTabEnabled() = !isFreedomEnabled && flagResolver.isEnabled(FeatureFlag.STATUS_TAB_11)

    private suspend fun loadHeaderData(fromCache: Boolean) {
        executeSafely(
            {
                // The fetched price is kept so that later tips and renders reuse it without
                // another request.
                walletPrice = walletGetWalletCurrentBalanceUseCase()

                val view = view
                if (view != null) {
                    view.setWalletBalance(
                        getWalletBalance(walletPrice),
                        businessState?.footnote,
                        walletGetWalletAutoRefillNewUseCase()
                    )
                }
                _state.value = state.value.copy(balance = walletPrice?.formattedPriceWithCurrency)

                // A cached load only refreshes the balance. Tips are considered only for fresh
                // data.
                if (fromCache) return@executeSafely

                val showAnalyticsTip = profileStorage.isNeedToShowProfileAnalyticsButtonTip()
                // The wallet tip waits until the analytics tip no longer needs showing, so two
                // tips never compete.
                if (!showAnalyticsTip) {
                    showWalletButtonTip()
                }
            },
            { AppLogger.logThrowable(it) },
        )
    }

    // Each gate returns silently: the experiment, payment support in the country, the stored show
    // flag, then an attached view.
    private suspend fun showWalletButtonTip() {
        val experiments = experimentsResolver.resolve()
        if (!experiments.isWalletTipEnabled()) return

        val country = countryManager.resolveCurrentCountry()
        if (country == null || !country.isSupportPayment()) return

        val showTipWallet = profileStorage.isNeedToShowProfileWalletButtonTip()
        if (!showTipWallet) return

        val view = view ?: return
        // Without a known balance, the tip is shown with an empty amount.
        val amount = getWalletBalance(walletPrice)?.toString() ?: ""
        view.showWalletButtonTip(amount)
    }

    private suspend fun loadWalletBalance(cache: Boolean) {
        val country = countryManager.resolveCurrentCountry()
        // In a country without payments, the wallet is marked unavailable and no balance is
        // requested.
        if (country == null || !country.isSupportPayment()) {
            _state.value = state.value.copy(isWalletAvailable = false)
            return
        }

        val isWalletAutoRefill = walletGetWalletAutoRefillNewUseCase()
        // This first render uses the previously known price, which may be null. loadHeaderData
        // then fetches and renders the current one.
        _state.value = state.value.copy(isWalletAvailable = true, balance = walletPrice?.formattedPriceWithCurrency, isWalletAutoRefill = isWalletAutoRefill)
        view?.setWalletBalance(
            getWalletBalance(walletPrice),
            businessState?.footnote,
            isWalletAutoRefill
        )
        loadHeaderData(cache)

        if (cache) return

        val showAnalyticsTip = profileStorage.isNeedToShowProfileAnalyticsButtonTip()
        if (showAnalyticsTip) return

        showWalletButtonTip()
    }

    private suspend fun loadUser() {
        val view = view
        view?.setBusinessVisible(!businessOperations.isEnabled())
        view?.showProgress2()
        view?.showNoData()
        checkLoyaltyCard()

        // The content-loading state follows business-profile availability in the current country.
        if (countryManager.isBusinessProfileAvailable()) {
            view?.showEmptyState2()
            _state.value = state.value.copy(isContentLoading = true)
        } else {
            _state.value = state.value.copy(isContentLoading = false)
        }

        // A stored user renders immediately; missing data leaves the header as it is.
        userStorage.getUserSuspend()?.let {
            renderUser(it)
        }

        // Cached business state renders as cache data, so the analytics tip is not shown from it.
        businessState?.let {
            renderBusinessProfile(it, true)
        }

        // The server load runs in its own coroutine and logs failures, so the wallet balance below
        // does not wait for it.
        loadAndRenderUserFromServer(userStorage.getMyUserId())
        loadWalletBalance(true)
    }

    // Formatting runs on the computation dispatcher. A null price gives null.
    private suspend fun getWalletBalance(wallet: WalletPrice?): CharSequence? = withContext(coroutineDispatchers.computation) {
        wallet?.formattedPriceWithCurrency
    }

    private fun renderUser(user: User) {
        // The older header setter is used only when the redesign is off. The state fields below
        // serve the redesign.
        if (!redesignFlow.value) {
            setUserInfo(user, true)
        }
        // With no attached view, the follow state and the state fields are not updated.
        val view = view ?: return

        user.status?.let { status -> view.updateFollowState(status.online, status.lastVisitTime, true) }

        _state.value = state.value.copy(rating = user.responseRate)
        // A missing avatar URL becomes an empty string rather than null.
        _state.value = state.value.copy(photo = userOperations.getUserAvatarUrl(user) ?: "")
        _state.value = state.value.copy(fullName = userOperations.getUserName(user))
    }

    // Verified is only ever set to true here, never reset. If several Badge entries exist, the
    // last one wins.
    private fun handleFeatures(features: List<ProfileFeature>) {
        for (feature in features) {
            if (feature is ProfileFeature.Badge) {
                _state.value = state.value.copy(badge = feature.value)
                continue
            }
            if (feature == ProfileFeature.Verified) {
                _state.value = state.value.copy(isVerified = true)
            }
        }
    }

    private suspend fun renderBusinessProfile(b: ProfileFeaturesState, cacheData: Boolean) {
        val isBusinessProfile = b.isEnabled || b.isPromoted

        // Analytics are available if any one of the three country checks passes.
        if (countryManager.getCurrentCountryLatLng() ||
            countryManager.isAnalyticsAvailable() ||
            countryManager.isEfficiencyAvailable()
        ) {
            view?.showEmptyState()
            view?.setAnalyticsButtonBadge(efficiencyProfileUnreadCounterStorage.value())
            _state.value = state.value.copy(isAnalyticsAvailable = true)

            // The analytics tip appears only for fresh data, and only while storage still asks for
            // it.
            if (!cacheData && profileStorage.isNeedToShowProfileAnalyticsButtonTip()) {
                view?.showAnalyticsButtonTip()
            }
        } else {
            _state.value = state.value.copy(isAnalyticsAvailable = false)
        }

        // A business-enabled, non-promoted profile shows the loyalty card instead of the plan or
        // upgrade block.
        val isLoyaltyCardShown = isBusinessEnabled && !b.isPromoted
        if (isBusinessProfile && !isLoyaltyCardShown) {
            if (!isFreedomEnabled) {
                // runBlocking blocks the calling thread until the storage read finishes. The read
                // happens only when a PlanFeatures entry exists, because && short-circuits.
                val hasBadge = b.features.firstOrNull { feature -> feature is ProfileFeature.PlanFeatures } != null &&
                    runBlocking { greetingMessageStorage.isBadgeVisible() }

                if (b.isPromoted) {
                    view?.showPlanFeatures(hasBadge)
                    _state.value = state.value.copy(isPlanFeaturesVisible = true, isUpgradeVisible = false)
                }

                // The upgrade button requires canUpgrade, no promotion, and a country without the
                // business profile. It is mutually exclusive with the plan-features block above.
                if (b.canUpgrade && !b.isPromoted && !countryManager.isBusinessProfileAvailable()) {
                    view?.showUpgradeButton()
                    _state.value = state.value.copy(isPlanFeaturesVisible = false, isUpgradeVisible = true)
                }
            }
        } else {
            _state.value = state.value.copy(isPlanFeaturesVisible = false, isUpgradeVisible = false)
        }

        // Verified and badge are cleared only when the profile is neither promoted nor
        // business-enabled. Otherwise they come from the feature list.
        if (!b.isPromoted && !isBusinessEnabled) {
            _state.value = state.value.copy(isVerified = false, badge = null)
        } else {
            viewScope.launch {
                handleFeatures(b.features)
            }
        }
    }

    private fun loadAndRenderUserFromServer(userId: Long) {
        viewScope.launch {
            executeSafely(
                {
                    userStorage.getUserSuspend()?.let {
                        renderUser(it)
                    }
                },
                { AppLogger.logThrowable(it) },
            )
        }
    }

    private suspend fun checkLoyaltyCard() {
        // Without business state, the loyalty count is left unchanged.
        val profile = businessState ?: return
        if (!isBusinessEnabled || profile.isPromoted) {
            // -1 marks the loyalty card as not applicable: business is disabled, or the profile is
            // promoted.
            _state.value = state.value.copy(loyaltyCount = -1)
            return
        }
        val shows = loyaltyStorage.getClubCardShows()
        view?.showLoyaltyCount(shows)
        _state.value = state.value.copy(loyaltyCount = shows)
    }

    private suspend fun checkLoyaltyEvents() {
        executeSafely(
            {
                val events = loyaltyGetLoyaltyEventsUseCase()
                if (events.isEmpty()) return@executeSafely

                // Only the first event decides which screen opens. The whole list is still passed
                // to the screen.
                val firstEvent = events.first()
                // If the first event's category matches the pending one, that event is deleted and
                // no screen opens. This also clears the pending id so it is used once.
                pendingCategoryId?.let { categoryId ->
                    if (firstEvent.categoryId == categoryId) {
                        loyaltyDeleteLoyaltyEventUseCase(categoryId)
                        pendingCategoryId = null
                        return@executeSafely
                    }
                }

                val categoryId = getCategoryIdUseCase.getCategoryId(firstEvent.categoryId).toCategoryIdModel()
                val maxLevel = loyaltyGetLoyaltyMaxMicroMarketsLevelUseCase()

                // A positive change pairs with the first event that shows rewards; a negative
                // change pairs with the first that does not. If no event matches, the pending
                // event is null.
                val mode = if (firstEvent.isPositiveChange()) {
                    pendingLoyaltyEvent = events.firstOrNull { it.showRewards == true }
                    LoyaltyLevelMode.UPGRADED
                } else {
                    pendingLoyaltyEvent = events.firstOrNull { it.showRewards == false }
                    LoyaltyLevelMode.DOWNGRADED
                }
                appRouter.openScreen(
                    LoyaltyUpgradeLevelScreen(
                        LoyaltyUpgradeLevelBundle(
                            mode,
                            firstEvent.currentLevel,
                            categoryId,
                            events,
                            pendingLoyaltyEvent?.copy(microMarketsLevel = maxLevel),
                            firstEvent.previousLevel,
                            300000
                        )
                    )
                )
            },
            { AppLogger.logThrowable(it) },
        )
    }

    private fun checkDowngrade() {
        viewScope.launch {
            eventBus.observe(
                EventTarget.register("DOWNGRADE_LEVEL_EVENT", DowngradeLevelEvent::class.java),
            ).subscribe {
                checkLoyaltyEvents()
            }
        }
    }

    private fun getSellingStatistics() {
        viewScope.launch {
            executeSafely(
                {
                    view?.showSellingStatistics(profileOperations.getSellingStatistics())
                },
                { AppLogger.logThrowable(it) },
            )
        }
    }

    // Runs on the io dispatcher. Without a stored user, it tracks nothing and returns null.
    private suspend fun trackProfileFields(component: String = "profile") = withContext(coroutineDispatchers.io) {
        val user = userStorage.getUserSuspend() ?: return@withContext null

        var hasAbout = false
        var hasWebsite = false
        var hasPhones = false
        var hasAddresses = false
        var hasEmail = false
        var hasLogo = false
        var hasCover = false
        // Without business state, every business field is reported as false. A later feature of
        // the same type overrides an earlier one.
        businessState?.features?.forEach { feature ->
            when (feature) {
                is ProfileFeature.About -> hasAbout = isFilled(feature.value)
                is ProfileFeature.Website -> hasWebsite = isFilled(feature.value)
                is ProfileFeature.Phones -> hasPhones = feature.value.isNotEmpty()
                is ProfileFeature.Addresses -> hasAddresses = feature.value.isNotEmpty()
                is ProfileFeature.Email -> hasEmail = isFilled(feature.value)
                is ProfileFeature.Logo -> hasLogo = isFilled(feature.value)
                is ProfileFeature.Cover -> hasCover = isFilled(feature.value)
                else -> Unit
            }
        }

        profileAnalytics.trackProfileFilling(
            "my_profile",
            component,
            "header",
            !user.name.isNullOrEmpty(),
            !user.email.isNullOrEmpty(),
            !user.phone.isNullOrEmpty(),
            !user.avatar.isNullOrEmpty(),
            hasWebsite,
            hasPhones,
            hasAddresses,
            hasEmail,
            hasLogo,
            hasCover,
            hasAbout,
        )
    }

    // A null or unknown link does nothing.
    private suspend fun handleDeepLink(deepLink: Link?) {
        when (deepLink) {
            is MyWaitingPaymentAdsDeepLink -> {
                // Waiting-payment ads are always tab 0, whether or not the status tab exists.
                selectedTab = 0
                view?.showAdsCount(selectedTab)
            }

            is MyActiveAdsDeepLink, is ProfileShortcutLink -> {
                // With the status tab, active ads sit at index 1; without it, they sit at index 0.
                selectedTab = if (isStatusTabEnabled()) 1 else 0
                view?.showAdsCount(selectedTab)
            }

            is MySoldAdsDeepLink -> {
                // With the status tab, sold ads sit at index 2; without it, they sit at index 1.
                selectedTab = if (isStatusTabEnabled()) 2 else 1
                view?.showAdsCount(selectedTab)
            }

            is PromoCodeDeepLink -> openPromoCode(deepLink)
            is WalletDeepLink -> openWallet()
            is WalletPushLink -> openWallet()
            is AbandonedOrderLink -> openAbandonedOrder(deepLink)
            is AdViewCampaignLink -> openAdViewCampaign(deepLink)
            is ProfileUpgradeShortcutLink -> openBusinessPlan()
            is EfficiencyPushLink -> onEfficiencyClicked()

            is FendaBexPushLink,
            is FendaBexDeepLink ->
                appRouter.openScreen(
                    FendaBexScreen(FendaBexBundle(300054)),
                )

            is LoyaltyUpgradePushLink -> {
                val mode = deepLink.mode
                val categoryIdModel = getCategoryIdUseCase.getCategoryId(deepLink.categoryId).toCategoryIdModel()
                appRouter.openScreen(
                    LoyaltyUpgradeLevelScreen(
                        LoyaltyUpgradeLevelBundle(mode, deepLink.currentLevel, categoryIdModel, screenId = 300000)
                    ),
                )
            }

            else -> Unit
        }
    }

    private fun openAbandonedOrder(link: AbandonedOrderLink) {
        appRouter.openScreen(OpenPaymentWebEvent(
            PaymentWebBundle(
                5,
                paymentArguments = PaymentArguments(
                    flowId = 300013,
                    abandonedOrderInfo = AbandonedOrderInfo(paymentId = link.paymentId)
                )
            )
        ))
    }

    private fun openAdViewCampaign(link: AdViewCampaignLink) {
        val ad = link.adModel
        // A missing ad model is only logged. For ended or changed-category links, the campaign
        // builder below still opens.
        if (ad != null) {
            appRouter.navigateToMyAdPage(AdPageBundle(ad))
        } else {
            AppLogger.logFormatted("Ad model is null from ad view campaign link: '$link'.")
        }

        // The builder opens after the ad page, so it lands on top of it.
        if (link is AdViewCampaignEndedLink || link is AdViewCampaignChangedCategoryLink) {
            // Price and duration come only from ended links; a changed-category link passes null
            // for both.
            val linkEnded = link as? AdViewCampaignEndedLink
            appRouter.openScreen(
                CampaignBuilderScreen(
                    CampaignBuilderBundle(
                        adId = link.adId,
                        openedFromMyProfile = true,
                        priceId = linkEnded?.priceId,
                        durationId = linkEnded?.durationId,
                        optFields = link.adModel?.optFields(),
                        changeCategory = link is AdViewCampaignChangedCategoryLink,
                        fromMyAds = ad?.isDeactivated() == true,
                        isPpv = ad?.isPPV() == true,
                    )
                )
            )
        }
    }
}
