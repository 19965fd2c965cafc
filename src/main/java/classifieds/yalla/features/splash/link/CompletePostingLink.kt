/*
 * Parcelable link that names one ad by id. It implements EditAdLink, so code that handles that
 * interface can read adId.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcel
import android.os.Parcelable

data class CompletePostingLink(override val adId: Long) : EditAdLink {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id is the only field in the parcel and is read back as a long by CREATOR.
        dest.writeLong(adId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompletePostingLink> {
            override fun createFromParcel(parcel: Parcel) = CompletePostingLink(parcel.readLong())
            override fun newArray(size: Int) = arrayOfNulls<CompletePostingLink>(size)
        }
    }
}
