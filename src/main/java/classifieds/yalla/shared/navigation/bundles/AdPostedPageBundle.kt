/*
 * Carries a request code and an ad id as Conductor controller arguments, parceled as an int
 * followed by a long.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class AdPostedPageBundle(
    val requestCode: Int,
    val adId: Long,
) : ControllerArgs {

    override fun describeContents(): Int = 0

    /**
     * The write order is int then long, and createFromParcel reads in that same order, so
     * reordering either side corrupts both values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(requestCode)
        dest.writeLong(adId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdPostedPageBundle?> = object : Parcelable.Creator<AdPostedPageBundle?> {
            override fun createFromParcel(parcel: Parcel): AdPostedPageBundle = AdPostedPageBundle(
                requestCode = parcel.readInt(),
                adId = parcel.readLong(),
            )

            override fun newArray(size: Int): Array<AdPostedPageBundle?> = arrayOfNulls(size)
        }
    }
}
