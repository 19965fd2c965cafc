/*
 * Parcelable deep link for cart limits, carrying an optional title and url, a required type, and
 * optional event details. The nullable map is encoded with a presence flag, so the reader must
 * consume exactly the ints and strings the writer emits, in order.
 */
package classifieds.yalla.features.profile.cart.limits.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink
import java.util.LinkedHashMap

data class CartLimitDeepLink(
    override val title: String?,
    override val url: String?,
    override val type: String,
    override val eventDetails: Map<String, String>?
) : DeepLink, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.url)
        dest.writeString(this.type)
        // A leading 0 marks a null map. Otherwise 1 comes first, then the size and the key/value
        // pairs; for example, {"a" to "b"} writes 1, 1, "a", "b".
        if (this.eventDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.eventDetails.size)
            for ((key, value) in this.eventDetails) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartLimitDeepLink> = object : Parcelable.Creator<CartLimitDeepLink> {

            override fun createFromParcel(parcel: Parcel): CartLimitDeepLink = CartLimitDeepLink(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                when {
                    parcel.readInt() == 0 -> null
                    else -> LinkedHashMap<String, String>().apply {
                        repeat(parcel.readInt()) { put(parcel.readString(), parcel.readString()) }
                    }
                }
            )

            override fun newArray(size: Int): Array<CartLimitDeepLink?> = arrayOfNulls(size)
        }
    }
}
