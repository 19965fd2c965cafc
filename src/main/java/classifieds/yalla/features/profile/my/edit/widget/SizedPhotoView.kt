/*
 * Fixes a profile avatar drawable as a 64dp square by converting 64dp to pixels once and using
 * that value for both height and width.
 */
package classifieds.yalla.features.profile.my.edit.widget

import android.content.Context
import classifieds.yalla.shared.utils.DimensionUtils
import classifieds.yalla.shared.widgets.ProfileAvatarDrawable

class SizedPhotoView(context: Context): ProfileAvatarDrawable(context) {
    init {
        DimensionUtils.dpToPx(context.resources, 64f).let {
            setHeight(it)
            setWidth(it)
        }
    }
}
