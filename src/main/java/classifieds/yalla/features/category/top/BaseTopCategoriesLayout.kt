/*
 * Custom ViewGroup that stacks an Epoxy list, which fills the area below the top padding, with a
 * fixed-size progress spinner centered over it. Subclasses reuse the protected measure and layout
 * helpers, and onMeasure and onLayout pass these helpers the padded height and local coordinates.
 */
package classifieds.yalla.features.category.top

import android.content.Context
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.widgets.RadialProgressView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.lalafo.R

open class BaseTopCategoriesLayout(context: Context) : ViewGroup(context) {
    val progressBar = RadialProgressView(context)
    /**
     * A fixed id lets the framework save and restore the list's view state.
     */
    val list = EpoxyRecyclerView(context).apply { id = R.id.list }

    init {
        setBackgroundColor(getColorCompat(context, R.color.themed_controller_background))
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The spinner starts gone, so measuring and layout skip it until it is shown.
        setVisibleOrGone(progressBar, false)
        addView(progressBar, LayoutParams(dpToPx(60), dpToPx(60)))
    }

    override fun hasOverlappingRendering() = false

    protected fun measureChildren(availableHeight: Int, measuredWidth: Int, measuredHeight: Int) {
        if (progressBar.visibility != View.GONE) {
            progressBar.measure(MeasureSpec.makeMeasureSpec(progressBar.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(progressBar.layoutParams.height, MeasureSpec.EXACTLY))
        }

        list.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY))
    }

    protected fun layoutChildren(l: Int, t: Int, r: Int, b: Int) {
        // The list starts at t and uses its measured height, which excludes both top and bottom
        // padding.
        list.layout(0, t, list.measuredWidth, t + list.measuredHeight)

        if (progressBar.visibility != View.GONE) {
            // Centered between t and b: with t = 100, b = 1000 and a 180px spinner, pTop = 100 +
            // (900 - 180) / 2 = 460.
            val pTop = t + (b - t - progressBar.measuredHeight) / 2
            val pLeft = l + (r - l - progressBar.measuredWidth) / 2
            progressBar.layout(pLeft, pTop, pLeft + progressBar.measuredWidth, pTop + progressBar.measuredHeight)
        }
    }

    /**
     * Passes local bounds: left is 0, top is paddingTop, and right and bottom are the view's width
     * and height.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = layoutChildren(0, paddingTop, r - l, b - t)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        measureChildren(measuredHeight - paddingTop - paddingBottom, measuredWidth, measuredHeight)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }
}
