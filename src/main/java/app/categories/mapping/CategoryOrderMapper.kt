package app.categories.mapping

import category.CategoryOrderSource

import classifieds.yalla.categories.data.model.CategoryOrderDTO

/**
 * Arguments are positional: category id, then order, then parent id.
 */
fun CategoryOrderSource.toCategoryOrderDto(): CategoryOrderDTO {
    return CategoryOrderDTO(categoryId(), order(), parentId())
}
