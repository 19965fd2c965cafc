/*
 * Builds and keeps the profile screen's UI state, a ProfileUIState held in a MutableStateFlow and
 * exposed through observeLoyalty, alongside the nullable business-feature state in
 * userDetailsFlow. unbindScope stores the coroutine scope, reads two flags from countryManager and
 * clears the cached wallet price on each wallet-balance-changed event. bindScope records category
 * ids from the downgrade queue and then starts loadUser. loadUser fills country flags, starts the
 * user-details fetch, loads the wallet, then fetches business features, which decide which
 * management, upgrade and badge fields show and whether loyalty events are checked and routed. The
 * override handlers log analytics and navigate through multiModuleRouter.
 */
package classifieds.yalla.profile_presentation.delegate

import classifieds.yalla.efficiency.data.storage.IntHolder
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.loyalty.domain.model.LoyaltyMicroMarketEvent
import classifieds.yalla.loyalty.domain.use_case.LoyaltyDeleteLoyaltyEventUseCase
import classifieds.yalla.loyalty.domain.use_case.LoyaltyGetLoyaltyEventsUseCase
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics
import classifieds.yalla.profile_presentation.analytics.ProfileAnalyticsTracker
import classifieds.yalla.profile_presentation.ui.profile.ProfileUIState
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.wallet.domain.model.WalletPrice
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletCurrentBalanceUseCase
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillNewUseCase
import app.subscription.event.AdReplacedEvent
import app.subscription.event.WalletBalanceChangedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation.MultiModuleRouter
import app.user.query.CurrentBusinessFeatures
import app.user.query.ItemRepository
import app.user.query.ProfileRepository
import app.user.query.ProfileScreenSource
import app.profile.model.ProfileFeaturesState
import app.profile.model.ProfileItemModel

