/*
 * Turns loyalty-club data from the wallet feature into display items: micromarket progress cards,
 * an achievements summary, a fixed reward list and per-level plan rows. Money arrives as cent
 * amounts and becomes Price objects, using a currency looked up by ISO code. Texts come from
 * ResourceStorage templates whose placeholders ({N}, {sum}, {date}) are filled in here. Card
 * mapping is suspending because it resolves the category id and name through two use cases, while
 * level rows and rewards are built synchronously. A level of LEVEL_COUNT + 1 or more counts as the
 * top level, which turns off next-level texts, partial progress and the spend target.
 */
package classifieds.yalla.features.wallet.loyalty

import categorymapping.toCategoryIdModel
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.features.category.domain.use_cases.GetCategoriesFromIdsUseCase
import classifieds.yalla.features.location.DateTimeProcessor
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.features.wallet.data.ISOCurrencyStorage
import classifieds.yalla.features.wallet.entity.Currency
import classifieds.yalla.features.wallet.entity.Price
import classifieds.yalla.features.wallet.loyalty.models.CategoryLevel
import classifieds.yalla.features.wallet.loyalty.models.CategoryLevelVM
import classifieds.yalla.features.wallet.loyalty.models.LevelAchievementsResponse
import classifieds.yalla.features.wallet.loyalty.models.LoyaltyButtonType
import classifieds.yalla.features.wallet.loyalty.models.LoyaltyRewardType
import classifieds.yalla.features.wallet.loyalty.models.MicromarketsCategory
import classifieds.yalla.features.wallet.loyalty.models.Rewards
import classifieds.yalla.shared.AppLogger
import classifieds.yalla.shared.IdProvider
import classifieds.yalla.translations.data.local.ResourceStorage
import loyaltyitems.AchievementsItem
import loyaltyitems.LoyaltyCardItem
import loyaltyitems.Reward
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

/**
 * Holds no mutable state, so its results depend only on the inputs and on what the injected
 * storages and use cases return.
 */
