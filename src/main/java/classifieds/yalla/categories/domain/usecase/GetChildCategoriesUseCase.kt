package classifieds.yalla.categories.domain.usecase

import category.CategoryId
import classifieds.yalla.categories.domain.model.Category

/**
 * The children of a category, looked up in the full category map the way GetCategoryPathUseCase
 * resolves ids: the non-duplicate entry with that id first. An id missing from the map has no
 * children.
 */
class GetChildCategoriesUseCase {
    fun getChildCategories(category: CategoryId, categoriesMap: Map<CategoryId, Category>): List<Category> {
        val entry = categoriesMap.values.firstOrNull { it.categoryId.id == category.id && !it.categoryId.isDuplicate }
            ?: categoriesMap.values.firstOrNull { it.categoryId.id == category.id }
        return entry?.children.orEmpty()
    }
}
