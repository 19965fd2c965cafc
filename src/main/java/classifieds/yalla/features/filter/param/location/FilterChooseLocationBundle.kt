/*
 * Holds the arguments for the location filter screen (the location param, the current filter, a
 * count and a top-filter flag) and flattens them into a Parcel. The creator rebuilds the bundle by
 * reading the same fields back in the same order.
 */
package classifieds.yalla.features.filter.param.location

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.FilterModel
import classifieds.yalla.features.filter.models.FilterLocationParamVM
import com.bluelinelabs.conductor.ControllerArgs

data class FilterChooseLocationBundle(
        val param: FilterLocationParamVM,
        val filter: FilterModel = FilterModel(),
        val fullCount: Int = 0,
        val isTopFilter: Boolean = false
) : ControllerArgs {

    override fun describeContents() = 0

    /**
     * The write order here must match createFromParcel exactly: param, filter, fullCount, then the
     * flag. Reordering either side makes every later read take the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        param.writeToParcel(dest, flags)
        filter.writeToParcel(dest, flags)
        dest.writeInt(fullCount)
        // The Boolean is stored as an Int, 1 or 0, and read back as true for any non-zero value.
        dest.writeInt(if (isTopFilter) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterChooseLocationBundle> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<FilterChooseLocationBundle> {

        override fun createFromParcel(source: Parcel): FilterChooseLocationBundle {
            return FilterChooseLocationBundle(
                    param = FilterLocationParamVM.CREATOR.createFromParcel(source),
                    filter = FilterModel.CREATOR.createFromParcel(source),
                    fullCount = source.readInt(),
                    isTopFilter = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FilterChooseLocationBundle?> = arrayOfNulls(size)
    }
}
