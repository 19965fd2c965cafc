/*
 * Wraps a single AdModel as an Extra and parcels it through AdModel's own methods, so the parcel
 * layout is exactly the ad's own.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.shared.presentation.model.Extra

data class AdExtra(val ad: AdModel) : Extra {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdExtra?> = object : Parcelable.Creator<AdExtra?> {
            // Must stay in step with writeToParcel, which writes nothing besides the ad.
            override fun createFromParcel(parcel: Parcel): AdExtra = AdExtra(ad = AdModel.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<AdExtra?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ad.writeToParcel(dest, flags)
    }
}
