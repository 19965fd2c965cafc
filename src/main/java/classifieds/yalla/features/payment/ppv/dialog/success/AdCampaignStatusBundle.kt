/*
 * Carries one running flag as Conductor controller arguments, written to a parcel as a single int
 * and rebuilt by CREATOR, which must read it back in the same order.
 */
package classifieds.yalla.features.payment.ppv.dialog.success

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class AdCampaignStatusBundle(val isRunning: Boolean) : ControllerArgs {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        dest.writeInt(if (isRunning) 1 else 0)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdCampaignStatusBundle> = object : Parcelable.Creator<AdCampaignStatusBundle> {
            override fun createFromParcel(source: Parcel) = AdCampaignStatusBundle(source.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<AdCampaignStatusBundle>(size)
        }
    }
}
