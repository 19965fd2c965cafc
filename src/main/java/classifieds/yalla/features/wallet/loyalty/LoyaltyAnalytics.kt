/*
 * Builds and records analytics events for the loyalty programme, with one suspend method per user
 * tap or screen view. Every method follows the same path. It switches to the injected IO
 * dispatcher with withContext and builds an AnalyticsEvent from fixed screen, category, section
 * and item strings plus values from the caller. It then passes the event to the AnalyticsProvider
 * inside also and returns that same event. Custom field values are always strings, and optional
 * arguments add their key only when they are non-null. The class keeps no state of its own beyond
 * its two injected collaborators, so it needs no particular call order.
 */
package classifieds.yalla.features.wallet.loyalty

import dispatchers.CoroutineDispatchers
import events.AnalyticsEvent
import analytics.AnalyticsProvider
import classifieds.yalla.features.category.shared.models.CategoryIdModel
import classifieds.yalla.features.wallet.loyalty.models.LoyaltyButtonType
import classifieds.yalla.features.wallet.loyalty.models.LoyaltyMetricInfo
import classifieds.yalla.features.wallet.loyalty.models.LoyaltyRewardType
import rewards.LoyaltyReward
import kotlinx.coroutines.withContext

/**
 * Every method uses both constructor arguments: the dispatchers for the thread switch and the
 * provider for delivering the event.
 */
