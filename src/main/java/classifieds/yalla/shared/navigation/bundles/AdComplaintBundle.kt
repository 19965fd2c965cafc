/*
 * Carries one AdModel as Conductor controller arguments. It flattens the ad into a Parcel entirely
 * through the ad's own parceling, so the bundle adds no bytes of its own.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.AdModel
import com.bluelinelabs.conductor.ControllerArgs

data class AdComplaintBundle(val ad: AdModel) : ControllerArgs {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdComplaintBundle?> = object : Parcelable.Creator<AdComplaintBundle?> {
            // Reads back exactly what writeToParcel wrote, which is only the ad's fields, through
            // AdModel's creator.
            override fun createFromParcel(parcel: Parcel): AdComplaintBundle = AdComplaintBundle(AdModel.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<AdComplaintBundle?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ad.writeToParcel(dest, flags)
    }

}
