/*
 * Renders a promo feed item as a Compose view in an ad list. createView builds a full-width,
 * wrap-height ComposeView, and bindView passes it to render, which draws PromoFeed for the current
 * content inside Theme. Clicks, dismissals and ad impressions from PromoFeed go to the optional
 * listener, so content must be set before binding.
 */
package classifieds.yalla.features.home.feed_elements.presentation.renderer.promo_feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.home.feed_elements.presentation.compose.PromoFeed
import classifieds.yalla.shared.adapter.AdListRenderer
import classifieds.yalla.shared.compose.theme.Theme
import layoutparams.LayoutParamsFactory
import classifieds.yalla.features.feed.FeedItem

abstract class PromoFeedRenderer : AdListRenderer() {

    interface Listener {

        fun onFeedShown(feed: FeedItem)

        fun onFeedClicked(feed: FeedItem)

        fun onFeedDismissed(feed: FeedItem)

        fun onAdImpression(feed: FeedItem, ad: AdModel, position: Int)

        fun onAdClicked(feed: FeedItem, ad: AdModel, position: Int)

    }

    /**
     * Every callback uses a safe call, so with no listener set the events are dropped without
     * error.
     */
    var listener: Listener? = null

    /**
     * Read inside the composition, so binding before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var content: FeedItem

    override val viewType: Int
        get() = 307

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView =
        ComposeView(parent.context).apply {
            layoutParams = LayoutParamsFactory.createLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

    override fun bindView(view: View) {
        render(view as ComposeView)
    }

    open fun render(view: ComposeView) {
        view.setContent {
            Theme {
                // Keyed on the item id, so onFeedShown fires when this content is first composed
                // and again only if the id changes, not on each recomposition.
                LaunchedEffect(content.id) { listener?.onFeedShown(content) }
                PromoFeed(
                    feedItem = content,
                    onAdClick = { feedItem, ad, position -> listener?.onAdClicked(feedItem, ad, position) },
                    onFeedDismiss = { feedItem -> listener?.onFeedDismissed(feedItem) },
                    onAdImpression = { feedItem, ad, position -> listener?.onAdImpression(feedItem, ad, position) },
                    onFeedClick = { feedItem -> listener?.onFeedClicked(feedItem) }
                )
            }
        }
    }

}
