/*
 * Converts loyalty DTOs into domain models, with one extension function per type. Scalar fields
 * pass through the toIntOrZero, toLongOrZero and toBooleanOrFalse helpers, while a few, such as
 * endTime and maxOrganicLevel, are copied unchanged. Nested objects go through the sibling
 * mappers: toLevelAchievements uses toSingleMicroMarketCategory and toRewards, and toMicroMarkets
 * maps each category with toMicroMarketsCategory and its rewards with toRewards. Only
 * toMicroMarkets substitutes defaults for null nested values.
 */
package loyalty.mapping

import extensions.toBooleanOrFalse
import extensions.toIntOrZero
import extensions.toLongOrZero
import classifieds.yalla.loyalty.data.model.LoyaltyCategoryLevelDTO
import classifieds.yalla.loyalty.data.model.LoyaltyLevelAchievementsDTO
import classifieds.yalla.loyalty.data.model.LoyaltyMicroMarketEventDTO
import classifieds.yalla.loyalty.data.model.LoyaltyMicroMarketsCategoryDTO
import classifieds.yalla.loyalty.data.model.LoyaltyMicroMarketsDTO
import classifieds.yalla.loyalty.data.model.LoyaltyRewardsDTO
import classifieds.yalla.loyalty.data.model.LoyaltySaveLevelDTO
import classifieds.yalla.loyalty.data.model.LoyaltySingleMicroMarketCategoryDTO
import loyaltydomain.LoyaltyCategoryLevel
import loyaltydomain.LevelAchievementsData
import loyaltydomain.LoyaltyMicroMarkets
import loyaltydomain.LoyaltyMicroMarketsCategory
import loyaltydomain.LoyaltyRewards
import loyaltydomain.LoyaltySaveLevel
import loyaltydomain.LoyaltySingleMicroMarketCategory
import classifieds.yalla.loyalty.domain.model.LoyaltyMicroMarketEvent

fun LoyaltyCategoryLevelDTO.toCategoryLevel(): LoyaltyCategoryLevel {
    // Prices, cashback sums and replenishSum use the Long helper; limits, levels, percent and
    // currency use the Int helper, and default uses the Boolean one.
    return LoyaltyCategoryLevel(
        adCashback = adCashback.toIntOrZero(),
        adLimit = adLimit.toIntOrZero(),
        default = default.toBooleanOrFalse(),
        level = level.toIntOrZero(),
        oldPrice = oldPrice.toLongOrZero(),
        personalCashback = personalCashback.toLongOrZero(),
        personalPercent = personalPercent.toIntOrZero(),
        price = price.toLongOrZero(),
        replenishSum = replenishSum.toLongOrZero(),
        currency = currency.toIntOrZero()
    )
}

fun LoyaltyLevelAchievementsDTO.toLevelAchievements(): LevelAchievementsData {
    // No null fallback here: both nested objects are passed straight to their own mappers.
    return LevelAchievementsData(
        micromarket.toSingleMicroMarketCategory(),
        rewards.toRewards()
    )
}

fun LoyaltyMicroMarketsDTO.toMicroMarkets(): LoyaltyMicroMarkets {
    // A null list gives an empty list and null rewards give LoyaltyRewards() defaults, so a DTO
    // with neither yields no categories and default rewards.
    return LoyaltyMicroMarkets(
        microMarkets?.map { it.toMicroMarketsCategory() } ?: emptyList(),
        rewards?.toRewards() ?: LoyaltyRewards()
    )
}

/**
 * needSpend, spent, categoryId and endTime are converted to Long and the rest to Int, except
 * maxOrganicLevel, which is copied without conversion.
 */
fun LoyaltyMicroMarketsCategoryDTO.toMicroMarketsCategory(): LoyaltyMicroMarketsCategory {
    return LoyaltyMicroMarketsCategory(
        adLimit = adLimit.toIntOrZero(),
        categoryId = categoryId.toLongOrZero(),
        cashback = cashback.toIntOrZero(),
        currency = currency.toIntOrZero(),
        endTime = endTime.toLongOrZero(),
        level = level.toIntOrZero(),
        nextAdLimit = nextAdLimit.toIntOrZero(),
        nextCashback = nextCashback.toIntOrZero(),
        needSpend = needSpend.toLongOrZero(),
        spent = spent.toLongOrZero(),
        progress = progress.toIntOrZero(),
        paidLevel = paidLevel.toIntOrZero(),
        maxOrganicLevel = maxOrganicLevel
    )
}

/**
 * Each DTO flag maps to the domain field carrying the is prefix, e.g. additionalContacts to
 * isAdditionalContacts.
 */
fun LoyaltyRewardsDTO.toRewards() = LoyaltyRewards(
    isAdditionalContacts = additionalContacts.toBooleanOrFalse(),
    isBanner = banner.toBooleanOrFalse(),
    isBranding = branding.toBooleanOrFalse(),
    isCompetitorsAbsence = competitorsAbsence.toBooleanOrFalse(),
    isHelloMessage = helloMessage.toBooleanOrFalse(),
    isPhotoGallery = photoGallery.toBooleanOrFalse(),
    isProIcon = proIcon.toBooleanOrFalse(),
    isSocialNetworkLink = socialNetworkLink.toBooleanOrFalse(),
    isUrl = url.toBooleanOrFalse(),
    isWorkTime = workTime.toBooleanOrFalse()
)

/**
 * endTime is copied as is; categoryId, id and userId use the Long helper, while countryId, level
 * and paidLevel use the Int one.
 */
fun LoyaltySaveLevelDTO.toSaveLevel(): LoyaltySaveLevel {
    return LoyaltySaveLevel(
        categoryId = categoryId.toLongOrZero(),
        countryId = countryId.toIntOrZero(),
        endTime = endTime,
        id = id.toLongOrZero(),
        level = level.toIntOrZero(),
        paidLevel = paidLevel.toIntOrZero(),
        userId = userId.toLongOrZero()
    )
}

/**
 * As in toSaveLevel, endTime passes through unchanged while categoryId goes to Long.
 */
fun LoyaltySingleMicroMarketCategoryDTO.toSingleMicroMarketCategory(): LoyaltySingleMicroMarketCategory {
    return LoyaltySingleMicroMarketCategory(
        adLimit = adLimit.toIntOrZero(),
        cashback = cashback.toIntOrZero(),
        categoryId = categoryId.toLongOrZero(),
        endTime = endTime,
        level = level.toIntOrZero()
    )
}

/**
 * Both level fields use the Int helper, and showRewards uses the Boolean helper.
 */
fun LoyaltyMicroMarketEventDTO.toMicroMarketEvent(): LoyaltyMicroMarketEvent {
    return LoyaltyMicroMarketEvent(
        categoryId = categoryId.toLongOrZero(),
        currentLevel = currentLevel.toIntOrZero(),
        previousLevel = previousLevel.toIntOrZero(),
        showRewards = showRewards.toBooleanOrFalse()
    )
}
