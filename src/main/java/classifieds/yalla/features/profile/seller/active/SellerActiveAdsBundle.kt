/*
 * Carries a seller's user id and preview flag as controller arguments, flattened into a Parcel and
 * rebuilt from it.
 */
package classifieds.yalla.features.profile.seller.active

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class SellerActiveAdsBundle(
    val userId: Long,
    val isPreviewMode: Boolean = false
) : ControllerArgs, Parcelable {
    companion object CREATOR : Parcelable.Creator<SellerActiveAdsBundle> {
        /**
         * Reads must follow the write order in writeToParcel, the long first and then the int, or
         * the fields get swapped values.
         */
        override fun createFromParcel(parcel: Parcel) =
            SellerActiveAdsBundle(
                userId = parcel.readLong(),
                isPreviewMode = parcel.readInt() != 0
            )

        override fun newArray(size: Int) = arrayOfNulls<SellerActiveAdsBundle>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(userId)
        // The flag is stored as an int, 1 for true and 0 for false; on reading, any nonzero value
        // counts as true.
        dest.writeInt(if (isPreviewMode) 1 else 0)
    }
}
