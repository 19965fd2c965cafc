/*
 * Carries an optional integer flow id as Conductor controller arguments and writes it to an
 * Android Parcel behind a presence flag, so a null id survives the round trip.
 */
package classifieds.yalla.features.wallet.auto_topup

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class AutoRefillBundle(val flowId: Int? = null) : ControllerArgs {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes only 0, while any other id writes 1 and then the value, so flowId 5
        // becomes 1, 5.
        if (flowId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(flowId)
        }
    }

    class ParcelCreator : Parcelable.Creator<AutoRefillBundle> {
        override fun createFromParcel(parcel: Parcel): AutoRefillBundle {
            // The flag is read first, and only a nonzero flag reads a second int, so this order
            // must match writeToParcel.
            return AutoRefillBundle(if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<AutoRefillBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoRefillBundle> = ParcelCreator()
    }
}
