/*
 * Wraps a Facebook app link URL as a parcelable Link. The parcel holds just the url string, and
 * CREATOR rebuilds the link from it, rejecting a null string with a NullPointerException.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link

data class FacebookAppLink(val url: String): Link, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FacebookAppLink> {
            override fun createFromParcel(parcel: Parcel) = FacebookAppLink(parcel.readString()!!)
            override fun newArray(size: Int): Array<FacebookAppLink?> = arrayOfNulls(size)
        }
    }
}
