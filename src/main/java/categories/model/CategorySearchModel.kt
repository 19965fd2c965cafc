/*
 * Category search row holding a caller-supplied id, a display name, the wrapped CategoryModel, a
 * selection flag and flags that hide the ads count or show an image.
 */
package categories.model

import classifieds.yalla.categories_presentation.model.CategoryModel
import common.model.Identifiable

data class CategorySearchModel constructor(
        private val id: Long,
        val name: String,
        val category: CategoryModel,
        val isSelected: Boolean,
        val hideAdsCount: Boolean,
        val showImage: Boolean
) : Identifiable {

    override fun id(): Long = id
}
