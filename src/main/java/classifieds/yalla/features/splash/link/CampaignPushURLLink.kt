/*
 * Parcelable link whose only state is a URL string, stored in the parcel as one string.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

data class CampaignPushURLLink(val url: String) : Link {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CampaignPushURLLink> {
            // The !! throws if the parcel holds a null string at this position, because url is
            // non-nullable.
            override fun createFromParcel(parcel: Parcel) = CampaignPushURLLink(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<CampaignPushURLLink>(size)
        }
    }
}
