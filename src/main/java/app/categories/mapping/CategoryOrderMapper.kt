package app.categories.mapping

import category.CategoryOrderSource

import classifieds.yalla.categories.data.model.CategoryOrderDTO

/**
 * Arguments are positional: category id, then count, then order.
 */
fun CategoryOrderSource.toCategoryOrderDto(): CategoryOrderDTO {
    return CategoryOrderDTO(categoryId, count, order)
}
