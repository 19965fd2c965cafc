package classifieds.yalla.features.category.presentation.top

import classifieds.yalla.features.category.shared.models.CategoryModel
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class ReduceWithCategories(
    private val categories: List<CategoryModel>
) : (SimpleContext<CategoriesState>) -> CategoriesState {

    /**
     * An empty list is stored as is; no fallback keeps earlier categories. Other fields come from
     * syntax.state.
     */
    override fun invoke(syntax: SimpleContext<CategoriesState>): CategoriesState {
        return syntax.state.copy(
            categories = categories
        )
    }
}
