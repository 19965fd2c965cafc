package classifieds.yalla.promo_elements_presentation.model

import classifieds.yalla.categories_presentation.model.CategoryModel
import common.model.Identifiable

/**
 * id is passed in separately rather than taken from category, unlike
 * FeedElementOpenCategoryModel.
 */
data class FeedElementOpenCategorySeeAllModel(
    private val id: Long,
    private val adsCountFormat: String,
    val category: CategoryModel,
) : Identifiable {
    override fun id(): Long = id
}
