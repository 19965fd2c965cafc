/*
 * Builds the fixed set of loyalty explanation entries, each pairing a localized title with a
 * localized message taken from resStorage. The single invoke() call creates a fresh list on every
 * call and shares no state between calls. The entries carry an explicit index alongside their
 * position in the list, and some mark their title as bold.
 */
package classifieds.yalla.loyalty.domain.use_case

import classifieds.yalla.shared.data.storage.LocalizedResources
import loyalty.LoyaltyInfoItem
import app.resources4.StringResources

class LoyaltyInfoItemsUseCase(private val resStorage: LocalizedResources) : LoyaltyMaxMicroMarketsLevelProvider {

    /**
     * Returns a new list of eight items in insertion order. Each getString call runs again on
     * every invocation, so the text reflects whatever resStorage returns at that moment.
     */
    override operator fun invoke(): List<LoyaltyInfoItem> {
        return mutableListOf<LoyaltyInfoItem>().apply {
            add(
                LoyaltyInfoItem(
                    index = 1,
                    title = resStorage.getString(StringResources.loyalty_30_days_info_title),
                    message = resStorage.getString(StringResources.loyalty_30_days_info_message)
                )
            )
            // List position and index differ here: this entry is second in the list but carries
            // index 8. A caller that sorts by index and a caller that keeps list order will place
            // it differently.
            add(
                LoyaltyInfoItem(
                    index = 8,
                    title = resStorage.getString(StringResources.loyalty_faq_question_2),
                    message = resStorage.getString(StringResources.loyalty_faq_answer_2)
                )
            )
            // Only the entries with index 2, 6 and 7 set isTitleBold to true. The rest leave it at
            // the model's default.
            add(
                LoyaltyInfoItem(
                    index = 2,
                    title = resStorage.getString(StringResources.loyalty_level_decrease),
                    message = resStorage.getString(StringResources.loyalty_decrease_reasons),
                    isTitleBold = true
                )
            )
            add(
                LoyaltyInfoItem(
                    index = 3,
                    title = resStorage.getString(StringResources.loyalty_business_buy),
                    message = resStorage.getString(StringResources.loyalty_business_disabled)
                )
            )
            add(
                LoyaltyInfoItem(
                    index = 4,
                    title = resStorage.getString(StringResources.loyalty_level_raise),
                    message = resStorage.getString(StringResources.loyalty_level_not_raise)
                )
            )
            add(
                LoyaltyInfoItem(
                    index = 5,
                    title = resStorage.getString(StringResources.loyalty_cashback_for_vip),
                    message = resStorage.getString(StringResources.loyalty_cashback_vip)
                )
            )
            add(
                LoyaltyInfoItem(
                    index = 6,
                    title = resStorage.getString(StringResources.loyalty_club_expensive),
                    message = resStorage.getString(StringResources.loyalty_post_with_limits),
                    isTitleBold = true
                )
            )
            add(
                LoyaltyInfoItem(
                    index = 7,
                    title = resStorage.getString(StringResources.loyalty_business_is_suitable),
                    message = resStorage.getString(StringResources.loyalty_suitable),
                    isTitleBold = true
                )
            )
        }
    }
}
