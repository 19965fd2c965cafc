/*
 * Parcels a search deep link that carries a FilterModel and a screenKey alongside the common
 * title, url, type and event details. The FilterModel is written as a nested Parcelable.
 * createFromParcel reads it with this class's class loader and requires it to be non-null,
 * matching the non-nullable filter property. Field order in writeToParcel and createFromParcel
 * must stay identical.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink
import classifieds.yalla.filter_presentation.model.FilterModel
import java.util.LinkedHashMap

/**
 * Deep link to ads search
 * @param filter current filters
 * @param screenKey key of the screen to open
 */
data class SearchAdDeepLink(
    override val title: String?,
    override val url: String?,
    val filter: FilterModel,
    val screenKey: Int = 1,
    override val type: String,
    override val eventDetails: Map<String, String>?
) : DeepLink {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeParcelable(filter, flags)
        // screenKey is non-null, so it is written as a plain Int with no presence flag. Its
        // default of 1 applies only when the object is constructed without it, not when it is read
        // from a parcel.
        dest.writeInt(screenKey)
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
            Parcelable.Creator<SearchAdDeepLink> {
            override fun createFromParcel(parcel: Parcel): SearchAdDeepLink {
                // Arguments are passed by position in constructor order, which matches the write
                // order: title, url, filter, screenKey, type, then the flagged map.
                return SearchAdDeepLink(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable<FilterModel>(
                        SearchAdDeepLink::class.java.classLoader
                    )!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        LinkedHashMap<String, String>(size).apply {
                            repeat(size) { this[parcel.readString()!!] = parcel.readString()!! }
                        }
                    } else null
                )
            }

            override fun newArray(size: Int): Array<SearchAdDeepLink?> =
                arrayOfNulls(size)
        }
    }
}
