/*
 * Draws a horizontal slider whose thumb snaps to a list of labelled steps, and reports the chosen
 * step to a delegate. setMaxSteps stores the steps and builds a text layout for each label.
 * onLayout then spaces those labels evenly along the track, and onDraw paints the track, the
 * filled part, the labels, the step dots and the thumb. Touches from both touch callbacks go into
 * handleTouch, which drags the thumb in pixels and, on release, snaps it to the nearest step
 * through setProgress. setProgress holds a value in pendingProgress until the view has a width,
 * and onMeasure applies it.
 */
package classifieds.yalla.shared.widgets.seek_bar

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.Layout
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewGroup
import app.resources2.ColorIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.toDensityPixelsFloat
import math.MathUtils
import kotlin.math.ceil

class SeekBarView(context: Context) : ViewGroup(context) {

    private val trackPaint: Paint
    private val progressPaint: Paint
    private val thumbRingPaint: Paint
    /**
     * The track is drawn this far above and below its centre line, so it is 2dp thick.
     */
    private val trackHalfThickness = context.dpToPxFloat(1f)
    private val touchTopMargin = context.dpToPx(8f)
    private val trackAreaHeight = context.dpToPx(32f)
    private val labelOffset = context.dpToPx(24f)
    private val stepDotRadius = context.dpToPxFloat(3.5f)
    private val labelHeight = DimensionUtils.spToPxInt(21)
    /**
     * thumbWidth, thumbHeight and thumbHalfWidth are set in init; the half-width is the inset from
     * each padding edge to where the track starts and ends.
     */
    private val thumbWidth: Int
    private val thumbHeight: Int
    private val thumbHalfWidth: Float
    private val thumbRadius = context.dpToPxFloat(11f)
    private val thumbRingRadius = context.dpToPxFloat(13f)
    private val thumbRadiusSmall = context.dpToPxFloat(6f)
    private val thumbRadiusLarge = context.dpToPxFloat(8f)
    private val accentColor = context.resolveColor(ColorIds.accent)
    private val textColor = context.resolveColor(ColorIds.secondary_text)
    private val trackColor = context.resolveColor(ColorIds.seek_bar_bg)
    /**
     * Holds one label per step, in the same order as steps; setMaxSteps rebuilds it.
     */
    private val stepLayouts = ArrayList<StepItem>()
    private var steps = emptyList<ProgressStep>()
    /**
     * Counts intervals, not steps: it is steps.size - 1, so it is -1 when the list is empty.
     */
    private var stepCount = 0
    private var trackTop = 0f
    private var trackBottom = 0f
    /**
     * Thumb position in pixels from the track start, kept within 0..trackWidth.
     */
    private var progressPx = 0
    /**
     * Gap between the finger and progressPx at ACTION_DOWN, so the thumb keeps its grip while
     * dragging.
     */
    private var touchOffset = 0
    /**
     * A fraction of the track waiting for a nonzero width; -1 means nothing is pending.
     */
    private var pendingProgress = 0f
    private var dragging = false
    private var delegate: SeekBarViewDelegate? = null
    /**
     * When true, each drag move also sends onStepPreview, not only the release.
     */
    private var reportChanges = false

    /**
     * Labels can wrap because single-line mode is off. Their position is filled in later by
     * onLayout.
     */
    private fun addStepLabel(title: CharSequence) {
        val layout: Layout = TextLayoutBuilder()
                .setTypeface(context.getUbuntuRegularTypeface())
                .setText(title)
                .setTextColor(context.resolveColor(ColorIds.secondary_text))
                .setTextSize(context.toDensityPixelsFloat(14.0f).toInt())
                .setSingleLine(false)
                .build()!!
        stepLayouts.add(StepItem(layout, 0f, 0f))
    }

