/*
 * Carries a list of GroupTotal values as Conductor controller arguments. They are written to a
 * Parcel as a count followed by each item in turn, and read back in the same order.
 */
package classifieds.yalla.features.freedom

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.freedom.model.GroupTotal
import com.bluelinelabs.conductor.ControllerArgs

data class ConfirmationBundle(val total: List<GroupTotal>) : ControllerArgs {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many items to read.
        out.writeInt(total.size)
        total.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ConfirmationBundle> {
        override fun createFromParcel(parcel: Parcel): ConfirmationBundle =
                ConfirmationBundle(
                        List(parcel.readInt()) {
                            GroupTotal.CREATOR.createFromParcel(parcel)
                        })

        override fun newArray(size: Int): Array<ConfirmationBundle?> = arrayOfNulls(size)
    }
}
