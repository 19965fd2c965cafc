/*
 * Click callback for the categories card that reports the spacer item's row position to the view
 * model.
 */
package classifieds.yalla.features.wallet.loyalty

private class OnFreeCategoriesClick(
    private val controller: ClubController,
    private val index: Int
) : Function0<Unit> {
    override operator fun invoke() {
        controller.viewModel.onFreeCategoriesClick(index)
    }
}