    /**
     * Action codes are MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel. The method returns
     * true for down, up, cancel and dragging moves, so the view keeps the whole gesture.
     */
    private fun handleTouch(ev: MotionEvent): Boolean {
        val trackWidth = measuredWidth - (thumbWidth + paddingRight + paddingLeft)
        var progress: Float
        if (ev.action == 0) {
            parent.requestDisallowInterceptTouchEvent(true)
            // Extra horizontal slack on each side of the thumb, equal to half of the view height
            // minus the thumb width.
            val originalX = ((measuredHeight - thumbWidth) / 2f).toInt()
            val thumbLeft = paddingLeft + progressPx

            // A down event counts as a grab only inside the widened thumb bounds and below
            // touchTopMargin; a miss still returns true.
            dragging = if (thumbLeft - originalX <= ev.x && ev.x <= thumbLeft + thumbWidth + originalX && ev.y >= touchTopMargin && ev.y <= measuredHeight) {
                touchOffset = (ev.x - progressPx).toInt()
                true
            } else {
                false
            }
            invalidate()
            return true

        } else if (ev.action == 1 || ev.action == 3) {
            if (dragging) {
                dragging = false
            }
            // Release snaps even when no drag was started, so a tap anywhere moves the thumb to
            // the nearest step; cancel only ends the drag.
            if (ev.action == 1) {
                // Converts the x of the thumb centre into a fraction of the track width.
                progress = ev.x - paddingLeft - thumbHalfWidth
                val fTrackWidth = trackWidth.toFloat()

                progress /= fTrackWidth
                var progressValue = 0.0f

                // Snap to the step whose half-way range contains the release position
                for (symbolIndex in 0 until stepCount) {
                    val prevValue = steps[symbolIndex].stepValue
                    val nextValue = steps[symbolIndex + 1].stepValue
                    // Example with step values 0, 0.5 and 1: a release at 0.3 passes the first
                    // midpoint (0.25) and stops at the second (0.75), giving 0.5.
                    if (progress <= (nextValue - prevValue) / 2.0f + prevValue) {
                        progressValue = prevValue
                        break
                    }
                    // Gives the last step when the release lies beyond every midpoint and that
                    // step's value is 1.0.
                    if (nextValue == 1.0f) {
                        progressValue = nextValue
                    }
                }
                setProgress(progressValue)
                // The fraction is read back from progressPx after setProgress rounds and clamps
                // it, so the reported step matches the drawn thumb.
                progress = progressPx.toFloat()

                progress /= fTrackWidth

                if (steps.isNotEmpty()) {
                    this.delegate?.onStepSelected(this.steps[MathUtils.toIndex(progress * this.stepCount)])
                }

            }
            invalidate()
            return true

        } else if (ev.action == 2 && dragging) {
            // Moves the thumb by the finger minus touchOffset, then clamps it to 0..trackWidth.
            var currentProgress = (ev.x - touchOffset).toInt()
            progressPx = currentProgress


            if (currentProgress < 0) {
                progressPx = 0
            } else if (currentProgress > trackWidth) {
                progressPx = trackWidth
            }

            if (reportChanges) {
                currentProgress = progressPx
                progress = currentProgress.toFloat() / trackWidth

                if (steps.isNotEmpty()) {
                    delegate?.onStepPreview(steps[MathUtils.toIndex(progress * stepCount)])
                }
            }
            invalidate()
            return true
        }
        return false
    }

    /**
     * Maps a 0..1 fraction to pixels, rounding up. For example, a 300px track at 0.5 gives 150.
     * The view redraws only if the pixel value changed.
     */
    private fun setProgress(progress: Float) {
        if (measuredWidth == 0) {
            pendingProgress = progress
            return
        }
        val trackWidth = measuredWidth - (thumbWidth + paddingRight + paddingLeft)

        // Marks any pending value as used once a real width is known.
        this.pendingProgress = -1.0f
        val i = ceil((trackWidth * progress).toDouble()).toInt()

        if (progressPx != i) {
            progressPx = i
            if (progressPx < 0) {
                progressPx = 0
            } else if (progressPx > trackWidth) {
                progressPx = trackWidth
            }
            invalidate()
        }
    }

