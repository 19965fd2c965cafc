/*
 * Carries an ad's id, an optional campaign id and three status flags into the ad statistics screen
 * as controller arguments, writing them to a Parcel by hand. writeToParcel and the CREATOR's
 * createFromParcel must use the same fields in the same order: a long, then an int marker with an
 * optional long, then one int for each boolean.
 */
package classifieds.yalla.features.ad.page.statistics

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class AdStatisticsBundle(
    val adId: Long,
    val campaignId: Long?,
    val isDeactivated: Boolean,
    val isPpvActive: Boolean,
    val isBpActive: Boolean
) : ControllerArgs {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdStatisticsBundle> =
            object : Parcelable.Creator<AdStatisticsBundle> {

                override fun createFromParcel(source: Parcel): AdStatisticsBundle {
                    return AdStatisticsBundle(
                        source.readLong(),
                        if (source.readInt() == 0) null else source.readLong(),
                        source.readInt() != 0,
                        source.readInt() != 0,
                    source.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<AdStatisticsBundle?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(adId)
        if (campaignId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(campaignId)
        }
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isDeactivated) 1 else 0)
        dest.writeInt(if (isPpvActive) 1 else 0)
        dest.writeInt(if (isBpActive) 1 else 0)
    }
}
