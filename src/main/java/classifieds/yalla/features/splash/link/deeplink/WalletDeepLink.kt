/*
 * Parcels a deep link with only the base fields. writeToParcel and WalletDeepLinkCreator share one
 * layout: title, url, type, presence flag, count and key/value pairs. The order of writes and
 * reads must stay matched.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

data class WalletDeepLink(
    override val title: String?,
    override val url: String?,
    override val type: String,
    override val eventDetails: Map<String, String>?,
) : DeepLink, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(type)
        // The property is copied to a local so the null check smart-casts it for the loop below.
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
        /**
         * JvmField makes CREATOR a static field on the class, which is where Android looks for it
         * when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WalletDeepLink> = WalletDeepLinkCreator()
    }
}

class WalletDeepLinkCreator : Parcelable.Creator<WalletDeepLink> {
    override fun createFromParcel(parcel: Parcel): WalletDeepLink {
        val title = parcel.readString()
        val url = parcel.readString()
        val type = parcel.readString()!!
        val eventDetails = if (parcel.readInt() == 0) null else parcel.readInt().let {
            // Keys and values are stored as read, nulls included
            val map = LinkedHashMap<String?, String?>(it)
            // Entries are inserted in the order they were written, and LinkedHashMap keeps that
            // order. A repeated key keeps its last value.
            for (i in 0 until it) {
                map[parcel.readString()] = parcel.readString()
            }
            @Suppress("UNCHECKED_CAST")
            map as Map<String, String>
        }

        return WalletDeepLink(
            title = title,
            url = url,
            type = type,
            eventDetails = eventDetails,
        )
    }

    /**
     * Returns an array of nulls that the caller fills.
     */
    override fun newArray(size: Int): Array<WalletDeepLink?> = arrayOfNulls(size)
}
