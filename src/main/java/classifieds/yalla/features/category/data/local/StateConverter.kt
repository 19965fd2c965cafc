package classifieds.yalla.features.category.data.local

import category.CategoryEmptyState

/**
 * Copies the three fields as they are, with no resource lookup.
 */
fun State.toCategoryModel(): CategoryEmptyState {
    return CategoryEmptyState(id = this.id, iconId = this.iconId, bgColor = this.bgColor)
}
