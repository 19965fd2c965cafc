/*
 * Wraps a multi-choice parameter as parcelable controller arguments. The bundle writes no fields
 * of its own, so its parcel form is exactly the parameter's, and reading it back rebuilds the
 * parameter and wraps it again.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.multi

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM
import com.bluelinelabs.conductor.ControllerArgs

data class PostingDropdownMultiChoiceParamBundle(val param: PostingMultiChoiceParamVM) : ControllerArgs {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        param.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostingDropdownMultiChoiceParamBundle> {
        /**
         * Reads in the same order that writeToParcel wrote, because both delegate wholly to the
         * parameter.
         */
        override fun createFromParcel(parcel: Parcel): PostingDropdownMultiChoiceParamBundle {
            return PostingDropdownMultiChoiceParamBundle(
                PostingMultiChoiceParamVM.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<PostingDropdownMultiChoiceParamBundle?> {
            return arrayOfNulls(size)
        }
    }
}
