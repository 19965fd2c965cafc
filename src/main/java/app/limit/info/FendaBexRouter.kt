package app.limit.info

import app.fendabex.FendaBexScreen
import classifieds.yalla.loyalty_presentation.ui.club.FendaBexBundle
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.navigation.AppRouter

class FendaBexRouter(private val appRouter: AppRouter) : BaseViewModel() {

    fun openFendaBex() {
        // Popping first makes the club screen take the current screen's place rather than stack on
        // it.
        appRouter.popScreen()
        appRouter.navigateToScreen(FendaBexScreen(FendaBexBundle(300054)))
    }
}
