/*
 * Wraps onClick so invoking it does nothing while isLoading is true.
 */
package classifieds.yalla.features.filter2.widgets

internal class FilterApplyButtonOnClick(private val isLoading: Boolean, private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        if (!isLoading) onClick()
    }
}
