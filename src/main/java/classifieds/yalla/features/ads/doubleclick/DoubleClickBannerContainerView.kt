/*
 * Holds an optional ad view in a frame and lets a click delegate decide where touches go. While
 * the delegate answers true, touches go to the children as usual. With no delegate, or a false
 * answer, the frame intercepts them.
 */
package classifieds.yalla.features.ads.doubleclick

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import com.google.android.gms.ads.admanager.AdManagerAdView

@SuppressLint("ViewConstructor")
class DoubleClickBannerContainerView(context: Context, val adView: AdManagerAdView?) : FrameLayout(context) {

    /**
     * With no delegate set, both touch handlers treat it as a false answer.
     */
    private var clickDelegate: (() -> Boolean)? = null

    init {
        adView?.let {
            addView(adView)
        }
    }

    override fun hasOverlappingRendering() = false

    // Touches are intercepted unless the click delegate lets them through
    override fun onInterceptTouchEvent(event: MotionEvent?) = if (clickDelegate?.invoke() == true) {
        super.onInterceptTouchEvent(event)
    } else true

    /**
     * The delegate runs again here, so one gesture can call it more than once. A true answer
     * consumes the event in the frame.
     */
    override fun onTouchEvent(event: MotionEvent) = if (clickDelegate?.invoke() == true) true else super.onTouchEvent(event)

    fun setOnClickDelegate(delegate: (() -> Boolean)?) {
        clickDelegate = delegate
    }
}
