/*
 * Shows one pager page: an image in a fixed 262dp slot at the top, and below it a NestedScrollView
 * wrapping a SubscriptionInfoView so longer text can scroll. onMeasure gives the image exactly its
 * slot height and hands the scroll view everything below it. onLayout centers the image
 * horizontally and places the scroll view directly under the slot.
 */
package classifieds.yalla.features.payment.ppv.controller.info.widget

import android.content.Context
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import classifieds.yalla.shared.DimensionUtils

class SubscriptionInfoPageView(context: Context) : ViewGroup(context) {

    private val imageHeight = DimensionUtils.dpToPx(262)
    val image = ImageView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, imageHeight)
        setPadding(DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(32), DimensionUtils.dpToPx(16), 0)
    }
    val content = SubscriptionInfoView(context)
    private val scrollView = NestedScrollView(context)

    init {
        setWillNotDraw(false)
        addView(image)
        scrollView.addView(content)
        addView(scrollView)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        var y = paddingTop
        x = (r - l - paddingRight - x - image.measuredWidth) / 2 + x
        // Bottom-aligns the image in its slot; since onMeasure measures it at exactly imageHeight,
        // the offset here is zero.
        y += imageHeight - image.measuredHeight
        image.layout(x, y, x + image.measuredWidth, y + image.measuredHeight)
        x = paddingLeft
        y = paddingTop + imageHeight
        scrollView.layout(x, y, r - l - paddingRight, y + scrollView.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val winWidth = getSize(widthMeasureSpec)
        val winHeight = getSize(heightMeasureSpec)
        val width = winWidth - paddingLeft - paddingRight
        image.measure(makeMeasureSpec(width, EXACTLY), makeMeasureSpec(image.layoutParams.height, EXACTLY))
        // The scroll view gets the offered height minus the image slot, for example 702 - 262 =
        // 440 px, without subtracting vertical padding.
        scrollView.measure(
                makeMeasureSpec(width, EXACTLY),
                makeMeasureSpec(winHeight - imageHeight, EXACTLY)
        )
        setMeasuredDimension(winWidth, winHeight)
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
