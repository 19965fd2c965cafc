/*
 * Drives the auth screen: the selected tab, whether the bonus is visible, and the outcome of
 * phone-call verification. onCreate starts call verification and collects its stream, which ends
 * in navigateAfterAuth or closes auth. In parallel, onCreate applies the bundle's deep link to
 * pick the tab. setBundle must run before onCreate, because the deep-link coroutine reads the
 * lateinit bundle. The view reads tab and bonus state through read-only StateFlows.
 */
package classifieds.yalla.features.auth

import app.bonuses.poland.PolandBonusChecker
import classifieds.yalla.deeplink.data.model.SingUpDeepLink
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationController
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationOperations
import classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationController
import classifieds.yalla.features.auth.confirmation.sms.models.PhoneConfirmationFlow
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.settings.SettingsControllerScreen
import classifieds.yalla.features.splash.link.deeplink.LoginDeepLink
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.resources4.StringResources
import results.ResultHandler
import toast.Toaster

class AuthViewModel(
  private val phoneCallConfirmationOperations: PhoneCallConfirmationOperations,
  private val analyticsOperations: AuthAnalytics,
  private val router: AppRouter,
  private val toaster: Toaster,
  private val resultHandler: ResultHandler,
  private val authAnalytics: AuthAnalytics,
  private val countryManager: CountryManager,
  private val polandBonusUseCase: PolandBonusChecker,
  private val flagResolver: CompositeFlagStateResolver,
  private val resStorage: LocalizedResources
) : BaseViewModel(),
    BackPressHandler {

  private lateinit var bundle: AuthBundle

  /**
   * Selected tab index: 0 is login and 1 is registration, matching the analytics in selectTab.
   */
  private val tabState = MutableStateFlow(0)
  val state = tabState as StateFlow<Int>

  /**
   * Starts true; setUpTitle may switch it off, and nothing here turns it back on.
   */
  private val bonusVisibilityState = MutableStateFlow(true)
  val bonusVisibility = bonusVisibilityState as StateFlow<Boolean>

  fun openSettings() {
    router.navigateToScreen(SettingsControllerScreen())
  }

  fun setBundle(bundle: AuthBundle) {
    this.bundle = bundle
  }

  /**
   * Always consumes the back press by handing it to the router.
   */
  override fun onBackPressed(): Boolean {
    router.back()
    return true
  }

  override fun onCreate() {
    super.onCreate()
    presenterScope.launch {
      phoneCallConfirmationOperations.run {
        startVerifyByCall()
        onVerifyUserByCallStream()
            .catch {
              logThrowable(it, RxCrimeScene.current())
              if (it is BaseApiException) toaster.show(it.message)
            }
            .collect {
              authAnalytics.confirmedByCall("authorization", it.user.mobile)
              toaster.showSuccess(resStorage.getString(StringResources.phone_verify__phone_successfully_verified))
              // Registration and cart flows continue the auth navigation; other flows only confirm the saved data
              if (it.flow == PhoneConfirmationFlow.Registration || it.flow == PhoneConfirmationFlow.Cart) {
                // Registration and cart confirmations must carry an auth bundle; a null here
                // throws.
                val authBundle = it.authBundle!!
                val tags = it.user.promotions
                val registration = it.flow == PhoneConfirmationFlow.Registration
                // Bonus eligibility comes from the user's promotion tags and whether this is a
                // registration.
                val hasBonus = polandBonusUseCase.findBonusAvailable(tags, registration)
                // The back step is router.replaceStack with the auth, call and SMS confirmation
                // controller classes, run before the bonus screen or the result.
                navigateAfterAuth(router, resultHandler, authBundle, hasBonus) {
                  router.replaceStack(
                      setOf(
                          AuthController::class,
                          PhoneCallConfirmationController::class,
                          SmsConfirmationController::class
                      )
                  )
                }
              } else {
                toaster.showInfo(resStorage.getString(StringResources.edit_profile__your_data_has_been_saved_successfully))
                router.closeAuth()
              }
            }
      }
    }
    presenterScope.launch {
      // A login link forces tab 0 and a sign-up link forces tab 1; any other deep link, or none,
      // keeps the current value, 0 by default.
      when (bundle.deepLink) {
        is LoginDeepLink -> {
          tabState.value = 0
        }
        is SingUpDeepLink -> {
          tabState.value = 1
        }
      }
      // Selecting the tab again records screen analytics even when the index did not change.
      selectTab(tabState.value)
      setUpTitle()
    }
  }

  // Hides the bonus for Poland when the bonus feature flag is enabled
  private suspend fun setUpTitle() {
    if (countryManager.isPolandCountry() && flagResolver.isEnabled(FeatureFlag.POLAND_BONUS)) bonusVisibilityState.value = false
  }

  /**
   * Stores the index first, then tracks login or registration; indices other than 0 and 1 are
   * stored without analytics.
   */
  suspend fun selectTab(i: Int) {
    tabState.value = i
    when {
      i == 0 -> analyticsOperations.trackScreenLogin()
      i == 1 -> analyticsOperations.trackScreenRegistration()
    }
  }
}
