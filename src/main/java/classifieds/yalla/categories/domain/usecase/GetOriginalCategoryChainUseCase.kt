/*
 * Resolves a category to its non-duplicate entry and returns its ancestors in parentChain order,
 * followed by that entry's category. An ID with no non-duplicate entry gives an empty list.
 */
package classifieds.yalla.categories.domain.usecase

import categories.CategoriesRepository
import category.CategoryId
import classifieds.yalla.categories.domain.model.Category

class GetOriginalCategoryChainUseCase(
    private val categoriesRepository: CategoriesRepository,
) {
    /**
     * Throws NoSuchElementException when a parent ID has no non-duplicate entry in the map.
     */
    private fun Map<CategoryId, Category>.findOriginalCategory(categoryId: Long): Category {
        return values.first { it.categoryId.id == categoryId && !it.categoryId.isDuplicate }
    }

    suspend fun getOriginalCategoryChain(
        category: CategoryId,
        getTranslation: Boolean
    ): List<Category> {
        val categoriesMap = categoriesRepository.getCategoriesMap(getTranslation)
        val originalCategory =
            categoriesMap.keys.firstOrNull { it.id == category.id && !it.isDuplicate }
                ?: return emptyList()
        val categoryChain = originalCategory.parentChain.asSequence()
            .map { categoriesMap.findOriginalCategory(it) }.toList()

        return buildList {
            addAll(categoryChain)
            // originalCategory was taken from this map's own keys, so the lookup cannot miss.
            add(categoriesMap[originalCategory]!!)
        }
    }
}
