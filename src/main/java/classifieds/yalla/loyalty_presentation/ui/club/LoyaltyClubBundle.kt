/*
 * Wraps a single flow id as Conductor controller arguments, written to and read from a Parcel as
 * one int.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class LoyaltyClubBundle(
    val flowId: Int
) : ControllerArgs {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(flowId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyClubBundle> = LoyaltyClubBundleCreator()
    }

    class LoyaltyClubBundleCreator : Parcelable.Creator<LoyaltyClubBundle> {

        override fun createFromParcel(source: Parcel): LoyaltyClubBundle = with(source) {
            // Reads the one int written by writeToParcel, so any added field needs matching write
            // and read order.
            LoyaltyClubBundle(readInt())
        }

        override fun newArray(size: Int): Array<LoyaltyClubBundle?> = arrayOfNulls(size)

    }
}
