/*
 * Subclass of the edit-profile layout that again turns on edge-to-edge drawing and installs an
 * inset listener: the top inset pads the whole layout, and the bottom inset pads the save button.
 */
package classifieds.yalla.features.profile.my.edit

import android.content.Context
import androidx.core.view.ViewCompat
import classifieds.yalla.shared.ViewUtils

class EdgeToEdgeEditProfileLayout(context: Context) : EditProfileLayout(context) {

    init {
        ViewUtils.setEdgeToEdge(this)

        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, insets.systemWindowInsetTop, 0, 0)
            saveBtn.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            insets
        }
    }
}
