/*
 * Passes the measurement parameters and a business flag to a controller as arguments, and moves
 * them through a Parcel. writeToParcel writes the nested model first and then the flag.
 * BundleCreator reads them back in that same order, so the write and read sides must change
 * together.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.metric

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.efficiency_presentation.model.EfficiencyMeasurementsParamModel
import com.bluelinelabs.conductor.ControllerArgs

data class EfficiencyProfileMetricsBundle(
    val data: EfficiencyMeasurementsParamModel,
    val isBusiness: Boolean = false
) : ControllerArgs, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
        // The Boolean is stored as 1 or 0, and any nonzero int reads back as true.
        dest.writeInt(if (isBusiness) 1 else 0)
    }

    class BundleCreator : Parcelable.Creator<EfficiencyProfileMetricsBundle> {
        override fun createFromParcel(parcel: Parcel): EfficiencyProfileMetricsBundle {
            return EfficiencyProfileMetricsBundle(
                EfficiencyMeasurementsParamModel.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EfficiencyProfileMetricsBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = BundleCreator()
    }
}
