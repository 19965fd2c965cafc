/*
 * Orbit reducer that stores a fetched category list as both the displayed list and the unfiltered
 * source that search filters from.
 */
package classifieds.yalla.features.category.presentation.child

import classifieds.yalla.features.category.shared.models.CategoryModel
import org.orbitmvi.orbit.syntax.simple.SimpleContext

private class CategoriesReducer(
    private val categories: List<CategoryModel>,
) : (SimpleContext<ChildCategoriesState>) -> ChildCategoriesState {

    fun reduceCategories(reduce: SimpleContext<ChildCategoriesState>): ChildCategoriesState {
        val state = reduce.state
        // Strictly more than nine: 10 categories gives true, while exactly 9 gives false.
        val hasManyCategories = categories.size > 9
        return state.copy(
            categories = categories,
            sortedCategories = categories,
            hasManyCategories = hasManyCategories,
        )
    }

    override fun invoke(reduce: SimpleContext<ChildCategoriesState>): ChildCategoriesState {
        return reduceCategories(reduce)
    }
}
