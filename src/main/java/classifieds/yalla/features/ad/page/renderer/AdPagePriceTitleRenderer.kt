/*
 * Shows an ad's price block in a PriceAndTitleView created by inflate: the price, title, optional
 * old price, lowest price with a discount badge, and a USD price. render maps one PriceTitleItem
 * onto the view's cells, passing null instead of empty text for the price and title. The
 * constructor's highlightPrice flag gates highlighting, and isPoland gates the lowest-price and
 * discount row.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import classifieds.yalla.features.ad.page.PriceTitleItem
import classifieds.yalla.features.ad.page.widget.PriceAndTitleView

class AdPagePriceTitleRenderer(
    private val highlightPrice: Boolean,
    private val isPoland: Boolean = false,
) : BaseRenderer<Any>() {

    private lateinit var layout: PriceAndTitleView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        layout = PriceAndTitleView(parent.context).apply {
            layoutParams = createFullSpanLayoutParams(width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return layout
    }

    override fun render() {
        val item = content as PriceTitleItem
        layout.apply {

            // An empty price is passed as null rather than as an empty string.
            if (item.price.isEmpty())
                priceTextViewCell.bindText(null)
            else
                priceTextViewCell.bindText(item.price)

            if (item.title.isNullOrEmpty())
                titleTextViewCell.bindText(null)
            else
                titleTextViewCell.bindText(item.title)
            showOldPrice = item.showOldPrice
            // Highlighting needs all three conditions: the old price is shown, it is non-empty,
            // and the renderer was built with highlightPrice true. For example, showOldPrice true
            // with oldPrice "" leaves it off.
            setHighlightPrice(item.showOldPrice && item.oldPrice.isNotEmpty() && this@AdPagePriceTitleRenderer.highlightPrice)
            // When showOldPrice is false, neither old-price branch runs, so the old-price cell is
            // not rebound here.
            if (item.showOldPrice)
                if (item.oldPrice.isNotEmpty())
                    setOldPrice(item.oldPrice)
                else
                    oldPriceTextViewCell.bindText(null)
            // Lowest price and badge are handled only for isPoland with a discount above zero. A
            // discount of 0 skips the block and leaves those views as they were.
            if (item.showOldPrice && isPoland && item.discount > 0) {
                if (item.oldPrice.isNotEmpty()) {
                    lowestPriceTextViewCell.bindText(item.minPrice)
                    discountBadge.setLabelText(item.discount)
                } else
                    lowestPriceTextViewCell.bindText(null)
            }
            // The USD price is bound on every render, without the empty-to-null conversion used
            // above.
            usdPriceTextViewCell.bindText(item.usdPrice)
        }
    }

}
