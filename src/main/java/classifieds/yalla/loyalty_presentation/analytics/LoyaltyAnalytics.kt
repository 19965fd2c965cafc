/*
 * Builds analytics events for the loyalty feature and hands each one to a CompositeAnalytics.
 * Every public method follows one pattern: it switches to Dispatchers.Default, builds one
 * AnalyticsEvent from fixed screen, component, section and element strings plus values the caller
 * passes, sends it through trackEvent2, and returns that same event. The only state is the
 * injected provider, so the methods can be called in any order. Optional arguments add keys to
 * eventDetails only when they are non-null, unless a method says otherwise.
 */
package classifieds.yalla.loyalty_presentation.analytics

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.loyalty.domain.model.LoyaltyButtonType
import classifieds.yalla.loyalty.domain.model.LoyaltyMetricInfo
import classifieds.yalla.loyalty.domain.model.LoyaltyRewardType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every method forwards the event it builds to this provider's trackEvent2 and returns it, so
 * callers can inspect or log exactly what was sent.
 */
class LoyaltyAnalytics(private val analyticsProvider: CompositeAnalytics) {

    /**
     * The event is returned only after trackEvent2 has run on it, because also runs its block
     * before handing the value back out of withContext.
     */
    suspend fun onClubInfoClick(): AnalyticsEvent = withContext(Dispatchers.Default) {
        AnalyticsEvent(
            screen = "loyalty",
            component = "loyalty_system",
            section = "header",
            element = "onboarding",
            action = "tap"
        ).also { analyticsProvider.trackEvent2(it) }
    }

    /**
     * flowId is sent as its decimal string under flow_id, the same way the other flow-aware
     * methods send it.
     */
    suspend fun onLimitsClick(flowId: Int): AnalyticsEvent = withContext(Dispatchers.Default) {
        AnalyticsEvent(
            screen = "loyalty",
            component = "loyalty_system",
            section = "limit_screen",
            element = "button",
            action = "tap",
            eventDetails = mapOf("flow_id" to flowId.toString())
        ).also { analyticsProvider.trackEvent2(it) }
    }

    /**
     * isCardType picks the element value: true gives "banner", false gives "button".
     */
    suspend fun onLoyaltyButtonClick(isCardType: Boolean, flowId: Int): AnalyticsEvent =
        withContext(Dispatchers.Default) {
            AnalyticsEvent(
                screen = "my_profile",
                component = "loyalty_account",
                section = "menu",
                element = if (isCardType) "banner" else "button",
                action = "tap",
                eventDetails = mapOf("flow_id" to flowId.toString())
            ).also { analyticsProvider.trackEvent2(it) }
        }

    /**
     * screen and section come from the caller, so one method covers metric info taps on more than
     * one screen.
     */
    suspend fun onMetricInfoClick(
        info: LoyaltyMetricInfo,
        section: String,
        cardIndex: Int? = null,
        totalCards: Int = 0,
        screen: String = "loyalty"
    ): AnalyticsEvent = withContext(Dispatchers.Default) {
        AnalyticsEvent(
            screen = screen,
            component = "loyalty_system",
            section = section,
            element = "onboarding",
            action = "tap",
            eventDetails = hashMapOf<String, String>().apply {
                // card_id is added only when cardIndex is given, formatted as index/total, for
                // example cardIndex 2 and totalCards 5 give "2/5". If totalCards is left at its
                // default, the value is "2/0".
                cardIndex?.let { put("card_id", "$it/$totalCards") }
                put("onboarding_type", info.title)
            }
        ).also { analyticsProvider.trackEvent2(it) }
    }

    /**
     * The return type is inferred as AnalyticsEvent, and the caller passes the action string as
     * is.
     */
    suspend fun onOnboardingButton(action: String) = withContext(Dispatchers.Default) {
        AnalyticsEvent(
            screen = "loyalty",
            component = "onboarding",
            section = "cards",
            element = "button",
            action = action,
        ).also { analyticsProvider.trackEvent2(it) }
    }

    /**
     * Same shape as onOnboardingButton. Only component differs ("posting").
     */
    suspend fun onPostAdButton(action: String) = withContext(Dispatchers.Default) {
        AnalyticsEvent(
            screen = "loyalty",
            component = "posting",
            section = "cards",
            element = "button",
            action = action,
        ).also { analyticsProvider.trackEvent2(it) }
    }

