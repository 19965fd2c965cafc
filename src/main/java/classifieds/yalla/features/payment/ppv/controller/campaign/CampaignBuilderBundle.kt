/*
 * Carries the arguments for opening the campaign screen for one ad, and writes them to and reads
 * them from a Parcel so a controller can receive them as ControllerArgs. writeToParcel and
 * BundleParcelableCreator.createFromParcel must agree field for field. Every value goes out and
 * comes back in constructor order. Booleans travel as 1 or 0 ints. Each nullable number travels as
 * a 0/1 presence flag, followed by the value only when the flag is 1.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.data.model.AnalyticsOptFields
import com.bluelinelabs.conductor.ControllerArgs

data class CampaignBuilderBundle(
    val adId: Long,
    val fromMyAd: Boolean,
    val priceId: Long? = null,
    val durationId: Long? = null,
    val optFields: AnalyticsOptFields? = null,
    val isChangeCategory: Boolean = false,
    val isDeactivated: Boolean = false,
    val isPpvActive: Boolean = false,
    val flowId: Int? = null,
    val isEditAd: Boolean = false,
    val isUpdateProfile: Boolean = false,
    /** -1 when the campaign is bought for a paid posting, otherwise null. */
    val paidPostingId: Long? = null
) : ControllerArgs {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(adId)
        dest.writeInt(if (fromMyAd) 1 else 0)
        // Presence flag first: priceId = null writes just 0, while priceId = 5 writes 1 and then
        // 5L, so the reader knows whether a long follows.
        if (priceId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(priceId)
        }
        if (durationId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(durationId)
        }
        // optFields may be null here; createFromParcel reads it back with this class's class
        // loader.
        dest.writeParcelable(optFields, flags)
        dest.writeInt(if (isChangeCategory) 1 else 0)
        dest.writeInt(if (isDeactivated) 1 else 0)
        dest.writeInt(if (isPpvActive) 1 else 0)
        if (flowId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // flowId is an Int, so it is written and read with writeInt/readInt, not as a long
            // like the other ids.
            dest.writeInt(flowId)
        }
        dest.writeInt(if (isEditAd) 1 else 0)
        dest.writeInt(if (isUpdateProfile) 1 else 0)
        if (paidPostingId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(paidPostingId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignBuilderBundle> = BundleParcelableCreator()
    }

    class BundleParcelableCreator : Parcelable.Creator<CampaignBuilderBundle> {
        override fun createFromParcel(parcel: Parcel): CampaignBuilderBundle {
            // Arguments are positional, and each read consumes the parcel in write order. For a
            // nullable field, the flag read and the value read sit in one if-expression. Adding or
            // reordering a field means changing writeToParcel the same way, or every later value
            // is read from the wrong bytes.
            return CampaignBuilderBundle(
                parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readParcelable<AnalyticsOptFields?>(CampaignBuilderBundle::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CampaignBuilderBundle?> {
            return arrayOfNulls(size)
        }
    }
}
