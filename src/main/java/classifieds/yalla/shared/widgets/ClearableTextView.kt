/*
 * A text view that shows a clear icon as its end compound drawable while it has text, and empties
 * the text when a touch lands on that icon. The view uses a bold typeface whenever the icon should
 * show and a regular one otherwise. Text changes, focus changes, the hideClearIcon setter and
 * state restore all go through updateClearIcon, which keeps clearIconShown in step. isClearTouch
 * reads that flag to decide whether a touch hits the icon, and ClearIconSavedState carries the
 * flag across recreation.
 */
package classifieds.yalla.shared.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getUbuntuRegularTypeface
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R.drawable as DrawableRes

class ClearableTextView : MaterialTextView, TextWatcher {
    /**
     * Tracks whether the clear icon is on screen. It starts as true, before any update has run.
     */
    private var clearIconShown = true
    private var showOnlyWhenFocused: Boolean = false
    private var onClearClickedListener: (() -> Unit)? = null
    /**
     * Setting this calls updateClearIcon with the current text and focus state. The typeface turns
     * bold even when the icon is suppressed.
     */
    var hideClearIcon: Boolean = false
        set(value) {
            field = value
            updateClearIcon((!showOnlyWhenFocused || isFocused) && !TextUtils.isEmpty(text.toString()))
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun isClearTouch(event: MotionEvent): Boolean {
        // A touch counts as a hit when its x falls inside the right compound padding, which
        // includes the drawable's width. For example, width 300 with compoundPaddingRight 48 makes
        // any x from 252 upward a hit.
        return if (!clearIconShown) false
        else event.x.toInt() >= width - compoundPaddingRight
    }

    private fun updateClearIcon(show: Boolean) {
        if (hideClearIcon) {
            // Only the end drawable is dropped; the start, top and bottom drawables are passed
            // back unchanged.
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
                null, compoundDrawables[3])
            clearIconShown = false
        } else {
            if (show) {
                // The intrinsic-bounds variant gives the newly loaded drawable its bounds, which
                // plain setCompoundDrawables would not set.
                setCompoundDrawablesWithIntrinsicBounds(
                    compoundDrawables[0], compoundDrawables[1],
                    getDrawableCompat(context, clearIconResId), compoundDrawables[3])
            } else {
                setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
                    null, compoundDrawables[3])
            }
            clearIconShown = show
        }
        typeface =
            if (show) getUbuntuBoldTypeface(context)
            else getUbuntuRegularTypeface(context)
    }

    fun setOnClearClickedListener(onClearClickedListener: () -> Unit) {
        this.onClearClickedListener = onClearClickedListener
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // The icon is updated before super runs, so it already matches the new focus state.
        updateClearIcon((!showOnlyWhenFocused || focused) && !TextUtils.isEmpty(text.toString()))
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // When the icon was hidden at save time, the state arrives as the plain superclass state
        // and is restored as is.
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
        // The state is wrapped only while the icon shows; a hidden icon saves the bare superclass
        // state.
        return if (clearIconShown) ClearIconSavedState(superState, clearIconShown) else superState
    }

    override fun afterTextChanged(sequence: Editable) {
        // no-op method
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // no-op method
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Unlike the focus path, this ignores showOnlyWhenFocused and shows the icon for any
        // non-empty text.
        updateClearIcon(!TextUtils.isEmpty(sequence))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (isClearTouch(event)) {
            text = null
            event.action = MotionEvent.ACTION_CANCEL
            updateClearIcon(false)
            onClearClickedListener?.invoke()
            // This return leaves the function directly, so a clear touch yields false and
            // super.onTouchEvent is never called for it.
            return false
        } else {
            super.onTouchEvent(event)
        }
    }

    protected class ClearIconSavedState: BaseSavedState {

        internal val isClearIconShown: Boolean

        private constructor(source: Parcel) : super(source) {
            // Reads the byte written by writeToParcel; any non-zero value means the icon was
            // shown.
            isClearIconShown = source.readByte().toInt() != 0
        }

        constructor(superState: Parcelable?, isClearIconShown: Boolean) : super(superState) {
            this.isClearIconShown = isClearIconShown
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeByte(if (isClearIconShown) 1.toByte() else 0)
        }

        override fun describeContents(): Int = 0

        companion object {

            /**
             * JvmField exposes this as a static field named CREATOR, which is how Parcelable
             * creators are found.
             */
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<ClearIconSavedState> = object : Parcelable.Creator<ClearIconSavedState> {
                override fun createFromParcel(source: Parcel): ClearIconSavedState {
                    return ClearIconSavedState(source)
                }

                override fun newArray(size: Int): Array<ClearIconSavedState?> {
                    return arrayOfNulls(size)
                }

            }

        }

    }

    companion object {
        private val clearIconResId = DrawableRes.filter_clear_field
    }
}
