/*
 * Finds the non-duplicate CategoryId with the given numeric ID among the untranslated map's keys;
 * first throws NoSuchElementException when none matches.
 */
package classifieds.yalla.categories.domain.usecase

import categories.CategoriesRepository
import category.CategoryId

class GetCategoryIdUseCase(private val categoriesRepository: CategoriesRepository) {
    suspend fun getCategoryId(categoryId: Long): CategoryId {
        return categoriesRepository.getCategoriesMap(false)
            .keys
            .first { category -> category.id == categoryId && !category.isDuplicate }
    }
}
