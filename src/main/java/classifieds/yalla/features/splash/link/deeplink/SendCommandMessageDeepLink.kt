/*
 * Carries a deep link that sends a chat message with given text and an integer type, and writes it
 * to an Android Parcel and reads it back. Unlike the other deep links here, type is written last,
 * after the event map, and createFromParcel mirrors that order exactly. Swapping the order on only
 * one side would make the reader treat map bytes as strings.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

data class SendCommandMessageDeepLink(
    override val title: String?,
    override val url: String?,
    val messageText: String,
    val messageType: Int,
    override val eventDetails: Map<String, String>?,
    override val type: String,
) : DeepLink {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SendCommandMessageDeepLink> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = SendCommandMessageDeepLink(
                title = parcel.readString(),
                url = parcel.readString(),
                messageText = parcel.readString()!!,
                messageType = parcel.readInt(),
                // A zero flag marks a missing map, otherwise the entry count and the entries follow
                eventDetails = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) { map.put(parcel.readString(), parcel.readString()) }
                    map as Map<String, String>
                },
                type = parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<SendCommandMessageDeepLink>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(messageText)
        dest.writeInt(messageType)
        val eventDetails = eventDetails
        if (eventDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For a map {k=v}, the stream gets 1, 1, "k", "v", and only then type.
            dest.writeInt(eventDetails.size)
            for ((key, value) in eventDetails) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        dest.writeString(type)
    }
}
