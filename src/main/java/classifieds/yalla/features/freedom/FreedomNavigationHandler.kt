/*
 * Decides how the user enters the supplier ordering flow. When storage says onboarding is due,
 * stories are fetched and either passed to the onboarding callback or, if none come back, regular
 * navigation runs. navigate records the first order step and opens, or pops back to, the delivery
 * method screen. showStories fetches stories off the main thread and opens onboarding with a given
 * mode. Every fetch turns the loading callback on first and off on both success and failure.
 */
package classifieds.yalla.features.freedom

import classifieds.yalla.features.freedom.suppliers.SuppliersStorage
import classifieds.yalla.features.freedom.suppliers.delivery.method.DeliveryMethodScreen
import classifieds.yalla.features.freedom.suppliers.onboarding.OnboardingBundle
import classifieds.yalla.features.freedom.suppliers.onboarding.OnboardingScreen
import classifieds.yalla.features.freedom.suppliers.onboarding.models.OnboardingVM
import classifieds.yalla.features.freedom.suppliers.purpose.PurposeOperations
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.tracking.analytics.FreedomAnalytics
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.Toaster

class FreedomNavigationHandler(
  private val countryManager: CountryManager,
  private val freedomAnalytics: FreedomAnalytics,
  private val router: AppRouter,
  private val suppliersStorage: SuppliersStorage,
  private val purposeOperations: PurposeOperations,
  private val toaster: Toaster
) {
  /**
   * The default lambdas call the router directly; loadingCallback is used only when onboarding is
   * due.
   */
  suspend fun goToSupplierFlow(
    onboardingCallback: (List<OnboardingVM>) -> Unit = { data ->
      router.navigateToScreen(OnboardingScreen(OnboardingBundle(data)))
    },
    pushStart: () -> Unit = { router.navigateToScreen(DeliveryMethodScreen()) },
    replaceStart: () -> Unit = { router.popToScreen(DeliveryMethodScreen()) },
    loadingCallback: (Boolean) -> Unit
  ) =
    if (suppliersStorage.isNeedToShowSupplierFlowOnboarding()) {
      loadStories(onboardingCallback, pushStart, replaceStart, loadingCallback)
    } else {
      navigate(false, pushStart, replaceStart)
    }

  private suspend fun loadStories(
    polandNavigateToOnboarding: (List<OnboardingVM>) -> Unit,
    polandNavigateTo: () -> Unit,
    polandReplaceScreen: () -> Unit,
    loadingCallback: (Boolean) -> Unit,
  ) {
    loadingCallback.invoke(true)
    exceptionsHandler({
      val stories = purposeOperations.getStories()
      // Loading is cleared before either branch navigates.
      loadingCallback.invoke(false)
      if (stories.isEmpty()) {
        // With no stories, the flow falls back to a push, never a replace.
        navigate(false, polandNavigateTo, polandReplaceScreen)
      } else {
        polandNavigateToOnboarding.invoke(stories)
      }
    }, {
      loadingCallback.invoke(false)
      RxErrorReporter.logThrowable(it, RxCrimeScene.create())
      // Only API exceptions show their message in a toast; other throwables are only logged.
      if (it is BaseApiException) {
        toaster.show(it.errorMessage)
      }
    })
  }

  suspend fun navigate(
    replace: Boolean = false,
    navigateTo: () -> Unit = { router.navigateToScreen(DeliveryMethodScreen()) },
    replaceScreen: () -> Unit = { router.popToScreen(DeliveryMethodScreen()) },
  ) {

    // Outside Ukraine, the caller's lambdas run only if freedom is available, otherwise nothing is
    // tracked or opened. In Ukraine, the lambdas are ignored and the router is called with a new
    // DeliveryMethodScreen.
    if (!countryManager.isUkraineCurrent()) {
      if (countryManager.isFreedomAvailable()) {
        freedomAnalytics.trackOrderFirstStep("posting")
        if (replace) {
          replaceScreen.invoke()
        } else {
          navigateTo.invoke()
        }
      }
      return
    }
    freedomAnalytics.trackOrderFirstStep("posting")
    DeliveryMethodScreen().let {
      if (replace) {
        router.popToScreen(it)
      } else {
        router.navigateToScreen(it)
      }
    }
  }

  /**
   * mode goes into the onboarding bundle. An empty story list just clears loading and opens
   * nothing.
   */
  suspend fun showStories(loadingCallback: (Boolean) -> Unit = {}, mode: Int) {
    loadingCallback.invoke(true)
    exceptionsHandler({
      // Stories load on the IO dispatcher; navigation then switches to the Main dispatcher.
      val stories = withContext(Dispatchers.IO) {
        purposeOperations.getStories()
      }
      loadingCallback.invoke(false)
      if (stories.isNotEmpty()) {
        withContext(Dispatchers.Main) {
          router.navigateToScreen(OnboardingScreen(OnboardingBundle(stories, mode)))
        }
      }

    }, {
      loadingCallback.invoke(false)
      RxErrorReporter.logThrowable(it, RxCrimeScene.create())
      if (it is BaseApiException) {
        toaster.show(it.errorMessage)
      }
    })
  }
}
