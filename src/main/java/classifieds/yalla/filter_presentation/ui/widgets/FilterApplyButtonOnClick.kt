/*
 * Wraps a click handler so that clicks are dropped while isLoading, which is fixed at
 * construction, is true.
 */
package classifieds.yalla.filter_presentation.ui.widgets

internal class FilterApplyButtonOnClick(
    private val isLoading: Boolean,
    private val onClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        if (isLoading.not()) onClick.invoke()
    }
}
