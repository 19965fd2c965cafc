/*
 * Callable wrapper that forwards a button click to the view model's retry.
 */
package classifieds.yalla.features.filter

internal class RetryFunctionReference(
    private val viewModel: FilterViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onRetry()
    }
}
