/*
 * Click callback that forwards to viewModel.onFreedomLimitsClick with no arguments.
 */
package classifieds.yalla.profile_presentation.ui.profile

class CartLimitsClickAction(private val viewModel: ProfileViewModel): () -> Unit {
    override fun invoke() {
        viewModel.onFreedomLimitsClick()
    }
}
