/*
 * Renders the ad page's share block as an AdPageShareView with 16dp padding on every side, and
 * forwards taps on its button to the AdPageDelegate.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import classifieds.yalla.features.ad.page.AdPageDelegate
import classifieds.yalla.features.ad.page.widget.AdPageShareView
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.data.storage.LocalizedResources

internal class AdPageShareRenderer(
    val delegate: AdPageDelegate,
    private val resStorage: LocalizedResources
) : BaseRenderer<Any>() {

    private lateinit var view: AdPageShareView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return AdPageShareView(parent.context, resStorage).apply {
            layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = 16.dpToPxInt()
            setPadding(padding, padding, padding, padding)
            view = this
        }
    }

    override fun hookListeners(rootView: View) {
        // Taps are forwarded only while isAdapterPositionValid is true. The delegate call carries
        // no item data, so no content is read here.
        view.button.setOnClickListener {
            if (isAdapterPositionValid) {
                delegate.onPageElementShareClicked()
            }
        }
    }
}
