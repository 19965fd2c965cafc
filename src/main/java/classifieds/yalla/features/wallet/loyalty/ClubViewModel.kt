/*
 * Drives the loyalty club screen: it loads a feed of loyalty cards and micromarkets, folds it into
 * a ClubState through the reducer, and turns taps and card views into analytics events followed by
 * navigation. State lives in two StateFlows: uiState carries loading, error and content, and
 * micromarkets carries the raw feed items. loadMicromarkets writes both, and it runs on creation,
 * on retry and on each unauthorised event from the event bus. setBundle must be called before any
 * handler that reads bundle.flowId. An info popup can hand back an UpgradeLevelExtra through the
 * result handler under key 404, which opens the upgrade screen for that card.
 */
package classifieds.yalla.features.wallet.loyalty

import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.data.api.ex.NetworkException
import classifieds.yalla.features.category.shared.models.CategoryIdModel
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.profile.my.business.management.categoty_limit.top.ProfileTopCategoriesLimitBundle
import classifieds.yalla.features.profile.my.business.management.categoty_limit.top.ProfileTopCategoriesLimitScreen
import classifieds.yalla.features.wallet.loyalty.knowledge.LoyaltyKnowledgeScreen
import classifieds.yalla.features.wallet.loyalty.models.LoyaltyButtonType
import classifieds.yalla.features.wallet.loyalty.models.LoyaltyLevelMode
import classifieds.yalla.features.wallet.loyalty.models.LoyaltyMetricInfo
import classifieds.yalla.features.wallet.loyalty.models.LoyaltyRewardType
import classifieds.yalla.features.wallet.loyalty.models.UpgradeLevelExtra
import classifieds.yalla.features.wallet.loyalty.onboarding.LoyaltyOnboardingBundle
import classifieds.yalla.features.wallet.loyalty.onboarding.LoyaltyOnboardingScreen
import classifieds.yalla.features.wallet.loyalty.popup.LoyaltyInfoBundle
import classifieds.yalla.features.wallet.loyalty.popup.LoyaltyInfoScreen
import classifieds.yalla.features.wallet.loyalty.upgrade.UpgradeLevelBundle
import classifieds.yalla.features.wallet.loyalty.upgrade.UpgradeLevelScreen
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventType
import classifieds.yalla.shared.exceptionsHandler
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.rx.report
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes
import loyaltycards.LoyaltyCardItem
import results.ResultHandler
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ClubViewModel(
    private val router: AppRouter,
    private val operations: LoyaltyOperations,
    private val reducer: LoyaltyReducer,
    private val resStorage: ResourceStorage,
    private val analytics: LoyaltyAnalytics,
    private val eventBus: EventBus,
    private val screenResultHandler: ResultHandler,
) : BasePresenter<ViewMarker>(), BackPressHandler {

    /**
     * Set to the tapped or viewed card's index just before leaving the screen, so it holds the
     * last card the user acted on.
     */
    var scrollPosition = 0
    /**
     * Being lateinit, any read of flowId before setBundle throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: ClubBundle

    private val mutableState = MutableStateFlow(ClubState())
    /**
     * Read-only view of mutableState; only this class writes new ClubState values.
     */
    val uiState: StateFlow<ClubState> = mutableState

    /**
     * Holds the feed items exactly as returned by the last successful load, separate from the
     * reduced screen state.
     */
    private val mutableMicromarkets = MutableStateFlow<List<FeedItem>>(emptyList())
    val micromarkets: StateFlow<List<FeedItem>> = mutableMicromarkets

    fun setBundle(bundle: ClubBundle) {
        this.bundle = bundle
    }

    /**
     * Each call launches a new load in presenterScope. It first marks loading and clears both
     * error flags, so a retry after a failure hides the old error while it runs.
     */
    private fun loadMicromarkets() {
        presenterScope.launch {
            exceptionsHandler({
                mutableState.value = mutableState.value.copy(
                        isLoading = true,
                        isNetworkError = false,
                        isGenericError = false)
                val newContent = operations.getMicromarkets()
                // Written before the reducer runs, so micromarkets already holds the new items
                // when uiState changes.
                mutableMicromarkets.value = newContent.items
                // The reducer builds the next state from the loaded flow and the current state
                // rather than from a fresh ClubState, so fields it does not touch carry over.
                mutableState.value = reducer.reduceLoyalty(
                        loyaltyFlow = newContent,
                        prevState = mutableState.value)
            }, { error ->
                mutableState.value = mutableState.value.copy(
                        isLoading = false,
                        isNetworkError = error is NetworkException,
                        isGenericError = error !is NetworkException)
                error.report(RxCrimeScene.create())
            })
        }
    }

    /**
     * Always opens the upgrade screen in BUY mode and tags it with the flow id from the bundle.
     */
    private fun openUpgradeLevel(currentLevel: Int,
                                 categoryId: CategoryIdModel) {
        router.navigateTo(UpgradeLevelScreen(UpgradeLevelBundle(mode = LoyaltyLevelMode.BUY,
                                                                currentLevel = currentLevel,
                                                                categoryId = categoryId,
                                                                flowId = bundle.flowId)))
    }

    /**
     * Records the position before navigating, then logs the limits click and opens the paid top
     * categories limit screen.
     */
    fun onFreeCategoriesClick(position: Int) {
        scrollPosition = position
        viewScope.launch {
            analytics.onLimitsClick(bundle.flowId)
            router.navigateTo(ProfileTopCategoriesLimitScreen(ProfileTopCategoriesLimitBundle(isPaid = true)))
        }
    }

    /**
     * Passes no level or category and leaves speedUpAvailable at false, so this popup gets neither
     * an upgrade label nor an upgrade extra.
     */
    fun showSpendingInfo(index: Int, maxIndex: Int) {
        showInfoScreen(title = resStorage.getString(StringRes.loyalty_30_days_info_title),
                       message = resStorage.getString(StringRes.loyalty_30_days_info_message),
                       metricInfo = LoyaltyMetricInfo.SPENDING,
                       index = index,
                       totalCards = maxIndex)
    }

    /**
     * speedUpAvailable is false only when level is 9 and max is true. For example, level 9 with
     * max false still offers the save-level action, and level 5 with max true offers
     * increase_cashback.
     */
    fun showCashbackInfo(index: Int, maxIndex: Int, max: Boolean, level: Int, categoryId: CategoryIdModel) {
        showInfoScreen(title = resStorage.getString(StringRes.loyalty_cashback_info_title),
                       message = resStorage.getString(StringRes.loyalty_cashback_info_message),
                       icon = DrawableRes.ic_lightning,
                       iconBgColor = ColorRes.purple,
                       isCashbackInfo = true,
                       metricInfo = LoyaltyMetricInfo.CASHBACK,
                       index = index,
                       totalCards = maxIndex,
                       speedUpAvailable = level != 9 || !max,
                       level = level,
                       categoryId = categoryId)
    }

    /**
     * Opens the same knowledge screen as onOnboardingClick but logs a club info event instead of
     * an onboarding tap.
     */
    fun onClubInfoClick() {
        viewScope.launch {
            analytics.onClubInfoClick()
            router.navigateTo(LoyaltyKnowledgeScreen())
        }
    }

    /**
     * Only logs that the onboarding button was shown; there is no navigation.
     */
    fun onInfoButtonView() {
        viewScope.launch {
            analytics.onOnboardingButton("view")
        }
    }

    /**
     * Uses the same speed-up rule as showCashbackInfo but with the ads icon, and it does not set
     * isCashbackInfo, so the popup's showButton is false.
     */
    fun showFreeAdsLimitInfo(index: Int, maxIndex: Int, level: Int, categoryId: CategoryIdModel, max: Boolean) {
        showInfoScreen(title = resStorage.getString(StringRes.loyalty_limit_info_title),
                       message = resStorage.getString(StringRes.loyalty_limit_info_message),
                       icon = DrawableRes.ic_ads,
                       iconBgColor = ColorRes.green_status,
                       metricInfo = LoyaltyMetricInfo.FREE_ADS,
                       index = index,
                       totalCards = maxIndex,
                       speedUpAvailable = level != 9 || !max,
                       level = level,
                       categoryId = categoryId)
    }

    fun onOnboardingClick() {
        viewScope.launch {
            analytics.onOnboardingButton("tap")
            router.navigateTo(LoyaltyKnowledgeScreen())
        }
    }

    fun onPostAdClick() {
        viewScope.launch {
            analytics.onPostAdButton("tap")
            router.openPostAd(adOrigin = "loyalty")
        }
    }

    /**
     * Only logs that the post-ad button was shown.
     */
    fun onPostingButtonView() {
        viewScope.launch {
            analytics.onPostAdButton("view")
        }
    }

    fun onRewardsInfoClick(type: LoyaltyRewardType) {
        viewScope.launch {
            analytics.onRewardsInfoClick(loyaltyRewardType = type)
            // Turns the reward type id into a zero-based page, so id 1 opens page 0.
            router.navigateTo(LoyaltyOnboardingScreen(LoyaltyOnboardingBundle(page = type.id - 1)))
        }
    }

    /**
     * Sends the tap analytics before opening the upgrade screen for the card's level and category.
     */
    fun onUpgradeClick(vm: LoyaltyCardItem, position: Int) {
        scrollPosition = position

        presenterScope.launch {
            sendCardAnalytics(position, vm, "tap")
            openUpgradeLevel(vm.level, vm.categoryId)
        }
    }

    /**
     * With index 3 and offset 600, pos becomes 4 and card 4 is reported. Nothing is sent if pos is
     * out of range or that item is not a LoyaltyCardItem.
     */
    fun trackCardView(index: Int, offset: Int) {
        viewScope.launch {
            // past this offset the next card is counted as the viewed one
            val pos = if (offset > 520) index + 1 else index
            (mutableState.value.content.items.getOrNull(pos) as? LoyaltyCardItem)?.let {
                sendCardAnalytics(pos, it, "view")
            }
        }
    }

    /**
     * Shared by the three metric popups. It logs the metric click with the source "cards", then
     * builds the popup bundle.
     */
    private fun showInfoScreen(
            title: String,
            message: String,
            icon: Int? = null,
            iconBgColor: Int? = null,
            isCashbackInfo: Boolean = false,
            metricInfo: LoyaltyMetricInfo,
            index: Int,
            totalCards: Int,
            speedUpAvailable: Boolean = false,
            level: Int? = null,
            categoryId: CategoryIdModel? = null) {

        viewScope.launch {
            scrollPosition = index
            analytics.onMetricInfoClick(metricInfo,
                                        "cards",
                                        index,
                                        totalCards)

            // The extra is only built when a level, a category and speed-up are all present. It is
            // what comes back under key 404 to open the upgrade screen.
            val upgradeExtra = if (level != null && categoryId != null && speedUpAvailable) UpgradeLevelExtra(level, categoryId) else null

            // level 9 is the top level, so it can only be kept, not raised
            val upgradeLabel = when {
                !speedUpAvailable -> null
                level == 9 -> StringRes.loyalty_save_level
                else -> when (metricInfo) {
                    // Free ads and spending share the ads-limit label; cashback gets its own.
                    LoyaltyMetricInfo.FREE_ADS, LoyaltyMetricInfo.SPENDING -> StringRes.increase_ads_limit
                    LoyaltyMetricInfo.CASHBACK -> StringRes.increase_cashback
                }
            }

            // The popup button is shown only for the cashback popup. The upgrade label and extra
            // are passed separately and may be null.
            router.navigateTo(LoyaltyInfoScreen(
                    LoyaltyInfoBundle(title = title,
                                      message = message,
                                      showButton = isCashbackInfo,
                                      iconRes = icon,
                                      iconBackgroundColorRes = iconBgColor,
                                      upgradeLabelRes = upgradeLabel,
                                      upgradeExtra = upgradeExtra)))
        }
    }

    /**
     * currentPosition is one-based while maxPosition is items.size - 1. With 5 items and position
     * 0, that sends 1 and 4. A progress of 0.456 becomes 46 percent.
     */
    private suspend fun sendCardAnalytics(position: Int, model: LoyaltyCardItem, eventType: String) =
            analytics.trackLevelButton(eventType = eventType,
                                       currentPosition = position + 1,
                                       maxPosition = mutableState.value.content.items.size - 1,
                                       categoryId = model.categoryId,
                                       currentLevel = model.level,
                                       speedUpPrice = model.priceInfo.price.toString(),
                                       progressPercent = (model.progress * 100).roundToInt(),
                                       currency = model.priceInfo.currency.isoCode,
                                       button = model.buttonType
                                               ?: LoyaltyButtonType.MANAGE.takeIf { model.canManage && !model.isUpgradeLocked },
                                       flowId = bundle.flowId)


    /**
     * Always consumes the back press after routing back.
     */
    override fun onBackPressed(): Boolean {
        router.back()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // Handles results sent under key 404, which carry the UpgradeLevelExtra built in
        // showInfoScreen, and opens the upgrade screen for that level and category.
        screenResultHandler.register(404) { result ->
            (result as UpgradeLevelExtra).let { upgradeInfo ->
                openUpgradeLevel(upgradeInfo.currentLevel, upgradeInfo.categoryId)
            }
        }

        presenterScope.launch {
            // Keeps collecting for as long as presenterScope lives, and each unauthorised event
            // starts a full reload.
            eventBus.observe(EventType.unauthorisedEventType()).collect {
                loadMicromarkets()
            }
        }

        // The first load starts right after the listeners are set up.
        loadMicromarkets()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the key-404 handler registered in onCreate, so later results no longer reach
        // this instance.
        screenResultHandler.unregister(404)
    }

    /**
     * Re-runs the same load, which clears the error flags before fetching.
     */
    fun onRetry() {
        loadMicromarkets()
    }
}
