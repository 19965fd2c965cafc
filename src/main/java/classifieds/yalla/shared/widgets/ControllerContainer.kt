/*
 * A frame layout that blocks touches to its children while Conductor controller changes are
 * running. When registered as a change listener, it counts started and not yet completed changes.
 * It also hands window insets to every child itself.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler

open class ControllerContainer : FrameLayout, ControllerChangeHandler.ControllerChangeListener {

    /**
     * Goes up on each start and down on each completion. A start without a matching completion
     * leaves touches blocked.
     */
    private var activeTransitions = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun onChangeCompleted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup, handler: ControllerChangeHandler) {
        activeTransitions--
    }

    override fun onChangeStarted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup, handler: ControllerChangeHandler) {
        activeTransitions++
    }

    override fun onApplyWindowInsets(windowInsets: WindowInsets):WindowInsets {
        // Each child receives the same insets object, so one child consuming insets does not hide
        // them from its siblings.
        repeat (childCount) { index ->
            getChildAt(index).dispatchApplyWindowInsets(windowInsets)
        }
        return windowInsets
    }

    // Touches are swallowed while a controller change is running.
    override fun onInterceptTouchEvent(ev: MotionEvent) =
        activeTransitions > 0 || super.onInterceptTouchEvent(ev)
}