    suspend fun onQuestionTap(questionId: Int): AnalyticsEvent =
        withContext(Dispatchers.Default) {
            AnalyticsEvent(
                screen = "loyalty",
                component = "loyalty_system",
                section = "list",
                element = "question",
                action = "select",
                eventDetails = mapOf("question_id" to questionId.toString())
            ).also { analyticsProvider.trackEvent2(it) }
        }

    /**
     * With the defaults this reports screen "loyalty" and section "list". The reward type's title
     * goes under reward_type.
     */
    suspend fun onRewardsInfoClick(
        type: LoyaltyRewardType,
        screen: String = "loyalty",
        section: String = "list"
    ): AnalyticsEvent = withContext(Dispatchers.Default) {
        AnalyticsEvent(
            screen = screen,
            component = "loyalty_system",
            section = section,
            element = "link",
            action = "tap",
            eventDetails = mapOf("reward_type" to type.title)
        ).also { analyticsProvider.trackEvent2(it) }
    }

    /**
     * isUpgradeScreen picks the screen. linkedMapOf keeps reward_type before story_id in iteration
     * order.
     */
    suspend fun onStoriesInfo(
        title: String,
        id: Int,
        isUpgradeScreen: Boolean
    ): AnalyticsEvent = withContext(Dispatchers.Default) {
        AnalyticsEvent(
            screen = if (isUpgradeScreen) "loyalty_replenishment" else "loyalty",
            component = "stories",
            section = "page",
            element = "screen",
            action = "view",
            eventDetails = linkedMapOf(
                "reward_type" to title,
                "story_id" to id.toString()
            )
        ).also { analyticsProvider.trackEvent2(it) }
    }

    /**
     * category_id, old_level and flow_id are always sent, and the other keys only when non-null.
     * Some keys differ from the parameter names: recommendSum goes under
     * recommended_replenish_sum, cashback under cashback_replenishment and purchasePrice under
     * price. For example, passing only recommendLevel 3 gives category_id, old_level,
     * recommended_level "3" and flow_id.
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
    ): AnalyticsEvent = withContext(Dispatchers.Default) {
        AnalyticsEvent(
            screen = "loyalty_replenishment",
            component = "loyalty_system",
            section = "price",
            element = "button",
            action = action,
            eventDetails = hashMapOf<String, String>().apply {
                // This is a HashMap, so key iteration order is not insertion order, unlike the
                // linkedMapOf maps elsewhere in this class.
                put("category_id", categoryId.id.toString())
                put("old_level", oldLevel.toString())
                recommendLevel?.let { put("recommended_level", it.toString()) }
                recommendSum?.let { put("recommended_replenish_sum", it.toString()) }
                currency?.let { put("currency", it.toString()) }
                newLevel?.let { put("new_level", it.toString()) }
                // cashback and purchasePrice are already strings and are stored without
                // conversion.
                cashback?.let { put("cashback_replenishment", it) }
                purchasePrice?.let { put("price", it) }
                put("flow_id", flowId.toString())
            }
        ).also { analyticsProvider.trackEvent2(it) }
    }

    /**
     * Every key here is always present, because no parameter except buttonType is nullable.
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
    ): AnalyticsEvent = withContext(Dispatchers.Default) {
        AnalyticsEvent(
            screen = "loyalty",
            component = "loyalty_system",
            section = "cards",
            element = "button",
            action = action,
            eventDetails = hashMapOf<String, String>().apply {
                // card_id uses the same index/total format as onMetricInfoClick. Card 1 of 4 gives
                // "1/4".
                put("card_id", "$cardIndex/$totalCards")
                put("category_id", categoryId.id.toString())
                put("level", level.toString())
                put("spent_on_level", spentSum)
                put("spent_percentage", percent.toString())
                put("currency", currency.toString())
                // A null buttonType still sends the button_type key, with an empty string as its
                // value.
                put("button_type", buttonType?.title ?: "")
                put("flow_id", flowId.toString())
            }
        ).also { analyticsProvider.trackEvent2(it) }
    }

    /**
     * Both prices and level are optional. category_id, old_level and flow_id are always sent.
     */
    suspend fun trackLoyaltySlider(
        categoryId: CategoryIdModel,
        oldLevel: Int,
        flowId: Int,
        level: Int?,
        newPriceWithDiscount: Long?,
        oldPriceWithoutDiscount: Long?
    ): AnalyticsEvent = withContext(Dispatchers.Default) {
        AnalyticsEvent(
            screen = "loyalty_replenishment",
            component = "loyalty_system",
            section = "price",
            element = "price_label",
            action = "view",
            eventDetails = hashMapOf<String, String>().apply {
                put("category_id", categoryId.id.toString())
                // Each price key is left out when its value is null, so a receiver cannot assume
                // the keys are present.
                newPriceWithDiscount?.let { put("new_price_w_discount", it.toString()) }
                oldPriceWithoutDiscount?.let {
                    put(
                        "old_price_wo_discount",
                        it.toString()
                    )
                }
                put("old_level", oldLevel.toString())
                level?.let { put("level", it.toString()) }
                put("flow_id", flowId.toString())
            }
        ).also { analyticsProvider.trackEvent2(it) }
    }

