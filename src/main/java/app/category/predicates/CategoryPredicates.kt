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

/**
 * An empty panel shows nothing above the feed, so its params row is hidden too.
 */
fun CategoryModel.isCategoryVisible(): Boolean {
    return panelType != CategoryModel.PanelType.EMPTY
}

/**
 * A params panel lists no child categories, so the category choice is offered as a param.
 */
fun CategoryModel.hasCategoryParam(): Boolean {
    return isParamsPanel()
}
