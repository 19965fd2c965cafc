/*
 * Wraps one LoginLayout in an AuthScrollView so that the form scrolls when it is taller than the
 * screen. All three constructors set it up in the same way. Fill-viewport stretches the content to
 * the viewport, which gives LoginLayout its default height for pinning the forgot-password link.
 */
package classifieds.yalla.features.auth.login

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import classifieds.yalla.features.auth.widgets.AuthScrollView

class LoginLayoutScrollView : AuthScrollView {
    val content: LoginLayout

    constructor(context: Context) : super(context) {
        content = LoginLayout(this.context)
        overScrollMode = View.OVER_SCROLL_NEVER
        addView(content)
        isFillViewport = true
        isClipToPadding = false
        // On each inset pass, bottom padding is set from insets.i() and the other sides are reset
        // to zero. With clipToPadding off, content scrolls into that padding instead of being
        // clipped. The insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, 0, 0, insets.i())
            insets
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        content = LoginLayout(this.context)
        overScrollMode = View.OVER_SCROLL_NEVER
        addView(content)
        isFillViewport = true
        isClipToPadding = false
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, 0, 0, insets.i())
            insets
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        content = LoginLayout(this.context)
        overScrollMode = View.OVER_SCROLL_NEVER
        addView(content)
        isFillViewport = true
        isClipToPadding = false
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, 0, 0, insets.i())
            insets
        }
    }
}
