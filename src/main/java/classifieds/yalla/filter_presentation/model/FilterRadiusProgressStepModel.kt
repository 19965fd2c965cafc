/*
 * Pairs an integer progress position with a float step value and round-trips both through Parcel,
 * writing the int and then the float. createFromParcel reads them back in that same order, so the
 * two methods must change together.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcel
import android.os.Parcelable

data class FilterRadiusProgressStepModel(val progressValue: Int, val stepValue: Float) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(progressValue)
        dest.writeFloat(stepValue)
    }

    companion object CREATOR : Parcelable.Creator<FilterRadiusProgressStepModel> {
        override fun createFromParcel(parcel: Parcel): FilterRadiusProgressStepModel {
            return FilterRadiusProgressStepModel(parcel.readInt(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<FilterRadiusProgressStepModel?> {
            return arrayOfNulls(size)
        }
    }
}
