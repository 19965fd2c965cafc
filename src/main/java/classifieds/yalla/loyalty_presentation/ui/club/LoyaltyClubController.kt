/*
 * Builds the loyalty club screen in Jetpack Compose and wires every tap and scroll event back to
 * `LoyaltyClubViewModel`. The view model's `errorState`, `levels` and `rewards` state flows are
 * collected during composition and drive one vertically scrolling column. That column holds a
 * gradient header with the title and a "how it works" link, a horizontal snapping row of cards,
 * and an optional rewards list. The card row shows an error card when needed, followed by either
 * three fixed onboarding steps (no levels) or one card per level plus a detailed-stats card. Small
 * title, subtitle and reward composables keep text padding and colours the same across cards and
 * the rewards section.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import loyalty2.LoyaltyEmptyModel
import loyalty2.LoyaltyIconMessageModel
import time.Clock
import loyalty2.LoyaltyErrorUIState
import android.os.Bundle
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import com.lalafo.R
import classifieds.yalla.features.wallet.loyalty.widgets.CardUI
import classifieds.yalla.features.wallet.loyalty.widgets.LevelCardUI
import classifieds.yalla.presentation_base.widget.EmptyViewUINew
import classifieds.yalla.shared.conductor.ui.ViewModelController

/**
 * Controller base for the loyalty club screen. It hands its bundle both to `ViewModelController`
 * and to the view model, and renders everything through `ComposeView` content.
 */
