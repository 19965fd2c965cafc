/*
 * A Link with no data that can cross parcel boundaries. A single constant int is written and then
 * read back before a new instance is returned.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

class RecommendedAdsPushLink : Link {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendedAdsPushLink> {

            override fun createFromParcel(parcel: Parcel): RecommendedAdsPushLink {
                // The int is not used, but reading it consumes exactly what writeToParcel wrote,
                // so later reads in the same parcel start at the right offset.
                parcel.readInt()
                return RecommendedAdsPushLink()
            }

            override fun newArray(size: Int): Array<RecommendedAdsPushLink?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
}
