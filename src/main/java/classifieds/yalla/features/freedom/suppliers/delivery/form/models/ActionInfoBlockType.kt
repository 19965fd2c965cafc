/*
 * Defines three parcelable singleton action kinds, each with a string id, and a lookup that maps
 * an id back to its singleton.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ActionInfoBlockType(val id: String) : Parcelable {
    @Parcelize
    object Call : ActionInfoBlockType("call")
    @Parcelize
    object Email : ActionInfoBlockType("email")
    @Parcelize
    object Copy : ActionInfoBlockType("copy")

    companion object {
        /**
         * Only an exact id match succeeds; any other string, including a different letter case,
         * throws IllegalArgumentException instead of returning null.
         */
        fun forId(id: String) = when (id) {
            Call.id -> Call
            Email.id -> Email
            Copy.id -> Copy
            else -> throw IllegalArgumentException("Unknown type $id")
        }
    }
}
