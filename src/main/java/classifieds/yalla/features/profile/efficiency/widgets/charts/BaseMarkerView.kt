/*
 * A FrameLayout that draws itself at a given point on a canvas, shifted by an offset that is
 * clamped to stay inside the chart when one is set. b measures and lays the frame out at its
 * natural size at the origin. a then computes the clamped offset and draws the frame translated.
 * The chart is held weakly.
 */
package classifieds.yalla.features.profile.efficiency.widgets.charts

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.withTranslation
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.Entry
import java.lang.ref.WeakReference

open class BaseMarkerView(context: Context) : FrameLayout(context), G6.d_2 {
    /**
     * A single object reused by every clampOffset call, so a returned value is overwritten by the
     * next call.
     */
    private val clampedOffset = N6.d_2()
    private var offset = N6.d_2()
    private var chartViewRef: WeakReference<Chart<*>>? = null

    override fun a(canvas: Canvas, posX: Float, posY: Float) {
        val clampedOffset = clampOffset(posX, posY)
        canvas.withTranslation(posX + clampedOffset.c, posY + clampedOffset.d) {
            this@BaseMarkerView.draw(this)
        }
    }

    /**
     * Unspecified specs give the natural size. Laying out at (0, 0) keeps drawing relative to the
     * translation in a.
     */
    override fun b(e: Entry, highlight: I6.d_2) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    open fun getOffset(): N6.d_2 {
        return offset
    }

    fun setOffset(offset: N6.d_2) {
        this.offset = offset
    }

    fun setOffset(offsetX: Float, offsetY: Float) {
        offset.c = offsetX
        offset.d = offsetY
    }

    /**
     * Measures and lays out the child once at its natural size. b re-measures the whole frame
     * later.
     */
    protected fun setupLayout(view: View) {
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(view)
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }


    /**
     * With posX 10 and an offset of −100, 10 − 100 < 0, so the result is −10. With a 500px chart,
     * posX 450, width 200 and offset −100, 450 + 200 − 100 = 550 > 500, so the result is 500 − 450
     * − 200 = −150. Without a chart, only the negative side is clamped.
     */
    open fun clampOffset(posX: Float, posY: Float): N6.d_2 {
        val offset = getOffset()
        clampedOffset.c = offset.c
        clampedOffset.d = offset.d

        val chartView = getChartView()
        val width = width.toFloat()
        val height = height.toFloat()
        //Clamp by x.
        if (posX + offset.c < 0) {
            clampedOffset.c = -posX
        } else if (chartView != null && posX + width + offset.c > chartView.width) {
            clampedOffset.c = chartView.width - posX - width
        }
        //clamp by y.
        if (posY + offset.d < 0) {
            clampedOffset.d = -posY
        } else if (chartView != null && posY + height + offset.d > chartView.height) {
            clampedOffset.d = chartView.height - posY - height
        }

        return clampedOffset
    }

    fun getChartView(): Chart<*>? {
        return chartViewRef?.get()
    }

    /**
     * A weak reference so the marker does not keep the chart alive. getChartView returns null once
     * the chart is collected.
     */
    fun setChartView(chart: Chart<*>) {
        chartViewRef = WeakReference(chart)
    }
}
