/*
 * ViewPager that never intercepts touches while a fake drag runs. Any Throwable thrown by the base
 * interception is printed and treated as no interception.
 */
package classifieds.yalla.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

open class NoDraggingViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var res = false
        try {
            if (!isFakeDragging) {
                res = super.onInterceptTouchEvent(ev)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return res
    }

}
