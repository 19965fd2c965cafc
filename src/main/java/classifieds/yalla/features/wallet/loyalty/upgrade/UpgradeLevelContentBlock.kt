/*
 * Fills a lazy list with one row per feed item from the state, picking how each row renders by the
 * item's type, then appends a single list footer. The controller draws most rows and supplies the
 * view model whose handlers become the rows' click callbacks. Benefit items and the business
 * heading of a rewards section are composed here directly. The state provides the feed, the
 * optional category level, and the current level used for reward rows.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import classifieds.yalla.features.wallet.loyalty.widgets.coloredMessage
import classifieds.yalla.shared.compose.widgets.divider
import com.google.accompanist.flowlayout.FlowRow
import loyalty.BenefitItem
import loyalty.GradientItem
import loyalty.RewardsFooterItem
import loyalty.RewardsHeaderItem
import loyalty.RewardsSection
import loyalty.SellPricesItem
import com.lalafo.R.color as ColorRes
import com.lalafo.R.string as StringRes
import androidx.compose.ui.res.stringResource

/**
 * Invocable as LazyListScope content, for example as the body of a LazyColumn.
 */
internal class UpgradeLevelContentBlock(
    private val state: UpgradeLevelState,
    private val controller: UpgradeLevelController
) : (LazyListScope) -> Unit {
    override fun invoke(
        lazyColumn: LazyListScope
    ) {
        val feed = state.feed
        // Items are given without keys, so Compose identifies the rows by their position in the
        // feed.
        lazyColumn.items(feed.items) { feedItem ->
            when (feedItem) {
                is GradientItem -> {
                    // The handlers are bound references on the controller's view model, so taps go
                    // straight to its cashback, limit and promotion handlers.
                    controller.showGradientBlock(
                        state,
                        feedItem,
                        feedItem.hasBadge,
                        controller.upgradeViewModel::onCashbackInfoClick,
                        controller.upgradeViewModel::onLimitInfoClick,
                        controller.upgradeViewModel::onPromotionClick
                    )
                }
                is SellPricesItem -> {
                    // Without a category level this row composes nothing; otherwise it shows the
                    // formatted replenish sum, the personal percent and the formatted personal
                    // cashback.
                    state.categoryLevel?.let {
                        controller.showSellPricesBlock(
                            it.replenishSum.formattedPriceWithCurrency,
                            it.personalPercent,
                            it.personalCashback.formattedPriceWithCurrency,
                        )
                    }
                }
                is RewardsHeaderItem -> controller.showRewardsHeaderWith(feedItem.header)
                is RewardsFooterItem -> controller.showRewardsFooterWith()
                is RewardsSection -> {
                    // Only business sections get the divider, title and description above the
                    // reward grid; other sections begin at the spacer.
                    if (feedItem.isBusiness) {
                        divider(
                            Modifier.padding(bottom = 8.dp),
                            colorResource(ColorRes.themed_divider),
                            16.dp
                        )
                        Text(
                            text = stringResource(StringRes.rewards_business_functions),
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 8.dp,
                                end = 16.dp
                            ),
                            color = colorResource(ColorRes.primary_text),
                            style = MaterialTheme.typography.subtitle1.copy(
                                fontSize = 16.sp,
                                lineHeight = 24.sp
                            )
                        )
                        Text(
                            text = stringResource(StringRes.loyalty_rewards_description),
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 4.dp,
                                end = 16.dp
                            ),
                            color = colorResource(ColorRes.secondary_text),
                            style = MaterialTheme.typography.h2
                        )
                    }
                    Spacer(Modifier.size(12.dp))
                    // Rewards are placed left to right, 6 dp apart, and wrap onto new lines spaced
                    // 10 dp apart.
                    FlowRow(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        mainAxisSpacing = 6.dp,
                        crossAxisSpacing = 10.dp
                    ) {
                        // Business rewards are laid out three per row
                        val rewardModifier = if (feedItem.isBusiness) {
                            val config = LocalConfiguration.current
                            val dens = LocalDensity.current
                            // Screen width minus 48 dp, split in three; for example, a 360 dp
                            // screen gives (360 - 48) / 3 = 104 dp per reward. Non-business
                            // rewards keep their natural width.
                            Modifier.width((config.screenWidthDp.dp - 48.dp) / 3)
                        } else Modifier
                        // Each reward uses the category level when one exists, otherwise the
                        // state's level. Its display state comes from stateFor, using the state's
                        // own level and the bundle's previous level. Tapping a reward passes its
                        // type to onRewardsInfoClick.
                        feedItem.rewards.forEach { reward ->
                            controller.showRewardItem(
                                rewardModifier,
                                state.categoryLevel?.level ?: state.level,
                                reward.icon,
                                reward.title,
                                reward.stateFor(state.level, controller.upgradeBundle.previousLevel),
                                reward.description
                            ) { controller.upgradeViewModel.onRewardsInfoClick(reward.type) }
                        }
                    }
                }
                is BenefitItem -> coloredMessage(
                    feedItem.title,
                    feedItem.message,
                    colorResource(feedItem.colorRes),
                    colorResource(feedItem.iconColorRes)
                )
            }
        }
        // The footer is its own item after every feed row, so it still shows when the feed is
        // empty.
        lazyColumn.item { UpgradeLevelListFooter() }
    }
}
