/*
 * Holds a category entry with a display name, an optional image, optional light and dark colors
 * and the wrapped CategoryModel; id() returns the private id.
 */
package categories.model

import classifieds.yalla.categories_presentation.model.CategoryModel
import common.model.Identifiable

data class CategoryHomeModel(private val id: Long,
                        val name: String,
                        val image: String?,
                        val color: Int?,
                        val colorDark: Int?,
                        val category: CategoryModel
) : Identifiable {

    override fun id(): Long = id
}
