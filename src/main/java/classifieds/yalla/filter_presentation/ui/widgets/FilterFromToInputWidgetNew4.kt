/*
 * A Boolean callback whose invoke ignores its argument and does nothing.
 */
package classifieds.yalla.filter_presentation.ui.widgets

internal object FilterFromToInputWidgetNew4 : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {

    }
}
