/*
 * Carries the arguments for a from/to dropdown filter screen as Conductor controller args, packing
 * the param view model, request code, full count, filter model and force-fetch flag into a Parcel.
 * writeToParcel and ParcelCreator.createFromParcel must handle the fields in the same order,
 * because a Parcel is read back by position.
 */
package classifieds.yalla.features.filter.param.dropdown.fromto

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.FilterModel
import classifieds.yalla.features.filter.models.FilterDropdownFromToParamVM
import com.bluelinelabs.conductor.ControllerArgs

data class FilterDropdownFromToParamBundle(
    val param: FilterDropdownFromToParamVM,
    val requestCode: Int,
    val fullCount: Int = 0,
    val filter: FilterModel = FilterModel(),
    val isForceFetchOnStart: Boolean = false
) : ControllerArgs {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        param.writeToParcel(dest, flags)
        dest.writeInt(requestCode)
        dest.writeInt(fullCount)
        filter.writeToParcel(dest, flags)
        // The Boolean goes into the Parcel as 1 or 0 and is read back as true for any nonzero
        // value.
        dest.writeInt(if (isForceFetchOnStart) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterDropdownFromToParamBundle> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<FilterDropdownFromToParamBundle> {
        override fun createFromParcel(source: Parcel): FilterDropdownFromToParamBundle {
            // Arguments are read in exactly the order writeToParcel wrote them; requestCode and
            // fullCount are both ints, so swapping them on one side would mix up their values
            // without any error.
            return FilterDropdownFromToParamBundle(
                FilterDropdownFromToParamVM.CREATOR.createFromParcel(source),
                source.readInt(),
                source.readInt(),
                FilterModel.CREATOR.createFromParcel(source),
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FilterDropdownFromToParamBundle?> {
            return arrayOfNulls(size)
        }
    }

}
