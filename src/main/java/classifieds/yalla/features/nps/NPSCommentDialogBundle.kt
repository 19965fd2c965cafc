/*
 * Parcelable arguments for the NPS comment dialog, carrying only the chosen rating as one int.
 */
package classifieds.yalla.features.nps

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class NPSCommentDialogBundle(
    val rating: Int
) : ControllerArgs {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rating)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild the bundle from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<NPSCommentDialogBundle> {

        override fun createFromParcel(parcel: Parcel): NPSCommentDialogBundle {
            return NPSCommentDialogBundle(
                rating = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NPSCommentDialogBundle?> {
            return arrayOfNulls(size)
        }
    }
}
