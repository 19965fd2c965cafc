/*
 * Carries an edited multi-choice parameter back as a parcelable result. It adds no fields, so
 * writing and reading delegate wholly to the parameter, and both sides stay in the same order.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.multi

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM

data class PostingDropdownMultiChoiceParamResult(val param: PostingMultiChoiceParamVM) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        param.writeToParcel(dest, flags)
    }

    /**
     * Returns 0, so no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostingDropdownMultiChoiceParamResult> {
        override fun createFromParcel(parcel: Parcel): PostingDropdownMultiChoiceParamResult {
            return PostingDropdownMultiChoiceParamResult(
                PostingMultiChoiceParamVM.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, ready for the caller to fill.
         */
        override fun newArray(size: Int): Array<PostingDropdownMultiChoiceParamResult?> {
            return arrayOfNulls(size)
        }
    }
}
