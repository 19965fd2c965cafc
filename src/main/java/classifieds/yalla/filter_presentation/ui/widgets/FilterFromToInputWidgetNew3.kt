/*
 * A zero-argument callback whose invoke does nothing, so any call is ignored.
 */
package classifieds.yalla.filter_presentation.ui.widgets

internal object FilterFromToInputWidgetNew3 : () -> Unit {

    override fun invoke() {

    }
}
