/*
 * Shows or hides a SubscriptionButton in a CoordinatorLayout as the AppBarLayout it depends on
 * moves. Each time the bar changes, its bottom edge is compared with the button's height plus top
 * margin, and each layout of the button moves it 20 dp down.
 */
package classifieds.yalla.features.subscriptions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import classifieds.yalla.features.subscriptions.widgets.SubscriptionButton
import classifieds.yalla.shared.dpToPx
import com.google.android.material.appbar.AppBarLayout

class SubscriptionButtonBehavior(context: Context, attrs: AttributeSet? = null) : CoordinatorLayout.Behavior<SubscriptionButton>(context, attrs) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: SubscriptionButton, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: SubscriptionButton, dependency: View): Boolean {
        // A disabled button is left alone, and false tells the coordinator that nothing changed.
        if (!child.isEnabled)
            return false

        val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
        val offset = dependency.bottom
        // Between the two thresholds visibility is left as it is. For example, with height 40 and
        // top margin 16, a bar bottom of 150 shows the button, 0 hides it, and 50 changes nothing.
        val show = offset > child.height + layoutParams.topMargin
        if (offset <= 0 && child.visibility == View.VISIBLE) {
            child.visibility = View.GONE
        } else if (show && child.visibility != View.VISIBLE) {
            child.visibility = View.VISIBLE
        }

        return true
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: SubscriptionButton, layoutDirection: Int): Boolean {
        child.translationY = dpToPx(20).toFloat()
        return false
    }
}