    fun getMaxSteps(): Int = stepCount

    /**
     * The label layouts are drawn through a chain of relative canvas translations, so save and
     * restore wrap the loop before the thumb is drawn in view coordinates.
     */
    override fun onDraw(canvas: Canvas) {
        // titleTop, derived from this, lands about on the track centre, so the step dots and the
        // thumb sit on the track.
        val sliderCenter = (measuredHeight + labelOffset - thumbHeight) / 2
        canvas.drawRect(thumbHalfWidth + paddingLeft, trackTop, measuredWidth - thumbHalfWidth - paddingRight, trackBottom, trackPaint)
        canvas.drawRect(thumbHalfWidth + paddingLeft, trackTop, paddingLeft + thumbHalfWidth + progressPx, trackBottom, progressPaint)

        canvas.save()

        val stepX = progressPx + thumbHalfWidth + paddingLeft
        val titleTop = sliderCenter + thumbHalfWidth

        var lastStepX = 0f
        val i = stepLayouts.iterator()
        while (i.hasNext()) {
            val stepItem = i.next()
            val titleCenter = stepItem.title.width / 2.0f
            // lastStepX adds up the spacing from onLayout to give this step's absolute x, for
            // comparison with the thumb centre stepX.
            lastStepX += stepItem.titleLeft
            // Moves left by half the label width so the label is centred on the step; the next
            // translate by titleCenter brings the origin back onto the step x for its dot.
            canvas.translate(stepItem.titleLeft - titleCenter, stepItem.titleTop)
            // The label turns to the accent colour while the thumb centre lies within the label's
            // width.
            if (lastStepX - titleCenter <= stepX && stepX <= lastStepX + titleCenter) {
                stepItem.title.paint.color = accentColor
            } else {
                stepItem.title.paint.color = textColor
            }
            stepItem.title.draw(canvas)
            canvas.translate(titleCenter, stepItem.titleTop)
            val stepDotX = 0f
            val stepDotY = stepDotRadius
            // Dots left of the thumb centre use the progress paint, and the rest use the track
            // paint.
            val ringX = if (lastStepX < progressPx + thumbHalfWidth + paddingLeft) progressPaint else trackPaint
            canvas.drawCircle(stepDotX, titleTop, stepDotY, ringX)
        }

        canvas.restore()
        // The thumb is a filled inner circle plus a translucent stroked ring, both larger while
        // dragging.
        canvas.drawCircle(stepX, titleTop, if (this.dragging) thumbRadiusLarge else thumbRadiusSmall, progressPaint)
        canvas.drawCircle(stepX, titleTop, if (this.dragging) thumbRingRadius else thumbRadius, thumbRingPaint)
    }

    /**
     * Intercepting with the same handler makes this group take every touch that handleTouch
     * accepts.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = handleTouch(ev)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val titleLeft = thumbHalfWidth + paddingLeft

        // Even spacing between consecutive steps, equal to the track length divided by the
        // interval count. Only the first item stores an absolute x; each later item stores this
        // gap.
        val rightPadding = (measuredWidth - (thumbHalfWidth + paddingRight) - titleLeft) / stepCount

        for (i in 0 until stepLayouts.size) {
            val stepItem = stepLayouts[i]
            stepItem.titleLeft = if (i == 0) titleLeft else rightPadding
            stepItem.titleTop = 0f
        }

        // The track centre is half of the height plus labelOffset, using integer division, so it
        // sits below the view's midpoint.
        trackTop = ((measuredHeight + labelOffset) / 2).toFloat() - trackHalfThickness
        trackBottom = ((measuredHeight + labelOffset) / 2).toFloat() + trackHalfThickness
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Width follows the parent; height is fixed at two top margins, the track area and one
        // label line.
        setMeasuredDimension(width, touchTopMargin + touchTopMargin + trackAreaHeight + labelHeight)

        if (pendingProgress >= 0.0f && measuredWidth > 0) {
            setProgress(pendingProgress)
            pendingProgress = -1.0f
        }
    }

    override fun onTouchEvent(event: MotionEvent) = handleTouch(event)

    /**
     * Paint.setColor replaces all ARGB channels, so the ring takes the alpha of outer, not the
     * alpha of 100 set in init.
     */
    fun setColors(inner: Int, outer: Int) {
        trackPaint.color = inner
        progressPaint.color = outer
        thumbRingPaint.color = outer
    }

