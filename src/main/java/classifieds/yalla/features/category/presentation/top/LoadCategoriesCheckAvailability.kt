package classifieds.yalla.features.category.presentation.top

import org.orbitmvi.orbit.syntax.simple.b_2

/**
 * Wrapper letting the availability check run as one of the three parallel asyncs.
 */
internal suspend fun loadCategoriesCheckAvailability(
    model: TopCategoriesViewModel,
    syntax: b_2<CategoriesState, CategoriesSideEffect>
): Boolean {
    return model.isBusinessProfileAvailable(syntax)
}
