/*
 * Google Maps view with rounded corners and an optional centered text bubble. onLayout records the
 * padded bounds used for the rounded clip and centers the bubble. dispatchDraw clips the map's
 * children to those bounds, then draws the bubble unclipped on top. If the canvas rejects path
 * clipping, clipping is switched off for the rest of the view's life. setText creates the bubble
 * on first use and triggers relayout and redraw.
 */
package classifieds.yalla.features.location

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import classifieds.yalla.features.ad.page.renderer.MapBubbleDrawable
import classifieds.yalla.shared.dpToPxFloat
import com.google.android.gms.maps.GoogleMapOptions

@SuppressLint("ViewConstructor")
class SmallMapView(
    context: Context,
    options: GoogleMapOptions
) : com.google.android.gms.maps.MapView(context, options) {

    /**
     * Stays null, so nothing is drawn, until setText is first called.
     */
    private var bubbleDrawable: MapBubbleDrawable? = null

    private val path = Path()
    private val bounds = RectF()
    /**
     * Corner radius of 8dp, converted to pixels once at construction.
     */
    private val cornerRadius = context.dpToPxFloat(8f)
    /**
     * Once set to false it is never set back to true.
     */
    private var clipEnabled = true

    override fun dispatchDraw(canvas: Canvas) {
        // Stays 0 if save() throws, and restoreToCount(0) then goes back to the initial canvas
        // state.
        var count = 0
        if (clipEnabled) {
            try {
                count = canvas.save()
                path.reset()
                path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
                canvas.clipPath(path)
            } catch (e: UnsupportedOperationException) {
                // Clipping is unsupported on this canvas; stop clipping
                canvas.restoreToCount(count)
                // Switching off here also skips the restore after super.dispatchDraw, since no
                // clip save is left open.
                clipEnabled = false
            }
        }
        super.dispatchDraw(canvas)
        if (clipEnabled) canvas.restoreToCount(count)
        // Drawn after the restore, so the bubble is not cut by the rounded corners.
        bubbleDrawable?.draw(canvas)
    }

    override fun onLayout(
        changed: Boolean, left: Int, top: Int,
        right: Int, bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        val l = paddingLeft
        val t = paddingTop
        // The bottom edge accounts for bottom padding, but the right edge ignores right padding.
        // With a 300×200 view and padding 10, the bounds become (10, 10, 300, 190).
        val b = bottom - top - paddingBottom
        val r = right - left
        bounds[l.toFloat(), t.toFloat(), r.toFloat()] = b.toFloat()
        bubbleDrawable?.run {
            // Centering uses r and b. With r 300, b 190 and a 100×40 bubble, x is 100 and y is 75.
            val x = (r - intrinsicWidth) / 2
            val y = (b - intrinsicHeight) / 2
            setBounds(x, y, intrinsicWidth + x, intrinsicHeight + y)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the first measurement is taken from the specs. After a non-zero size exists, that
        // size is reused and new specs are ignored.
        if (measuredHeight == 0 && measuredWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            setMeasuredDimension(measuredWidth, measuredHeight)
        }
    }

    fun setText(title: String) {
        if (bubbleDrawable == null) {
            bubbleDrawable = MapBubbleDrawable(context)
        }
        bubbleDrawable?.setText(title)
        // Relayout lets onLayout re-center the bubble at its new intrinsic size after the text
        // changes.
        requestLayout()
        invalidate()
    }

    override fun verifyDrawable(dr: Drawable): Boolean {
        // Treating the bubble as this view's own drawable lets invalidations from it be accepted.
        return bubbleDrawable === dr || super.verifyDrawable(dr)
    }

    override fun hasOverlappingRendering(): Boolean = false
}
