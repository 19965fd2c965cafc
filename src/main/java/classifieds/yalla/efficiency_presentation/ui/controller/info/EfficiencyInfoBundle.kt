/*
 * Passes a single isProfile flag as Conductor controller arguments and stores it in a Parcel as
 * one int, 1 or 0.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.info

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

class EfficiencyInfoBundle(
        val isProfile: Boolean = false
) : ControllerArgs {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isProfile) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EfficiencyInfoBundle> = InfoBundleCreator()
    }

    class InfoBundleCreator : Parcelable.Creator<EfficiencyInfoBundle> {

        /**
         * Reads back the one int that writeToParcel stored, so any nonzero value gives true; the
         * constructor's false default plays no part here.
         */
        override fun createFromParcel(parcel: Parcel) = EfficiencyInfoBundle(parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<EfficiencyInfoBundle>(size)
    }
}
