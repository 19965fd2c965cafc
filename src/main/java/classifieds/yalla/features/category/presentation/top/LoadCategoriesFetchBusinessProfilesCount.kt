/*
 * Count step run concurrently by loadCategoriesAllFetched; the view model's Boolean is forwarded,
 * and false fails the combined result.
 */
package classifieds.yalla.features.category.presentation.top

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun loadCategoriesFetchBusinessProfilesCount(
    model: TopCategoriesViewModel,
    syntax: SimpleSyntax<CategoriesState, CategoriesSideEffect>
): Boolean {
    return model.fetchBusinessProfilesCount(syntax)
}
