/*
 * Wraps one full-size Button inside a ViewGroup and shows a 24dp RadialProgressView over its
 * centre while a busy state is on. setProgress calls setProgressVisibility, which builds one
 * AnimatorSet. That set fades the button's text alpha one way and the indicator's color alpha the
 * other, over 200 ms after a 40 ms delay. The textAlpha field and the indicator color hold the
 * current point of a running fade, so a reversal starts from there instead of jumping. Text,
 * clicks, enabled state, minimum width and background go to the inner button, and subclasses can
 * hook the animation through the open methods.
 */
package classifieds.yalla.shared.widgets

import android.animation.Animator
import classifieds.yalla.shared.setStateListAnimatorCompat
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import classifieds.yalla.features.main.AnimatorRepeatListener
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundDrawable
import classifieds.yalla.shared.setStateListAnimator
import classifieds.yalla.shared.utils.ColorUtils
import app.resources2.ColorIds

/**
 * defStyle is passed only to the inner Button, and the container itself is built with style 0, so
 * style attributes apply to the button.
 */
open class ProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ViewGroup(context, attrs, 0) {

    private val button: Button
    /**
     * Full-alpha color for the indicator; the color animator rewrites it with the animated alpha
     * on each frame.
     */
    private val whiteColor = resolveColor(context, ColorIds.themed_submit_button_text_color)

    private var progressView: RadialProgressView? = null

    /**
     * Only one fade runs at a time, because each state change cancels this set before replacing
     * it.
     */
    private var animSet: AnimatorSet? = null
    private var isProgress: Boolean = false

