/*
 * Holds a composable lambda that draws the promo feed placeholder skeleton inside the app Theme.
 */
package classifieds.yalla.features.home.feed_elements.presentation.renderer.promo_feed

import androidx.compose.runtime.Composable
import classifieds.yalla.features.home.feed_elements.presentation.compose.PromoFeedSkeleton
import classifieds.yalla.shared.compose.theme.Theme

internal val promoFeedSkeletonContent: @Composable () -> Unit = { Theme { PromoFeedSkeleton() } }
