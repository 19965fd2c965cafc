package classifieds.yalla.features.auth

import results.ResultHandler
import extensions.toBoxedBoolean
import classifieds.yalla.bonuses_buyer_presentation.screens.success.BrataTecSuccessBundle
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.SplashScreenBundle
import screens.SuccessScreen

fun exitWithSuccessfulAuth(
    router: AppRouter,
    resultHandler: ResultHandler,
    bundle: AuthBundle,
    isRegisterSuccess: Boolean? = null,
    backNavigation: () -> Unit = { router.exit() }
) {
    // This branch restarts the activity, so backNavigation never runs and no result is sent.
    if (bundle.unauthorisedKey) {
        router.restartActivity("main_screen", SplashScreenBundle())
    } else {
        // Runs before navigateTo, so the success screen opens after the back step has already
        // happened.
        backNavigation()
        // Null and false both reach sendResult, which passes isRegisterSuccess unchanged as
        // isSuccess.
        if (isRegisterSuccess == true) {
            router.navigateTo(
                SuccessScreen(
                    BrataTecSuccessBundle(bundle.requestCode, bundle.isJustRegistered.toBoxedBoolean())
                )
            )
        } else {
            resultHandler.sendResult(
                bundle.requestCode,
                bundle.copy(isSuccess = isRegisterSuccess)
            )
        }
    }
}
