/*
 * Carries a generic send deep link made of title, url, type and optional event details, and moves
 * it through an Android Parcel. writeToParcel writes these fields in order and createFromParcel
 * reads them back in the same order. The map is encoded as a presence flag, an entry count and
 * alternating keys and values.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

data class SendDeepLink(
    override val title: String?,
    override val url: String?,
    override val type: String,
    override val eventDetails: Map<String, String>?,
) : DeepLink {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SendDeepLink> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = SendDeepLink(
                title = parcel.readString(),
                url = parcel.readString(),
                type = parcel.readString()!!,
                // A zero flag marks a missing map, otherwise the entry count and the entries follow
                eventDetails = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) { map.put(parcel.readString(), parcel.readString()) }
                    // The cast only relabels the map's type; any null keys or values read back are
                    // not checked here.
                    map as Map<String, String>
                },
            )

            override fun newArray(size: Int) = arrayOfNulls<SendDeepLink>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(type)
        // Copying the property into a local lets the null check smart-cast it for the loop below.
        val eventDetails = eventDetails
        if (eventDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(eventDetails.size)
            for ((key, value) in eventDetails) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }
}
