/*
 * Draws a tooltip bubble of white text on a background drawable, with an arrow below it pointing
 * at anchorView. onMeasure sizes the text to fit within 270dp, and onLayout fits the background
 * above the arrow, places the arrow by comparing on-screen rectangles, and insets the text by the
 * padding. anchorView must be set before layout, because positionArrow reads it.
 */
package classifieds.yalla.features.payment.ppv.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getRectOnScreen
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.widgets.TextLayoutDrawable

class TooltipView(context: Context) : View(context) {

    lateinit var anchorView: View

    private val backgroundDrawable = loadDrawable(context, DrawableIds.ic_tooltip_background)

    val arrowDrawable = TooltipArrowDrawable(context)

    private val maxWidth = DimensionUtils.dpToPxInt(270)
    private val horizontalPadding = DimensionUtils.dpToPxInt(16)
    private val verticalPadding = DimensionUtils.dpToPxInt(12)

    val textViewCell = TextLayoutDrawable(this)
            .setTypeface(getUbuntuRegularTypeface(context))
            .setTextColor(context.resolveColor(ColorIds.white))
            .setTextSize(DimensionUtils.spToPxInt(14))
            .setLetterSpacing(DimensionUtils.spToPxFloat(21.0f))

    /**
     * The arrow starts at the padding plus 2dp from the left edge; if the spot under the anchor's
     * center lies further right, that spot is used, clamped to keep the same margin from the right
     * edge. Example: bubble 200, arrow 20, anchor center 40 right of the bubble's center gives 100
     * - 10 + 40 = 130; with an 18 px margin, 130 + 20 + 18 stays within 200, so 130 is kept.
     */
    private fun positionArrow(currentRight: Int, currentBottom: Int) {
        val arrowHeight = arrowDrawable.intrinsicHeight.toFloat()
        val arrowWidth = arrowDrawable.intrinsicWidth.toFloat()
        val anchorRect = anchorView.getRectOnScreen()
        val rect = getRectOnScreen()
        var offset = horizontalPadding + DimensionUtils.dpToPxFloat(2.0f)
        val centerLeft = rect.width() / 2.0f - arrowWidth / 2.0f - (rect.centerX() - anchorRect.centerX())
        if (centerLeft > offset) {
            offset = if (centerLeft + arrowWidth + offset > rect.width()) {
                (rect.width() - arrowWidth - offset)
            } else {
                centerLeft
            }
        }
        // The arrow's top sits at the background's bottom edge.
        arrowDrawable.setBounds(offset.toInt(), currentBottom, offset.toInt() + arrowWidth.toInt(), currentBottom + arrowHeight.toInt())
    }

    override fun hasOverlappingRendering(): Boolean = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        arrowDrawable.draw(canvas)
        // The background is drawn after the arrow, so it covers any overlap.
        backgroundDrawable.draw(canvas)
        textViewCell.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val rootWidth = right - left
        // The arrow's height is left free below the background.
        val rootHeight = bottom - top - arrowDrawable.intrinsicHeight
        backgroundDrawable.setBounds(0, 0, rootWidth, rootHeight)
        positionArrow(rootWidth, rootHeight)
        val offsetY = verticalPadding
        val offsetX = horizontalPadding
        val offsetWidth = offsetX + textViewCell.height
        val offsetHeight = offsetY + textViewCell.width
        textViewCell.onLayout(changed, offsetX, offsetY, offsetWidth, offsetHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxTextWidth = maxWidth - horizontalPadding - horizontalPadding
        val maxHeight = verticalPadding + arrowDrawable.intrinsicHeight
        textViewCell.measureContent(maxTextWidth, maxHeight)
        // Text narrower than the limit shrinks the view to the text plus padding; otherwise it
        // takes the full 270dp.
        val width = if (textViewCell.height < maxTextWidth) {
            textViewCell.height + horizontalPadding + horizontalPadding
        } else maxWidth
        setMeasuredDimension(width, maxHeight + textViewCell.width + verticalPadding)
    }

    /**
     * Lets invalidations from the arrow drawable redraw this view.
     */
    override fun verifyDrawable(drawable: Drawable): Boolean = arrowDrawable.isArrow(drawable) || super.verifyDrawable(drawable)
}
