/*
 * Turns loyalty domain data into presentation models: micro-market levels, purchasable level
 * offers, reward flags and achievement headers, each with localized text, percentage strings and
 * wallet prices. Currencies are looked up by code in the currency catalog, and amounts are built
 * from minor units. A list of level offers uses the currency of its first item. Micro-market
 * entries also resolve their category through two use cases. Levels 9 and above count as the
 * maximum, so their next-level details are hidden. The class holds no mutable state, and its
 * public calls can come in any order.
 */
package classifieds.yalla.loyalty_presentation.mapper

import time.Clock
import loyaltydomain.LevelAchievementsData
import loyaltydomain.LoyaltyCategoryLevel
import loyaltydomain.LoyaltyMicroMarketsCategory
import loyaltydomain.LoyaltyRewards
import classifieds.yalla.features.location.DateTimeProcessor
import experiments.ExperimentsResolver
import app.resources2.DrawableIds
import app.resources4.StringResources
import categories.model.toCategoryIdModel
import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.loyalty.domain.model.LoyaltyButtonType
import classifieds.yalla.loyalty.domain.model.LoyaltyRewardType
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.wallet.domain.model.WalletCurrency
import classifieds.yalla.wallet.domain.model.WalletPrice
import data.storage.factory.currencyByCode
import loyalty2.LoyaltyCategoryLevelModel
import loyalty2.LoyaltyLevelModel
import loyalty2.LoyaltyMicroMarketAchievementModel
import loyalty2.LoyaltyRewardStatusModel

