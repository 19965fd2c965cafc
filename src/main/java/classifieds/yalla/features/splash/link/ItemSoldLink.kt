/*
 * Wraps one ad id in a Link that can be parceled. writeToParcel stores the id as a single long,
 * and CREATOR reads that long back to rebuild an equal instance.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

data class ItemSoldLink(val adId: Long) : Link {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemSoldLink> {

            override fun createFromParcel(parcel: Parcel): ItemSoldLink {
                return ItemSoldLink(parcel.readLong())
            }

            override fun newArray(size: Int): Array<ItemSoldLink?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because the parcel holds only a primitive and no file descriptors.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeLong(adId)
}
