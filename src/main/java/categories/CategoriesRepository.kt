package categories

import category.CategoryId
import classifieds.yalla.categories.domain.model.Category

/** The category tree, loaded from the API and cached in memory and on disk. */
interface CategoriesRepository {
    suspend fun clearCaches()

    suspend fun getCategoryEmptyState(categoryId: CategoryId): Category

    suspend fun getRootCategory(withoutEmpty: Boolean): Category

    suspend fun getCategories(withoutEmpty: Boolean): Map<CategoryId, Category>

    suspend fun getCategory(id: String, categories: List<Category>): Category

    suspend fun clear() = clearCaches()

    suspend fun getEmptyState(categoryId: CategoryId): Category = getCategoryEmptyState(categoryId)

    suspend fun getCategoriesMap(withoutEmpty: Boolean): Map<CategoryId, Category> = getCategories(withoutEmpty)

    suspend fun getTopLevelCategory(withoutEmpty: Boolean): Category = getRootCategory(withoutEmpty)

    suspend fun getCategoriesTree(withNoOpenProductsCondition: Boolean): Category = getRootCategory(withNoOpenProductsCondition)

    suspend fun chooseCategory(id: String, categories: List<Category>): Category = getCategory(id, categories)

    /** The deepest category of the tree reached by following the selected ids down from the root. */
    suspend fun getCategory(selectedIds: List<Long>): Category {
        var category = getRootCategory(false)
        while (true) {
            category = category.children.firstOrNull { it.categoryId.id in selectedIds } ?: return category
        }
    }
}
