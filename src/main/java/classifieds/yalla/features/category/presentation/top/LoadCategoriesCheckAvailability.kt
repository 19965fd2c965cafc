/*
 * Availability step run in parallel by loadCategoriesAllFetched; returning false makes that
 * combined result false.
 */
package classifieds.yalla.features.category.presentation.top

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun loadCategoriesCheckAvailability(
    model: TopCategoriesViewModel,
    syntax: SimpleSyntax<CategoriesState, CategoriesSideEffect>
): Boolean {
    return model.isBusinessProfileAvailable(syntax)
}
