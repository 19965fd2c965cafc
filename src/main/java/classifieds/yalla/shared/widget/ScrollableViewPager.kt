/*
 * ViewPager whose touch paging can be switched off. While canScroll is false, both interception
 * and touch handling return false without reaching the base class.
 */
package classifieds.yalla.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class ScrollableViewPager @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null) : NoDraggingViewPager(context, attrs) {

    private var canScroll: Boolean = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return canScroll && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return canScroll && super.onTouchEvent(ev)
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

}
