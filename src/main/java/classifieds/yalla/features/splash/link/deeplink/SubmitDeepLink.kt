/*
 * Lets a deep link with two extra required URLs travel between Android components through a
 * Parcel. writeToParcel flattens the fields in a fixed order, and SubmitDeepLinkCreator, reached
 * by the platform through CREATOR, reads them back in that same order. Any change to one side must
 * be mirrored in the other.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

data class SubmitDeepLink(
    override val title: String?,
    override val url: String?,
    override val type: String,
    override val eventDetails: Map<String, String>?,
    val submitUrl: String,
    val nextPageUrl: String,
) : DeepLink, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(type)
        val eventDetails = this.eventDetails
        // A leading 0 marks a null map. A 1 is followed by the entry count and then alternating
        // keys and values, so a map of "a" to "b" writes 1, 1, "a", "b".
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
        // These two come after the map, so the reader reaches them only after it has consumed
        // every entry.
        dest.writeString(submitUrl)
        dest.writeString(nextPageUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubmitDeepLink> = SubmitDeepLinkCreator()
    }
}

class SubmitDeepLinkCreator : Parcelable.Creator<SubmitDeepLink> {
    override fun createFromParcel(parcel: Parcel): SubmitDeepLink {
        val title = parcel.readString()
        val url = parcel.readString()
        // A null string in this slot throws NullPointerException, as do the two URLs read below.
        val type = parcel.readString()!!
        val eventDetails = if (parcel.readInt() == 0) null else parcel.readInt().let {
            // Keys and values are stored as read, nulls included
            val map = LinkedHashMap<String?, String?>(it)
            for (i in 0 until it) {
                map[parcel.readString()] = parcel.readString()
            }
            @Suppress("UNCHECKED_CAST")
            map as Map<String, String>
        }
        val submitUrl = parcel.readString()!!
        val nextPageUrl = parcel.readString()!!

        return SubmitDeepLink(
            title = title,
            url = url,
            type = type,
            eventDetails = eventDetails,
            submitUrl = submitUrl,
            nextPageUrl = nextPageUrl,
        )
    }

    override fun newArray(size: Int): Array<SubmitDeepLink?> = arrayOfNulls(size)
}
