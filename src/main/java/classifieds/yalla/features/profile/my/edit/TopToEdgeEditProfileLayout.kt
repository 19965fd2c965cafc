/*
 * Variant with no background that draws edge to edge and replaces the inherited inset listener, so
 * that only the save panel receives padding (from the bottom inset) and no top inset padding is
 * added.
 */
package classifieds.yalla.features.profile.my.edit

import android.content.Context
import androidx.core.view.ViewCompat
import classifieds.yalla.shared.ViewUtils

class TopToEdgeEditProfileLayout(context: Context) : EditProfileLayout(context)
{
    init
    {
        ViewUtils.setBackground(this, null)
        ViewUtils.setEdgeToEdge(this)

        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            saveBtn.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            insets
        }
    }
}
