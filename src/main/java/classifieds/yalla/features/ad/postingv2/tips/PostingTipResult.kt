/*
 * Holds a tip dialog's outcome, a boolean status plus an optional Extra, in a form that can cross
 * a Parcel. writeToParcel and createFromParcel must keep the same field order.
 */
package classifieds.yalla.features.ad.postingv2.tips

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.navigation.Extra

data class PostingTipResult(val status: Boolean,
                            val extra: Extra?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The status is stored as the int 1 or 0, and createFromParcel treats any nonzero value as
        // true.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeParcelable(extra, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PostingTipResult> {
        /**
         * Fields are read in the order they were written. This class's class loader is passed so
         * the Extra subtype can be resolved.
         */
        override fun createFromParcel(parcel: Parcel) = PostingTipResult(
            status = parcel.readInt() != 0,
            extra = parcel.readParcelable<Extra>(PostingTipResult::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<PostingTipResult?> = arrayOfNulls(size)
    }
}
