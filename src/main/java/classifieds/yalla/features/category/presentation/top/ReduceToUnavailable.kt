/*
 * Stateless reducer that sets isBusinessProfileAvailable to false and keeps status and other
 * fields; it matches ReduceWithBusinessProfileAvailability(false).
 */
package classifieds.yalla.features.category.presentation.top

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ReduceToUnavailable : (SimpleContext<CategoriesState>) -> CategoriesState {

    override fun invoke(syntax: SimpleContext<CategoriesState>): CategoriesState {
        return syntax.state.copy(
            isBusinessProfileAvailable = false
        )
    }
}
