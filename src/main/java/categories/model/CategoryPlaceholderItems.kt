package categories.model

import common.model.Identifiable

/** A category chip still loading; the search chip row draws a placeholder for it. */
data class CategoryLoadingItem(val id: Long) : Identifiable {
    override fun id(): Long = id
}

/** A category entry of a kind the search chip row cannot draw. */
data class CategoryUnsupportedItem(val id: Long) : Identifiable {
    override fun id(): Long = id
}
