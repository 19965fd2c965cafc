/*
 * Takes the user out of the auth flow. Unauthorised entry restarts at the main screen. Otherwise
 * the caller's back step runs first, then the bonus success screen opens or the result is sent
 * under the bundle's request code.
 */
package classifieds.yalla.features.auth

import classifieds.yalla.bonuses_buyer_presentation.screens.success.BonusBuyerSuccessBundle
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.SplashScreenBundle
import results.ResultHandler
import bonusbuyersuccess.BonusBuyerSuccessScreen
import extensions.toBooleanOrFalse

fun navigateAfterAuth(
  router: AppRouter,
  resultHandler: ResultHandler,
  bundle: AuthBundle,
  bonusAvailable: Boolean? = null,
  backNavigation: () -> Unit = { router.goBack() }
) {
  if (bundle.unauthorisedKey) {
    router.navigateWithKey("main_screen", SplashScreenBundle())
  } else {
    backNavigation()
    // Only an explicit true opens the bonus screen; null and false both send the result.
    if (bonusAvailable == true) {
      router.navigateToScreen(
          BonusBuyerSuccessScreen(
              BonusBuyerSuccessBundle(
                  bundle.requestCode,
                  bundle.isJustRegistered.toBooleanOrFalse()
              )
          )
      )
    }
    else resultHandler.sendResult(bundle.requestCode, bundle.copy(bonusAvailable = bonusAvailable))
  }
}
