/*
 * Shows three single-line text cells stacked vertically and drawn straight onto this view's
 * canvas, with no child views. All three share one typeface, size, color and letter spacing, and
 * they are public so callers set their text. onMeasure sizes each cell and sums their heights.
 * onLayout then places them from the top as updated time, created time and ad id, each 8dp below
 * the previous one, and onDraw paints all three.
 */
package classifieds.yalla.features.ad.page.widget

import android.content.Context
import android.graphics.Canvas
import android.view.View
import app.resources2.ColorIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.widgets.TextLayoutDrawable

class AdPageDateAndIdView(context: Context) : View(context) {

    /**
     * The sp-to-px value is passed to setLetterSpacing on every cell.
     */
    private val dimen21sp = DimensionUtils.spToPxFloat(21f)
    private val dimen8dp = DimensionUtils.dpToPxInt(8)
    /**
     * Ad id cell: it is measured first in onMeasure but placed last in onLayout, below both time
     * cells.
     */
    val adIdTextCell = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuRegularTypeface())
            .setLetterSpacing(dimen21sp)
            .setTextColor(context.resolveColor(ColorIds.secondary_text))
            .setTextSize(DimensionUtils.spToPxInt(14))
            .setSingleLine(true)
    val updatedTimeTextCell = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuRegularTypeface())
            .setLetterSpacing(dimen21sp)
            .setTextColor(context.resolveColor(ColorIds.secondary_text))
            .setTextSize(DimensionUtils.spToPxInt(14))
            .setSingleLine(true)
    val createdTimeTextCell = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuRegularTypeface())
            .setLetterSpacing(dimen21sp)
            .setTextColor(context.resolveColor(ColorIds.secondary_text))
            .setTextSize(DimensionUtils.spToPxInt(14))
            .setSingleLine(true)

    /**
     * Returning false tells the framework it can apply alpha without an offscreen buffer, since
     * the three cells never overlap.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        adIdTextCell.onDraw(canvas)
        updatedTimeTextCell.onDraw(canvas)
        createdTimeTextCell.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Despite its name, rightX is the shared left edge of all three cells; only topY moves
        // down.
        var rightX = paddingLeft
        var topY = paddingTop
        updatedTimeTextCell.onLayout(changed, rightX, topY, right, bottom)
        topY += updatedTimeTextCell.getTextHeight() + dimen8dp
        createdTimeTextCell.onLayout(changed, rightX, topY, right, bottom)
        topY += createdTimeTextCell.getTextHeight() + dimen8dp
        adIdTextCell.onLayout(changed, rightX, topY, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        var maxHeight = paddingTop + paddingBottom

        // Each cell gets the full spec width and the height used so far. With no padding, density
        // 1 and 20px lines, the total is 20 + 8 + 20 + 8 + 20 = 76px.
        adIdTextCell.measureContent(maxWidth, maxHeight)
        maxHeight += adIdTextCell.getTextHeight() + dimen8dp

        updatedTimeTextCell.measureContent(maxWidth, maxHeight)
        maxHeight += updatedTimeTextCell.getTextHeight() + dimen8dp

        createdTimeTextCell.measureContent(maxWidth, maxHeight)
        // No gap is added after the last cell, so the height holds exactly two 8dp gaps.
        maxHeight += createdTimeTextCell.getTextHeight()

        setMeasuredDimension(maxWidth, maxHeight)
    }
}
