package classifieds.yalla.features.category.presentation.top

import org.orbitmvi.orbit.syntax.simple.b_2

/**
 * Thin wrapper so loadCategoriesAllFetched can start this fetch in its own async.
 */
internal suspend fun loadCategoriesFetchCategories(
    model: TopCategoriesViewModel,
    syntax: b_2<CategoriesState, CategoriesSideEffect>
): Boolean {
    return model.fetchCategories(syntax)
}
