/*
 * Carries a request code as Conductor controller arguments, parcelled as one int.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class RateUsBundle(
        val requestCode: Int
) : ControllerArgs {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RateUsBundle> {
            // Reads back the single int that writeToParcel writes.
            override fun createFromParcel(parcel: Parcel) = RateUsBundle(parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<RateUsBundle?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(requestCode)
    }

}
