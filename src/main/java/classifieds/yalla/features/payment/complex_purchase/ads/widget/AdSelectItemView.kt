/*
 * Shows one selectable ad: an ad image cell, a price and title block under it, and a check mark
 * drawn over the image's top-right corner. onMeasure stacks the image cell and the text block with
 * 16dp above and below and 4dp between them. onLayout repeats that arithmetic, so it relies on
 * imageCell.measuredHeight from the last measure pass. It then places the check drawable from the
 * laid-out adImageView. Drawing runs in this order: image background, price and titles, children,
 * check mark, image overlay.
 */
package classifieds.yalla.features.payment.complex_purchase.ads.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import classifieds.yalla.shared.dp
import classifieds.yalla.shared.widgets.AdImageModel
import classifieds.yalla.shared.widgets.CheckDrawable
import classifieds.yalla.shared.widgets.ad.AdImageCell
import pricetitles.PriceTitlesView

class AdSelectItemView(context: Context) : ViewGroup(context) {

    val imageCell = AdImageCell(this)
    private val priceTitlesView = PriceTitlesView(this)

    /**
     * A fixed 28dp square; its intrinsic size sets both the check bounds and the width taken from
     * the image cell in onLayout.
     */
    private val checkDrawable = CheckDrawable(context).apply {
        width = dp(28)
        height = dp(28)
    }

    private val smallSpacing = dp(4)
    private val mediumSpacing = dp(8)
    private val topPadding = dp(16)

    init {
        // ViewGroups skip onDraw by default; without this the image background and the price and
        // title text would never paint.
        setWillNotDraw(false)
        // Lets the drawable invalidate this view when it toggles; verifyDrawable below must accept
        // it for that to work.
        checkDrawable.callback = this
    }

    val isChecked get() = checkDrawable.isChecked

    fun setAdImage(src: AdImageModel?) {
        imageCell.setAdImage(src)
    }

    fun toggleChecked() {
        checkDrawable.toggle()
    }

    /**
     * Runs after onDraw, so the check mark and then the image overlay paint above everything else.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        checkDrawable.draw(canvas)
        imageCell.drawOverlay(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        imageCell.drawBackground(canvas)
        super.onDraw(canvas)
        priceTitlesView.drawOn(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Reserves room for the check mark plus 8dp of spacing before the image cell is laid out.
        imageCell.availableWidth -= checkDrawable.intrinsicWidth + mediumSpacing
        imageCell.layoutAt(changed, left, topPadding, right, bottom)

        val textTop = topPadding + imageCell.measuredHeight + smallSpacing
        priceTitlesView.layoutAt(changed, left, textTop, right, bottom)

        // check mark in the image's top-right corner
        val spacing = imageCell.imageSpacing
        // Right-aligns the mark inside the image, inset by the image spacing plus 8dp. For
        // example, at density 1 with image right 300, top 20 and spacing 4, the bounds are left
        // 260, top 32, right 288, bottom 60.
        val checkLeft = imageCell.adImageView.right - spacing - mediumSpacing - checkDrawable.intrinsicWidth
        val checkTop = imageCell.adImageView.top + spacing + mediumSpacing
        checkDrawable.setBounds(checkLeft, checkTop, checkLeft + checkDrawable.intrinsicWidth,
            checkTop + checkDrawable.intrinsicHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        imageCell.measure(width, topPadding)

        val textTop = topPadding + imageCell.measuredHeight + smallSpacing
        priceTitlesView.measure(width, textTop)
        // topPadding also serves as bottom padding, so height = 16dp + image + 4dp + text + 16dp.
        val totalHeight = textTop + priceTitlesView.measuredHeight + topPadding

        setMeasuredDimension(width, totalHeight)
    }

    fun setAdImageSize(width: Int, height: Int) {
        imageCell.setImageSize(width, height)
    }

    fun setChecked(checked: Boolean) {
        checkDrawable.setChecked(checked)
    }

    fun setPriceTitles(priceText: String?, oldPriceText: String?, titleText: String?) {
        priceTitlesView.setPriceTitles(priceText, oldPriceText, titleText)
    }

    override fun verifyDrawable(dr: Drawable): Boolean = checkDrawable == dr || super.verifyDrawable(dr)

    /**
     * Returning false lets alpha changes skip the offscreen layer.
     */
    override fun hasOverlappingRendering(): Boolean = false

    val adImageView: ImageView
        get() = imageCell.adImageView
}
