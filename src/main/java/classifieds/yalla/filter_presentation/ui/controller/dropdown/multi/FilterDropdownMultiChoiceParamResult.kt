/*
 * Holds the outcome of a multi-choice filter dropdown: the caller's extraData, the chosen values
 * and an optional display string. It is Parcelable so it can be passed back between screens.
 * writeToParcel and CREATOR.createFromParcel use the same field order. As in the argument bundle,
 * a 0/1 flag marks whether selectedValues is present.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.multi

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.filter_presentation.model.FilterParamValueModel

data class FilterDropdownMultiChoiceParamResult(
    val extraData: Parcelable,
    val selectedValues: HashSet<FilterParamValueModel>? = null,
    val valueForUi: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(extraData, flags)

            // A null set writes only 0, while an empty set writes 1 followed by size 0, so the
            // reader can restore null and empty as different values.
            selectedValues.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { value -> value.writeToParcel(dest, flags) }
                }
            }

            // writeString accepts null, and readString returns it as null, so a missing valueForUi
            // survives the round trip.
            writeString(valueForUi)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterDropdownMultiChoiceParamResult> {

            override fun createFromParcel(dest: Parcel): FilterDropdownMultiChoiceParamResult {
                // Named arguments are evaluated in this order, which must stay in step with
                // writeToParcel.
                return FilterDropdownMultiChoiceParamResult(
                    extraData = dest.readParcelable(
                        FilterDropdownMultiChoiceParamResult::class.java.classLoader
                    )!!,
                    selectedValues = dest.readInt().let { hasSs ->
                        if (hasSs == 0) {
                            null
                        } else {
                            val size = dest.readInt()
                            // A plain HashSet matches the declared type, but it does not keep the
                            // order in which the items were written.
                            HashSet<FilterParamValueModel>(size).apply {
                                repeat(size) {
                                    add(FilterParamValueModel.CREATOR.createFromParcel(dest))
                                }
                            }
                        }
                    },
                    valueForUi = dest.readString()

                )
            }

            override fun newArray(size: Int): Array<FilterDropdownMultiChoiceParamResult?> {
                return arrayOfNulls(size)
            }

        }
    }


}
