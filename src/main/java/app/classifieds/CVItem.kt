/*
 * Holds one selectable list entry with category, text, optional image, analytics fields and
 * selection flag, identified through Identifiable.
 */
package app.classifieds

import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.data.model.AnalyticsOptFields
import common.model.Identifiable

data class CVItem(
    val id: Long,
    val categoryId: CategoryIdModel,
    val title: String,
    val description: String,
    val image: String?,
    val optFields: AnalyticsOptFields,
    val placeholderColor: Int,
    val isSelected: Boolean,
) : Identifiable {
    /**
     * Returns the constructor id unchanged.
     */
    override fun id(): Long = id
}
