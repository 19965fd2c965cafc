/*
 * Bundles category and subcategory lists with grid options, and every field has a default, so an
 * empty instance is valid.
 */
package categories.model

import common.model.Identifiable
import time.Clock

data class CategoryItemsModel constructor(
        val categories: List<Identifiable> = emptyList(),
        val subCategories: List<Any?> = emptyList(),
        val rowsCount: Int = 2,
        val withPhotos: Boolean = false,
        val allCategoriesButtonEnabled: Boolean = false,
        private val id: Long = Clock.currentTime()
) : Identifiable {

    /**
     * The default id is the clock time at construction, so instances with equal content still get
     * different ids.
     */
    override fun id(): Long = id

    /** The number of chip rows the home category grid shows. */
    fun count(): Int = rowsCount

    /**
     * Returns only the categories list; subCategories is left out.
     */
    fun items(): List<Identifiable> = categories
}
