/*
 * Conductor controller arguments carrying one screen string, written to and read from a Parcel by
 * hand.
 */
package classifieds.yalla.bonuses_buyer_presentation.screens.failure

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class BonusBuyerFailureBundle(val screen: String) : ControllerArgs {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screen)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BonusBuyerFailureBundle> {
        override fun createFromParcel(parcel: Parcel): BonusBuyerFailureBundle {
            // Reads back the single string written above; a null read throws, which the non-null
            // screen field prevents.
            return BonusBuyerFailureBundle(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BonusBuyerFailureBundle?> {
            return arrayOfNulls(size)
        }
    }
}