class LoyaltyMapper(
    private val resStorage: ResourceStorage,
    private val currencyStorage: ISOCurrencyStorage,
    private val bbUtils: BBUtils,
    private val dateTimeProcessor: DateTimeProcessor,
    private val getCategoriesFromIdsUseCase: GetCategoriesFromIdsUseCase,
    private val getCategoryIdUseCase: GetCategoryIdUseCase,
) {

    /**
     * Maps cards in input order, one suspending category lookup per item, and looks the currency
     * up lazily.
     */
    suspend fun mapMicromarkets(data: List<MicromarketsCategory>): List<LoyaltyCardItem> {
        var currency: Currency? = null
        val list = data.map {
            // Once a currency has been found, later items reuse it without their own ISO codes
            // being checked, so the first resolvable code prices every card in the list.
            if (currency == null) {
                currency = currencyStorage.findByIsoCode(it.currency) ?: kotlin.run {
                    AppLogger.log("Currency not found for code '${it.currency}'")
                }
            }
            mapSingleMicromarket(it, currency!!)
        }
        return list
    }

    /**
     * Single-card variant: resolves the currency from this item's own ISO code instead of sharing
     * one across a list.
     */
    suspend fun mapMicromarket(item: MicromarketsCategory): LoyaltyCardItem {
        val currency = currencyStorage.findByIsoCode(item.currency) ?: kotlin.run {
            AppLogger.log("Currency not found for code '${item.currency}'")
        }
        return mapSingleMicromarket(item, currency)
    }

    /**
     * The category name is supplied by the caller rather than looked up here, and rewards are
     * passed through unchanged; only the end time is formatted, into a coloured "active till" text
     * or null.
     */
    fun mapAchievements(response: LevelAchievementsResponse, categoryName: String) = AchievementsItem(
        categoryId = response.micromarket.categoryId,
        categoryName = categoryName,
        level = response.micromarket.level,
        cashback = response.micromarket.cashback,
        adsCount = response.micromarket.adLimit,
        validityText = activeTillText(response.micromarket.endTime),
        rewards = response.rewards
    )

    /**
     * Always returns the same ten rewards in this fixed order. Each pairs an icon and a localized
     * title with one field of Rewards as its description, and a LoyaltyRewardType the UI can
     * switch on.
     */
    fun rewardItems(rewards: Rewards): List<Reward> = listOf<Reward>(
        Reward(
            iconRes = DrawableRes.ic_web_site,
            title = resStorage.getString(StringRes.unique_name_on_lalafo),
            desc = rewards.url,
            type = LoyaltyRewardType.UNIQUE_URL
        ),
        Reward(
            iconRes = DrawableRes.ic_link,
            title = resStorage.getString(StringRes.edit_business_social_profile),
            desc = rewards.socialNetworkLink,
            type = LoyaltyRewardType.SOCIAL_LINKS
        ),
        Reward(
            iconRes = DrawableRes.ic_phone_plus,
            title = resStorage.getString(StringRes.edit_business_profile__additional_phone),
            desc = rewards.additionalContacts,
            type = LoyaltyRewardType.CONTACTS
        ),
        Reward(
            iconRes = DrawableRes.ic_camera_placeholder,
            title = resStorage.getString(StringRes.photogallery),
            desc = rewards.photogallery,
            type = LoyaltyRewardType.GALLERY
        ),
        Reward(
            iconRes = DrawableRes.ic_clock,
            title = resStorage.getString(StringRes.edit_business_worktime),
            desc = rewards.workTime,
            type = LoyaltyRewardType.WORK_HOURS
        ),
        Reward(
            iconRes = DrawableRes.ic_photo_placeholder,
            title = resStorage.getString(StringRes.edit_business_cover),
            desc = rewards.banner,
            type = LoyaltyRewardType.BANNER
        ),
        Reward(
            iconRes = DrawableRes.ic_branding,
            title = resStorage.getString(StringRes.edit_profile_branding),
            desc = rewards.branding,
            type = LoyaltyRewardType.BRANDING
        ),
        Reward(
            iconRes = DrawableRes.ic_pro_no_bg,
            title = resStorage.getString(StringRes.edit_profile_pro_badge),
            desc = rewards.proIcon,
            type = LoyaltyRewardType.PRO
        ),
        Reward(
            iconRes = DrawableRes.ic_monopoly,
            title = resStorage.getString(StringRes.edit_profile_no_competitors),
            desc = rewards.competitorsAbsence,
            type = LoyaltyRewardType.NO_COMPETITORS
        ),
        Reward(
            iconRes = DrawableRes.ic_message_chat,
            title = resStorage.getString(StringRes.profile_management__greeting_messages),
            desc = rewards.helloMessage,
            type = LoyaltyRewardType.GREETINGS
        ),
    )

    /**
     * Builds one row per remaining level, with every amount priced in the currency of the first
     * level's ISO code.
     */
    fun mapCategoryLevels(
        list: List<CategoryLevel>,
        ignoredLevel: Int
    ): List<CategoryLevelVM> {
        // Returning early also skips the template and currency lookups, which would otherwise read
        // list.first() on an empty list.
        if (list.isEmpty()) return emptyList()
        // Fetched once and reused for every row's title; "{N}" is replaced per level.
        val levelTitleTemplate = resStorage.getString(StringRes.loyalty_level_number)
        val isoCode = list.first().currency
        val currency = currencyStorage.findByIsoCode(isoCode)
            ?: run { AppLogger.log("Currency not found for code \'${isoCode}\'") }
        // Drop leading levels up to the given one, but never past the top level
        val filteredLevels =
            list.dropWhile { it.level < ignoredLevel + 1 && it.level != LEVEL_COUNT + 1 }
        // Example: with levels 1..9 and ignoredLevel 3, levels 1, 2 and 3 are dropped and 4..9
        // remain; with ignoredLevel 9, dropping stops at level 9, so the top level is still shown.
        return filteredLevels.map {
            // Prefers replenishSum, then price, then 0, all in cents. For example, replenishSum
            // null and price 10000 with personalCashback 1500 give a total of 11500 cents, and
            // "{sum}" in the hint shows the 10000 amount.
            val price = it.replenishSum ?: it.price ?: 0L
            val formattedPrice = Price.createFromCents(price, currency)
            CategoryLevelVM(
                level = it.level,
                levelTitle = levelTitleTemplate.replace("{N}", it.level.toString()),
                replenishPercent = "${it.adCashback}%",
                adCount = it.adLimit,
                replenishSum = formattedPrice,
                personalCashbackPercent = "${it.personalPercent}%",
                personalCashbackSum = Price.createFromCents(it.personalCashback, currency),
                totalSum = Price.createFromCents(
                    (price + it.personalCashback),
                    currency
                ).formattedPriceWithCurrency,
                bottomHint = resStorage.getString(StringRes.loyalty_pay_with)
                    .replace("{sum}", formattedPrice.formattedPriceWithCurrency),
                default = it.default
            )
        }
    }

    /**
     * Resolves the category id first, then fetches its name, so both use cases are called once per
     * card.
     */
    private suspend fun mapSingleMicromarket(category: MicromarketsCategory, currency: Currency): LoyaltyCardItem {
        val categoryId = getCategoryIdUseCase(category.categoryId)
        val categories = getCategoriesFromIdsUseCase(listOf(categoryId), false)
        // With LEVEL_COUNT 8, level 9 or higher is the top; for example, level 9 gives a full
        // progress bar, no next-level title, cashback or ad texts, and a null spend target.
        val isMax = category.level >= LEVEL_COUNT + 1
        // A card counts as paid only when it has an end time and the paid level equals the current
        // level.
        val isPayed = category.endTime != null && category.paidLevel == category.level
        // Order matters: a paid card gets no button even at the top level, and SAVE is offered
        // only to unpaid top-level cards.
        val bottomButtonType = when {
            isPayed -> null
            isMax -> LoyaltyButtonType.SAVE
            else -> LoyaltyButtonType.SPEED_UP
        }
        return LoyaltyCardItem(
            itemId = IdProvider.nextId(),
            id = category.level,
            levelTitle = resStorage.getString(StringRes.loyalty_level)
                .replace("{N}", category.level.toString()),
            categoryId = categoryId.toCategoryIdModel(),
            categoryTitle = categories.firstOrNull()?.name.orEmpty(),
            levelCashback = category.cashback.toInt(),
            levelCashbackText = "${category.cashback}%",
            levelAdCount = category.adLimit.toString(),
            levelPositionText = levelTitle(category.level, isMax),
            levelUpCashbackText = cashbackText(category.nextCashback, isMax),
            levelUpAdCountText = nextAdLimitText(category.nextAdLimit, isMax),
            progress = progressFraction(category.progress, isMax),
            spentSum = Price.createFromCents(category.spent, currency),
            needSpentSum = buildSpendPrice(category.needSpend, currency, isMax),
            isMax = isMax,
            validityText = activeTillText(category.endTime),
            isPayed = category.endTime != null && category.paidLevel == category.level,
            bottomButtonType = bottomButtonType
        )
    }

    /**
     * Progress is a percentage, so 40 becomes 0.4f; top-level cards are always drawn full.
     */
    private fun progressFraction(progress: Int, isMax: Boolean): Float {
        return if (isMax) 1f else progress / 100f
    }

    /**
     * Null when the card is at the top level or when no spend amount was supplied.
     */
    private fun buildSpendPrice(spentSum: Long?, currency: Currency, isMax: Boolean): Price? {
        return if (isMax) null else spentSum?.let { Price.createFromCents(it, currency) }
    }

    /**
     * Titles the next level, so a card at level 3 shows the template with "{N}" replaced by 4.
     */
    private fun levelTitle(currentLevel: Int, isMax: Boolean): String? {
        return if (isMax) {
            null
        } else {
            resStorage.getString(StringRes.loyalty_level)
                .replace("{N}", (currentLevel + 1).toString())
        }
    }

    /**
     * Null at the top level or when no next cashback value exists; otherwise, for example, 7
     * becomes "7%".
     */
    private fun cashbackText(cashback: Int?, isMax: Boolean): String? {
        return if (isMax || cashback == null) null else "$cashback%"
    }

    /**
     * Same rule as cashbackText, without the percent sign.
     */
    private fun nextAdLimitText(adLimit: Int?, isMax: Boolean): String? {
        return if (isMax || adLimit == null) null else adLimit.toString()
    }

    /**
     * Returns null without an end date. Otherwise the date is formatted as "dd MMM yyyy", put into
     * the "{date}" template, and the result is coloured with the accent colour.
     */
    private fun activeTillText(endDate: Long?): CharSequence? {
        return endDate?.let {
            val formattedTime = dateTimeProcessor.formatDate("dd MMM yyyy", it)
            val template = resStorage.getString(StringRes.loyalty_active_till)
                .replace("{date}", formattedTime)
            bbUtils.applyColor(template, ColorRes.accent)
        }
    }

    companion object {

        /**
         * The top level is LEVEL_COUNT + 1, which isMax and the level filter both compare against.
         */
        const val LEVEL_COUNT = 8
    }
}
