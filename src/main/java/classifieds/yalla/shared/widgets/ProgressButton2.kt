/*
 * Draws a centred single-line label itself through a TextLayoutDrawable instead of a child Button,
 * and shows a 24dp RadialProgressView over it while a busy state is on. The indicator is created
 * the first time the state changes. setProgress calls setProgressVisibility, which runs one
 * AnimatorSet fading the label alpha one way and the indicator's color alpha the other, over 200
 * ms after a 40 ms delay. The startAlpha field holds the label's current alpha, so a relayout
 * reapplies it and a reversal continues from it. Text color changes reach the drawable through
 * drawableStateChanged; measuring, layout and the indicator color are open to subclasses.
 */
package classifieds.yalla.shared.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.main.AnimatorRepeatListener
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.toDensityPixelsFloat
import classifieds.yalla.shared.utils.ColorUtils
import app.resources2.ColorIds
import callbacks.ClickListener

open class ProgressButton2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ViewGroup(context, attrs, defStyle) {
    /**
     * Set in init through setTextColor; drawableStateChanged reads it to decide whether state
     * changes must be passed to the label.
     */
    private lateinit var textColor: ColorStateList
    val textViewCell = TextLayoutDrawable(this).also {
        it.setTypeface(getUbuntuMediumTypeface(context))
        it.setTextSize(toDensityPixelsFloat(context, 16f).toInt())
        it.setSingleLine(true)
        it.setAlignment(Layout.Alignment.ALIGN_CENTER)
        it.setEllipsize(TextUtils.TruncateAt.END)
    }

    protected val whiteColor = resolveColor(context, ColorIds.themed_submit_button_text_color)
    protected val blueGrey = resolveColor(context, ColorIds.blue_grey)

    protected var progressView: RadialProgressView? = null

    private var animSet: AnimatorSet? = null
    private var isProgress: Boolean = false

    /**
     * Current label alpha: the alpha animator writes it on every frame and each layout reapplies
     * it, so the text does not return to opaque when the view relayouts during a fade.
     */
    protected var startAlpha = 255
    /**
     * Called on every indicator color frame with the animated alpha, from 0 to 255.
     */
    var animationUpdateListener:ClickListener? = null

    init {
        // ViewGroups skip onDraw by default, and the label is drawn only in onDraw, so this flag
        // must be cleared.
        setWillNotDraw(false)
        // The 16dp side padding narrows the box that the label and indicator are centred in, and
        // it is added to the width under AT_MOST.
        setPadding(DimensionUtils.dpToPxInt(16), 0, DimensionUtils.dpToPxInt(16), 0)
        val textColorStateList = ColorStateListBuilder().apply {
            onReset(whiteColor)
            onDecrease(resolveColor(context, ColorIds.blue_grey))
        }
        setTextColor(textColorStateList.toColorStateList())
    }

    fun setProgress(isProgress: Boolean) {
        if (this.isProgress == isProgress) {
            return
        }
        this.isProgress = isProgress

        setProgressVisibility(isProgress)
    }

    fun isProgress(): Boolean {
        return isProgress
    }

    fun setText(resId: Int) {
        // The label is not a child View, so the resolved string is also set as contentDescription;
        // setText(CharSequence) does not do this.
        contentDescription = context.getString(resId)
        textViewCell.setTextResource(resId)
    }

    fun setText(text: CharSequence?) {
        textViewCell.setText(text)
    }

    private fun createColorAnimator(startValue: Int, endValue: Int): ValueAnimator {
        val progressColorAnimator = ValueAnimator.ofInt(startValue, endValue)
        progressColorAnimator.addUpdateListener {
            val progress = it.animatedValue as Int
            val progressView = progressView
            progressView?.apply {
                // getProgressColor supplies the base color, so a subclass can change the indicator
                // color without touching the fade.
                progressColor = ColorUtils.withAlpha(getProgressColor(), progress)
                invalidate()
            }
            animationUpdateListener?.invoke(progress)
        }
        return progressColorAnimator
    }

    private fun createAlphaAnimator(startValue: Int, endValue: Int): ValueAnimator {
        val textAlphaAnimator = ValueAnimator.ofInt(startValue, endValue)
        textAlphaAnimator.addUpdateListener {
            startAlpha = it.animatedValue as Int
            textViewCell.setAlpha(startAlpha)
            invalidate()
        }
        return textAlphaAnimator
    }

    private fun createProgressView() {
        progressView = RadialProgressView(context)
        progressView!!.progressColor = getProgressColor()
        progressView!!.visibility = View.GONE
        addView(progressView!!, LayoutParams(DimensionUtils.dpToPxInt(24), DimensionUtils.dpToPxInt(24)))
    }

