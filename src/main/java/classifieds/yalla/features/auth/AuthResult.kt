/*
 * Ends a successful auth flow: restarts at the main screen, or goes back and then shows the bonus
 * success screen or returns the bundle as a result.
 */
package classifieds.yalla.features.auth

import results.ResultHandler
import extensions.toBooleanOrFalse
import classifieds.yalla.bonuses_buyer_presentation.screens.success.BonusBuyerSuccessBundle
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.SplashScreenBundle
import bonusbuyersuccess.BonusBuyerSuccessScreen

fun exitWithSuccessfulAuth(
    router: AppRouter,
    resultHandler: ResultHandler,
    bundle: AuthBundle,
    isRegisterSuccess: Boolean? = null,
    backNavigation: () -> Unit = { router.exit() }
) {
    // When set, back navigation and result delivery are both skipped.
    if (bundle.unauthorisedKey) {
        router.navigateWithKey("main_screen", SplashScreenBundle())
    } else {
        backNavigation()
        // Only an explicit true opens the bonus screen; null or false fall through.
        if (isRegisterSuccess == true) {
            router.navigateTo(
                BonusBuyerSuccessScreen(
                    BonusBuyerSuccessBundle(bundle.requestCode, bundle.isJustRegistered.toBooleanOrFalse())
                )
            )
        } else {
            // Here bonusAvailable can only be false or null, never true.
            resultHandler.sendResult(
                bundle.requestCode,
                bundle.copy(bonusAvailable = isRegisterSuccess)
            )
        }
    }
}
