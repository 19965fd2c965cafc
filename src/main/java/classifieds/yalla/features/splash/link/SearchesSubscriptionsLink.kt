/*
 * Parcels a Link that carries no data. writeToParcel writes one constant int, and CREATOR reads it
 * and builds a new instance.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

class SearchesSubscriptionsLink : Link {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchesSubscriptionsLink> {

            override fun createFromParcel(parcel: Parcel): SearchesSubscriptionsLink {
                // This read is needed only to move the parcel past the int written in
                // writeToParcel.
                parcel.readInt()
                return SearchesSubscriptionsLink()
            }

            override fun newArray(size: Int): Array<SearchesSubscriptionsLink?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
}
