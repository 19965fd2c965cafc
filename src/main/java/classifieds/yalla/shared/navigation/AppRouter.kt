/*
 * Routes to the user's own ads and closes the sign-in flow, on top of the shared routing in
 * BaseAppRouter. navigateToMyAdPage picks a screen from the ad's freedom and rejected state and,
 * for rejected ads, a feature flag read through the inherited resolver. The flag branch runs in a
 * coroutine on the app scope with the main dispatcher exposed by the base class, so it navigates
 * later, while the edit branch navigates at once.
 */
package classifieds.yalla.shared.navigation

import app.scope.AppCoroutineScope
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.my.edit.AdEditScreen
import classifieds.yalla.features.ad.page.my.MyAdPageScreen
import classifieds.yalla.features.ad.page.my.rejected.presentation.ComposeAdPageNavigationScreen
import classifieds.yalla.features.auth.AuthController
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationController
import classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationController
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.tracking.analytics.AdjustAnalytics
import classifieds.yalla.features.tracking.analytics.PostingAnalytics
import dispatchers.CoroutineDispatchers
import experiments.ExperimentsResolver
import kotlinx.coroutines.launch

class AppRouter(
    adjustAnalytics: AdjustAnalytics,
    postingAnalytics: PostingAnalytics,
    experimentsResolver: ExperimentsResolver,
    countryManager: CountryManager,
    coroutineDispatchers: CoroutineDispatchers,
    private val appCoroutineScope: AppCoroutineScope,
    flagStateResolver: CompositeFlagStateResolver,
) : BaseAppRouter(
    adjustAnalytics,
    postingAnalytics,
    experimentsResolver,
    countryManager,
    flagStateResolver,
    coroutineDispatchers
) {
    // Drops the auth screen and both confirmation screens from the stack.
    fun closeAuth() = replaceStack(
        setOf(AuthController::class, PhoneCallConfirmationController::class, SmsConfirmationController::class)
    )

    fun navigateToMyAdPage(args: AdPageBundle) {
        val ad = args.ad
        // Freedom and rejected ads open the ad page; other ads go straight to editing.
        if (ad.isFreedom
            || ad.isRejected
        ) {
            // Runs on the main dispatcher so navigateToScreen is called from it; the resolver call
            // sits inside the coroutine, so this method returns before the screen opens.
            appCoroutineScope.launch(dispatchers.main) {
                // A rejected ad gets the Compose screen only with REJECTED_SCREEN on; a freedom ad
                // that is not rejected always gets MyAdPageScreen, and && short-circuits so the
                // flag is not read for it.
                val screen = if(ad.isRejected && resolver.isEnabled(FeatureFlag.REJECTED_SCREEN)) {
                    ComposeAdPageNavigationScreen(args)
                } else {
                    MyAdPageScreen(args)
                }
                navigateToScreen(screen)
            }
        } else {
            navigateToScreen(AdEditScreen(args))
        }
    }
}
