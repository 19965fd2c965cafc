/*
 * Builds display models for cart category ad limits by pairing each limit entry with stored
 * category data. getCategoriesLimit loads the category map once and hands it to
 * mapCategoryWithLimits, which resolves each entry and its nested children against that same map.
 */
package classifieds.yalla.features.profile.cart.limits

import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.features.profile.cart.limits.models.CartCategoryLimitModel
import classifieds.yalla.features.profile.cart.limits.models.CategoryLimitEntity
import classifieds.yalla.translations.data.local.ResStorage
import category.CategoryId
import extensions.toIntOrZero
import extensions.toLongOrZero
import categories.CategoriesRepository
import com.lalafo.R.string as AppStrings

class CategoriesLimitsReduceInteractor(
    private val categoriesRepository: CategoriesRepository,
    private val getCategoryIdUseCase: GetCategoryIdUseCase,
    private val resStorage: ResStorage
) {
    suspend fun getCategoriesLimit(list: List<CategoryLimitEntity>): List<CartCategoryLimitModel> {
        // Fetched once here and shared by every recursive call, so the tree needs only one
        // repository read.
        val map = categoriesRepository.getCategoriesMap(false)
        // Top-level entries start at level 1.
        return list.map { category -> mapCategoryWithLimits(map, category, 1) }
    }

    // Children are mapped recursively, one nesting level deeper each time
    private suspend fun mapCategoryWithLimits(
        categoriesMap: Map<CategoryId, Category>,
        entity: CategoryLimitEntity,
        level: Int
    ): CartCategoryLimitModel {
        // The string id is converted to a long and resolved to the CategoryId that keys the map.
        val categoryId = getCategoryIdUseCase.getCategoryId(entity.categoryId.toLongOrZero())
        // An id absent from the map yields null, so the model falls back to the resolved id and
        // empty name and icon.
        val category = categoriesMap[categoryId]

        // Limits text puts the ordered label before a count, for example freeAdsLimit 10 and
        // freeAds 3 give "7/10"; null children count as empty, making hasChildrenLimits false.
        return CartCategoryLimitModel(
            id = category?.categoryId?.id ?: categoryId.id,
            name = category?.name ?: "",
            iconImage = category?.iconImage ?: "",
            children = entity.children.orEmpty().map { mapCategoryWithLimits(categoriesMap, it, level + 1) },
            limits = resStorage.getString(AppStrings.cart_limits__ordered) + " " +
                    "${entity.freeAdsLimit.toIntOrZero() - entity.freeAds.toIntOrZero()}/${entity.freeAdsLimit.toIntOrZero()}",
            hasChildrenLimits = entity.children.orEmpty().isNotEmpty(),
            level = level
        )
    }
}
