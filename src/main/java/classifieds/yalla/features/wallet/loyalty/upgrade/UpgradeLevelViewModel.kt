/*
 * Drives a loyalty level screen whose behaviour is chosen by the mode in the bundle passed to
 * initialize. In BUY mode it loads purchasable levels, runs a daily countdown, and sends the user
 * to payment or saves a free level. UPGRADED and DOWNGRADED modes load an achievement, and the
 * other modes load a rewards update. Finishing a screen chains to the next one with replaceScreen:
 * first the remaining level events one at a time, then any rewards change, then the club screen or
 * exit. The view observes all state through StateFlows, and screen results arrive through
 * ResultHandler listeners registered in onCreate.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

import classifieds.yalla.shared.conductor.ViewMarker
import android.os.CountDownTimer
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.data.api.ex.NetworkException
import classifieds.yalla.features.category.shared.models.CategoryIdModel
import classifieds.yalla.features.payment.web.LoyaltyInfo
import classifieds.yalla.features.payment.web.PaymentArguments
import classifieds.yalla.features.payment.web.PaymentWebBundle
import classifieds.yalla.features.payment.web.PaymentWebScreen
import classifieds.yalla.features.payment.web.WalletInfo
import classifieds.yalla.features.wallet.callback.CallbackDialogBundle
import classifieds.yalla.features.wallet.callback.CallbackScreen
import classifieds.yalla.features.wallet.entity.Price
import classifieds.yalla.features.wallet.loyalty.ClubBundle
import classifieds.yalla.features.wallet.loyalty.ClubScreen
import classifieds.yalla.features.wallet.loyalty.LoyaltyAnalytics
import classifieds.yalla.features.wallet.loyalty.LoyaltyOperations
import classifieds.yalla.features.wallet.loyalty.models.LoyaltyLevelMode
import classifieds.yalla.features.wallet.loyalty.models.LoyaltyMetricInfo
import classifieds.yalla.features.wallet.loyalty.models.LoyaltyRewardType
import classifieds.yalla.features.wallet.loyalty.models.MicromarketEvent
import classifieds.yalla.features.wallet.loyalty.models.UpgradeLevelExtra
import classifieds.yalla.features.wallet.loyalty.onboarding.LoyaltyOnboardingBundle
import classifieds.yalla.features.wallet.loyalty.onboarding.LoyaltyOnboardingScreen
import classifieds.yalla.features.wallet.loyalty.popup.LoyaltyInfoBundle
import classifieds.yalla.features.wallet.loyalty.popup.LoyaltyInfoScreen
import toast.Toaster
import classifieds.yalla.shared.failUnexpected
import classifieds.yalla.shared.safeExecute
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.eventbus.BusEvent
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventType
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.translations.data.local.ResourceStorage
import loadstate.FilterLoadState
import mappers.toCategoryIdModel
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes
import results.ResultHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class UpgradeLevelViewModel(
  private val router: AppRouter,
  private val reducer: UpgradeLevelReducer,
  private val resStorage: ResourceStorage,
  private val operations: LoyaltyOperations,
  private val toaster: Toaster,
  private val screenResultHandler: ResultHandler,
  private val analytics: LoyaltyAnalytics,
  private val eventBus: EventBus,
  private val getCategoryIdUseCase: GetCategoryIdUseCase,
) : BasePresenter<ViewMarker>(), BackPressHandler {

  /**
   * Set only by initialize, which must run before onCreate, onBackPressed or any click handler, or
   * reading this lateinit property throws.
   */
  private lateinit var bundle: UpgradeLevelBundle
  /**
   * Assigned only by startCountdown, so in non-BUY modes or before levels load it stays
   * uninitialized; cancelTimer swallows the resulting exception.
   */
  private lateinit var timer: CountDownTimer
  /**
   * Stops a second timer when loadBoostData runs again, for example after loadDataForMode is
   * called once more.
   */
  private var timerStarted = false

  private val _uiState = MutableStateFlow(UpgradeLevelState())
  val uiState: StateFlow<UpgradeLevelState> = _uiState

  private val _loading = MutableStateFlow(true)
  val isLoading: StateFlow<Boolean> = _loading

  private val _showProgress = MutableStateFlow(false)
  val showProgress: StateFlow<Boolean> = _showProgress

  private val _errorState = MutableStateFlow(FilterLoadState())
  val errorState: StateFlow<FilterLoadState> = _errorState

  private val timeFormat = DecimalFormat("00")
  private val _countdown = MutableStateFlow<String?>(null)
  val countdown: StateFlow<String?> = _countdown

  private val _callbackRequested = MutableStateFlow(false)
  val callbackRequested: StateFlow<Boolean> = _callbackRequested

  /**
   * Passes isNetwork as the first FilterLoadState flag and its negation as the second, so exactly
   * one of the two is set for any failure. It also ends loading and reports the error, and shows a
   * toast only for BaseApiException, using its message.
   */
  private val exceptionsHandler: (Throwable) -> Unit = { t ->
    val isNetwork = t is NetworkException
    _errorState.value = _errorState.value.copy(isNetwork, isNetwork.not())
    _loading.value = false
    RxErrorReporter.report(t, RxCrimeScene.create())
    if (t is BaseApiException) toaster.show(t.errorMessage)
  }

  // Counts down to 22:00 today, or to 22:00 tomorrow once that time has passed
  private fun startCountdown() {
    if (timerStarted) return
    val now = ZonedDateTime.now(ZoneId.systemDefault())
    var targetDate = now.with(LocalTime.of(22, 0))
    if (now.isAfter(targetDate)) {
      targetDate = targetDate.plusDays(1)
    }
    // Example: at 21:30:15 the target is 22:00 the same day, giving 1785 seconds; at 23:00 it
    // moves to 22:00 the next day, giving 82800 seconds.
    val duration = now.until(targetDate, ChronoUnit.SECONDS)
    val millis = TimeUnit.SECONDS.toMillis(duration)
    // Ticks every second, and onFinish writes a zero so the display ends at "00:00:00:00".
    timer = object : CountDownTimer(millis, TimeUnit.SECONDS.toMillis(1)) {
      override fun onFinish() = mutableCountdown(0)
      override fun onTick(millisUntilFinished: Long) = mutableCountdown(millisUntilFinished)
    }.start()
    timerStarted = true
  }

  private fun mutableCountdown(durationMillis: Long) {
    // Splits milliseconds into days, hours, minutes and seconds, each padded to two digits.
    // Example: 93,784,000 ms gives d=1, h=2, m=3, s=4, shown as "01:02:03:04". The countdown never
    // exceeds a day, so d is 0 in practice.
    val d = durationMillis / (1000 * 60 * 60 * 24) % 7
    val h = durationMillis / (1000 * 60 * 60) % 24
    val m = durationMillis / (1000 * 60) % 60
    val s = durationMillis / (1000) % 60
    _countdown.value = "${timeFormat.format(d)}:${timeFormat.format(h)}:${timeFormat.format(m)}:${timeFormat.format(s)}"
  }

  private fun cancelTimer() {
    try {
      timer.cancel()
    } catch (ignore: Exception) {
    }
  }

  /**
   * Takes its mode and levels from the first event but passes the whole list on, so the next
   * screen's handleFlowCompletion drops that first event. The current rewardsChange is carried
   * forward so it is shown after all level events. The list must not be empty, because first()
   * would throw.
   */
  private suspend fun showLevelChange(upDownLevels: List<MicromarketEvent>) {
    val event = upDownLevels.first()
    val categoryModel = getCategoryIdUseCase.execute(event.categoryId)
    val categoryIdModel = toCategoryIdModel(categoryModel)
    val mode = if (event.isPositiveChange) LoyaltyLevelMode.UPGRADED else LoyaltyLevelMode.DOWNGRADED
    val bundle = UpgradeLevelBundle(
      mode,
      event.currentLevel,
      categoryIdModel,
      upDownLevels,
      this.bundle.rewardsChange,
      event.previousLevel,
      300000
    )
    router.replaceScreen(UpgradeLevelScreen(bundle))
  }

  /**
   * Reopens this screen in BUY mode for the given level and category, keeping the current flowId.
   */
  private fun openUpgradeLevel(currentLevel: Int, categoryId: CategoryIdModel) {
    val bundle = UpgradeLevelBundle(
      LoyaltyLevelMode.BUY,
      currentLevel,
      categoryId,
      flowId = this.bundle.flowId,
    )
    router.replaceScreen(UpgradeLevelScreen(bundle))
  }

  /**
   * The new bundle carries neither events nor a rewardsChange, so finishing that screen ends the
   * chain at the club screen or exit.
   */
  private suspend fun showRewardsChange(event: MicromarketEvent) {
    val mode =
      if (event.isPositiveChange) LoyaltyLevelMode.REWARDS_UP else LoyaltyLevelMode.REWARDS_DOWN
    val categoryId = getCategoryIdUseCase.execute(event.categoryId)
    val categoryIdModel = toCategoryIdModel(categoryId)
    router.replaceScreen(
      UpgradeLevelScreen(
        UpgradeLevelBundle(
          mode,
          event.currentLevel,
          categoryIdModel,
          previousLevel = event.previousLevel,
          flowId = 300000
        )
      )
    )
  }

  /**
   * Posts loyaltyFlowClosed before leaving so that subscribers learn the flow ended from this
   * screen.
   */
  private fun closeScreen() {
    _showProgress.value = false
    eventBus.post(EventType.loyaltyFlowClosed(), BusEvent())
    router.exit()
  }

  /**
   * Clears both error flags so that a retry starts from a clean state.
   */
  private fun startLoading() {
    _loading.value = true
    _errorState.value = _errorState.value.copy(false, false)
  }

  fun initialize(bundle: UpgradeLevelBundle) {
    this.bundle = bundle
    // Copies the mode into uiState as well, because onContinueClick and onContinueView read the
    // mode from there and not from the bundle.
    _uiState.value = _uiState.value.copy(
      currentLevel = bundle.currentLevel,
      mode = bundle.mode
    )
  }

  override fun onBackPressed(): Boolean {
    // Outside BUY mode, back still completes the event, but with false, so the chain ends in exit
    // instead of the club screen. The press is always consumed.
    if (this.bundle.mode != LoyaltyLevelMode.BUY) completeCurrentEvent(false) else router.exit()
    return true
  }

  override fun onCreate() {
    super.onCreate()
    loadDataForMode()
    if (LoyaltyLevelMode.DOWNGRADED == bundle.mode) {
      // Only DOWNGRADED listens under 404: a returned UpgradeLevelExtra reopens the screen in BUY
      // mode. Key 295 matches the request code that onPromotionClick passes to
      // CallbackDialogBundle.
      screenResultHandler.setTypedListener(404) { extra: UpgradeLevelExtra -> handleUpgradeExtra(extra) }
    } else if (LoyaltyLevelMode.BUY == bundle.mode) {
      screenResultHandler.setListener(295, ::onCallbackResult)
    }
    screenResultHandler.setListener(411, ::onDismissResult)
  }

  override fun onDestroy() {
    super.onDestroy()
    cancelTimer()
    screenResultHandler.removeListener(411)
    // Removes the same keys that onCreate registered, which works because bundle.mode is not
    // changed after initialize.
    if (LoyaltyLevelMode.DOWNGRADED == bundle.mode) {
      screenResultHandler.removeListener(404)
    } else if (LoyaltyLevelMode.BUY == bundle.mode) {
      screenResultHandler.removeListener(295)
    }
  }

  private fun onCallbackResult(data: Any?) {
    // Any result that is not a Boolean fails through failUnexpected. A true result hides the
    // countdown and stops the timer for good, and false changes nothing.
    val requested = data as? Boolean ?: failUnexpected()
    if (requested) {
      _countdown.value = null
      _callbackRequested.value = true
      cancelTimer()
    }
  }

  private fun onDismissResult(data: Any?) {
    // A true result closes the whole flow through closeScreen, and false leaves the screen open.
    val dismiss = data as? Boolean ?: failUnexpected()
    if (dismiss) {
      closeScreen()
    }
  }

  /**
   * Calling this again re-runs the load for the mode; in BUY mode the countdown is not restarted
   * because of timerStarted.
   */
  fun loadDataForMode() {
    when (this.bundle.mode) {
      LoyaltyLevelMode.BUY -> loadBoostData()
      LoyaltyLevelMode.UPGRADED,
      LoyaltyLevelMode.DOWNGRADED -> loadAchievementData()
      else -> loadRewardsUpdate()
    }
  }

  fun onLimitInfoClick() {
    viewScope.launch {
      analytics.trackMetricInfoClick(
        LoyaltyMetricInfo.FREE_ADS,
        "price",
        screenName = "loyalty_replenishment"
      )
      // The metric limit is set only in BUY and DOWNGRADED modes, and the upgrade extra only in
      // DOWNGRADED.
      router.navigateTo(
        LoyaltyInfoScreen(
          LoyaltyInfoBundle(
            resStorage.getString(StringRes.loyalty_free_ads_info_title),
            resStorage.getString(StringRes.loyalty_free_ads_info_message),
            icon = DrawableRes.ic_ads,
            iconColor = ColorRes.green_status,
            metricLimit = resolveMetricLimit(LoyaltyMetricInfo.FREE_ADS),
            upgradeExtra = buildUpgradeExtra()
          )
        )
      )
    }
  }

  fun onCashbackInfoClick() {
    viewScope.launch {
      analytics.trackMetricInfoClick(
        LoyaltyMetricInfo.CASHBACK,
        "price",
        screenName = "loyalty_replenishment"
      )
      // Same as onLimitInfoClick but with the cashback metric and showTime enabled.
      router.navigateTo(
        LoyaltyInfoScreen(
          LoyaltyInfoBundle(
            resStorage.getString(StringRes.loyalty_cashback_info_title),
            resStorage.getString(StringRes.loyalty_cashback_info_message),
            showTime = true,
            icon = DrawableRes.ic_lightning,
            iconColor = ColorRes.purple,
            metricLimit = resolveMetricLimit(LoyaltyMetricInfo.CASHBACK),
            upgradeExtra = buildUpgradeExtra()
          )
        )
      )
    }
  }

  fun onPromotionClick() {
    viewScope.launch {
      analytics.trackPromotionClick()
      router.navigateTo(
        CallbackScreen(
          CallbackDialogBundle(
            resStorage.getString(StringRes.loyalty_request_callback),
            resStorage.getString(StringRes.loyalty_callback_discount_30),
            295
          )
        )
      )
    }
  }

  fun onSliderChanged(position: Float) {
    _uiState.value = reducer.reduceSliderPosition(position, _uiState.value)
  }

  fun onRewardsInfoClick(type: LoyaltyRewardType) {
    viewScope.launch {
      analytics.trackRewardInfoClick(type, "loyalty_replenishment", "price")
      // Passes type.id - 1, so a reward type with id 1 opens the onboarding at 0.
      router.navigateTo(LoyaltyOnboardingScreen(LoyaltyOnboardingBundle(type.id - 1, true)))
    }
  }

  fun resetCallbackRequested() {
    // Lets the view clear the flag once it has acted on the request.
    _callbackRequested.value = false
  }

  fun onContinueClick() {
    viewScope.launch {
      // In BUY mode, nothing happens until a level is selected. A positive replenish sum goes to
      // payment, any other sum saves the level for free, and every other mode completes the event
      // and ends at the club screen.
      if (LoyaltyLevelMode.BUY == uiState.value.mode) {
        val initValues = uiState.value.selectedLevel ?: return@launch
        analytics.trackReplenishment(
          "tap",
          bundle.categoryId,
          bundle.currentLevel,
          bundle.flowId,
          currency = initValues.replenishSum.currency.isoCode,
          selectedLevel = initValues.level,
          replenishPrice = initValues.replenishSum.price.toString(),
          benefitValue = initValues.personalCashback.price.toString()
        )
        if (initValues.replenishSum.isPositivePrice) {
          goToPayment(initValues.replenishSum)
        } else {
          freeSaveLevel()
        }
      } else {
        completeCurrentEvent(true)
      }
    }
  }

  fun onContinueView() {
    viewScope.launch {
      if (LoyaltyLevelMode.BUY == uiState.value.mode) {
        analytics.trackReplenishment(
          "view",
          bundle.categoryId,
          bundle.currentLevel,
          bundle.flowId,
          newLevel = uiState.value.selectedLevel?.level,
          price = uiState.value.selectedLevel?.replenishSum?.price,
          currency = uiState.value.selectedLevel?.replenishSum?.currency?.isoCode
        )
      }
    }
  }

  private suspend fun handleFlowCompletion(buyBundle: Boolean) {
    // Example: on a screen for events [A, B, C], drop(1) leaves [B, C] and B is shown next; with
    // [C] the result is empty, takeIf yields null, and the rewards change, if any, is shown
    // instead.
    bundle.events?.drop(1)?.takeIf { it.isNotEmpty() }?.let {
      showLevelChange(it)
      return
    }
    bundle.rewardsChange?.let {
      showRewardsChange(it)
      return
    }
    // With no events or rewards left, buyBundle chooses between the club screen and plain exit.
    if (buyBundle) router.replaceScreen(ClubScreen(ClubBundle(bundle.flowId))) else router.exit()
  }

  private fun completeCurrentEvent(buyBundleOnFinish: Boolean) {
    presenterScope.launch {
      // The failure branch also calls handleFlowCompletion, so the user moves on even when
      // completeEvent fails.
      safeExecute(
        {
          operations.completeEvent(bundle.categoryId, bundle.mode)
          handleFlowCompletion(buyBundleOnFinish)
        },
        { handleFlowCompletion(buyBundleOnFinish) }
      )
    }
  }

  private fun freeSaveLevel() {
    viewScope.launch {
      safeExecute(
        {
          _showProgress.value = true
          // Falls back to the current level when none is selected.
          operations.saveLevel(bundle.categoryId, uiState.value.selectedLevel?.level ?: uiState.value.currentLevel)
          _showProgress.value = false
          handleFlowCompletion(true)
        },
        {
          // Hides progress before exceptionsHandler runs, which sets the error flags and ends
          // loading.
          _showProgress.value = false
          exceptionsHandler(it)
        }
      )
    }
  }

  private fun loadBoostData() {
    presenterScope.launch {
      safeExecute(
        {
          startLoading()
          val levels = operations.getLevels(bundle.categoryId)
          _uiState.value = reducer.reduceLevels(levels, _uiState.value)
          _loading.value = false
          // The countdown starts only after the levels load successfully, so a failed load shows
          // no timer.
          startCountdown()
        },
        { exceptionsHandler(it) }
      )
    }
  }

  private fun goToPayment(replenishSum: Price) {
    viewScope.launch {
      _showProgress.value = true
      // Saves the selected level, or the current one if none is chosen, with the payment
      // arguments.
      val loyaltinfo = LoyaltyInfo(bundle.categoryId, uiState.value.selectedLevel?.level ?: uiState.value.currentLevel)
      val walletInfo = WalletInfo(
        replenishSum.price,
        replenishSum.currency.isoCode,
        type_id = 11,
        isSellAdsFlow = true
      )
      val arguments = PaymentArguments(flowId = 300054, walletInfo = walletInfo, loyaltyInfo = loyaltinfo)
      val webBundle = PaymentWebBundle(15, retryOnOtherError = true, arguments = arguments)
      router.navigateTo(PaymentWebScreen(webBundle))
      // Progress is cleared right after navigation is requested, not when payment finishes.
      _showProgress.value = false
    }
  }

  private fun loadAchievementData() {
    presenterScope.launch {
      safeExecute(
        {
          startLoading()
          // Fetches the achievement for the bundle's category and level, which UPGRADED and
          // DOWNGRADED screens show.
          val achievement = operations.getAchievement(bundle.categoryId, bundle.currentLevel)
          _uiState.value = reducer.reduceAchievement(achievement, _uiState.value)
          _loading.value = false
        },
        { exceptionsHandler(it) }
      )
    }
  }

  private fun loadRewardsUpdate() {
    presenterScope.launch {
      safeExecute(
        {
          startLoading()
          // Used for every mode other than BUY, UPGRADED and DOWNGRADED.
          val rewards = operations.getRewards(bundle.categoryId, bundle.currentLevel)
          _uiState.value = reducer.reduceRewards(rewards, _uiState.value)
          _loading.value = false
        },
        { exceptionsHandler(it) }
      )
    }
  }

  private fun handleUpgradeExtra(extra: UpgradeLevelExtra) {
    openUpgradeLevel(extra.currentLevel, extra.categoryId)
  }

  private fun buildUpgradeExtra(): UpgradeLevelExtra? {
    // Gives a value only in DOWNGRADED mode, the only mode that listens for it under 404 in
    // onCreate.
    return if (LoyaltyLevelMode.DOWNGRADED == bundle.mode) {
      UpgradeLevelExtra(bundle.currentLevel, bundle.categoryId)
    } else
      null
  }

  private fun resolveMetricLimit(metricInfo: LoyaltyMetricInfo): Int? {
    // SPENDING shares the ads-limit text with FREE_ADS, and the result is returned only in BUY and
    // DOWNGRADED modes.
    val limit = when (metricInfo) {
      LoyaltyMetricInfo.FREE_ADS,
      LoyaltyMetricInfo.SPENDING -> StringRes.increase_ads_limit
      LoyaltyMetricInfo.CASHBACK -> StringRes.increase_cashback
    }
    return when (bundle.mode) {
      LoyaltyLevelMode.BUY,
      LoyaltyLevelMode.DOWNGRADED -> limit
      else -> null
    }
  }
}
