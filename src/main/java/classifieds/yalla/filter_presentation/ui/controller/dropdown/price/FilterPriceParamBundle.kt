/*
 * Carries the arguments for the price dropdown screen: the price parameter, the request code the
 * result is returned under, and the surrounding filter. All three are flattened to a Parcel and
 * rebuilt from it by the nested creator.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.price

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.filter_presentation.model.FilterPriceParamModel
import com.bluelinelabs.conductor.ControllerArgs

data class FilterPriceParamBundle(
    val param: FilterPriceParamModel,
    val requestCode: Int,
    val filter: FilterModel = FilterModel()
) : ControllerArgs {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterPriceParamBundle> = FilterPriceParamBundleCreator()
    }

    override fun describeContents() = 0

    /**
     * Fields are written in a fixed order (param, requestCode, filter), and createFromParcel reads
     * them back in that same order; changing one side without the other misreads every later
     * field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        param.writeToParcel(dest, flags)
        dest.writeInt(requestCode)
        filter.writeToParcel(dest, flags)
    }

    class FilterPriceParamBundleCreator : Parcelable.Creator<FilterPriceParamBundle> {
        override fun createFromParcel(parcel: Parcel): FilterPriceParamBundle = FilterPriceParamBundle(FilterPriceParamModel.CREATOR.createFromParcel(parcel), parcel.readInt(), FilterModel.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<FilterPriceParamBundle?> = arrayOfNulls(size)
    }
}
