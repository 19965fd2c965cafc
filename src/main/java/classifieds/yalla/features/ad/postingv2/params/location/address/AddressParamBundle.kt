/*
 * Conductor controller arguments that carry only the posting mode. writeToParcel stores the enum
 * as its name, and CREATOR turns that name back into the enum with valueOf. This keeps the mode
 * across a save and a restore.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address

import android.os.Parcel
import android.os.Parcelable

import classifieds.yalla.features.ad.postingv2.PostingMode

import com.bluelinelabs.conductor.ControllerArgs

data class AddressParamBundle(val mode: PostingMode) : ControllerArgs {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mode.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressParamBundle> = object : Parcelable.Creator<AddressParamBundle> {
            override fun createFromParcel(parcel: Parcel): AddressParamBundle =
                AddressParamBundle(PostingMode.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<AddressParamBundle?> = arrayOfNulls(size)
        }
    }
}
