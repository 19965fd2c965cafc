package classifieds.yalla.features.category.presentation.top

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class ReduceWithBusinessProfilesCount(
    private val count: Int
) : (SimpleContext<CategoriesState>) -> CategoriesState {

    /**
     * Stores count as given, zero or negative included; other fields come from syntax.state.
     */
    override fun invoke(syntax: SimpleContext<CategoriesState>): CategoriesState {
        return syntax.state.copy(
            businessProfilesCount = count
        )
    }
}
