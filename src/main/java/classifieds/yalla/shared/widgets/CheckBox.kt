/*
 * Custom checkable view that paints a single state-driven drawable in a fixed 24dp square at its
 * top-left corner. The checked flag feeds onCreateDrawableState, so each change refreshes the
 * drawable state and the drawable switches its look. Clicks toggle the flag through performClick.
 * A listener hears every change except one made from inside its own callback. The flag survives
 * state saving through a Parcelable SavedState.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Checkable
import classifieds.yalla.shared.setHotspot
import classifieds.yalla.shared.loadDrawable
import analytics.events.DimenIds

class CheckBox : View, Checkable {
    private var checked: Boolean = false

    /**
     * Set while the listener runs, so a setChecked call made from inside the listener still
     * updates the state but does not notify again.
     */
    private var notifying: Boolean = false

    private var buttonDrawable: Drawable? = null

    private var onCheckedChangeListener: CheckedChangeListener? = null

    /**
     * Read once at construction; the button drawable's bounds are always this size on both sides.
     */
    private val buttonSize: Int = resources.getDimensionPixelSize(DimenIds.dimen24dp)

    constructor(context: Context) : super(context)

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)

        buttonDrawable?.let {
            setHotspot(it, x, y)
        }
    }

    /**
     * Pushes the view's new state, including checked, into the drawable, and redraws only if the
     * drawable reports that its appearance changed.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        buttonDrawable?.let {
            if (it.isStateful && it.setState(drawableState)) {
                invalidateDrawable(it)
            }
        }
    }

    fun getButtonDrawable(): Drawable? = buttonDrawable

    override fun isChecked(): Boolean = checked

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        val buttonDrawable = buttonDrawable
        if (buttonDrawable != null) {
            buttonDrawable.jumpToCurrentState()
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot for the checked state merged below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }

        return drawableState
    }

    override fun onDraw(canvas: Canvas) {
        val buttonDrawable = buttonDrawable
        if (buttonDrawable != null) {
            val bSize = buttonSize
            // Bounds are reset on every draw, so the drawable never grows beyond buttonSize even
            // if it is replaced.
            buttonDrawable.setBounds(0, 0, bSize, bSize)
            background?.let {
                it.setHotspot(x, y)
            }
        }

        super.onDraw(canvas)

        if (buttonDrawable != null) {
            // When the view is scrolled, the canvas is shifted by the scroll offset so the
            // drawable stays fixed relative to the view, then shifted back.
            if (scrollX == 0 && scrollY == 0) {
                buttonDrawable.draw(canvas)
            } else {
                canvas.translate(scrollX.toFloat(), scrollY.toFloat())
                buttonDrawable.draw(canvas)
                canvas.translate((-scrollX).toFloat(), (-scrollY).toFloat())
            }
        }
    }

    override fun hasOverlappingRendering(): Boolean = false

    override fun onRestoreInstanceState(state: Parcelable) {
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)

        // Goes through setChecked, so a restored value that differs from the current one also
        // notifies the listener.
        setChecked(ss.checked)

        requestLayout()
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState)

        ss.checked = isChecked

        return ss
    }

    override fun performClick(): Boolean {
        // Toggles before the base call, so click listeners already see the new state.
        toggle()
        return super.performClick()
    }

    fun setButtonDrawable(resource: Int) {
        var d: Drawable? = null

        // Resource 0 clears the drawable instead of loading one.
        if (resource != 0) {
            d = context.loadDrawable(resource)
        }

        setButtonDrawable(d)
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            // Reruns onCreateDrawableState, so the drawable picks up the new flag before the
            // listener is called.
            refreshDrawableState()

            if (notifying) {
                return
            }

            notifying = true

            onCheckedChangeListener?.onCheckedChanged(this, this.checked)

            notifying = false
        }
    }

    fun setOnCheckedChangeListener(listener: CheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    override fun toggle() {
        // Assigning the isChecked property calls setChecked, so toggling also notifies the
        // listener.
        isChecked = !checked
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Lets the button drawable schedule animations and invalidate this view through its
        // callback.
        return super.verifyDrawable(who) || who === buttonDrawable
    }

    fun setButtonDrawable(d: Drawable?) {
        // The old drawable's callback and pending animations are detached first, so it can no
        // longer invalidate this view.
        if (buttonDrawable != d) {
            buttonDrawable?.let {
                it.callback = null

                unscheduleDrawable(it)
            }

            buttonDrawable = d

            d?.let {
                it.callback = this

                if (it.isStateful) {
                    it.setState(drawableState)
                }

                // Visibility follows the view's, passed without restarting any animation.
                it.setVisible(visibility == View.VISIBLE, false)
            }
        }
    }

    interface CheckedChangeListener {
        fun onCheckedChanged(checkBox: CheckBox, checked: Boolean)
    }

    internal class SavedState : View.BaseSavedState {
        var checked: Boolean = false

        constructor(superState: Parcelable?) : super(superState)

        private constructor(`in`: Parcel) : super(`in`) {
            // A single byte, where any nonzero value means checked, matching writeToParcel.
            checked = `in`.readByte().toInt() != 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeByte((if (checked) 1 else 0).toByte())
        }

        override fun toString(): String {
            return "CompoundButton.SavedState{" +
                    Integer.toHexString(System.identityHashCode(this)) +
                    " checked=" + checked + "}"
        }

        companion object {
            // Must be a public static field so Parcel can find it when restoring state.
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object :
                Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState = SavedState(`in`)

                override fun newArray(size: Int): Array<SavedState?> = kotlin.arrayOfNulls(size)
            }
        }
    }

    companion object {
        private val CHECKED_STATE_SET: IntArray = intArrayOf(android.R.attr.state_checked)
    }
}
