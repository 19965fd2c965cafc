/*
 * Backs the bonus-supplier splash screen: on creation it loads the current bonus once, appends the
 * zloty currency label to its two amounts, and publishes them through state. Continue and dismiss
 * log analytics before handing control to the multi-module router, while close just pops to the
 * root.
 */
package classifieds.yalla.bonuses_supplier_presentation.screens.splash

import analytics.BonusAnalytics
import app.navigation.MultiModuleRouter
import app.navigation.ScreenNavigator
import classifieds.yalla.bonuses_supplier.domain.use_case.BonusSupplierGetCurrentBonusUseCase
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BonusSupplierSplashViewModel(
    private val router: ScreenNavigator,
    private val multiModuleRouter: MultiModuleRouter,
    private val getCurrentBonusUseCase: BonusSupplierGetCurrentBonusUseCase,
    private val currencyStorage: CurrencyCatalog,
    private val bonusAnalytics: BonusAnalytics
) : BaseViewModel() {

    /**
     * Both strings start empty, so the view shows blank amounts until the load writes them.
     */
    private val mutableState = MutableStateFlow(BonusesSupplierSplashState())
    val state: StateFlow<BonusesSupplierSplashState> = mutableState

    override fun onAttachView() {
        super.onAttachView()
        bonusAnalytics.trackScreen()
    }

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            exceptionsHandler({
                val bonus = getCurrentBonusUseCase.getCurrentBonus()
                // copy keeps any other fields, and each amount becomes its value, a space, then
                // the second element of getZloty(); an initialBonus of 50 with label L gives "50
                // L".
                mutableState.value = mutableState.value.copy(
                    initialBonus = "${bonus.initialBonus} ${currencyStorage.getZloty().second}",
                    perItemBonus = "${bonus.perItemBonus} ${currencyStorage.getZloty().second}"
                )
            })
        }
    }

    fun onCloseClick() = router.popToRoot()

    fun onContinueClick() {
        bonusAnalytics.trackContinue()
        // Continue does not navigate here; it only marks the multi-module router as refreshing.
        multiModuleRouter.setRefreshing(true)
    }

    fun onDismissClick() {
        bonusAnalytics.trackDismiss()
        multiModuleRouter.goToMap()
    }

    data class BonusesSupplierSplashState(
        val initialBonus: String = "",
        val perItemBonus: String = ""
    )
}