    fun setDelegate(seekBarViewDelegate: SeekBarViewDelegate) {
        delegate = seekBarViewDelegate
    }

    /**
     * Labels are built for indices 0..stepCount inclusive, so there is one label per step and none
     * for an empty list. requestLayout recomputes the spacing.
     */
    fun setMaxSteps(progressSteps: List<ProgressStep>) {
        var index: Int
        val steps: List<ProgressStep> = progressSteps
        this.stepLayouts.clear()
        this.steps = steps
        this.stepCount = steps.size - 1
        if (stepCount >= 0) {
            index = 0
            while (true) {
                addStepLabel(steps[index].title)
                if (index == stepCount) {
                    break
                }
                index++
            }
        }

        requestLayout()
        invalidate()
    }

    /**
     * Uses the first step whose progressValue matches; if none matches, the thumb stays where it
     * is.
     */
    fun setProgressValue(progress: Int) {
        steps.forEach {
            if (it.progressValue == progress) {
                setProgress(it.stepValue)
                return
            }
        }
    }

    fun setReportChanges(value: Boolean) {
        this.reportChanges = value
    }

    /**
     * A ViewGroup skips onDraw unless setWillNotDraw(false) is called. Paint(1) is the anti-alias
     * flag.
     */
    init {
        setWillNotDraw(false)
        trackPaint = Paint(1).apply { color = trackColor }
        progressPaint = Paint(1).apply { color = accentColor }
        thumbRingPaint = Paint(1).apply {
            color = accentColor
            alpha = 100
            style = Paint.Style.STROKE
            strokeWidth = thumbRadius
            strokeCap = Paint.Cap.ROUND
        }
        thumbWidth = context.dpToPx(28f)
        thumbHeight = context.dpToPx(28f)
        thumbHalfWidth = thumbWidth / 2.0f
    }

    /**
     * Gives onStepPreview an empty body, so subclasses need only onStepSelected.
     */
    abstract class SeekBarDelegateAdapter : SeekBarViewDelegate {
        override fun onStepPreview(step: ProgressStep) {}
    }

    data class ProgressStep(val title: CharSequence, val progressValue: Int, val stepValue: Float) : Parcelable {
        override fun describeContents() = 0

        /**
         * Fields are written in the order createFromParcel reads them: title, progressValue, then
         * stepValue.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            TextUtils.writeToParcel(this.title, dest, flags)
            dest.writeInt(this.progressValue)
            dest.writeFloat(this.stepValue)
        }

        class ProgressStepCreator : Parcelable.Creator<ProgressStep> {
            override fun createFromParcel(parcel: Parcel) = ProgressStep(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), parcel.readInt(), parcel.readFloat())
            override fun newArray(size: Int) = arrayOfNulls<ProgressStep?>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProgressStep> = ProgressStepCreator()
        }
    }

    interface SeekBarViewDelegate {
        fun onStepSelected(step: ProgressStep)
        fun onStepPreview(step: ProgressStep)
    }

    /**
     * titleLeft is an offset from the previous step, except for the first step, whose value is
     * absolute.
     */
    private data class StepItem(val title: Layout, var titleTop: Float, var titleLeft: Float)

}
