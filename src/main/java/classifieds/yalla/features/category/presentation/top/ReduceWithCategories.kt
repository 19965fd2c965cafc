package classifieds.yalla.features.category.presentation.top

import classifieds.yalla.features.category.shared.models.CategoryModel
import org.orbitmvi.orbit.syntax.simple.a_2

internal class ReduceWithCategories(
    private val categories: List<CategoryModel>
) : (a_2<CategoriesState>) -> CategoriesState {

    /**
     * An empty list is stored as is; no fallback keeps earlier categories. Other fields come from
     * syntax.a().
     */
    override fun invoke(syntax: a_2<CategoriesState>): CategoriesState {
        return syntax.a().copy(
            categories = categories
        )
    }
}
