/*
 * A SwitchCompat set up in code with its own track and thumb drawables, no text, a minimum width
 * of 50dp and no background.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import androidx.appcompat.widget.SwitchCompat
import app.resources2.DrawableIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.setBackgroundCompat

class SwitchButton(context: Context) : SwitchCompat(context) {

    init {
        trackDrawable = context.loadDrawable(DrawableIds.switch_track_selector)
        setThumbResource(DrawableIds.ic_switch_thumb)
        showText = false
        isClickable = true
        switchMinWidth = DimensionUtils.dpToPxInt(50)
        setBackgroundCompat(null)
    }
}
