/*
 * Carries an optional flow id between Conductor controllers and writes it to a Parcel by hand,
 * with a creator that reads it back in the same order.
 */
package classifieds.yalla.features.wallet

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class WalletBundle(
    val flowId: Int? = null
) : ControllerArgs {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag written before the value tells null apart from any int: null is written as [0],
        // and 5 as [1, 5].
        if (flowId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(flowId)
        }
    }


    class WalletBundleCreator : Parcelable.Creator<WalletBundle> {
        override fun createFromParcel(parcel: Parcel): WalletBundle {
            return WalletBundle(
                flowId = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<WalletBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
 @JvmField
 val CREATOR: Parcelable.Creator<WalletBundle> = WalletBundleCreator()
    }
}
