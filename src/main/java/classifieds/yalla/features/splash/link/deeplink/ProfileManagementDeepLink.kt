/*
 * Parcels a profile-management deep link: title, url, type, the optional event-detail map, then
 * the optional flowId. Both nullable tail fields use a 0/1 presence flag that writeToParcel writes
 * and createFromParcel checks. The two methods must keep the same field order because Parcel reads
 * are positional.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink
import java.util.LinkedHashMap

/**
 * Deep link to profile management
 * @param flowId id of flow
 */
data class ProfileManagementDeepLink(
    override val title: String?,
    override val url: String?,
    override val type: String,
    override val eventDetails: Map<String, String>?,
    val flowId: Int? = null
) : DeepLink {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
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
        // flowId is a nullable Int, so a flag precedes it: flowId = 7 writes 1 then 7, and null
        // writes only 0, which leaves 0 usable as a real id.
        val flow = flowId
        if (flow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(flow)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object :
            Parcelable.Creator<ProfileManagementDeepLink> {
            override fun createFromParcel(parcel: Parcel): ProfileManagementDeepLink {
                return ProfileManagementDeepLink(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) {
                        // The count written before the pairs both sizes the LinkedHashMap and
                        // bounds the repeat loop, and insertion order keeps the entries in the
                        // order they were written.
                        val size = parcel.readInt()
                        LinkedHashMap<String, String>(size).apply {
                            repeat(size) { this[parcel.readString()!!] = parcel.readString()!! }
                        }
                    } else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                )
            }

            override fun newArray(size: Int): Array<ProfileManagementDeepLink?> =
                arrayOfNulls(size)
        }
    }

}
