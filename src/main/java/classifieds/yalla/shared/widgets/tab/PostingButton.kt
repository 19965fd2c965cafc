/*
 * A posting button with two states: small, 62x62 dp, showing only a centered plus icon, and large,
 * 200x50 dp, showing only a centered bold title. The size lives in the view's own
 * MarginLayoutParams, which setButtonType replaces and ButtonAnimation rewrites on every frame.
 * onMeasure reads those params back and ignores the parent's specs, onLayout centers the text and
 * icon, and onDraw paints whichever the state calls for. The title fades through the alpha of the
 * text layout's paint color and the icon through the drawable's alpha. During an animation both
 * are drawn, and small changes only when the animation ends.
 */
package classifieds.yalla.shared.widgets.tab

import android.content.Context
import android.graphics.Typeface
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import classifieds.yalla.shared.ResourceDimensions
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setStateListAnimatorResource
import classifieds.yalla.shared.utils.ColorUtils
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

class PostingButton @JvmOverloads constructor(context: Context) : View(context) {

    /**
     * Public so ButtonAnimation can rebuild the text color with a new alpha on each frame.
     */
    val textColor = context.resolveColor(ColorIds.themed_submit_button_text_color)
    private val largeHeight: Int
    private val largeWidth: Int

    /**
     * Built in onMeasure, so it stays null until the first measure pass, and setTextAlpha has no
     * effect before then.
     */
    private var layout: Layout? = null
    private var textLeft: Int = 0
    private var textTop: Int = 0
    private var title: String? = null
    private val textBuilder: TextLayoutBuilder

    private var small = true
    /**
     * True from animation start to end. While it is set, onDraw paints both the title and the icon
     * and lets their alphas decide what shows.
     */
    private var animating = false

    private var plusIcon: Drawable = loadDrawable(context, DrawableIds.ic_add_item)
    private val smallHeight: Int
    private val smallWidth: Int
    private val bottomMargin: Int

    init {
        largeWidth = context.dpToPx(200f)
        largeHeight = context.dpToPx(50f)
        smallWidth = context.dpToPx(62f)
        smallHeight = context.dpToPx(62f)
        bottomMargin = context.dpToPx(18f)

        setBackgroundCompat(loadDrawable(context, DrawableIds.round_green_btn_selector))
        setStateListAnimatorResource(DrawableIds.button_state_list_anim_material)
        plusIcon.callback = this
        textBuilder = TextLayoutBuilder()
                .setTypeface(context.getUbuntuMediumTypeface())
                .setTextColor(textColor)
                .setTextSize(ResourceDimensions.spToPx(resources, 16f).toInt())
                .setTextStyle(Typeface.BOLD_ITALIC)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)

