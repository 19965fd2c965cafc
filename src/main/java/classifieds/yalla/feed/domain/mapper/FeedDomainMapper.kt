/*
 * Converts feed DTOs into domain objects and turns choice filter params into dropdown variants.
 * The suggestion and subscription mappers suspend because each nested filter is converted through
 * the injected FilterSaveFilterDtoUseCase.
 */
package classifieds.yalla.feed.domain.mapper

import classifieds.yalla.feed.data.model.FeedSearchSubscriptionDTO
import classifieds.yalla.feed.data.model.FeedSearchSuggestionDTO
import classifieds.yalla.feed.data.model.FeedSubscriptionIdDTO
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase
import util.longbox.FeedSearchSuggestion
import util.longbox.FeedSuggestionSummary
import util.longbox.LongHolder
import app.filter2.Filter
import app.filter3.FilterDropdownMultiChoiceParam
import app.filter3.FilterDropdownSingleChoiceParam
import app.filter3.FilterMultiChoiceParam
import app.filter3.FilterSingleChoiceParam
import extensions.orFalse
import extensions.orZero

/**
 * Wraps the raw subscription id in a LongHolder, which the add and get subscription use cases
 * return.
 */
fun FeedSubscriptionIdDTO.asSubscriptionIdDomain() = LongHolder(id)

/**
 * Null fields fall back through orZero, orEmpty or orFalse, and a null filter becomes a default
 * Filter() without calling the use case.
 */
suspend fun FeedSearchSubscriptionDTO.asSearchSubscriptionDomain(
    filterDomainMapper: FilterSaveFilterDtoUseCase
) = FeedSuggestionSummary(
    id = id.orZero(),
    title = title.orEmpty(),
    description = description.orEmpty(),
    newAdsCount = newAdsCount.orZero(),
    hasNewAds = hasNewAds.orFalse(),
    filter = filter?.let { filterDomainMapper.execute(it, true) } ?: Filter()
)

/**
 * Same shape as the subscription mapper, except the id falls back through orEmpty rather than
 * orZero.
 */
suspend fun FeedSearchSuggestionDTO.asSearchSuggestionDomain(
    filterDomainMapper: FilterSaveFilterDtoUseCase
) = FeedSearchSuggestion(
    id = id.orEmpty(),
    title = title.orEmpty(),
    description = description.orEmpty(),
    newAdsCount = newAdsCount.orZero(),
    hasNewAds = hasNewAds.orFalse(),
    filter = filter?.let { filterDomainMapper.execute(it, true) } ?: Filter()
)

/**
 * Arguments are positional, so their order must match the dropdown constructor; only the type
 * string changes, to "dropdown".
 */
fun FilterMultiChoiceParam.toDropdownFilter() = FilterDropdownMultiChoiceParam(
    id,
    "dropdown",
    isOnFeed,
    isRequired,
    isDepends,
    name,
    values,
    selectedValues,
    hasImage,
    hasActiveValues,
    feedOrderId
)

/**
 * Single-choice counterpart that carries selectedValue instead of selectedValues, in the same
 * order.
 */
fun FilterSingleChoiceParam.toDropdownFilterModel() = FilterDropdownSingleChoiceParam(
    id,
    "dropdown",
    isOnFeed,
    isRequired,
    isDepends,
    name,
    values,
    selectedValue,
    hasImage,
    hasActiveValues,
    feedOrderId
)
