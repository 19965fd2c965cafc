/*
 * Hosts a full-size Epoxy list with a fixed 60 dp radial progress indicator on top of it, drawn on
 * the themed controller background. Measuring and layout are done by hand. onMeasure and onLayout
 * call the protected measureChildren and layoutChildren helpers, which subclasses reuse after
 * placing their own views above the list. The progress indicator starts hidden, and it is measured
 * and placed only while it is not GONE.
 */
package classifieds.yalla.features.category.child

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import classifieds.yalla.shared.dpToPixelsInt
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.widgets.RadialProgressView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.lalafo.R

open class BaseChildCategoriesLayout(context: Context) : ViewGroup(context) {

    val list = EpoxyRecyclerView(context).apply {
        id = R.id.list
        overScrollMode = View.OVER_SCROLL_NEVER
        layoutManager = LinearLayoutManager(context)
    }

    val progressBar = RadialProgressView(context).apply {
        visibility = View.GONE
    }

    init {
        setBackgroundColor(getColorCompat(context, R.color.themed_controller_background))
        addView(list, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(progressBar, LayoutParams(dpToPixelsInt(60), dpToPixelsInt(60)))
    }

    /**
     * Returning false tells the framework this view has no overlapping content, so alpha changes
     * can be drawn without an offscreen layer.
     */
    override fun hasOverlappingRendering(): Boolean = false

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildren(0, paddingTop, right - left, bottom - top)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)

        // The list gets the full height minus the vertical padding, which matches the paddingTop
        // offset that onLayout passes to layoutChildren.
        measureChildren(height - paddingTop - paddingBottom, width, height)
        setMeasuredDimension(width, height)
    }

    /**
     * The list is forced to exactly width by heightWithPaddings. The progress indicator uses the
     * fixed size from its layout params, which is 60 dp from init, and it is skipped entirely
     * while GONE.
     */
    protected fun measureChildren(heightWithPaddings: Int, width: Int, height: Int) {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(heightWithPaddings, View.MeasureSpec.EXACTLY)
        )

        if (progressBar.visibility != View.GONE) {
            progressBar.measure(
                View.MeasureSpec.makeMeasureSpec(progressBar.layoutParams.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(progressBar.layoutParams.height, View.MeasureSpec.EXACTLY)
            )
        }
    }

    protected fun layoutChildren(left: Int, top: Int, right: Int, bottom: Int) {
        list.layout(0, top, list.measuredWidth, top + list.measuredHeight)

        if (progressBar.visibility != View.GONE) {
            // This centres the indicator in the given box. For example, top 200, bottom 1000 and a
            // 60 px indicator give t = 200 + (800 - 60) / 2 = 570.
            var t = top + (bottom - top - progressBar.measuredHeight) / 2
            var l = left + (right - left - progressBar.measuredWidth) / 2
            progressBar.layout(l, t, l + progressBar.measuredWidth, t + progressBar.measuredHeight)
        }
    }
}
