/*
 * Parcels a deep link that may also hold a throwable. Fields are written as title, url, type and
 * then an optional map, and UnknownDeepLinkCreator, found through CREATOR, reads them back in that
 * order. Because the throwable is dropped, a restored copy always has a null throwable. As a data
 * class, that copy is not equal to an original that held one.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

data class UnknownDeepLink(
    override val title: String?,
    override val url: String?,
    override val type: String,
    override val eventDetails: Map<String, String>?,
    val throwable: Throwable? = null,
) : DeepLink, Parcelable {

    // The throwable is not written to the parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(type)
        val eventDetails = this.eventDetails
        if (eventDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(eventDetails.size)
            for (entry in eventDetails) {
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnknownDeepLink> = UnknownDeepLinkCreator()
    }
}

class UnknownDeepLinkCreator : Parcelable.Creator<UnknownDeepLink> {
    override fun createFromParcel(parcel: Parcel): UnknownDeepLink {
        val title = parcel.readString()
        val url = parcel.readString()
        val type = parcel.readString()!!
        // A 0 flag gives a null map. Otherwise the next int is the entry count, so 2 means four
        // strings follow.
        val eventDetails = if (parcel.readInt() == 0) null else parcel.readInt().let {
            // Keys and values are stored as read, nulls included
            val map = LinkedHashMap<String?, String?>(it)
            for (i in 0 until it) {
                map[parcel.readString()] = parcel.readString()
            }
            @Suppress("UNCHECKED_CAST")
            map as Map<String, String>
        }

        // The throwable falls back to its default of null here.
        return UnknownDeepLink(
            title = title,
            url = url,
            type = type,
            eventDetails = eventDetails,
        )
    }

    override fun newArray(size: Int): Array<UnknownDeepLink?> = arrayOfNulls(size)
}
