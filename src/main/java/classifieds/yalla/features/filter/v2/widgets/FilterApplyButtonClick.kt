/*
 * Click callback that calls onClick only when isLoading is false, so taps made while loading are
 * dropped.
 */
package classifieds.yalla.features.filter.v2.widgets

internal class FilterApplyButtonClick(
    private val isLoading: Boolean,
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!isLoading) {
            onClick()
        }
    }
}
