/*
 * Carries a favourite flag together with the ad it applies to. The flag is written as an int and
 * the AdModel inline through its own writeToParcel, so createFromParcel must read the int first
 * and then pass the same parcel to AdModel.CREATOR.
 */
package classifieds.yalla.shared.navigation.bundles.auth

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.shared.presentation.model.Extra

data class FavoriteExtra(val isFavorite: Boolean, val ad: AdModel) : Extra {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean is stored as 1 or 0, and reading treats any non-zero int as true.
        dest.writeInt(if (isFavorite) 1 else 0)
        ad.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FavoriteExtra> {
            override fun createFromParcel(parcel: Parcel): FavoriteExtra {
                return FavoriteExtra(
                    isFavorite = parcel.readInt() != 0,
                    ad = AdModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<FavoriteExtra?> {
                return arrayOfNulls(size)
            }
        }
    }
}
