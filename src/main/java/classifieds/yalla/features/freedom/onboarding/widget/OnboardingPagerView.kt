/*
 * Wraps one OnboardingPageView in a NestedScrollView, so a page taller than the available height
 * scrolls vertically instead of being cut off. The scroll view fills this view's height exactly
 * and its width minus the horizontal padding.
 */
package classifieds.yalla.features.freedom.onboarding.widget

import android.content.Context
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import classifieds.yalla.shared.dp

class OnboardingPagerView(context: Context) : ViewGroup(context) {

    val content: OnboardingPageView
    private val scrollView: NestedScrollView

    init {
        content = OnboardingPageView(context).apply {
            // The 24dp side padding sits on the page itself, so the page's children are measured
            // 48dp narrower than the scroll view.
            setPadding(24.dp, 0, 24.dp, 0)
        }
        scrollView = NestedScrollView(context)
        setWillNotDraw(false)
        scrollView.addView(content)
        addView(scrollView)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val paddingStart = paddingLeft
        val paddingEnd = right - left - paddingRight
        // Placed from paddingTop with its measured height, which onMeasure made equal to the full
        // offered height.
        scrollView.layout(paddingStart, paddingTop, paddingEnd, paddingTop + scrollView.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val paddingVertical = paddingLeft + paddingRight
        scrollView.measure(MeasureSpec.makeMeasureSpec(width - paddingVertical, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        setMeasuredDimension(width, height)
    }

    override fun hasOverlappingRendering() = false
}
