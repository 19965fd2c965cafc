package classifieds.yalla.categories.domain.usecase

import categories.CategoriesRepository
import category.CategoryId
import classifieds.yalla.categories.domain.model.Category

class MapCategoriesToMapUseCase(
    private val categoriesRepository: CategoriesRepository,
    private val categoryMapBuilder: CategoryMapBuilder,
) {
    /** Puts the categories under the root category and flattens that tree into a map keyed by category id. */
    suspend fun mapCategoriesToMap(categories: List<Category>): Map<CategoryId, Category> {
        val root = categoriesRepository.getCategory("all", categories)
        @Suppress("UNCHECKED_CAST")
        return categoryMapBuilder.buildCategoryMap(root) as Map<CategoryId, Category>
    }
}
