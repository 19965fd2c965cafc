/*
 * Carries one integer flow id as controller arguments, writing it to a Parcel and rebuilding it
 * from one.
 */
package classifieds.yalla.features.wallet.loyalty

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class ClubBundle(val flowId: Int) : ControllerArgs {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(flowId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClubBundle> =
            object : Parcelable.Creator<ClubBundle> {
                // Reads back the single int that writeToParcel wrote, so any added field must be
                // written and read in the same order.
                override fun createFromParcel(parcel: Parcel): ClubBundle =
                    ClubBundle(parcel.readInt())

                override fun newArray(size: Int): Array<ClubBundle?> = arrayOfNulls(size)
            }
    }
}
