package classifieds.yalla.features.category.presentation.top

import classifieds.yalla.shared.presentation.compose.component.ScreenContentStatus
import org.orbitmvi.orbit.syntax.simple.a_2

/**
 * General form of ReduceToLoading: any ScreenContentStatus is written, and other fields are kept
 * from syntax.a().
 */
internal class ReduceWithStatus(
    private val status: ScreenContentStatus
) : (a_2<CategoriesState>) -> CategoriesState {

    override fun invoke(syntax: a_2<CategoriesState>): CategoriesState {
        return syntax.a().copy(
            status = status
        )
    }
}
