/*
 * Defines the chat list filters as parcelable singletons, each with a fixed int id that converts
 * to and from ints or strings.
 */
package classifieds.yalla.features.messenger.chats.viewmodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ChatType(val id: Int) : Parcelable {
    @Parcelize
    object Buyer : ChatType(0)

    @Parcelize
    object Sell : ChatType(1)

    @Parcelize
    object Blocked : ChatType(2)

    @Parcelize
    object All : ChatType(3)

    @Parcelize
    object Trigger : ChatType(4)

    companion object {
        fun byId(id : Int) = when(id) {
            Buyer.id -> Buyer
            Sell.id -> Sell
            Blocked.id -> Blocked
            All.id -> All
            Trigger.id -> Trigger
            else -> throw IllegalArgumentException("Unknown type")
        }

        /**
         * The string is parsed as an int first, so non-numeric input throws NumberFormatException
         * before byId runs. Ids outside 0 to 4 throw IllegalArgumentException.
         */
        fun byIdString(id: String) = byId(id.toInt())
    }
}
