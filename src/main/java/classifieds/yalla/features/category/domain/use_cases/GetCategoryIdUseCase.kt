/*
 * Maps a raw numeric id to the repository's matching CategoryId key.
 */
package classifieds.yalla.features.category.domain.use_cases

import categories.CategoriesRepository
import category.CategoryId

class GetCategoryIdUseCase(
    private val categoriesRepository: CategoriesRepository,
) {
    /**
     * Skips duplicate keys and excludes hidden categories. Throws NoSuchElementException if
     * nothing matches.
     */
    suspend operator fun invoke(categoryId: Long): CategoryId = categoriesRepository
        .getCategories(false)
        .keys
        .first { it.id == categoryId && !it.isDuplicate }

}
