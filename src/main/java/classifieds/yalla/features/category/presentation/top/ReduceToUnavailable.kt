package classifieds.yalla.features.category.presentation.top

import org.orbitmvi.orbit.syntax.simple.a_2

/**
 * Same result as ReduceWithBusinessProfileAvailability(false), but as one shared object.
 */
internal object ReduceToUnavailable : (a_2<CategoriesState>) -> CategoriesState {

    override fun invoke(syntax: a_2<CategoriesState>): CategoriesState {
        return syntax.a().copy(
            isBusinessProfileAvailable = false
        )
    }
}
