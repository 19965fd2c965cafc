/*
 * Shows an AdPageApplyCVView row whose button runs a single ClickAction. This renderer binds no
 * item data, so the row looks the same at every position.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.widget.AdPageApplyCVView
import classifieds.yalla.shared.ResourceDimensions
import classifieds.yalla.shared.data.storage.LocalizedResources
import app.click.ClickAction
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer

class AdPageApplyCVRenderer(
        private val callback: ClickAction,
        private val resStorage: LocalizedResources
) : BaseRenderer<Any>() {

    private lateinit var view: AdPageApplyCVView

    override fun hookListeners(rootView: View) {
        view.button.setOnClickListener {
            // The action takes no arguments; the check only lets it run while the holder's adapter
            // position is valid.
            if (isAdapterPositionValid) callback.invoke()
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return AdPageApplyCVView(parent.context, resStorage)
            .apply {
                layoutParams = createFullSpanLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // 16dp left and right and 8dp top and bottom, converted with the view's own
                // resources.
                val padding16 = ResourceDimensions.dpToPx(resources, 16f)
                val padding8 = ResourceDimensions.dpToPx(resources, 8f)
                setPadding(padding16, padding8, padding16, padding8)
            }
            .also {
                view = it
            }
    }
}
