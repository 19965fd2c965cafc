/*
 * Full-screen splash container that stacks a snowfall layer, the collapsible logo and a hidden
 * horizontal progress bar over a dark background. The background is painted in dispatchDraw before
 * the children. Snowfall and logo fill the view, while the progress bar keeps its fixed 200×4 dp
 * size and sits centred below the logo's collapsed square. System bar insets arrive as top and
 * bottom padding. runWithDelay runs a block and then fades the progress bar in after a delay, and
 * the stored animator is cancelled on detach.
 */
package classifieds.yalla.features.splash.special

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import classifieds.yalla.app.BaseApp
import classifieds.yalla.features.splash.special.snowfall.SnowfallView
import classifieds.yalla.features.splash.widget.progressbar.IndeterminateHorizontalProgressDrawable
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import com.lalafo.R

class SplashLayout(context: Context) : ViewGroup(context) {

    private var animator: Animator? = null
    private val lalafoView = CollapsableLalafoView(context)
    /**
     * Indeterminate bar with a custom drawable; it stays GONE, and so is skipped in onLayout,
     * until runWithDelay's animator makes it visible.
     */
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        layoutParams = LayoutParams(dp(200), dp(4))
        val id = IndeterminateHorizontalProgressDrawable(context)
        id.setTint(getColorCompat(context, R.color.red))
        id.setTintColor(getColorCompat(context, R.color.white))
        isIndeterminate = true
        indeterminateDrawable = id
        visibility = View.GONE
    }

    private val snowfallView = SnowfallView(context)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = getColorCompat(context, R.color.dark_indigo)
    }
    /**
     * Gap between the bottom edge of the logo's collapsed square and the top of the progress bar.
     */
    private val progressOffset = dp(36)
    private var turnWhiteCallback: ((Boolean) -> Unit)? = null
    private val backgroundRect = RectF()

    init {
        setWillNotDraw(false)
        addView(snowfallView)
        addView(lalafoView)
        addView(progressBar)
        clipToPadding = false
        ViewUtils.fitSystemBars(this)
        ViewCompat.setOnApplyWindowInsetsListener(this, object : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                // Only top and bottom padding follow the insets, and the insets are returned as
                // received rather than consumed.
                setPadding(0, insets.l(), 0, insets.i())
                return insets
            }
        })
    }

    /**
     * The block runs at once on the UI thread, before the animator starts; only the progress bar's
     * 300 ms decelerating fade from alpha 0 to 1 waits for delay. A cancel, such as the one on
     * detach, leaves the bar visible at full alpha.
     */
    fun runWithDelay(delay: Long, block: () -> Unit) {
        BaseApp.runOnUiThread {
            ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                duration = 300L
                interpolator = DecelerateInterpolator()
                addUpdateListener { progressBar.alpha = it.animatedValue as Float }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {
                        progressBar.visibility = View.VISIBLE
                        progressBar.alpha = 1.0f
                    }

                    override fun onAnimationStart(animator: Animator) {
                        progressBar.alpha = 0f
                        progressBar.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        progressBar.alpha = 1.0f
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }
                })

                block.invoke()
                startDelay = delay
                this@SplashLayout.animator = this
                start()
            }
        }
    }

    fun setTurnWhiteCallback(block: (Boolean) -> Unit) {
        this.turnWhiteCallback = block
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawing the rect before the children keeps it behind the snowfall and logo.
        canvas.drawRect(backgroundRect, backgroundPaint)
        super.dispatchDraw(canvas)
    }

    /**
     * Children overlap, so alpha on this layout is applied to the composed result rather than to
     * each child separately.
     */
    override fun hasOverlappingRendering() = true

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val w = right - left
        val h = bottom - top
        if (snowfallView.visibility != View.GONE) {
            snowfallView.layout(0, 0, w, h)
        }
        lalafoView.layout(0, 0, w, h)
        if (progressBar.visibility != View.GONE) {
            // The top of the bar lies half the logo square below the vertical centre, plus
            // progressOffset: h=800 and finalIconSize=100 give 450 plus 36dp, with x centring the
            // bar horizontally.
            val y = (h + 0 + lalafoView.finalIconSize) / 2 + progressOffset
            val x = (w + 0 - progressBar.measuredWidth) / 2
            progressBar.layout(
                x,
                y,
                x + progressBar.measuredWidth,
                y + progressBar.measuredHeight
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Children take the spec sizes as exact, whatever the spec mode, while the progress bar
        // uses its fixed layout params instead.
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        snowfallView.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )
        lalafoView.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )
        progressBar.measure(
            MeasureSpec.makeMeasureSpec(progressBar.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(progressBar.layoutParams.height, MeasureSpec.EXACTLY)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Keeps the background rect covering the whole view after every size change.
        backgroundRect.set(0.0f, 0.0f, w.toFloat(), h.toFloat())
    }
}
