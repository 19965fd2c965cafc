/*
 * Carries a deep link's title, url, type and optional event-detail map across Android Parcels.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order. Parcel reads are positional, so a field added to one method must be added to
 * the other at the same position.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink
import java.util.LinkedHashMap

/**
 * Deep link to archived ads
 */
data class ProfileArchiveDeepLink(
    override val title: String?,
    override val url: String?,
    override val type: String,
    override val eventDetails: Map<String, String>?
) : DeepLink {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(type)
        val details = eventDetails
        // A leading 0 or 1 flag marks whether the map is present, so a null map and an empty map
        // stay distinct after the round trip: null writes just 0, while an empty map writes 1 then
        // a size of 0.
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
            Parcelable.Creator<ProfileArchiveDeepLink> {
            override fun createFromParcel(parcel: Parcel): ProfileArchiveDeepLink {
                return ProfileArchiveDeepLink(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        LinkedHashMap<String, String>(size).apply {
                            repeat(size) { this[parcel.readString()!!] = parcel.readString()!! }
                        }
                    } else null
                )
            }

            override fun newArray(size: Int): Array<ProfileArchiveDeepLink?> =
                arrayOfNulls(size)
        }
    }

}
