/*
 * A shared no-op callback: invoking it does nothing and returns Unit.
 */
package classifieds.yalla.features.wallet.loyalty.widgets

internal object StatsUIAction : Function0<Unit> {
    override operator fun invoke() {
    }
}
