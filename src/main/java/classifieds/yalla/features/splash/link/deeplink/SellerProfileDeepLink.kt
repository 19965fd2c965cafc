/*
 * Carries a deep link that points at a seller's profile by numeric user id, and converts it to and
 * from an Android Parcel. writeToParcel emits title, url, userId, type and then the optional event
 * map, and createFromParcel in CREATOR reads the same fields in the same order. Any field that is
 * added or moved must therefore change on both sides together.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

data class SellerProfileDeepLink(
    override val title: String?,
    override val url: String?,
    val userId: Long,
    override val type: String,
    override val eventDetails: Map<String, String>?,
) : DeepLink {
    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android framework
         * looks for it when it recreates the object.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SellerProfileDeepLink> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = SellerProfileDeepLink(
                title = parcel.readString(),
                url = parcel.readString(),
                userId = parcel.readLong(),
                type = parcel.readString()!!,
                // A zero flag marks a missing map, otherwise the entry count and the entries follow
                eventDetails = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps the entries in the order they were written, and its
                    // capacity comes from the stored count.
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) { map.put(parcel.readString(), parcel.readString()) }
                    map as Map<String, String>
                },
            )

            override fun newArray(size: Int) = arrayOfNulls<SellerProfileDeepLink>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeLong(userId)
        dest.writeString(type)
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
