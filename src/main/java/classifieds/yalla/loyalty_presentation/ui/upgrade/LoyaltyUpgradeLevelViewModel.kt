/*
 * Drives the loyalty level screen in one of several modes read from a bundle, which setBundle must
 * store before onCreate, attach, back press or any click. onCreate picks a loader by mode (level
 * prices, achievement header or reward list). Each loader writes into a set of StateFlows, and
 * errors go through a shared handler. In BUY mode the user picks a level on a slider and pays or
 * saves for free, while other modes finish the current event and pass on any queued events.
 * Results from other screens come back as numbered keys on the ResultHandler, and those
 * subscriptions end in onDestroy.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import categories.model.toIdModel
import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.loyalty.domain.model.LoyaltyMetricInfo
import classifieds.yalla.loyalty.domain.model.LoyaltyMicroMarketEvent
import classifieds.yalla.loyalty.domain.model.LoyaltyRewardType
import classifieds.yalla.loyalty.domain.use_case.GetLoyaltyBalanceUseCase
import classifieds.yalla.loyalty.domain.use_case.LoyaltyAddLoyaltyEventUseCase
import classifieds.yalla.loyalty.domain.use_case.LoyaltyDeleteLoyaltyEventUseCase
import classifieds.yalla.loyalty.domain.use_case.LoyaltyGetLoyaltyLevelPricesUseCase
import classifieds.yalla.loyalty.domain.use_case.LoyaltySetLoyaltyLevelUseCase
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics
import classifieds.yalla.loyalty_presentation.delegate.LoyaltyRewardsSource
import classifieds.yalla.loyalty_presentation.mapper.LoyaltyMapper
import classifieds.yalla.loyalty_presentation.model.LoyaltyDiscountLevelPurchaseUI
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode
import classifieds.yalla.loyalty_presentation.model.LoyaltyUpgradeLevelExtra
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.exception.throwUnexpectedResult
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logError
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.timer.interactor.TimerInteractor
import classifieds.yalla.wallet.domain.model.WalletPrice
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.subscription.event.AdReplacedEvent
import app.subscription.event.WalletBalanceChangedEvent
import experiments.ExperimentsResolver
import extensions.orFalse
import extensions.orZero
import loyalty.LoyaltyCountryManagerProvider
import loyalty2.LoyaltyCategoryLevelModel
import loyalty2.LoyaltyErrorUIState
import loyalty2.LoyaltyRewardIconsModel
import loyalty2.LoyaltyRewardStatusModel
import loyalty2.LoyaltyTimeComponentsModel
import app.resources4.StringResources
import com.lalafo.R
import app.navigation.MultiModuleRouter
import app.navigation.ScreenNavigator
import results.ResultHandler
import toast.Toaster
import data.storage.factory.isPositive
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * The rewards source is delegated, so getRewards used by loadLoyaltyRewards comes from
 * loyaltyRewardsItemsDelegate.
 */
