package classifieds.yalla.features.filter

/**
 * Adapts viewModel.onBackPressed into a plain callback for the app bar.
 */
internal class OnBackPressedReference(
    private val viewModel: FilterViewModel
) : () -> Unit {

    // The Boolean result of onBackPressed is dropped.
    override fun invoke() {
        viewModel.onBackPressed()
    }
}
