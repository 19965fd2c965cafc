/*
 * Model for a row of open categories, with the pager's content padding and page spacing given as
 * dp integers with defaults; id() returns the private id.
 */
package classifieds.yalla.promo_elements_presentation.model

import common.model.Identifiable

data class FeedElementOpenCategoriesModel(
    private val id: Long,
    val openCategories: List<FeedElementOpenCategoryModel>,
    val contentPaddingStart: Int = 12,
    val contentPaddingEnd: Int = 12,
    val contentPaddingTop: Int = 16,
    val contentPaddingBottom: Int = 16,
    val horizontalSpacing: Int = 8,
) : Identifiable {
    override fun id(): Long = id
}
