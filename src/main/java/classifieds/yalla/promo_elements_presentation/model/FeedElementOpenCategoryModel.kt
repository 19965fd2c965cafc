/*
 * One open-category page: its category, mixed feed items rendered as chips, and an optional
 * drawable resource id; its identity comes from the category.
 */
package classifieds.yalla.promo_elements_presentation.model

import classifieds.yalla.categories_presentation.model.CategoryModel
import common.model.Identifiable

data class FeedElementOpenCategoryModel(
    val category: CategoryModel,
    val feeds: List<Any>,
    val image: Int?,
) : Identifiable {
    override fun id(): Long = category.id()
}
