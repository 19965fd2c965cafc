/*
 * Identifies one chat thread from an optional ad, two user ids and a feed type, and sends it
 * through a Parcel. Unless a key is passed in, the thread key string is built from those fields
 * with the user ids sorted. Equality and hashing use only that key, so the category is ignored,
 * and with built keys the user order does not matter. feedId gives the same sorted pairing for
 * requests.
 */
package classifieds.yalla.features.messenger.chats.viewmodels

import android.os.Parcel
import android.os.Parcelable

import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.features.messenger.data.api.requests.FeedId

data class ChatIdHolder(val adId: Long?, val adCategoryId: CategoryIdModel?, val userFromId: Long, val userToId: Long, val feedType: Int,
                        val threadId: String = buildThreadId(adId, userFromId, userToId, feedType)): Parcelable {
    /**
     * adId comes after a presence flag: 0 means null, otherwise a long follows. This must match
     * writeToParcel step for step.
     */
    constructor(parcel: Parcel) : this(
        parcel.run { if (readInt() == 0) null else readLong() },
        parcel.readParcelable(ChatIdHolder::class.java.classLoader),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (adId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(adId)
            }
        }
        parcel.writeParcelable(adCategoryId, flags)
        parcel.writeLong(userFromId)
        parcel.writeLong(userToId)
        parcel.writeInt(feedType)
        parcel.writeString(threadId)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Two holders are equal when they point to the same thread
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ChatIdHolder
        if (threadId != other.threadId) return false
        return true
    }

    /**
     * Hashes the same key that equals compares, so sets and maps of holders stay consistent.
     */
    override fun hashCode(): Int {
        return threadId.hashCode()
    }

    // User ids are passed in ascending order
    val feedId get() = listOf(userFromId, userToId).sorted()
        .let { FeedId(adId, it[0], it[1]) }

    companion object CREATOR : Parcelable.Creator<ChatIdHolder> {
        /**
         * Example: feedType 2, adId 5 and users 9 and 3 give "{ad_trigger, 5, 3, 9}". feedType 3
         * with no ad gives "{user_to_user, 3, 9}". Any other feed type is labelled ad_chat.
         */
        fun buildThreadId(adId: Long?, userFromId: Long, userToId: Long, feedType: Int): String {
            val adThreadType = when(feedType) {
                2 -> "ad_trigger"
                3 -> "user_to_user"
                else -> "ad_chat"
            }
            val adThread = if (adId != null) "$adId, " else ""

            val userMapString = listOf(userFromId, userToId).sorted()
                .let { "${it[0]}, ${it[1]}" }
            return "{$adThreadType, $adThread$userMapString}"
        }

        override fun createFromParcel(parcel: Parcel): ChatIdHolder {
            return ChatIdHolder(parcel)
        }

        override fun newArray(size: Int): Array<ChatIdHolder?> {
            return arrayOfNulls(size)
        }
    }
}
