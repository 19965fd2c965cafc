/*
 * Carries a chat deep link between two chat user ids, with an optional ad id, across Android
 * Parcels. writeToParcel and ParcelCreator must keep the same field order. Each nullable
 * non-string field is preceded by an int flag, 0 for null and 1 for present.
 */
package classifieds.yalla.features.messenger.data.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

data class ChatDeepLink(
    override val title: String?,
    override val url: String?,
    val chatUserFrom: Long,
    val chatUserTo: Long,
    val adId: Long?,
    override val type: String,
    override val eventDetails: Map<String, String>?
) : DeepLink {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(title)
        writeString(url)
        writeLong(chatUserFrom)
        writeLong(chatUserTo)
        // adId 42 writes 1 then 42; null writes only 0, which createFromParcel reads back as null.
        adId?.let {
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)
        writeString(type)
        eventDetails?.let { runs ->
            writeInt(1)
            // The layout is flag, entry count, then key and value strings in turn; a map of "a" to
            // "b" writes 1, 1, "a", "b".
            writeInt(runs.size)
            runs.forEach { (key, value) ->
                writeString(key)
                writeString(value)
            }
        } ?: writeInt(0)
    }

    class ParcelCreator : Parcelable.Creator<ChatDeepLink> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(pc: Parcel) = pc.run {
            ChatDeepLink(
                title = readString(),
                url = readString(),
                chatUserFrom = readLong(),
                chatUserTo = readLong(),
                adId = if (readInt() == 0) null else readLong(),
                type = readString()!!,
                eventDetails = if (readInt() == 0) null
                else mutableMapOf<String?, String?>().apply {
                    // The key is read before the value because indexed assignment evaluates its
                    // index argument first.
                    repeat(readInt()) { this[readString()] = readString() }
                } as Map<String, String>)
        }

        override fun newArray(size: Int) = arrayOfNulls<ChatDeepLink>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChatDeepLink> = ChatDeepLink.ParcelCreator()
    }
}
