/*
 * Draws an optional icon beside the text cell inherited from ProgressButton2, centring icon, gap
 * and text together as one group inside the layout bounds. The measure pass takes the icon, the
 * gap and the padding out of the width before it measures the text, and the layout pass then sets
 * the icon bounds and shifts the text right past them. The icon's alpha follows the extra
 * animator. When an animation ends or is cancelled outside the progress state, the alpha goes back
 * to 255. The state, jump and verify overrides let the hand-drawn icon react to pressed and other
 * states like a built-in drawable.
 */
package classifieds.yalla.shared.widgets

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import classifieds.yalla.shared.DimensionUtils

open class ImageTextProgressButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
):
    ProgressButton2(context, attrs, defStyleAttr) {
    /**
     * Gap between icon and text. It also counts in centring and text measuring when there is no
     * icon.
     */
    private val dimen8dp = DimensionUtils.dpToPxInt(8)
    private val iconSize = DimensionUtils.dpToPxInt(16)
    private var iconStateDrawable: Drawable? = null

    /**
     * The cast holds because getExtraAnimator builds an ofInt animator. The view is invalidated
     * because the icon is only painted by hand in onDraw.
     */
    private fun updateIconAlpha(button: ImageTextProgressButton, valueAnimator: ValueAnimator) {
        val alpha = valueAnimator.animatedValue as Int
        button.iconStateDrawable?.alpha = alpha
        button.invalidate()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val myDrawableState: IntArray = getDrawableState()
        iconStateDrawable?.let { drawable ->
            if (drawable.isStateful) {
                // setState returns true only when the new state changes the drawable's look, so a
                // redraw is requested only in that case.
                if (drawable.setState(myDrawableState)) {
                    invalidateDrawable(drawable)
                }
            }
        }
    }

    override fun getButtonWidth(width: Int, height: Int): Int {
        // The content width is computed, but the given width is returned.
        val contentWidth =
            (iconStateDrawable?.intrinsicWidth ?: 0) + textViewCell.width + paddingLeft + paddingRight
        return width
    }

    /**
     * Each frame writes the animated int straight into the icon's alpha, so from and to should lie
     * within the drawable alpha range of 0 to 255.
     */
    override fun getExtraAnimator(from: Int, to: Int): ValueAnimator =
        ValueAnimator.ofInt(from, to).apply {
            addUpdateListener {
                updateIconAlpha(this@ImageTextProgressButton, it)
            }
        }


    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        iconStateDrawable?.jumpToCurrentState()
    }

    override fun onAnimationCancel(animator: Animator) {
        super.onAnimationCancel(animator)
        // Outside progress, the icon is made fully opaque again so it is not left half-faded by an
        // interrupted animation.
        if (!isProgress()) {
            iconStateDrawable?.alpha = 255
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        // Same reset as on cancel, so the icon is fully visible whichever way the animation stops.
        if (!isProgress()) {
            iconStateDrawable?.alpha = 255
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The icon is drawn after super, so it lands on top of whatever the superclass paints.
        iconStateDrawable?.draw(canvas)
    }


    override fun onLayoutTextViewCell(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val iconWidth = if (iconStateDrawable == null) 0 else iconSize
        // Centres icon, gap and text as a block. Example: l=0, r=200, icon 16 px, gap 8 px, text
        // 100 px gives pointer (200-124)/2 = 38, so the icon spans 38..54 and the text starts at
        // 62. With no icon the gap still counts: (200-108)/2 = 46.
        val pointer = l + (r - l - (iconWidth + textViewCell.width + dimen8dp)) / 2
        var textViewLeftOffset = pointer

        iconStateDrawable?.let { drawable ->
            drawable.alpha = startAlpha
            val iconTop = t + (b - t - iconWidth) / 2
            drawable.setBounds(
                textViewLeftOffset,
                iconTop,
                textViewLeftOffset + iconWidth,
                iconSize + iconTop
            )
            // Moves the text start past the icon and the gap; without an icon the text starts at
            // pointer.
            textViewLeftOffset += iconWidth + dimen8dp
        }

        val textViewTopOffset = t + (b - t - textViewCell.height) / 2
        textViewCell.setAlpha(startAlpha)
        textViewCell.onLayout(
            changed,
            textViewLeftOffset,
            textViewTopOffset,
            textViewLeftOffset + textViewCell.width,
            textViewTopOffset + textViewCell.height
        )
    }

    override fun onMeasureTextViewCell(width: Int, height: Int) {
        val iconWidth = if (iconStateDrawable == null) 0 else iconSize

        // A plain pixel width, not a MeasureSpec: the given width less icon, gap and both
        // paddings, e.g. 200-(16+8+12+12) = 152.
        val texViewCellWidthSpec =
            width - (iconWidth + dimen8dp + paddingRight + paddingLeft)


        textViewCell.measure(texViewCellWidthSpec, height)
    }

    fun setIcon(icon: Drawable?) {
        iconStateDrawable = icon
        // Layout is requested because both measure and layout use whether an icon is present;
        // passing null removes it.
        requestLayout()
        invalidate()
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Accepting the icon here lets invalidateDrawable in drawableStateChanged redraw the view.
        return (iconStateDrawable === who) || super.verifyDrawable(who)
    }
}
