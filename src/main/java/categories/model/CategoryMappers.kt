/*
 * Converts between CategoryIdModel and CategoryId by copying id, parentChain and isDuplicate
 * across, and the list version maps each element in order.
 */
package categories.model

import category.CategoryId
import classifieds.yalla.categories_presentation.model.CategoryIdModel

fun CategoryIdModel.toIdModel(): CategoryId {
    return CategoryId(id, parentChain, isDuplicate)
}

fun List<CategoryIdModel>.toIdModels(): List<CategoryId> {
    return this.map(CategoryIdModel::toIdModel)
}

fun CategoryId.toCategoryIdModel(): CategoryIdModel {
    return CategoryIdModel(id, parentChain, isDuplicate)
}
