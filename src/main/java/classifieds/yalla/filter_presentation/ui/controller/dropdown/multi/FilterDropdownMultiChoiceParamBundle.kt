/*
 * Carries the arguments for a multi-choice filter dropdown controller as a Parcelable so they can
 * be saved and restored. writeToParcel flattens the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so any field added or moved must
 * be changed on both sides together. The nullable selectedValues is stored as a presence flag
 * followed by a size and its items.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.multi

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import com.bluelinelabs.conductor.ControllerArgs

data class FilterDropdownMultiChoiceParamBundle(
    val name: String,
    val values: List<FilterParamValueModel>,
    val extraData: Parcelable,
    val selectedValues: Set<FilterParamValueModel>? = null,
    val hasImage: Boolean = false,
    val requestCode: Int,
    val fullCount: Int = 0,
    val filter: FilterModel = FilterModel(),
    val isForceFetchOnStart: Boolean = false
) : ControllerArgs {

    /**
     * Returns 0, meaning no special objects such as file descriptors are in the flattened form.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)

            // The list is written as a count followed by each item, which the repeat loop in
            // createFromParcel relies on to know how many items to read.
            writeInt(values.size)
            values.forEach { it.writeToParcel(dest, flags) }

            writeParcelable(extraData, flags)

            // A leading flag keeps null apart from empty: null writes only 0, while an empty set
            // writes 1 then size 0.
            selectedValues.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { value -> value.writeToParcel(dest, flags) }
                }
            }

            // Booleans are stored as ints 1 or 0 and are read back as "!= 0".
            writeInt(if (hasImage) 1 else 0)

            writeInt(requestCode)

            writeInt(fullCount)

            // filter is written inline through its own writeToParcel with no class header, so it
            // must be read with FilterModel.CREATOR directly rather than readParcelable.
            filter.writeToParcel(dest, flags)

            writeInt(if (isForceFetchOnStart) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterDropdownMultiChoiceParamBundle> {

            override fun createFromParcel(dest: Parcel): FilterDropdownMultiChoiceParamBundle {
                // Named arguments are evaluated in the order they appear here, so this order must
                // match the write order in writeToParcel.
                return FilterDropdownMultiChoiceParamBundle(
                    name = dest.readString()!!,
                    values = dest.readInt().let { size ->
                        ArrayList<FilterParamValueModel>(size).apply {
                            repeat(size) {
                                add(FilterParamValueModel.CREATOR.createFromParcel(dest))
                            }
                        }
                    },
                    extraData = dest.readParcelable(
                        FilterDropdownMultiChoiceParamBundle::class.java.classLoader
                    )!!,
                    selectedValues = dest.readInt().let { hasSs ->
                        if (hasSs == 0) {
                            null
                        } else {
                            val size = dest.readInt()
                            // LinkedHashSet keeps the items in the order they were written, so
                            // iteration order survives the round trip.
                            LinkedHashSet<FilterParamValueModel>(size).apply {
                                repeat(size) {
                                    add(FilterParamValueModel.CREATOR.createFromParcel(dest))
                                }
                            }
                        }
                    },
                    hasImage = dest.readInt() != 0,
                    requestCode = dest.readInt(),
                    fullCount = dest.readInt(),
                    filter = FilterModel.CREATOR.createFromParcel(dest),
                    isForceFetchOnStart = dest.readInt() != 0
                )

            }

            // Creates an array of the requested size with every slot null, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<FilterDropdownMultiChoiceParamBundle?> {
                return arrayOfNulls(size)
            }

        }
    }

}
