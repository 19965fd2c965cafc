/*
 * A pill-shaped call button that switches between a wide state showing a centred text label and a
 * narrow square state showing a phone icon. setExpanded either snaps to the target state or hands
 * off to animateExpand, which animates layoutParams.width. The expanded and animating flags drive
 * onMeasure, onLayout and onDraw. While animating, neither label nor icon is drawn and measurement
 * follows the animated layout width. After the animation ends or is cancelled, setExpanded(expand,
 * false) makes the state final. setOnlyIcon pins the icon on whatever the width.
 */
package classifieds.yalla.features.messenger.send_message

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.View
import classifieds.yalla.app.App
import classifieds.yalla.features.main.AnimatorRepeatListener
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.toDensityPixelsFloat
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources

class CallButton(context: Context) : View(context) {

    private val icon : Drawable
    private val textColor : Int = context.resolveColor(ColorIds.white)
    /**
     * Together with animating, picks what is drawn: label only when expanded and idle, icon only
     * when collapsed and idle, nothing mid-animation.
     */
    private var expanded : Boolean = true
    private var animating : Boolean = false
    private val expandedWidth : Int
    private  val collapsedWidth : Int;
    private var runningAnimator: AnimatorSet? = null;
    private val label: TextLayoutDrawable
    /**
     * Once set by setOnlyIcon it is never cleared here, so the icon shows and the label is hidden
     * in every state.
     */
    private var onlyIcon = false

    init {
        expandedWidth = context.dpToPx(95f);
        // Also used as the fixed height in onMeasure, so the collapsed button is a 36dp square.
        collapsedWidth = context.dpToPx(36f);

        label = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuMediumTypeface())
            .setTextColor(textColor)
            .setTextSize(context.toDensityPixelsFloat(16f).toInt())
            .setSingleLine(true)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setText(App.instance().component().resources().getString(StringResources.ad_page_call_button))
        icon = context.loadDrawable(DrawableIds.ic_phone_call);

        // Lets icon invalidations reach this view; verifyDrawable must accept the icon for them to
        // trigger a redraw.
        icon.callback = this;
    }

    /**
     * When animated, the state changes only after the animation ends or is cancelled; the
     * immediate path clears animating so onMeasure uses the fixed widths again.
     */
    fun setExpanded(expand: Boolean, isAnimate: Boolean) {
        if (isAnimate) {
            animateExpand(expand);
        } else {
            this.expanded = expand;
            this.animating = false;
            // Icon is opaque when collapsed or icon-only and transparent otherwise.
            icon.alpha = if (!expanded || onlyIcon) 255 else 0
            requestLayout();
            invalidate();
        }
    }

    /**
     * No overlapping children are drawn, so alpha can be applied without an offscreen buffer.
     */
    override fun hasOverlappingRendering() = false;

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (expanded && !animating && !onlyIcon) {
            label.onDraw(canvas);
        }

        if (!expanded && !animating || onlyIcon) {
            icon.draw(canvas);
        }
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left;
        val height = bottom - top;

        // Centres the text box, e.g. a 95-wide view with 60-wide text gives left 17 and right 77.
        val labelLeft = (width - label.getTextWidth()) / 2;
        val labelTop = (height - label.getTextHeight()) / 2;
        val labelRight = labelLeft + label.getTextWidth();
        val labelBottom = labelTop + label.getTextHeight();
        label.onLayout(changed, labelLeft, labelTop, labelRight, labelBottom);

        val iconTop = (height - icon.intrinsicHeight) / 2;
        val iconLeft = (width - icon.intrinsicWidth) / 2;
        val iconRight = iconLeft + icon.intrinsicWidth;
        val iconBottom = iconTop + icon.intrinsicHeight;
        icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // While animating, the width follows the animated layout params
        val width = if (animating) layoutParams.width else if (expanded) expandedWidth else collapsedWidth;
        // Height never changes, only width is animated.
        val height = collapsedWidth;

        if (!animating) {
            // Skipped mid-animation so the label keeps its full-width layout instead of
            // re-wrapping to the shrinking width.
            label.measureContent(expandedWidth, collapsedWidth);
        }

        setMeasuredDimension(width, height);
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return icon === who || super.verifyDrawable(who);
    }

    fun setOnlyIcon() {
        onlyIcon = true
        requestLayout();
        invalidate();
    }

    companion object {

        private fun setAnimating(button: CallButton, animating: Boolean) {
            button.animating = animating;
        }

        /**
         * Mutates the existing layout params, so the button must already have them, i.e. be
         * attached to a parent.
         */
        private fun updateWidth(button: CallButton, valueAnimator: ValueAnimator) {
            val layoutParams = button.layoutParams;
            layoutParams.width = valueAnimator.animatedValue as Int;
            button.requestLayout();
            button.invalidate();
        }
    }

    private fun createWidthAnimator(start: Int, end: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener { CallButton.updateWidth(this, it) }
        return animator;
    }

    private fun animateExpand(expand: Boolean) {
        // Starts from the current measured width, so reversing mid-way continues smoothly from
        // where the old animation stopped.
        val from = measuredWidth;
        val to = if (expand) expandedWidth else collapsedWidth;

        // Cancelling the previous set runs its cancel listener, which snaps to that set's target
        // before this one takes over.
        runningAnimator?.cancel();

        val animator = AnimatorSet();

        if (expand) {
            animator.playTogether(
                    createWidthAnimator(from, to)
            )
        } else {
            animator.playTogether(
                createWidthAnimator(from, to)
            )
        }

        animator.duration =  250L

        animator.addListener(object : AnimatorRepeatListener() {
            override fun onAnimationStart(animation: Animator) {
                setAnimating(this@CallButton, true);
            }

            override fun onAnimationEnd(animation: Animator) {
                // Listeners are removed first so the finished set reports no further callbacks to
                // this listener.
                animator.removeAllListeners();
                setExpanded(expand, false);
            }

            override fun onAnimationCancel(animation: Animator) {
                animator.removeAllListeners();
                setExpanded(expand, false);
            }
        })

        animator.start()

        runningAnimator = animator;
    }
}
