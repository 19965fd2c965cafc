/*
 * Stateless Orbit reducer object that switches the screen status to Loading while copying every
 * other field, so categories and the search query already in state stay available.
 */
package classifieds.yalla.features.category.presentation.child

import classifieds.yalla.shared.presentation.compose.component.ScreenContentStatus
import org.orbitmvi.orbit.syntax.simple.SimpleContext

private object LoadingReducer : (SimpleContext<ChildCategoriesState>) -> ChildCategoriesState {

    fun reduceLoading(reduce: SimpleContext<ChildCategoriesState>): ChildCategoriesState {
        val state = reduce.state
        return state.copy(
            status = ScreenContentStatus.Loading,
        )
    }

    override fun invoke(reduce: SimpleContext<ChildCategoriesState>): ChildCategoriesState {
        return reduceLoading(reduce)
    }
}
