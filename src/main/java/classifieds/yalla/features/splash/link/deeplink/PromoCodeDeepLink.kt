/*
 * Parcels a promo-code deep link, placing the nullable code between url and type. writeToParcel
 * and createFromParcel mirror each other's order. Because the constructor takes code before type,
 * the reader's third readString goes to code and the fourth, forced non-null, goes to type.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink
import java.util.LinkedHashMap

/**
 * Deep link to promo code view
 * @param code promo code
 */
data class PromoCodeDeepLink(
    override val title: String?,
    override val url: String?,
    val code: String?,
    override val type: String,
    override val eventDetails: Map<String, String>?
) : DeepLink {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        // writeString accepts null, so a missing code needs no flag, unlike eventDetails below,
        // which writes a 0/1 presence flag, then a count and the key/value pairs.
        dest.writeString(code)
        dest.writeString(type)
        val details = eventDetails
        if (details == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(details.size)
            for ((key, value) in details) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object :
            Parcelable.Creator<PromoCodeDeepLink> {
            override fun createFromParcel(parcel: Parcel): PromoCodeDeepLink {
                return PromoCodeDeepLink(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        LinkedHashMap<String, String>(size).apply {
                            // Keys and values are read with !! because writeToParcel writes
                            // entries only from a non-null Map<String, String>, so every key and
                            // value it wrote was a String.
                            repeat(size) { this[parcel.readString()!!] = parcel.readString()!! }
                        }
                    } else null
                )
            }

            override fun newArray(size: Int): Array<PromoCodeDeepLink?> =
                arrayOfNulls(size)
        }
    }
}
