/*
 * Collects per-state colours from IntValueListener callbacks and turns them into a ColorStateList.
 * Each callback stores its value in one state slot. toColorStateList emits an entry only for slots
 * that have been set, in a fixed priority order. Run the callbacks before building, because a slot
 * set afterwards is not reflected in a list that has already been built.
 */
package classifieds.yalla.shared.widgets

import android.content.res.ColorStateList

import classifieds.yalla.shared.core.exception.unexpectedState

internal class ColorStateListBuilder : IntValueListener {

    private var pressedColor: Int? = null
    private var selectedColor: Int? = null
    private var notSelectedColor: Int? = null
    private var checkedColor: Int? = null
    private var notCheckedColor: Int? = null
    private var enabledColor: Int? = null
    private var disabledColor: Int? = null

    /**
     * Callback names do not match the slots they fill: cancel fills pressed, confirm fills
     * checked, increase fills not-checked, decrease fills disabled and reset fills enabled.
     */
    override fun onCancel(value: Int) {
        pressedColor = value
    }

    override fun onConfirm(value: Int) {
        checkedColor = value
    }

    override fun onIncrease(value: Int) {
        notCheckedColor = value
    }

    override fun onDecrease(value: Int) {
        disabledColor = value
    }

    override fun onReset(value: Int) {
        enabledColor = value
    }

    /**
     * ColorStateList picks the first entry whose states match, so the order of the adds is the
     * priority: pressed, then not-checked, checked, not-selected, selected, disabled and enabled.
     * For example, with pressed and enabled set, a pressed enabled view gets the pressed colour.
     * With nothing set, the list has no entries.
     */
    fun toColorStateList(): ColorStateList {
        val states = ArrayList<IntArray>()
        val colors = ArrayList<Int>()
        if (pressedColor != null) {
            states.add(PRESSED_STATES)
            colors.add(pressedColor ?: unexpectedState())
        }
        if (notCheckedColor != null) {
            states.add(NOT_CHECKED_STATES)
            colors.add(notCheckedColor ?: unexpectedState())
        }
        if (checkedColor != null) {
            states.add(CHECKED_STATES)
            colors.add(checkedColor ?: unexpectedState())
        }
        if (notSelectedColor != null) {
            states.add(NOT_SELECTED_STATES)
            colors.add(notSelectedColor ?: unexpectedState())
        }
        if (selectedColor != null) {
            states.add(SELECTED_STATES)
            colors.add(selectedColor ?: unexpectedState())
        }
        if (disabledColor != null) {
            states.add(DISABLED_STATES)
            colors.add(disabledColor ?: unexpectedState())
        }
        if (enabledColor != null) {
            states.add(ENABLED_STATES)
            colors.add(enabledColor ?: unexpectedState())
        }
        return ColorStateList(states.toTypedArray(), colors.toIntArray())
    }

    companion object {
        private val PRESSED_STATES = intArrayOf(android.R.attr.state_pressed)
        private val CHECKED_STATES = intArrayOf(android.R.attr.state_checked)
        /**
         * A negated attribute id matches when that state is absent.
         */
        private val NOT_CHECKED_STATES = intArrayOf(-android.R.attr.state_checked)
        private val SELECTED_STATES = intArrayOf(android.R.attr.state_selected)
        private val NOT_SELECTED_STATES = intArrayOf(-android.R.attr.state_selected)
        private val ENABLED_STATES = intArrayOf(android.R.attr.state_enabled)
        private val DISABLED_STATES = intArrayOf(-android.R.attr.state_enabled)
    }
}