class ProfileUserDelegateImpl(
    private val countryManager: ProfileScreenSource,
    private val profileUserStorageProvider: ProfileRepository,
    private val businessOperations: CurrentBusinessFeatures,
    private val profileOperationsProvider: ItemRepository,
    private val loyaltyGetLoyaltyEventsUseCase: LoyaltyGetLoyaltyEventsUseCase,
    private val walletGetWalletAutoRefillNewUseCase: WalletGetWalletAutoRefillNewUseCase,
    private val loyaltyDeleteLoyaltyEventUseCase: LoyaltyDeleteLoyaltyEventUseCase,
    private val walletGetWalletCurrentBalanceUseCase: WalletGetWalletCurrentBalanceUseCase,
    private val efficiencyProfileUnreadCounterStorage: IntHolder,
    private val loyaltyAnalytics: LoyaltyAnalytics,
    private val profileAnalytics: ProfileAnalytics,
    private val businessAnalytics: ProfileAnalyticsTracker,
    private val eventBus: EventBus,
    private val multiModuleRouter: MultiModuleRouter,
) : ProfileLoyaltyDelegate {
    /**
     * Assigned only in unbindScope, so unbindScope must run before bindScope (via loadUser) or any
     * handler that launches on it; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope
    /**
     * Set from countryManager.loadFeatures() in unbindScope; when true and the user has no
     * business account, management rows are hidden and loyalty events are checked.
     */
    private var businessProfile: Boolean = false
    /**
     * Set from countryManager.loadOffers() in unbindScope; when true, updateBusinessProfile leaves
     * the management and upgrade flags unchanged.
     */
    private var autoRefillEnabled: Boolean = false
    /**
     * Cached balance: set to null on each wallet-balance-changed event and refilled by
     * loadHeaderData.
     */
    private var walletPrice: WalletPrice? = null
    /**
     * Category id from the latest AdReplacedEvent; checkLoyaltyEvents consumes it and resets it to
     * null after deleting the matching event.
     */
    private var lastCategoryId: Long? = null
    private var loyaltyEvent: LoyaltyMicroMarketEvent? = null

    /**
     * Stays null until fetchAndDisplayUserDetails publishes the first features result.
     */
    private val userDetailsState = MutableStateFlow<ProfileFeaturesState?>(null)
    val userDetailsFlow: StateFlow<ProfileFeaturesState?> get() = userDetailsState

    private val profileState = MutableStateFlow(ProfileUIState())
    private val profileStateFlow: StateFlow<ProfileUIState> get() = profileState

    /**
     * Failures inside the block go to onError, which logs them through RxErrorReporter with a
     * fresh RxCrimeScene.
     */
    private suspend fun checkLoyaltyEvents() {
        exceptionsHandler(
            block = {
                val events = loyaltyGetLoyaltyEventsUseCase.execute()
                if (events.isNotEmpty()) {
                    val event = events.first()
                    val categoryId = lastCategoryId

                    // Only the first event is compared: with lastCategoryId 5 and a first event in
                    // category 5, that category's event is deleted and no screen opens.
                    if (categoryId != null && event.categoryId == categoryId) {
                        loyaltyDeleteLoyaltyEventUseCase.execute(categoryId)
                        lastCategoryId = null
                    } else {
                        // Picks the first event whose showRewards matches the first event's
                        // direction: with lastCategoryId null and events [A(positive,
                        // showRewards=false), B(showRewards=true)], loyaltyEvent becomes B; if
                        // none matches it is null.
                        loyaltyEvent = if (event.isPositiveChange) {
                            events.find { it.showRewards == true }
                        } else {
                            events.find { it.showRewards == false }
                        }
                        // When no event matched, every field argument is null and the last
                        // argument is true.
                        multiModuleRouter.goToFilterScreen(
                            loyaltyEvent?.categoryId,
                            loyaltyEvent?.currentLevel,
                            loyaltyEvent?.previousLevel,
                            loyaltyEvent?.showRewards,
                            (loyaltyEvent == null)
                        )
                    }
                }
            },
            onError = { e ->
                RxErrorReporter.logThrowable(
                    e,
                    RxCrimeScene.create()
                )
            }
        )
    }

    /**
     * Runs on Dispatchers.Default, publishes the features, and re-applies updateBusinessProfile
     * with them; the loyalty check runs under the same condition that makes updateBusinessProfile
     * hide the management rows.
     */
    private fun fetchAndDisplayUserDetails() {
        scope.launch(Dispatchers.Default) {
            val featureId = profileUserStorageProvider.loadFeatured()
            val isBusiness = profileOperationsProvider.loadItemById(featureId)
            val features = businessOperations.getCurrentBusinessFeatures(
                isBusiness,
            )
            userDetailsState.value = features
            updateBusinessProfile(features)
            if (businessProfile && !features.userHasBusinessAccount) {
                checkLoyaltyEvents()
            }
        }
    }

    /**
     * A null walletPrice writes a null balance.
     */
    private suspend fun loadHeaderData() {
        exceptionsHandler(
            block = {
                walletPrice = walletGetWalletCurrentBalanceUseCase.execute()
                profileState.update { it.copy(
                    balance = walletPrice?.formattedPriceWithCurrency
                ) }
            },
            onError = { e ->
                RxErrorReporter.logThrowable(
                    e,
                    RxCrimeScene.create()
                )
            }
        )
    }

    /**
     * currency falls back to an empty string when getTitle returns null; updateUserDetails runs in
     * its own coroutine, so the wallet loading below does not wait for it.
     */
    private fun loadUser() {
        scope.launch {
            profileState.update { it.copy(
                showFreedomCategoriesLimits = countryManager.loadOffers(),
                isPoland = countryManager.loadAll(),
                currency = countryManager.getTitle() ?: ""
            ) }
            updateUserDetails()
            loadWalletBalance()
            // On the first load this is null and skipped; on later loads the previous features are
            // applied at once, before fetchAndDisplayUserDetails replaces them.
            userDetailsFlow.value?.let { updateBusinessProfile(it) }
            fetchAndDisplayUserDetails()
        }
    }

    /**
     * When loadSettings is false, the wallet is hidden and no wallet use case runs. Otherwise the
     * cached balance is shown first (null after a balance-changed event), then loadHeaderData
     * fetches and writes the current one.
     */
    private suspend fun loadWalletBalance() {
        if (!countryManager.loadSettings()) {
            profileState.update { it.copy(
                showWallet = false
            ) }
            return
        }
        val booleanValue = walletGetWalletAutoRefillNewUseCase.execute()
        profileState.update { it.copy(
            showWallet = true,
            balance = walletPrice?.formattedPriceWithCurrency,
            walletBadgeVisibility = booleanValue
        ) }
        loadHeaderData()
    }

    /**
     * showEfficiency is set on every call. In the first when, only the first matching branch runs:
     * no business availability and no account hides both rows; businessProfile without an account
     * hides both; autoRefillEnabled true leaves both flags untouched.
     */
    private suspend fun updateBusinessProfile(features: ProfileFeaturesState) {
        val hasFeaturesOrPromoted = features.isBusinessAvailable || features.userHasBusinessAccount

        profileState.update { it.copy(
            showEfficiency = countryManager.loadBanners() || countryManager.loadStatus()
        ) }
        when {
            !hasFeaturesOrPromoted -> {
                hideAllProfileManagement()
            }

            businessProfile && !features.userHasBusinessAccount -> {
                hideAllProfileManagement()
            }

            !autoRefillEnabled -> {
                if (features.userHasBusinessAccount) {
                    profileState.update { it.copy(
                        showProfileManagement = true,
                        showUpgradeProfile = false
                    ) }
                }

                // Example: canBeUpgraded true, no account and loadOffers false gives
                // showUpgradeProfile true and showProfileManagement false; with loadOffers true
                // the state is left as it was.
                if (features.canBeUpgraded && !features.userHasBusinessAccount) {
                    val hasOffers = countryManager.loadOffers()
                    if (!hasOffers) {
                        profileState.update { it.copy(
                            showProfileManagement = false,
                            showUpgradeProfile = true,
                        ) }
                    }
                }
            }
        }

        when {
            // This when is independent of the first one: badge fields come from items only for
            // account holders or when businessProfile is true, and are otherwise cleared.
            features.userHasBusinessAccount || businessProfile -> applyProfileEvents(features.items)
            else -> {
                profileState.update { it.copy(
                    isProBadge = false,
                    packageName = null,
                ) }
            }
        }
    }

    private fun hideAllProfileManagement() {
        profileState.update { it.copy(
            showProfileManagement = false,
            showUpgradeProfile = false
        ) }
    }

    /**
     * Items are applied in list order, so with several label models the last label wins; this
     * method only ever sets isProBadge to true, and the else branch in updateBusinessProfile
     * resets it.
     */
    private fun applyProfileEvents(list: List<ProfileItemModel>) {
        list.forEach { event ->
            when {
                event is ProfileItemModel.ProfileLabelModel -> {
                    profileState.update { it.copy(
                        packageName = event.label
                    ) }
                }

                event == ProfileItemModel.ProfileEmptyAddressModel -> {
                    profileState.update { it.copy(
                        isProBadge = true
                    ) }
                }
            }
        }
    }

    /**
     * The async is awaited immediately, so the fetch completes before the state update inside this
     * separately launched coroutine.
     */
    private fun updateUserDetails() {
        scope.launch {
            val userDeferred = async {
                profileUserStorageProvider.fetchDetails()
            }
            val data = userDeferred.await()
            profileState.update { it.copy(
                avatar = data.avatar,
                userName = data.username,
                responseRate = data.responseInfo
            ) }
        }
    }

    /**
     * onLoyaltyAbout and onLoyaltyRetry both end here, after their analytics call.
     */
    private fun openProfileSettings() {
        multiModuleRouter.goToLogin()
    }

    override fun onLoyaltyAbout() {
        scope.launch {
            // Passes the StateFlow itself, not its current value.
            profileAnalytics.trackProfileFields(
                component = "edit",
                businessProfile = userDetailsFlow
            )
            openProfileSettings()
        }
    }

    override fun onLoyaltyStatusClick() {
        scope.launch {
            // The counter is read first so the analytics event carries the value stored at click
            // time.
            val value = efficiencyProfileUnreadCounterStorage.getValue()
            profileAnalytics.onEfficiencyClicked(value)
            multiModuleRouter.goToPrivacy()
        }
    }

    override fun onLoyaltyTierClick() {
        multiModuleRouter.goToSignUp()
    }

    override fun clickOnLoyaltyRow(isCardType: Boolean) {
        scope.launch {
            // The same id 300054 goes to both the analytics event and the navigation call.
            loyaltyAnalytics.onLoyaltyButtonClick(isCardType, 300054)
            multiModuleRouter.goToCategory(300054)
        }
    }

    override fun observeLoyalty(): StateFlow<ProfileUIState> {
        return profileStateFlow
    }

    /**
     * Uses no coroutine scope, so it does not depend on unbindScope having run.
     */
    override fun onLoyaltyBannerShown() {
        businessAnalytics.trackMyProfileOpen()
        multiModuleRouter.clearBackStack()
    }

    override fun onWalletClick() {
        // The id 300093 is passed unchanged to both tracking and navigation.
        businessAnalytics.trackMenuTap("my_profile", 300093)
        multiModuleRouter.goToStep(300093)
    }

    override fun onLoyaltyRetry() {
        scope.launch {
            profileAnalytics.trackProfileFields(
                businessProfile = userDetailsFlow
            )
            openProfileSettings()
        }
    }

    /**
     * The parameter shadows the field: the downgrade-queue observer runs in the passed scope,
     * while loadUser launches on the field set by unbindScope. The cast assumes every item on this
     * queue is an AdReplacedEvent.
     */
    override fun bindScope(scope: CoroutineScope) {
        scope.launch {
            eventBus
                .observe(
                    QueueRegistry.getOrCreateQueue(
                        "DOWNGRADE_LEVEL_EVENT",
                        AdReplacedEvent::class.java
                    )
                )
                .collectReplayQueue {
                    lastCategoryId = (it as AdReplacedEvent).categoryId
                }
        }
        loadUser()
    }

    /**
     * Both flags are read inside the launched coroutine, before the subscription starts; collect
     * then suspends for as long as that scope lives.
     */
    override fun unbindScope(scope: CoroutineScope) {
        this.scope = scope
        scope.launch {
            businessProfile = countryManager.loadFeatures()
            autoRefillEnabled = countryManager.loadOffers()
            eventBus
                .observe(
                    QueueRegistry.getOrCreateQueue(
                        "WALLET_BALANCE_CHANGED_EVENT",
                        WalletBalanceChangedEvent::class.java
                    )
                ).collect {
                    // After this, the next loadWalletBalance shows a null balance until
                    // loadHeaderData fetches a new one.
                    walletPrice = null
                }
        }
    }

    /**
     * Runs the cart-limit analytics call, then navigates to the menu.
     */
    override fun onLoyaltyDismissed() {
        scope.launch {
            profileAnalytics.onCartLimitClick()
            multiModuleRouter.goToMenu()
        }
    }
}
