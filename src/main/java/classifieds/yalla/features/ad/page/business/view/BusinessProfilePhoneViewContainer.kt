/*
 * Stacks one `BusinessProfilePhoneView` per phone number in a single full-width column on a
 * popup-coloured background. `setData` creates the rows and links each click to the given
 * `PhoneClickDelegate` with that row's number. `onMeasure` sums the children's heights, and
 * `onLayout` places the children one below another in child order using those measured heights.
 */
package classifieds.yalla.features.ad.page.business.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.business.model.BusinessPhoneNumber
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.setBackgroundColorRes
import com.lalafo.R
import phone.PhoneClickDelegate

class BusinessProfilePhoneViewContainer(context: Context) : ViewGroup(context) {

    private val bottomPadding = context.dpToPixels(7f)
    private val topPadding = context.dpToPixels(9f)

    init {
        setPadding(0, topPadding, 0, bottomPadding)
        setBackgroundColorRes(R.color.themed_popup_color)
    }

    /**
     * The container draws no overlapping content, so alpha can be applied without an offscreen
     * layer.
     */
    override fun hasOverlappingRendering() = false

    private fun handlePhoneClick(phoneClickDelegate: PhoneClickDelegate, businessPhone: BusinessPhoneNumber, view: View) {
        phoneClickDelegate.onPhoneClick(businessPhone)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val contentLeft = paddingLeft
        // The children's right edge in local coordinates is the container width minus the right
        // padding.
        val contentRight = r - l - paddingRight
        var contentTop = paddingTop
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            child.layout(contentLeft, contentTop, contentRight, contentTop + child.measuredHeight)
            // Each child starts where the previous one ended, using heights from `onMeasure`, so a
            // measure pass must come first.
            contentTop += child.measuredHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        val paddings = paddingTop + paddingBottom
        var measuredHeight = paddings
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            // Each child gets the container's width spec unchanged and at most the container's
            // height; the total is 9 dp + 7 dp of padding plus every row.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST))
            measuredHeight += child.measuredHeight
        }

        setMeasuredDimension(width, measuredHeight)
    }

    /**
     * Each call appends one row per entry to the current children; an empty list adds nothing.
     */
    fun setData(data: List<BusinessPhoneNumber>, phoneClickDelegate: PhoneClickDelegate) {
        for (phone in data) {
            BusinessProfilePhoneView(context).apply {
                text = phone.formattedPhone
                // The lambda captures this entry's `phone`, so each row reports its own number.
                setOnClickListener { handlePhoneClick(phoneClickDelegate, phone, it) }
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(this)
            }
        }
    }
}
