/*
 * Carries a ProfileMeasurementsParamVM as Conductor controller arguments and parcels it by handing
 * the Parcel straight to the wrapped object, then reading it back through that type's CREATOR, so
 * the bundle writes no bytes of its own.
 */
package classifieds.yalla.features.profile.efficiency.metrics.bundle

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.profile.efficiency.models.ProfileMeasurementsParamVM
import com.bluelinelabs.conductor.ControllerArgs

data class ProfileEfficiencyMetricsBundle(val data: ProfileMeasurementsParamVM) : ControllerArgs {

    override fun describeContents() = 0

    /**
     * Only data writes to the Parcel, so createFromParcel must read exactly what data wrote, with
     * no extra fields before or after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileEfficiencyMetricsBundle> = object : Parcelable.Creator<ProfileEfficiencyMetricsBundle> {
            override fun createFromParcel(source: Parcel): ProfileEfficiencyMetricsBundle {
                return ProfileEfficiencyMetricsBundle(ProfileMeasurementsParamVM.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<ProfileEfficiencyMetricsBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
