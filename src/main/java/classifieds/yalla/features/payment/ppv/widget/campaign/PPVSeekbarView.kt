/*
 * Draws a horizontal stepped slider with a round thumb, a filled progress segment, optional step
 * dots and a tooltip that follows the thumb. The thumb position is stored as progressX, a pixel
 * offset along a track equal to the width minus both paddings and one thumb width. setProgress
 * turns a 0..1 fraction into that offset, and drags move it directly. On release the position
 * snaps to a ProgressStep's stepValue and the delegate is told. Progress set before the first
 * measure waits in pendingProgress until onMeasure applies it and builds the product dots.
 */
package classifieds.yalla.features.payment.ppv.widget.campaign

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import callbacks.ClickListener
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.resolveColor
import kotlin.math.ceil
import kotlinx.parcelize.Parcelize
import math.MathUtils
import app.resources2.ColorIds
import tooltip.SeekbarTooltip

class PPVSeekbarView(context: Context) : View(context) {

    private val barThickness = DimensionUtils.dpToPxInt(3)
    private val verticalMargin = DimensionUtils.dpToPxInt(5)
    private val edgePadding = DimensionUtils.dpToPxInt(8)
    private val controlHeight = DimensionUtils.dpToPxInt(20)
    private val thumbRadius = context.dpToPx(10f)
    private val pressedThumbRadius = context.dpToPx(12f)
    /**
     * Owns the title, the arrow and an optional button; it is measured, laid out and drawn from
     * this view's own passes and gets touch events first.
     */
    private val tooltip = SeekbarTooltip(this)
    private val accentColor = context.resolveColor(ColorIds.accent)
    private val seekBarColor = context.resolveColor(ColorIds.seek_bar_bg)
    private val primaryTextColor = context.resolveColor(ColorIds.primary_text)

    /**
     * Each point's left is an offset from the previous point, not an absolute x, because onDraw
     * translates the canvas cumulatively.
     */
    private val stepPoints = mutableListOf<StepPoint>()

    /**
     * When true the thumb sits at the top and the tooltip at the bottom; otherwise the tooltip is
     * on top.
     */
    private var anchorTop: Boolean = false
        set(value) {
            field = value
            tooltip.updateAnchor()
        }

    /**
     * When true, each drag move reports the nearest step through onStepScrubbed, not only the
     * release.
     */
    var reportChanges = false

    var showStepPoint: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    /**
     * Index of the last step, so progressSteps.size - 1; it is -1 for an empty list.
     */
    var maxSteps: Int = 0
        private set

    var setPaddingForLastStep: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    var productsIncluded: Boolean = false

    var setPaddingForFirstStep: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    private var seekBarViewDelegate: SeekBarViewDelegate? = null
    /**
     * Each stepValue is a fraction of the track from 0 to 1, and the list is read by index in that
     * order.
     */
    private var progressSteps: List<ProgressStep> = emptyList()

    private val stepDotRadius: Float = DimensionUtils.dpToPxFloat(6f)

    private val bgPaint: Paint
    private val progressPaint: Paint
    private val thumbSize: Int
    private val thumbDiameter: Int
    private var halfThumbSize: Float

    /**
     * Pixel offset of the thumb's left edge from paddingLeft, clamped to 0..track length.
     */
    private var progressX = 0
    private var barTop = 0f
    private var barBottom = 0f
    /**
     * Gap between the finger and the thumb at ACTION_DOWN, so the thumb does not jump under the
     * finger while dragging.
     */
    private var touchOffsetX = 0

