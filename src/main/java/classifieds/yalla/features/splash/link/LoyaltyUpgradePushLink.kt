/*
 * Parcels a loyalty upgrade link made of a mode, a current level and a category id. writeToParcel
 * and CREATOR must keep the same order: the mode name as a string, then an int, then a long.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode

data class LoyaltyUpgradePushLink(
        val mode: LoyaltyLevelMode,
        val currentLevel: Int,
        val categoryId: Long
) : Link {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyUpgradePushLink> {

            override fun createFromParcel(parcel: Parcel): LoyaltyUpgradePushLink {
                return LoyaltyUpgradePushLink(
                        mode = parcel.readString()!!.let { LoyaltyLevelMode.valueOf(it) },
                        currentLevel = parcel.readInt(),
                        categoryId = parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<LoyaltyUpgradePushLink?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Changing the order of these three writes without changing the reads in
            // createFromParcel would pair each value with the wrong field.
            writeString(mode.name)
            writeInt(currentLevel)
            writeLong(categoryId)
        }
    }
}
