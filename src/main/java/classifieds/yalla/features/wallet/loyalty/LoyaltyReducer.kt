/*
 * Builds the loyalty-club screen list from mapped cards and writes it into ClubState.
 * reduceLoyalty runs on the IO dispatcher, calls buildItems, wraps the result with
 * LoyaltyModelFactory, and clears all three loading flags in the same reduce call. With no cards,
 * the list becomes a three-step onboarding sequence; in every case a spacer closes the list.
 */
package classifieds.yalla.features.wallet.loyalty

import classifieds.yalla.shared.IdProvider
import classifieds.yalla.translations.data.local.ResourceStorage
import coordinator.LoyaltyModelFactory
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import loyaltyitems.EmptyCard
import loyaltyitems.EmptyCardItem
import loyaltyitems.LoyaltyCardItem
import loyaltyitems.LoyaltyItem
import loyaltyitems.Micromarkets
import loyaltyitems.SpacerItem
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

class LoyaltyReducer(
    private val resStorage: ResourceStorage,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * Returns a new state from state.reduce; the item list and the three loading flags are set
     * together, so the spinners stop in the same update that shows the content.
     */
    suspend fun reduceLoyalty(
        micromarkets: Micromarkets,
        state: ClubState
    ): ClubState = withContext(coroutineDispatchers.io()) {
        val items = buildItems(micromarkets.items)
        state.reduce(
            coordinatorState = LoyaltyModelFactory.create(items),
            isSwipeRefreshing = false,
            isRefreshing = false,
            isMainLoading = false
        )
    }

    /**
     * Cards are added in the order given and are not re-sorted or filtered here.
     */
    private fun buildItems(info: List<LoyaltyCardItem>): List<LoyaltyItem> {
        val items = ArrayList<LoyaltyItem>()
        // An empty input yields exactly three onboarding cards for steps 1 to 3. The first is
        // marked isFirst and the last isLast, and only the middle card carries bullet points
        // instead of a caption.
        if (info.isEmpty()) {
            items.add(
                EmptyCard(
                    itemId = IdProvider.nextId(),
                    image = DrawableRes.img_loyalty_empty_1,
                    stepLabel = stepTitle(1),
                    buttonText = resStorage.getString(StringRes.place_ads),
                    caption = resStorage.getString(StringRes.loyalty_club_instruction),
                    isFirst = true
                )
            )

            items.add(
                EmptyCard(
                    itemId = IdProvider.nextId(),
                    image = DrawableRes.img_loyalty_empty_2,
                    stepLabel = stepTitle(2),
                    buttonText = resStorage.getString(StringRes.run_promotions),
                    pointsText = listOf(
                        EmptyCardItem(
                            iconRes = DrawableRes.ic_check_green,
                            text = resStorage.getString(StringRes.loyalty_reach_increase)
                        ),
                        EmptyCardItem(
                            iconRes = DrawableRes.ic_pro_no_bg,
                            text = resStorage.getString(StringRes.loyalty_pro_tip)
                        )
                    )
                )
            )

            items.add(
                EmptyCard(
                    itemId = IdProvider.nextId(),
                    image = DrawableRes.img_loyalty_empty_3,
                    stepLabel = stepTitle(3),
                    buttonText = resStorage.getString(StringRes.upgrade_level),
                    caption = resStorage.getString(StringRes.upgrade_level_message),
                    isLast = true
                )
            )
        } else {
            items.addAll(info)
        }

        // Appended after both the onboarding cards and the real cards, so the list always ends
        // with a spacer.
        items.add(SpacerItem(IdProvider.nextId()))
        return items
    }

    /**
     * Fills "{count}" with the step number and uppercases the whole label; step 2, for example,
     * yields the template text with "2" inserted, in capitals.
     */
    private fun stepTitle(step: Int) = resStorage.getString(StringRes.profile_analytics__step_count)
        .replace("{count}", step.toString())
        .uppercase()

    companion object {

        // Holds the same value as LoyaltyMapper.LEVEL_COUNT.
        const val LEVEL_COUNT = 8
    }
}
