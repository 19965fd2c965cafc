/*
 * Holds an ad id, optional price and duration ids and an optional AdModel as a campaign link. Each
 * nullable field is parcelled as a 0/1 flag, followed by its value only when the flag is 1, in the
 * fixed order id, priceId, durationId, model.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.AdModel

data class AdViewCampaignEndedLink(
    override val adId: Long,
    val priceId: Long?,
    val durationId: Long?,
    override val adModel: AdModel? = null
) : AdViewCampaignLink {

    /**
     * Only adModel changes; priceId and durationId are kept as they are.
     */
    override fun copyWithAdModel(adModel: AdModel): AdViewCampaignLink {
        return copy(adModel = adModel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(adId)
            // Example: priceId null and durationId 7 writes id, 0, 1, 7, then the model flag.
            if (priceId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(priceId)
            }

            if (durationId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(durationId)
            }

            if (adModel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                adModel.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdViewCampaignEndedLink> {
            override fun createFromParcel(parcel: Parcel): AdViewCampaignEndedLink {
                // Kotlin evaluates the arguments left to right, so each flag is read just before
                // its value, matching the write order.
                return AdViewCampaignEndedLink(
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else AdModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AdViewCampaignEndedLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
