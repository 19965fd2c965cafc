/*
 * Carries one seconds count into the success screen as Parcelable controller arguments, so it
 * survives being saved and restored with its controller.
 */
package classifieds.yalla.utp_presentation.ui.success

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

class UtpSuccessBundle(
    val seconds: Long
) : ControllerArgs {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UtpSuccessBundle> = object : Parcelable.Creator<UtpSuccessBundle> {
            override fun createFromParcel(parcel: Parcel): UtpSuccessBundle {
                // Reads back the single long written by writeToParcel, so any added field must be
                // written and read in the same order.
                return UtpSuccessBundle(parcel.readLong())
            }

            override fun newArray(size: Int): Array<UtpSuccessBundle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(seconds)
    }

    override fun describeContents(): Int {
        return 0
    }
}
