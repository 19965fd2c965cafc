/*
 * Converts categories between the domain Category and the parcelable CategoryModel in both
 * directions. Each conversion recurses through children, so one call copies a whole tree. Enum
 * fields are translated constant by constant. Posting and feed types turn anything other than MAP,
 * including null, into DEFAULT, while panel types map one to one. It also formats nullable ad
 * counts for display.
 */
package classifieds.yalla.categories_presentation.model

import categories.model.toCategoryIdModel
import categories.model.toIdModel
import category.CategoryId
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.shared.utils.NumberFormatter
import java.util.Deque

/**
 * Recurses into children through toPresentationCategories, so the result holds a converted copy of
 * the whole subtree at any depth.
 */
fun Category.toPresentationCategory(): CategoryModel = CategoryModel(
    categoryId = categoryId.toCategoryIdModel(),
    name = name,
    children = children.toPresentationCategories(),
    searchNames = searchNames,
    image = image,
    iconImage = iconImage,
    adsCount = adsCount,
    postingType = postingType.toPresentationPostingType(),
    feedType = feedType.toPresentationFeedType(),
    panelType = panelType.toPresentationPanelType(),
    color = color,
    colorDark = colorDark
)

/**
 * Null and every value other than MAP give DEFAULT.
 */
fun Category.PostingType?.toPresentationPostingType(): CategoryModel.PostingType = if (this == Category.PostingType.MAP) {
    CategoryModel.PostingType.MAP
} else {
    CategoryModel.PostingType.DEFAULT
}

/**
 * There is no else branch, so a new domain panel type needs its own case here before this
 * compiles.
 */
fun Category.PanelType.toPresentationPanelType(): CategoryModel.PanelType = when (this) {
    Category.PanelType.CATEGORY -> CategoryModel.PanelType.CATEGORY
    Category.PanelType.PARAMS -> CategoryModel.PanelType.PARAMS
    Category.PanelType.EMPTY -> CategoryModel.PanelType.EMPTY
}

fun Category.FeedType.toPresentationFeedType(): CategoryModel.FeedType = when (this) {
    Category.FeedType.MAP -> CategoryModel.FeedType.MAP
    else -> CategoryModel.FeedType.DEFAULT
}

fun Deque<Category>.toPresentationCategories(): List<CategoryModel> = map { it.toPresentationCategory() }

fun List<Category>.toPresentationCategories(): List<CategoryModel> = map { it.toPresentationCategory() }

/**
 * Keys are converted first, and if two CategoryIds become equal CategoryIdModels, mapKeys keeps
 * only the last entry. Each value list is then converted element by element.
 */
fun Map<CategoryId, List<Category>>.toPresentationCategories(): Map<CategoryIdModel, List<CategoryModel>> = mapKeys {
    it.key.toCategoryIdModel()
}.mapValues {
    it.value.toPresentationCategories()
}

fun CategoryModel.toDomainCategory(): Category = Category(
    categoryId = categoryId.toIdModel(),
    image = image,
    iconImage = iconImage,
    children = children.toDomainCategories(),
    searchNames = searchNames,
    name = name,
    adsCount = adsCount,
    postingType = postingType.toDomainPostingType(),
    feedType = feedType.toDomainFeedType(),
    panelType = panelType.toDomainPanelType(),
    color = color,
    colorDark = colorDark
)

fun List<CategoryModel>.toDomainCategories(): List<Category> = map { it.toDomainCategory() }

fun CategoryModel.PanelType.toDomainPanelType(): Category.PanelType = when (this) {
    CategoryModel.PanelType.CATEGORY -> Category.PanelType.CATEGORY
    CategoryModel.PanelType.PARAMS -> Category.PanelType.PARAMS
    CategoryModel.PanelType.EMPTY -> Category.PanelType.EMPTY
}

/**
 * Null maps to DEFAULT, so a domain-to-presentation-to-domain round trip only keeps MAP apart from
 * everything else.
 */
fun CategoryModel.FeedType?.toDomainFeedType(): Category.FeedType = if (this == CategoryModel.FeedType.MAP) {
    Category.FeedType.MAP
} else {
    Category.FeedType.DEFAULT
}

fun CategoryModel.PostingType?.toDomainPostingType(): Category.PostingType = if (this == CategoryModel.PostingType.MAP) {
    Category.PostingType.MAP
} else {
    Category.PostingType.DEFAULT
}

/**
 * A null count stays null instead of being formatted as zero.
 */
fun formatAdsCount(adsCount: Int?) = adsCount?.let { NumberFormatter.formatInt(it) }

/**
 * Gives the extension its own JVM name, since it and the function above would otherwise both
 * compile to a static formatAdsCount taking one Int.
 */
@JvmName("formatAdsCountOf")
fun Int?.formatAdsCount() = formatAdsCount(this)
