/*
 * Carries the single-choice parameter and whether to show the clear button into the dropdown
 * screen, and writes them to and reads them from a Parcel by hand.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.single

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM
import com.bluelinelabs.conductor.ControllerArgs

data class PostingDropdownSingleChoiceParamBundle(
    val param: PostingSingleChoiceParamVM,
    val showClearButton: Boolean = true,
) : ControllerArgs {
    /**
     * The parameter is written first and the flag second, and createFromParcel reads them in the
     * same order, so the two methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        param.writeToParcel(dest, flags)
        // The flag is stored as 1 or 0, and any non-zero int reads back as true.
        dest.writeInt(if (showClearButton) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostingDropdownSingleChoiceParamBundle> {
        override fun createFromParcel(parcel: Parcel): PostingDropdownSingleChoiceParamBundle {
            return PostingDropdownSingleChoiceParamBundle(
                parcelableCreator<PostingSingleChoiceParamVM>().createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PostingDropdownSingleChoiceParamBundle?> {
            return arrayOfNulls(size)
        }
    }
}
