/*
 * Reports, for each id in input order, whether the repository's categories hold a non-duplicate
 * category with that id.
 */
package classifieds.yalla.features.category.domain.use_cases

import categories.CategoriesRepository

class IsCategoriesIdsActiveUseCase(private val categoriesRepository: CategoriesRepository) {

    suspend fun areCategoriesActive(ids: List<Number>): List<Boolean> {
        val categories = categoriesRepository.getCategories(false)
        // Each id is compared through toLong, so a Double 5.7 becomes 5 and matches category 5.
        return ids.map { id ->
            categories.keys.any { category -> category.id == id.toLong() && !category.isDuplicate }
        }
    }
}
