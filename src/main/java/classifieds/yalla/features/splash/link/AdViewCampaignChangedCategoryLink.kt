/*
 * Holds an ad id plus an optional AdModel as a campaign link. copyWithAdModel returns a new
 * instance with the model filled in. The parcel layout writes the id, then a 0/1 presence flag,
 * then the model only when it is present.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.AdModel

data class AdViewCampaignChangedCategoryLink(
    override val adId: Long,
    override val adModel: AdModel? = null
) : AdViewCampaignLink {

    override fun copyWithAdModel(adModel: AdModel): AdViewCampaignLink {
        return copy(adModel = adModel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(adId)
            // The flag tells the reader whether model bytes follow; for example, a null model
            // writes just the id and 0.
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
        val CREATOR = object : Parcelable.Creator<AdViewCampaignChangedCategoryLink> {
            override fun createFromParcel(parcel: Parcel): AdViewCampaignChangedCategoryLink {
                return AdViewCampaignChangedCategoryLink(
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else AdModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AdViewCampaignChangedCategoryLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
