/*
 * Exposes the view model's retry as a plain no-argument callback.
 */
package classifieds.yalla.features.filter2

internal class FilterRetryAction(private val viewModel: FilterViewModelV2) : () -> Unit {

    override fun invoke() {
        viewModel.retry()
    }
}
