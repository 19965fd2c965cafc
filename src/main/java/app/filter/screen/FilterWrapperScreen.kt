/*
 * Screen that opens the filter wrapper controller with a filter bundle. Equality, hash code and
 * string form depend only on that bundle, so two screens holding equal bundles count as the same
 * screen in sets or comparisons.
 */
package app.filter.screen

import classifieds.yalla.filter_presentation.ui.controller.filter.FilterBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

class FilterWrapperScreen(private val args: FilterBundle) :
    ControllerScreen(FilterWrapperController::class, args) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is FilterWrapperScreen) return false

        if (args != o.args) return false

        return true
    }

    override fun hashCode(): Int = args.hashCode()

    override fun toString(): String = "FilterWrapperScreen(args=$args)"
}
