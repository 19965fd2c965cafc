/*
 * Carries an ad's id, optional campaign id and three on/off flags as Conductor controller
 * arguments. writeToParcel flattens them to a Parcel and the creator rebuilds them, so both must
 * use the same field order.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.ad

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class EfficiencyAdStatisticsBundle(
        val adId: Long,
        val campaignId: Long?,
        val isDeactivated: Boolean,
        val isPpvActive: Boolean,
        val isBpActive: Boolean
) : ControllerArgs {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(adId)

        // A presence marker comes before campaignId so that null survives the round trip. For
        // example, null writes only 0, while 42 writes 1 and then 42; the reader checks the marker
        // before reading a long.
        if (campaignId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(campaignId)
        }

        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isDeactivated) 1 else 0)
        dest.writeInt(if (isPpvActive) 1 else 0)
        dest.writeInt(if (isBpActive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EfficiencyAdStatisticsBundle> = AdStatisticsBundleCreator()
    }

    class AdStatisticsBundleCreator : Parcelable.Creator<EfficiencyAdStatisticsBundle> {

        override fun createFromParcel(parcel: Parcel): EfficiencyAdStatisticsBundle {
            val adId = parcel.readLong()
            val campaignId = if (parcel.readInt() == 0) null else parcel.readLong()
            val isDeactivated = parcel.readInt() != 0
            val isPpvActive = parcel.readInt() != 0
            val isBpActive = parcel.readInt() != 0

            return EfficiencyAdStatisticsBundle(adId, campaignId, isDeactivated, isPpvActive, isBpActive)
        }

        override fun newArray(size: Int) = arrayOfNulls<EfficiencyAdStatisticsBundle>(size)
    }
}
