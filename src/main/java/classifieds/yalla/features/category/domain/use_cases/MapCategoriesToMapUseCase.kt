/*
 * Resolves selected category ids to one Category through the repository, then turns it into a
 * string-keyed map with nullable values.
 */
package classifieds.yalla.features.category.domain.use_cases

import classifieds.yalla.categories.domain.model.Category

import categories.CategoriesRepository

class MapCategoriesToMapUseCase(
    private val categoriesRepository: CategoriesRepository,
    private val mapRootCategoryToMapUseCase: MapRootCategoryToMapUseCase
) {
    suspend operator fun invoke(selectedCategoriesIds: List<Long>): Map<String, Any?> {
        // The whole id list goes to the repository in a single call, and the one Category it
        // returns is what gets mapped.
        val category: Category = categoriesRepository.getCategory(selectedIds = selectedCategoriesIds)
        return mapRootCategoryToMapUseCase(category)
    }
}