class LoyaltyMapperImpl(
    private val resStorage: LocalizedResources,
    private val currencyStorage: CurrencyCatalog,
    private val dateTimeProcessor: DateTimeProcessor,
    private val getCategoriesFromIdsUseCase: GetCategoriesFromIdsUseCase,
    private val experimentsResolver: ExperimentsResolver,
    private val getCategoryIdUseCase: GetCategoryIdUseCase
) : LoyaltyMapper {

    /**
     * Looks up the item's currency by code, then builds the model through the same path that
     * mapRewardItems uses.
     */
    override suspend fun mapToLoyaltyData(item: LoyaltyMicroMarketsCategory): LoyaltyLevelModel {
        val currency = currencyStorage.currencyByCode(item.currency)
        return mapSingleMicroMarket(item, currency)
    }

    /**
     * Builds a fixed list of ten reward rows in a fixed order. Each row's isEnabled comes from
     * exactly one boolean in rewards. Titles are read from localized resources on every call.
     */
    override fun mapCategories(rewards: LoyaltyRewards) = listOf(
        LoyaltyRewardStatusModel(
            icon = DrawableIds.ic_web_site,
            title = resStorage.getString(StringResources.unique_name_on_lalafo),
            isEnabled = rewards.isUrl,
            type = LoyaltyRewardType.UNIQUE_URL
        ),
        LoyaltyRewardStatusModel(
            icon = DrawableIds.ic_link,
            title = resStorage.getString(StringResources.edit_business_social_profile),
            isEnabled = rewards.isSocialNetworkLink,
            type = LoyaltyRewardType.SOCIAL_LINKS
        ),
        LoyaltyRewardStatusModel(
            icon = DrawableIds.ic_phone_plus,
            title = resStorage.getString(StringResources.edit_business_profile__additional_phone),
            isEnabled = rewards.isAdditionalContacts,
            type = LoyaltyRewardType.CONTACTS
        ),
        LoyaltyRewardStatusModel(
            icon = DrawableIds.ic_camera_placeholder,
            title = resStorage.getString(StringResources.photogallery),
            isEnabled = rewards.isPhotoGallery,
            type = LoyaltyRewardType.GALLERY
        ),
        LoyaltyRewardStatusModel(
            icon = DrawableIds.ic_clock,
            title = resStorage.getString(StringResources.edit_business_worktime),
            isEnabled = rewards.isWorkTime,
            type = LoyaltyRewardType.WORK_HOURS
        ),
        LoyaltyRewardStatusModel(
            icon = DrawableIds.ic_photo_placeholder,
            title = resStorage.getString(StringResources.edit_business_cover),
            isEnabled = rewards.isBanner,
            type = LoyaltyRewardType.BANNER
        ),
        LoyaltyRewardStatusModel(
            icon = DrawableIds.ic_branding,
            title = resStorage.getString(StringResources.edit_profile_branding),
            isEnabled = rewards.isBranding,
            type = LoyaltyRewardType.BRANDING
        ),
        LoyaltyRewardStatusModel(
            icon = DrawableIds.ic_pro_no_bg,
            title = resStorage.getString(StringResources.edit_profile_pro_badge),
            isEnabled = rewards.isProIcon,
            type = LoyaltyRewardType.PRO
        ),
        LoyaltyRewardStatusModel(
            icon = DrawableIds.ic_monopoly,
            title = resStorage.getString(StringResources.edit_profile_no_competitors),
            isEnabled = rewards.isCompetitorsAbsence,
            type = LoyaltyRewardType.NO_COMPETITORS
        ),
        LoyaltyRewardStatusModel(
            icon = DrawableIds.ic_message_chat,
            title = resStorage.getString(StringResources.profile_management__greeting_messages),
            isEnabled = rewards.isHelloMessage,
            type = LoyaltyRewardType.GREETINGS
        )
    )

    /**
     * Builds the rows of purchasable levels. The starting level, the pay button text and the
     * currency are chosen once, and then each remaining item is mapped to a priced row.
     */
    override suspend fun mapItems(
        items: List<LoyaltyCategoryLevel>,
        currentLevel: Int,
        isEmptyOrOutdate: Boolean,
        isPpvFlow: Boolean
    ): List<LoyaltyCategoryLevelModel> {
        // Returning early is required because items.first() below would throw on an empty list.
        if (items.isEmpty()) return emptyList()

        // The template holds a {N} placeholder, which each row fills with its own level number.
        val levelTemplate = resStorage.getString(StringResources.loyalty_level_number)
        // Every row uses the currency of the first item, even if later items carry a different
        // code.
        val currency = currencyStorage.currencyByCode(items.first().currency)

        // The experiment flags are fetched on every call rather than cached.
        val isWalletToolKit = experimentsResolver.getExperimentsSource().fetchWalletIntro()
        val isDiscountLevelTwo = experimentsResolver.getExperimentsSource().fetchDiscountLevelPurchaseTwo()
        val isDiscountLevelThree = experimentsResolver.getExperimentsSource().fetchDiscountLevelPurchaseThree()

        // In effect, when isEmptyOrOutdate is true the list starts at currentLevel (currentLevel 3
        // → first shown level 3), and otherwise it starts at 2.
        val firstLevel = when {
            isEmptyOrOutdate -> currentLevel
            isEmptyOrOutdate && (!isWalletToolKit && !isDiscountLevelTwo && !isDiscountLevelThree || isEmptyOrOutdate || !isPpvFlow) -> currentLevel + 1
            else -> 2
        }

        // The PPV flow gets its own button text. Both texts have {sum} replaced by the formatted
        // replenish amount.
        val payButtonResId = if (isPpvFlow) {
            StringResources.ppv_pay_and_activate
        } else {
            StringResources.loyalty_pay_with
        }

        return items
            // Skip leading levels below the first shown one; level 9 is always kept
            .dropWhile { item ->
                item.level < firstLevel && item.level != 9
            }
            .map { item ->
                val sum = if (item.price > 0L) item.price else item.replenishSum
                // A positive price wins over replenishSum. For example, price 0 with replenishSum
                // 50000 gives 50000 minor units.
                val replenishSum = WalletPrice.createFromMinorUnits(sum, currency)
                // The old price block shows only when oldPrice is greater than the item's
                // replenishSum. receiveTotalSum is the formatted string of the same
                // personalCashback amount.
                LoyaltyCategoryLevelModel(
                    level = item.level,
                    levelText = levelTemplate.replace("{N}", item.level.toString()),
                    adsCashback = "${item.adCashback}%",
                    adLimit = item.adLimit,
                    replenishSum = replenishSum,
                    personalPercent = "${item.personalPercent}%",
                    personalCashback = WalletPrice.createFromMinorUnits(
                        item.personalCashback,
                        currency
                    ),
                    receiveTotalSum = WalletPrice.createFromMinorUnits(
                        item.personalCashback,
                        currency
                    ).formattedPriceWithCurrency,
                    buttonTopUpText = resStorage.getString(payButtonResId)
                        .replace("{sum}", replenishSum.formattedPriceWithCurrency),
                    isDefault = item.default,
                    oldPrice = WalletPrice.createFromMinorUnits(item.oldPrice, currency),
                    showOldPriceBlock = item.oldPrice > item.replenishSum
                )
            }
    }

    /**
     * Each item resolves its own currency. The items are mapped in order, one suspend lookup after
     * another.
     */
    override suspend fun mapRewardItems(items: List<LoyaltyMicroMarketsCategory>): List<LoyaltyLevelModel> {
        return items.map { mapSingleMicroMarket(it, currencyStorage.currencyByCode(it.currency)) }
    }

    /**
     * A null endTime gives a null endTime string. The rewards are copied through toRewardsModel.
     */
    override fun mapHeader(levelAchievements: LevelAchievementsData, categoryName: String) =
        LoyaltyMicroMarketAchievementModel(
            categoryId = levelAchievements.achievement.categoryId,
            categoryName = categoryName,
            level = levelAchievements.achievement.level,
            cashback = levelAchievements.achievement.cashback,
            adLimit = levelAchievements.achievement.adLimit,
            endTime = formatDate(levelAchievements.achievement.endTime),
            rewards = levelAchievements.rewards.toRewardsModel()
        )

    private suspend fun mapSingleMicroMarket(
        item: LoyaltyMicroMarketsCategory,
        currency: WalletCurrency
    ): LoyaltyLevelModel {
        // The raw category id is resolved first. That result is what the category lookup receives
        // and what is stored as categoryId.
        val categoryId = getCategoryIdUseCase.getCategoryId(item.categoryId)
        // If the lookup returns nothing, the name falls back to an empty string and the image to
        // null.
        val categories = getCategoriesFromIdsUseCase.getCategoriesFromIds(listOf(categoryId), false)
        // A level of 9 or more nulls out the next level, discount, limit and amount still to
        // spend. It also sets progress to 1f and removes the button. For example, level 4 with
        // progress 40 gives 0.4f and a "next level" label for 5.
        val hiddenValue = item.level >= 9

        // The id comes from Clock.now() at mapping time, not from the item.
        return LoyaltyLevelModel(
            id = Clock.now(),
            level = item.level,
            levelText = resStorage.getString(StringResources.loyalty_level).replace("{N}", item.level.toString()),
            categoryId = categoryId.toCategoryIdModel(),
            categoryName = categories.firstOrNull()?.name.orEmpty(),
            categoryImage = categories.firstOrNull()?.image,
            cashbackPercent = item.cashback,
            cashbackValue = "${item.cashback}%",
            limitValue = item.adLimit.toString(),
            nextLevel = formatLevelLabel(item.level, hiddenValue),
            nextDiscount = formatPercent(item.nextCashback, hiddenValue),
            nextLimit = formatCount(item.nextAdLimit, hiddenValue),
            nextLevelPercent = mapProgress(item.progress, hiddenValue),
            spent = WalletPrice.createFromMinorUnits(item.spent, currency),
            leftToSpend = mapPrice(item.needSpend, currency, hiddenValue),
            isLevelPaid = item.paidLevel == item.level,
            upgradeEndDate = formatDate(item.endTime),
            isMaxLevel = hiddenValue,
            organicLevelHasRestriction = item.maxOrganicLevel != null,
            btnType = if (hiddenValue) null else LoyaltyButtonType.SPEED_UP
        )
    }

    /**
     * Returns null when the value is absent or hidden. Otherwise it returns the plain number text.
     */
    private fun formatCount(value: Int?, hidden: Boolean): String? {
        return value?.takeIf { !hidden }?.toString()
    }

    /**
     * A null timestamp passes through as null. Other timestamps are formatted by DateTimeProcessor
     * with LOYALTY_FULL_FORMAT.
     */
    private fun formatDate(date: Long?): String? {
        return date?.let { dateTimeProcessor.format(LOYALTY_FULL_FORMAT, it) }
    }

    /**
     * Labels the level that follows the given one. Level 3 fills {N} with 4.
     */
    private fun formatLevelLabel(level: Int, hidden: Boolean): String? {
        return if (hidden) null else resStorage.getString(StringResources.loyalty_level)
            .replace("{N}", (level + 1).toString())
    }

    /**
     * Appends a percent sign. For example, 15 becomes "15%". A null or hidden value gives null.
     */
    private fun formatPercent(value: Int?, hidden: Boolean): String? {
        return value?.takeIf { !hidden }?.toString()?.plus("%")
    }

    /**
     * Builds a price from minor units only when the value is present and not hidden.
     */
    private fun mapPrice(value: Long?, currency: WalletCurrency, hidden: Boolean): WalletPrice? {
        return value?.takeIf { !hidden }?.let {
            WalletPrice.createFromMinorUnits(it, currency)
        }
    }

    /**
     * Converts a whole percentage to a fraction. For example, 75 becomes 0.75f, and a hidden value
     * always becomes 1f.
     */
    private fun mapProgress(percent: Int, hidden: Boolean): Float {
        return if (hidden) 1f else percent / 100f
    }

    companion object {
        /**
         * This date pattern is shared by the header end time and the micro-market upgrade end
         * date.
         */
        private const val LOYALTY_FULL_FORMAT = "dd MMM yyyy"
    }
}
