package classifieds.yalla.shared.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The app's pull-to-refresh container, used by name in layouts.
 */
open class SwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs)