    /**
     * linkedMapOf keeps the four keys in the order written, and all four are always present.
     */
    suspend fun trackMicromarketCard(
        action: String,
        categoryId: CategoryIdModel,
        level: Int,
        spendingSum: Long,
        flowId: Int
    ): AnalyticsEvent = withContext(Dispatchers.Default) {
        AnalyticsEvent(
            screen = "ppv",
            component = "pay",
            section = "loyalty_system",
            element = "button",
            action = action,
            eventDetails = linkedMapOf(
                "category_id" to categoryId.id.toString(),
                "level" to level.toString(),
                "spending_sum" to spendingSum.toString(),
                "flow_id" to flowId.toString(),
            )
        ).also { analyticsProvider.trackEvent2(it) }
    }

    /**
     * The level argument is reported under the old_level key.
     */
    suspend fun trackMicromarketSpeedUp(
        categoryId: CategoryIdModel,
        level: Int
    ): AnalyticsEvent = withContext(Dispatchers.Default) {
        AnalyticsEvent(
            screen = "wallet",
            component = "loyalty_system",
            section = "discount",
            element = "button",
            action = "tap",
            eventDetails = linkedMapOf(
                "category_id" to categoryId.id.toString(),
                "old_level" to level.toString(),
            )
        ).also { analyticsProvider.trackEvent2(it) }
    }

    /**
     * This method takes no arguments and always reports the same fixed event.
     */
    suspend fun trackPromoCallbackClick(): AnalyticsEvent = withContext(Dispatchers.Default) {
        AnalyticsEvent(
            screen = "loyalty_replenishment",
            component = "loyalty_system",
            section = "promotion",
            element = "button",
            action = "tap"
        ).also { analyticsProvider.trackEvent2(it) }
    }

    /**
     * The action string and flowId come from the caller. The rest of the event is fixed.
     */
    suspend fun trackSpeedUpOnDetails(action: String, flowId: Int): AnalyticsEvent =
        withContext(Dispatchers.Default) {
            AnalyticsEvent(
                screen = "my_ad",
                component = "loyalty_account",
                section = "upgrade_profile",
                element = "button",
                action = action,
                eventDetails = mapOf("flow_id" to flowId.toString())
            ).also { analyticsProvider.trackEvent2(it) }
        }

    /**
     * Two flags map to two always-present keys: isLevelUpgrade picks "level" or "rewards" for
     * notification_type, and isDowngrade picks "downgrade" or "upgrade" for grade_type. For
     * example, false and true give "rewards" and "downgrade". isReplenishmentScreen picks the
     * screen.
     */
    suspend fun trackUpgradeScreen(
        isReplenishmentScreen: Boolean,
        isLevelUpgrade: Boolean,
        isDowngrade: Boolean,
        categoryId: CategoryIdModel? = null,
        newLevel: Int? = null,
        maxLevel: Int? = null
    ): AnalyticsEvent =
        withContext(Dispatchers.Default) {
            AnalyticsEvent(
                screen = if (isReplenishmentScreen) "loyalty_replenishment" else "loyalty",
                component = "loyalty_system",
                section = "page",
                element = "notification",
                action = "view",
                eventDetails = hashMapOf<String, String>().apply {
                    put(
                        "notification_type",
                        if (isLevelUpgrade) "level" else "rewards"
                    )
                    put(
                        "grade_type",
                        if (isDowngrade) "downgrade" else "upgrade"
                    )
                    // Inside run, this is the non-null value, so each optional key is written only
                    // when its argument was supplied.
                    categoryId?.run { put("category_id", this.id.toString()) }
                    newLevel?.run { put("new_level", this.toString()) }
                    maxLevel?.run { put("max_level", this.toString()) }
                }
            ).also { analyticsProvider.trackEvent2(it) }
        }
}
