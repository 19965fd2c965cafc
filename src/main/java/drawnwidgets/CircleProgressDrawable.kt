/*
 * Profile avatar drawable fixed to a 48dp square, converted to pixels for the current display
 * density.
 */
package drawnwidgets

import android.content.Context
import classifieds.yalla.shared.utils.DimensionUtils
import classifieds.yalla.shared.widgets.ProfileAvatarDrawable

class CircleProgressDrawable(context: Context) : ProfileAvatarDrawable(context) {

    init {
        val sizePx = DimensionUtils.dpToPx(context.resources, 48f)
        setHeight(sizePx)
        setWidth(sizePx)
    }
}
