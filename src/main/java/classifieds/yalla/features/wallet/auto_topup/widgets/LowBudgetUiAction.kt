/*
 * A no-argument action whose invoke does nothing when called.
 */
package classifieds.yalla.features.wallet.auto_topup.widgets

object LowBudgetUiAction : Function0<Unit> {
    override fun invoke() {
    }
}
