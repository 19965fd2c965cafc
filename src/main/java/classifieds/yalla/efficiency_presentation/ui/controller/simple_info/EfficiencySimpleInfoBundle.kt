package classifieds.yalla.efficiency_presentation.ui.controller.simple_info

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

/**
 * The plain text the simple info sheet shows.
 */
class EfficiencySimpleInfoBundle(
    val text: String
) : ControllerArgs {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EfficiencySimpleInfoBundle> = SimpleInfoBundleCreator()
    }

    class SimpleInfoBundleCreator : Parcelable.Creator<EfficiencySimpleInfoBundle> {

        override fun createFromParcel(parcel: Parcel) = EfficiencySimpleInfoBundle(parcel.readString().orEmpty())

        override fun newArray(size: Int) = arrayOfNulls<EfficiencySimpleInfoBundle>(size)
    }
}
