/*
 * Maps a string id to one of two parcelable divider styles, bold or thin.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DividerStyle(val id: String) : Parcelable {
    @Parcelize
    object Bold : DividerStyle("bold")

    @Parcelize
    object Thin : DividerStyle("thin")

    companion object {
        /**
         * Unknown ids throw IllegalArgumentException instead of falling back to a default style.
         */
        fun fromId(id: String): DividerStyle {
            return when (id) {
                Bold.id -> Bold
                Thin.id -> Thin
                else -> throw IllegalArgumentException("Unknown type $id")
            }
        }
    }
}
