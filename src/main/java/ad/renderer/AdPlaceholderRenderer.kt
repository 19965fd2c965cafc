/*
 * Base for feed placeholder cells built on AdPlaceholderView. Size and color are applied once when
 * the view is created, and the shimmer once on first bind. Each later bind goes to onBindView,
 * which does nothing unless a subclass overrides it.
 */
package ad.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.feed.FeedIdentifier
import classifieds.yalla.shared.widgets.ad.AdPlaceholderView
import app.shimmer.AdShimmerEffect
import app.renderer.BaseViewRenderer

abstract class AdPlaceholderRenderer : BaseViewRenderer() {

    lateinit var placeholderState: FeedIdentifier
    /**
     * shimmer and buddy must be assigned before onFirstBind and onViewCreated run, because those
     * read them.
     */
    @set:JvmSynthetic
    lateinit var shimmer: AdShimmerEffect
    @set:JvmSynthetic
    lateinit var buddy: AdPlaceholderStyler

    override fun getViewType(): Int = 46

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): AdPlaceholderView =
        AdPlaceholderView(parent.context)

    /**
     * These casts assume the view came from createView; any other view type throws
     * ClassCastException.
     */
    override fun onBindViews(view: View) {
        onBindView(view as AdPlaceholderView)
    }

    override fun onFirstBind(view: View) {
        applyShimmer(view as AdPlaceholderView)
    }

    open fun applyShimmer(view: AdPlaceholderView) {
        view.setShimmer(shimmer)
    }

    open fun onBindView(view: AdPlaceholderView) {
    }

    override fun onViewCreated(view: View) {
        applySizes(view as AdPlaceholderView)
    }

    open fun applySizes(view: AdPlaceholderView) {
        view.setImageSize(buddy.getFixedSize(), buddy.randomSize())
        view.setImageColor(buddy.randomColor())
    }
}
