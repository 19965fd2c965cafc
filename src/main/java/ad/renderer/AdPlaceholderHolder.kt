/*
 * Shows a placeholder ad cell. inflate creates the AdPlaceholderView and stores it in adView,
 * setUpView takes its size and color from buddy, and hookListeners attaches the shimmer; render
 * draws nothing.
 */
package ad.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.widgets.ad.AdPlaceholderView
import app.shimmer.AdShimmerEffect
import app.renderer.Renderer

class AdPlaceholderHolder(
    private val shimmer: AdShimmerEffect,
    private val buddy: AdPlaceholderStyler
) : Renderer<Any>() {
    /**
     * Only inflate sets this, so setUpView and hookListeners must run after it or the lateinit
     * access throws.
     */
    lateinit var adView: AdPlaceholderView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return AdPlaceholderView(parent.context).apply { adView = this }
    }

    override fun render() {}

    override fun setUpView(rootView: View) {
        adView.setImageSize(buddy.getFixedSize(), buddy.randomSize())
        adView.setImageColor(buddy.randomColor())
    }

    override fun hookListeners(rootView: View) {
        adView.setShimmer(shimmer)
    }
}
