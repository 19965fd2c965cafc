/*
 * Serialises a my-chats deep link into a Parcel and rebuilds it. The write and read paths mirror
 * each other field by field: three strings, an int flag, then an optional count and key/value
 * pairs. Any change to one path must be mirrored in the other.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

data class MyChatsDeepLink(
    override val title: String?,
    override val url: String?,
    override val type: String,
    override val eventDetails: Map<String, String>?
) : DeepLink {

    override fun describeContents() = 0
    /**
     * Writing is position-based, so the sequence title, url, type, flag is the wire format the
     * creator depends on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(url)
        writeString(type)
        eventDetails?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach {
                writeString(it.key)
                writeString(it.value)
            }
        } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyChatsDeepLink> = MyChatsDeepLinkCreator()
    }

    class MyChatsDeepLinkCreator : Parcelable.Creator<MyChatsDeepLink> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            MyChatsDeepLink(
                readString(),
                readString(),
                readString()!!,
                if (readInt() == 0) null
                else {
                    val size = readInt()
                    val map = LinkedHashMap<String?, String?>(size)
                    for (i in 0 until size) {
                        map.put(readString(), readString())
                    }
                    @Suppress("UNCHECKED_CAST")
                    map as Map<String, String>
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<MyChatsDeepLink>(size)
    }

}
