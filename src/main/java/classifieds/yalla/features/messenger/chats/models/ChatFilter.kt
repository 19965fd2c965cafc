/*
 * Parcelable pair of sort order and chat type; built with no arguments, it sorts by date over all
 * chat types.
 */
package classifieds.yalla.features.messenger.chats.models

import android.os.Parcelable
import classifieds.yalla.features.messenger.chats.viewmodels.ChatSort
import classifieds.yalla.features.messenger.chats.viewmodels.ChatType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatFilter(
    val sortBy: ChatSort = ChatSort.ByDate,
    val chatType: ChatType = ChatType.All
) : Parcelable
