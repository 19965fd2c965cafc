/*
 * Base for a button that switches between two abstract texts when checked, and adds the platform
 * checked drawable state so state lists can react. setChecked is the only path that changes the
 * flag. It updates the field, then the drawable state, then the label and progress color through
 * setCheckedState. invalidateText reapplies the current state, for example after the subclass
 * texts change.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.resolveColor
import app.resources2.ColorIds

abstract class CheckableButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ImageTextProgressButton(context, attrs, defStyleAttr), Checkable {

    /**
     * Progress color used while checked; open to subclasses.
     */
    protected val accent = context.resolveColor(ColorIds.accent)
    private var checked = false

    init {
        // Runs during construction, so both abstract text methods are called before any subclass
        // initializers have run.
        setCheckedState(false)
        setPadding(16.dpToPxInt(), 0, 16.dpToPxInt(), 0)
        with(ColorStateListBuilder()) {
            onReset(whiteColor)
            onDecrease(context.resolveColor(ColorIds.blue_grey))
            onConfirm(context.resolveColor(ColorIds.accent))
            onIncrease(whiteColor)
            setTextColor(toColorStateList())
        }
    }

    /**
     * Reads the field rather than a parameter, so setChecked must store the new value before
     * setCheckedState asks for the color.
     */
    override fun getProgressColor() = if (checked) accent else whiteColor

    abstract fun getCheckedButtonText(): String

    abstract fun getUncheckedButtonText(): String

    /**
     * The label follows the argument, but the progress color follows the stored field; every
     * caller here passes the stored value, so the two agree.
     */
    private fun setCheckedState(checked: Boolean) {
        progressView?.also {
            it.progressColor = getProgressColor()
        }
        textViewCell.text = if (checked) getCheckedButtonText() else getUncheckedButtonText()
    }

    fun invalidateText() {
        setCheckedState(isChecked)
    }

    override fun isChecked() = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for state_checked, which mergeDrawableStates writes into the
        // returned array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked()) View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Setting the same value again does nothing, so the texts are not rebuilt.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
            setCheckedState(checked)
        }
    }

    override fun toggle() {
        setChecked(!checked)
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

}
