/*
 * Carries a loyalty-club deep link between Android components by flattening it into a Parcel by
 * hand. writeToParcel writes title, url and type as strings, then a 0/1 flag for eventDetails,
 * followed by the map size and every key-value pair. CREATOR.createFromParcel reads the same
 * fields back in exactly that order, so any change to one side must be mirrored in the other.
 */
package classifieds.yalla.features.wallet.loyalty.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.splash.link.deeplink.DeepLink

data class LoyaltyClubDeepLink(
    override val title: String?,
    override val url: String?,
    override val type: String,
    override val eventDetails: Map<String, String>?
): DeepLink {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(type)
        // A flag int comes before the map so the reader can tell null apart from an empty map; an
        // empty map is written as 1 then size 0.
        if (eventDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventDetails.size) // Write size of the map
            for ((k, v) in eventDetails) { // Write each entry
                parcel.writeString(k)
                parcel.writeString(v)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyClubDeepLink> {
            override fun createFromParcel(parcel: Parcel): LoyaltyClubDeepLink {

                val title = parcel.readString()
                val url = parcel.readString()
                val type = parcel.readString()
                // Zero means the writer saw a null map, and nothing more of it follows in the
                // parcel.
                val isDetailsNotNull = parcel.readInt()
                val details = if (isDetailsNotNull == 0) null else {
                    val size = parcel.readInt()
                    // Entries are stored as read, without null checks
                    val details = LinkedHashMap<String?, String?>(size).apply {
                        for (i in 0 until size) {
                            val key = parcel.readString()
                            val value = parcel.readString()
                            this[key] = value
                        }
                    }
                    @Suppress("UNCHECKED_CAST")
                    details as Map<String, String>
                }

                // type is non-null in the constructor, so a null string read back here throws at
                // the !! assertion.
                return LoyaltyClubDeepLink(title, url, type!!, details)
            }

            override fun newArray(size: Int): Array<LoyaltyClubDeepLink?> = arrayOfNulls(size)
        }
    }
}
