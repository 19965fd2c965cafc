/*
 * Holds a multi-select dropdown filter parameter (all options, the chosen set, display text, block
 * kind and type, error and hint text) and makes it Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel read and write fields by position, so both must keep the same order.
 * Each collection is written as a count followed by its elements.
 */
package classifieds.yalla.features.modals.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import java.util.ArrayList
import java.util.HashSet

data class DropdownMultiSelectParamVM(
    val id: String,
    val values: List<FilterParamValueModel>,
    val selectedValues: HashSet<FilterParamValueModel>,
    val valueForUi: String,
    val blockKind: BlockKind,
    val blockType: BlockType,
    val messageError: String,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String,
    override val isDepends: Boolean = true,
    val errorText: String? = null,
    val name: String = "",
    val arrowRotateAngle: Float = 270f
) : FilterParamModel, Parcelable {

    /**
     * Derives the Long id from the Int hash of the string id, so equal strings always give equal
     * ids and the result stays in Int range.
     */
    override fun id(): Long = id.hashCode().toLong()

    /**
     * A selection counts as present once any value is in selectedValues, whatever valueForUi
     * holds.
     */
    override fun hasSelectedValue(): Boolean {
        return selectedValues.isNotEmpty()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        // The count comes first so the reader knows how many readParcelable calls to make; three
        // values write 3 and then three parcelables.
        dest.writeInt(this.values.size)
        for (element in this.values)
            dest.writeParcelable(element, flags)
        dest.writeInt(this.selectedValues.size)
        // HashSet iteration order is not fixed, but the reader rebuilds a HashSet, so order on the
        // parcel does not matter.
        for (element in this.selectedValues)
            dest.writeParcelable(element, flags)
        dest.writeString(this.valueForUi)
        dest.writeParcelable(this.blockKind, flags)
        dest.writeParcelable(this.blockType, flags)
        dest.writeString(this.messageError)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (this.onFeed) 1 else 0)
        dest.writeInt(if (this.isRequired) 1 else 0)
        dest.writeString(this.hint)
        dest.writeInt(if (this.isDepends) 1 else 0)
        // errorText may be null; writeString accepts null and readString returns it, so it passes
        // through unchanged.
        dest.writeString(this.errorText)
        dest.writeString(this.name)
        dest.writeFloat(this.arrowRotateAngle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DropdownMultiSelectParamVM> = object : Parcelable.Creator<DropdownMultiSelectParamVM> {
            // Covers the casts from the nullable-element collections to the non-null types in the
            // constructor call.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): DropdownMultiSelectParamVM {
                val id = parcel.readString()
                val valuesSize = parcel.readInt()
                val values = ArrayList<FilterParamValueModel?>(valuesSize)
                for (i in 0 until valuesSize) {
                    values.add(parcel.readParcelable(DropdownMultiSelectParamVM::class.java.classLoader))
                }
                val selectedValuesSize = parcel.readInt()
                val selectedValues = HashSet<FilterParamValueModel?>(selectedValuesSize)
                for (i in 0 until selectedValuesSize) {
                    selectedValues.add(parcel.readParcelable(DropdownMultiSelectParamVM::class.java.classLoader))
                }
                val valueForUi = parcel.readString()
                val blockKind = parcel.readParcelable<BlockKind>(DropdownMultiSelectParamVM::class.java.classLoader)
                val blockType = parcel.readParcelable<BlockType>(DropdownMultiSelectParamVM::class.java.classLoader)
                val messageError = parcel.readString()
                val onFeed = parcel.readInt() != 0
                val isRequired = parcel.readInt() != 0
                val hint = parcel.readString()
                val isDepends = parcel.readInt() != 0
                val errorText = parcel.readString()
                val name = parcel.readString()
                val arrowRotateAngle = parcel.readFloat()
                // Each !! throws NullPointerException if that non-null field comes back as null.
                return DropdownMultiSelectParamVM(id!!, values as List<FilterParamValueModel>, selectedValues as HashSet<FilterParamValueModel>, valueForUi!!, blockKind!!, blockType!!, messageError!!, onFeed, isRequired, hint!!, isDepends, errorText, name!!, arrowRotateAngle)
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<DropdownMultiSelectParamVM?> = arrayOfNulls(size)
        }
    }
}
