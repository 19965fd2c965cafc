package classifieds.yalla.features.category.presentation.top

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class ReduceWithBusinessProfileAvailability(
    private val isAvailable: Boolean
) : (SimpleContext<CategoriesState>) -> CategoriesState {

    /**
     * Sets only isBusinessProfileAvailable; status and other fields come unchanged from
     * syntax.state.
     */
    override fun invoke(syntax: SimpleContext<CategoriesState>): CategoriesState {
        return syntax.state.copy(
            isBusinessProfileAvailable = isAvailable
        )
    }
}
