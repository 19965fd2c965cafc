package classifieds.yalla.features.category.presentation.top

import org.orbitmvi.orbit.syntax.simple.a_2

internal class ReduceWithBusinessProfileAvailability(
    private val isAvailable: Boolean
) : (a_2<CategoriesState>) -> CategoriesState {

    /**
     * Sets only isBusinessProfileAvailable; status and other fields come unchanged from
     * syntax.a().
     */
    override fun invoke(syntax: a_2<CategoriesState>): CategoriesState {
        return syntax.a().copy(
            isBusinessProfileAvailable = isAvailable
        )
    }
}
