/*
 * Carries an optional flow id as Conductor controller arguments. It is parcelled as a presence
 * flag followed by the value, so a null id survives the round trip.
 */
package classifieds.yalla.wallet.ui.controller.wallet

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class WalletBundle(val flowId: Int? = null) : ControllerArgs {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (flowId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(flowId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletBundle> = object : Parcelable.Creator<WalletBundle> {
            // Reads in write order: a flag of 0 gives null with no second read, and a flag of 1
            // reads the id, so 1 then 7 gives flowId 7.
            override fun createFromParcel(parcel: Parcel): WalletBundle = WalletBundle(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )

            override fun newArray(size: Int): Array<WalletBundle?> = arrayOfNulls(size)
        }
    }
}