abstract class LoyaltyClubController(
    private val bundle: LoyaltyClubBundle,
    private val viewModel: LoyaltyClubViewModel
) : ViewModelController(bundle, viewModel) {

    /**
     * Renders the whole screen through `ContentUI`. Only `errorState` is collected here; `levels`
     * and `rewards` are collected inside `ContentUI`. `rememberScrollState` keeps the outer scroll
     * position across recompositions for as long as this composition lives.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppScaffold {
                val errorState by viewModel.errorState.collectAsState()
                ContentUI(errorState = errorState, scrollState = rememberScrollState())
            }
        }
    }

    /**
     * Runs the base setup first and then passes the bundle to the view model. The view model
     * therefore receives the bundle only after the base class has finished its own setup.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }

    /**
     * The outer column scrolls vertically as a whole, so the header, card row and rewards list
     * move together. The card row scrolls horizontally on its own `listState`. Collecting `levels`
     * and `rewards` here means any new emission recomposes this function, which switches between
     * the empty and filled layouts.
     */
    @Composable
    fun ContentUI(errorState: LoyaltyErrorUIState, scrollState: ScrollState) {
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            val configuration = LocalConfiguration.current
            val listState = rememberLazyListState()
            val items by viewModel.levels.collectAsState()
            val rewards by viewModel.rewards.collectAsState()

            // Stacks a fixed 280dp gradient behind the header column. The gradient stays that
            // height even when the content on top of it is taller.
            Box(modifier = Modifier.fillMaxWidth()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(280.dp)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    AppTheme.colors.gradient.start,
                                    AppTheme.colors.gradient.end
                                )
                            )
                        )
                )

                // `statusBarsPadding` pushes the title below the system status bar, because the
                // gradient is drawn up to the top edge.
                Column(
                    modifier = Modifier
                        .statusBarsPadding()
                        .padding(top = Spacing.xxLarge),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val density = LocalDensity.current
                    // Each card takes 84% of the screen width
                    val cardWidth = (configuration.screenWidthDp.dp * 84) / 100

                    // The header ignores the user's font scale
                    CompositionLocalProvider(
                        LocalDensity provides Density(LocalDensity.current.density, fontScale = 1f)
                    ) {
                        Text(
                            text = stringResource(R.string.loyalty_club_title),
                            color = Color.White,
                            style = AppTheme.typography.title
                        )
                    }

                    // The whole row (icon plus label) is one click target that opens the club
                    // info. The padding comes after `clickable`, so the padding area is tappable
                    // too.
                    Row(
                        modifier = Modifier
                            .clickable(onClick = viewModel::clickOnClubInfo)
                            .padding(Spacing.regular),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_info_3),
                            contentDescription = "info",
                            modifier = Modifier.size(SizeTokens.icon),
                            tint = Color.White
                        )
                        Text(
                            text = stringResource(R.string.freedom_how_it_works),
                            modifier = Modifier.padding(start = Spacing.small),
                            color = Color.White,
                            style = AppTheme.typography.bodyBold
                        )
                    }

                    // Card-view tracking is set up only when there are level cards, so onboarding
                    // cards are never reported.
                    if (items.isNotEmpty()) {
                        // The effect restarts each time `isScrollInProgress` flips. The body acts
                        // only on the `false` case, so it reports once on first composition and
                        // once each time a drag or snapping fling comes to rest. It reports the
                        // first visible index and its pixel offset; for example, index 2 with
                        // offset 40 means the third card is partly scrolled off to the left.
                        LaunchedEffect(listState.isScrollInProgress) {
                            if (!listState.isScrollInProgress) {
                                viewModel.trackCardView(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
                            }
                        }
                    }

                    // The position is read from the view model during composition. A value of 0 is
                    // skipped because the list already starts at the first item.
                    val scrollPosition = viewModel.scrollPosition
                    if (scrollPosition > 0) {
                        // Keyed on `Unit`, so the jump runs once while this branch stays in
                        // composition, even if `scrollPosition` later changes to another positive
                        // value. It runs again only if the value drops to 0 and rises again, which
                        // re-enters the branch.
                        LaunchedEffect(Unit) {
                            listState.scrollToItem(scrollPosition)
                        }
                    }

                    // The snap fling behaviour settles the row on an item after each fling.
                    // Horizontal content padding lets the first and last cards sit inset from the
                    // screen edges.
                    LazyRow(
                        modifier = Modifier.padding(top = Spacing.medium, bottom = Spacing.large),
                        state = listState,
                        contentPadding = PaddingValues(horizontal = Spacing.regular),
                        horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
                        flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)
                    ) {
                        // The error card comes first in the row whenever either flag is set. It
                        // appears in addition to the onboarding or level cards, not in their
                        // place. Both flags are forwarded so `EmptyViewUINew` can choose which
                        // message to show.
                        if (errorState.showUnknownErrorMessage || errorState.showNetworkErrorMessage) {
                            item {
                                ErrorCard(
                                    showNetworkErrorMessage = errorState.showNetworkErrorMessage,
                                    showUnknownErrorMessage = errorState.showUnknownErrorMessage,
                                )
                            }
                        }

                        // With no levels, three fixed onboarding steps numbered 1 to 3 are shown.
                        // Only the first step sets `isBtnSubmitEnabled`, and only its posting
                        // callback calls the view model; the other two pass empty lambdas. The
                        // third step explicitly sets `isBtnInfoEnabled`, which is what makes its
                        // info icon appear.
                        if (items.isEmpty()) {
                            item {
                                LoyaltyEmptyCard(
                                    item = LoyaltyEmptyModel(
                                        id = Clock.now(),
                                        imgResId = R.drawable.img_loyalty_empty_1,
                                        step = stepNumber(1),
                                        title = stringResource(R.string.place_ads),
                                        description = stringResource(R.string.loyalty_club_instruction),
                                        isBtnSubmitEnabled = true,
                                    ),
                                    onPostingView = {
                                        viewModel.onPostingButtonView()
                                    },
                                    onInfoButtonView = viewModel::onInfoButtonView,
                                )
                            }

                            item {
                                LoyaltyEmptyCard(
                                    item = LoyaltyEmptyModel(
                                        id = Clock.now(),
                                        imgResId = R.drawable.img_loyalty_empty_2,
                                        step = stepNumber(2),
                                        title = stringResource(R.string.run_promotions),
                                        iconMessages = listOf(
                                            LoyaltyIconMessageModel(R.drawable.ic_check_green, stringResource(R.string.loyalty_reach_increase)),
                                            LoyaltyIconMessageModel(R.drawable.ic_pro_no_bg, stringResource(R.string.loyalty_pro_tip)),
                                        ),
                                    ),
                                    onPostingView = {
                                    },
                                    onInfoButtonView = viewModel::onInfoButtonView,
                                )
                            }

                            item {
                                LoyaltyEmptyCard(
                                    item = LoyaltyEmptyModel(
                                        id = Clock.now(),
                                        imgResId = R.drawable.img_loyalty_empty_3,
                                        step = stepNumber(3),
                                        title = stringResource(R.string.upgrade_level),
                                        description = stringResource(R.string.upgrade_level_message),
                                        isBtnInfoEnabled = true,
                                    ),
                                    onPostingView = {
                                    },
                                    onInfoButtonView = viewModel::onInfoButtonView,
                                )
                            }
                        } else {
                            // Each level card is labelled with a 1-based step number (index 0
                            // shows step 1) and fixed to `cardWidth`. The info callbacks receive
                            // the card index and the last index, `items.size - 1`. For example,
                            // with four levels, the second card sends 1 and 3, so the view model
                            // can tell where this card sits in the sequence.
                            itemsIndexed(items = items) { index, item ->
                                Column(modifier = Modifier.width(cardWidth)) {
                                    Text(
                                        text = stepNumber(index + 1),
                                        color = Color.White,
                                        style = AppTheme.typography.bodyBold
                                    )
                                    LevelCardUI(
                                        vm = item,
                                        onClick = { viewModel.clickOnUpgrade(item, index) },
                                        onInfoClick = viewModel::clickOnClubInfo,
                                        onCashbackInfoClick = { viewModel.onCashbackInfoClick(index, items.size - 1, item.isLevelPaid, item.level, item.categoryId) },
                                        onLimitsClick = { viewModel.onFreeAdsInfoClick(index, items.size - 1, item.level, item.categoryId, item.isLevelPaid) },
                                        onSpendingClick = { viewModel.onSpendingInfoClick(index, items.size - 1, item.isMaxLevel) },
                                    )
                                }
                            }

                            // A detailed-stats card always follows the level cards. It is absent
                            // in the onboarding layout.
                            item {
                                CardUI {
                                    TitleUI(text = stringResource(R.string.loyalty_detailed_stats))
                                }
                            }
                        }
                    }
                }
            }

            // Rewards are laid out in a plain loop inside the scrolling column rather than a lazy
            // list, so every reward row is composed at once. The closing 36dp spacer leaves room
            // after the last row and is added only when rewards exist.
            if (rewards.isNotEmpty()) {
                Spacer(modifier = Modifier.size(Spacing.regular))
                TitleUI(text = stringResource(R.string.loyalty_rewards_my))
                Spacer(modifier = Modifier.size(Spacing.xSmall))
                SubTitleUI(text = stringResource(R.string.loyalty_rewards_description))
                Spacer(modifier = Modifier.size(Spacing.medium))
                for (reward in rewards) {
                    // A reward's `isEnabled` flag is shown as received/blocked. A tap sends only
                    // the reward's `type` to the view model.
                    RewardItemUI(
                        text = reward.title,
                        icon = reward.icon,
                        isReceived = reward.isEnabled,
                        onClick = { viewModel.clickOnRewardsInfo(reward.type) }
                    )
                }
                Spacer(modifier = Modifier.height(36.dp))
            }
        }
    }

    /**
     * Wraps the shared empty/error view in a card. Its action button calls `onRetry` on the view
     * model.
     */
    @Composable
    fun ErrorCard(showNetworkErrorMessage: Boolean, showUnknownErrorMessage: Boolean) {
        CardUI {
            EmptyViewUINew(
                onActionClick = viewModel::onRetry,
                showNetworkError = showNetworkErrorMessage,
                showUnexpectedError = showUnknownErrorMessage,
            )
        }
    }

    /**
     * Header row: the step image sits on the left, and the weighted spacer pushes the optional
     * info icon to the right edge. Below it come the title, an optional description, any
     * icon-message rows, and an optional "place ad" action, each shown only when its model field
     * is set.
     */
    @Composable
    fun LoyaltyEmptyCard(item: LoyaltyEmptyModel, onPostingView: () -> Unit, onInfoButtonView: () -> Unit) {
        CardUI {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(item.imgResId),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.weight(1f))
                // The icon is shown only when the model enables it, so `onInfoButtonView` can fire
                // only from cards that set `isBtnInfoEnabled`.
                if (item.isBtnInfoEnabled) {
                    Icon(
                        painter = painterResource(R.drawable.ic_info_3),
                        contentDescription = "info",
                        modifier = Modifier
                            .size(SizeTokens.icon)
                            .clickable(onClick = onInfoButtonView),
                        tint = AppTheme.colors.icon.tint
                    )
                }
            }
            TitleUI(text = item.title)
            // A null description simply adds no subtitle row.
            item.description?.let { SubTitleUI(text = it) }
            for (message in item.iconMessages) {
                Row(modifier = Modifier.padding(start = Spacing.large, top = Spacing.xSmall, end = Spacing.large), verticalAlignment = Alignment.CenterVertically) {
                    // `Color.Unspecified` keeps the drawable's own colours instead of applying a
                    // tint.
                    Icon(painter = painterResource(message.icon), contentDescription = null, modifier = Modifier.size(SizeTokens.icon), tint = Color.Unspecified)
                    SubTitleUI(text = message.message)
                }
            }
            // `onPostingView` runs when this text is tapped. The padding follows `clickable`, so
            // the whole padded area responds.
            if (item.isBtnSubmitEnabled) {
                Text(
                    text = stringResource(R.string.profile_analytics__place_ad),
                    modifier = Modifier
                        .clickable(onClick = onPostingView)
                        .padding(Spacing.large),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.bodyBold
                )
            }
        }
    }

    /**
     * One row per reward: a circular icon badge, a single-line title and a status icon. The title
     * takes the remaining width with `weight(1f)` and is ellipsized, so a long title never pushes
     * the status icon off the row.
     */
    @Composable
    fun RewardItemUI(text: String, icon: Int, isReceived: Boolean, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(horizontal = Spacing.large, vertical = Spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clipping to a circle before adding the background gives the badge its round shape.
            // The inner padding then shrinks the icon inside that circle.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .size(SizeTokens.iconContainer)
                    .clip(CircleShape)
                    .background(AppTheme.colors.icon.background)
                    .padding(Spacing.small),
                tint = AppTheme.colors.icon.tint
            )
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Spacing.regular, end = Spacing.xSmall),
                color = AppTheme.colors.text.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body
            )
            // A received reward shows a green check with the success tint. Otherwise it shows a
            // blocked icon with the normal icon tint.
            Icon(
                painter = painterResource(if (isReceived) R.drawable.ic_check_green else R.drawable.ic_blocked),
                contentDescription = null,
                modifier = Modifier.size(SizeTokens.icon),
                tint = if (isReceived) AppTheme.colors.success else AppTheme.colors.icon.tint
            )
        }
    }

    /**
     * Secondary text style. Its start and end padding match `TitleUI`, so subtitles line up under
     * titles in cards and in the rewards section.
     */
    @Composable
    fun SubTitleUI(text: String) {
        Text(
            text = text,
            modifier = Modifier.padding(start = Spacing.large, top = Spacing.xSmall, end = Spacing.large),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body
        )
    }

    /**
     * Primary title style with large horizontal padding. It is shared by the onboarding cards, the
     * stats card and the rewards heading.
     */
    @Composable
    fun TitleUI(text: String) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = Spacing.large),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title
        )
    }

    /**
     * Fills the step template by replacing every `{count}` placeholder with the number and then
     * upper-casing the result. For number 3, each `{count}` becomes "3", and all letters in the
     * template come out in capitals. The function must run in composition because it reads a
     * string resource.
     */
    @Composable
    private fun stepNumber(number: Int): String {
        return stringResource(id = R.string.profile_analytics__step_count)
            .replace("{count}", number.toString())
            .uppercase()
    }

    companion object
}
