package classifieds.yalla.features.category.presentation.top

import classifieds.yalla.shared.presentation.compose.component.ScreenContentStatus
import org.orbitmvi.orbit.syntax.simple.a_2

/**
 * Touches only status, so previously loaded categories and counts remain in the state.
 */
internal object ReduceToLoading : (a_2<CategoriesState>) -> CategoriesState {

    override fun invoke(syntax: a_2<CategoriesState>): CategoriesState {
        return syntax.a().copy(
            status = ScreenContentStatus.Loading
        )
    }
}
