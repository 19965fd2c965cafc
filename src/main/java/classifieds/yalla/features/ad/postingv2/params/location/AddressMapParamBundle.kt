/*
 * Carries the posting mode into the address-map screen and keeps it across restore by writing the
 * enum constant's name to a Parcel.
 */
package classifieds.yalla.features.ad.postingv2.params.location

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.ad.postingv2.PostingMode
import com.bluelinelabs.conductor.ControllerArgs

data class AddressMapParamBundle(val mode : PostingMode) : ControllerArgs {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddressMapParamBundle> {
            override fun newArray(size: Int) = arrayOfNulls<AddressMapParamBundle>(size)

            // Reads the name back with valueOf, so an unknown or missing name throws; writer and
            // reader must stay in step.
            override fun createFromParcel(parcel: Parcel): AddressMapParamBundle =
                AddressMapParamBundle(PostingMode.valueOf(parcel.readString()!!))
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mode.name)
    }
}
