/*
 * Shows a promo banner as a Compose item inside a view-based list. createView makes an empty
 * ComposeView that matches the parent's width and wraps its height. onBindViews then fills that
 * view with FeedBanner, using the current content and delegate.
 */
package classifieds.yalla.features.search.recommendation.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel
import classifieds.yalla.promo_elements_presentation.ui.FeedBanner
import app.renderer.BaseViewRenderer
import pagination.createFullSpanLayoutParams

abstract class AdFeedSuperBannerRenderer : BaseViewRenderer() {
    /**
     * Must be assigned before every bind, because onBindViews reads it and an unset lateinit
     * throws.
     */
    lateinit var content: FeedElementPromoButtonModel

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        return ComposeView(parent.context).apply { layoutParams = createFullSpanLayoutParams(MATCH_PARENT, WRAP_CONTENT) }
    }

    override fun onBindViews(view: View) {
        // If the view is not a ComposeView, nothing is set and the item stays empty.
        if (view is ComposeView) {
            // Each bind replaces the whole composition, so the latest content and delegate are
            // what FeedBanner receives.
            view.setContent { AppTheme { FeedBanner(feedItem = content, delegate = delegate) } }
        }
    }

    // Adapter view type of the super banner item
    override fun getViewType(): Int = 871
    /**
     * May stay null; it is read only at bind time, so it must be set before binding to reach
     * FeedBanner.
     */
    var delegate: FeedElementNavigator? = null
}
