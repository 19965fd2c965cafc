/*
 * Wraps a child-categories bundle in a ControllerScreen that names ChildCategoriesScreen as its
 * class.
 */
package categories.child

import classifieds.yalla.categories_presentation.ui.controller.child.ChildCategoriesBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

class ChildCategoriesWrapperScreen(private val args: ChildCategoriesBundle) : ControllerScreen(ChildCategoriesScreen::class, args) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChildCategoriesWrapperScreen) return false

        // Only the bundle decides equality, so two wrappers with equal bundles are equal, and the
        // hash and text form also depend only on the bundle.
        if (args != other.args) return false

        return true
    }

    override fun hashCode(): Int {
        return args.hashCode()
    }

    override fun toString(): String {
        return "ChildCategoriesWrapperScreen(args=$args)"
    }
}
