/*
 * Orbit reducer that sets the screen status to whatever ScreenContentStatus it is given, a general
 * form of LoadingReducer; copy carries every other state field over unchanged.
 */
package classifieds.yalla.features.category.presentation.child

import classifieds.yalla.shared.presentation.compose.component.ScreenContentStatus
import org.orbitmvi.orbit.syntax.simple.SimpleContext

private class StatusReducer(
    private val status: ScreenContentStatus,
) : (SimpleContext<ChildCategoriesState>) -> ChildCategoriesState {

    fun reduceStatus(reduce: SimpleContext<ChildCategoriesState>): ChildCategoriesState {
        val state = reduce.state
        return state.copy(status = status)
    }

    override fun invoke(reduce: SimpleContext<ChildCategoriesState>): ChildCategoriesState {
        return reduceStatus(reduce)
    }
}