class LoyaltyUpgradeLevelViewModel(
    private val router: ScreenNavigator,
    private val resStorage: LocalizedResources,
    private val toaster: Toaster,
    private val screenResultHandler: ResultHandler,
    private val analytics: LoyaltyAnalytics,
    private val eventBus: EventBus,
    private val loyaltyCountryManagerProvider: LoyaltyCountryManagerProvider,
    private val experimentsResolver: ExperimentsResolver,
    private val loyaltyMapper: LoyaltyMapper,
    private val timerInteractor: TimerInteractor,
    private val multiModuleRouter: MultiModuleRouter,
    private val loyaltyGetLoyaltyMaxMicroMarketsLevelUseCase: GetLoyaltyBalanceUseCase,
    private val loyaltyDeleteLoyaltyEventUseCase: LoyaltyDeleteLoyaltyEventUseCase,
    private val getCategoriesFromIdsUseCase: GetCategoriesFromIdsUseCase,
    private val loyaltySetLoyaltyLevelUseCase: LoyaltySetLoyaltyLevelUseCase,
    private val loyaltyGetLoyaltyLevelAchievementUseCase: LoyaltyAddLoyaltyEventUseCase,
    private val loyaltyGetLoyaltyLevelPricesUseCase: LoyaltyGetLoyaltyLevelPricesUseCase,
    private val flagResolver: CompositeFlagStateResolver,
    loyaltyRewardsItemsDelegate: LoyaltyRewardsSource
) : BaseViewModel(), BackPressHandler, LoyaltyRewardsSource by loyaltyRewardsItemsDelegate {

    // region States
    private val _uiState = MutableStateFlow(LoyaltyUpgradeLevelUIState())
    /**
     * Every write replaces the whole value through copy, so each method changes only the fields it
     * names and keeps the rest.
     */
    val uiState: StateFlow<LoyaltyUpgradeLevelUIState> = _uiState

    /**
     * Starts true, so the screen shows loading until a loader or the error handler sets it false.
     */
    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Set while goToPayment runs and cleared again by finishMicroMarketChange.
     */
    private val _processing = MutableStateFlow(false)
    val processing: StateFlow<Boolean> = _processing

    /**
     * Holds the network and unknown error flags; showLoading clears both, and errorHandler sets
     * exactly one of them.
     */
    private val _errorState: MutableStateFlow<LoyaltyErrorUIState> =
        MutableStateFlow(LoyaltyErrorUIState())
    val errorState: StateFlow<LoyaltyErrorUIState> = _errorState

    private val _promoState: MutableStateFlow<LoyaltyRewardIconsModel> =
        MutableStateFlow(LoyaltyRewardIconsModel.getEmpty())
    val promoState: StateFlow<LoyaltyRewardIconsModel> = _promoState

    /**
     * Stays null until the first timer tick, and is set back to null when result 295 arrives with
     * true.
     */
    private val _promoCountdown: MutableStateFlow<LoyaltyTimeComponentsModel?> = MutableStateFlow(null)
    val promoCountdown: StateFlow<LoyaltyTimeComponentsModel?> = _promoCountdown

    private val _rewardsDropVisible = MutableStateFlow(false)
    val rewardsDropVisible: StateFlow<Boolean> = _rewardsDropVisible
    // endregion

    private lateinit var bundle: LoyaltyUpgradeLevelBundle
    /**
     * Guards startPromoCountdown so a repeated boost load does not start a second timer.
     */
    private var promoCountdownStarted = false
    private var promoCountdownJob: Job? = null

    /**
     * Pads each time component to at least two digits, so 5 becomes "05".
     */
    private val timeFormat = DecimalFormat("00")
    /**
     * Shared failure path for the three loaders and the free save. A NetworkException raises only
     * the network flag and anything else raises only the unknown flag. Loading stops, the error is
     * logged, and API errors also show their message as a toast.
     */
    private val errorHandler: (Throwable) -> Unit = { e ->
        val isNetworkError = e is NetworkException
        _errorState.value = _errorState.value.copy(
            showNetworkErrorMessage = isNetworkError,
            showUnknownErrorMessage = !isNetworkError
        )
        _isLoading.value = false

        e.logError(RxCrimeScene.default())

        if (e is BaseApiException) toaster.show(e.errorMessage)
    }

    /**
     * Levels already reported by trackSliderLevelView, so dragging back to a level does not report
     * it again; it also accepts a null level.
     */
    private val trackedLevels = mutableSetOf<Int?>()

    /**
     * Needs bundle to be set already; in BUY mode, a true result on key 414 repeats continue with
     * rewardsChecked set, which skips the rewards-drop check.
     */
    override fun onAttachView() {
        super.onAttachView()
        if (LoyaltyLevelMode.BUY == bundle.mode) {
            screenResultHandler.subscribe(414) {
                val checked = it as? Boolean ?: throwUnexpectedResult()
                if (checked) clickOnContinue(true)
            }
        }
    }

    /**
     * Always consumes the back press: BUY pops to the root screen, and every other mode runs
     * completeCurrentEvent(false), which ends in the next queued event or in tab navigation.
     */
    override fun onBackPressed(): Boolean {
        if (bundle.mode == LoyaltyLevelMode.BUY) router.popToRoot() else completeCurrentEvent(false)
        return true
    }

    /**
     * Loads data first, then subscribes by mode; the keys subscribed here and in onAttachView are
     * the same ones onDestroy unsubscribes.
     */
    override fun onCreate() {
        super.onCreate()
        loadDataForMode()
        if (LoyaltyLevelMode.DOWNGRADED == bundle.mode) {
            // In DOWNGRADED mode the returned LoyaltyUpgradeLevelExtra, of the same type
            // createExtra builds, reopens the upgrade flow with its level, category and paid flag.
            screenResultHandler.subscribeWithData<LoyaltyUpgradeLevelExtra>(404) {
                openUpgradeScreen(it.currentLevel, it.categoryId, it.isLevelPaid)
            }
        } else if (LoyaltyLevelMode.BUY == bundle.mode) {
            screenResultHandler.subscribe(295) {
                val checked = it as? Boolean ?: throwUnexpectedResult()
                // A true result hides the countdown, shows the rewards drop and stops the timer,
                // so no later tick writes a countdown again.
                if (checked) {
                    _promoCountdown.value = null
                    _rewardsDropVisible.value = true
                    cancelPromoCountdown()
                }
            }
        }
        // Subscribed in every mode; a true result completes the level change and leaves the
        // screen.
        screenResultHandler.subscribe(411) {
            val checked = it as? Boolean ?: throwUnexpectedResult()
            if (checked) finishMicroMarketChange()
        }
    }

    /**
     * Cancels the timer before unsubscribing, and unsubscribes per mode in step with onCreate and
     * onAttachView.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelPromoCountdown()
        screenResultHandler.unsubscribe(411)
        if (LoyaltyLevelMode.DOWNGRADED == bundle.mode) {
            screenResultHandler.unsubscribe(404)
        } else if (LoyaltyLevelMode.BUY == bundle.mode) {
            screenResultHandler.unsubscribe(295)
            screenResultHandler.unsubscribe(414)
        }
    }

    /**
     * Reports a view of the buy button only in BUY mode, with the recommended level and its sum
     * and currency; these are null if no level is selected yet.
     */
    fun onContinueView() {
        viewScope.launch {
            if (LoyaltyLevelMode.BUY == _uiState.value.mode) {
                analytics.trackBuyLevelButton(
                    action = "view",
                    categoryId = bundle.categoryId,
                    oldLevel = bundle.currentLevel,
                    flowId = bundle.flowId,
                    recommendLevel = _uiState.value.selectedLevel?.level,
                    recommendSum = _uiState.value.selectedLevel?.replenishSum?.price,
                    currency = _uiState.value.selectedLevel?.replenishSum?.walletCurrency?.isoCode
                )
            }
        }
    }

    /**
     * Maps a slider fraction to a level index. With 4 levels the step is 1/3, so 0.6 gives 1.8,
     * rounds to index 2 and snaps the slider to 2/3. The selected level, limits, cashback and both
     * button texts then follow that level.
     */
    fun onSliderValue(value: Float) {
        viewScope.launch {
            val prevLevels = _uiState.value.categoryLevels
            val newLevel = roundSliderIndex(value / (1f / (prevLevels.size - 1)))
            val sliderValue = calculateSliderFraction(newLevel, prevLevels.size)
            val category = prevLevels[newLevel]
            val position = prevLevels.indexOf(category)
            _uiState.value = _uiState.value.copy(
                selectedLevel = category,
                adsLimit = category.adLimit,
                cashbackPercent = category.adsCashback,
                sliderValue = sliderValue,
                buttonTitle = category.buttonTopUpText,
                paymentButtonText = category.buttonTopUpText
            )
            // Reports the level only the first time it is reached, and only if
            // trackSliderLevelView records it.
            if (position == newLevel && category.level !in trackedLevels) {
                trackSliderLevelView(category.level)
            }
        }
    }

    fun dismissRewardsDrop() {
        _rewardsDropVisible.value = false
    }

    /**
     * Stores the bundle at once, so later lifecycle calls can read it, but fills the UI state in a
     * coroutine because the experiment lookup suspends.
     */
    fun setBundle(bundle: LoyaltyUpgradeLevelBundle) {
        this.bundle = bundle
        viewScope.launch {
            _uiState.value = _uiState.value.copy(
                levelNumber = bundle.currentLevel,
                mode = bundle.mode,
                isSerbia = loyaltyCountryManagerProvider.isSerbia(),
                loyaltyDiscountLevelPurchaseUI = getCurrentDiscountLevelPurchaseExperiment(),
                showDiscountBanner = isDiscountBannerEnabled(),
                isSaveLevelMode = bundle.isSavedLevel,
                isSpeedUpMode = bundle.isBuyAllLevels
            )
        }
    }

    /**
     * Logs the cashback info click, then opens the info screen with the cashback texts. The extra
     * is non-null only after a downgrade.
     */
    fun clickOnCashbackInfo() {
        viewScope.launch {
            analytics.onMetricInfoClick(
                LoyaltyMetricInfo.CASHBACK,
                "price",
                screen = "loyalty_replenishment"
            )
            multiModuleRouter.goToFilter(
                resStorage.getString(StringResources.loyalty_cashback_info_title),
                resStorage.getString(StringResources.loyalty_cashback_info_message),
                true,
                DrawableIds.ic_lightning,
                ColorIds.purple,
                limitIncreaseFor(LoyaltyMetricInfo.CASHBACK),
                createExtra()
            )
        }
    }

    /**
     * Outside BUY mode, continue just completes the current event. In BUY mode with no selected
     * level it does nothing. Choosing a level below the current one first goes through
     * checkRewardsDrop, unless rewards were already checked or the bundle neither shows the drop
     * nor has a paid level. Example: current 5, chosen 3, level not paid, not checked, so the
     * check runs. A positive replenish sum then goes to payment, and a zero sum saves the level
     * for free.
     */
    fun clickOnContinue(rewardsChecked: Boolean = false) {
        viewScope.launch {
            if (LoyaltyLevelMode.BUY != _uiState.value.mode) {
                completeCurrentEvent(true)
                return@launch
            }

            val level = _uiState.value.selectedLevel ?: return@launch

            if ((bundle.showRewardsDrop || !bundle.isLevelPaid) && level.level < bundle.currentLevel && !rewardsChecked) {
                checkRewardsDrop(bundle.currentLevel, level.level)
                return@launch
            }

            analytics.trackBuyLevelButton(
                action = "tap",
                categoryId = bundle.categoryId,
                oldLevel = bundle.currentLevel,
                flowId = bundle.flowId,
                currency = level.replenishSum.walletCurrency.isoCode,
                newLevel = level.level,
                purchasePrice = level.replenishSum.price.toString(),
                cashback = level.personalCashback.price.toString()
            )
            if (level.replenishSum.isPositive()) goToPayment(level.replenishSum) else freeSaveLevel()
        }
    }

    /**
     * Same flow as clickOnCashbackInfo, but with the free ads texts and icon.
     */
    fun clickOnLimitInfo() {
        viewScope.launch {
            analytics.onMetricInfoClick(
                LoyaltyMetricInfo.FREE_ADS,
                "price",
                screen = "loyalty_replenishment"
            )
            multiModuleRouter.goToFilter(
                resStorage.getString(StringResources.loyalty_free_ads_info_title),
                resStorage.getString(StringResources.loyalty_free_ads_info_message),
                false,
                DrawableIds.ic_ads,
                ColorIds.green_status,
                limitIncreaseFor(LoyaltyMetricInfo.FREE_ADS),
                createExtra()
            )
        }
    }

    fun clickOnPromotion() {
        viewScope.launch {
            analytics.trackPromoCallbackClick()

            multiModuleRouter.showMessage(
                resStorage.getString(StringResources.loyalty_request_callback),
                resStorage.getString(StringResources.loyalty_callback_discount_30)
            )
        }
    }

    /**
     * Passes the reward type id shifted down by one, so an id of 1 is passed as 0.
     */
    fun clickOnRewardsInfo(type: LoyaltyRewardType) {
        viewScope.launch {
            analytics.onRewardsInfoClick(type, "loyalty_replenishment", "price")

            multiModuleRouter.goToOnboardingDialog(type.id - 1, true)
        }
    }

    /**
     * UPGRADED and DOWNGRADED share the achievement loader, and every other mode besides BUY loads
     * the rewards update.
     */
    fun loadDataForMode() {
        when (bundle.mode) {
            LoyaltyLevelMode.BUY -> loadBoostData()
            LoyaltyLevelMode.UPGRADED,
            LoyaltyLevelMode.DOWNGRADED -> loadAchievementData()
            else -> loadRewardsUpdate()
        }
    }

    // region Helpers
    private fun goToPayment(walletPrice: WalletPrice) {
        // The processing flag is raised for the navigation call. The level falls back to
        // levelNumber when no slider level is selected.
        viewScope.launch {
            _processing.value = true

            multiModuleRouter.goToTabItem(
                bundle.categoryId.id,
                _uiState.value.selectedLevel?.level ?: _uiState.value.levelNumber,
                walletPrice.price,
                walletPrice.walletCurrency.isoCode
            )

            _processing.value = false
        }
    }

    /**
     * Only DOWNGRADED mode passes an extra, carrying the current level, paid flag and category.
     */
    private fun createExtra(): LoyaltyUpgradeLevelExtra? =
        if (LoyaltyLevelMode.DOWNGRADED == bundle.mode) {
            LoyaltyUpgradeLevelExtra(bundle.currentLevel, bundle.isLevelPaid, bundle.categoryId)
        } else {
            null
        }

    // The limit hint is only shown while buying or after a downgrade
    private fun limitIncreaseFor(info: LoyaltyMetricInfo): Int? {
        // SPENDING shares the ads limit text with FREE_ADS.
        val textRes = when (info) {
            LoyaltyMetricInfo.FREE_ADS,
            LoyaltyMetricInfo.SPENDING -> StringResources.increase_ads_limit
            LoyaltyMetricInfo.CASHBACK -> StringResources.increase_cashback
        }
        return when (bundle.mode) {
            LoyaltyLevelMode.BUY,
            LoyaltyLevelMode.DOWNGRADED -> textRes
            else -> null
        }
    }

    /**
     * Compares the chosen level with the value loyaltyGetLoyaltyMaxMicroMarketsLevelUseCase
     * returns for the category. If that value is at or below the new level, the gallery opens and
     * its result comes back on key 414. Otherwise continue runs again with the check skipped.
     * Example: new level 3 with value 3 opens the gallery, and with value 4 it continues.
     */
    private suspend fun checkRewardsDrop(currentLevel: Int, newLevel: Int) {
        val maxLevel = loyaltyGetLoyaltyMaxMicroMarketsLevelUseCase(bundle.categoryId.toIdModel().id)

        if (maxLevel <= newLevel) {
            multiModuleRouter.goToGallery(currentLevel, newLevel)
        } else {
            clickOnContinue(true)
        }
    }

    /**
     * Runs the loader through exceptionsHandler, so a failure ends in errorHandler rather than
     * leaving loading on.
     */
    private fun loadAchievementData() {
        presenterScope.launch { exceptionsHandler({ achievementBlock() }, errorHandler) }
    }

    /**
     * Builds the header from the level achievement and the category name, using an empty name if
     * the lookup returns nothing. It fills the {N} and {category} placeholders, shows the cashback
     * as a percent title, then stops loading and reports the screen.
     */
    private suspend fun achievementBlock() {
        showLoading()
        val data = loyaltyMapper.mapHeader(
            loyaltyGetLoyaltyLevelAchievementUseCase.execute(bundle.categoryId.toIdModel(), bundle.currentLevel),
            getCategoriesFromIdsUseCase.getCategoriesFromIds(listOf(bundle.categoryId.toIdModel()), false).firstOrNull()?.name ?: "",
        )
        _uiState.value = _uiState.value.copy(
            adsLimit = data.adLimit,
            screenTitle = "${data.cashback}%",
            saveLevelMessage = resStorage.getString(R.string.loyalty_level_upgraded)
                .replace("{N}", _uiState.value.levelNumber.toString())
                .replace("{category}", data.categoryName),
            buttonTitle = resStorage.getString(R.string.payment_continue),
            period = data.endTime,
        )
        _isLoading.value = false
        analytics.trackUpgradeScreen(bundle.isSavedLevel, true, LoyaltyLevelMode.DOWNGRADED == bundle.mode, bundle.categoryId, bundle.currentLevel)
    }

    private fun loadBoostData() {
        presenterScope.launch { exceptionsHandler({ boostBlock() }, errorHandler) }
    }

    /**
     * Loads rewards and level prices. It stops early if the mapper returns no levels, and
     * otherwise names the category, fills the level state, reports the first slider view and
     * starts the promo timer.
     */
    private suspend fun boostBlock() {
        showLoading()
        // The second flag keeps its default value
        _promoState.value = loadLoyaltyRewards(true)
        val levelPrices = loyaltyGetLoyaltyLevelPricesUseCase.execute(bundle.categoryId.toIdModel().id)
        // Read before updateLoyaltyLevelState, so this is the level number already held in the
        // UI state.
        val levelNumber = _uiState.value.levelNumber
        val list = loyaltyMapper.mapItems(levelPrices, levelNumber, bundle.isLevelPaid, bundle.isBuyAllLevels)
        val empty = list.isEmpty()
        // This positional copy sets the first flag false and the second one to the emptiness flag.
        // An empty list therefore returns before the category lookup, and sets no levels, slider
        // or countdown.
        _errorState.value = _errorState.value.copy(false, empty)
        if (empty) {
            _isLoading.value = false
            return
        }
        val categoryList = listOf(bundle.categoryId.toIdModel())
        val category = getCategoriesFromIdsUseCase.getCategoriesFromIds(categoryList, false).firstOrNull()
        val name = category?.name ?: ""
        _uiState.value = _uiState.value.copy(categoryName = name)
        updateLoyaltyLevelState(list, bundle.isLevelPaid, bundle.isBuyAllLevels, name)
        // Read after updateLoyaltyLevelState, so this uses the slider state it just set.
        if (_uiState.value.showSlider) {
            val level = _uiState.value.selectedLevel?.level
            trackSliderLevelView(level)
        }
        startPromoCountdown()
        _isLoading.value = false
    }

    /**
     * Leaves out CASHBACK rewards and marks each other reward reached when its minLevel is at most
     * the current level. For example, minLevel 3 with current level 2 is not reached. A null title
     * becomes an empty string.
     */
    private suspend fun loadLoyaltyRewards(shouldHaveTitle: Boolean, showTitle: Boolean = true): LoyaltyRewardIconsModel =
        getRewards(shouldHaveTitle).filter { it.type != LoyaltyRewardType.CASHBACK }
            .map { LoyaltyRewardStatusModel(it.icon, it.title.orEmpty(), it.minLevel <= bundle.currentLevel, it.type) }
            .run { LoyaltyRewardIconsModel(this, showTitle) }

    private fun loadRewardsUpdate() {
        presenterScope.launch { exceptionsHandler({ rewardsUpdateBlock() }, errorHandler) }
    }

    /**
     * Reward-only modes get rewards without titles and a plain continue button. The analytics flag
     * is true only for REWARDS_DOWN.
     */
    private suspend fun rewardsUpdateBlock() {
        showLoading()
        _promoState.value = loadLoyaltyRewards(false, false)
        _uiState.value = _uiState.value.copy(buttonTitle = resStorage.getString(StringResources.payment_continue))
        _isLoading.value = false
        analytics.trackUpgradeScreen(
            bundle.isSavedLevel,
            false,
            LoyaltyLevelMode.REWARDS_DOWN == bundle.mode,
            newLevel = bundle.currentLevel
        )
    }

    private fun freeSaveLevel() {
        viewScope.launch { exceptionsHandler({ freeSaveBlock() }, errorHandler) }
    }

    /**
     * Saves the level on the server, then navigates to the level and category that the use case
     * returns. After that it publishes a wallet balance change on the micro-market queue.
     */
    private suspend fun freeSaveBlock() {
        _isLoading.value = true

        val resultModel = loyaltySetLoyaltyLevelUseCase.execute(bundle.categoryId.toIdModel())
        // Uses the level and category returned by the use case.
        multiModuleRouter.goToSubcategory(resultModel.level, resultModel.categoryId)

        // Publish the change through the event bus queue
        eventBus.register(
            QueueRegistry.getQueue("MICROMARKET_CHANGED_EVENT", WalletBalanceChangedEvent::class.java, true),
            WalletBalanceChangedEvent(),
        )
    }

    /**
     * Publishes a downgrade event only when the chosen level, or levelNumber if none is chosen, is
     * below the bundle's current level. The micro-market change event is always sent before
     * popping to the root.
     */
    private fun finishMicroMarketChange() {
        val level = _uiState.value.selectedLevel?.level ?: _uiState.value.levelNumber
        if (level < bundle.currentLevel) {
            eventBus.register(
                QueueRegistry.eventKey("DOWNGRADE_LEVEL_EVENT", AdReplacedEvent::class.java, true),
                AdReplacedEvent(bundle.categoryId.toIdModel().id)
            )
        }

        _processing.value = false

        eventBus.register(
            QueueRegistry.eventKey("MICROMARKET_CHANGED_EVENT", WalletBalanceChangedEvent::class.java, true),
            WalletBalanceChangedEvent()
        )
        router.popToRoot()
    }

    private fun openUpgradeScreen(currentLevel: Int, categoryId: CategoryIdModel, isLevelPaid: Boolean) {
        viewScope.launch {
            multiModuleRouter.goToCategoryResults(currentLevel, categoryId.id, isLevelPaid, bundle.flowId)
        }
    }

    /**
     * Both the success and the error path end in sendFlowRewardsEvents, so the flow moves on even
     * if deleting the event fails.
     */
    private fun completeCurrentEvent(isContinueFlow: Boolean) {
        presenterScope.launch {
            exceptionsHandler(
                { completeCurrentEventBlock(isContinueFlow) },
                { completeCurrentEventErrorBlock(isContinueFlow, it) }
            )
        }
    }

    private suspend fun completeCurrentEventBlock(isContinueFlow: Boolean) {
        loyaltyDeleteLoyaltyEventUseCase.execute(bundle.categoryId.toIdModel().id)

        sendFlowRewardsEvents(isContinueFlow)
    }

    /**
     * Logs and toasts the failure like errorHandler, but does not touch the loading or error
     * state.
     */
    private suspend fun completeCurrentEventErrorBlock(isContinueFlow: Boolean, throwable: Throwable) {
        throwable.logError(RxCrimeScene.create())
        if (throwable is BaseApiException) toaster.show(throwable.errorMessage)
        sendFlowRewardsEvents(isContinueFlow)
    }

    // The first event is the one being shown; the rest are sent on
    private suspend fun sendFlowRewardsEvents(isFinishGame: Boolean) {
        // The order decides the next step. Remaining queued events win over a rewards change, and
        // with neither the flow goes to a tab.
        val nextEvents = bundle.events?.drop(1)
        if (!nextEvents.isNullOrEmpty()) {
            sendMicroMarketEvents(nextEvents)
            return
        }
        val rewardsChange = bundle.rewardsChange
        if (rewardsChange != null) {
            sendRewardEvent(rewardsChange)
            return
        }
        multiModuleRouter.goToTabByIndex(bundle.flowId, isFinishGame)
    }

    /**
     * Rebuilds the event from its four core fields, and passes the category, previous level and
     * change direction separately.
     */
    private suspend fun sendRewardEvent(event: LoyaltyMicroMarketEvent) {
        multiModuleRouter.handleAction(
            LoyaltyMicroMarketEvent(event.categoryId, event.currentLevel, event.previousLevel, event.showRewards), event.categoryId,
            event.previousLevel, event.isPositiveChange
        )
    }

    /**
     * Uses the first event for the main arguments and passes all events rebuilt from their four
     * core fields. A null rewardsChange is passed as a true flag, zero ids and null fields.
     */
    private suspend fun sendMicroMarketEvents(models: List<LoyaltyMicroMarketEvent>) {
        val firstEvent = models.first()
        multiModuleRouter.goToSearchResults(
            firstEvent.currentLevel,
            firstEvent.categoryId,
            firstEvent.isPositiveChange,
            firstEvent.previousLevel,
            models.map { LoyaltyMicroMarketEvent(it.categoryId, it.currentLevel, it.previousLevel, it.showRewards) },
            bundle.rewardsChange == null,
            bundle.rewardsChange?.categoryId.orZero(),
            bundle.rewardsChange?.currentLevel.orZero(),
            bundle.rewardsChange?.previousLevel,
            bundle.rewardsChange?.showRewards
        )
    }

    private fun isDiscountBannerEnabled(): Boolean = flagResolver.isEnabled(FeatureFlag.DISCOUNT_BANNER)

    // Rounds to the nearest index; an exact half goes down
    private fun roundSliderIndex(value: Float): Int {
        // Example: 1.8 gives 2.3 and returns 2, while 1.5 gives exactly 2.0, so the remainder
        // check returns 1.
        val shifted = 0.5f + value
        val rounded = shifted.toInt()
        return if ((shifted - rounded) % 2 == 0f) value.toInt() else rounded
    }

    /**
     * Index 0 maps to 0 and other indexes map to step times index. With 5 levels, index 2 gives
     * 0.5.
     */
    private fun calculateSliderFraction(index: Int, size: Int): Float {
        val step = 1f / (size - 1)
        return when (index) {
            0 -> 0f
            size -> 1f
            else -> step * index
        }
    }

    // Counts down to 22:00 today, or to 22:00 tomorrow once that time has passed
    private fun startPromoCountdown() {
        // Example: at 21:30 the timer runs 1800 seconds, and at 23:00 the target moves to the next
        // day, giving 82800 seconds. The timer ticks every second on the presenter scope, and the
        // values are mapped off the main thread.
        if (promoCountdownStarted) return
        val now = ZonedDateTime.now(ZoneId.systemDefault())
        val promoEnd = now.with(LocalTime.of(22, 0))
        val secondsLeft = now.until(if (now.isAfter(promoEnd)) promoEnd.plusDays(1) else promoEnd, ChronoUnit.SECONDS)
        promoCountdownJob = timerInteractor.getTimerFlow(secondsLeft, TimeUnit.SECONDS.toMillis(1))
            .map { toTimeComponents(it) }
            .flowOn(Dispatchers.Default)
            .onEach { _promoCountdown.value = it }
            .launchIn(presenterScope)
        promoCountdownStarted = true
    }

    /**
     * Splits milliseconds into day, hour, minute and second parts, with days wrapping at 7.
     * Example: 3723000 ms gives "00", "01", "02", "03".
     */
    private fun toTimeComponents(millis: Long): LoyaltyTimeComponentsModel {
        val days = millis / 86400000 % 7
        val hours = millis / 3600000 % 24
        val minutes = millis / 60000 % 60
        val seconds = millis / 1000 % 60
        return LoyaltyTimeComponentsModel(
            timeFormat.format(days),
            timeFormat.format(hours),
            timeFormat.format(minutes),
            timeFormat.format(seconds)
        )
    }

    /**
     * Reports only when the discount experiment is not DEFAULT, and only then marks the level as
     * tracked. Prices come from the currently selected level, so it must run after that level is
     * set in the UI state.
     */
    private suspend fun trackSliderLevelView(level: Int?) {
        if (getCurrentDiscountLevelPurchaseExperiment() != LoyaltyDiscountLevelPurchaseUI.DEFAULT) {
            val finalPrice = if (_uiState.value.selectedLevel?.showOldPriceBlock.orFalse()) {
                _uiState.value.selectedLevel?.replenishSum?.price
            } else {
                _uiState.value.selectedLevel?.replenishSum?.price
            }
            analytics.trackLoyaltySlider(
                bundle.categoryId,
                bundle.currentLevel,
                bundle.flowId,
                level,
                newPriceWithDiscount = finalPrice,
                oldPriceWithoutDiscount = _uiState.value.selectedLevel?.replenishSum?.price
            )
            trackedLevels.add(level)
        }
    }

    /**
     * Experiment TWO is checked first, so it wins when both TWO and THREE are on.
     */
    private suspend fun getCurrentDiscountLevelPurchaseExperiment(): LoyaltyDiscountLevelPurchaseUI {
        if (experimentsResolver.getExperiments().fetchDiscountLevelPurchaseTwo()) {
            return LoyaltyDiscountLevelPurchaseUI.TWO
        }
        return if (experimentsResolver.getExperiments().fetchDiscountLevelPurchaseThree()) {
            LoyaltyDiscountLevelPurchaseUI.THREE
        } else {
            LoyaltyDiscountLevelPurchaseUI.DEFAULT
        }
    }

    /**
     * isActive and needsActivation come from the bundle's paid and buy-all flags. The slider shows
     * unless in save mode, where it shows only when neither flag is set. Example: save mode with a
     * paid level hides the slider. Free save holds when in save mode with a non-positive sum.
     */
    private suspend fun updateLoyaltyLevelState(
        levels: List<LoyaltyCategoryLevelModel>,
        isActive: Boolean,
        needsActivation: Boolean,
        categoryName: String
    ) {
        val isSaveLevelMode = _uiState.value.isSaveLevelMode
        val isSpeedUpMode = _uiState.value.isSpeedUpMode
        val title = getTitle(isSaveLevelMode, categoryName)
        val selectedIndex = getSelectedLevelIndex(levels, isSaveLevelMode)
        val selectedLevel = levels[selectedIndex]
        val competitorsMessage = getSaveLevelMessage(needsActivation, isActive, isSpeedUpMode, isSaveLevelMode, selectedLevel)
        val subtitle = getSubtitle(isSaveLevelMode, isSpeedUpMode)
        val paymentButtonText = getPayButtonText(isSaveLevelMode, selectedLevel, needsActivation)
        _uiState.value = _uiState.value.copy(
            categoryLevels = levels,
            selectedLevel = selectedLevel,
            adsLimit = selectedLevel.adLimit,
            cashbackPercent = selectedLevel.adsCashback,
            sliderValue = calculateSliderFraction(selectedIndex, levels.size),
            buttonTitle = selectedLevel.buttonTopUpText,
            screenTitle = title,
            paymentButtonText = paymentButtonText,
            mainMessage = subtitle,
            saveLevelMessage = competitorsMessage,
            showSlider = !isSaveLevelMode || !needsActivation && !isActive,
            isFreeSave = isSaveLevelMode && !selectedLevel.replenishSum.isPositive()
        )
    }

    /**
     * A free save gets its own text. Otherwise the formatted sum replaces {sum} in the pay text,
     * or in the pay-and-activate text when activation is needed.
     */
    private fun getPayButtonText(
        isSaveLevelMode: Boolean,
        level: LoyaltyCategoryLevelModel,
        needsActivation: Boolean
    ): String =
        if (isSaveLevelMode && !level.replenishSum.isPositive()) {
            resStorage.getString(StringResources.loyalty_save_level_for_time)
        } else {
            val textRes = if (needsActivation) StringResources.ppv_pay_and_activate else StringResources.loyalty_pay_with
            resStorage.getString(textRes).replace("{sum}", level.replenishSum.formattedPriceWithCurrency)
        }

    private fun getTitle(isSaveLevelMode: Boolean, categoryName: String): String {
        val textRes = if (isSaveLevelMode) {
            StringResources.loyalty_save_level_in_category
        } else {
            StringResources.loyalty_speed_up_category_growth
        }
        return resStorage.getString(textRes).replace("{category}", categoryName)
    }

    /**
     * Save mode wins over speed-up mode when both are set.
     */
    private fun getSubtitle(isSaveLevelMode: Boolean, isSpeedUpMode: Boolean): String =
        if (isSaveLevelMode) {
            resStorage.getString(StringResources.loyalty_save_max_ads).replace("{N}", "6")
        } else if (isSpeedUpMode) {
            resStorage.getString(StringResources.loyalty_speed_up_to_max_ads)
        } else {
            resStorage.getString(StringResources.loyalty_choose_level)
        }

    // The last recommended level wins; otherwise the top level when saving, else the first one
    private fun getSelectedLevelIndex(levels: List<LoyaltyCategoryLevelModel>, isSaveLevelMode: Boolean): Int {
        // Example: 4 levels in save mode with none marked default gives index 3; defaults at 1 and
        // 2 give 2. This assumes the list is not empty, which boostBlock checks first.
        var index = if (isSaveLevelMode) levels.size - 1 else 0
        for (i in levels.indices) {
            if (levels[i].isDefault) index = i
        }
        return index
    }

    private suspend fun getSaveLevelMessage(
        needsActivation: Boolean,
        isActive: Boolean,
        isSpeedUpMode: Boolean,
        isSaveLevelMode: Boolean,
        level: LoyaltyCategoryLevelModel
    ): String? {
        // No message while activation is pending, or when neither speed-up nor a paid save
        // applies. Outside save mode the plain competitors text is used; in save mode an
        // experiment picks between two keep texts.
        if (needsActivation && !isActive) return null
        if (!isSpeedUpMode && (!isSaveLevelMode || !level.replenishSum.isPositive())) return null
        val message = if (!isSaveLevelMode) {
            resStorage.getString(StringResources.loyalty_competitors_15)
        } else if (experimentsResolver.getExperiments().isCompetitorsKeepMessageV2Enabled()) {
            resStorage.getString(StringResources.loyalty_competitors_15_keep_2)
        } else {
            resStorage.getString(StringResources.loyalty_competitors_15_keep).replace("{N}", "6")
        }
        return message
    }
    // endregion

    // region state management
    private fun showLoading() {
        // Clears both error flags so a retry does not keep the previous error on screen.
        _isLoading.value = true
        _errorState.value = _errorState.value.copy(showNetworkErrorMessage = false, showUnknownErrorMessage = false)
    }

    /**
     * Safe to call before any timer starts, because a null job is skipped.
     */
    private fun cancelPromoCountdown() {
        try {
            promoCountdownJob?.cancel()
        } catch (_: Exception) {
            // ignore
        }
    }
    // endregion
}