    init {
        setWillNotDraw(false)
        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = seekBarColor }
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = accentColor }
        thumbSize = controlHeight
        thumbDiameter = thumbSize
        halfThumbSize = thumbDiameter / 2f
        // Horizontal padding replaces any padding given to the view, and the track length is
        // derived from it.
        val horizontalPadding = DimensionUtils.dpToPxInt(22)
        setPadding(horizontalPadding, edgePadding, horizontalPadding, edgePadding)
        updateTooltip()
        tooltip.button().attachTo(this)
    }

    private fun addStepPoint() {
        stepPoints.add(StepPoint(0f, 0f))
    }

    /**
     * Returns the x of the thumb centre for a fraction, rounded up. If the width is 400 px, the
     * thumb 20 px and each padding 22 px, the track is 336, so 0.5 gives 168 + 22 + 10 = 200.
     */
    private fun progressToX(progress: Float): Float {
        val distance = measuredWidth.toFloat() - (thumbSize.toFloat() + paddingRight.toFloat() + paddingLeft.toFloat())
        return ceil((distance * progress + paddingLeft.toFloat() + halfThumbSize.toFloat()).toDouble()).toInt().toFloat()
    }

    private fun handleTouch(ev: MotionEvent): Boolean {
        val distance = measuredWidth.toFloat() - (thumbSize.toFloat() + paddingRight.toFloat() + paddingLeft.toFloat())
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Keeps scrolling parents from taking the gesture after it has started here.
            parent.requestDisallowInterceptTouchEvent(true)
            // The hit box is the thumb widened on each side by half the spare height, so a thumb
            // that is small next to the view stays easy to grab.
            val touchExtra = (measuredHeight - thumbSize) / 2
            val thumbStart = progressX + paddingLeft
            if (thumbStart - touchExtra <= ev.x.toDouble() && ev.x.toDouble() <= thumbStart + thumbSize + touchExtra && ev.y.toDouble() >= edgePadding.toDouble() && ev.y.toDouble() <= measuredHeight.toDouble()) {
                dragging = true
                touchOffsetX = (ev.x - progressX).toInt()
            } else {
                dragging = false
            }
            invalidate()
            // DOWN is always consumed, even off the thumb, so that this view still gets the UP
            // that snaps the position.
            return true
        } else if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                dragging = false
            }
            if (ev.action == MotionEvent.ACTION_UP) {
                val touchX = ev.x - (paddingLeft + paddingRight) + thumbSize / 2
                val ratio = touchX / distance
                val maxSteps = maxSteps
                var snappedValue = 0.0f
                // Snap the released position to the nearest step value
                for (j in 0 until maxSteps) {
                    val stepValue = progressSteps[j].stepValue
                    val nextStepValue = progressSteps[j + 1].stepValue
                    if (ratio <= stepValue + (nextStepValue - stepValue) / 2f) {
                        snappedValue = stepValue
                        break
                    }
                    if (nextStepValue == 1.0f) {
                        snappedValue = nextStepValue
                    }
                }
                setProgress(snappedValue)
                val snappedRatio = progressX / distance
                // The step index comes from the snapped pixel position: with three steps (maxSteps
                // 2) a ratio of 0.5 rounds to index 1.
                val rawStepIndex = maxSteps * snappedRatio
                if (progressSteps.isNotEmpty()) {
                    val stepIndex = MathUtils.roundToInt(rawStepIndex)
                    seekBarViewDelegate?.onStepSelected(progressSteps[stepIndex])
                }
            }
            invalidate()
            return true
        } else {
            if (ev.action == MotionEvent.ACTION_MOVE && dragging) {
                // The position is clamped to the track so the thumb never leaves the bar.
                progressX = (ev.x - touchOffsetX).toInt()
                if (progressX < 0) {
                    progressX = 0
                } else if (progressX > distance) {
                    progressX = distance.toInt()
                }
                if (reportChanges) {
                    val progress = progressX / distance
                    if (progressSteps.isNotEmpty()) {
                        val stepIndex = MathUtils.roundToInt(maxSteps * progress)
                        seekBarViewDelegate?.onStepScrubbed(progressSteps[stepIndex])
                    }
                }
                updateTooltip()
                invalidate()
                return true
            }
            return false
        }
    }

    private var dragging = false

    private fun updateTooltip() {
        // Points the arrow at the thumb centre, then shows the text of the step nearest the
        // current position.
        val arrowLeft = progressX.toFloat() + halfThumbSize.toFloat() + paddingLeft
        tooltip.setArrowPosition(arrowLeft)
        val distance = measuredWidth.toFloat() - (thumbSize.toFloat() + paddingRight.toFloat() + paddingLeft.toFloat())
        val progress = progressX / distance
        if (progressSteps.isNotEmpty()) {
            val stepIndex = MathUtils.roundToInt(maxSteps * progress)
            val currentStep = progressSteps[stepIndex]
            tooltip.setTitle(currentStep.title)
            tooltip.setButtonTitle(currentStep.buttonTitle)
            // The button appears only when the step allows it and the step sits at the start of
            // the track.
            tooltip.setButtonVisible(currentStep.showButton && currentStep.stepValue == 0.0f)
        }
    }

    // Sum of the horizontal offsets of the step points added so far
    private fun getPreviousStep(): Float {
        return stepPoints.fold(0.0f) { acc, point ->
            acc + point.getLeft()
        }
    }

    interface SeekBarViewDelegate {
        fun onStepSelected(step: ProgressStep)
        fun onStepScrubbed(step: ProgressStep)
    }

    private var pendingProgress: Float = 0f

    /**
     * Before the view is measured the track length is unknown, so the fraction is stored and
     * onMeasure replays it. Setting -1 marks that nothing is pending.
     */
    private fun setProgress(progress: Float) {
        if (measuredWidth == 0) {
            pendingProgress = progress
            return
        }
        val totalDistance = measuredWidth - (thumbSize + paddingRight + paddingLeft)
        pendingProgress = -1f
        val newProgressX = Math.ceil((progress * totalDistance).toDouble()).toInt()
        // The tooltip and redraw are skipped when the pixel offset does not change.
        if (progressX != newProgressX) {
            progressX = newProgressX
            when {
                progressX < 0 -> progressX = 0
                progressX > totalDistance -> progressX = totalDistance
            }
            updateTooltip()
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Without first-step padding the bar starts at the thumb centre for progress 0 rather than
        // at the padding edge. endX applies the same rule at the right end.
        val startX = when {
            setPaddingForFirstStep -> paddingLeft.toFloat()
            else -> halfThumbSize + paddingLeft
        }
        val endX = when {
            setPaddingForLastStep -> (measuredWidth - paddingRight).toFloat()
            else -> measuredWidth - paddingRight - halfThumbSize
        }
        canvas.drawRect(startX.toFloat(), barTop.toFloat(), endX.toFloat(), barBottom.toFloat(), bgPaint)

        val progressRight = when {
            setPaddingForLastStep -> paddingLeft + progressX.toFloat()
            else -> paddingLeft + halfThumbSize + progressX
        }
        canvas.drawRect(startX.toFloat(), barTop.toFloat(), progressRight.toFloat(), barBottom.toFloat(), progressPaint)

        tooltip.draw(canvas)

        val thumbX = paddingLeft + halfThumbSize + progressX.toFloat()
        val thumbY = if (anchorTop) {
            paddingTop + halfThumbSize
        } else {
            bottom - top - paddingBottom - halfThumbSize
        }

        // Each translate adds to the previous ones, so dots land at the running sum of offsets.
        // Dots whose x is left of the thumb centre use the progress colour.
        if (stepPoints.isNotEmpty()) {
            canvas.save()
            var accumulatedLeft = 0f
            stepPoints.forEach { point ->
                accumulatedLeft += point.getLeft()
                canvas.translate(point.getLeft(), point.getTop())
                canvas.drawCircle(0f, thumbY.toFloat(), stepDotRadius, if (accumulatedLeft < thumbX) progressPaint else bgPaint)
            }
            canvas.restore()
        }

        if (showStepPoint) {
            canvas.save()
            var accumulatedLeft = 0f
            stepPoints.forEach { point ->
                accumulatedLeft += point.getLeft()
                canvas.translate(point.getLeft(), point.getTop())
                canvas.drawCircle(0f, thumbY.toFloat(), stepDotRadius, if (accumulatedLeft < thumbX) progressPaint else bgPaint)
            }
            canvas.restore()
        }

        // The thumb grows while dragged.
        canvas.drawCircle(thumbX.toFloat(), thumbY.toFloat(), (if (dragging) pressedThumbRadius else thumbRadius).toFloat(), progressPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Lays out the step dots evenly. The first offset is the thumb centre at progress 0, and
        // each later offset is the track split into maxSteps parts. With a width of 400, a half
        // thumb of 10 and padding of 22, the start is 32 and two steps give 168 each.
        if (showStepPoint) {
            val startPosition = halfThumbSize + paddingLeft
            val spacing = (measuredWidth - (halfThumbSize + paddingRight) - startPosition) / maxSteps

            stepPoints.forEachIndexed { index, item ->
                item.setLeft(if (index == 0) startPosition else spacing)
                item.setTop(0f)
            }
        }

        // The bar is centred on the thumb's vertical centre, and the tooltip goes on the opposite
        // side.
        val centerY = if (anchorTop) {
            paddingTop + halfThumbSize
        } else {
            (bottom - top).toFloat() - paddingBottom - halfThumbSize
        }
        barTop = centerY - barThickness / 2f
        barBottom = barTop + barThickness
        val tooltipTop = if (anchorTop) bottom - top - paddingBottom - tooltip.measuredHeight() else paddingTop
        tooltip.layout(changed, edgePadding, tooltipTop, right - left - edgePadding, tooltipTop + tooltip.measuredHeight())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is taken from the spec size whatever its mode. Height is the padding plus the
        // tooltip, a margin and one control row.
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val tooltipWidth = measuredWidth - edgePadding * 2
        tooltip.measure(MeasureSpec.makeMeasureSpec(tooltipWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY))
        val barHeight = paddingTop + tooltip.measuredHeight() + verticalMargin + controlHeight + paddingBottom
        setMeasuredDimension(measuredWidth, barHeight)
        // Applies progress requested before the view had a width, and builds the product dots,
        // which need a width too.
        if (pendingProgress >= 0f && measuredWidth > 0) {
            setProgress(pendingProgress)
            setProductSteps()
            pendingProgress = -1f
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        // The tooltip gets the event first, so presses on its button do not move the thumb.
        val consumed = tooltip.onTouchEvent(event)
        return if (consumed) {
            consumed
        } else {
            handleTouch(event)
        }
    }

    /**
     * inner colours the unfilled track and unfilled dots; outer colours the filled part, the dots
     * behind the thumb and the thumb itself.
     */
    fun setColors(inner: Int, outer: Int) {
        bgPaint.color = inner
        progressPaint.color = outer
    }

    fun setDelegate(seekBarViewDelegate: SeekBarViewDelegate) {
        this.seekBarViewDelegate = seekBarViewDelegate
    }

    /**
     * Passing false leaves the current colours as they are.
     */
    fun setExperimentColor(isEnabled: Boolean) {
        if (isEnabled) {
            progressPaint.color = primaryTextColor
            tooltip.applyExperimentColor()
        }
    }


    fun setMaxSteps(progressSteps: List<ProgressStep>) {
        // Ignored during a drag so the steps cannot change under the finger.
        if (dragging) {
            return
        }
        stepPoints.clear()
        this.progressSteps = progressSteps
        this.maxSteps = progressSteps.size - 1
        // Dots are only created if showStepPoint is already true when this is called. Setting the
        // flag later lays out an empty list.
        if (showStepPoint && maxSteps >= 0) {
            for (index in 0..maxSteps) {
                addStepPoint()
            }
        }

        requestLayout()
        invalidate()
    }

    fun setOnTooltipButtonClickListener(l: ClickListener) {
        tooltip.setOnButtonClickListener(l)
    }

    fun setProductSteps() {
        // Clears the dots before the width check, so an unmeasured view ends up with none until
        // onMeasure calls this again.
        if (!productsIncluded) return
        stepPoints.clear()

        if (measuredWidth == 0) return

        progressSteps.forEach { step ->
            step.innerProducts?.takeIf { it.isNotEmpty() }?.let {
                val stepValue = progressToX(step.stepValue)
                stepPoints.add(StepPoint(0f, stepValue - getPreviousStep()))
            }
        }

        requestLayout()
        invalidate()
    }

    /**
     * Finds the first step whose progressValue matches and moves to it. An unknown value, or a
     * call during a drag, changes nothing.
     */
    fun setProgressValue(progress: Int) {
        if (dragging) {
            return
        }
        for (step in progressSteps) {
            if (step.progressValue == progress) {
                tooltip.setTitle(step.title)
                tooltip.setButtonTitle(step.buttonTitle)
                tooltip.setButtonVisible(step.showButton && step.stepValue == 0.0f)
                setProgress(step.stepValue)
                break
            }
        }
    }

    /**
     * Lets drawables owned by the tooltip invalidate this view.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return tooltip.verifyDrawable(who) || super.verifyDrawable(who)
    }

    fun setAnchorTop() {
        anchorTop = true
        tooltip.updateAnchor()
    }

    /**
     * Holds the offset of one dot from the previous dot. Equality compares both floats with
     * compareTo.
     */
    private class StepPoint(private var stepPointTop: Float, private var stepPointLeft: Float) {

        fun getTop() = stepPointTop
        fun getLeft() = stepPointLeft

        fun setLeft(value: Float) {
            stepPointLeft = value
        }

        fun setTop(value: Float) {
            stepPointTop = value
        }

        override fun hashCode(): Int {
            var result = stepPointTop.hashCode()
            result = 31 * result + stepPointLeft.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StepPoint) return false

            if (stepPointTop.compareTo(other.stepPointTop) != 0) return false
            if (stepPointLeft.compareTo(other.stepPointLeft) != 0) return false

            return true
        }

        override fun toString(): String {
            return "StepItem(stepPointTop=$stepPointTop, stepPointLeft=$stepPointLeft)"
        }
    }

    /**
     * stepValue places the step on the track as a fraction, progressValue is the key
     * setProgressValue matches, and a non-empty innerProducts list marks the step for a product
     * dot.
     */
    @Parcelize
    data class ProgressStep(
        val title: CharSequence,
        val buttonTitle: CharSequence,
        val showButton: Boolean,
        val progressValue: Int,
        val stepValue: Float,
        val innerProducts: List<Int>? = null
    ) : Parcelable
}
