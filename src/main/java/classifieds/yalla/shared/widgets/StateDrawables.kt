/*
 * Collects drawables handed over through the DrawableListener callbacks and turns them into one
 * StateListDrawable. Each callback stores its drawable in a fixed state slot, and createStateList
 * adds only the slots that were filled, in a fixed order. The callbacks must run before
 * createStateList for their drawables to appear in the result.
 */
package classifieds.yalla.shared.widgets

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import classifieds.yalla.shared.core.exception.fail

class StateDrawables : DrawableListener {
    private var unselectedDrawable: Drawable? = null
    private var selectedDrawable: Drawable? = null
    private var pressedDrawable: Drawable? = null
    private var disabledDrawable: Drawable? = null
    private var enabledDrawable: Drawable? = null
    private var uncheckedDrawable: Drawable? = null
    private var checkedDrawable: Drawable? = null

    /**
     * A StateListDrawable shows the first entry whose state set matches, so the order of these
     * adds decides priority. For example, with both the onBorder (unchecked) and onForeground
     * (selected) drawables set, a selected view without state_checked shows the unchecked entry,
     * because it was added first.
     */
    fun createStateList(): StateListDrawable {
        val res = StateListDrawable()
        if (pressedDrawable != null) {
            res.addState(PRESSED_STATE, pressedDrawable)
        }
        if (uncheckedDrawable != null) {
            res.addState(UNCHECKED_STATE, uncheckedDrawable)
        }
        if (checkedDrawable != null) {
            res.addState(CHECKED_STATE, checkedDrawable)
        }

        if (unselectedDrawable != null) {
            res.addState(UNSELECTED_STATE, unselectedDrawable)
        }
        if (selectedDrawable != null) {
            res.addState(SELECTED_STATE, selectedDrawable)
        }
        if (disabledDrawable != null) {
            res.addState(DISABLED_STATE, disabledDrawable)
        }
        if (enabledDrawable != null) {
            res.addState(ENABLED_STATE, enabledDrawable)
        }
        return res
    }

    /**
     * Returns the drawable stored by onBorder; when none was stored, the result comes from fail().
     */
    fun getUncheckedDrawable(): Drawable = uncheckedDrawable ?: fail()

    override fun onIcon(value: Drawable) {
        disabledDrawable = value
    }

    override fun onBackground(value: Drawable) {
        checkedDrawable = value
    }

    override fun onBadge(value: Drawable) {
        enabledDrawable = value
    }

    override fun onForeground(value: Drawable) {
        selectedDrawable = value
    }

    override fun onBorder(value: Drawable) {
        uncheckedDrawable = value
    }

    companion object {
        private val PRESSED_STATE =
            intArrayOf(android.R.attr.state_pressed)
        private val SELECTED_STATE =
            intArrayOf(android.R.attr.state_selected)
        /**
         * A negative attribute id matches only when that state is absent, so this entry applies to
         * any view that is not selected.
         */
        private val UNSELECTED_STATE = intArrayOf(-android.R.attr.state_selected)

        private val CHECKED_STATE =
            intArrayOf(android.R.attr.state_checked)
        private val UNCHECKED_STATE = intArrayOf(-android.R.attr.state_checked)

        private val ENABLED_STATE =
            intArrayOf(android.R.attr.state_enabled)
        private val DISABLED_STATE = intArrayOf(-android.R.attr.state_enabled)
    }
}
