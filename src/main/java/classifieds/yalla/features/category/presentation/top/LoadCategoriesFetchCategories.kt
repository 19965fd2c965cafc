/*
 * Categories step of loadCategoriesAllFetched; it forwards the view model's Boolean, so false
 * alone makes the combined result false.
 */
package classifieds.yalla.features.category.presentation.top

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun loadCategoriesFetchCategories(
    model: TopCategoriesViewModel,
    syntax: SimpleSyntax<CategoriesState, CategoriesSideEffect>
): Boolean {
    return model.fetchCategories(syntax)
}
