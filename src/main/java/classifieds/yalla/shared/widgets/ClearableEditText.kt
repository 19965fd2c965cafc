/*
 * An edit field that shows a clear icon at its right edge while it has text, and empties itself
 * when that icon is tapped. updateClearIcon is the single place that swaps the right compound
 * drawable, records clearIconShown and picks the typeface: medium while the icon shows, regular
 * otherwise. Text changes, focus changes, taps and state restore all route through it. The shown
 * flag is saved across instance state with a small parcelable wrapper.
 */
package classifieds.yalla.shared.widgets

import app.click.ClickAction
import android.content.Context
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import app.resources2.DrawableIds

class ClearableEditText : AppCompatEditText, TextWatcher {

    /**
     * Gates isClearTouch, so taps at the right edge only clear while the icon is visible.
     */
    private var clearIconShown = true
    private var clearListener: ClickAction? = null
    /**
     * When true, the icon is shown only while focused; when false, any non-empty text shows it.
     */
    private var clearOnFocus = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun isClearTouch(event: MotionEvent): Boolean {
        if (!clearIconShown) return false
        // Any touch from the start of the right compound padding to the view's end counts, not
        // just the icon's own bounds.
        return event.x.toInt() >= width - compoundPaddingRight
    }

    private fun updateClearIcon(showClear: Boolean) {
        if (showClear) {
            // Left, top and bottom drawables are kept; only the end slot changes.
            setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1],
                    context.loadDrawable(DrawableIds.filter_clear_field), compoundDrawables[3])
        } else {
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3])
        }
        clearIconShown = showClear
        typeface = if (showClear) context.getUbuntuMediumTypeface() else context.getUbuntuRegularTypeface()
    }

    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    /**
     * The icon is recomputed before the superclass handles focus.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        updateClearIcon((!clearOnFocus || focused) && !TextUtils.isEmpty(text.toString()))
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // A plain superclass state means the icon was hidden when saved, so the flag is left as it
        // is.
        if (state !is ClearIconSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        clearIconShown = state.isClearIconShown
        updateClearIcon(clearIconShown)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // Wraps the state only when the icon is shown; otherwise the superclass state is returned
        // unchanged.
        return if (clearIconShown) ClearIconSavedState(superState, clearIconShown) else superState
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Non-empty text shows the icon, and an empty or cleared field hides it.
        updateClearIcon(!TextUtils.isEmpty(s))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A clearing tap calls the listener first and then clears the text. It rewrites the event
        // to a cancel and returns false, so the superclass never sees the tap.
        return if (isClearTouch(event)) {
            clearListener?.invoke()
            setText(null)
            event.action = MotionEvent.ACTION_CANCEL
            updateClearIcon(false)
            false
        } else {
            super.onTouchEvent(event)
        }
    }

    protected class ClearIconSavedState : View.BaseSavedState {

        internal val isClearIconShown: Boolean

        constructor(superState: Parcelable?, isClearIconShown: Boolean) : super(superState) {
            this.isClearIconShown = isClearIconShown
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // Stored as one byte, 1 or 0, read back by the private parcel constructor in the same
            // order after the superclass fields.
            out.writeByte(if (isClearIconShown) 1.toByte() else 0.toByte())
        }

        private constructor(source: Parcel) : super(source) {
            isClearIconShown = source.readByte() != 0.toByte()
        }

        class ClearIconSavedStateCreator : Parcelable.Creator<ClearIconSavedState> {

            override fun createFromParcel(source: Parcel): ClearIconSavedState {
                return ClearIconSavedState(source)
            }

            override fun newArray(size: Int): Array<ClearIconSavedState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Exposed as a static field so the platform can rebuild this state from a parcel.
             */
            @JvmField val CREATOR = ClearIconSavedStateCreator()
        }
    }
}
