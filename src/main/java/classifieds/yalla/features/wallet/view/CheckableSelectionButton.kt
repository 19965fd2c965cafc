/*
 * Configures a shared CheckableValueView as a full-width, 70dp-high selectable row with a 28dp
 * check indicator and single-line, end-ellipsized text. It gives the row radio-button behaviour.
 * The local checked field holds the state, and setChecked mirrors it to checkDrawable and notifies
 * the registered listener. Taps reach setChecked through performClick and toggle.
 */
package classifieds.yalla.features.wallet.view

import android.content.Context
import android.text.Layout
import android.text.TextUtils
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.spToPxFloat
import classifieds.yalla.shared.widgets.CheckableValueView
import com.lalafo.R.color as ColorRes

class CheckableSelectionButton(context: Context) : CheckableValueView(context) {

    private var checked: Boolean = false

    private var checkedChangeListener: CheckedChangeListener? = null

    init {
        val padding = dp(16)
        val height = dp(70)
        // These are default params: the row is full width and 70dp tall unless the parent is
        // handed other params.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        setPadding(padding, padding, padding, padding)
        // The no-op listener makes the row clickable, so taps reach performClick.
        setOnClickListener { ignoreClick(it) }

        val checkSize = dp(28)
        // Fixes the check indicator at a 28dp square whatever its own size would be.
        checkDrawable.setIntrinsicWidth(checkSize)
        checkDrawable.setIntrinsicHeight(checkSize)

        setTextColor(getColorCompat(context, ColorRes.primary_text))
        setTextSize(sp(17))
        setLineHeight(spToPxFloat(25f))
        setSingleLine(true)
        setEllipsize(TextUtils.TruncateAt.END)
        setAlignment(Layout.Alignment.ALIGN_NORMAL)
    }

    override fun isChecked(): Boolean = checked

    override fun performClick(): Boolean {
        toggle()
        val handled = super.performClick()
        if (!handled) {
            // View only makes a sound effect if the onClickListener was
            // called, so we'll need to make one here instead.
            playSoundEffect(SoundEffectConstants.CLICK)
        }

        return handled
    }

    override fun setChecked(checked: Boolean) {
        // Only a real change updates checkDrawable and fires the listener; setting the same value
        // twice does nothing.
        if (this.checked != checked) {
            this.checked = checked
            checkDrawable.setChecked(checked)
            // The listener receives this row as the source, along with the new state.
            checkedChangeListener?.onCheckedChanged(this, isChecked())
            // Invalidate the view so the selector Drawables get a chance to update if necessary
            invalidate()
        }
    }

    // Behaves like a radio button: toggling only checks, never unchecks
    override fun toggle() {
        if (!isChecked()) {
            setChecked(!checked)
        }
    }

    private fun ignoreClick(view: View) { /* do nothing */
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: CheckedChangeListener?) {
        checkedChangeListener = onCheckedChangeListener
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: ((View, Boolean) -> Unit)?) {
        // A null lambda clears the listener; otherwise the lambda is wrapped in
        // CheckedChangeAdapter.
        setOnCheckedChangeListener(if (onCheckedChangeListener == null) null else CheckedChangeAdapter(onCheckedChangeListener))
    }

    interface CheckedChangeListener {
        fun onCheckedChanged(button: View, checked: Boolean)
    }

    class CheckedChangeAdapter(private val listener: (View, Boolean) -> Unit) : CheckedChangeListener {

        override fun onCheckedChanged(button: View, checked: Boolean) {
            listener.invoke(button, checked)
        }
    }
}
