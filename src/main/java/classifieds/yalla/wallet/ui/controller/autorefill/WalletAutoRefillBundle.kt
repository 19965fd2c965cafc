/*
 * Carries an optional flowId as controller arguments, written to and read back from a Parcel.
 * writeToParcel and CREATOR must agree on the layout: an int flag of 0 or 1, then the id only when
 * the flag is 1.
 */
package classifieds.yalla.wallet.ui.controller.autorefill

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class WalletAutoRefillBundle(val flowId: Int? = null) : ControllerArgs {
    override fun describeContents(): Int = 0

    // A leading flag tells whether a flowId follows.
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
        val CREATOR: Parcelable.Creator<WalletAutoRefillBundle> = object : Parcelable.Creator<WalletAutoRefillBundle> {
            override fun createFromParcel(parcel: Parcel): WalletAutoRefillBundle =
                WalletAutoRefillBundle(if (parcel.readInt() == 0) null else parcel.readInt())

            override fun newArray(size: Int): Array<WalletAutoRefillBundle?> = arrayOfNulls(size)
        }
    }
}
