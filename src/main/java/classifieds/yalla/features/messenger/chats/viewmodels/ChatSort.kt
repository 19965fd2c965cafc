/*
 * Defines the two chat sort orders as parcelable singletons, each keyed by a string id.
 */
package classifieds.yalla.features.messenger.chats.viewmodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ChatSort(val id : String) : Parcelable {
    @Parcelize
    object ByUnread : ChatSort("byUnread")

    @Parcelize
    object ByDate : ChatSort("byNewest")

    companion object {
        /**
         * Maps a stored id back to its object. ByDate's id is "byNewest", and any other unknown
         * string throws.
         */
        fun fromId(id : String) = when(id) {
            ByDate.id -> ByDate
            ByUnread.id -> ByUnread
            else -> throw IllegalArgumentException("Unknown type")
        }
    }
}
