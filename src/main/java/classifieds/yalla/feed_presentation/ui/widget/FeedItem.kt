/*
 * Composable that turns one element of a mixed feed list into UI by picking the widget with a when
 * on the value's class. An ad becomes a card group whose card click, avatar tap, chat tap and
 * favorite toggle each call adActionDelegate. A promo button goes to FeedBanner with
 * feedBannerDelegate, and a feed name becomes a title text padded on the start, end and top.
 * favoriteAds is only read, to mark an ad as favorite by its id.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.presentation_base.widget.gridColumnCount
import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel
import classifieds.yalla.promo_elements_presentation.ui.FeedBanner
import feed.search.model.FeedName
import ads_presentation.widget.AdBottomActionBlock
import ads_presentation.widget.AdDetailsBlock
import ads_presentation.widget.AdModelCardGroup
import ads_presentation.widget.drawFeaturesIcon

/**
 * Draws one paged feed entry by its runtime type: ads, promo buttons and feed name headers.
 * Null (a slot not loaded yet) and any other type draw nothing.
 */
@Composable
fun FeedItem(
    item: Any?,
    favoriteAds: List<Long>,
    adActionDelegate: AdActionsDelegate,
    feedBannerDelegate: FeedElementNavigator,
) {
    // The when has no else branch, so an unmatched value composes nothing. The first matching
    // branch wins, so branch order matters only if one of these types extends another.
    when (item) {
        is AdModel -> {
            // isFavorite is a contains check of the ad id in favoriteAds; for example favoriteAds
            // [3, 7] marks ad 7 as favorite and ad 5 not. columns is read from gridColumnCount on
            // each composition.
            AdModelCardGroup(
                ad = item,
                isMyAd = item.isMyAd,
                columns = gridColumnCount(),
                onClick = { adActionDelegate.onAdChat(it) },
                adFeatureIcon = { drawFeaturesIcon(item) },
                adDetailsBlock = { AdDetailsBlock(item) },
                extraBlock = {
                    AdBottomActionBlock(
                        ad = item,
                        isFavorite = favoriteAds.contains(item.id),
                        onAvatarClick = { adActionDelegate.onAdCall(it) },
                        onChatClick = { adActionDelegate.onAdViewed(it) },
                        onFavoriteClick = { flag, ad -> adActionDelegate.onAdFlagChanged(flag, ad) }
                    )
                }
            )
            // Runs once when the card enters composition: reports the ad as shown.
            LaunchedEffect(Unit) { adActionDelegate.onAdSelected(item) }
        }
        is FeedElementPromoButtonModel -> FeedBanner(feedItem = item, delegate = feedBannerDelegate)
        is FeedName -> Text(
            text = item.name,
            modifier = Modifier.padding(
                start = Spacing.screenPadding,
                end = Spacing.screenPadding,
                top = Spacing.screenPadding,
            ),
            color = AppTheme.colors.content.primary,
            style = AppTheme.typography.title
        )
    }
}
