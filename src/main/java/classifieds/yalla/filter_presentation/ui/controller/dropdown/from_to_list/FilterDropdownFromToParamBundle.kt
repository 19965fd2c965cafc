/*
 * Carries the arguments for the from-to dropdown screen and writes them into a Parcel by hand.
 * Because of this, writeToParcel and CREATOR.createFromParcel must keep the same field order:
 * param, requestCode, fullCount, filter, then the force-fetch flag.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_list

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.filter_presentation.model.FilterDropdownFromToParamModel
import classifieds.yalla.filter_presentation.model.FilterModel
import com.bluelinelabs.conductor.ControllerArgs

data class FilterDropdownFromToParamBundle(val param: FilterDropdownFromToParamModel,
                                      val requestCode: Int,
                                      val fullCount: Int = 0,
                                      val filter: FilterModel = FilterModel(),
                                      val isForceFetchOnStart: Boolean = false) : ControllerArgs {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            param.writeToParcel(dest, flags)
            writeInt(requestCode)
            dest.writeInt(fullCount)
            filter.writeToParcel(dest, flags)
            // The Boolean is stored as an Int, 1 for true and 0 for false. The reader treats any
            // non-zero value as true.
            dest.writeInt(if (isForceFetchOnStart) 1 else 0)

        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterDropdownFromToParamBundle> = object : Parcelable.Creator<FilterDropdownFromToParamBundle> {

            // Constructor arguments are evaluated left to right, so each read consumes the Parcel
            // in exactly the order writeToParcel wrote it. Reordering either side shifts every
            // later field.
            override fun createFromParcel(source: Parcel) = FilterDropdownFromToParamBundle(
                    parcelableCreator<FilterDropdownFromToParamModel>().createFromParcel(source),
                    source.readInt(),
                    source.readInt(),
                    FilterModel.CREATOR.createFromParcel(source),
                    source.readInt() != 0)

            override fun newArray(size: Int): Array<FilterDropdownFromToParamBundle?> = arrayOfNulls(size)

        }
    }
}