    init {
        // The Button gets the same attrs, so XML attributes given to this view also apply to it.
        button = Button(context, attrs, defStyle)
        with(button) {
            typeface = getUbuntuMediumTypeface(context)
            textSize = 16f
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
            setStateListAnimatorCompat(button, null)
        }

        val textColorStateList = ColorStateListBuilder()
        textColorStateList.onReset(whiteColor)
        textColorStateList.onDecrease(resolveColor(context, ColorIds.blue_grey))
        button.setTextColor(textColorStateList.toColorStateList())

        // The button fills the width; onMeasure later forces it to exactly the container's size in
        // both directions.
        addView(button, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setProgress(isProgress: Boolean) {
        // A repeated call with the same value returns early, so a running fade is not restarted.
        if (this.isProgress == isProgress) {
            return
        }
        this.isProgress = isProgress

        setProgressVisibility(isProgress)
    }

    /**
     * Only the inner button's clickability changes; the container's own flag is left as it was.
     */
    override fun setClickable(clickable: Boolean) {
        button.isClickable = clickable
    }

    fun setText(text: CharSequence) {
        button.text = text
    }

    fun setText(resId: Int) {
        button.setText(resId)
    }

    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        button.setOnClickListener(onClickListener)
    }

    private fun createColorAnimator(startValue: Int, endValue: Int): ValueAnimator {
        val progressColorAnimator = ValueAnimator.ofInt(startValue, endValue)
        // Each frame sets the indicator color to whiteColor with the animated value as its alpha,
        // so 0→255 fades the indicator in.
        progressColorAnimator.addUpdateListener {
            val progress = it.animatedValue as Int
            val progressView = progressView
            progressView?.apply {
                progressColor = ColorUtils.withAlpha(whiteColor, progress)
                invalidate()
            }
        }
        return progressColorAnimator
    }

    /**
     * Last text alpha written by the alpha animator; it is reset from the button's current text
     * color at the start of every transition.
     */
    private var textAlpha: Int = 255

    private fun createAlphaAnimator(startValue: Int, endValue: Int): ValueAnimator {
        val textAlphaAnimator = ValueAnimator.ofInt(startValue, endValue)
        textAlphaAnimator.addUpdateListener {
            textAlpha = it.animatedValue as Int
            // withAlpha replaces the alpha of every color in the state list, so the state colors
            // are kept while the text fades.
            button.setTextColor(button.textColors.withAlpha(textAlpha))
            invalidate()
        }
        return textAlphaAnimator
    }

    /**
     * Created on the first state change and added hidden; onAnimationStart2 makes it visible when
     * a fade starts.
     */
    private fun createProgressView() {
        progressView = RadialProgressView(context)
        progressView!!.progressColor = whiteColor
        progressView!!.visibility = View.GONE
        addView(progressView!!, LayoutParams(DimensionUtils.dpToPxInt(24), DimensionUtils.dpToPxInt(24)))
    }

    private fun setProgressVisibility(isVisible: Boolean) {
        if (progressView == null) {
            createProgressView()
        }
        // Starting from the current alphas lets a reversal continue a fade: if hiding begins while
        // the text is at alpha 128, the text goes 128→255, not 0→255.
        textAlpha = Color.alpha(button.currentTextColor)
        val progressColor = Color.alpha(progressView?.progressColor ?: whiteColor)
        // Cancelling runs the old set's cancel callback, which reads isProgress already set to the
        // new value.
        animSet?.cancel()
        animSet = AnimatorSet()
        if (isVisible) {
            // Each playTogether call adds an animator with no ordering, so the text fade, the
            // indicator fade and any extra animator run in parallel.
            animSet?.playTogether(createAlphaAnimator(textAlpha, 0))
            animSet?.playTogether(createColorAnimator(progressColor, 255))
            getExtraAnimator(textAlpha, 0)?.let { animSet?.playTogether(it) }
        } else {
            animSet?.playTogether(createAlphaAnimator(textAlpha, 255))
            animSet?.playTogether(createColorAnimator(progressColor, 0))
            getExtraAnimator(textAlpha, 255)?.let { animSet?.playTogether(it) }

        }
        // The set's duration overrides each child's own duration, so every part takes 200 ms.
        animSet?.duration = 200
        animSet?.addListener(object : AnimatorRepeatListener() {
            override fun onAnimationStart(animation: Animator) {
                onAnimationStart2(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                // Removing the listeners here detaches this callback from the set that just
                // finished.
                animSet!!.removeAllListeners()
                onAnimationEnd2(animation)
            }

            override fun onAnimationCancel(animation: Animator) {
                animSet!!.removeAllListeners()
                onAnimationCancel2(animation)
            }
        })
        animSet?.startDelay = 40
        animSet?.start()
    }

    /**
     * Hook for subclasses: any animator returned joins the set and gets the same start and end
     * values as the text alpha.
     */
    protected open fun getExtraAnimator(startValue: Int, endValue: Int): ValueAnimator? {
        return null
    }

    protected open fun onAnimationStart2(animation: Animator) {
        progressView?.visibility = View.VISIBLE
    }

    /**
     * Only a finished hide cleans up; after a show ends, the indicator stays visible and the text
     * stays at alpha 0.
     */
    protected open fun onAnimationEnd2(animation: Animator) {
        if (!isProgress) {
            progressView?.visibility = View.GONE
            setTextColor(button.textColors.withAlpha(255))
        }
    }

    /**
     * A cancel is handled like an end, so an interrupted hide still leaves the text fully opaque
     * and the indicator gone.
     */
    protected open fun onAnimationCancel2(animation: Animator) {
        if (!isProgress) {
            progressView?.let {
                it.visibility = View.GONE
            }
            setTextColor(button.textColors.withAlpha(255))
        }
    }

    override fun setMinimumWidth(minWidth: Int) {
        button.minimumWidth = minWidth
    }

    /**
     * The same params object is also given to the inner button.
     */
    override fun setLayoutParams(params: LayoutParams) {
        super.setLayoutParams(params)
        button.layoutParams = params
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button.setEnabled(enabled)
    }

    /**
     * The spec sizes are used whatever their mode, so this view always takes the full size it is
     * given, and the button is forced to that size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        button.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        progressView?.let {
            if (it.visibility != View.GONE) {
                // A hidden indicator is skipped; measureChild sizes a visible one from its 24dp
                // layout params against this view's specs.
                measureChild(it, widthMeasureSpec, heightMeasureSpec)
            }
        }

        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        button.layout(0, 0, button.measuredWidth, button.measuredHeight)
        progressView?.let {
            if (it.visibility != View.GONE) {
                // Centres the indicator on the button: a 24x24 indicator on a 300x48 button lands
                // at left (300-24)/2 = 138, top (48-24)/2 = 12.
                val prL = button.left + (button.right - button.left - it.measuredWidth) / 2
                val prT = button.top + (button.bottom - button.top - it.measuredHeight) / 2
                it.layout(prL, prT, prL + it.measuredWidth, prT + it.measuredHeight)
            }
        }
    }

    fun setBackgroundCompat(drawable: Drawable?) {
        setBackgroundDrawable(button, drawable)
    }

    fun setBackgroundCompat(resId: Int) {
        setBackgroundCompat(loadDrawable(context, resId))
    }

    fun setTextColor(color: Int) {
        button.setTextColor(color)
    }

    fun setTextColor(colors: ColorStateList) {
        button.setTextColor(colors)
    }
}
