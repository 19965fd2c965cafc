/*
 * Wraps a single SignUpLayout in a scroll view that stretches it to at least the viewport height
 * and shows no overscroll effect. A window-insets listener sets the bottom padding to the system
 * window's bottom inset. Because clipToPadding is off, the content still draws under that padding.
 */
package classifieds.yalla.features.auth.register

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import classifieds.yalla.features.auth.widgets.AuthScrollView

class SignUpLayoutScrollView : AuthScrollView {

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    val content = SignUpLayout(context)

    init {
        overScrollMode = View.OVER_SCROLL_NEVER
        isFillViewport = true
        addView(content)
        clipToPadding = false
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            insets
        }
    }
}
