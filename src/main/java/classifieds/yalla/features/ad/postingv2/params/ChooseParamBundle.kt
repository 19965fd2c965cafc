/*
 * Carries the posting mode and an optional id of the parameter being edited to the
 * choose-parameter screen, and writes them to a Parcel. The Creator must read the mode name and
 * then the id, the same order writeToParcel uses.
 */
package classifieds.yalla.features.ad.postingv2.params

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.ad.postingv2.PostingMode
import com.bluelinelabs.conductor.ControllerArgs

data class ChooseParamBundle(
        val mode: PostingMode,
        val editParamId: Long = -1
) : ControllerArgs, Parcelable {
    val isEditMode get() = mode == PostingMode.EDIT

    /**
     * A value of -1 means no parameter is being edited.
     */
    val isEditParamAvailable get() = editParamId != -1L

    class Creator : Parcelable.Creator<ChooseParamBundle> {
        /**
         * valueOf throws if the stored name matches no PostingMode, and the !! throws if the
         * string is null.
         */
        override fun createFromParcel(source: Parcel) = ChooseParamBundle(PostingMode.valueOf(source.readString()!!), source.readLong())

        override fun newArray(size: Int) = arrayOfNulls<ChooseParamBundle>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mode.name)
        dest.writeLong(editParamId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChooseParamBundle> = Creator()
    }
}
