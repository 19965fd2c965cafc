/*
 * Shows a promo feed banner as a full-width, full-span Compose item. createView builds an empty
 * ComposeView, and onBindViews later fills it with FeedBanner inside AppScaffold. content must be
 * assigned before binding, or the lateinit read throws.
 */
package feed.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import pagination.createFullSpanLayoutParams
import app.renderer.BaseViewRenderer
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel
import classifieds.yalla.promo_elements_presentation.ui.FeedBanner

abstract class AdFeedSuperBannerRenderer : BaseViewRenderer() {

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        return ComposeView(context).apply {
            layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * If the view is not a ComposeView, the cast yields null and nothing is set.
     */
    override fun onBindViews(view: View) {
        (view as? ComposeView)?.setContent {
            AppScaffold {
                FeedBanner(feedItem = content, delegate = delegate)
            }
        }
    }

    @set:JvmSynthetic
    lateinit var content: FeedElementPromoButtonModel

    /**
     * Passed to FeedBanner as is, including when it is null.
     */
    @JvmField
    var delegate: FeedElementNavigator? = null

    override fun getViewType(): Int = 871
}
