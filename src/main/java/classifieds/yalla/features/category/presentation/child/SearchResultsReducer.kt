/*
 * Orbit reducer run after each search text change; it replaces the displayed categories with the
 * filtered list and records the query.
 */
package classifieds.yalla.features.category.presentation.child

import classifieds.yalla.features.category.shared.models.CategoryModel
import org.orbitmvi.orbit.syntax.simple.SimpleContext

private class SearchResultsReducer(
    private val categories: List<CategoryModel>,
    private val query: String,
) : (SimpleContext<ChildCategoriesState>) -> ChildCategoriesState {

    fun reduceSearchResults(reduce: SimpleContext<ChildCategoriesState>): ChildCategoriesState {
        // sortedCategories is left untouched, so the next query still filters the full fetched
        // list.
        return reduce.state.copy(
            categories = categories,
            searchQuery = query
        )
    }

    override fun invoke(reduce: SimpleContext<ChildCategoriesState>): ChildCategoriesState {
        return reduceSearchResults(reduce)
    }
}
