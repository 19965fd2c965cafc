/*
 * Wraps the single-choice parameter, with its chosen value, that the dropdown sends back through
 * the result handler.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.single

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM

data class PostingDropdownSingleChoiceParamResult(
    val param: PostingSingleChoiceParamVM,
) : Parcelable {

    /**
     * Only the parameter goes into the Parcel, and createFromParcel rebuilds it with the parameter
     * type's own Parcelable creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        param.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostingDropdownSingleChoiceParamResult> {
        override fun createFromParcel(parcel: Parcel): PostingDropdownSingleChoiceParamResult {
            return PostingDropdownSingleChoiceParamResult(
                parcelableCreator<PostingSingleChoiceParamVM>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PostingDropdownSingleChoiceParamResult?> {
            return arrayOfNulls(size)
        }
    }
}
