/*
 * Parcelable link that holds an ad id and an optional AdModel. copyWithAdModel returns a new
 * instance with the model filled in and leaves the receiver unchanged. In the parcel the id comes
 * first, then an int flag, and the model is written only when that flag is 1.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.AdModel

data class AdViewCampaignStartedLink(override val adId: Long,
                                     override val adModel: AdModel? = null) : AdViewCampaignLink {

    override fun copyWithAdModel(adModel: AdModel) = copy(adModel = adModel)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(adId)
        // The flag lets a null model be parcelled; without it the reader could not tell whether
        // model data follows.
        if (adModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            adModel.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdViewCampaignStartedLink> {
            // Fields are read in the order they were written. A flag of 0 gives a null model, and
            // any other value makes AdModel.CREATOR read the remaining data.
            override fun createFromParcel(parcel: Parcel) = AdViewCampaignStartedLink(parcel.readLong(), if (parcel.readInt() == 0) null else AdModel.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<AdViewCampaignStartedLink>(size)
        }
    }
}
