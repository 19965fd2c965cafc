package classifieds.yalla.categories.domain.usecase

import categories.CategoriesRepository
import classifieds.yalla.categories.domain.model.Category

class GetSortedTopCategoriesFromLowestLevelIdsUseCase(
    private val categoriesRepository: CategoriesRepository,
    private val categoryTreeFilter: CategoryTreeFilter
) {

    /**
     * The top-level categories kept by the stored category orders, each with the order's count,
     * sorted by count; a tree without matches gives an empty list.
     */
    suspend fun getSortedTopCategories(categoriesOrders: List<*>, withoutEmptyCategories: Boolean): List<Category> {
        val rootCategory = categoriesRepository.getTopLevelCategory(withoutEmptyCategories)
        val tree = categoryTreeFilter.buildCategoryTree(rootCategory, categoriesOrders, withoutEmptyCategories, true) as Category?
        return tree?.children.orEmpty()
    }
}
