/*
 * Loads the category map, translated or not as requested, and hands it with the category to
 * GetCategoryPathUseCase, so the path is resolved against that one map.
 */
package classifieds.yalla.categories.domain.usecase

import categories.CategoriesRepository
import category.CategoryId
import classifieds.yalla.categories.domain.model.Category

class GetFlattenBranchOfCategoriesUseCase(
    private val categoriesRepository: CategoriesRepository,
    private val getFlattenCategoriesUseCase: GetCategoryPathUseCase
) {
    suspend fun getFlattenBranchOfCategories(
        category: CategoryId, getTranslation: Boolean
    ): List<Category> {
        val categoriesMap = categoriesRepository.getCategoriesMap(getTranslation)
        return getFlattenCategoriesUseCase.getCategoryPath(category, categoriesMap)
    }
}