    private fun setProgressVisibility(isVisible: Boolean) {
        if (progressView == null) {
            createProgressView()
        }
        // Starts from the drawable's current alpha when it reports one. Otherwise it uses the new
        // isProgress: 0 when progress turns on, 255 when it turns off.
        textViewCell.getAlpha()?.let {
            startAlpha = it
        } ?: run {
            startAlpha = if (isProgress) 0 else 255
        }
        val progressColor = Color.alpha(progressView?.progressColor ?: getProgressColor())
        // Cancelling the old set runs its cancel callback, which already sees the new isProgress.
        animSet?.cancel()
        animSet = AnimatorSet()
        // Every animator is added with playTogether and no ordering, so they all run in parallel
        // under the set's 200 ms duration.
        if (isVisible) {
            animSet?.playTogether(createAlphaAnimator(startAlpha, 0))
            animSet?.playTogether(createColorAnimator(progressColor, 255))
            getExtraAnimator(startAlpha, 0)?.let { animSet?.playTogether(it) }
        } else {
            animSet?.playTogether(createAlphaAnimator(startAlpha, 255))
            animSet?.playTogether(createColorAnimator(progressColor, 0))
            getExtraAnimator(startAlpha, 255)?.let { animSet?.playTogether(it) }

        }
        animSet?.duration = 200
        animSet?.addListener(object : AnimatorRepeatListener() {
            override fun onAnimationStart(animation: Animator) {
                this@ProgressButton2.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                animSet!!.removeAllListeners()
                this@ProgressButton2.onAnimationEnd(animation)
            }

            override fun onAnimationCancel(animation: Animator) {
                animSet!!.removeAllListeners()
                this@ProgressButton2.onAnimationCancel(animation)
            }
        })
        animSet?.startDelay = 40
        animSet?.start()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val drawableState = drawableState
        // Only a stateful color list changes with view state, so otherwise the label is left as it
        // is.
        if (textColor.isStateful) {
            textViewCell.setDrawableState(drawableState)
            invalidate()
        }
    }

    open fun getProgressColor(): Int {
        return whiteColor
    }

    open fun getExtraAnimator(startValue: Int, endValue: Int): ValueAnimator? {
        return null
    }

    protected open fun onAnimationStart(animation: Animator) {
        progressView?.visibility = View.VISIBLE
    }

    /**
     * Only a finished hide sets the label back to alpha 255 and removes the indicator from layout;
     * a finished show leaves both as they are.
     */
    protected open fun onAnimationEnd(animation: Animator) {
        if (!isProgress) {
            progressView?.visibility = View.GONE
            textViewCell.setAlpha(255)
        }
    }

    protected open fun onAnimationCancel(animation: Animator) {
        if (!isProgress) {
            progressView?.let {
                it.visibility = View.GONE
            }
            textViewCell.setAlpha(255)
        }
    }

    /**
     * Under AT_MOST the width fits the text plus padding, capped by the offered width and no
     * smaller than minimumWidth. With 400 px offered, 150 px of text and 32 px of padding on each
     * side, it is 214; with 380 px of text it is capped at 400.
     */
    open fun getButtonWidth(width:Int, height:Int):Int{
        return Math.max(minimumWidth, Math.min(width, textViewCell.getTextWidth() + paddingLeft + paddingRight))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        onMeasureTextViewCell(width, height)
        progressView?.let {
            if (it.visibility != View.GONE) {
                // The indicator is sized exactly from its 24dp layout params, and the parent's
                // specs are ignored.
                it.measure(MeasureSpec.makeMeasureSpec(it.layoutParams.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(it.layoutParams.height, MeasureSpec.EXACTLY))
            }
        }

        // Height is always the spec size whatever its mode; width is the spec size except under
        // AT_MOST.
        setMeasuredDimension(if(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) getButtonWidth(width,height) else width, height)
    }

    open fun onMeasureTextViewCell(width: Int, height: Int){
        textViewCell.measureContent(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        // These locals are the content box's right and bottom edges in local coordinates, not
        // padding amounts.
        val paddingRight = r - l - paddingRight
        val paddingBottom = b - t - paddingBottom
        onLayoutTextViewCell(changed, paddingLeft, paddingTop, paddingRight, paddingBottom)
        progressView?.let {
            if (it.visibility != View.GONE) {
                // With a width of 300 and 32 px side padding the content box runs from 32 to 268,
                // so a 24 px indicator starts at 32 + (236 - 24) / 2 = 138.
                val prL = paddingLeft + (paddingRight - paddingLeft - it.measuredWidth) / 2
                val prT = paddingTop + (paddingBottom - paddingTop - it.measuredHeight) / 2
                it.layout(prL, prT, prL + it.measuredWidth, prT + it.measuredHeight)
            }
        }
    }

    open fun  onLayoutTextViewCell(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        textViewCell.also {
            // Reapplying startAlpha keeps the label at its animated alpha after any relayout.
            it.setAlpha(startAlpha)
            // Centres the measured text in the content box; text wider than the box gets a
            // negative offset.
            val tL = l + (r - l - it.getTextWidth()) / 2
            val tT = t + (b - t - it.getTextHeight()) / 2
            it.onLayout(changed, tL, tT, tL + it.getTextWidth(), tT + it.getTextHeight())
        }
    }

    fun setTextColor(colorStateList: ColorStateList) {
        textColor = colorStateList
        textViewCell.setTextColorStateList(colorStateList)
        // Refreshing the drawable state calls drawableStateChanged, which passes the current state
        // to the label so the new list takes effect at once.
        refreshDrawableState()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textViewCell.onDraw(canvas)
    }

    /**
     * Returning false lets the framework apply view alpha without an offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }

}
