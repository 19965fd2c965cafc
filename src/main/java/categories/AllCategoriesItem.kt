package categories

import common.model.Identifiable

/** The "all categories" chip at the end of the home category row. */
object AllCategoriesItem : Identifiable {
    override fun id(): Long = -1L
}
