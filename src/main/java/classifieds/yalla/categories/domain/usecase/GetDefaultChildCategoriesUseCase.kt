/*
 * Loads the category map, translated or not as requested, and passes it with the category to
 * GetChildCategoriesUseCase, returning that result unchanged.
 */
package classifieds.yalla.categories.domain.usecase

import categories.CategoriesRepository
import category.CategoryId
import classifieds.yalla.categories.domain.model.Category

class GetDefaultChildCategoriesUseCase(
    private val categoriesRepository: CategoriesRepository,
    private val getChildCategoriesForFilterUseCase: GetChildCategoriesUseCase
) {

    suspend fun getDefaultChildCategories(category: CategoryId, getTranslation: Boolean): List<Category> {
        val categoriesMap = categoriesRepository.getCategoriesMap(getTranslation)
        return getChildCategoriesForFilterUseCase.getChildCategories(category, categoriesMap)
    }
}
