/*
 * Shows a Google ad banner as a Compose item inside a renderer-driven view. inflate builds a
 * ComposeView and keeps it in a field, and render later fills that view with a GoogleAdBanner
 * built from the current content. So inflate must run before render on the same instance. One
 * delegate both loads the banner and records its clicks.
 */
package banner

import ads.banner.GoogleAdBannerItemModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate
import classifieds.yalla.google_ad_banners.model.GoogleAdBannerUnitIdModel
import classifieds.yalla.google_ad_banners.ui.GoogleAdBanner

class GoogleBannersRenderer(
    private val googleAdBannerDelegate: GoogleAdBannerDelegate,
    private val bannerUnitId: GoogleAdBannerUnitIdModel
) : BaseRenderer<ComposeView>() {

    /**
     * Assigned only in inflate, so calling render first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        composeView =
            ComposeView(parent.context).apply {
                layoutParams = createFullSpanLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        return composeView
    }

    /**
     * Each call replaces the view's Compose content with a fresh composition.
     */
    override fun render() {
        composeView.setContent {
            AppScaffold {
                // The cast throws ClassCastException when content is any other model type.
                GoogleAdBanner(
                    bannerLoader = googleAdBannerDelegate,
                    bannerUnitId = bannerUnitId,
                    content = content as GoogleAdBannerItemModel,
                    callback = { bannerName, bannerUnitId, roomId, isEnable ->
                        googleAdBannerDelegate.trackGoogleBannerClick(bannerName, bannerUnitId, roomId, isEnable)
                    }
                )
            }
        }
    }
}
