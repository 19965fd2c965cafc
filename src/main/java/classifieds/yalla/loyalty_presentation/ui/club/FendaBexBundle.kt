package classifieds.yalla.loyalty_presentation.ui.club

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class FendaBexBundle(
    val flowId: Int
) : ControllerArgs {
    override fun describeContents(): Int = 0

    /**
     * Only flowId is written. A new field must be read in the same order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(flowId)
    }

    companion object {
        /**
         * Exposed as a static field so Parcelable lookup finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FendaBexBundle> = FendaBexBundleCreator()
    }

    class FendaBexBundleCreator : Parcelable.Creator<FendaBexBundle> {

        override fun createFromParcel(source: Parcel): FendaBexBundle = with(source) {
            FendaBexBundle(readInt())
        }

        override fun newArray(size: Int): Array<FendaBexBundle?> = arrayOfNulls(size)

    }
}
