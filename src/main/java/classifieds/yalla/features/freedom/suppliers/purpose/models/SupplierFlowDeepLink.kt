/*
 * Carries a supplier-flow deep link as a DeepLink that can be written to and rebuilt from an
 * Android Parcel. writeToParcel and ParcelCreator.createFromParcel must use the same field order:
 * title, url, type, then an optional event map. CREATOR is the static hook the platform uses to
 * rebuild instances.
 */
package classifieds.yalla.features.freedom.suppliers.purpose.models

import android.os.Parcel
import android.os.Parcelable

import classifieds.yalla.deeplink.data.model.DeepLink

data class SupplierFlowDeepLink(
    override val title: String?,
    override val url: String?,
    override val type: String,
    override val eventDetails: Map<String, String>?
) : DeepLink {

    companion object {

        /**
         * JvmField exposes CREATOR as a plain static field, which is the form Parcelable lookup
         * expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SupplierFlowDeepLink> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(type)
        val eventDetails = eventDetails
        // Presence flag, then size and key/value pairs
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

    class ParcelCreator : Parcelable.Creator<SupplierFlowDeepLink> {
        override fun createFromParcel(parcel: Parcel): SupplierFlowDeepLink {
            val title = parcel.readString()
            val url = parcel.readString()
            val type = parcel.readString()
            val eventDetails: Map<String, String>?
            if (parcel.readInt() == 0) {
                eventDetails = null
            } else {
                val size = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were written. The cast below does
                // not inspect the keys or values.
                val map = LinkedHashMap<String?, String?>(size)
                for (i in 0 until size) {
                    map[parcel.readString()] = parcel.readString()
                }
                @Suppress("UNCHECKED_CAST")
                eventDetails = map as Map<String, String>
            }
            // type is cast to non-null String, so a null string read from the parcel throws here
            // rather than building the link.
            return SupplierFlowDeepLink(
                title,
                url,
                type as String,
                eventDetails
            )
        }

        override fun newArray(size: Int): Array<SupplierFlowDeepLink?> = arrayOfNulls(size)
    }

}
