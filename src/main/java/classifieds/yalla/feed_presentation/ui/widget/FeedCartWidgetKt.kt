/*
 * Shows groups of cart-promo ads as titled horizontal rows, each card carrying a cart toggle.
 * FeedCartPromoFeedGroup collects the group list from the FeedView state and the cart id list from
 * AdCartDelegate. For each group it collects the paged items, draws a title, and shows a LazyRow
 * whose scroll position is restored from and saved back to the group's scroll delegate. Each
 * AdModel item becomes a FeedCartPromoLabelCard, which draws FeedCartAdRemoveButton in the
 * selected style when the ad id is in the cart list.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate
import classifieds.yalla.ads_presentation.delegate.AdCartDelegate
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.promo_elements_presentation.ui.PromoLabelCard
import feed.items.FeedView
import com.lalafo.R

@Composable
private fun FeedCartAdRemoveButton(modifier: Modifier = Modifier, selected: Boolean, onClick: () -> Unit) {
    // A selected button gets an accent-filled circle; an unselected one gets a surface-filled
    // circle with an accent-tinted icon.
    val tintColor = if (selected) AppTheme.colors.accent else AppTheme.colors.surface
    val iconResource = if (selected) painterResource(id = R.drawable.ic_cart_selected) else painterResource(id = R.drawable.ic_cart_pink)
    // Color.Unspecified makes Icon apply no tint, so the selected drawable keeps its own colours.
    val tintIcon = if (selected) Color.Unspecified else AppTheme.colors.accent
    // The unselected state uses less inner padding and the smaller cartIcon size.
    val padding = if (!selected) Spacing.extraSmall else Spacing.small
    val size = if (!selected) SizeTokens.cartIcon else SizeTokens.cartIconSelected

    // Modifier order matters: the outer padding sits outside the border and the touch area, while
    // the inner padding sits inside both, which enlarges the circle around the icon.
    Icon(
        painter = iconResource,
        contentDescription = null,
        modifier = modifier
            .padding(Spacing.extraSmall)
            .border(1.dp, AppTheme.colors.surface, CircleShape)
            .background(tintColor, CircleShape)
            .clickable { onClick.invoke() }
            .padding(padding)
            .size(size),
        tint = tintIcon
    )
}

/**
 * The default onCartClick forwards only the ad id to adCartDelegate.adCartClick.
 */
@Composable
fun FeedCartPromoFeedGroup(
    modifier: Modifier = Modifier,
    feedCartFeedDelegate: FeedView,
    adCartDelegate: AdCartDelegate,
    adActionDelegate: AdActionsDelegate,
    onCartClick: (AdModel) -> Unit = { adCartDelegate.adCartClick(it.id) },
    trackDeleteToCartClick: (AdModel) -> Unit,
    trackAddToCartClick: (AdModel) -> Unit
) {
    AppScaffold {
        val groups by feedCartFeedDelegate.getState().collectAsState()
        // Every card reads this list to choose its button state, so a change in the cart
        // recomposes the buttons.
        val cartIds by adCartDelegate.cartState.collectAsState()

        Column(modifier = modifier) {
            for (group in groups as List<FeedView.FeedCartHolder>) {
                val ads = group.itemsFlow.collectAsLazyPagingItems()
                // True while the first page is still loading and nothing is shown yet.
                val isLoading by remember(ads) {
                    derivedStateOf { ads.itemCount == 0 && ads.loadState.refresh == LoadState.Loading }
                }

                // The title shows while the first page loads or once items exist. If refresh
                // finishes with zero items, the title is dropped, but the row and spacer are still
                // composed.
                if (isLoading || ads.itemCount > 0) {
                    Text(
                        text = group.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = Spacing.large,
                                top = Spacing.small,
                                end = Spacing.large,
                                bottom = Spacing.large
                            ),
                        color = AppTheme.colors.content.primary,
                        style = AppTheme.typography.title
                    )
                }

                val scrollPosition by group.scrollDelegate.scrollPosition.collectAsState()
                // The index and offset only seed the state when it is first created, so later
                // emissions of scrollPosition do not scroll an existing row.
                val state = rememberLazyListState(scrollPosition.index, scrollPosition.offset)

                // Saves the row's scroll position when it leaves the composition.
                DisposableEffect(Unit) {
                    onDispose {
                        // The state is read at dispose time, so the stored index and offset are
                        // the last ones the user saw.
                        group.scrollDelegate.saveScrollPosition(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset, 0.0f)
                    }
                }

                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    state = state,
                    contentPadding = PaddingValues(horizontal = Spacing.large),
                    horizontalArrangement = Arrangement.spacedBy(Spacing.medium)
                ) {
                    // Reading ads[index] lets Paging fetch further pages as items come into view.
                    // A null or non-AdModel slot renders nothing.
                    items(ads.itemCount) { index ->
                        val ad = ads[index]
                        if (ad is AdModel) {
                            // The lambda passed as onCartClick ignores the id it receives and
                            // calls the outer onCartClick with the whole ad.
                            FeedCartPromoLabelCard(
                                ad = ad,
                                cartIds = cartIds,
                                adViewed = adActionDelegate::onAdSelected,
                                clickOnAd = adActionDelegate::onAdChat,
                                trackDeleteToCartClick = trackDeleteToCartClick,
                                trackAddToCartClick = trackAddToCartClick,
                                onCartClick = { onCartClick(ad) }
                            )
                        }
                    }
                    if (isLoading) {
                        // While the first page loads, ten plain surface-coloured boxes of
                        // cart-icon size stand in for cards.
                        items(10) {
                            Box(
                                modifier = Modifier
                                    .size(SizeTokens.cartIcon)
                                    .background(AppTheme.colors.surface)
                            )
                        }
                    }
                }

                // Each group, including one that ended up empty, is followed by this gap.
                Spacer(Modifier.height(Spacing.large))
            }
        }
    }
}

@Composable
private fun FeedCartPromoLabelCard(
    modifier: Modifier = Modifier,
    ad: AdModel,
    cartIds: List<Long>,
    adViewed: (AdModel) -> Unit,
    clickOnAd: (AdModel) -> Unit,
    trackDeleteToCartClick: (AdModel) -> Unit,
    trackAddToCartClick: (AdModel) -> Unit,
    onCartClick: (Long) -> Unit
) {
    // Keyed on ad.id, so the ad is reported as viewed each time the card enters composition or its
    // id changes, not on every recomposition.
    LaunchedEffect(ad.id) {
        adViewed.invoke(ad)
    }

    PromoLabelCard(modifier, ad, R.color.placeholder_2, clickOnAd) {
        // Membership in the current cart list decides the button style; for example, with id 42 in
        // cartIds the button shows as selected.
        val isInCart = cartIds.contains(ad.id)

        FeedCartAdRemoveButton(
            modifier = Modifier.align(Alignment.TopEnd),
            selected = isInCart,
            onClick = {
                if (cartIds.contains(ad.id)) {
                    // The check repeats against the same captured list, so the tracked event
                    // matches the shown state. For id 42 in the cart, a delete is tracked, then
                    // onCartClick(42) runs.
                    trackDeleteToCartClick.invoke(ad)
                } else {
                    trackAddToCartClick.invoke(ad)
                }
                onCartClick.invoke(ad.id)
            }
        )
    }
}
