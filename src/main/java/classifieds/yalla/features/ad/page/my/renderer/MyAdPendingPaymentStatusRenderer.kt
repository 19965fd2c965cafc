/*
 * Shows a PendingPaymentStatusItem as a PendingPaymentStatusView with 16dp padding on every side,
 * spanning the row width and wrapping its height. render binds content.text into the view's text
 * cell after the base render runs.
 */
package classifieds.yalla.features.ad.page.my.renderer

import pagination.createFullSpanLayoutParams
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.PendingPaymentStatusItem
import classifieds.yalla.features.ad.page.my.widget.PendingPaymentStatusView
import classifieds.yalla.shared.DimensionUtils.dpToPxInt
import app.renderer.BaseRenderer

class MyAdPendingPaymentStatusRenderer : BaseRenderer<PendingPaymentStatusItem>() {

    /**
     * Assigned in inflate and read in render, so inflate has to run first.
     */
    private lateinit var view: PendingPaymentStatusView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        this.view = PendingPaymentStatusView(parent.context).apply {
            layoutParams =
                    createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(dpToPxInt(16), dpToPxInt(16), dpToPxInt(16), dpToPxInt(16))
        }
        return view
    }

    override fun render() {
        super.render()
        view.textCell.bindText(content.text)
    }
}
