package classifieds.yalla.categories.domain.usecase

import category.CategoryId
import classifieds.yalla.categories.domain.model.Category

/**
 * Builds the branch of a category: the categories of its parentChain in order, followed by the
 * category itself (not repeated when the chain already ends with it). Each id resolves to its
 * non-duplicate entry when there is one; ids missing from the map are left out.
 */
class GetCategoryPathUseCase {
    fun getCategoryPath(category: CategoryId, categoriesMap: Map<CategoryId, Category>): List<Category> {
        val ids = (category.parentChain + category.id).distinct()
        return ids.mapNotNull { id ->
            categoriesMap.values.firstOrNull { it.categoryId.id == id && !it.categoryId.isDuplicate }
                ?: categoriesMap.values.firstOrNull { it.categoryId.id == id }
        }
    }
}
