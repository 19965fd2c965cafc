/*
 * Carries the ad that a CV is being sent for as an Extra. The AdModel is written inline by its own
 * writeToParcel and rebuilt by AdModel.CREATOR from the same parcel position.
 */
package classifieds.yalla.shared.navigation.bundles.auth

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.shared.presentation.model.Extra

data class SendCVExtra(val adModel: AdModel) : Extra {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No class name or wrapper is written, so the parcel holds exactly the AdModel's fields.
        adModel.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SendCVExtra> {
            override fun createFromParcel(parcel: Parcel): SendCVExtra {
                return SendCVExtra(AdModel.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<SendCVExtra?> {
                return arrayOfNulls(size)
            }
        }
    }
}
