/*
 * Holds the location picker screen's arguments and makes them Parcelable so the controller can
 * restore them. A location param and the current filter travel with a screen key, a full count and
 * a top-filter flag.
 */
package classifieds.yalla.filter_presentation.ui.controller.location

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.filter_presentation.model.FilterLocationParamModel
import classifieds.yalla.filter_presentation.model.FilterModel
import com.bluelinelabs.conductor.ControllerArgs

data class FilterChooseLocationBundle(
    val screenKey: Int = 0,
    val param: FilterLocationParamModel,
    val filter: FilterModel = FilterModel(),
    val fullCount: Int = 0,
    val isTopFilter: Boolean = false
) : ControllerArgs {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterChooseLocationBundle> {

            // Reads fields in the same order writeToParcel writes them, so changing the order on
            // one side only misreads every later field.
            override fun createFromParcel(source: Parcel): FilterChooseLocationBundle = FilterChooseLocationBundle(
                source.readInt(),
                FilterLocationParamModel.CREATOR.createFromParcel(source),
                FilterModel.CREATOR.createFromParcel(source),
                source.readInt(),
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<FilterChooseLocationBundle?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(screenKey)
        param.writeToParcel(this, flags)
        filter.writeToParcel(this, flags)
        writeInt(fullCount)
        // The flag travels as 1 or 0, and reading treats any nonzero int as true.
        writeInt(if (isTopFilter) 1 else 0)
    }
}
