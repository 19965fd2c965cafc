/*
 * Converts feed search records from util.longbox, filter category counts and category models into
 * the types that other layers consume. Each suggestion mapper copies fields by position and turns
 * its filter into a FilterModel through toFilterModel.
 */
package app.feedsearchmappers

import app.filter.mapping.toFilterModel
import app.filter2.FilterCategoryCount
import app.filter3.FilterCategoryParam
import classifieds.yalla.categories.domain.model.Category
import category.CategoryOrderSource
import classifieds.yalla.categories_presentation.model.CategoryModel
import feed.search.model.FeedSearchSubscriptionModel
import feed.search.model.FeedSearchSuggestionHistoryModel
import feed.search.model.FeedSearchSuggestionModel
import util.longbox.FeedSearchSuggestion
import util.longbox.FeedSearchSuggestionHistory
import util.longbox.FeedSuggestionSummary

/**
 * The arguments are positional, so reordering the model's constructor parameters would silently
 * swap values of the same type, such as title and description.
 */
fun FeedSuggestionSummary.toSearchParams(): FeedSearchSubscriptionModel = FeedSearchSubscriptionModel(
    id,
    title,
    description,
    newAdsCount,
    hasNewAds,
    filter.toFilterModel()
)

/**
 * Here the description follows the filter, unlike in the subscription mapper, so the argument
 * order differs between mappers.
 */
fun FeedSearchSuggestionHistory.toFilterParams(): FeedSearchSuggestionHistoryModel = FeedSearchSuggestionHistoryModel(
    id,
    title,
    filter.toFilterModel(),
    description
)

/**
 * The order is the same as in toFilterParams, with the new-ads count and flag appended at the end.
 */
fun FeedSearchSuggestion.toCategoryParams(): FeedSearchSuggestionModel = FeedSearchSuggestionModel(
    id,
    title,
    filter.toFilterModel(),
    description,
    newAdsCount,
    hasNewAds
)

/**
 * Copies the category id, count and order one to one, with no filter conversion.
 */
fun FilterCategoryCount.toPagingParams(): CategoryOrderSource = CategoryOrderSource(categoryId, count, order)

/**
 * The same tree list fills both selectedCategoriesTree and categoriesTree; kind and onFeed are
 * fixed for every category.
 */
fun CategoryModel.toCategoriesTree(
    categoriesTree: List<Category>
) = FilterCategoryParam(
    id = categoryId.id,
    name = name,
    selectedCategoriesTree = categoriesTree,
    categoriesTree = categoriesTree,
    kind = "categories_tree",
    onFeed = true
)