        // Starts in the small, icon-only state with 62x62 dp params.
        setButtonType(small)
    }

    // animates between the small (icon only) and the large (text only) state
    fun animateButtonType(small: Boolean) {
        // small is updated only in onAnimationEnd, so this compares against the state that held
        // before any running animation.
        if (this.small == small) return

        val animation = ButtonAnimation(this)
        animation.duration = 200
        // Halfway through shrinking, width is 200 + (62 - 200) * 0.5 = 131 dp and height is 56 dp,
        // and both alphas are 127.
        if (small) {
            animation.setHeightRange(largeHeight, smallHeight)
            animation.setWidthRange(largeWidth, smallWidth)
            animation.setPlusAlphaRange(0, 255)
            animation.setTextAlphaRange(255, 0)
        } else {
            animation.setHeightRange(smallHeight, largeHeight)
            animation.setWidthRange(smallWidth, largeWidth)
            animation.setPlusAlphaRange(255, 0)
            animation.setTextAlphaRange(0, 255)
        }
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                animating = true
            }

            override fun onAnimationEnd(animation: Animation) {
                animating = false
                // Committing the new state here, with animating cleared, makes onDraw draw only
                // the title or only the icon.
                this@PostingButton.small = small
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        startAnimation(animation)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = layout
        if ((!small || animating) && layout != null) {
            canvas.save()
            canvas.translate(textLeft.toFloat(), textTop.toFloat())
            layout.draw(canvas)
            canvas.restore()
        }
        if (small || animating) {
            plusIcon.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top

        // Both are centered in the current size. The layout is built at the params width, so
        // textLeft is 0 when the parent keeps that width, and 40 px of text in a 100 px tall view
        // gives textTop 30.
        layout?.apply {
            textTop = (height - layout!!.height) / 2
            textLeft = (width - layout!!.width) / 2
        }

        val iconTop = (height - plusIcon.intrinsicHeight) / 2
        val iconLeft = (width - plusIcon.intrinsicWidth) / 2

        plusIcon.setBounds(iconLeft, iconTop, iconLeft + plusIcon.intrinsicWidth, iconTop + plusIcon.intrinsicHeight)
    }


    /**
     * The text layout is built only when there is none, the title changed or the width changed.
     * Otherwise the existing layout is reused.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (layout == null || layout!!.text != title || layout!!.width != layoutParams.width) {
            // The builder applies its own text color, so the previous paint color, which carries
            // the current alpha, is copied onto the new layout. During ButtonAnimation the width
            // changes each frame, so this rebuild runs on every frame.
            val previousColor = layout?.paint?.color
            layout = textBuilder
                    .setText(title)
                    .setWidth(layoutParams.width)
                    .build()
            if (previousColor != null) {
                layout?.paint?.color = previousColor
            }
        }

        // The parent's specs are ignored; the size always comes from layoutParams.
        setMeasuredDimension(layoutParams.width, layoutParams.height)
    }

    /**
     * Switches state at once, without animation, and installs fresh MarginLayoutParams whose
     * bottomMargin the container reads when placing the button.
     */
    fun setButtonType(small: Boolean) {
        this.small = small
        if (small) {
            val params = ViewGroup.MarginLayoutParams(smallWidth, smallHeight)
            params.bottomMargin = bottomMargin
            layoutParams = params
            // A fully transparent text color hides the title while the button is small.
            setTextAlpha(ColorUtils.withAlpha(textColor, 0))
            setPlusDrawableAlpha(255)
        } else {
            val params = ViewGroup.MarginLayoutParams(largeWidth, largeHeight)
            params.bottomMargin = bottomMargin
            layoutParams = params
            setTextAlpha(textColor)
            layout?.paint?.color = textColor
            setPlusDrawableAlpha(0)
        }

        requestLayout()
        invalidate()
    }

    fun setPlusDrawableAlpha(alpha: Int) {
        plusIcon.alpha = alpha
    }

    /**
     * Takes a whole ARGB color, not an alpha value; callers build it with ColorUtils.withAlpha.
     */
    fun setTextAlpha(color: Int) {
        layout?.paint?.color = color
    }

    fun setTitle(title: String) {
        if (title == this.title) return
        this.title = title
        requestLayout()
        invalidate()
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return plusIcon === who || super.verifyDrawable(who)
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    fun setupIcon(isFreedom: Boolean) {
        // The old drawable's callback is cleared so it can no longer invalidate this view. The
        // layout request lets onLayout give the new drawable its bounds.
        plusIcon.callback = null
        plusIcon = (
                if (isFreedom) loadDrawable(context, DrawableIds.ic_donate_small)
                else loadDrawable(context, DrawableIds.ic_add_item))
        plusIcon.callback = this
        requestLayout()
        invalidate()
    }

    // interpolates size, text alpha and icon alpha of the button
    class ButtonAnimation(private val button: PostingButton) : Animation() {

        private var heightDelta: Int = 0
        private var heightStart: Int = 0
        private var textAlphaDelta: Int = 0
        private var textAlphaStart: Int = 0
        private var plusAlphaDelta: Int = 0
        private var plusAlphaStart: Int = 0
        private var widthStart: Int = 0
        private var widthDelta: Int = 0

        /**
         * Each range is kept as a start and a delta, so applyTransformation computes start + delta
         * * interpolatedTime and reaches end at time 1.
         */
        fun setHeightRange(start: Int, end: Int) {
            heightStart = start
            heightDelta = end - start
        }

        fun setWidthRange(start: Int, end: Int) {
            widthStart = start
            widthDelta = end - start
        }

        fun setTextAlphaRange(start: Int, end: Int) {
            textAlphaStart = start
            textAlphaDelta = end - start
        }

        fun setPlusAlphaRange(start: Int, end: Int) {
            plusAlphaStart = start
            plusAlphaDelta = end - start
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // The cast relies on setButtonType having installed MarginLayoutParams. The params are
            // changed in place, and requestLayout makes onMeasure report the new size.
            val params = button.layoutParams as ViewGroup.MarginLayoutParams
            params.height = (heightStart + heightDelta * interpolatedTime).toInt()
            params.width = (widthStart + widthDelta * interpolatedTime).toInt()

            button.setTextAlpha(ColorUtils.withAlpha(button.textColor, (textAlphaStart + textAlphaDelta * interpolatedTime).toInt()))
            button.setPlusDrawableAlpha((plusAlphaStart + plusAlphaDelta * interpolatedTime).toInt())

            button.requestLayout()
            button.invalidate()
        }

        /**
         * Tells the animation framework that the view's bounds change while it runs.
         */
        override fun willChangeBounds(): Boolean {
            return true
        }
    }
}
