/*
 * Connects a list-adapter renderer to Compose. createView builds a ComposeView that is full width
 * and wraps its content height. bindView casts that view back and composes the current AdBanners
 * into it. Click and selection callbacks from showBanners go to an optional BannerListener, and
 * content must be set before binding.
 */
package classifieds.yalla.features.home.feed_elements.presentation.renderer.banners

import S1.LayoutParamsFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.features.home.feed_elements.presentation.compose.showBanners
import classifieds.yalla.shared.adapter.AdListRenderer
import classifieds.yalla.shared.compose.theme.AppTheme
import v2.AdBanner
import v2.AdBanners

abstract class FeedAdBannersRenderer : AdListRenderer() {
    /**
     * When null, banner clicks and selections are dropped without error.
     */
    var listener: BannerListener? = null
    override val layoutId: Int
        get() = 208
    /**
     * Read inside the composition, so binding before it is assigned throws when the content is
     * composed.
     */
    lateinit var content: AdBanners
    /**
     * The cast holds only because createView returns a ComposeView; any other view type would
     * throw ClassCastException.
     */
    override fun bindView(view: View) {
        render(view as ComposeView)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView =
        ComposeView(parent.context).apply {
            layoutParams = LayoutParamsFactory.create(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    open fun render(composeView: ComposeView) = composeView.setContent {
        AppTheme {
            // listener is read when an event fires, not at composition, so swapping it after
            // render still takes effect.
            content.showBanners(onBannerClick = { banners, banner, position ->
                listener?.onBannerClicked(banners, banner, position)
            }, onBannerSelected = { banners, banner, position ->
                listener?.onBannerSelected(
                    banners,
                    banner,
                    position
                )
            })
        }
    }


    interface BannerListener {
        fun onBannerClicked(banners: AdBanners, banner: AdBanner, position: Int)
        fun onBannerSelected(banners: AdBanners, banner: AdBanner, position: Int)
    }
}
