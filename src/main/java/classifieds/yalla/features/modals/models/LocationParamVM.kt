/*
 * Holds one location filter parameter (its selectable values, current selection, flags and error
 * text) and saves it to or restores it from an Android Parcel. writeToParcel writes each field in
 * a fixed order, and CREATOR.createFromParcel reads them back in that same order, so the two must
 * change together. The value list is written as a count followed by each element.
 */
package classifieds.yalla.features.modals.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import common.model.Identifiable
import dependency.Dependable

data class LocationParamVM(val id: Long,
                           val name: String,
                           val blockKind: BlockKind,
                           val values: List<FilterParamValueModel>,
                           val selectedValue: FilterParamValueModel? = null,
                           val onFeed: Boolean = false,
                           val isRequired: Boolean = false,
                           val hint: String = name,
                           override val isDepends: Boolean,
                           val messageError: String,
                           val arrowRotateAngle: Float = 180f,
                           val errorText: String? = null) : Parcelable, Identifiable, Dependable {

    override fun id() = id

    /**
     * True once a value has been chosen; a null selectedValue means nothing is selected yet.
     */
    fun hasSelectedValue() = (selectedValue != null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeParcelable(blockKind, flags)
        // The count comes first so the reader knows how many elements follow. For example, three
        // values write 3 and then three parcelables, while an empty list writes 0 and nothing
        // else.
        parcel.writeInt(values.count())
        for (value in values) parcel.writeParcelable(value, flags)
        parcel.writeParcelable(selectedValue, flags)
        // Booleans are stored as 1 or 0 and read back by comparing against 0.
        parcel.writeInt(if (onFeed) 1 else 0)
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeString(hint)
        parcel.writeInt(if (isDepends) 1 else 0)
        parcel.writeString(messageError)
        parcel.writeFloat(arrowRotateAngle)
        parcel.writeString(errorText)
    }

    override fun describeContents() = 0

    companion object CREATOR: Parcelable.Creator<LocationParamVM> {
        /**
         * Arguments are positional and consume the parcel in write order, so any field added to or
         * moved in writeToParcel must be mirrored here.
         */
        override fun createFromParcel(parcel: Parcel): LocationParamVM {
            return LocationParamVM(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readParcelable(LocationParamVM::class.java.classLoader),
                    mutableListOf<FilterParamValueModel>().apply {
                        // Reads the count written before the elements; for 0 the loop never runs
                        // and the list stays empty.
                        val size = parcel.readInt()
                        for (i in 0 until size) add(parcel.readParcelable(LocationParamVM::class.java.classLoader))
                    },
                    parcel.readParcelable(LocationParamVM::class.java.classLoader),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<LocationParamVM?> {
            return arrayOfNulls(size)
        }
    }

}
