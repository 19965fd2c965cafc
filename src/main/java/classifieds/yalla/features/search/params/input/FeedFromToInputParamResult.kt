/*
 * Returns the edited from/to range parameter from the input screen, parcelled as that single
 * field. ResultCreator rebuilds it with FilterFromToInputParamVM.CREATOR, which must read exactly
 * what param.writeToParcel wrote.
 */
package classifieds.yalla.features.search.params.input

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.models.FilterFromToInputParamVM

data class FeedFromToInputParamResult(
        val param: FilterFromToInputParamVM
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        param.writeToParcel(dest, flags)
    }

    class ResultCreator : Parcelable.Creator<FeedFromToInputParamResult> {

        override fun createFromParcel(source: Parcel): FeedFromToInputParamResult {
            return FeedFromToInputParamResult(FilterFromToInputParamVM.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<FeedFromToInputParamResult?> = kotlin.arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedFromToInputParamResult> = ResultCreator()
    }
}
