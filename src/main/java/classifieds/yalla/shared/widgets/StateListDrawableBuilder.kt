package classifieds.yalla.shared.widgets

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/**
 * Builds a StateListDrawable from a pressed drawable and a default one; the pressed entry is
 * added first, since the first matching entry wins, and the default matches every other state.
 */
class StateListDrawableBuilder {

    private var pressedDrawable: Drawable? = null
    private var defaultDrawable: Drawable? = null

    fun setPressed(drawable: Drawable) {
        pressedDrawable = drawable
    }

    fun setDefault(drawable: Drawable) {
        defaultDrawable = drawable
    }

    fun build(): StateListDrawable {
        val result = StateListDrawable()
        pressedDrawable?.let { result.addState(intArrayOf(android.R.attr.state_pressed), it) }
        defaultDrawable?.let { result.addState(intArrayOf(), it) }
        return result
    }
}
