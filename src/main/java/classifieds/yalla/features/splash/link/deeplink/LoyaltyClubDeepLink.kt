/*
 * Converts a loyalty-club deep link to and from an Android Parcel so it can pass between
 * components. writeToParcel writes title, url and type, then the event map. The nested creator
 * reads the same values in the same order. Parcel values carry no names, so a field added on one
 * side must be added at the same position on the other.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

data class LoyaltyClubDeepLink(
    override val title: String?,
    override val url: String?,
    override val type: String,
    override val eventDetails: Map<String, String>?
) : DeepLink {

    override fun describeContents() = 0
    /**
     * A null map is written as a single 0. A non-null map is written as 1, its size, then each key
     * and value, so {"k":"v"} becomes 1, 1, "k", "v".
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
        val CREATOR: Parcelable.Creator<LoyaltyClubDeepLink> = LoyaltyClubDeepLinkCreator()
    }

    class LoyaltyClubDeepLinkCreator : Parcelable.Creator<LoyaltyClubDeepLink> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            LoyaltyClubDeepLink(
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

        override fun newArray(size: Int) = arrayOfNulls<LoyaltyClubDeepLink>(size)
    }

}
