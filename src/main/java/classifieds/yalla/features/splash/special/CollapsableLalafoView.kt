/*
 * Draws the animated splash logo: a rounded background that shrinks from the whole view to a
 * square around the icon while the icon slides sideways and an overlay fades in over part of it.
 * onMeasure fixes the square's size and corner radius, and onLayout turns the size into per-side
 * insets. Each set of animationProgress rescales those insets, the radius, the icon position and
 * the overlay alpha through updateBounds, then redraws. Progress 0 gives a full-view background
 * and a centred icon; progress 1 gives the collapsed square.
 */
package classifieds.yalla.features.splash.special

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import classifieds.yalla.shared.clipCanvas
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import com.lalafo.R
import kotlin.math.sqrt

class CollapsableLalafoView(context: Context) : View(context) {

    companion object {
        private const val CORNER_RADIUS_RATIO = 0.1754386f
    }

    private val icon = getDrawableCompat(context, R.drawable.ic_logo_ny)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = getColorCompat(context, R.color.transparent)
    }
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = getColorCompat(context, R.color.transparent)
        alpha = 0
    }
    private val insets = Rect()
    private val clipRect = Rect()
    private val roundRect = RectF()
    private val overlayRect = RectF()

    private val iconPadding = dp(24)
    /**
     * Side of the collapsed square, which is the icon height plus iconPadding on both sides; it is
     * zero until the first measure, and SplashLayout reads it to place its progress bar.
     */
    var finalIconSize = 0
        private set

    private val spacing = dp(6)
    private var baseCornerRadius = 0f
    private var cornerRadius = 0f

    init {
        icon.callback = this
    }

    private fun updateBounds() {
        val h = measuredHeight
        val w = measuredWidth
        val l = 0
        val r = w
        val t = paddingTop
        val b = h - paddingBottom
        val k = animationProgress
        // Each inset scales linearly with progress: with w=400, h=800, no padding and
        // finalIconSize=100 the insets are 150/350/150/350, so at k=0.5 the background spans x
        // 75..325, y 175..625, and at k=1 it spans x 150..250, y 350..450.
        val leftInset = insets.left * k
        val topInset = insets.top * k
        val rightInset = insets.right * k
        val bottomInset = insets.bottom * k
        cornerRadius = baseCornerRadius * k
        roundRect.set(
            l + leftInset,
            topInset,
            r - rightInset,
            h - bottomInset
        )
        // The icon slides from the centre towards its collapsed position as progress grows
        val y = (t + b - icon.intrinsicHeight) / 2
        // xBase centres the icon by its width, while xTarget centres a square of the icon's height
        // and shifts it right by spacing; x moves between the two in proportion to k.
        val xBase = (r + l - icon.intrinsicWidth) / 2
        val xTarget = (r + l - icon.intrinsicHeight) / 2 + spacing
        val x = (xBase + k * (xTarget - xBase)).toInt()
        icon.setBounds(x, y, x + icon.intrinsicWidth, y + icon.intrinsicHeight)
        overlayRect.set(
            icon.bounds.left + icon.intrinsicHeight.toFloat(),
            icon.bounds.top.toFloat(),
            icon.bounds.right.toFloat(),
            icon.bounds.bottom.toFloat()
        )
        clipRect.set(
            roundRect.right.toInt(),
            roundRect.top.toInt(),
            r,
            roundRect.bottom.toInt()
        )
    }

    var animationProgress = 0.0f
        set(value) {
            field = value
            // Overlay alpha follows the square root of progress, so it rises fastest early:
            // progress 0.25 gives 0.5, which is alpha 127.
            val i = sqrt(value)
            overlayPaint.alpha = (i * 255.0f).toInt()
            updateBounds()
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, backgroundPaint)
        val save = canvas.save()
        clipCanvas(canvas, clipRect)
        icon.draw(canvas)
        canvas.drawRect(overlayRect, overlayPaint)
        canvas.restoreToCount(save)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val h = bottom - top
        val w = right - left
        val t = paddingTop
        val b = h - paddingBottom
        // Centres a finalIconSize square horizontally in the full width and vertically within the
        // padded height, with bottom stored as a distance from the bottom edge; this relies on
        // onMeasure having set finalIconSize first.
        insets.set(
            (w - finalIconSize) / 2,
            (t + b - finalIconSize) / 2,
            (w - finalIconSize) / 2,
            h - (t + b + finalIconSize) / 2
        )
        updateBounds()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        finalIconSize = icon.intrinsicHeight + iconPadding * 2
        baseCornerRadius = finalIconSize * CORNER_RADIUS_RATIO
    }

    fun setColor(color: Int) {
        backgroundPaint.color = color
        overlayPaint.color = color
        // Setting the colour also replaces the paint's alpha with the colour's own, so the overlay
        // is hidden again until the next progress update.
        overlayPaint.alpha = 0
        invalidate()
    }

    override fun verifyDrawable(who: Drawable) = this.icon === who || super.verifyDrawable(who)

    override fun hasOverlappingRendering() = false
}
