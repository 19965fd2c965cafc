/*
 * An image view with a checked state: when checked it shows the selected-photo icon over its
 * selection background, and when unchecked it clears both. setOnCheckedChangeAction installs a
 * click listener that flips the state and then passes the new value to the callback.
 */
package classifieds.yalla.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.setBackgroundDrawable
import com.lalafo.R.drawable as DrawableRes

class CheckableImageView : AppCompatImageView {
    private val icon = getDrawableCompat(context, DrawableRes.ic_photo_selected)
    private val backgroundDrawable = getDrawableCompat(context, DrawableRes.photo_selected_bkg)
    /**
     * Setting this, even from code, swaps the drawables at once but does not invoke the change
     * callback; only clicks do that.
     */
    var checked = false
        set(checked) {
            field = checked
            if (checked) {
                setBackgroundDrawable(this, backgroundDrawable)
                setImageDrawable(icon)
            } else {
                setImageDrawable(null)
                setBackgroundDrawable(this, null)
            }
        }

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    private fun handleClick(onCheckedChangeAction: ((Boolean) -> Unit), v: View) {
        // Flipped before the callback runs, so the callback gets the new state: a view that was
        // unchecked passes true.
        checked = !checked
        onCheckedChangeAction.invoke(checked)
    }

    fun setOnCheckedChangeAction(onCheckedChangeAction: ((Boolean) -> Unit)) {
        // This replaces any click listener set earlier on this view.
        setOnClickListener { handleClick(onCheckedChangeAction, it) }
    }
}
