/*
 * Wraps one FilterDropdownParamView in a padded container. onMeasure sizes the child to the
 * container's width minus its horizontal padding and builds the child's height spec from its
 * layout-params height. onLayout pins the child at the top-left padding corner at its measured
 * size.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address.widgets

import android.content.Context
import android.view.View.MeasureSpec.EXACTLY
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import classifieds.yalla.features.filter.widgets.FilterDropdownParamView

class AddressParamView(context: Context) : ViewGroup(context) {

    val addressParamView = FilterDropdownParamView(context)

    init {
        addView(addressParamView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        addressParamView.run {
            val paddingTop = this@AddressParamView.paddingTop
            val paddingStart = this@AddressParamView.paddingLeft
            layout(paddingStart,
                    paddingTop,
                    paddingStart + measuredWidth,
                    paddingTop + measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val verticalPadding = paddingBottom + paddingTop

        var totalHeight = verticalPadding
        // The incoming size is used whatever the spec mode. For example, 360px with 16px padding
        // on each side gives the child an exact width of 328px.
        val viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        val exactWidthSpec = MeasureSpec.makeMeasureSpec(viewWidth - paddingLeft - paddingRight, EXACTLY)

        run {
            val wSpec = exactWidthSpec
            val hSpec = MeasureSpec.makeMeasureSpec(addressParamView.layoutParams.height, EXACTLY)
            addressParamView.measure(wSpec, hSpec)
            totalHeight += addressParamView.measuredHeight
        }
        // The reported height is the top and bottom padding plus the child's measured height, and
        // the reported width is the full incoming width.
        setMeasuredDimension(viewWidth, totalHeight)
    }
}
