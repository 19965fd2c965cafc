/*
 * Draws a product price row as a full-span ProductStateView that spans the list's width, building
 * it in inflate and filling it from a ProductPriceVM in render. inflate must run first because
 * layout is lateinit.
 */
package classifieds.yalla.features.payment.ppv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.campaign.ProductPriceVM
import app.pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import app.resources2.ColorIds
import classifieds.yalla.features.payment.ppv.widget.ProductStateView
import classifieds.yalla.shared.dpToPxInt

class ProductStateRenderer : BaseRenderer<Any>() {
    private lateinit var layout : ProductStateView

    override fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View = parent.context.run {
        this@ProductStateRenderer.layout = ProductStateView(this).apply {
            layoutParams = createFullSpanLayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // Gives 16dp horizontal and 8dp vertical padding.
            val d8 = dpToPxInt(8)
            val d16 = dpToPxInt(16)
            setPadding(d16,d8,d16,d8)
        }
        return this@ProductStateRenderer.layout
    }

    override fun render() {
        // The cast throws if content is not a ProductPriceVM.
        val viewModel = content as ProductPriceVM
        layout.setColorId(if (viewModel.isSelected) ColorIds.primary_text else ColorIds.grey)
        layout.titleCell.text =  viewModel.title
        layout.priceCell.text =  viewModel.price
    }
}
