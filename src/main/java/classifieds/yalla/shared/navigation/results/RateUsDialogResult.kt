/*
 * Holds the result of the rate-us dialog as an optional rating plus a next action. It is parcelled
 * as a presence flag, then the rating if there is one, then nextAction.
 */
package classifieds.yalla.shared.navigation.results

import android.os.Parcel
import android.os.Parcelable

data class RateUsDialogResult(
    val rating: Int? = null,
    val nextAction: Int
): Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RateUsDialogResult> {

            // Arguments are evaluated left to right, so the flag and rating are read before
            // nextAction.
            override fun createFromParcel(parcel: Parcel) =
                RateUsDialogResult(
                        rating = if (parcel.readInt() == 0) null else parcel.readInt(),
                        nextAction = parcel.readInt()
                )

            override fun newArray(size: Int) = arrayOfNulls<RateUsDialogResult>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, rating 4 with nextAction 2 writes 1, 4, 2, while a null rating writes 0, 2.
        if (rating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rating)
        }

        out.writeInt(nextAction)
    }
}
