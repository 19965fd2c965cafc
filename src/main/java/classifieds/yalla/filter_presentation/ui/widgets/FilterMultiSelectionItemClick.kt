/*
 * Forwards the Boolean it receives to onClick unchanged, adding no logic of its own.
 */
package classifieds.yalla.filter_presentation.ui.widgets

internal class FilterMultiSelectionItemClick(private val onClick: (Boolean) -> Unit) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        onClick.invoke(p1)
    }
}
