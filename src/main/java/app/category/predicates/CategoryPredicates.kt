package app.category.predicates

import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel

/**
 * A params panel never counts as a leaf, even without children.
 */
fun CategoryModel.isLeafCategory(): Boolean {
    return !isParamsPanel() && !hasChildren
}

fun CategoryModel.isParamsPanel(): Boolean {
    return panelType == CategoryModel.PanelType.PARAMS
}

fun CategoryModel.isParamsLeaf(): Boolean {
    return isParamsPanel() && !hasChildren
}

/**
 * Compares depth by parent chain length; a null category gives false.
 */
fun CategoryModel.isSameLevel(category: CategoryIdModel?): Boolean {
    return category?.parentChain?.size == categoryId.parentChain.size
}
