/*
 * Orbit reducer that copies the bundle's pre-selected categories tree into the current state and
 * leaves every other field unchanged; invoke only delegates to reduceBundle.
 */
package classifieds.yalla.features.category.presentation.child

import org.orbitmvi.orbit.syntax.simple.SimpleContext

private class BundleReducer(
    private val bundle: ChildCategoriesBundle,
) : (SimpleContext<ChildCategoriesState>) -> ChildCategoriesState {

    fun reduceBundle(reduce: SimpleContext<ChildCategoriesState>): ChildCategoriesState {
        val state = reduce.state
        return state.copy(preSelectedCategoriesTree = bundle.preSelectedCategoriesTree)
    }

    override fun invoke(reduce: SimpleContext<ChildCategoriesState>): ChildCategoriesState {
        return reduceBundle(reduce)
    }
}
