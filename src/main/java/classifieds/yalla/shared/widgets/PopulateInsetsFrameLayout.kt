package classifieds.yalla.shared.widgets

import android.content.Context
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * A FrameLayout that hands the window insets to every child, not only to the first one that
 * consumes them, so screens and overlays laid over each other all see the same insets.
 */
class PopulateInsetsFrameLayout(context: Context) : FrameLayout(context) {

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        for (index in 0 until childCount) {
            getChildAt(index).dispatchApplyWindowInsets(WindowInsets(insets))
        }
        return insets
    }
}
