/*
 * openLoyaltyClub calls popScreen on the AppRouter first, then navigates to a LoyaltyClubScreen
 * whose LoyaltyClubBundle carries a fixed number.
 */
package app.limit.info

import app.loyaltyclub.LoyaltyClubScreen
import classifieds.yalla.loyalty_presentation.ui.club.LoyaltyClubBundle
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.navigation.AppRouter

class LoyaltyClubRouter(private val appRouter: AppRouter) : BaseViewModel() {

    fun openLoyaltyClub() {
        appRouter.popScreen()
        appRouter.navigateToScreen(LoyaltyClubScreen(LoyaltyClubBundle(300054)))
    }
}
