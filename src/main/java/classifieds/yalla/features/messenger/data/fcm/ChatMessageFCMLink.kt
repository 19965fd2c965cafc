package classifieds.yalla.features.messenger.data.fcm

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

/** Opens the chat a new-message push is about; adId is null for chats without an ad. */
data class ChatMessageFCMLink(
    val adId: Long?,
    val userFrom: Long,
    val userTo: Long,
    val feedType: Int
) : Link {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatMessageFCMLink> {
            override fun createFromParcel(parcel: Parcel): ChatMessageFCMLink = ChatMessageFCMLink(
                if (parcel.readInt() == 1) parcel.readLong() else null,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<ChatMessageFCMLink?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    // A nullable adId is written as flag 1 then the value, or just 0, as ChatDeepLink does.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        adId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeLong(userFrom)
        dest.writeLong(userTo)
        dest.writeInt(feedType)
    }
}
