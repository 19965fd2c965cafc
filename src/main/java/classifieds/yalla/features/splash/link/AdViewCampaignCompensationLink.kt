/*
 * Pairs an ad id with an optional AdModel as a campaign link. The model can be attached later
 * through copyWithAdModel, which leaves the original unchanged because the data class copy builds
 * a new object.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.AdModel

data class AdViewCampaignCompensationLink(
    override val adId: Long,
    override val adModel: AdModel? = null
) : AdViewCampaignLink {

    /**
     * copy keeps adId and replaces only adModel.
     */
    override fun copyWithAdModel(adModel: AdModel): AdViewCampaignLink {
        return copy(adModel = adModel)
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(adId)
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
        val CREATOR = object : Parcelable.Creator<AdViewCampaignCompensationLink> {
            override fun createFromParcel(parcel: Parcel): AdViewCampaignCompensationLink {
                // Reads the id, then the presence flag; only a nonzero flag makes it read an
                // AdModel, mirroring the order used by writeToParcel.
                return AdViewCampaignCompensationLink(
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else AdModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AdViewCampaignCompensationLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
