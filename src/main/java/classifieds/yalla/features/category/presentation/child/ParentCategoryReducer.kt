/*
 * Orbit reducer that stores the fetched parent category in state, plus its name as a separate
 * field readable without unwrapping the model.
 */
package classifieds.yalla.features.category.presentation.child

import classifieds.yalla.features.category.shared.models.CategoryModel
import org.orbitmvi.orbit.syntax.simple.SimpleContext

private class ParentCategoryReducer(
    private val parentCategory: CategoryModel,
) : (SimpleContext<ChildCategoriesState>) -> ChildCategoriesState {

    fun reduceParentCategory(reduce: SimpleContext<ChildCategoriesState>): ChildCategoriesState {
        val state = reduce.state
        // Both fields are set in one copy, so the stored name always matches the stored model.
        return state.copy(
            parentCategory = parentCategory,
            parentCategoryName = parentCategory.name,
        )
    }

    override fun invoke(reduce: SimpleContext<ChildCategoriesState>): ChildCategoriesState {
        return reduceParentCategory(reduce)
    }
}
