/*
 * Looks up each requested ID in the repository's category map and returns the matching categories
 * in the order given, silently skipping IDs the map lacks.
 */
package classifieds.yalla.categories.domain.usecase

import categories.CategoriesRepository
import category.CategoryId
import classifieds.yalla.categories.domain.model.Category

class GetCategoriesFromIdsUseCase(private val categoriesRepository: CategoriesRepository) {

    suspend fun getCategoriesFromIds(
        categoryIds: List<CategoryId>,
        getTranslation: Boolean
    ): List<Category> {
        val categoriesMap = categoriesRepository.getCategoriesMap(getTranslation)
        val categories = mutableListOf<Category>()

        // An ID listed twice yields the same category twice.
        categoryIds.forEach { categoryId ->
            categoriesMap[categoryId]?.let { category -> categories.add(category) }
        }

        return categories
    }
}
