package classifieds.yalla.shared

import android.graphics.drawable.Drawable
import android.view.View
import classifieds.yalla.shared.widgets.toolbar.Toolbar

/**
 * Makes a screen's root view take touches and focus, so taps do not fall through to the screen
 * below and the root can take focus away from its inputs.
 */
fun setupRootLayout(root: View) {
    root.isClickable = true
    root.isFocusable = true
    root.isFocusableInTouchMode = true
}

/**
 * Gives a screen's toolbar the given background; null lets the screen's own background show.
 */
fun setupToolbar(toolbar: Toolbar, background: Drawable?) = toolbar.setBackgroundCompat(background)
