/*
 * Stateless reducer, shared as a singleton, that sets status to Loading and copies every other
 * CategoriesState field from the current state.
 */
package classifieds.yalla.features.category.presentation.top

import classifieds.yalla.shared.presentation.compose.component.ScreenContentStatus
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ReduceToLoading : (SimpleContext<CategoriesState>) -> CategoriesState {

    override fun invoke(syntax: SimpleContext<CategoriesState>): CategoriesState {
        return syntax.state.copy(
            status = ScreenContentStatus.Loading
        )
    }
}
