package classifieds.yalla.loyalty_presentation.ui.widget

// No-op action for the balances example
internal object LoyaltyExamplesBalancesExampleUIAction : () -> Unit {
    /**
     * Calling it has no effect and returns Unit.
     */
    override operator fun invoke() {}
}