class LoyaltyAnalytics(
    private val analyticsProvider: AnalyticsProvider,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * Records a tap on a callback form button, with section defaulting to "call_back".
     */
    suspend fun onCallbackForm(
        screen: String,
        section: String = "call_back",
        phone: String,
        username: String,
        email: String?,
        isBusiness: Boolean
    ): AnalyticsEvent = withContext(coroutineDispatchers.io) {
        // The event is built and tracked inside withContext, so the caller suspends until track
        // returns on the IO dispatcher, and the result is the same instance that was tracked.
        AnalyticsEvent(
            screen = screen,
            category = "loyalty_system",
            section = section,
            item = "button",
            action = "tap",
            customFields = buildMap {
                // A null email leaves the key out, so the map then holds only three entries:
                // is_bp, mobile and username.
                email?.let { put("email", it) }
                // Boolean.toString sends the literal text "true" or "false".
                put("is_bp", isBusiness.toString())
                put("mobile", phone)
                put("username", username)
            }
        ).also {
            analyticsProvider.track(it)
        }
    }

    /**
     * This event has no custom fields, and every one of its values is fixed.
     */
    suspend fun onClubInfoClick(): AnalyticsEvent = withContext(coroutineDispatchers.io) {
        AnalyticsEvent(
            screen = "loyalty",
            category = "loyalty_system",
            section = "header",
            item = "onboarding",
            action = "tap"
        ).also {
            analyticsProvider.track(it)
        }
    }

    /**
     * flowId is sent as its decimal text under the shared flow_id key, so 7 becomes "7".
     */
    suspend fun onLimitsClick(flowId: Int): AnalyticsEvent = withContext(coroutineDispatchers.io) {
        AnalyticsEvent(
            screen = "loyalty",
            category = "loyalty_system",
            section = "limit_screen",
            item = "button",
            action = "tap",
            customFields = mapOf(FLOW_ID to flowId.toString())
        ).also {
            analyticsProvider.track(it)
        }
    }

    /**
     * isCardType picks the item, "banner" for the card layout and "button" otherwise; the screen
     * here is my_profile, not loyalty.
     */
    suspend fun onLoyaltyButtonClick(isCardType: Boolean, flowId: Int): AnalyticsEvent =
        withContext(coroutineDispatchers.io) {
            AnalyticsEvent(
                screen = "my_profile",
                category = "loyalty_account",
                section = "menu",
                item = if (isCardType) "banner" else "button",
                action = "tap",
                customFields = mapOf(FLOW_ID to flowId.toString())
            ).also {
                analyticsProvider.track(it)
            }
        }

    /**
     * screen defaults to "loyalty", cardIndex to null and totalCards to zero.
     */
    suspend fun onMetricInfoClick(
        info: LoyaltyMetricInfo,
        section: String,
        cardIndex: Int? = null,
        totalCards: Int = 0,
        screen: String = "loyalty"
    ): AnalyticsEvent = withContext(coroutineDispatchers.io) {
        AnalyticsEvent(
            screen = screen,
            category = "loyalty_system",
            section = section,
            item = "onboarding",
            action = "tap",
            customFields = buildMap {
                // card_id is written as "index/total" only when cardIndex is given. For example,
                // cardIndex 2 with totalCards 5 gives "2/5", but leaving totalCards at its default
                // gives "2/0".
                cardIndex?.let {
                    put("card_id", "$it/$totalCards")
                }
                // onboarding_type takes the info's title whether or not a card index was supplied.
                put("onboarding_type", info.title)
            }
        ).also {
            analyticsProvider.track(it)
        }
    }

    /**
     * The action string passes through unchanged, so the caller chooses the verb; the category is
     * onboarding rather than loyalty_system.
     */
    suspend fun onOnboardingButton(action: String): AnalyticsEvent = withContext(coroutineDispatchers.io) {
        AnalyticsEvent(
            screen = "loyalty",
            category = "onboarding",
            section = "cards",
            item = "button",
            action = action
        ).also {
            analyticsProvider.track(it)

        }
    }

    /**
     * Same shape as onOnboardingButton, but logged under the posting category.
     */
    suspend fun onPostAdButton(action: String): AnalyticsEvent = withContext(coroutineDispatchers.io) {
        AnalyticsEvent(
            screen = "loyalty",
            category = "posting",
            section = "cards",
            item = "button",
            action = action
        ).also {
            analyticsProvider.track(it)
        }
    }

    /**
     * The question identifier is sent as decimal text, for example 12 becomes "12".
     */
    suspend fun onQuestionTap(questionId: Int): AnalyticsEvent = withContext(coroutineDispatchers.io) {
        AnalyticsEvent(
            screen = "loyalty",
            category = "loyalty_system",
            section = "list",
            item = "question",
            action = "select",
            customFields = mapOf(
                "question_id" to questionId.toString()
            )
        ).also {
            analyticsProvider.track(it)
        }
    }

    /**
     * reward_type carries the type's title; screen and section can be overridden from their
     * loyalty and list defaults.
     */
    suspend fun onRewardsInfoClick(
        type: LoyaltyRewardType,
        screen: String = "loyalty",
        section: String = "list"
    ): AnalyticsEvent = withContext(coroutineDispatchers.io) {
        AnalyticsEvent(
            screen = screen,
            category = "loyalty_system",
            section = section,
            item = "link",
            action = "tap",
            customFields = mapOf(
                "reward_type" to type.title
            )
        ).also {
            analyticsProvider.track(it)
        }
    }

    /**
     * The screen becomes loyalty_replenishment when isUpgradeScreen is true and loyalty otherwise;
     * story_id is the page item's id converted with toString.
     */
    suspend fun onStoriesInfo(page: LoyaltyReward, isUpgradeScreen: Boolean): AnalyticsEvent =
        withContext(coroutineDispatchers.io) {
            AnalyticsEvent(
                screen = if (isUpgradeScreen) LOYALTY_REPLENISHMENT else "loyalty",
                category = "stories",
                section = "page",
                item = "screen",
                action = "view",
                customFields = buildMap {
                    put("reward_type", page.item.title)
                    put("story_id", page.item.id.toString())
                }
            ).also {
                analyticsProvider.track(it)
            }
        }

    /**
     * The return type is inferred as AnalyticsEvent through also. category_id, old_level and
     * flow_id are always written, and each of the six nullable arguments adds its key only when
     * non-null, so a call with none of them produces exactly three fields.
     */
    suspend fun trackBuyLevelButton(
        action: String,
        categoryId: CategoryIdModel,
        oldLevel: Int,
        flowId: Int,
        recommendLevel: Int? = null,
        recommendSum: Long? = null,
        currency: Int? = null,
        newLevel: Int? = null,
        purchasePrice: String? = null,
        cashback: String? = null
    ) = withContext(coroutineDispatchers.io) {
        AnalyticsEvent(
            screen = LOYALTY_REPLENISHMENT,
            category = "loyalty_system",
            section = "price",
            item = "button",
            action = action,
            customFields = buildMap {
                put("category_id", categoryId.id.toString())
                // The string template yields the same text as toString would.
                put("old_level", "$oldLevel")
                recommendLevel?.let { put("recommended_level", it.toString()) }
                recommendSum?.let { put("recommended_replenish_sum", it.toString()) }
                currency?.let { put("currency", it.toString()) }
                newLevel?.let { put("new_level", it.toString()) }
                // cashback and purchasePrice are already strings, so they are stored as given
                // without formatting.
                cashback?.let { put("cashback_replenishment", it) }
                purchasePrice?.let { put("price", it) }
                // This literal key equals the FLOW_ID constant, so the field lands under the same
                // name the other methods use.
                put("flow_id", flowId.toString())
            }
        ).also {
            analyticsProvider.track(it)
        }
    }

    /**
     * Every argument is required except buttonType, which may be null.
     */
    suspend fun trackLevelButton(
        action: String,
        cardIndex: Int,
        totalCards: Int,
        categoryId: CategoryIdModel,
        level: Int,
        spentSum: String,
        percent: Int,
        currency: Int,
        buttonType: LoyaltyButtonType?,
        flowId: Int
    ) = withContext(coroutineDispatchers.io) {
        AnalyticsEvent(
            screen = "loyalty",
            category = "loyalty_system",
            section = "cards",
            item = "button",
            action = action,
            customFields = buildMap {
                // The card position is encoded the same way as in onMetricInfoClick; card 1 of 4
                // becomes "1/4".
                put("card_id", "$cardIndex/$totalCards")
                put("category_id", categoryId.id.toString())
                put("level", level.toString())
                put("spent_on_level", spentSum)
                put("spent_percentage", "$percent")
                put("currency", currency.toString())
                // Unlike the optional fields elsewhere, button_type is always present: a null
                // buttonType sends an empty string instead of dropping the key.
                put("button_type", buttonType?.title ?: "")
                put(FLOW_ID, flowId.toString())
            }
        ).also {
            analyticsProvider.track(it)
        }
    }

    /**
     * Logged from the ppv screen under the pay category, with loyalty_system as the section. mapOf
     * always sends the same four fields.
     */
    suspend fun trackMicromarketCard(
        action: String,
        categoryId: CategoryIdModel,
        level: Int,
        spendingSum: Long,
        flowId: Int
    ) = withContext(coroutineDispatchers.io) {
        AnalyticsEvent(
            screen = "ppv",
            category = "pay",
            section = "loyalty_system",
            item = "button",
            action = action,
            customFields = mapOf(
                "category_id" to categoryId.id.toString(),
                "level" to level.toString(),
                "spending_sum" to spendingSum.toString(),
                FLOW_ID to flowId.toString()
            )
        ).also {
            analyticsProvider.track(it)
        }
    }

    /**
     * The level argument is reported under the old_level key.
     */
    suspend fun trackMicromarketSpeedUp(categoryId: CategoryIdModel, level: Int) =
        withContext(coroutineDispatchers.io) {
            AnalyticsEvent(
                screen = "wallet",
                category = "loyalty_system",
                section = "discount",
                item = "button",
                action = "tap",
                customFields = buildMap {
                    put("category_id", categoryId.id.toString())
                    // Only these two fields are sent, so no flow identifier accompanies this
                    // event.
                    put("old_level", level.toString())
                }
            ).also {
                analyticsProvider.track(it)
            }
        }

    /**
     * The literal screen name equals the LOYALTY_REPLENISHMENT constant; this event carries no
     * custom fields.
     */
    suspend fun trackPromoCallbackClick() = withContext(coroutineDispatchers.io) {
        AnalyticsEvent(
            screen = "loyalty_replenishment",
            category = "loyalty_system",
            section = "promotion",
            item = "button",
            action = "tap"
        ).also {
            analyticsProvider.track(it)
        }
    }

    /**
     * Logged on the my_ad screen under loyalty_account, with the caller's action and the flow
     * identifier.
     */
    suspend fun trackSpeedUpOnDetails(action: String, flowId: Int) =
        withContext(coroutineDispatchers.io) {
            AnalyticsEvent(
                screen = "my_ad",
                category = "loyalty_account",
                section = "upgrade_profile",
                item = "button",
                action = action,
                customFields = mapOf(FLOW_ID to flowId.toString())
            ).also {
                analyticsProvider.track(it)
            }
        }

    /**
     * The screen is chosen the same way as in onStoriesInfo, keyed on isReplenishmentScreen.
     */
    suspend fun trackUpgradeScreen(
        isReplenishmentScreen: Boolean,
        isLevelUpgrade: Boolean,
        isDowngrade: Boolean,
        categoryId: CategoryIdModel? = null,
        newLevel: Int? = null,
        maxLevel: Int? = null
    ) = withContext(coroutineDispatchers.io) {
        AnalyticsEvent(
            screen = if (isReplenishmentScreen) LOYALTY_REPLENISHMENT else "loyalty",
            category = "loyalty_system",
            section = "page",
            item = "notification",
            action = "view",
            customFields = buildMap {
                // Each boolean selects one of two strings. isLevelUpgrade gives "level" or
                // "rewards", and isDowngrade gives "downgrade" or "upgrade"; both keys are always
                // present.
                put("notification_type", if (isLevelUpgrade) "level" else "rewards")
                put("grade_type", if (isDowngrade) "downgrade" else "upgrade")
                // The three nullable arguments add keys only when set, so newLevel 3 with the
                // others null produces three fields in total.
                categoryId?.let { put("category_id", it.id.toString()) }
                newLevel?.let { put("new_level", it.toString()) }
                maxLevel?.let { put("max_level", it.toString()) }
            }
        ).also {
            analyticsProvider.track(it)
        }
    }
}

/**
 * Key shared by every method that reports a flow identifier; it is visible only inside this file.
 */
private const val FLOW_ID = "flow_id"

/**
 * Screen name used by onStoriesInfo, trackBuyLevelButton and trackUpgradeScreen.
 */
private const val LOYALTY_REPLENISHMENT = "loyalty_replenishment"
