package classifieds.yalla.features.filter.data

import categoryorders.CategoriesOrdersState
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.features.filter.FilterModel
import classifieds.yalla.shared.logError

/**
 * Keeps the categories orders loaded for a filter model with a search query.
 */
class CategoriesOrdersOperations(
    private val filterOperations: FilterOperations
) {

    private var categoriesOrders: CategoriesOrdersState = CategoriesOrdersState()

    /**
     * Cached orders are cleared only if they were loaded for a non-empty query.
     */
    fun resetCategoriesOrders() {
        val filterModel = categoriesOrders.filterModel
        //check q
        if (!filterModel?.q.isNullOrEmpty()) {
            categoriesOrders = CategoriesOrdersState()
        }
    }

    /**
     * Falls to logError when nothing is loaded; check hasCategoriesOrders first.
     */
    fun getCategoriesOrders(): List<CategoryModel> {
        return categoriesOrders.categories
            ?: logError("CategoriesOrdersOperations.categoriesOrders is null")
    }

    fun hasCategoriesOrders(): Boolean {
        val list = categoriesOrders.categories
        return !(list == null || list.isEmpty())
    }

    suspend fun loadLowestLevelCategoriesOrdersByFilter(filterModel: FilterModel) {
        //if query not empty
        if (filterModel.q.isNullOrEmpty().not()) {
            // Loads only when isFor rejects this filter model; otherwise the cached state stays.
            if (!categoriesOrders.isFor(filterModel)) {
                //load categories orders for the filter model
                categoriesOrders = categoriesOrders.copyFor(
                    filterModel,
                    filterOperations.loadCategoriesOrders(filterModel)
                )
            }
        } else {
            // Without a query, any cached orders are dropped.
            categoriesOrders = CategoriesOrdersState()
        }
    }
}
