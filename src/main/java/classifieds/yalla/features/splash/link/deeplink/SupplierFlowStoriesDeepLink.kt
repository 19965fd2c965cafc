/*
 * Carries a deep link with only the base fields across a Parcel. writeToParcel writes title, url,
 * type and an optional string map in that order. SupplierFlowStoriesDeepLinkCreator, exposed as
 * the static CREATOR that the platform looks up, reads them in the same order. Unlike the sibling
 * types this is a plain class, so an original and its restored copy are compared by identity.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

class SupplierFlowStoriesDeepLink(
    override val title: String?,
    override val url: String?,
    override val type: String,
    override val eventDetails: Map<String, String>?,
) : DeepLink, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(type)
        val eventDetails = this.eventDetails
        if (eventDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count tells the reader how many key/value pairs follow and sizes its map.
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
        val CREATOR: Parcelable.Creator<SupplierFlowStoriesDeepLink> = SupplierFlowStoriesDeepLinkCreator()
    }
}

class SupplierFlowStoriesDeepLinkCreator : Parcelable.Creator<SupplierFlowStoriesDeepLink> {
    override fun createFromParcel(parcel: Parcel): SupplierFlowStoriesDeepLink {
        val title = parcel.readString()
        val url = parcel.readString()
        val type = parcel.readString()!!
        // Any nonzero flag counts as present, and only 0 yields a null map. Duplicate keys keep
        // the last value read.
        val eventDetails = if (parcel.readInt() == 0) null else parcel.readInt().let {
            // Keys and values are stored as read, nulls included
            val map = LinkedHashMap<String?, String?>(it)
            for (i in 0 until it) {
                map[parcel.readString()] = parcel.readString()
            }
            @Suppress("UNCHECKED_CAST")
            map as Map<String, String>
        }

        return SupplierFlowStoriesDeepLink(
            title = title,
            url = url,
            type = type,
            eventDetails = eventDetails,
        )
    }

    override fun newArray(size: Int): Array<SupplierFlowStoriesDeepLink?> = arrayOfNulls(size)
}
