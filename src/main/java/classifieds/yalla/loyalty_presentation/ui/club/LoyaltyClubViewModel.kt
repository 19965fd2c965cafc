/*
 * Backs a loyalty club screen. It loads micro-market levels and rewards through a use case, maps
 * them, and exposes them, along with loading and error flags, as state flows. onCreate subscribes
 * to upgrade-level screen results, reloads on every micro-market change event, and starts the
 * first load; onDestroy drops the result subscription. Click handlers send an analytics event and
 * then navigate through the multi-module router. setBundle must run before any path that reads
 * bundle.flowId, such as upgrade navigation, level card tracking and the free categories click,
 * because the lateinit field throws if read unset.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.loyalty.domain.model.LoyaltyButtonType
import classifieds.yalla.loyalty.domain.model.LoyaltyMetricInfo
import classifieds.yalla.loyalty.domain.model.LoyaltyRewardType
import classifieds.yalla.loyalty.domain.use_case.LoyaltyGetLoyaltyMicroMarketsUseCase
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics
import classifieds.yalla.loyalty_presentation.mapper.LoyaltyMapper
import classifieds.yalla.loyalty_presentation.model.LoyaltyUpgradeLevelExtra
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.reportError
import classifieds.yalla.shared.data.storage.LocalizedResources
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.subscription.event.WalletBalanceChangedEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import loyalty2.LoyaltyErrorUIState
import loyalty2.LoyaltyLevelModel
import loyalty2.LoyaltyRewardStatusModel
import app.navigation.MultiModuleRouter
import app.navigation.ScreenNavigator
import app.resources4.StringResources
import results.ResultHandler
import kotlin.math.roundToInt

class LoyaltyClubViewModel(
    private val router: ScreenNavigator,
    private val multiModuleRouter: MultiModuleRouter,
    private val resStorage: LocalizedResources,
    private val analytics: LoyaltyAnalytics,
    private val eventBus: EventBus,
    private val screenResultHandler: ResultHandler,
    private val loyaltyMapper: LoyaltyMapper,
    private val loyaltyGetLoyaltyMicroMarketsUseCase: LoyaltyGetLoyaltyMicroMarketsUseCase,
) : BaseViewModel(), BackPressHandler {

    /**
     * Index of the last card that opened an info or upgrade screen; this class only ever writes
     * it.
     */
    var scrollPosition: Int = 0

    /**
     * Supplies flowId to analytics and upgrade navigation; unset until setBundle is called.
     */
    private lateinit var bundle: LoyaltyClubBundle

    /**
     * Replaced whole on each successful load; trackCardView indexes into it and trackLevelCard
     * reports its size minus one as the card total.
     */
    private val _levels = MutableStateFlow<List<LoyaltyLevelModel>>(emptyList())
    val levels: StateFlow<List<LoyaltyLevelModel>> = _levels

    private val _rewards = MutableStateFlow<List<LoyaltyRewardStatusModel>>(emptyList())
    val rewards: StateFlow<List<LoyaltyRewardStatusModel>> = _rewards

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * copy(network, api) is positional: the first flag marks a network failure and the second an
     * API failure, and both are cleared when a load starts.
     */
    private val _errorState = MutableStateFlow(LoyaltyErrorUIState())
    val errorState: StateFlow<LoyaltyErrorUIState> = _errorState

    override fun onCreate() {
        super.onCreate()
        // Result of the upgrade level screen, delivered under request code 404
        screenResultHandler.subscribe(404) { extra: LoyaltyUpgradeLevelExtra ->
            openUpgradeLevel(extra.currentLevel, extra.categoryId, extra.isLevelPaid)
        }
        // Each event received launches a fresh load without cancelling earlier ones, so loads can
        // overlap and the last one to finish sets the flows.
        presenterScope.launch {
            eventBus.observe(
                QueueRegistry.getQueue("MICROMARKET_CHANGED_EVENT", WalletBalanceChangedEvent::class.java)
            ).collect {
                loadMicroMarkets()
            }
        }
        // The first load runs at once, independent of the event stream.
        loadMicroMarkets()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the same request code that onCreate registered.
        screenResultHandler.unsubscribe(404)
    }

    override fun onBackPressed(): Boolean {
        router.exit()
        return true
    }

    fun setBundle(bundle: LoyaltyClubBundle) {
        this.bundle = bundle
    }

    /**
     * Reruns the full load, which clears both error flags first.
     */
    fun onRetry() {
        loadMicroMarkets()
    }

    private fun loadMicroMarkets() {
        presenterScope.launch {
            exceptionsHandler(
                {
                    // Clearing both flags before loading hides an earlier error while the retry
                    // runs.
                    _errorState.value = _errorState.value.copy(false, false)
                    _isLoading.value = true
                    val microMarkets = loyaltyGetLoyaltyMicroMarketsUseCase.execute()
                    // Levels are built from the microMarkets list and rewards from the rewards
                    // list.
                    _levels.value = loyaltyMapper.mapRewardItems(microMarkets.microMarkets)
                    _rewards.value = loyaltyMapper.mapCategories(microMarkets.rewards)
                    _isLoading.value = false
                },
                { e ->
                    e.reportError(RxCrimeScene.create())
                    // NetworkException is checked first, so an exception matching both types sets
                    // only the network flag.
                    if (e is NetworkException) {
                        _isLoading.value = false
                        _errorState.value = _errorState.value.copy(true, false)
                    } else if (e is BaseApiException) {
                        _isLoading.value = false
                        _errorState.value = _errorState.value.copy(false, true)
                    }
                }
            )
        }
    }

    /**
     * Reached from the 404 screen result and from clickOnUpgrade; it unpacks the category id model
     * into its three fields and adds bundle.flowId.
     */
    private fun openUpgradeLevel(level: Int, categoryId: CategoryIdModel, isLevelPaid: Boolean) {
        multiModuleRouter.openLoyaltyUpgradeLevel(
            level,
            categoryId.id,
            categoryId.parentChain,
            categoryId.isDuplicate,
            bundle.flowId,
            isLevelPaid
        )
    }

    /**
     * Builds an upgrade extra and a button label only when speed-up is offered. The spending card
     * passes no level or category, so it gets neither. Example: cashback at level 3 gives
     * increase_cashback with an extra; level 9 unpaid gives loyalty_speed_up_growth; level 9 paid
     * gives no button.
     */
    private fun showInfoScreen(
        title: String,
        message: String,
        icon: Int? = null,
        iconBg: Int? = null,
        isCashbackInfo: Boolean = false,
        metricType: LoyaltyMetricInfo,
        index: Int,
        totalCards: Int,
        speedUpAvailable: Boolean = false,
        level: Int? = null,
        isLevelPaid: Boolean = false,
        categoryId: CategoryIdModel? = null,
    ) {
        viewScope.launch {
            // The scroll position is stored before the analytics call and navigation, all inside
            // the view-scoped coroutine.
            scrollPosition = index
            analytics.onMetricInfoClick(metricType, "cards", index, totalCards)
            // All three conditions are required; a missing level or category yields null even when
            // speed-up is offered.
            val extra = if (level != null && categoryId != null && speedUpAvailable) {
                LoyaltyUpgradeLevelExtra(level, isLevelPaid, categoryId)
            } else {
                null
            }
            val buttonText = if (speedUpAvailable) {
                // Level 9 gets the growth speed-up text instead of the metric-specific one
                if (level == 9) {
                    StringResources.loyalty_speed_up_growth
                } else {
                    // This when has no else branch, so any new LoyaltyMetricInfo value needs a
                    // branch here.
                    when (metricType) {
                        LoyaltyMetricInfo.FREE_ADS, LoyaltyMetricInfo.SPENDING -> StringResources.increase_ads_limit
                        LoyaltyMetricInfo.CASHBACK -> StringResources.increase_cashback
                    }
                }
            } else {
                null
            }
            multiModuleRouter.openLoyaltyInfo(title, message, isCashbackInfo, icon, iconBg, buttonText, extra)
        }
    }

    private suspend fun trackLevelCard(position: Int, vm: LoyaltyLevelModel, action: String) {
        // An explicit button type wins. Otherwise a paid level below the maximum reports MANAGE,
        // and every other level reports null.
        val buttonType = vm.btnType
            ?: if (vm.isLevelPaid && !vm.isMaxLevel) LoyaltyButtonType.MANAGE else null
        // Position is sent one-based and the total as size minus one. Example: 4 levels, position
        // 0 is sent as 1 of 3. A nextLevelPercent of 0.456 is sent as 46.
        analytics.trackLevelButton(
            action,
            position + 1,
            _levels.value.size - 1,
            vm.categoryId,
            vm.level,
            vm.spent.price.toString(),
            (vm.nextLevelPercent * 100).roundToInt(),
            vm.spent.walletCurrency.isoCode,
            buttonType,
            bundle.flowId
        )
    }

    fun clickFreeCategories() {
        viewScope.launch {
            analytics.onLimitsClick(bundle.flowId)
            multiModuleRouter.openFreeCategories()
        }
    }

    fun clickOnClubInfo() {
        viewScope.launch {
            analytics.onClubInfoClick()
            multiModuleRouter.openClubInfo()
        }
    }

    fun clickOnPostAd() {
        viewScope.launch {
            analytics.onPostAdButton("tap")
            multiModuleRouter.openPostAd()
        }
    }

    fun clickOnRewardsInfo(type: LoyaltyRewardType) {
        viewScope.launch {
            analytics.onRewardsInfoClick(type)
            // The reward type id is shifted down by one, so id 1 is passed as 0.
            multiModuleRouter.openLoyaltyRewards(type.id - 1)
        }
    }

    fun clickOnUpgrade(vm: LoyaltyLevelModel, scrollPosition: Int) {
        // Stored right away, before the coroutine runs; unlike the other clicks this one uses
        // presenterScope.
        this.scrollPosition = scrollPosition
        presenterScope.launch {
            // The tap is tracked before navigation.
            trackLevelCard(scrollPosition, vm, "tap")
            openUpgradeLevel(vm.level, vm.categoryId, vm.isLevelPaid)
        }
    }

    fun onSpendingInfoClick(index: Int, totalCards: Int, isProgramLocked: Boolean) {
        // No icon, upgrade extra or speed-up button; only the message changes with the locked
        // state.
        showInfoScreen(
            title = resStorage.getString(StringResources.loyalty_30_days_info_title),
            message = if (isProgramLocked) {
                resStorage.getString(StringResources.loyalty_program_unlock)
            } else {
                resStorage.getString(StringResources.loyalty_30_days_info_message)
            },
            metricType = LoyaltyMetricInfo.SPENDING,
            index = index,
            totalCards = totalCards
        )
    }

    fun onCashbackInfoClick(
        index: Int,
        totalCards: Int,
        isLevelPaid: Boolean,
        level: Int,
        categoryId: CategoryIdModel,
    ) {
        // Speed-up is offered unless the level is 9 and already paid.
        showInfoScreen(
            title = resStorage.getString(StringResources.loyalty_cashback_info_title),
            message = resStorage.getString(StringResources.loyalty_cashback_info_message),
            icon = DrawableIds.ic_lightning,
            iconBg = ColorIds.purple,
            isCashbackInfo = true,
            metricType = LoyaltyMetricInfo.CASHBACK,
            index = index,
            totalCards = totalCards,
            speedUpAvailable = level != 9 || !isLevelPaid,
            level = level,
            isLevelPaid = isLevelPaid,
            categoryId = categoryId
        )
    }

    fun onInfoButtonView() {
        viewScope.launch {
            analytics.onOnboardingButton("view")
        }
    }

    fun onFreeAdsInfoClick(
        index: Int,
        totalCards: Int,
        level: Int,
        categoryId: CategoryIdModel,
        isLevelPaid: Boolean,
    ) {
        // Same speed-up rule as the cashback card, with the ads icon and the free-ads metric.
        showInfoScreen(
            title = resStorage.getString(StringResources.loyalty_limit_info_title),
            message = resStorage.getString(StringResources.loyalty_limit_info_message),
            icon = DrawableIds.ic_ads,
            iconBg = ColorIds.green_status,
            metricType = LoyaltyMetricInfo.FREE_ADS,
            index = index,
            totalCards = totalCards,
            speedUpAvailable = level != 9 || !isLevelPaid,
            level = level,
            isLevelPaid = isLevelPaid,
            categoryId = categoryId
        )
    }

    fun onPostingButtonView() {
        viewScope.launch {
            analytics.onPostAdButton("view")
        }
    }

    fun trackCardView(index: Int, offset: Int) {
        viewScope.launch {
            // Past an offset of 520 the next card counts as the one in view
            val position = if (offset > 520) index + 1 else index
            // When the last card is scrolled past the threshold, position goes past the list end
            // and nothing is tracked. Example: index 2, offset 600 gives position 3.
            val vm = _levels.value.getOrNull(position)
            if (vm != null) {
                trackLevelCard(position, vm, "view")
            }
        }
    }
}
