/*
 * Shows a ViewsLimitedItem as a NoCampaignWarningView that spans the row width and wraps its
 * height. inflate creates and stores the view, and render binds content.text into its text cell
 * after the base render.
 */
package classifieds.yalla.features.ad.page.my.renderer

import pagination.createFullSpanLayoutParams
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.ViewsLimitedItem
import classifieds.yalla.features.payment.ppv.widget.ad.NoCampaignWarningView
import app.renderer.BaseRenderer

class MyAdViewsLimitedItemRenderer : BaseRenderer<ViewsLimitedItem>() {

    private lateinit var view: NoCampaignWarningView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = NoCampaignWarningView(parent.context)
        view.layoutParams =
                createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun render() {
        super.render()
        view.textCell.bindText(content.text)
    }
}
