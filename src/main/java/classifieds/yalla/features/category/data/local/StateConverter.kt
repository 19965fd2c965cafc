/*
 * Copies an entry's id, icon and colour into a CategoryEmptyState.
 */
package classifieds.yalla.features.category.data.local

import category.CategoryEmptyState

fun State.toCategoryModel(): CategoryEmptyState {
    return CategoryEmptyState(this.id, this.iconId, this.bgColor)
}
