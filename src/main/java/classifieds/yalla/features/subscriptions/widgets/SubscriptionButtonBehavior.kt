/*
 * Shows or hides a SubscriptionButton as an AppBarLayout in the same CoordinatorLayout moves. The
 * coordinator calls onDependentViewChanged on each app bar change. The button is hidden once the
 * bar's bottom edge reaches zero. It is shown again once that edge passes the button's height plus
 * its top margin.
 */
package classifieds.yalla.features.subscriptions.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class SubscriptionButtonBehavior(
    context: Context,
    attrs: AttributeSet? = null
) : CoordinatorLayout.Behavior<SubscriptionButton>(context, attrs) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: SubscriptionButton, dependency: View): Boolean =
        dependency is AppBarLayout

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: SubscriptionButton, dependency: View): Boolean {
        // A disabled button keeps its visibility and reports no change to the coordinator.
        if (!child.isEnabled) return false
        val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
        // For example, with height 48 and top margin 16, the button reappears only after the bar's
        // bottom exceeds 64.
        val show: Boolean = dependency.bottom > (child.height + layoutParams.topMargin) && child.visibility != View.VISIBLE
        when {
            dependency.bottom <= 0 && child.visibility == View.VISIBLE -> child.visibility = View.GONE
            show -> child.visibility = View.VISIBLE
        }
        return true
    }
}
