/*
 * Wraps the edited price parameter so it can be returned through a Parcel; writing delegates to
 * the model's own writeToParcel and reading uses the model's CREATOR, so the parcel holds nothing
 * beyond that model.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.price

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.filter_presentation.model.FilterPriceParamModel

data class FilterPriceParamResult(
    val param: FilterPriceParamModel
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterPriceParamResult> = FilterPriceParamResultCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        param.writeToParcel(dest, flags)
    }

    class FilterPriceParamResultCreator : Parcelable.Creator<FilterPriceParamResult> {
        override fun createFromParcel(parcel: Parcel): FilterPriceParamResult = FilterPriceParamResult(FilterPriceParamModel.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<FilterPriceParamResult?> = arrayOfNulls(size)
    }
}
