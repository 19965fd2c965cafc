package classifieds.yalla.features.category.presentation.top

import org.orbitmvi.orbit.syntax.simple.a_2

internal class ReduceWithCybeMexCount(
    private val count: Int
) : (a_2<CategoriesState>) -> CategoriesState {

    /**
     * Stores count as given, zero or negative included; other fields come from syntax.a().
     */
    override fun invoke(syntax: a_2<CategoriesState>): CategoriesState {
        return syntax.a().copy(
            cybeMexCount = count
        )
    }
}
