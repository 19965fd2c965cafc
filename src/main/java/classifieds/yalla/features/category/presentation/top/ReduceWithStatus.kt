package classifieds.yalla.features.category.presentation.top

import classifieds.yalla.shared.presentation.compose.component.ScreenContentStatus
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * General form of ReduceToLoading: any ScreenContentStatus is written, and other fields are kept
 * from syntax.state.
 */
internal class ReduceWithStatus(
    private val status: ScreenContentStatus
) : (SimpleContext<CategoriesState>) -> CategoriesState {

    override fun invoke(syntax: SimpleContext<CategoriesState>): CategoriesState {
        return syntax.state.copy(
            status = status
        )
    }
}
