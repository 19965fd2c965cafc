/*
 * Shows a one-time bonus step to buyers in Poland when a feature flag is on, and wires result
 * handlers that lead from sign-up to a follow-up page. attach() runs its checks in a coroutine
 * launched on the caller's scope, and the shared state flag keeps later attach() calls on the same
 * instance from repeating the step. detach() subscribes handlers for keys 612 and 614, and close()
 * unsubscribes both.
 */
package classifieds.yalla.bonuses_buyer_presentation.delegate

import classifieds.yalla.bonuses_buyer_presentation.model.BonusBuyerAuthBundle
import classifieds.yalla.bonuses_buyer_presentation.screens.success.BonusBuyerSuccessBundle
import classifieds.yalla.deeplink.data.model.SingUpDeepLink
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.location.CountryManager
import app.location2.UserStorage2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.navigation.MultiModuleRouter
import results.ResultHandler

class BonusBuyerDelegateImpl(
    private val countryManager: CountryManager,
    private val userStorage: UserStorage2,
    private val flagResolver: CompositeFlagStateResolver,
    private val multiModuleRouter: MultiModuleRouter,
    private val resultHandler: ResultHandler
) : BonusBuyerDelegate {

    /**
     * Set only after the country and flag checks pass, so a failed check lets a later attach() try
     * again; nothing here resets it.
     */
    private val bonusPromotionShown = MutableStateFlow(false)

    override fun attach(scope: CoroutineScope) {
        scope.launch {
            if (!countryManager.isPoland()) return@launch
            if (bonusPromotionShown.value) return@launch
            if (!flagResolver.isEnabled(FeatureFlag.POLAND_BONUS)) return@launch
            // Marked before the login check, so a logged-in user also counts as shown and gets no
            // navigation.
            bonusPromotionShown.value = true
            if (userStorage.isLoggedIn().not()) {
                // Waits 400 ms before opening the link; if the scope is cancelled during the wait,
                // the navigation is skipped.
                delay(NAVIGATE_DELAY_MILLIS)
                multiModuleRouter.openExternalLink("home")
            }
        }
    }

    override fun detach() {
        // 612 opens sign-up, whose result arrives under 614
        resultHandler.subscribe(612) {
            // Requests the auth screen with 614 as its result key, so the handler below receives
            // the sign-up outcome.
            multiModuleRouter.goToAuthScreen(
                614,
                false,
                SingUpDeepLink(null, null, "sign_up", null),
                null,
                null
            )
        }
        resultHandler.subscribe(614) {
            // Only these two bundle types carry the flag; any other result, or a null flag, leaves
            // this not true, so nothing navigates.
            val justRegistered = when (it) {
                is BonusBuyerAuthBundle -> it.isJustRegistered
                is BonusBuyerSuccessBundle -> it.isJustRegistered
                else -> null
            }
            if (justRegistered == true) {
                // The supplier-flow flag chooses a web page over a deep link for the same "home"
                // target.
                if (flagResolver.isEnabled(FeatureFlag.BONUSES_SUPPLIER_FLOW)) {
                    multiModuleRouter.goToWebPage("home")
                } else {
                    multiModuleRouter.openDeepLink("home")
                }
            }
        }
    }

    override fun close() {
        // Releases both keys subscribed in detach(); a later detach() registers them again.
        resultHandler.unsubscribe(612)
        resultHandler.unsubscribe(614)
    }

    private companion object {
        private const val NAVIGATE_DELAY_MILLIS = 400L
    }
}
