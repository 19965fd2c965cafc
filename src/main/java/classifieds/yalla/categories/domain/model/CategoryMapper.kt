/*
 * Converts category trees recursively between CategoryDTO and the domain Category. Going to the
 * domain, null or unmatched enum values fall back to defaults, and each node gets a parent chain
 * of its ancestors' ids. Going back to the DTO, enums map one to one and only the bare id is kept.
 * A round trip can therefore change data: EMPTY becomes CATEGORY, and null searchNames become an
 * empty list.
 */
package classifieds.yalla.categories.domain.model

import category.CategoryId
import classifieds.yalla.categories.data.model.CategoryDTO

/**
 * Null and every non-MAP value become DEFAULT.
 */
internal fun CategoryDTO.FeedType?.toFeedType() = when (this) {
    CategoryDTO.FeedType.MAP -> Category.FeedType.MAP
    else -> Category.FeedType.DEFAULT
}

/**
 * EMPTY and null both become CATEGORY.
 */
internal fun CategoryDTO.PanelType?.toPanelType() = when (this) {
    CategoryDTO.PanelType.PARAMS -> Category.PanelType.PARAMS
    else -> Category.PanelType.CATEGORY
}

internal fun CategoryDTO.PostingType?.toPostingType() = when (this) {
    CategoryDTO.PostingType.MAP -> Category.PostingType.MAP
    else -> Category.PostingType.DEFAULT
}

/**
 * Siblings share one parent chain, the ancestors' ids above them.
 */
internal fun List<CategoryDTO>.toCategoryList(parentChain: List<Long>): List<Category> =
    map { it.toCategory(parentChain) }

/**
 * Each child's chain is this chain plus this node's id, so root 1 with child 5 with child 9 gives
 * 9 the chain [1, 5]. A top-level call uses an empty chain. Recursion goes as deep as the tree.
 */
internal fun CategoryDTO.toCategory(parentChain: List<Long> = emptyList()): Category {
    return Category(
        categoryId = CategoryId(id, parentChain, isDuplicate),
        image = image,
        iconImage = iconImage,
        name = name,
        children = children.toCategoryList(parentChain + id),
        adsCount = adsCount,
        postingType = postingType.toPostingType(),
        feedType = feedType.toFeedType(),
        panelType = panelType.toPanelType(),
        searchNames = searchNames.orEmpty(),
        color = color,
        colorDark = colorDark
    )
}

/**
 * These when branches have no else, so adding an enum constant fails to compile until it is mapped
 * here.
 */
internal fun Category.FeedType.toDtoFeedType() = when (this) {
    Category.FeedType.MAP -> CategoryDTO.FeedType.MAP
    Category.FeedType.DEFAULT -> CategoryDTO.FeedType.DEFAULT
}

internal fun Category.PanelType.toDtoPanelType() = when (this) {
    Category.PanelType.CATEGORY -> CategoryDTO.PanelType.CATEGORY
    Category.PanelType.PARAMS -> CategoryDTO.PanelType.PARAMS
    Category.PanelType.EMPTY -> CategoryDTO.PanelType.EMPTY
}

internal fun Category.PostingType.toDtoPostingType() = when (this) {
    Category.PostingType.MAP -> CategoryDTO.PostingType.MAP
    Category.PostingType.DEFAULT -> CategoryDTO.PostingType.DEFAULT
}

internal fun List<Category>.toDtoList(): List<CategoryDTO> = map { it.toDto() }

/**
 * The parent chain and duplicate flag in categoryId are not passed to CategoryDTO. Only the
 * nesting of children carries the hierarchy back.
 */
internal fun Category.toDto(): CategoryDTO {
    return CategoryDTO(
        id = categoryId.id,
        image = image,
        iconImage = iconImage,
        name = name,
        children = children.toDtoList(),
        adsCount = adsCount,
        postingType = postingType.toDtoPostingType(),
        feedType = feedType.toDtoFeedType(),
        panelType = panelType.toDtoPanelType(),
        searchNames = searchNames,
        color = color,
        colorDark = colorDark
    )
}
