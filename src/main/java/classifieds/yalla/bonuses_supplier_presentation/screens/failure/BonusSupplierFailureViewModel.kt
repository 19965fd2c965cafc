/*
 * Drives the bonus-supplier failure screen: it logs analytics for the view and the two buttons,
 * and both buttons return navigation to the root. setBundle must be called before the view
 * attaches or any click, since each handler reads the lateinit bundle.
 */
package classifieds.yalla.bonuses_supplier_presentation.screens.failure

import analytics.BonusAnalytics
import app.navigation.MultiModuleRouter
import app.navigation.ScreenNavigator
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import kotlinx.coroutines.launch

class BonusSupplierFailureViewModel(
    private val router: ScreenNavigator,
    private val multiModuleRouter: MultiModuleRouter,
    private val bonusAnalytics: BonusAnalytics
) : BaseViewModel() {

    private lateinit var bundle: BonusSupplierFailureBundle

    override fun onAttachView() {
        super.onAttachView()
        bonusAnalytics.trackView(bundle.screen, "window","view")
    }

    fun setBundle(bundle: BonusSupplierFailureBundle) {
        this.bundle = bundle
    }

    fun onCloseClick() {
        bonusAnalytics.trackClick(bundle.screen, "close_button")
        router.popToRoot()
    }

    fun onSubmitClick() {
        viewScope.launch {
            bonusAnalytics.trackClick(bundle.screen, "apply_button")
            router.popToRoot()
            // Runs only after popToRoot, so any pending action starts from the root screen.
            multiModuleRouter.checkPendingAction()
        }
    }
}
