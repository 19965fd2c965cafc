/*
 * Shows the ad's active promotion products under a translated title, inside a full-width ViewGroup
 * with 16dp side padding. setStatsVM shows or hides the single child, a ProductsCell. The title is
 * a TextBlock drawn straight onto the canvas in dispatchDraw and is never added as a child.
 * onMeasure takes the height from the products cell alone, and onLayout places the title on the
 * left and the cell flush right, both at the same top.
 */
package classifieds.yalla.features.ad.page.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import classifieds.yalla.features.ad.page.statistics.models.AdCampaignStatsVM
import classifieds.yalla.features.payment.ppv.widget.button.ProductsCell
import classifieds.yalla.shared.dimenDp
import classifieds.yalla.shared.dimenDpFloat
import classifieds.yalla.shared.dimenSp
import classifieds.yalla.shared.glide.GlideProvider
import classifieds.yalla.shared.pagePadding
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.widgets.TextBlock
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.color as ColorRes
import com.lalafo.R.string as StringRes

@SuppressLint("ViewConstructor")
class CampaignProductsView(context: Context, resStorage: ResourceStorage) : ViewGroup(context) {
    private val productsTitleCell: TextBlock = TextBlock(this).start(context.pagePadding())
        .textSize(dimenSp(20)).minHeight(dimenDpFloat(30f))
        .textColor(context.resolveColor(ColorRes.primary_text))
        .text(resStorage.getString(StringRes.ppv_ad_stat_current_promo))
    /**
     * The cell starts hidden, so neither it nor the title appears until setStatsVM gets a
     * non-empty product list.
     */
    private val productsCell = ProductsCell(context).apply { visibility = View.GONE }
    override fun hasOverlappingRendering() = false

    init {
        val pagePadding = dimenDp(16)
        setPadding(pagePadding, 0, pagePadding, 0)
        // These params are set at construction, so the view fills the parent's width and wraps its
        // height unless a parent replaces them.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(productsCell)
    }

    fun setStatsVM(data: AdCampaignStatsVM, glideProvider: GlideProvider) {
        val activeProducts = data.activeProducts
        // A null list and an empty list both hide the block; setProducts is then not called, so
        // the cell keeps whatever products it had before.
        if (activeProducts == null || activeProducts.isEmpty()) {
            productsCell.visibility = View.GONE
        } else {
            productsCell.visibility = View.VISIBLE
            productsCell.setProducts(true, glideProvider, activeProducts)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The title is not a child view; it is drawn only while products are shown.
        if (productsCell.visibility != View.GONE) {
            productsTitleCell.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val pagePadding = dimenDp(16)
        // The title and the cell share one top, 16dp below the top padding, so with zero top
        // padding both start at 16dp.
        val top = paddingTop + pagePadding

        productsTitleCell.layout(changed, paddingLeft, top, paddingLeft + productsTitleCell.width(), top + productsTitleCell.height())

        // The cell is right-aligned: a 360px-wide view with 16px right padding and a 200px cell
        // gives a left edge of 360 - 16 - 200 = 144.
        val productsLeft = r - l - paddingRight - productsCell.measuredWidth
        productsCell.layout(productsLeft, top, productsLeft + productsCell.measuredWidth, top + productsCell.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val pagePadding = dimenDp(16)
        val paddings = paddingTop + paddingBottom
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val contentWidth = width - paddingLeft - paddingRight

        // Both children are measured against the width left after the side padding, with no limit
        // on height.
        productsTitleCell.measure(contentWidth, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        productsCell.measure(contentWidth, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        // The height counts only the products cell plus 16dp above and below it, and the title
        // adds nothing. The cell is measured and counted even while GONE. If dimenDp(16) is 32px
        // and the cell is 120px, the height is 64 + 120 = 184 plus the vertical padding.
        val heigth = pagePadding * 2 + productsCell.measuredHeight
        setMeasuredDimension(width, paddings + heigth)
    }

}
