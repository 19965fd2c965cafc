/*
 * Query payload for one page of chat updates. It is built through create, which turns a
 * ChatFilter's chatType into lists of type, status and feedType codes and takes the sort key from
 * its sortBy.
 */
package classifieds.yalla.features.messenger.data.api.requests

import classifieds.yalla.features.messenger.chats.models.ChatFilter
import classifieds.yalla.features.messenger.chats.viewmodels.ChatType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatUpdatesRequest(
    @Json(name = "ref")
    val ref: String,
    @Json(name = "skip")
    val skip: Int,
    @Json(name = "limit")
    val limit: Int,
    @Json(name = "syncTime")
    val syncTime: Long,
    @Json(name = "type")
    val type: List<Int>?,
    @Json(name = "status")
    val status: List<Int>?,
    @Json(name = "feedType")
    val feedType: List<Int>,
    @Json(name = "feedId")
    val feedId: FeedId?,
    @Json(name = "sort")
    val sort: String?,
) {
    companion object {
        fun create(
            skip: Int,
            limit: Int,
            chatFilter: ChatFilter,
            feedId: FeedId? = null
        ): ChatUpdatesRequest {
            // types and statuses start empty and stay empty for Trigger, so they are sent as empty
            // lists rather than null.
            val types = mutableListOf<Int>()
            val statuses = mutableListOf<Int>()
            // Feed types default to [1, 3], and only Trigger replaces them.
            val feedTypes = mutableListOf(1).also {
                it.add(3)
            }
            // For example, ChatType.Blocked yields status [9], type [1, 2] and feedType [1, 3],
            // while Trigger yields type [], status [] and feedType [2].
            when (chatFilter.chatType) {
                ChatType.All -> {
                    statuses.add(1)
                    types.add(1)
                    types.add(2)
                }
                ChatType.Buyer -> {
                    statuses.add(1)
                    types.add(1)
                }
                ChatType.Sell -> {
                    statuses.add(1)
                    types.add(2)
                }
                ChatType.Blocked -> {
                    statuses.add(9)
                    types.add(1)
                    types.add(2)
                }
                ChatType.Trigger -> {
                    feedTypes.clear()
                    feedTypes.add(2)
                }
            }

            // ref and syncTime are fixed here, so every request from create carries syncTime 0.
            return ChatUpdatesRequest(
                ref = "ChatUpdatesPaginated",
                skip = skip,
                limit = limit,
                syncTime = 0,
                type = types,
                status = statuses,
                feedType = feedTypes,
                feedId = feedId,
                sort = chatFilter.sortBy.id
            )
        }

        /**
         * Asks only for the first matching chat within one feed, with skip 0 and limit 1.
         */
        fun createForFeed(
            chatFilter: ChatFilter,
            feedId: FeedId
        ): ChatUpdatesRequest {
            return create(
                skip = 0,
                limit = 1,
                chatFilter = chatFilter,
                feedId = feedId
            )
        }
    }
}
